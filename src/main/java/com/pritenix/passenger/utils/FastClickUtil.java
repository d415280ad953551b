package com.pritenix.passenger.utils;

import android.os.SystemClock;

/**
 * Tells a deliberate click from a quick repeat.
 */
public class FastClickUtil {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime = 0;

    /**
     * @return true when the last counted click was at least one second ago. Only such a click
     * becomes the new last click.
     */
    public static synchronized boolean isNotFastClick() {
        long curClickTime = SystemClock.elapsedRealtime();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
