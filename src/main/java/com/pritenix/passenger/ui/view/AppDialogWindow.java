/*
 * Builds an overlay dialog, centered and dimming what is behind it, from an inflated layout and
 * can dismiss it after a countdown shown on its cancel label. The constructor computes the window
 * parameters and inflates the default layout. The setters then fill in text, visibility and click
 * listeners on the views found by setLayoutId. show(String) sets the content, adds the window and,
 * unless isTimerTask is false, starts a one-second Timer. Each Timer tick is posted to mHandler,
 * which decrements timeCount, refreshes the label, notifies the callback, and at -1 calls
 * cancelDialog. cancelDialog then removes the window, stops the timer and calls
 * MyService.showNextDelayMsg.
 */
package com.pritenix.passenger.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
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
 * Overlay dialog inflated from R.layout.dialog_text_layout by default. Its cancel label shows the
 * remaining seconds. Each instance keeps its own countdown values.
 */
public class AppDialogWindow {
	/**
	 * TIME_COUNTDOWN is the value timeCount is reset to after each dismissal; setTimeDown changes
	 * both.
	 */
	private int TIME_COUNTDOWN = Constants.INTERACTION_JOIN_EXIT_COUNT;
	private int timeCount = TIME_COUNTDOWN;// 倒数计时
	private View mView;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams wmParams;
	private Context mContext = null;
	private ImageView iv_cancel;
	private TextView tv_title, tv_content, tv_orderType, tv_distance, tv_meter,
			tv_cancel, tv_sure;
	private LinearLayout ll_titleSecond;

	/**
	 * When true, the cancel label shows the count as mm:ss or hh:mm:ss through generateTime
	 * instead of "Ns".
	 */
	private boolean isTimeFatmet = false;
	private TimerTask mTimerTask;
	private Timer mTimer;
	/**
	 * ignore is the cancel-label prefix that every tick rebuilds; setTvcancelText replaces it.
	 */
	private String ignore = MyApplication.getApplication().getString(R.string.ignore);
	/**
	 * isShow is set by show and cleared by cancelDialog; the handler ignores ticks while it is
	 * false, so ticks still queued after a dismissal do nothing.
	 */
	private boolean isShow = false;
	/**
	 * When false, show adds the window without starting a countdown, and the dialog stays until
	 * cancelDialog is called.
	 */
	private boolean isTimerTask = true;
	private OnCountDownCallBack callBack = null;

	public AppDialogWindow(Context context) {
		mContext = context;
		this.mTimerTask = null;
		this.mTimer = null;
		createWindowParams();
	}

