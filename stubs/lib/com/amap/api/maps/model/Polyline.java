// Stands in for AMap's com.amap.api.maps.model.Polyline (a line on the map).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private final int color;
    private final float width;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        // The geodesic flag from the options is not kept, so nothing here follows a great-circle
        // arc as AMap's geodesic polyline does.
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
    }

    public void remove() {
        owner.remove(this);
    }
}
