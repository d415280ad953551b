/*
 * Shows an order prompt as a system overlay window, centred on a dimmed screen, with an ignore
 * button and a confirm button that count down and stay disabled for the first second. The
 * constructor sets the window parameters and inflates the default layout. Callers then fill the
 * text through the setters, attach listeners and call show(). If the timer is on, show() starts a
 * one-second tick that lowers a shared counter, posts a redraw to the main-thread handler, reports
 * to the callback, and closes the window once the counter passes zero. The view, the counter, the
 * countdown length and the clickable flag are static, so every instance shares them.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.service.MyService;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮订单弹窗
 */
public class AppOrderDialogWindow {

    /**
     * Static, so a newer instance's setLayoutId replaces the view that every instance's show(),
     * isShow() and cancelDialog() act on.
     */
    private static View mView;
    private WindowManager mWindowManager;
    private LayoutParams wmParams;
    private TimerTask mTimerTask = null;
    private Timer mTimer = null;
    /**
     * Full countdown length in seconds; static, so setTimeDown on one instance changes it for all.
     */
    private static int TIME_COUNTDOWN = Constants.INTERACTION_APPOINTMENT_COUNT;
    /**
     * Seconds left, counted down by the timer thread and read by the main-thread handler;
     * cancelDialog and the final tick reset it to TIME_COUNTDOWN.
     */
    private static int timeCount = TIME_COUNTDOWN;
    /**
     * Becomes true on the first handled tick and is reset only when a new window is built, so it
     * reports whether any dialog has passed its first second.
     */
    public static boolean IS_CLICKABLE = false;
    private String ignore = MyApplication.getApplication().getString(R.string.ignore);
    private String iknow = MyApplication.getApplication().getString(R.string.iknow);
    private Context mContext = null;
    private boolean isTimerTask = true;

    private TextView tv_title;
    private LinearLayout ll_titleSecond;

    //抢单提示特殊用途------------
    private TextView tv_orderType;
    private TextView tv_distance;
    private TextView tv_meter;
    private TextView tv_address;
    private TextView tv_addressEnd;
    private TextView tv_content;
    //----------------------------

    private ImageView iv_cancel;
    private TextView tv_cancel;
    private TextView tv_sure;
    /**
     * When true, each tick also puts the seconds left on the confirm button, not only on the
     * ignore button.
     */
    private boolean isHandAndRefuse = false;
    private OnCountDownCallBack callBack = null;

    private final int MSG_POST_UI = 10;
    /**
     * Runs on the thread that created the instance, so the Timer thread changes views only through
     * MSG_POST_UI. Example with a 10 s countdown: the first tick leaves timeCount at 9, so the
     * label reads "(9s)", 10 - 9 = 1 passes the check below, and both buttons turn on.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        /**
         * @param msg A {@link Message Message} object
         * @return True if no further handling is desired
         */
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_POST_UI:
                    if (tv_cancel != null)
                        tv_cancel.setText(ignore + "(" + timeCount + "s)");
                    if (isHandAndRefuse) {
                        if (tv_sure != null)
                            tv_sure.setText(iknow + "(" + timeCount + "s)");
                    }

