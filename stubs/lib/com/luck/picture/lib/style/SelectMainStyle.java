// Stand-in for PictureSelector v3 (com.luck.picture.lib): settings of the selection (confirm) button.
package com.luck.picture.lib.style;

/** The settings the app makes; the plain list has no styling, so they are taken and not used. */
public class SelectMainStyle {

    public void setSelectNormalText(String text) {
    }

    public void setSelectNormalTextSize(int size) {
    }

    public void setSelectTextSize(int size) {
    }

    public void setSelectTextColor(int color) {
    }

    public void setSelectText(int resId) {
    }

    public void setSelectBackgroundResources(int resId) {
    }
}
