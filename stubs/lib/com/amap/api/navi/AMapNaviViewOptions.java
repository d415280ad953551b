// Stands in for AMap's com.amap.api.navi.AMapNaviViewOptions (look of the navigation view).
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.RouteOverlayOptions;

public class AMapNaviViewOptions {
    private boolean autoDrawRoute = true;
    private boolean autoLockCar = true;
    private MapStyle mapStyle = MapStyle.DAY;
    private boolean settingMenuEnabled;
    private RouteOverlayOptions routeOverlayOptions;
    private boolean modeCrossDisplayShow = true;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;

    public void setAutoDrawRoute(boolean autoDrawRoute) {
        this.autoDrawRoute = autoDrawRoute;
    }

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }

    /**
     * The style file path is ignored and the style is only stored, whereas AMap applies the style
     * to the map.
     */
    public void setMapStyle(MapStyle mapStyle, String styleFilePath) {
        this.mapStyle = mapStyle;
    }

    public void setSettingMenuEnabled(boolean enabled) {
        this.settingMenuEnabled = enabled;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.routeOverlayOptions = options;
    }

    public void setModeCrossDisplayShow(boolean show) {
        this.modeCrossDisplayShow = show;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }
}
