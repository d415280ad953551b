// Stands in for AMap's com.amap.api.navi.model.AMapNaviRouteNotifyData (route notices; the stand-in sends none).
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
    private String roadName;

    public String getRoadName() {
        return roadName;
    }
}
