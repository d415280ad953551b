/*
 * Shows one shared text dialog with an optional self-closing countdown, through a single lazily
 * created instance. Every creatDialog overload forwards to the full version. It closes any earlier
 * dialog and its tick, builds the new one, wires the buttons, and can start a one-second Timer
 * tick. The tick counts down in the static timeCount, posts a message so the cancel button text is
 * redrawn through mHandler, and calls dismiss when the count passes zero. dismiss tears down the
 * dialog, the view list, the task and the Timer, so the next creatDialog starts from scratch.
 */
package com.pritenix.passenger.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 应用中共用的Dialog
 *
 */
public class DialogCountDownUtils {

    /**
     * Static, so only one countdown dialog exists at a time; creatDialog replaces it and dismiss
     * clears it.
     */
    private static CustomDialog mDialog = null;
    private Context mContext = null;
    private List<View> views = null;

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_sure;

    private TimerTask mTimerTask = null;
    private Timer mTimer = null;
    /**
     * The chained assignment gives both counters the value of Constants.INTERACTION_TIMELY_COUNT
     * when the class loads. TIME_COUNTDOWN has no initializer of its own, so it keeps that value.
     * timeCount is the live count that the tick lowers, and TIME_COUNTDOWN is the value it
     * restarts from.
     */
    private static int timeCount = TIME_COUNTDOWN = Constants.INTERACTION_TIMELY_COUNT; // 默认最大范围倒计时
    private static int TIME_COUNTDOWN;  //默认最大范围倒计时
    /**
     * Read only inside creatDialog, so a change affects the next dialog built, not one already
     * showing.
     */
    private boolean isTimerTask = true; // 是否需要超时计时 默认要

    /**
     * Resolved once from the application context when the singleton is built; it becomes the
     * prefix of the countdown text on the cancel button.
     */
    private String ignore = MyApplication.getApplication().getString(R.string.ignore);

    //是否开启定时器
    public boolean isTimerTask() {
        return isTimerTask;
    }

    public void setTimerTask(boolean timerTask) {
        isTimerTask = timerTask;
    }

    @SuppressLint("StaticFieldLeak")
    private static volatile DialogCountDownUtils instance;

