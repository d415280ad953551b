package com.pritenix.passenger.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs through android.util.Log. After initHandlerThread (when Constants.IS_WRITE_SDCASD), every
 * line is also buffered and appended by a background thread to one file per day under
 * Constants.PATH_LOGCAT_DIR ("log_yyyy-MM-dd.txt"). While a log upload runs (setIsUpLoading) the
 * buffer is kept and written after it ends.
 */
public class LogUtil {
    private static final String TAG_DEF = "passenger";
    private static final int MAX_LOG_LENGTH = 4000;
    /**
     * Buffered text is written when it grows past this size, or on startWirteLogSdcard.
     */
    private static final int MAX_BUFFER_LENGTH = 8 * 1024;
    private static final int MSG_WRITE = 1;

    private static final StringBuilder logBuffer = new StringBuilder();
    private static HandlerThread handlerThread = null;
    private static Handler writeHandler = null;
    private static volatile boolean isUpLoading = false;

    public static void i(String msg) {
        i(getCallerTag(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
        addLog("I", tag, msg);
    }

    public static void d(String msg) {
        String tag = getCallerTag();
        Log.d(tag, msg);
        addLog("D", tag, msg);
    }

    public static void w(String msg) {
        w(getCallerTag(), msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
        addLog("W", tag, msg);
    }

    public static void e(String msg) {
        String tag = getCallerTag();
        Log.e(tag, msg);
        addLog("E", tag, msg);
    }

    /**
     * Logcat cuts lines near 4k; longer messages are logged in pieces.
     */
    public static void largeLog(String msg) {
        String tag = getCallerTag();
        if (msg == null) {
            msg = "null";
        }
        for (int i = 0; i < msg.length(); i += MAX_LOG_LENGTH) {
            Log.i(tag, msg.substring(i, Math.min(msg.length(), i + MAX_LOG_LENGTH)));
        }
        addLog("I", tag, msg);
    }

    /**
     * Starts the writer thread.
     */
    public static synchronized void initHandlerThread() {
        if (handlerThread != null) {
            return;
        }
        handlerThread = new HandlerThread("LogUtil_HandlerThread");
        handlerThread.start();
        writeHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_WRITE) {
                    writeBuffer();
                }
                return true;
            }
        });
    }

    /**
     * Writes what is left and ends the writer thread.
     */
    public static synchronized void stopHandlerThread() {
        if (handlerThread == null) {
            return;
        }
        writeBuffer();
        handlerThread.quitSafely();
        handlerThread = null;
        writeHandler = null;
    }

    /**
     * Asks the writer thread to append the buffered lines to today's file now.
     */
    public static synchronized void startWirteLogSdcard() {
        if (writeHandler != null && !writeHandler.hasMessages(MSG_WRITE)) {
            writeHandler.sendEmptyMessage(MSG_WRITE);
        }
    }

    /**
     * While true, nothing is written to the log files (the newest one is being uploaded).
     */
    public static void setIsUpLoading(boolean upLoading) {
        isUpLoading = upLoading;
        if (!upLoading) {
            startWirteLogSdcard();
        }
    }

    private static void addLog(String level, String tag, String msg) {
        if (!Constants.IS_WRITE_SDCASD || handlerThread == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
        boolean isFull;
        synchronized (logBuffer) {
            logBuffer.append(time).append(' ').append(level).append('/').append(tag).append(": ")
                    .append(msg).append('\n');
            isFull = logBuffer.length() >= MAX_BUFFER_LENGTH;
        }
        if (isFull) {
            startWirteLogSdcard();
        }
    }

    private static synchronized void writeBuffer() {
        if (isUpLoading) {
            return;
        }
        String text;
        synchronized (logBuffer) {
            if (logBuffer.length() == 0) {
                return;
            }
            text = logBuffer.toString();
            logBuffer.setLength(0);
        }
        File dir = new File(Constants.PATH_LOGCAT_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG_DEF, "mkdirs fail:" + dir);
            return;
        }
        String name = "log_" + new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + ".txt";
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name), true), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (Exception e) {
            Log.e(TAG_DEF, "write log fail", e);
        }
    }

    /**
     * Simple name of the class that called LogUtil.
     */
    private static String getCallerTag() {
        StackTraceElement[] elements = new Throwable().getStackTrace();
        for (StackTraceElement element : elements) {
            String className = element.getClassName();
            if (!className.equals(LogUtil.class.getName())) {
                int dot = className.lastIndexOf('.');
                String name = className.substring(dot + 1);
                int inner = name.indexOf('$');
                return inner > 0 ? name.substring(0, inner) : name;
            }
        }
        return TAG_DEF;
    }
}
