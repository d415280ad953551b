/*
 * Provides half-up decimal rounding and builds the permission tables that the permission screens
 * use. Each table is an insertion-ordered map from a permission name to its PermissionBean.
 * getPermissionMapAlls merges the location tables with the camera, call and phone-state entries,
 * then stamps each bean with whether the permission is currently granted.
 */
package com.pritenix.passenger.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.pritenix.passenger.entity.PermissionBean;
import com.pritenix.passenger.permission.PermissionUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rounding helpers and the runtime permissions the app asks for (key = permission name).
 */
public class DataUtils {

    /**
     * Rounds half up to 2 decimals.
     */
    public static double bigDecimal2(double value) {
        return bigDecimal2(value, 2);
    }

    public static double bigDecimal2(double value, int scale) {
        // Going through Double.toString gives BigDecimal the short decimal text rather than the
        // exact binary value: 2.675 becomes "2.675" and rounds to 2.68, while new
        // BigDecimal(2.675) would give 2.67. A NaN or infinite value throws NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static float bigDecimal2(float value) {
        // The float variant works the same way through Float.toString: 1.005f becomes "1.005",
        // which rounds to 1.01.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * Permissions needed to show the map and call a car.
     */
    public static Map<String, PermissionBean> getPermissionMaps() {
        Map<String, PermissionBean> map = new LinkedHashMap<>();
        map.put(Manifest.permission.ACCESS_FINE_LOCATION, new PermissionBean("精确位置", "用于定位上车地点、显示附近车辆", Manifest.permission.ACCESS_FINE_LOCATION));
        map.put(Manifest.permission.ACCESS_COARSE_LOCATION, new PermissionBean("大致位置", "用于定位所在城市", Manifest.permission.ACCESS_COARSE_LOCATION));
        return map;
    }

    /**
     * Background location (Android 10+); empty below.
     */
    public static Map<String, PermissionBean> getReqBgLocationMaps() {
        Map<String, PermissionBean> map = new LinkedHashMap<>();
        // ACCESS_BACKGROUND_LOCATION exists only from Android Q. Below Q, background access comes
        // with the foreground location permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            map.put(Manifest.permission.ACCESS_BACKGROUND_LOCATION, new PermissionBean("后台位置", "用于行程中应用在后台时继续定位", Manifest.permission.ACCESS_BACKGROUND_LOCATION));
        }
        return map;
    }

    /**
     * Every runtime permission the app uses, each with its current grant state.
     */
    public static Map<String, PermissionBean> getPermissionMapAlls(Activity activity) {
        // The LinkedHashMap keeps the display order: fine location, coarse location, background
        // location (where present), camera, call, phone state.
        Map<String, PermissionBean> map = new LinkedHashMap<>(getPermissionMaps());
        map.putAll(getReqBgLocationMaps());
        map.put(Manifest.permission.CAMERA, new PermissionBean("相机", "用于拍摄头像、投诉和失物照片", Manifest.permission.CAMERA));
        map.put(Manifest.permission.CALL_PHONE, new PermissionBean("拨打电话", "用于联系司机", Manifest.permission.CALL_PHONE));
        map.put(Manifest.permission.READ_PHONE_STATE, new PermissionBean("设备信息", "用于读取本机号码和设备标识", Manifest.permission.READ_PHONE_STATE));
        for (Map.Entry<String, PermissionBean> entry : map.entrySet()) {
            // A bean's state is true when PermissionUtils reports no denied permission for that
            // one key.
            entry.getValue().setState(PermissionUtils.getDeniedPermissions(activity, entry.getKey()).isEmpty());
        }
        return map;
    }
}
