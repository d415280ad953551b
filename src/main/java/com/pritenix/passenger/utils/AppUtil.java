/*
 * Static helpers that read app and device facts and open system screens, mostly through
 * MyApplication.getContext(), so MyApplication must be set up before they are called. Night mode
 * reads the saved NightModeBean from SPManager and applies it through AppCompatDelegate. The
 * mock-location check combines Constants.IS_LOGIN_SUESS with SPManager to end the login.
 * Activities started from the application Context carry FLAG_ACTIVITY_NEW_TASK, which a start from
 * outside an activity requires.
 */
package com.pritenix.passenger.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pritenix.passenger.BuildConfig;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.NightModeBean;

import java.io.File;
import java.util.List;

/**
 * App and system helpers.
 */
public final class AppUtil {
    /**
     * FileProvider authority is the package name plus this suffix.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".fileprovider";
    /**
     * Package name that isWxInstall looks up.
     */
    private static final String PACKAGE_WX = "com.tencent.mm";

    private AppUtil() {
    }

    public static String getPackageName() {
        return MyApplication.getContext().getPackageName();
    }

    public static String getAppName() {
        Context context = MyApplication.getContext();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static String getAppVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static int getAppVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    /**
     * The SIM's own number, or "" when it is unknown or READ_PHONE_STATE is not granted.
     */
    public static String getLine1Number(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            LogUtil.w("getLine1Number:" + e.getMessage());
            return "";
        }
    }

    public static void initNightMode() {
        initNightMode(false);
    }

    /**
     * Applies the saved NightModeBean (dark when NightModeBean.isShowNightMode) to every
     * activity. isInit logs the start-up call; the mode is set only when it changes.
     */
    public static void initNightMode(boolean isInit) {
        NightModeBean nightModeBean = SPManager.getInstance().getNightModeBean();
        // With no saved bean, the mode AppCompatDelegate already holds is left as it is.
        if (nightModeBean == null) {
            return;
        }
        int mode = nightModeBean.isShowNightMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
        LogUtil.i("initNightMode isInit:" + isInit + " mode:" + mode + " cur:" + AppCompatDelegate.getDefaultNightMode());
        // setDefaultNightMode makes AppCompat reapply the mode to running activities, which can
        // recreate them, so it is skipped when the mode is unchanged.
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            AppCompatDelegate.setDefaultNightMode(mode);
        }
    }

    /**
     * Mock locations switched on in the developer options end the login.
     */
    public static void checkRunMockHitLogout() {
        String mock = Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        // getString returns null when the setting is absent, and "1".equals(null) is false. A user
        // who is not logged in is never affected.
        if ("1".equals(mock) && Constants.IS_LOGIN_SUESS) {
            LogUtil.w("模拟定位已开启,退出登录");
            ToastUtil.warning("检测到模拟定位,请关闭后重新登录");
            SPManager.getInstance().clearLoginInfoToLogin();
        }
    }

    /**
     * Opens the system installer for the APK, shared through the FileProvider
     * "packageName.fileprovider".
     */
    public static void installApp(Context context, String apkPath, String packageName) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, packageName + FILE_PROVIDER_SUFFIX, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isAppInForeground() {
        Context context = MyApplication.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null list is treated as not foreground.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named exactly like the package counts. An importance other than
            // IMPORTANCE_FOREGROUND, such as visible or service, returns false.
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isCanDrawOverlays(Context context) {
        // Before Android M the overlay permission is granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean isWxInstall() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed. Flag
            // 0 asks for no extra package details.
            MyApplication.getContext().getPackageManager().getPackageInfo(PACKAGE_WX, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Brings this app to the front.
     */
    public static void launchApp() {
        launchApp(getPackageName());
    }

    public static void launchApp(String packageName) {
        Context context = MyApplication.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // activity.
        if (intent == null) {
            LogUtil.w("launchApp no launch intent:" + packageName);
            return;
        }
        // NEW_TASK is needed because the start comes from the application Context.
        // RESET_TASK_IF_NEEDED makes the start behave like a launcher tap on an existing task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static void openCall(String phone) {
        // ACTION_CALL dials at once and needs CALL_PHONE. Without that permission, startActivity
        // throws SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContext().startActivity(intent);
    }

    public static void openSetting() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContext().startActivity(intent);
    }

    /**
     * Restarts the process (ProcessPhoenix) into the launcher activity.
     */
    public static void restartAPP() {
        LogUtil.i("restartAPP");
        // This runs before triggerRebirth, which ends the current process and starts a new one.
        LogUtil.startWirteLogSdcard();
        ProcessPhoenix.triggerRebirth(MyApplication.getContext());
    }

    /**
     * Enables or disables a launcher component (activity-alias icon switch).
     */
    public static void updateAlias(boolean enable, ComponentName componentName) {
        int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        MyApplication.getContext().getPackageManager().setComponentEnabledSetting(componentName, state, PackageManager.DONT_KILL_APP);
    }
}
