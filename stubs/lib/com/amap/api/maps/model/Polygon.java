// Stands in for AMap's com.amap.api.maps.model.Polygon (an area on the map).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polygon {
    private final List<LatLng> points;

    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.points);
    }

    /**
     * Whether the point lies inside the polygon (even-odd rule on latitude/longitude).
     */
    public boolean contains(LatLng point) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(j);
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude)
                    / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }
}
