// Stands in for AMap's com.amap.api.navi.AMapNavi (drive route planning and turn-by-turn navigation).
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A listener added is told onInitNaviSuccess. A drive route is the straight line from the start
 * through the way points to the end, reported by onCalculateRouteSuccess; navigation then follows
 * the device's GPS (an AMapLocationClient, so the {@code amap_stub_location} property, read every
 * second): each fix gives onLocationChange and onNaviInfoUpdate (great-circle distance left along
 * the route, and the time for it at a fixed 40 km/h), a fix within 30 m of the end gives
 * onArriveDestination and ends navigation. Fixes without a position give onGpsSignalWeak(true),
 * the next good one onGpsSignalWeak(false). All callbacks run on the main looper.
 */
public class AMapNavi {
    private static final double DRIVE_SPEED = 40d / 3.6d;
    private static final long GPS_INTERVAL_MS = 1000;
    private static final float ARRIVE_DISTANCE = 30f;
    private static final float ON_ROUTE_DISTANCE = 50f;

    private static volatile AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> naviListeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private final List<TTSPlayListener> ttsPlayListeners = new ArrayList<>();
    private final NaviSetting naviSetting = new NaviSetting();
    private boolean useInnerVoice;
    private AMapNaviOnlineCarHailingType carHailingType;
    private List<LatLng> route;
    private int routeId;
    private AMapLocationClient gps;
    private boolean gpsWeak;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            synchronized (AMapNavi.class) {
                if (instance == null) {
                    instance = new AMapNavi(context);
                }
            }
        }
        return instance;
    }

    public static void destroy() {
        synchronized (AMapNavi.class) {
            if (instance != null) {
                instance.stopNavi();
                instance.handler.removeCallbacksAndMessages(null);
                instance.naviListeners.clear();
                instance = null;
            }
        }
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        naviListeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (naviListeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    /**
     * Kept but never called in this stub, while AMap reports switches between main and side roads
     * to these listeners.
     */
    public void addParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        naviListeners.remove(listener);
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    public void addTTSPlayListener(TTSPlayListener listener) {
        ttsPlayListeners.add(listener);
    }

    /**
     * isCallBackText is ignored and the flag is only stored: this stub speaks nothing and never
     * calls a TTS listener, while AMap's navigator voices its guidance itself when inner voice is
     * on.
     */
    public void setUseInnerVoice(boolean isUseInnerVoice, boolean isCallBackText) {
        useInnerVoice = isUseInnerVoice;
    }

    public NaviSetting getNaviSetting() {
        return naviSetting;
    }

    public void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type) {
        carHailingType = type;
    }

    /**
     * The stand-in's own strategy code, one bit per flag; every strategy gives the same straight
     * route.
     */
    public int strategyConvert(boolean congestion, boolean avoidSpeed, boolean cost, boolean highSpeed,
                               boolean multipleRoute) {
        return (congestion ? 1 : 0) | (avoidSpeed ? 2 : 0) | (cost ? 4 : 0) | (highSpeed ? 8 : 0)
                | (multipleRoute ? 16 : 0);
    }

    /**
     * False, with no callback, when the start or end list is empty.
     */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(from.get(0)));
        if (wayPoints != null) {
            for (NaviLatLng p : wayPoints) {
                points.add(toLatLng(p));
            }
        }
        points.add(toLatLng(to.get(0)));
        route = points;
        final int[] ids = {++routeId};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(naviListeners)) {
                    l.onCalculateRouteSuccess(ids);
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult(0, "", "", ids));
                }
            }
        });
        return true;
    }

    /**
     * False when no route was calculated.
     */
    public boolean startNavi(final int naviType) {
        // naviType only reaches onStartNavi. This stub always follows GPS fixes, while AMap moves
        // a simulated vehicle along the route when the type is NaviType.EMULATOR.
        if (route == null) {
            return false;
        }
        stopNavi();
        try {
            gps = new AMapLocationClient(context);
        } catch (Exception e) {
            return false;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(GPS_INTERVAL_MS);
        gps.setLocationOption(option);
        gps.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                onGpsFix(location);
            }
        });
        gpsWeak = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : new ArrayList<>(naviListeners)) {
                    l.onStartNavi(naviType);
                }
            }
        });
        gps.startLocation();
        return true;
    }

    public void stopNavi() {
        if (gps != null) {
            gps.stopLocation();
            gps.onDestroy();
            gps = null;
        }
    }

    private void onGpsFix(AMapLocation location) {
        List<AMapNaviListener> listeners = new ArrayList<>(naviListeners);
        if (location.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            if (!gpsWeak) {
                gpsWeak = true;
                for (AMapNaviListener l : listeners) {
                    l.onGpsSignalWeak(true);
                }
            }
            return;
        }
        if (gpsWeak) {
            gpsWeak = false;
            for (AMapNaviListener l : listeners) {
                l.onGpsSignalWeak(false);
            }
        }
        LatLng here = new LatLng(location.getLatitude(), location.getLongitude());
        Pair<Integer, LatLng> closest = SpatialRelationUtil.calShortestDistancePoint(route, here);
        float remaining = 0f;
        LatLng from = closest.second;
        for (int i = closest.first + 1; i < route.size(); i++) {
            remaining += AMapUtils.calculateLineDistance(from, route.get(i));
            from = route.get(i);
        }
        // Straying more than 50 m only clears this flag. This stub never plans a new route, while
        // AMap calculates a new one when the driver leaves the route.
        boolean onRoute = AMapUtils.calculateLineDistance(here, closest.second) <= ON_ROUTE_DISTANCE;
        AMapNaviLocation naviLocation = new AMapNaviLocation(new NaviLatLng(here.latitude, here.longitude),
                location.getSpeed(), location.getBearing(), location.getLocationType(), onRoute);
        NaviInfo info = new NaviInfo(Math.round(remaining), (int) Math.round(remaining / DRIVE_SPEED));
        for (AMapNaviListener l : listeners) {
            l.onLocationChange(naviLocation);
            l.onNaviInfoUpdate(info);
        }
        if (AMapUtils.calculateLineDistance(here, route.get(route.size() - 1)) <= ARRIVE_DISTANCE) {
            stopNavi();
            for (AMapNaviListener l : listeners) {
                l.onArriveDestination();
            }
        }
    }

    private static LatLng toLatLng(NaviLatLng p) {
        return new LatLng(p.getLatitude(), p.getLongitude(), false);
    }
}
