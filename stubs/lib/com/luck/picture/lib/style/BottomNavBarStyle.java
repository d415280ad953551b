// Stand-in for PictureSelector v3 (com.luck.picture.lib): bottom bar settings of the gallery.
package com.luck.picture.lib.style;

public class BottomNavBarStyle {

    private int bottomPreviewNormalTextSize;
    private int bottomSelectNumTextSize;
    private boolean completeCountTips = true;
    private int bottomNarBarHeight;
    private int bottomPreviewNormalTextColor;
    private int bottomPreviewSelectTextColor;

    public void setBottomPreviewNormalTextSize(int size) {
        bottomPreviewNormalTextSize = size;
    }

    public void setBottomSelectNumTextSize(int size) {
        bottomSelectNumTextSize = size;
    }

    public void setCompleteCountTips(boolean completeCountTips) {
        this.completeCountTips = completeCountTips;
    }

    public void setBottomNarBarHeight(int height) {
        bottomNarBarHeight = height;
    }

    public int getBottomNarBarHeight() {
        return bottomNarBarHeight;
    }

    public void setBottomPreviewNormalTextColor(int color) {
        bottomPreviewNormalTextColor = color;
    }

    public void setBottomPreviewSelectTextColor(int color) {
        bottomPreviewSelectTextColor = color;
    }
}
