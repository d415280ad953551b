// Stands in for AMap's com.amap.api.maps.CameraUpdate (a camera move to apply).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    private final LatLng target;
    private final Float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, Float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The camera after this update, for a map view of the given size.
     */
    CameraPosition apply(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = zoom != null ? zoom : current.zoom;
        if (bounds != null) {
            LatLng sw = bounds.southwest;
            LatLng ne = bounds.northeast;
            newTarget = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            int w = width - 2 * padding;
            int h = height - 2 * padding;
            if (w > 0 && h > 0) {
                double spanLat = Math.max(ne.latitude - sw.latitude, 1e-6);
                double spanLng = Math.max(ne.longitude - sw.longitude, 1e-6);
                // The fit spreads latitude evenly like longitude, at 256·2^zoom pixels per 360°,
                // while the real map fits bounds in Web Mercator, so at high latitudes the real
                // zoom comes out lower.
                double zoomLng = Math.log(w * 360d / (256d * spanLng)) / Math.log(2);
                double zoomLat = Math.log(h * 360d / (256d * spanLat)) / Math.log(2);
                newZoom = (float) Math.min(zoomLng, zoomLat);
            }
        }
        newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        return new CameraPosition(newTarget, newZoom, current.tilt, current.bearing);
    }
}
