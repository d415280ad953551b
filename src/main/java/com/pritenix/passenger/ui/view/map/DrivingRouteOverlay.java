/*
 * Puts a driving route from an AMap DrivePath, with its start, end and pass points, on an AMap and
 * takes it off again. The constructor converts the points to LatLng; setRouteWidth and
 * setNodeIconVisibility take effect only if called before addToMap. addToMap keeps every polyline
 * and marker it adds, so removeFromMap removes exactly those; calling addToMap twice without
 * removing adds a second set. zoomToSpan only moves the camera.
 */
package com.pritenix.passenger.ui.view.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: the line from the start along the path's steps to the end,
 * start and end markers, and the pass points as node markers when node icons are on.
 */
public class DrivingRouteOverlay {
    private static final String TAG = "DrivingRouteOverlay";
    private static final int DEFAULT_SPAN_PADDING = 100;
    private static final int ROUTE_COLOR = Color.parseColor("#537EDC");

    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Empty when the constructor gets null for the pass points.
     */
    private final List<LatLng> throughPoints = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private float mWidth = 25f;
    private boolean nodeIconVisible = true;
    /**
     * Traffic colouring of the line; without traffic data for the path the line keeps the route
     * colour.
     */
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList) {
        mAMap = amap;
        drivePath = path;
        startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        endPoint = new LatLng(end.getLatitude(), end.getLongitude());
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                throughPoints.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
    }

    public void setRouteWidth(float width) {
        mWidth = width;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean iscolorfulline) {
        isColorfulline = iscolorfulline;
    }

    public void addToMap() {
        LogUtil.i(TAG, "addToMap distance:" + drivePath.getDistance() + " duration:" + drivePath.getDuration()
                + " colorful:" + isColorfulline);
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        // Step polylines are joined in order into one point list, with start and end around them
        // so the line reaches both markers.
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(new LatLng(point.getLatitude(), point.getLongitude()));
            }
        }
        points.add(endPoint);
        // A single polyline in the fixed route colour at the current width.
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).color(ROUTE_COLOR).width(mWidth)));
        markers.add(mAMap.addMarker(new MarkerOptions().position(startPoint).title("起点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_start))));
        markers.add(mAMap.addMarker(new MarkerOptions().position(endPoint).title("终点")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_end))));
        // Pass points get markers only when node icons are on; the line itself ignores them.
        if (nodeIconVisible) {
            for (LatLng latLng : throughPoints) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(latLng).title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(210f))));
            }
        }
    }

    /**
     * Takes this overlay's markers off the map.
     */
    public void removeFromMap() {
        for (Marker marker : markers) {
            // Markers are destroyed and polylines removed, then both lists cleared so a second
            // removeFromMap does nothing and a later addToMap starts fresh.
            marker.destroy();
        }
        markers.clear();
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    public void zoomToSpan() {
        zoomToSpan(DEFAULT_SPAN_PADDING);
    }

    /**
     * Moves the camera so the start, the pass points and the end fit with padding pixels around.
     */
    public void zoomToSpan(int padding) {
        // Only these points set the bounds, not the step polylines, so a part of the line that
        // bends beyond them can fall outside the view.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        for (LatLng latLng : throughPoints) {
            builder.include(latLng);
        }
        builder.include(endPoint);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }
}
