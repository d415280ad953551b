// Stands in for AMap's com.amap.api.location.AMapLocationClient (the phone's GPS).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiData;

/**
 * The device position is the system property {@code amap_stub_location}, "latitude,longitude"
 * (GCJ-02, e.g. "36.66137,117.02159"); tests set it with System.setProperty, the start with
 * -Damap_stub_location=... . It is read at every fix, so changing it moves the device.
 * <p>
 * After startLocation the client reports to its listener on the main looper: once with
 * onceLocation, else right away and then every interval ms until stopLocation. A fix carries the
 * position (GPS type 1, provider "gps", GCJ02), and with needAddress the province, city, codes,
 * district and street address of the nearest entry of the POI data (amap_stub_poi.json, see PoiData),
 * whose name is the POI name. With the property unset or unreadable the fix has error code 13
 * and no position.
 */
public class AMapLocationClient {
    public static final String POSITION_PROPERTY = "amap_stub_location";
    private static final int ERROR_NO_POSITION = 13;
    private static final int LOCATION_TYPE_GPS = 1;
    private static final int TRUSTED_LEVEL_HIGH = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable reporter = new Runnable() {
        @Override
        public void run() {
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            AMapLocation location = fix();
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) throws Exception {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        handler.removeCallbacks(reporter);
        started = true;
        handler.post(reporter);
    }

    public void stopLocation() {
        handler.removeCallbacks(reporter);
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public void disableBackgroundLocation(boolean removeNotification) {
        // No background location notification is ever shown by the stand-in.
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation fix() {
        AMapLocation location = new AMapLocation("gps");
        location.setTime(System.currentTimeMillis());
        double[] position = devicePosition();
        if (position == null) {
            location.setErrorCode(ERROR_NO_POSITION);
            location.setErrorInfo("定位失败,设备没有位置 (" + POSITION_PROPERTY + " 未设置)");
            return location;
        }
        location.setLatitude(position[0]);
        location.setLongitude(position[1]);
        location.setLocationType(LOCATION_TYPE_GPS);
        location.setTrustedLevel(TRUSTED_LEVEL_HIGH);
        if (option.needAddress) {
            PoiData.Entry poi = PoiData.nearest(position[0], position[1]);
            if (poi != null) {
                location.setPlace(poi.province, poi.city, poi.citycode, poi.district, poi.adcode,
                        poi.province + poi.city + poi.district + poi.address, poi.name);
            }
        }
        return location;
    }

    private static double[] devicePosition() {
        String value = System.getProperty(POSITION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
