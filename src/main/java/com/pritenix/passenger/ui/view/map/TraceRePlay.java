package com.pritenix.passenger.ui.view.map;

import com.amap.api.maps.model.LatLng;
import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

/**
 * Replays a recorded track: run() reports each point in turn, intervalMillis apart, then the end.
 * Runs on the thread that executes it (the callers use the thread pool).
 */
public class TraceRePlay implements Runnable {
    private static final String TAG = "TraceRePlay";
    private final List<LatLng> mTraceList;
    private final int mIntervalMillis;
    private final TraceRePlayListener mTraceUpdateListener;

    public interface TraceRePlayListener {
        void onTraceUpdating(LatLng location);

        void onTraceUpdateFinish();
    }

    public TraceRePlay(List<LatLng> list, int intervalMillis, TraceRePlayListener listener) {
        mTraceList = list;
        mIntervalMillis = intervalMillis;
        mTraceUpdateListener = listener;
    }

    @Override
    public void run() {
        LogUtil.i(TAG, "replay points:" + mTraceList.size() + " interval:" + mIntervalMillis);
        try {
            for (LatLng latLng : mTraceList) {
                mTraceUpdateListener.onTraceUpdating(latLng);
                Thread.sleep(mIntervalMillis);
            }
        } catch (InterruptedException e) {
            LogUtil.i(TAG, "replay interrupted");
            Thread.currentThread().interrupt();
            return;
        }
        mTraceUpdateListener.onTraceUpdateFinish();
    }
}
