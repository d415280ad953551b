package com.pritenix.passenger.ui.view.map;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Map helpers: coordinate conversion, friendly distance and time texts, marker angle and the
 * parsing of polygon strings.
 */
public final class AMapUtil {

    private AMapUtil() {
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * "1.5公里" from 1000 m up, otherwise "850米".
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 1000) {
            return String.format(Locale.CHINA, "%.1f公里", lenMeter / 1000f);
        }
        return lenMeter + "米";
    }

    /**
     * "1小时5分钟", "25分钟" or, under a minute, "40秒".
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            return (second / 3600) + "小时" + (second % 3600 / 60) + "分钟";
        }
        if (second >= 60) {
            return (second / 60) + "分钟";
        }
        return second + "秒";
    }

    /**
     * Rotation of a marker heading from fromPoint to toPoint: degrees counter-clockwise from north,
     * as AMap turns markers. 0 when both points are equal.
     */
    public static double getAngle(LatLng fromPoint, LatLng toPoint) {
        double dLng = (toPoint.longitude - fromPoint.longitude) * Math.cos(Math.toRadians(fromPoint.latitude));
        double dLat = toPoint.latitude - fromPoint.latitude;
        if (dLng == 0 && dLat == 0) {
            return 0;
        }
        double bearing = Math.toDegrees(Math.atan2(dLng, dLat));
        return (360 - bearing) % 360;
    }

    /**
     * Parses "lng,lat;lng,lat;..." (longitude first) into LatLngs; empty segments are skipped.
     */
    public static List<LatLng> getLatLngList(String points) {
        List<LatLng> latLngList = new ArrayList<>();
        if (TextUtils.isEmpty(points)) {
            return latLngList;
        }
        for (String point : points.split(";")) {
            if (!TextUtils.isEmpty(point)) {
                String[] lngLat = point.split(",");
                latLngList.add(new LatLng(Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())));
            }
        }
        return latLngList;
    }
}
