// Stand-in for PictureSelector v3 (com.luck.picture.lib): settings of the selection (confirm) button.
package com.luck.picture.lib.style;

public class SelectMainStyle {

    private String selectNormalText;
    private int selectNormalTextSize;
    private int selectTextSize;
    private int selectTextColor;
    private int selectTextResId;
    private int selectBackgroundResources;

    public void setSelectNormalText(String text) {
        selectNormalText = text;
    }

    public String getSelectNormalText() {
        return selectNormalText;
    }

    public void setSelectNormalTextSize(int size) {
        selectNormalTextSize = size;
    }

    public void setSelectTextSize(int size) {
        selectTextSize = size;
    }

    public int getSelectTextSize() {
        return selectTextSize;
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectText(int resId) {
        selectTextResId = resId;
    }

    public void setSelectBackgroundResources(int resId) {
        selectBackgroundResources = resId;
    }

    public int getSelectBackgroundResources() {
        return selectBackgroundResources;
    }
}
