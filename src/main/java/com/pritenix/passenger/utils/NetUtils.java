/*
 * Reads the active network from ConnectivityManager and reduces it to a connected flag or a
 * NetType. Both public methods go through getActiveNetworkInfo, which gives null when there is no
 * manager or no active network.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device.
 */
public class NetUtils {

    public enum NetType {
        WIFI, CMNET, CMWAP, NONE
    }

    public static boolean isNetWorkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * WIFI, mobile data (CMWAP when the APN is a wap one, else CMNET), or NONE.
     */
    public static NetType getAPNType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not yet connected counts as NONE.
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetType.WIFI;
        }
        String extra = info.getExtraInfo();
        // Example: extra info "CMWAP" lowercases to "cmwap", which contains "wap", giving CMWAP;
        // null or any other extra info gives CMNET.
        if (extra != null && extra.toLowerCase().contains("wap")) {
            return NetType.CMWAP;
        }
        return NetType.CMNET;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
