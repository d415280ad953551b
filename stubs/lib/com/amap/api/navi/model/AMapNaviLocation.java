// Stands in for AMap's com.amap.api.navi.model.AMapNaviLocation (the position during navigation).
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private final NaviLatLng coord;
    private final float speed;
    private final float bearing;
    private final int locationType;
    private final boolean matchNaviPath;

    public AMapNaviLocation(NaviLatLng coord, float speed, float bearing, int locationType, boolean matchNaviPath) {
        this.coord = coord;
        this.speed = speed;
        this.bearing = bearing;
        this.locationType = locationType;
        this.matchNaviPath = matchNaviPath;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }

    public int getLocationType() {
        return locationType;
    }

    public boolean isMatchNaviPath() {
        return matchNaviPath;
    }
}
