// Stand-in for PictureSelector v3 (com.luck.picture.lib): title bar settings of the gallery.
package com.luck.picture.lib.style;

public class TitleBarStyle {

    private int titleTextSize;
    private int titleCancelTextSize;

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public void setTitleCancelTextSize(int titleCancelTextSize) {
        this.titleCancelTextSize = titleCancelTextSize;
    }

    public int getTitleCancelTextSize() {
        return titleCancelTextSize;
    }
}
