package com.pritenix.passenger.utils;

import android.text.TextUtils;

import com.pritenix.passenger.application.MyApplication;

import java.io.File;
import java.net.URI;

/**
 * App-wide flags, paths and timings. The fields that the code assigns at run time are not final.
 * Read first in MyApplication.onCreate (after MyApplication's instance is set), so BUILD_TYPE and
 * the log paths are taken from the application then.
 */
public class Constants {

    /**
     * 测试模式 (skips services, agreement and login)
     */
    public static final boolean IS_TEST = false;
    /**
     * 使用 mock 接口地址
     */
    public static final boolean IS_MOCK = false;
    /**
     * Debug screen switch, set by DebugListActivity.
     */
    public static boolean IS_MOCK_ORDER = false;

    /**
     * 环境: dev / tes / pro, saved by ServiceSettingsActivity under SPManager key "build_type".
     * Read once when this class loads; a new type takes effect after the restart that follows the
     * switch.
     */
    public static String BUILD_TYPE = SPManager.getInstance().getBuildType();

    /**
     * 设备类型
     */
    public static final boolean IS_PHONE = true;
    public static final boolean IS_SMART_MIRRORS = false;
    public static final boolean IS_DEVICE_LANDS = false;
    public static final boolean IS_APP_MARKET = false;
    public static final boolean GONE_SYSTEM_BAR_UI = false;
    /**
     * 是否写入日志文件
     */
    public static final boolean IS_WRITE_SDCASD = true;
    /**
     * 后视镜宽度 px
     */
    public static final int MIRRORS_WIDTH = 1280;
    /**
     * 关怀模式字体缩放
     */
    public static final float FONT_SIZE_SCALE = 1.3f;

    /**
     * 运行状态
     */
    public static boolean IS_LOGIN_SUESS = false;
    public static boolean IS_LAUNCH = false;
    public static int GPS_STATE = 0;
    public static int AMAP_STATE = 0;
    public static int LOCATION_STATE = 0;
    public static int reqOverlaysHintCount = 0;

    /**
     * 前台通知 id
     */
    public static final int NOTI_ID = 1001;
    /**
     * ACache key of the boot hint dialog choice
     */
    public static final String KEY_BOOT_SHOW_DIALOG = "key_boot_show_dialog";

    /**
     * 日志目录 (app external files dir)
     */
    public static final String PATH_LOGCAT_DIR = buildPath("logcat");
    public static final String PATH_LOGCAT_CRASH_DIR = buildPath("crash");

    /**
     * MQTT keep-alive (s)
     */
    public static final int TIME_HEART_BEAT = 10;
    /**
     * 定位间隔 (ms)
     */
    public static final long TIME_RELEASE = 5 * 1000L;
    /**
     * 位置上报间隔 (s)
     */
    public static final int TIME_SEND_LOCATION = 5;

    /**
     * 倒计时 (s)
     */
    public static final int INTERACTION_TIMELY_COUNT = 30;
    public static final int INTERACTION_JOIN_EXIT_COUNT = 10;
    public static final int INTERACTION_APPOINTMENT_COUNT = 30;
    public static final int INTERACTION_APPOINTMENT_NEAR_COUNT = 10;
    public static final int INTERACTION_REPLY_COUNT = 30;
    public static final int INTERACTION_POWER_COUNT = 10;
    public static final int INTERACTION_TOPNOTIC_COUNT = 5;
    /**
     * 司机距上车点距离 (m)
     */
    public static final int INTERACTION_MAXDRIVERDDIS_PICKUP = 100;

    /**
     * The dev server host setting: system property "dev_host". When it is set, the host of the
     * given URL literal is replaced by it (scheme, port and path stay); when unset, the literal is
     * returned unchanged.
     */
    public static final String KEY_DEV_HOST = "dev_host";

    public static String devHost(String url) {
        String host = System.getProperty(KEY_DEV_HOST);
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        try {
            URI uri = URI.create(url);
            return new URI(uri.getScheme(), uri.getUserInfo(), host, uri.getPort(),
                    uri.getPath(), uri.getQuery(), uri.getFragment()).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
    }

    private static String buildPath(String dir) {
        File base = MyApplication.getContext().getExternalFilesDir(null);
        if (base == null) {
            base = MyApplication.getContext().getFilesDir();
        }
        return new File(base, dir).getAbsolutePath();
    }
}
