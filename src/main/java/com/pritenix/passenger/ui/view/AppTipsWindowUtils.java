/*
 * Shows a short tip as a system overlay window at the top of the screen, through a single shared
 * instance that inflates its view once. showAppTip fills the title and content, adds the window
 * and schedules a one-shot Timer task that closes the tip after a fixed delay. Tapping the close
 * icon or the tip itself closes it early, and a tap on the tip also brings the app forward if it
 * is in the background. Every close cancels the timer and calls MyService.showNextDelayMsg.
 */
package com.pritenix.passenger.ui.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.service.MyService;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 全局提醒提示弹窗，单例模式
 */
public class AppTipsWindowUtils {

    private View mView;
    private Context mContext = null;
    private WindowManager mWindowManager;
    private LayoutParams wmParams;
    private TextView tv_title, tv_content;
    private ImageView iv_cancel;
    /**
     * Auto-close delay in milliseconds; for example, a count of 5 gives 5000 ms.
     */
    private final int TIME_COUNTDOWN = Constants.INTERACTION_TOPNOTIC_COUNT * 1000;
    private TimerTask mTimerTask = null;
    private Timer mTimer = null;

    /**
     * volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance.
     */
    private static volatile AppTipsWindowUtils mInstance = null;

    /**
     * 获取单例对象
     */
    public static AppTipsWindowUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (AppTipsWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new AppTipsWindowUtils(context);
                }
            }
        }
        return mInstance;
    }

    private AppTipsWindowUtils(Context context) {
        mContext = context;
        createTipsView();
    }

    /**
     * 建立浮动窗口悬浮框
     */
    private void createTipsView() {
        wmParams = new LayoutParams();
        mWindowManager = (WindowManager) MyApplication.getApplication().getSystemService(MyApplication.getApplication().WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = LayoutParams.FLAG_DIM_BEHIND;
        // Pinned to the top centre, unlike the centred order dialog.
        wmParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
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
        // 90% of the screen width, or of MIRRORS_WIDTH on smart mirrors.
        wmParams.width = (int) (width * 0.9);

        int height = displayMetrics.heightPixels;
        // Phones get 20% of the height, smart mirrors 40% and other devices 35%. For example, a
        // 1920 px tall phone gets 384 px.
        wmParams.height = (int) (height * (Constants.IS_PHONE ? 0.2f : !Constants.IS_SMART_MIRRORS ? 0.35f : 0.4f));

        LogUtil.i("widthPixels:" + width + " heightPixels:" + height);

        // Inflated once here and reused for every tip, so clearing mContext in closeTip does not
        // stop later tips.
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_hint_layout, null, false);

        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTip();
            }
        });
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeTip();

                LogUtil.i("isAppInForeground:" + AppUtil.isAppInForeground());
                // The tap opens the app only when it is in the background, so a tap while it is in
                // front just closes the tip.
                if (!AppUtil.isAppInForeground()) {
                    AppUtil.launchApp();
                }
            }
        });
    }

    public View showAppTip(String title, String content) {
        // If a tip is already attached, the new title and content are dropped and the old timer
        // keeps running.
        if (mView != null && !mView.isShown()) {
            tv_title.setText(title);
            tv_content.setText(content);

            mWindowManager.addView(mView, wmParams);

            if (mTimer == null)
                mTimer = new Timer();

            // A one-shot task that closes the tip after TIME_COUNTDOWN ms. It fires on the Timer
            // thread and hands the close to the main thread, which added the view.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            closeTip();
                        }
                    });
                }
            };

            mTimer.schedule(mTimerTask, TIME_COUNTDOWN);
        }
        return mView;
    }

    private void closeTip() {
        // Skips removal when the window is already gone, for example when a tap and the timeout
        // both close it; the rest still runs.
        if (mView.isShown()) {
            mWindowManager.removeView(mView);
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        // Cancelling the Timer ends its thread; showAppTip creates a new one next time because the
        // field is null.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }

        if (mContext != null)
            mContext = null;

        LogUtil.i("showNextDelayMsg");
        // Called on every close, even when the view was already removed.
        MyService.showNextDelayMsg();
    }
}
