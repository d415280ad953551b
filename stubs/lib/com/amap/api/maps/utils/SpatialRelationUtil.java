// Stands in for AMap's com.amap.api.maps.utils.SpatialRelationUtil.
package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public class SpatialRelationUtil {

    /**
     * The point of the polyline closest to the given point: first is the index of the segment's
     * start, second the closest point itself. Null for an empty polyline.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        if (points == null || points.isEmpty() || point == null) {
            return null;
        }
        if (points.size() == 1) {
            return new Pair<>(0, points.get(0));
        }
        Pair<Integer, LatLng> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng closest = closestOnSegment(points.get(i), points.get(i + 1), point);
            double d = squaredDistance(closest, point);
            if (d < bestDistance) {
                bestDistance = d;
                best = new Pair<>(i, closest);
            }
        }
        return best;
    }

    /** Projection onto the segment, with longitude scaled by cos(latitude). */
    private static LatLng closestOnSegment(LatLng a, LatLng b, LatLng p) {
        double k = Math.cos(Math.toRadians(p.latitude));
        double ax = a.longitude * k, ay = a.latitude;
        double bx = b.longitude * k, by = b.latitude;
        double px = p.longitude * k, py = p.latitude;
        double dx = bx - ax, dy = by - ay;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : ((px - ax) * dx + (py - ay) * dy) / len;
        t = Math.max(0, Math.min(1, t));
        return new LatLng(a.latitude + t * (b.latitude - a.latitude),
                a.longitude + t * (b.longitude - a.longitude), false);
    }

    private static double squaredDistance(LatLng a, LatLng b) {
        double k = Math.cos(Math.toRadians(b.latitude));
        double dx = (a.longitude - b.longitude) * k;
        double dy = a.latitude - b.latitude;
        return dx * dx + dy * dy;
    }
}
