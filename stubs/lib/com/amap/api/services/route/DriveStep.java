// Stands in for AMap's com.amap.api.services.route.DriveStep (one stretch of a drive path).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Lacks the AMap class's instruction, road and action getters.
 */
public class DriveStep {
    private final float distance;
    private final long duration;
    private final List<LatLonPoint> polyline;

    DriveStep(float distance, long duration, List<LatLonPoint> polyline) {
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
