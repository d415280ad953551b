// Stands in for AMap's com.amap.api.maps.utils.overlay.MovingPointOverlay (moves a marker along points).
package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the marker along the points at constant speed over the total duration, one step every
 * 100 ms on the main looper.
 */
public class MovingPointOverlay {
    private static final long STEP_MS = 100;

    private final Marker marker;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LatLng> points = new ArrayList<>();
    private int totalDurationSeconds = 10;
    private MoveListener moveListener;
    private Runnable mover;

    public MovingPointOverlay(AMap map, Marker marker) {
        this.marker = marker;
    }

    public void setPoints(List<LatLng> latLngs) {
        stopMove();
        points.clear();
        points.addAll(latLngs);
        if (!points.isEmpty()) {
            marker.setPosition(points.get(0));
        }
    }

    public void setTotalDuration(int seconds) {
        totalDurationSeconds = seconds;
    }

    public void setRotate(float angle) {
        marker.setRotateAngle(angle);
    }

    public void setMoveListener(MoveListener listener) {
        moveListener = listener;
    }

    public void startSmoothMove() {
        stopMove();
        if (points.size() < 2) {
            return;
        }
        final List<LatLng> path = new ArrayList<>(points);
        final double[] cumulative = new double[path.size()];
        for (int i = 1; i < path.size(); i++) {
            cumulative[i] = cumulative[i - 1] + AMapUtils.calculateLineDistance(path.get(i - 1), path.get(i));
        }
        final double total = cumulative[path.size() - 1];
        final long steps = Math.max(1, totalDurationSeconds * 1000L / STEP_MS);
        mover = new Runnable() {
            long step = 0;

            @Override
            public void run() {
                step++;
                double done = total * Math.min(1d, (double) step / steps);
                int i = 1;
                while (i < path.size() - 1 && cumulative[i] < done) {
                    i++;
                }
                double segment = cumulative[i] - cumulative[i - 1];
                double t = segment == 0 ? 1 : (done - cumulative[i - 1]) / segment;
                LatLng a = path.get(i - 1);
                LatLng b = path.get(i);
                marker.setPosition(new LatLng(a.latitude + t * (b.latitude - a.latitude),
                        a.longitude + t * (b.longitude - a.longitude), false));
                if (moveListener != null) {
                    moveListener.move(total - done);
                }
                if (step < steps) {
                    handler.postDelayed(this, STEP_MS);
                }
            }
        };
        handler.postDelayed(mover, STEP_MS);
    }

    /**
     * This is private in this stub, while AMap's overlay lets callers stop a move themselves; here
     * a move ends only through setPoints, startSmoothMove or destroy, or by running to its last
     * step.
     */
    private void stopMove() {
        if (mover != null) {
            handler.removeCallbacks(mover);
            mover = null;
        }
    }

    public void destroy() {
        stopMove();
        moveListener = null;
        marker.destroy();
    }

    public interface MoveListener {
        void move(double remainingDistance);
    }
}
