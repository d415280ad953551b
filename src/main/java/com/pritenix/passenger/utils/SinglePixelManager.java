/*
 * Keeps one manager that starts SinglePixelActivity from the application context and later
 * finishes it. The running activity is handed in through setSingleActivity, and finishActivity
 * acts on that weak reference.
 */
package com.pritenix.passenger.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.pritenix.passenger.ui.activity.SinglePixelActivity;

import java.lang.ref.WeakReference;

/**
 * Screen-off keep-alive: starts a 1x1 pixel activity when the screen goes off and finishes it when
 * the user unlocks.
 */
public class SinglePixelManager {
    private static volatile SinglePixelManager instance;
    /**
     * Only the application context is kept, so the singleton does not hold on to whichever
     * activity or service first called getInstance.
     */
    private final Context mContext;
    /**
     * Weak, so a finished activity can be collected even if finishActivity is never called.
     */
    private WeakReference<Activity> mActivityRef;

    private SinglePixelManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static SinglePixelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SinglePixelManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed on later calls are
                    // ignored.
                    instance = new SinglePixelManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Called by SinglePixelActivity when it is created.
     */
    public void setSingleActivity(Activity activity) {
        mActivityRef = new WeakReference<>(activity);
    }

    public void startActivity() {
        LogUtil.i("startActivity SinglePixelActivity");
        Intent intent = new Intent(mContext, SinglePixelActivity.class);
        // Needed because mContext is not an activity; starting an activity from a non-activity
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public void finishActivity() {
        LogUtil.i("finishActivity SinglePixelActivity");
        if (mActivityRef != null) {
            Activity activity = mActivityRef.get();
            // Skips an activity already collected or finishing; the reference is cleared either
            // way, so a second call does nothing.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
            mActivityRef = null;
        }
    }
}
