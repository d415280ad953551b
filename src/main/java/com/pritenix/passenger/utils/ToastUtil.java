package com.pritenix.passenger.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.pritenix.passenger.application.MyApplication;

/**
 * Plain Android toasts on the application context. Only one toast is kept: a new one replaces the
 * one still showing. Calls from other threads are moved to the main thread. Nothing is shown in a
 * process where MyApplication has no context (the ProcessPhoenix restart process).
 */
public class ToastUtil {
    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private static Toast mToast;

    public static void warning(String msg) {
        show(msg, Toast.LENGTH_LONG, false);
    }

    public static void success(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void normal(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void toastTopShort(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void cancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                    mToast = null;
                }
            }
        });
    }

    private static void show(final String msg, final int duration, final boolean isTop) {
        LogUtil.i("toast:" + msg);
        if (MyApplication.getContext() == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (mToast != null) {
                    mToast.cancel();
                }
                mToast = Toast.makeText(MyApplication.getContext(), msg, duration);
                if (isTop) {
                    mToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, TransitionUtil.dip2px(80));
                }
                mToast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
