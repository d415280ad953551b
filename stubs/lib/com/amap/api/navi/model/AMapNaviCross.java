// Stands in for AMap's com.amap.api.navi.model.AMapNaviCross (junction picture; never shown for a straight route).
package com.amap.api.navi.model;

public class AMapNaviCross {
    private int width;

    public int getWidth() {
        return width;
    }
}
