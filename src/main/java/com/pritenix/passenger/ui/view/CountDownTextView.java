/*
 * Drives a CountDownTimer that rewrites the text once a second and restores mNormalText when it
 * ends. mEndTime records the absolute end of the running countdown; with keeping on,
 * onDetachedFromWindow turns it into a remaining time for SPManager, and startCountDown and
 * getLoastCountTime read SHARED_PREFERENCES_FIELD_TIMESTAMP back as an end time minus the current
 * time.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;

import java.util.Locale;

/**
 * Countdown label: counts down in seconds, showing countDownText prefix + time + suffix, then
 * the normal text. With setCloseKeepCountDown(true) the remaining time is saved when the view
 * leaves its window (SPManager's CountDownTextView file), the next startCountDown resumes it and
 * getLoastCountTime() reads it.
 */
public class CountDownTextView extends AppCompatTextView {
    private static final String TAG = "CountDownTextView";
    private static final long INTERVAL = 1000L;
    /**
     * Format of the last kept countdown, used by getLoastCountTime().
     */
    private static boolean sKeepShowFormatTime = false;

    private String mNormalText = "";
    private String mCountDownPrefix = "";
    private String mCountDownSuffix = "";
    private boolean mShowFormatTime = false;
    private boolean mCloseKeepCountDown = false;
    /**
     * Absolute end time in milliseconds of the current countdown, 0 once it has finished.
     */
    private long mEndTime = 0;
    private CountDownTimer mCountDownTimer;
    private OnCountDownTickListener mOnCountDownTickListener;
    private OnCountDownFinishListener mOnCountDownFinishListener;

    public interface OnCountDownTickListener {
        void onTick(long millisUntilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Remaining time of the countdown kept after its screen closed, "" when there is none.
     */
    public static String getLoastCountTime() {
        SharedPreferences sp = MyApplication.getApplication().getSharedPreferences(SPManager.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
        // A missing key reads 0, so the difference is negative and "" is returned.
        long remain = sp.getLong(SPManager.SHARED_PREFERENCES_FIELD_TIMESTAMP, 0) - System.currentTimeMillis();
        if (remain <= 0) {
            return "";
        }
        return formatTime(remain, sKeepShowFormatTime);
    }

    private static String formatTime(long millis, boolean showFormatTime) {
        // Adding 999 rounds up to whole seconds: 61500 ms gives 62 s, shown as 01:02 or 62, and 1
        // ms still shows 1.
        long seconds = (millis + 999) / 1000;
        if (showFormatTime) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        }
        return String.valueOf(seconds);
    }

    public void setNormalText(String normalText) {
        mNormalText = normalText;
        // While a timer runs the new text is only stored; onFinish shows it.
        if (mCountDownTimer == null) {
            setText(normalText);
        }
    }

    public void setCountDownText(String prefix, String suffix) {
        mCountDownPrefix = prefix;
        mCountDownSuffix = suffix;
    }

    public void setShowFormatTime(boolean showFormatTime) {
        mShowFormatTime = showFormatTime;
    }

    public void setCloseKeepCountDown(boolean closeKeepCountDown) {
        mCloseKeepCountDown = closeKeepCountDown;
    }

    public void setOnCountDownTickListener(OnCountDownTickListener listener) {
        mOnCountDownTickListener = listener;
    }

    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mOnCountDownFinishListener = listener;
    }

    /**
     * Starts counting down from time seconds, or resumes the kept countdown when one remains and
     * keeping is on; zero restarts at zero.
     */
    public void startCountDown(long time) {
        long millis = time * 1000;
        // A zero or negative time skips the resume check, so a kept countdown is not resumed then.
        if (mCloseKeepCountDown && millis > 0) {
            SharedPreferences sp = getContext().getSharedPreferences(SPManager.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
            long remain = sp.getLong(SPManager.SHARED_PREFERENCES_FIELD_TIMESTAMP, 0) - System.currentTimeMillis();
            if (remain > 0) {
                LogUtil.i(TAG, "resume kept countdown:" + remain);
                // The saved remainder replaces the requested time, whether longer or shorter:
                // asking for 60 s with 20 s kept counts 20 s.
                millis = remain;
            }
        }
        // Cancelling first keeps a single timer per view; two timers would both write the text.
        cancelCountDown();
        mEndTime = System.currentTimeMillis() + millis;
        mCountDownTimer = new CountDownTimer(millis, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mOnCountDownTickListener != null) {
                    mOnCountDownTickListener.onTick(millisUntilFinished);
                }
                // The listener runs before the text changes, with the raw milliseconds left.
                setText(mCountDownPrefix + formatTime(millisUntilFinished, mShowFormatTime) + mCountDownSuffix);
            }

            @Override
            public void onFinish() {
                // Clearing these lets setNormalText show text at once again and stops a finished
                // countdown from being saved on detach.
                mCountDownTimer = null;
                mEndTime = 0;
                setText(mNormalText);
                if (mOnCountDownFinishListener != null) {
                    mOnCountDownFinishListener.onFinish();
                }
            }
        }.start();
    }

    /**
     * Stops this view's timer. A kept countdown still counts and is saved when the view leaves its
     * window.
     */
    public void cancelCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        long remain = mEndTime - System.currentTimeMillis();
        // Remaining time is taken from mEndTime, e.g. 45 s left when the screen closes are saved
        // for the next startCountDown.
        if (mCloseKeepCountDown && remain > 0) {
            LogUtil.i(TAG, "keep countdown:" + remain);
            sKeepShowFormatTime = mShowFormatTime;
            SPManager.getInstance().setLastCountTimestamp(remain, INTERVAL, true);
        }
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}
