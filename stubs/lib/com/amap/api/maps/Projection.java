// Stands in for AMap's com.amap.api.maps.Projection (coordinates to screen points).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Linear projection: the camera target sits at the centre of the map view, and one degree of
 * latitude or longitude is 256 * 2^zoom / 360 pixels.
 */
public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double pixelsPerDegree(float zoom) {
        return 256d * Math.pow(2, zoom) / 360d;
    }

    public Point toScreenLocation(LatLng latLng) {
        double scale = pixelsPerDegree(camera.zoom);
        int x = (int) Math.round(width / 2d + (latLng.longitude - camera.target.longitude) * scale);
        int y = (int) Math.round(height / 2d - (latLng.latitude - camera.target.latitude) * scale);
        return new Point(x, y);
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree(camera.zoom);
        double lng = camera.target.longitude + (point.x - width / 2d) / scale;
        double lat = camera.target.latitude - (point.y - height / 2d) / scale;
        return new LatLng(lat, lng);
    }
}
