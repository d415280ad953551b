/*
 * Reads identity and hardware facts through the application context from MyApplication and a
 * TelephonyManager looked up per call. No method caches its result, so each call asks the platform
 * again.
 */
package com.pritenix.passenger.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.permission.PermissionUtils;

/**
 * Device information.
 */
public class DeviceUtil {

    /**
     * The IMEI where the platform still gives it (below Android 10, READ_PHONE_STATE granted),
     * else the ANDROID_ID.
     */
    @SuppressWarnings("deprecation")
    public static String getDeviceIdIMEI() {
        // The version check comes first, so on Android 10 and later the permission is never
        // checked. Both conditions must hold before getDeviceId is called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && PermissionUtils.checkPermission(Manifest.permission.READ_PHONE_STATE)) {
            String imei = getTelephonyManager().getDeviceId();
            // A null or empty IMEI, such as from a device with no radio, falls through to the
            // ANDROID_ID instead of being returned.
            if (imei != null && !imei.isEmpty()) {
                return imei;
            }
        }
        return getAndroidId();
    }

    public static String getAndroidId() {
        return Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getAndroidSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    public static String getMobilePhoneTypeInfo() {
        return Build.MODEL;
    }

    public static String getSimOperatorName() {
        return getTelephonyManager().getSimOperatorName();
    }

    public static boolean isSimCardReady() {
        return getTelephonyManager().getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * Whether the device has a telephony radio.
     */
    public static boolean isPhone() {
        // Devices without a radio report PHONE_TYPE_NONE, which yields false.
        return getTelephonyManager().getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /**
     * The vendor's own in-car hardware (mirror or landscape head unit builds).
     */
    public static boolean isMyModelDevices() {
        // True when either build flag in Constants is set; no hardware is read.
        return Constants.IS_SMART_MIRRORS || Constants.IS_DEVICE_LANDS;
    }

    /**
     * Looked up fresh on each call; getSimOperatorName, isSimCardReady and isPhone all go through
     * it.
     */
    private static TelephonyManager getTelephonyManager() {
        return (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    }
}
