// Stands in for AMap's com.amap.api.navi.NaviSetting.
package com.amap.api.navi;

public class NaviSetting {
    private boolean screenAlwaysBright;

    NaviSetting() {
    }

    public void setScreenAlwaysBright(boolean bright) {
        // The flag is only stored here, whereas AMap keeps the screen lit during navigation.
        screenAlwaysBright = bright;
    }
}
