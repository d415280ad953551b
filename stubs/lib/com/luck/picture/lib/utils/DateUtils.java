// Stand-in for PictureSelector v3 (com.luck.picture.lib): file names from the current time.
package com.luck.picture.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** prefix + yyyyMMdd_HHmmssSSS, e.g. "CMP_20240102_030405678". */
    public static String getCreateFileName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.ROOT).format(new Date());
    }
}