                    // The buttons unlock only after at least one second has passed, so a tap at
                    // the moment the window appears is ignored.
                    if (TIME_COUNTDOWN - timeCount >= 1) {
                        if (!IS_CLICKABLE) {
                            IS_CLICKABLE = true;
                        }
                        if (!tv_cancel.isEnabled())
                            tv_cancel.setEnabled(true);
                        if (!tv_sure.isEnabled())
                            tv_sure.setEnabled(true);
                    }
                    break;
            }
            // Returning false marks the message as not fully handled, which WeakHandler may use to
            // pass it on.
            return false;
        }
    });

    public AppOrderDialogWindow(Context context) {
        mContext = context;
        createTipsView();
    }

    /**
     * 建立浮动窗口悬浮框
     */
    private void createTipsView() {
        // Each new window starts unclickable until its first tick.
        IS_CLICKABLE = false;
        wmParams = new LayoutParams();
        mWindowManager = (WindowManager) MyApplication.getApplication().getSystemService(MyApplication.getApplication().WINDOW_SERVICE);
        // From Android O on, overlays over other apps must use TYPE_APPLICATION_OVERLAY, and the
        // older TYPE_SYSTEM_ALERT is refused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        // Only FLAG_DIM_BEHIND is set, so the window takes focus and touches, and dimAmount below
        // sets how dark the screen behind it gets.
        wmParams.flags = LayoutParams.FLAG_DIM_BEHIND;
        wmParams.gravity = Gravity.CENTER;
        if (Constants.GONE_SYSTEM_BAR_UI && !Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
            //SYSTEM_UI_FLAG_HIDE_NAVIGATION隐藏虚拟按键(导航栏)有些手机会用到
            //SYSTEM_UI_FLAG_IMMERSIVE_STICKY沉浸式全屏
            //SYSTEM_UI_FLAG_FULLSCREEN全屏
            wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        wmParams.dimAmount = 0.3f;// 色调亮度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        if (Constants.IS_SMART_MIRRORS)
            width = Constants.MIRRORS_WIDTH;
        // Phones get 90% of the screen width and other devices 75%, with smart mirrors measured
        // against MIRRORS_WIDTH. For example, a 1080 px wide phone gets 972 px.
        wmParams.width = (int) (width * (Constants.IS_PHONE ? 0.9f : Constants.IS_SMART_MIRRORS ? 0.75f : 0.75f));

        int height = displayMetrics.heightPixels;
        // Phones get half the screen height and all other devices 90%. For example, a 1920 px tall
        // phone gets 960 px.
        wmParams.height = (int) (height * (Constants.IS_PHONE ? 0.5f : Constants.IS_SMART_MIRRORS ? 0.9f : 0.9f));

        LogUtil.i("widthPixels:" + width + " heightPixels:" + height);
        setLayoutId(R.layout.dialog_text_address_layout);
    }

    /**
     * 这里可以用你的布局设置提示框
     */
    public View setLayoutId(int layoutId) {
        // Replaces the shared view and all widget fields, so any text and listeners set before
        // this call are lost. It needs mContext, which cancelDialog clears.
        mView = LayoutInflater.from(mContext).inflate(layoutId, null, false);

        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        ll_titleSecond = (LinearLayout) mView.findViewById(R.id.ll_titleSecond);
        tv_orderType = (TextView) mView.findViewById(R.id.tv_orderHint);
        tv_distance = (TextView) mView.findViewById(R.id.tv_distance);
        tv_meter = (TextView) mView.findViewById(R.id.tv_meter);
        tv_address = (TextView) mView.findViewById(R.id.tv_address);
        tv_addressEnd = (TextView) mView.findViewById(R.id.tv_addressEnd);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
        tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        tv_sure = (TextView) mView.findViewById(R.id.tv_sure);

        // The label has no "s" yet; the first tick rewrites it in the "(Ns)" form.
        tv_cancel.setText(ignore + "(" + timeCount + ")");
        tv_sure.setText(R.string.add);
        iv_cancel.setVisibility(View.GONE);
        tv_cancel.setEnabled(false);
        tv_sure.setEnabled(false);

        return mView;
    }

    public boolean isTimerTask() {
        return isTimerTask;
    }

    /**
     * 是否用定时器
     */
    public void setTimerTask(boolean isTimerTask) {
        this.isTimerTask = isTimerTask;
    }

    /**
     * 更新自动关闭时间
     */
    public void setTimeDown(int time) {
        // Takes effect only before show(), since it resets the shared counter that the running
        // task reads.
        TIME_COUNTDOWN = time;
        timeCount = TIME_COUNTDOWN;
    }

    public void setTitle(String title) {
        if (tv_title != null)
            tv_title.setText(title);
    }

    public void setOrderType(String content) {
        if (tv_orderType != null)
            tv_orderType.setText(content);
    }

    public void setDistance(String distance) {
        if (tv_distance != null)
            tv_distance.setText("距离" + distance);
    }

    public void setTitleSecondVisibility(boolean isShow) {
        if (ll_titleSecond != null) {
            if (isShow)
                ll_titleSecond.setVisibility(View.VISIBLE);
            else
                ll_titleSecond.setVisibility(View.GONE);
        }
    }

    public void setMeterVisibility(boolean isShow) {
        if (tv_meter != null) {
            if (isShow)
                tv_meter.setVisibility(View.VISIBLE);
            else
                tv_meter.setVisibility(View.GONE);
        }
    }

    public void setAddress(String content) {
        if (tv_address != null)
            tv_address.setText(content);
    }

    public void setAddressEnd(String msg) {
        if (tv_addressEnd != null)
            tv_addressEnd.setText(msg);
    }

    public void setContent(String content) {
        if (tv_content != null)
            tv_content.setText(content);
    }

    public void setTvsureText(String msg) {
        if (tv_sure != null)
            tv_sure.setText(msg);
    }

    public void setTvcancelText(String msg) {
        if (tv_cancel != null)
            tv_cancel.setText(msg);
    }

    public TextView getTvSure() {
        return tv_sure;
    }

    public TextView getTvCancel() {
        return tv_cancel;
    }

    public void setHandAndRefuse(boolean isHandAndRefuse) {
        this.isHandAndRefuse = isHandAndRefuse;
    }

    public boolean isHandAndRefuse() {
        return isHandAndRefuse;
    }

    public void setSureOnClickListener(View.OnClickListener listener) {
        if (tv_sure != null)
            tv_sure.setOnClickListener(listener);
    }

    public void setCancelOnClickListener(View.OnClickListener listener) {
        if (tv_cancel != null)
            tv_cancel.setOnClickListener(listener);
    }

    public void setTimeCountDownListener(OnCountDownCallBack listener) {
        this.callBack = listener;
    }

    public View show() {
        // The isShown() guard makes a second call while the window is attached do nothing, so no
        // second tick task is scheduled.
        if (mView != null && !mView.isShown()) {
            mWindowManager.addView(mView, wmParams);

            // With the timer off, the window stays until cancelDialog is called and the buttons
            // are never enabled by the handler.
            if (isTimerTask) {
                if (mTimer == null)
                    mTimer = new Timer();

                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread, so the view is not touched here; the handler
                        // redraws it.
                        timeCount--;
                        mHandler.sendEmptyMessage(MSG_POST_UI);

                        if (callBack != null)
                            callBack.onCountDownCallBack(timeCount, "倒计时");

                        // Reaching -1 means TIME_COUNTDOWN + 1 ticks have passed, so a 10 s
                        // countdown closes after about 11 seconds.
                        if (timeCount == -1) {
                            timeCount = TIME_COUNTDOWN;
                            cancelDialog();
                        }
                    }
                };

                // The first tick comes one second after the window appears, then one every second.
                mTimer.schedule(mTimerTask, 1000, 1000);
            }
        }
        return mView;
    }

    public static boolean isShow() {
        boolean isShow = false;
        // Tests only the visibility flag, not whether the view is attached, so it is true from
        // inflation until cancelDialog clears mView.
        if (mView != null && mView.getVisibility() == View.VISIBLE) {
            isShow = true;
            LogUtil.i("AppOrderDialogWindow isShow");
        }
        return isShow;
    }

    public void cancelDialog() {
        // Reset first so the next dialog starts from the full countdown even if removal fails
        // below.
        timeCount = TIME_COUNTDOWN;
        // Errors from removeView, for example when the view was never attached, are caught so that
        // the timer cleanup and the next message still run.
        try {
            if (mView != null) {
                mWindowManager.removeView(mView);
                mView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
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

        // After this, mView and mContext are null, so this instance cannot show again; a new
        // instance is needed.
        if (mContext != null)
            mContext = null;

        LogUtil.i("showNextDelayMsg order isShowGrabbedDialog:" + MyService.isShowGrabbedDialog());
        // Runs on every close, whether from a tap or from the timer, so the service can go on to
        // its next delayed message.
        MyService.showNextDelayMsg();
    }
}
