/*
 * Static helpers that check runtime permission state through ContextCompat and report whether the
 * device runs Android 6.0 (API 23) or later, where runtime permissions apply.
 */
package com.pritenix.passenger.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 获取拒绝了的权限
     *
     * @param activity
     * @param permissions
     * @return
     */
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {

        // Returns an empty list, never null, when permissions is null; otherwise keeps every
        // permission not granted to activity, in the order given.
        List<String> deniedPermissions = new ArrayList<>();
        if (permissions == null) {
            return deniedPermissions;
        }

        for (String permission : permissions) {

            // 没有授权
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions;
    }

    /**
     * Same grant check for a single permission, but against the application context, so no
     * Activity is needed.
     */
    public static boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(MyApplication.getContext(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 是否超过 Android 6.0
     */
    public static boolean isUpAndroidM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

}