	@SuppressLint("NewApi")
	private void createWindowParams() {
		wmParams = new WindowManager.LayoutParams();
		// The window manager is taken from the application context, while layouts are inflated
		// with the context passed to the constructor.
		WindowManager manager = (WindowManager) MyApplication.getApplication()
				.getSystemService(MyApplication.getApplication().WINDOW_SERVICE);
		mWindowManager = manager;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else {
			wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		}
		wmParams.format = 1;
		// 显示时背景变暗
		wmParams.flags = LayoutParams.FLAG_DIM_BEHIND;
		wmParams.gravity = Gravity.CENTER;
		if (Constants.GONE_SYSTEM_BAR_UI && !Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
			wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
		}
		wmParams.dimAmount = 0.3f;// 背景暗度

		DisplayMetrics outMetrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
		int widthPixels;
		if (!Constants.IS_SMART_MIRRORS) {
			widthPixels = outMetrics.widthPixels;
		} else {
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
		wmParams.width = (int) (widthPixels * widthScale);

		if (Constants.IS_PHONE) {
			heightScale = (float) 0.35;
		} else if (!Constants.IS_SMART_MIRRORS) {
			heightScale = (float) 0.70;
		} else {
			heightScale = (float) 0.80;
		}
		wmParams.height = (int) (outMetrics.heightPixels * heightScale);
		LogUtil.i("widthPixels:" + widthPixels + " heightPixels:"
				+ outMetrics.heightPixels);
		// The default layout is inflated during construction, so the setters work right away; a
		// later setLayoutId replaces every view reference and drops text or listeners already set.
		setLayoutId(R.layout.dialog_text_layout);
	}

	/**
	 * 设置悬浮框宽高占屏幕的比例, 两者都传0时使用默认比例
	 * 
	 * @param widthScale
	 *            宽度比例
	 * @param heightScale
	 *            高度比例
	 */
	public void setWidthheightScale(float widthScale, float heightScale) {
		// Size changes only reach the window when show adds it, so this must be called before show
		// to take effect.
		DisplayMetrics outMetrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
		int widthPixels;
		if (!Constants.IS_SMART_MIRRORS) {
			widthPixels = outMetrics.widthPixels;
		} else {
			widthPixels = Constants.MIRRORS_WIDTH;
		}
		// Defaults apply only when both scales are 0. If only one is 0, the else branch sets that
		// dimension to 0 pixels.
		if (widthScale == 0 && heightScale == 0) {
			// Default example on a 1080x2340 phone: 972 wide (1080*0.9) and 1053 high (2340*0.45).
			wmParams.width = (int) (widthPixels * 0.9f);
			if (Constants.IS_PHONE) {
				heightScale = (float) 0.45;
			} else {
				heightScale = (float) 0.9;
			}
			wmParams.height = (int) (outMetrics.heightPixels * heightScale);
			LogUtil.i("widthPixels:" + wmParams.width + " heightPixels:"
					+ wmParams.height);
		} else {
			wmParams.width = (int) (widthPixels * widthScale);
			wmParams.height = (int) (outMetrics.heightPixels * heightScale);
		}
	}

	/***
	 * 设置布局并查找其中的控件
	 * 
	 * @param layoutId
	 *            布局id
	 * @return 加载后的视图
	 */
	public View setLayoutId(int layoutId) {
		mView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
		tv_title = (TextView) mView.findViewById(R.id.tv_title);
		ll_titleSecond = (LinearLayout) mView.findViewById(R.id.ll_titleSecond);
		tv_orderType = (TextView) mView.findViewById(R.id.tv_orderHint);
		tv_distance = (TextView) mView.findViewById(R.id.tv_distance);
		tv_meter = (TextView) mView.findViewById(R.id.tv_meter);
		tv_content = (TextView) mView.findViewById(R.id.tv_content);
		iv_cancel = (ImageView) mView.findViewById(R.id.iv_cancel);
		// The image close button is always hidden, so dismissal goes through tv_cancel, tv_sure or
		// the countdown.
		iv_cancel.setVisibility(View.GONE);
		tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
		// The label uses the current timeCount, so call setTimeDown before setLayoutId for
		// the number to match.
		tv_cancel.setText(ignore + "(" + timeCount + "s)");
		tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
		return mView;
	}

	public boolean isTimerTask() {
		return isTimerTask;
	}

	public void setTimerTask(boolean isTimerTask) {
		this.isTimerTask = isTimerTask;
	}

	public void setTimeDown(int timeCountDown) {
		// This sets both the reset value and the current count, including a countdown already
		// running.
		TIME_COUNTDOWN = timeCountDown;
		timeCount = timeCountDown;
	}

	public void setTitle(String title) {
		if (tv_title != null) {
			tv_title.setText(title);
		}
	}

	public void setOrderType(String orderType) {
		if (tv_orderType != null) {
			tv_orderType.setText(orderType);
		}
	}

	public void setDistance(String distance) {
		if (tv_distance != null) {
			tv_distance.setText("距离" + distance);
		}
	}

	public void setTitleSecondVisibility(boolean visibility) {
		if (ll_titleSecond != null) {
			if (visibility) {
				ll_titleSecond.setVisibility(View.VISIBLE);
			} else {
				ll_titleSecond.setVisibility(View.GONE);
			}
		}
	}

	public void setMeterVisibility(boolean visibility) {
		if (tv_meter != null) {
			if (visibility) {
				tv_meter.setVisibility(View.VISIBLE);
			} else {
				tv_meter.setVisibility(View.GONE);
			}
		}
	}

	public void setContent(String content) {
		if (tv_content != null) {
			tv_content.setText(content);
		}
	}

	public void setTvContentGravity(int gravity) {
		if (tv_content != null) {
			tv_content.setGravity(gravity);
		}
	}

	public void setTvsureText(String text) {
		if (tv_sure != null) {
			tv_sure.setText(text);
		}
	}

	public void setTvcancelText(String text) {
		// The label shows text without a count until the next tick rebuilds it from the new
		// prefix.
		ignore = text;
		if (tv_cancel != null) {
			tv_cancel.setText(text);
		}
	}

	public TextView getTvCancel() {
		return tv_cancel;
	}

	public TextView getTvSure() {
		return tv_sure;
	}

	public void setSureOnClickListener(View.OnClickListener onClickListener) {
		if (tv_sure != null) {
			tv_sure.setOnClickListener(onClickListener);
		}
	}

	public void setCancelOnClickListener(View.OnClickListener onClickListener) {
		if (tv_cancel != null) {
			tv_cancel.setOnClickListener(onClickListener);
		}
	}

	public void setTimeCountDownListener(OnCountDownCallBack callBack) {
		this.callBack = callBack;
	}

	/**
	 * 显示一个悬浮框, 视图为空或已经显示时不执行添加操作
	 * 
	 * @param contextString
	 *            内容
	 * @return 返回当前悬浮框的视图
	 */
	public View show(String contextString) {
		if (mView != null && !mView.isShown()) {
			// tv_content comes from setLayoutId; a layout without R.id.tv_content leaves it null.
			tv_content.setText(contextString);
			mWindowManager.addView(mView, wmParams);
			this.isShow = true;
			if (isTimerTask) {
				// cancelDialog sets mTimer to null, so showing again after a dismissal creates a
				// new Timer; a cancelled Timer cannot schedule tasks again.
				if (mTimer == null) {
					mTimer = new Timer();
				}
				mTimerTask = new TimerTask() {
					@Override
					public void run() {
						// The tick is handled through the handler instead of on the Timer
						// thread.
						mHandler.sendEmptyMessage(MSG_POST_UI);
					}
				};
				mTimer.schedule(mTimerTask, 1000, 1000);
			}
		}
		return mView;
	}

	private final int MSG_POST_UI = 10;
	WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// With a count of 10 and plain format, ticks show "(9s)" through "(0s)" and then
			// "(-1s)"; at -1 the count is reset and the dialog is dismissed, about eleven seconds
			// after show.
			if (msg.what == MSG_POST_UI && isShow) {
				timeCount--;
				if (tv_cancel != null) {
					tv_cancel.setText(ignore + "(" + (isTimeFatmet() ? generateTime(timeCount) : timeCount +"s") + ")");
				}
				if (callBack != null) {
					callBack.onCountDownCallBack(timeCount, "倒计时");
				}
				if (timeCount == -1) {
					timeCount = TIME_COUNTDOWN;
					cancelDialog();
				}
			}
			return false;
		}
	});

	/**
	 * time is taken as whole seconds. For example, 75 gives "01:15", 3725 gives "01:02:05", and 5
	 * gives "00:05".
	 */
	public static String generateTime(long time) {
		int totalSeconds = (int) time;
		final int SECONDS = totalSeconds % 60;
		final int MINUTES = totalSeconds / 60 % 60;
		final int HOURS = totalSeconds / 3600;
		String strTime;
		if (HOURS > 0) {
			strTime = String.format("%02d:%02d:%02d", HOURS, MINUTES, SECONDS);
		} else if(MINUTES > 0){
			strTime = String.format("%02d:%02d", MINUTES, SECONDS);
		}else{
			strTime = String.format("%02d:%02d", MINUTES, SECONDS);
		}
		return strTime;
	}

	public boolean isShow() {
		return isShow;
	}

	public boolean isTimeFatmet() {
		return isTimeFatmet;
	}

	public void setTimeFatmet(boolean isTimeFatmet) {
		this.isTimeFatmet = isTimeFatmet;
	}

	public void cancelDialog() {
		// Resetting here lets the next show start from the full count, whether the dismissal came
		// from the countdown or from a caller.
		timeCount = TIME_COUNTDOWN;
		// removeView is only called while the view is attached, so a repeat call does not try to
		// remove it twice.
		if (mView.isShown()) {
			mWindowManager.removeView(mView);
		}
		this.isShow = false;
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}

		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}

		// After this, mContext is null, so a later setLayoutId on this instance has no context to
		// inflate with.
		if (mContext != null) {
			mContext = null;
		}
		LogUtil.i("showNextDelayMsg");
		MyService.showNextDelayMsg();
	}
}
