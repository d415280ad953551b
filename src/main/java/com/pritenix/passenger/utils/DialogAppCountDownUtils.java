/*
 * Shows one text dialog at a time with confirm and cancel buttons and, when enabled, a
 * once-per-second countdown that rewrites the cancel label and closes the dialog when it runs out.
 * Every creatDialog overload passes into the longest one. That one tears down any previous task
 * and dialog, builds the new dialog, wires the button clicks and schedules the timer. The timer
 * task runs off the UI path: it decrements a static counter and sends a message so the label is
 * changed in the handler callback. dismiss() releases the dialog, views, task, timer and context,
 * and the instance is a lazily created singleton.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DialogAppCountDownUtils {
    private Context mContext = null;
    private List<View> views = null;
    private TimerTask mTimerTask = null;
    private Timer mTimer = null;
    /**
     * Read only when a dialog is built, so setTimerTask must be called before creatDialog to show
     * a dialog without the countdown.
     */
    private boolean isTimerTask = true;
    /**
     * Static, so at most one dialog is tracked; building a new one dismisses whatever this field
     * still holds.
     */
    private static CustomDialog mDialog;
    private TextView tv_title,
            tv_content,
            tv_cancel,
            tv_sure;
    private static int TIME_COUNTDOWN = Constants.INTERACTION_TIMELY_COUNT;//倒计时间s
    /**
     * Remaining seconds, shared by the timer task, the handler and the countdown callback; reset
     * to TIME_COUNTDOWN at each dialog creation and again on expiry.
     */
    private static int timeCount = TIME_COUNTDOWN;
    /**
     * Resolved once when the singleton is constructed, so later resource changes are not picked
     * up.
     */
    private String ignore = MyApplication.getApplication().getString(R.string.ignore);

    private final int MSG_POST_UI = 10;
    /**
     * The task only sends MSG_POST_UI; this callback reads timeCount when the message is handled
     * and shows the ignore text followed by, for example, "(4s)".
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

    private static volatile DialogAppCountDownUtils instance;

    /**
     * Double-checked locking; the volatile field keeps a partly built instance from being seen by
     * another thread.
     */
    public static DialogAppCountDownUtils getInstance() {
        if (null == instance) {
            synchronized (DialogAppCountDownUtils.class) {
                if (null == instance) {
                    instance = new DialogAppCountDownUtils();
                }
            }
        }
        return instance;
    }




    /**
     * Defaults: layout button texts, no countdown callback, not cancelable, 1f by 1f size, centred
     * content, bottom bar shown.
     */
    public CustomDialog creatDialog(Context context, String title, String content
            , final OnDialogCallBack callBack) {
        return creatDialog(context,title, content,"","", callBack,null, false, false, 1f, 1f, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(final Context context, String title, final String content
            , final String btnStr, final OnDialogCallBack callBack) {
        return creatDialog(context,title, content,btnStr,"", callBack,null, false, false, 1f, 1f, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(Context context, String title, final String content
            , final String btnStr, final OnDialogCallBack callBack
            , OnCountDownCallBack countDownCallBack) {
        return creatDialog(context,title, content,btnStr,"", callBack,countDownCallBack, false, false, 1f, 1f, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(Context context,String title, String content, OnDialogCallBack callBack, float w, float h) {
        return creatDialog(context, title,content, "","", callBack,null, false, false, w, h, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(final Context context,String title, final String content, final String btnStr
            , String btnStrCancel, final OnDialogCallBack callBack, OnCountDownCallBack countDownCallBack, float w, float h) {
        return creatDialog(context,title, content,btnStr,btnStrCancel, callBack,countDownCallBack, false, false, w, h, Gravity.CENTER, true);
    }

    public CustomDialog creatDialog(final Context context, String title, String content, String btnStr,
                                    final String btnStrCancel
            , final OnDialogCallBack callBack, OnCountDownCallBack downCallBack
            , boolean isCancelable, boolean isCanceledOnTouchOutside
            , float w, float h, int gravity, boolean isShowBottom) {

        // Stops the old countdown first, so it cannot decrement the freshly reset counter or
        // dismiss the new dialog.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The getViews indexes used below follow this id array: title 0, close icon 1, content 2,
        // bottom bar 3, cancel 4, sure 5.
        mDialog = new CustomDialog(context, R.layout.dialog_text_layout
                , new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.linear_bottom
                , R.id.tv_cancel, R.id.tv_sure}, isCancelable, isCanceledOnTouchOutside, w, h);
        mDialog.show();

        mContext = context;
        // Restarts the count for this dialog from the value last given to setTimeDown, if any.
        timeCount = TIME_COUNTDOWN;
        views = mDialog.getViews();
        tv_title = (TextView) views.get(0);
        tv_title.setText(title);
        tv_content = (TextView) views.get(2);
        tv_content.setText(content);
        tv_content.setGravity(gravity);
        final LinearLayout linearBottom = (LinearLayout) views.get(3);
        if (isShowBottom) {
            linearBottom.setVisibility(View.VISIBLE);
        } else {
            linearBottom.setVisibility(View.GONE);
        }

        tv_cancel = (TextView) views.get(4);
        // An empty text keeps the layout's label; with the timer on, the first tick overwrites the
        // cancel label anyway.
        if (!TextUtils.isEmpty(btnStrCancel)) {
            tv_cancel.setText(btnStrCancel);
        }
        tv_sure = (TextView) views.get(5);
        if (!TextUtils.isEmpty(btnStr)) {
            tv_sure.setText(btnStr);
        }

        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {

            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {

                int id = view.getId();
                // The close icon and the cancel button both report false; the callback runs before
                // dismiss, while the dialog is still shown.
                if (id == R.id.iv_cancel || id == R.id.tv_cancel) {
                    if (callBack != null) {
                        callBack.onCallBack(false, dialog);
                    }
                    dismiss();
                } else if (id == R.id.tv_sure) {
                    if (callBack != null) {
                        callBack.onCallBack(true, dialog);
                    }
                    dismiss();
                }
            }
        });

        //定时器
        if (isTimerTask) {
            // dismiss() cancels and drops the Timer, and a cancelled java.util.Timer rejects new
            // tasks, so a new one is made whenever the field is null; a Timer left by a replaced
            // dialog is reused.
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. Starting from 5, the ticks give 4, 3, 2, 1, 0,
                    // then -1, which the callback also receives, and the dialog closes on the
                    // sixth tick, about six seconds in.
                    timeCount--;
                    mHandler.sendEmptyMessage(MSG_POST_UI);
                    if (downCallBack != null) {
                        downCallBack.onCountDownCallBack(timeCount, "倒计时");
                    }
                    // Only an exact -1 ends the countdown, so the starting value must be zero or
                    // more for this branch to be reached.
                    if (timeCount == -1) {
                        timeCount =TIME_COUNTDOWN;
                        dismiss();
                    }
                }
            };
            // First tick after one second, then one tick every second.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }

        return mDialog;
    }




    public boolean isTimerTask() {
        return isTimerTask;
    }

    public void setTimerTask(boolean timerTask) {
        isTimerTask = timerTask;
    }

    /**
     * Changes the default for all later dialogs and also the running count, so a dialog already
     * counting continues from the new value.
     */
    public void setTimeDown(int timeDown) {
        TIME_COUNTDOWN = timeDown;
        timeCount = timeDown;
    }

    /**
     * Synchronized because both the click handlers and the timer thread call it; afterwards the
     * next creatDialog starts with a new Timer.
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
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mContext != null) {
            mContext = null;
        }
    }

}
