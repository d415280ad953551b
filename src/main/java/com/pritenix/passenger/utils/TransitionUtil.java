package com.pritenix.passenger.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversions with the display density, and the screen width.
 */
public class TransitionUtil {

    /**
     * Rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(int dpValue) {
        return dip2px(dpValue);
    }

    /**
     * The screen width in pixels times ratio, e.g. 0.6f for 60 % of the width.
     */
    public static int getScreenWidth(Context context, float ratio) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return (int) (width * ratio);
    }
}
