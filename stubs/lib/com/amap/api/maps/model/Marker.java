// Stands in for AMap's com.amap.api.maps.model.Marker (a point on the map).
package com.amap.api.maps.model;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;

import java.util.List;
import java.util.function.Function;

/**
 * A marker pinned by setPositionByPixels stays at that screen point: its position is the point
 * under it for the current camera, until setPosition places it again.
 */
public class Marker {
    private final AMap map;
    private final List<Marker> owner;
    private final Function<Marker, View> infoWindows;
    private volatile LatLng position;
    private Point pixels;
    private String title;
    private String snippet;
    private float rotateAngle;
    private View infoWindow;

    public Marker(AMap map, List<Marker> owner, Function<Marker, View> infoWindows, MarkerOptions options) {
        this.map = map;
        this.owner = owner;
        this.infoWindows = infoWindows;
        // Unlike AMap's marker, this one keeps no icon, draggable or flat setting from the
        // options; only position, title, snippet and rotation are copied.
        this.position = options.position;
        this.title = options.title;
        this.snippet = options.snippet;
        this.rotateAngle = options.rotateAngle;
    }

    public LatLng getPosition() {
        if (pixels != null) {
            return map.getProjection().fromScreenLocation(pixels);
        }
        return position;
    }

    public void setPosition(LatLng position) {
        this.pixels = null;
        this.position = position;
    }

    public void setPositionByPixels(int x, int y) {
        this.pixels = new Point(x, y);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void showInfoWindow() {
        infoWindow = infoWindows.apply(this);
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public void destroy() {
        hideInfoWindow();
        owner.remove(this);
    }
}
