// Stands in for AMap's com.amap.api.maps.MapsInitializer (map SDK key and privacy consent).
package com.amap.api.maps;

import android.content.Context;

/**
 * Keeps the key and the privacy consent the app hands over. The stand-in sends nothing anywhere,
 * so nothing depends on them.
 */
public final class MapsInitializer {
    private static String apiKey;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