    /**
     * Double-checked locking; the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static DialogCountDownUtils getInstance() {
        if (instance == null) {
            synchronized (DialogCountDownUtils.class) {
                if (instance == null) {
                    instance = new DialogCountDownUtils();
                }
            }
        }
        return instance;
    }

    public CustomDialog creatDialog(Context context, String title, String content, OnDialogCallBack onDialogCallBack) {
        // Defaults shared by the short overloads: empty button texts keep the layout's own labels,
        // the dialog is not cancelable by back or outside touch, it uses the full width and height
        // fractions, text is centered and the bottom bar is shown.
        return creatDialog(context, title, content, "", "", onDialogCallBack, null, false, false, 1, 1, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(Context context, String title, String content, String sureText, OnDialogCallBack onDialogCallBack) {
        return creatDialog(context, title, content, sureText, "", onDialogCallBack, null, false, false, 1, 1, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(Context context, String title, String content, String sureText, OnDialogCallBack onDialogCallBack, OnCountDownCallBack onCountDownCallBack) {
        return creatDialog(context, title, content, sureText, "", onDialogCallBack, onCountDownCallBack, false, false, 1, 1, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(Context context, String title, String content, OnDialogCallBack onDialogCallBack, float partW, float partH) {
        return creatDialog(context, title, content, "", "", onDialogCallBack, null, false, false, partW, partH, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(Context context, String title, String content, String sureText, String cancelText, OnDialogCallBack onDialogCallBack, OnCountDownCallBack onCountDownCallBack, float partW, float partH) {
        return creatDialog(context, title, content, sureText, cancelText, onDialogCallBack, onCountDownCallBack, false, false, partW, partH, Gravity.CENTER, true);
    }

    /**
     * Builds and shows the dialog first, then binds its text, listeners and countdown. partW and
     * partH are passed straight to CustomDialog as the size fractions.
     */
    public CustomDialog creatDialog(Context context, String title, String content, String sureText, String cancelText,
                                    final OnDialogCallBack callBack, OnCountDownCallBack countDownCallBack,
                                    boolean cancelable, boolean canceledOnTouchOutside, float partW, float partH, int gravity, boolean isShowBottomLayout) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Cancels the previous tick so that two tasks never lower the shared timeCount together;
        // mTimer itself is kept and reused.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        mDialog = new CustomDialog(context, R.layout.dialog_text_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.cl_bottom, R.id.tv_cancel, R.id.tv_sure},
                cancelable, canceledOnTouchOutside, partW, partH);
        mDialog.show();

        mContext = context;
        // Restarted for each dialog, so a new dialog always counts down from the full
        // TIME_COUNTDOWN.
        timeCount = TIME_COUNTDOWN;

        // Views are read by position in the id array passed above: 0 title, 2 content, 3 bottom
        // bar, 4 cancel, 5 sure. Index 1, the close icon, only matters for clicks.
        views = mDialog.getViews();
        tv_title = (TextView) views.get(0);
        tv_title.setText(title);
        tv_content = (TextView) views.get(2);
        tv_content.setText(content);
        tv_content.setGravity(gravity);
        ConstraintLayout ll_bottom = (ConstraintLayout) views.get(3);
        if (isShowBottomLayout) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
        tv_cancel = (TextView) views.get(4);
        // An empty or null text leaves the label from the layout in place.
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        tv_sure = (TextView) views.get(5);
        if (!TextUtils.isEmpty(sureText)) {
            tv_sure.setText(sureText);
        }

        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        // The callback runs before dismiss, so it receives the dialog while it is
                        // still open; both buttons then always close it.
                        if (callBack != null) {
                            callBack.onCallBack(false, dialog);
                        }
                        dismiss();
                        break;
                    case R.id.tv_sure:
                        if (callBack != null) {
                            callBack.onCallBack(true, dialog);
                        }
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        if (isTimerTask) {
            // After dismiss has nulled the Timer, a fresh one is created here; otherwise the
            // existing Timer takes the new task.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimerTask = new TimerTask() {
                // Runs on the Timer's own thread. The label change therefore goes through
                // mHandler, while countDownCallBack is called directly on this thread.
                public void run() {
                    timeCount--;
                    mHandler.sendEmptyMessage(MSG_POST_UI);

                    if (countDownCallBack != null) {
                        countDownCallBack.onCountDownCallBack(timeCount, "倒计时");
                    }

                    // With TIME_COUNTDOWN at 5, the ticks give 4, 3, 2, 1, 0 and then -1. On that
                    // sixth tick, about six seconds after showing, the count resets and the dialog
                    // closes. The callback also sees -1 before the close.
                    if (timeCount == -1) {
                        timeCount = TIME_COUNTDOWN;
                        dismiss();
                    }
                }
            };
            mTimer.schedule(mTimerTask, 1000L, 1000L);   //1秒后执行  1秒间隔时间执行一次
        }
        return mDialog;
    }

    private final int MSG_POST_UI = 10;

    /**
     * Rewrites the cancel label as the ignore text plus the current count in seconds, reading
     * timeCount when the message is handled. Returning false leaves the message unconsumed for the
     * handler's own handling.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POST_UI:
                    if (tv_cancel != null) {
                        tv_cancel.setText(ignore + "(" + timeCount + "s)");
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Synchronized because both the timer thread and the button listeners call it. Each step
     * checks for null, so repeated calls do nothing.
     */
    public synchronized void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (views != null) {
            views.clear();
            views = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            // Cancelling stops the Timer's thread and purge drops the cancelled tasks. Nulling the
            // field forces the next creatDialog to build a new Timer, since a cancelled Timer
            // cannot take new tasks.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }

    /**
     * 设置倒计时
     */
    public void setTimeDown(int timeDown) {
        // Both counters are static, so this changes the countdown for every later dialog.
        // creatDialog copies TIME_COUNTDOWN into timeCount again, so the value takes effect when
        // the next dialog is built.
        TIME_COUNTDOWN = timeDown;
        timeCount = timeDown;
    }
}
