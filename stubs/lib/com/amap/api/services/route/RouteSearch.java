// Stands in for AMap's com.amap.api.services.route.RouteSearch (route planning).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A drive route is the straight line from the start to the target: one path with one step, its
 * distance the great-circle distance, its duration that distance at a fixed 40 km/h. The result
 * arrives on the main thread with code CODE_AMAP_SUCCESS, to the listener set at that time.
 */
public class RouteSearch {
    public static final int DrivingDefault = 0;

    /** 40 km/h in metres per second. */
    private static final double DRIVE_SPEED = 40d / 3.6d;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LatLonPoint from = query.fromAndTo.from;
                LatLonPoint to = query.fromAndTo.to;
                float distance = AMapUtils.calculateLineDistance(
                        new LatLng(from.getLatitude(), from.getLongitude()),
                        new LatLng(to.getLatitude(), to.getLongitude()));
                long duration = Math.round(distance / DRIVE_SPEED);
                List<LatLonPoint> line = Arrays.asList(from, to);
                DriveStep step = new DriveStep(distance, duration, line);
                DrivePath path = new DrivePath(distance, duration, Collections.singletonList(step));
                OnRouteSearchListener l = listener;
                if (l != null) {
                    l.onDriveRouteSearched(new DriveRouteResult(from, to, Collections.singletonList(path)),
                            AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
