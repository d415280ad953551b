// Stand-in for PictureSelector v3 (com.luck.picture.lib): bottom bar settings of the gallery.
package com.luck.picture.lib.style;

/** The settings the app makes; the plain list has no styling, so they are taken and not used. */
public class BottomNavBarStyle {

    public void setBottomPreviewNormalTextSize(int size) {
    }

    public void setBottomSelectNumTextSize(int size) {
    }

    public void setCompleteCountTips(boolean completeCountTips) {
    }

    public void setBottomNarBarHeight(int height) {
    }

    public void setBottomPreviewNormalTextColor(int color) {
    }

    public void setBottomPreviewSelectTextColor(int color) {
    }
}
