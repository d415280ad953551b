// Stands in for AMap's com.amap.api.navi.model.RouteOverlayOptions.
package com.amap.api.navi.model;

public class RouteOverlayOptions {
    private float lineWidth;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
