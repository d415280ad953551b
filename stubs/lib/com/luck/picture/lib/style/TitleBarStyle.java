// Stand-in for PictureSelector v3 (com.luck.picture.lib): title bar settings of the gallery.
package com.luck.picture.lib.style;

/** The settings the app makes; the plain list has no styling, so they are taken and not used. */
public class TitleBarStyle {

    public void setTitleTextSize(int titleTextSize) {
    }

    public void setTitleCancelTextSize(int titleCancelTextSize) {
    }
}
