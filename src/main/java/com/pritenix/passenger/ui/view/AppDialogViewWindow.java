/*
 * Shows a caller-supplied view as a centered system overlay window that dims what is behind it,
 * and can close it on its own after a countdown. The constructor builds the window layout
 * parameters once, sized from the display and the device-type flags in Constants. The countdown
 * overload of show starts a one-second TimerTask that decrements a shared counter, reports each
 * value to the callback, and calls cancelDialog once the counter passes zero. cancelDialog removes
 * the view, stops the timer, clears the context and then calls MyService.showNextDelayMsg.
 */
package com.pritenix.passenger.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.service.MyService;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class AppDialogViewWindow {

	/**
	 * Both counters are static, so every instance shares them; the countdown overload of show
	 * overwrites them, and cancelDialog resets timeCount from TIME_COUNTDOWN.
	 */
	private static int TIME_COUNTDOWN = 12;
	private static int timeCount = 12;// 倒数计时
	private Timer mTimer;
	private View mView;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams wmParams;
	private TimerTask mTimerTask;
	private Context mContext = null;

	public AppDialogViewWindow(Context context) {
		mContext = context;
		this.mTimerTask = null;
		this.mTimer = null;
		createWindowParams();
	}

	@SuppressLint("NewApi")
	private void createWindowParams() {
		wmParams = new WindowManager.LayoutParams();
		WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mWindowManager = manager;
		// From Android O onward, an app overlay must use TYPE_APPLICATION_OVERLAY; older releases
		// use TYPE_SYSTEM_ALERT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		}
		wmParams.format = 1;
		// 显示时背景变暗
		wmParams.flags = LayoutParams.FLAG_DIM_BEHIND;
		wmParams.gravity = Gravity.CENTER;
		// Immersive full-screen flags apply only when GONE_SYSTEM_BAR_UI is set on a device that
		// is neither a phone nor a mirror.
		if (Constants.GONE_SYSTEM_BAR_UI && !Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
			wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		wmParams.dimAmount = 0.3f;// 背景暗度
		DisplayMetrics outMetrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
		int widthPixels;
		if (!Constants.IS_SMART_MIRRORS) {
			widthPixels = outMetrics.widthPixels;
		} else {
			// On a mirror the width comes from a fixed constant, but the height below still comes
			// from the display.
			widthPixels = Constants.MIRRORS_WIDTH;
		}
		float widthScale, heightScale;
		if (Constants.IS_PHONE) {
			widthScale = (float) 0.90;
		} else if (!Constants.IS_SMART_MIRRORS) {
			widthScale = (float) 0.80;
		} else {
			widthScale = (float) 0.75;
		}
		// For example, a phone display of 1080x2340 gives 972 wide (1080*0.90) and 819 high
		// (2340*0.35).
		wmParams.width = (int) (widthPixels * widthScale);

		if (Constants.IS_PHONE) {
			heightScale = (float) 0.35;
		} else if (!Constants.IS_SMART_MIRRORS) {
			heightScale = (float) 0.70;
		} else {
			heightScale = (float) 0.80;
		}
		LogUtil.i("widthScale:" + widthScale + " heightScale:" + heightScale);
		wmParams.height = (int) (outMetrics.heightPixels * heightScale);
		LogUtil.i("widthPixels:" + wmParams.width + " heightPixels:" + wmParams.height);
	}

	/**
	 * 显示一个悬浮框, 视图为空或已经显示时不执行添加操作
	 * 
	 * @param view
	 *            悬浮框视图
	 * @return 返回传入的视图
	 */
	public View show(View view) {
		// isShown is false for a view that is not attached, so this check keeps the same view from
		// being added twice.
		if (view != null && !view.isShown()) {
			this.mView = view;
			mWindowManager.addView(view, wmParams);
		}
		return view;
	}

	/**
	 * 展示一个悬浮框, 视图为空或已经显示时不执行添加操作
	 * 
	 * @param view
	 *            悬浮框视图
	 * @param timeCountDown
	 *            倒计时时间,单位:秒, 当倒计时结束时, 自动取消
	 * @param callBack
	 *            给调用者提供实时倒计时回调
	 * @return 返回传入的视图
	 */
	public View show(View view, int timeCountDown, final OnCountDownCallBack callBack) {
		if (view != null && !view.isShown()) {
			this.mView = view;
			TIME_COUNTDOWN = timeCountDown;
			timeCount = timeCountDown;
			mWindowManager.addView(view, wmParams);
			// cancelDialog sets mTimer to null, so a show after a cancel gets a new Timer, because
			// a cancelled Timer cannot schedule again.
			if (mTimer == null) {
				mTimer = new Timer();
			}
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					synchronized (AppDialogViewWindow.this) {
						// A task left over from an earlier show, or one already cancelled, exits
						// here without touching the shared counter.
						if (mTimerTask != this) {
							return;
						}
						timeCount--;
						if (callBack != null) {
							callBack.onCountDownCallBack(timeCount, "倒计时");
						}
						// With timeCountDown 3, the callback gets 2, 1, 0 and then -1, and the
						// window closes on the fourth tick, about four seconds in.
						if (timeCount == -1) {
							timeCount = TIME_COUNTDOWN;
							cancelDialog();
						}
					}
				}
			};
			mTimer.schedule(mTimerTask, 1000, 1000);
		}
		return view;
	}

	public synchronized void cancelDialog() {
		timeCount = TIME_COUNTDOWN;
		if (mView.isShown()) {
			mWindowManager.removeView(mView);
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
		LogUtil.i("showNextDelayMsg");
		MyService.showNextDelayMsg();
	}
}
