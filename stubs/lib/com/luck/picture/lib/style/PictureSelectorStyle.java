// Stand-in for PictureSelector v3 (com.luck.picture.lib): the gallery's style settings.
package com.luck.picture.lib.style;

/**
 * Holds only three styles; the library's class also carries album-window and window-animation
 * styles.
 */
public class PictureSelectorStyle {

    private TitleBarStyle titleBarStyle = new TitleBarStyle();
    private BottomNavBarStyle bottomBarStyle = new BottomNavBarStyle();
    private SelectMainStyle selectMainStyle = new SelectMainStyle();

    public TitleBarStyle getTitleBarStyle() {
        return titleBarStyle;
    }

    public void setTitleBarStyle(TitleBarStyle titleBarStyle) {
        this.titleBarStyle = titleBarStyle;
    }

    public BottomNavBarStyle getBottomBarStyle() {
        return bottomBarStyle;
    }

    public void setBottomBarStyle(BottomNavBarStyle bottomBarStyle) {
        this.bottomBarStyle = bottomBarStyle;
    }

    public SelectMainStyle getSelectMainStyle() {
        return selectMainStyle;
    }

    public void setSelectMainStyle(SelectMainStyle selectMainStyle) {
        this.selectMainStyle = selectMainStyle;
    }
}
