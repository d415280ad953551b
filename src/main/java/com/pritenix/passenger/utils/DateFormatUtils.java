package com.pritenix.passenger.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text for CustomDatePicker and its callers.
 */
public class DateFormatUtils {
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";
    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    /**
     * @param withTime true gives "yyyy-MM-dd HH:mm", false gives "yyyy-MM-dd"
     */
    public static String long2Str(long timestamp, boolean withTime) {
        String pattern = withTime ? DATE_FORMAT_PATTERN_YMD_HM : DATE_FORMAT_PATTERN_YMD;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(timestamp));
    }
}
