/*
 * Installs itself as the default uncaught-exception handler and keeps the handler it replaces. On
 * a crash it writes a report to a timestamped file: time, app version, device, Android version,
 * thread and stack trace. It then logs the crash, calls LogUtil.startWirteLogSdcard, and finally
 * passes the exception to the saved handler so the platform's usual crash handling still runs.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes every uncaught exception to "crash_yyyy-MM-dd_HH-mm-ss.txt" under
 * Constants.PATH_LOGCAT_CRASH_DIR, then hands it to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static volatile CrashHandler crashHandler;
    /**
     * Handler found at init. It is null when none was set, and then the crash goes no further than
     * this class.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (crashHandler == null) {
            synchronized (CrashHandler.class) {
                if (crashHandler == null) {
                    crashHandler = new CrashHandler();
                }
            }
        }
        return crashHandler;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Guards against a repeated init. Without it, a second call would save this object as its
        // own predecessor, and uncaughtException would call itself forever.
        if (handler != this) {
            mDefaultHandler = handler;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Catching Throwable ensures a failure while writing the report never keeps the exception
        // from reaching mDefaultHandler.
        try {
            saveCrashInfo(thread, ex);
            LogUtil.e("uncaughtException:" + thread.getName() + " " + ex);
            LogUtil.startWirteLogSdcard();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) throws Exception {
        StringWriter stackTrace = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stackTrace);
        ex.printStackTrace(printWriter);
        // Closing flushes the PrintWriter into the StringWriter before it is read.
        printWriter.close();

        // One Date feeds both the header time and the file name, so they match. Two crashes in the
        // same second share a name, and the later one overwrites the earlier.
        Date now = new Date();
        StringBuilder sb = new StringBuilder();
        sb.append("time:").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(now)).append('\n');
        sb.append("versionName:").append(AppUtil.getAppVersionName()).append('\n');
        sb.append("versionCode:").append(AppUtil.getAppVersionCode()).append('\n');
        sb.append("model:").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android:").append(Build.VERSION.RELEASE).append(" sdk:").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("thread:").append(thread.getName()).append('\n');
        sb.append(stackTrace.toString());

        File dir = new File(Constants.PATH_LOGCAT_CRASH_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = "crash_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault()).format(now) + ".txt";
        // try-with-resources flushes and closes the file. Any IOException propagates to the catch
        // in uncaughtException.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            writer.write(sb.toString());
        }
    }
}
