/*
 * Lets the user pick a night-mode setting and keeps it in a NightModeBean that initView reads from
 * SPManager. On a phone (Constants.IS_PHONE) the screen shows a follow-system switch and a
 * normal/night radio pair. On other devices it shows a global night switch and a timed switch with
 * start and end times. Switch and picker events write into the in-memory bean, while the fields
 * ending in Cache keep the values first loaded so later steps can tell what changed. The title
 * bar's right button either compares and confirms (phone) or confirms directly (device), then
 * saves the bean and restarts the app. On a device, going back posts a delayed message that
 * re-arms the night alarms when the times differ from the cached ones.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnMsgCallBack;
import com.pritenix.passenger.receiver.AlarmManagerUtils;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.NumberPickerView;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能模块说明: 夜间模式
 */
public class NightModeActivity extends BaseTitleActivity {
    private static final String TAG = "NightModeActivity";

    @BindView(R.id.cl_followSystem)
    ConstraintLayout cl_followSystem;
    @BindView(R.id.sw_followSystem)
    SwitchCompat sw_followSystem;
    @BindView(R.id.ll_modeHand)
    LinearLayout ll_modeHand;
    @BindView(R.id.rb_modeNormal)
    RadioButton rb_modeNormal;
    @BindView(R.id.rb_modeNight)
    RadioButton rb_modeNight;

    @BindView(R.id.rg_nightMode)
    RadioGroup rg_nightMode;
    @BindView(R.id.sw_nightMode)
    SwitchCompat sw_nightMode;
    @BindView(R.id.sw_custom)
    SwitchCompat sw_custom;
    @BindView(R.id.ll_times)
    LinearLayout ll_times;
    @BindView(R.id.tv_timeStart)
    TextView tv_timeStart;
    @BindView(R.id.tv_timeEnd)
    TextView tv_timeEnd;
    @BindView(R.id.tv_timeTomorrow)
    TextView tv_timeTomorrow;

    /**
     * Working copy of the stored setting, taken from SPManager in initView; it stays null if
     * SPManager returned none, and every handler that touches it checks for null first.
     */
    private NightModeBean nightModeBean = null;
    /**
     * Start and end times as first loaded, in the same text form the bean holds; MSG_BACK_ALARMS
     * compares them with the bean's current times to decide whether alarms must be set again.
     */
    private String timeStartCache = "";
    private String timeEndCache = "";
    /**
     * Phone-side originals of followSystem and nightMode; setPhoneHitReboot compares them with the
     * edited bean to decide whether a restart prompt is needed. Only isFollowSystemCache is
     * carried through onSaveInstanceState.
     */
    private boolean isFollowSystemCache = false;
    private boolean isNightModeCache = false;
    /**
     * Two-digit labels filled by initData, hours "00"–"23" and minutes "00"–"59"; showTimeSelected
     * uses them both as picker labels and, through indexOf, to find the picker position for a
     * given time.
     */
    private List<String> hourList = new ArrayList<>();
    private List<String> minuteList = new ArrayList<>();
    /**
     * The picker dialog currently shown, if any; showTimeSelected replaces it and onDestroy
     * dismisses it.
     */
    private CustomDialog mDialog = null;
    private final int MSG_BACK_ALARMS = 1;//返回设置定时广播闹钟
    private final int MSG_SET_PHONE_REBOOT = 2;//设置手机重启
    /**
     * Handles the two message kinds posted by this activity; handleMessage returns false in every
     * case.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_BACK_ALARMS:
                    if (nightModeBean != null) {
                        LogUtil.i("timeStartCache:" + timeStartCache + " TimeStart:" + nightModeBean.getTimeStart());
                        LogUtil.i("timeEndCache:" + timeEndCache + " TimeEnd:" + nightModeBean.getTimeEnd());
                        // The test groups as written: a start-time change counts only in custom
                        // mode, while an end-time change counts in any mode. For example, with
                        // cached end "06:00" and bean end "07:00", the alarms are reset even when
                        // custom mode is off.
                        if ((nightModeBean.isCustomMode() && !timeStartCache.equals(nightModeBean.getTimeStart())) ||
                                !timeEndCache.equals(nightModeBean.getTimeEnd())) {
                            // The old alarms are cancelled before the service is asked to schedule
                            // them again, and the service call is skipped when AppCache holds no
                            // service.
                            AlarmManagerUtils.getInstance().cancel();
                            LogUtil.i("setPoolNightAlarms");
                            if (AppCache.getInstance().getService() != null) {
                                AppCache.getInstance().getService().setPoolNightAlarms();
                            }
                        }
                    }
                    break;
                case MSG_SET_PHONE_REBOOT:
                    setPhoneHitReboot();
                    break;
            }
            return false;
        }
    });

    @Override
    public int setLayoutId() {
        return R.layout.activity_night_mode;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_night_mode));
            titleBar.setRightTitle(getString(R.string.ok));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View view) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View view) {
                    LogUtil.i("onRightClick");
                    //1.根据手机还是设备去数据保存
                    if (Constants.IS_PHONE) {
                        // On a phone the work is routed through the handler to setPhoneHitReboot,
                        // which first copies the switch and radio state into the bean and shows
                        // the prompt only if something changed.
                        mHandler.sendEmptyMessage(MSG_SET_PHONE_REBOOT);
                    } else {
                        // On a device the prompt always appears, without comparing to the caches,
                        // because the bean was already updated live by the switch and time-picker
                        // handlers.
                        DialogUtils.getInstance().creatDialog(getContext(), "重启提示", "新的设置需要重启应用才能生效", new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isSure, CustomDialog alertDialog) {
                                LogUtil.i("重启提示 设备 restartAPP isSure:" + isSure);
                                if (isSure) {
                                    /**
                                     * 保存数据重启应用
                                     */
                                    SPManager.getInstance().setNightModeBean(nightModeBean);
                                    mHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppUtil.restartAPP();
                                        }
                                    }, 1000);
                                }
                                DialogUtils.getInstance().dismiss();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.i("onBackPressed");
        if (!Constants.IS_PHONE) {
            mHandler.sendEmptyMessageDelayed(MSG_BACK_ALARMS, 1 * 1000);
        }
        ActManager.getInstance().finishActivity(getActivity());
    }

    @Override
    protected void initData() {
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i);
            } else {
                hourList.add(String.valueOf(i));
            }
        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minuteList.add("0" + i);
            } else {
                minuteList.add(String.valueOf(i));
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.i("onRestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        timeStartCache = savedInstanceState.getString("timeStartCache");
        timeEndCache = savedInstanceState.getString("timeEndCache");
        isFollowSystemCache = savedInstanceState.getBoolean("isFollowSystemCache", false);
        LogUtil.i("timeStartCache:" + timeStartCache + " timeEndCache:" + timeEndCache + " isFollowSystemCache:" + isFollowSystemCache);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If SPManager returns null, nothing is shown or checked, but the listeners below are
        // still attached; their handlers then return early on the null bean.
        nightModeBean = SPManager.getInstance().getNightModeBean();
        if (nightModeBean != null) {
            LogUtil.i("nightModeBean:" + nightModeBean.toJson());
            //手机和设备界面区别
            if (Constants.IS_PHONE) {
                /**
                 *  手机
                 */
                cl_followSystem.setVisibility(View.VISIBLE);
                sw_nightMode.setVisibility(View.GONE);
                sw_custom.setVisibility(View.GONE);
                ll_times.setVisibility(View.GONE);

                // isNightModeCache is taken before the branch, so it holds the stored value even
                // when follow-system hides the manual choice.
                sw_followSystem.setChecked(nightModeBean.isFollowSystem());
                isFollowSystemCache = nightModeBean.isFollowSystem();
                isNightModeCache = nightModeBean.isNightMode();
                // When following the system, the manual choice is hidden.
                if (nightModeBean.isFollowSystem()) {
                    ll_modeHand.setVisibility(View.GONE);
                } else {
                    ll_modeHand.setVisibility(View.VISIBLE);
                    isNightModeCache = nightModeBean.isNightMode();
                    if (!nightModeBean.isNightMode()) {
                        rb_modeNormal.setChecked(true);
                    } else {
                        rb_modeNight.setChecked(true);
                    }
                }
            } else {
                /**
                 *  设备
                 */
                cl_followSystem.setVisibility(View.GONE);
                ll_modeHand.setVisibility(View.GONE);
                sw_nightMode.setVisibility(View.VISIBLE);
                sw_custom.setVisibility(View.VISIBLE);
                ll_times.setVisibility(View.VISIBLE);
                //初次点击取缓存用
                if (TextUtils.isEmpty(timeStartCache)) {
                    timeStartCache = nightModeBean.getTimeStart();
                }
                if (TextUtils.isEmpty(timeEndCache)) {
                    timeEndCache = nightModeBean.getTimeEnd();
                }
                // Night mode is checked first, so if the stored bean has both flags set, it shows
                // as plain night mode with the timed switch off and the times hidden.
                if (nightModeBean.isNightMode()) {
                    sw_nightMode.setChecked(nightModeBean.isNightMode());
                    sw_custom.setChecked(false);
                    ll_times.setVisibility(View.GONE);
                } else if (nightModeBean.isCustomMode()) {
                    sw_custom.setChecked(true);
                    ll_times.setVisibility(View.VISIBLE);
                    tv_timeStart.setText(nightModeBean.getTimeStart());
                    tv_timeEnd.setText(nightModeBean.getTimeEnd());
                    showTimeTomorrowView(nightModeBean.getTimeStart(), nightModeBean.getTimeEnd());
                } else {
                    sw_custom.setChecked(false);
                    ll_times.setVisibility(View.GONE);
                }
            }
        }
        //相关开关事件监听
        sw_followSystem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    ll_modeHand.setVisibility(View.GONE);
                } else {
                    ll_modeHand.setVisibility(View.VISIBLE);
                }
            }
        });
        // The radio buttons only log; their state is read directly in setPhoneHitReboot when the
        // user confirms.
        rb_modeNormal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                LogUtil.i("rb_modeNormal isChecked:" + checked);
            }
        });
        rb_modeNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                LogUtil.i("rb_modeNight isChecked:" + checked);
            }
        });

        // The global switch and the timed switch exclude each other. Turning one on turns the
        // other off, and that in turn fires the other's listener with false. The else-if guards
        // make that nested event a no-op: after checking the night switch, sw_custom's false event
        // sees sw_nightMode still checked, so it neither hides the times again nor clears
        // anything. Each body is handed to mHandler.post instead of running inline.
        sw_nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("全局开关 checked:" + checked);
                        LogUtil.i("深色模式状态1 uiMode:" + getContext().getResources().getConfiguration().uiMode + " NightMode:" + AppCompatDelegate.getDefaultNightMode());
                        if (nightModeBean == null) {
                            return;
                        }
                        if (checked) {
                            nightModeBean.setNightMode(true);
                            nightModeBean.setCustomMode(false);
                            ll_times.setVisibility(View.GONE);
                            sw_custom.setChecked(false);
                        } else if (!sw_custom.isChecked()) {
                            nightModeBean.setNightMode(false);
                            ll_times.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });

        sw_custom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.i("定时开关 checked:" + checked);
                        LogUtil.i("深色模式状态 uiMode:" + getContext().getResources().getConfiguration().uiMode + " NightMode:" + AppCompatDelegate.getDefaultNightMode());
                        if (nightModeBean == null) {
                            return;
                        }
                        // Turning the timed switch on shows the stored start and end and updates
                        // the next-day label from them, so the rows never show stale text.
                        if (checked) {
                            ll_times.setVisibility(View.VISIBLE);
                            nightModeBean.setNightMode(false);
                            nightModeBean.setCustomMode(true);
                            sw_nightMode.setChecked(false);
                            tv_timeStart.setText(nightModeBean.getTimeStart());
                            tv_timeEnd.setText(nightModeBean.getTimeEnd());
                            showTimeTomorrowView(nightModeBean.getTimeStart(), nightModeBean.getTimeEnd());
                        } else if (!sw_nightMode.isChecked()) {
                            ll_times.setVisibility(View.GONE);
                            nightModeBean.setCustomMode(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
    }

    /**
     * 关闭时保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("timeStartCache", timeStartCache);
        outState.putString("timeEndCache", timeEndCache);
        outState.putBoolean("isFollowSystemCache", isFollowSystemCache);
        LogUtil.i("重启时保存最初时间 timeStartCache:" + timeStartCache + " timeEndCache:" + timeEndCache + " isFollowSystemCache:" + isFollowSystemCache);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("onPause");
    }

    @OnClick({R.id.tv_timeEnd, R.id.tv_timeEndTag, R.id.tv_timeStart, R.id.tv_timeStartTag})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_timeEnd:
            case R.id.tv_timeEndTag:
                String endTime = tv_timeEnd.getText().toString();
                if (!TextUtils.isEmpty(endTime)) {
                    showTimeSelected("结束时间", endTime, new OnMsgCallBack() {
                        @Override
                        public void onMsgCallBack(String msg) {
                            tv_timeEnd.setText(msg);
                            nightModeBean.setTimeEnd(msg);
                            LogUtil.i("结束时间 msg:" + msg);
                            int uiMode = getContext().getResources().getConfiguration().uiMode;
                            LogUtil.i("isInTime:" + nightModeBean.isInNightTime() + " 深色模式状态 uiMode:" + uiMode + " NightMode:" + AppCompatDelegate.getDefaultNightMode());
                            showTimeTomorrowView(nightModeBean.getTimeStart(), nightModeBean.getTimeEnd());
                        }
                    });
                }
                break;
            case R.id.tv_timeStart:
            case R.id.tv_timeStartTag:
                String startTime = tv_timeStart.getText().toString();
                if (!TextUtils.isEmpty(startTime)) {
                    showTimeSelected("开始时间", startTime, new OnMsgCallBack() {
                        @Override
                        public void onMsgCallBack(String msg) {
                            tv_timeStart.setText(msg);
                            nightModeBean.setTimeStart(msg);
                            LogUtil.i("开始时间 msg:" + msg);
                            int uiMode = getContext().getResources().getConfiguration().uiMode;
                            LogUtil.i("isInTime:" + nightModeBean.isInNightTime() + " 深色模式状态 uiMode:" + uiMode + " NightMode:" + AppCompatDelegate.getDefaultNightMode());
                            showTimeTomorrowView(nightModeBean.getTimeStart(), nightModeBean.getTimeEnd());
                        }
                    });
                }
                break;
        }
    }

    private void showTimeTomorrowView(String timeStart, String timeEnd) {
        // Compares DateUtil.getTimeForCalendar values for the two strings and shows the next-day
        // label only when start is greater than end. For example, a 22:00–06:00 window, with both
        // times mapped onto the same day, shows the label, while 06:00–22:00 hides it. Nothing is
        // shown or hidden while the bean is null.
        if (nightModeBean != null) {
            long calendarStart = DateUtil.getTimeForCalendar(timeStart);
            long calendarEnd = DateUtil.getTimeForCalendar(timeEnd);
            //开始时间晚于结束时间时显示“次日”
            if (calendarStart > calendarEnd) {
                tv_timeTomorrow.setVisibility(View.VISIBLE);
            } else {
                tv_timeTomorrow.setVisibility(View.GONE);
            }
        }
    }

    private void showTimeSelected(String tag, String time, OnMsgCallBack callBack) {
        // Any earlier picker is dismissed first, so only one is ever held in mDialog.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        String hour = "";
        String minute = "";
        // A non-empty time must contain ":", since [1] is read from the split; "22:30" gives hour
        // "22" and minute "30".
        if (!TextUtils.isEmpty(time)) {
            hour = time.split(":")[0];
            minute = time.split(":")[1];
        }
        // These are the width and height factors and gravity passed to CustomDialog: 1.0, 0.5 and
        // BOTTOM on a phone, or 0.65, 0.8 and CENTER otherwise.
        float dialog_dw = Constants.IS_PHONE ? 1.0f : 0.65f;
        float dialog_dh = Constants.IS_PHONE ? 0.5f : 0.8f;
        int gravity = Constants.IS_PHONE ? Gravity.BOTTOM : Gravity.CENTER;
        mDialog = new CustomDialog(getActivity(),//传入Context参数
                R.layout.dialog_picker_hm_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel,
                        R.id.npv_timeYear, R.id.npv_timeMooth, R.id.tv_cancel, R.id.tv_sure},
                false,
                false,
                dialog_dw,
                dialog_dh,
                gravity);
        mDialog.show();
        // getViews is indexed in the order of the id array given above: 0 is tv_title, 1 is
        // iv_cancel, 2 is the npv_timeYear picker used for hours and 3 is the npv_timeMooth picker
        // used for minutes.
        List<View> viewArrayList = mDialog.getViews();
        TextView tv_title = (TextView) viewArrayList.get(0);
        tv_title.setText(tag);
        final String[] hours = hourList.toArray(new String[0]);
        final NumberPickerView npv_timeHour = (NumberPickerView) viewArrayList.get(2);
        npv_timeHour.setDisplayedValues(hours);
        npv_timeHour.setMinValue(0);
        npv_timeHour.setMaxValue(hours.length - 1);
        // A single-digit hour such as "7" becomes "07", so indexOf finds it at position 7. A value
        // missing from the list would give -1.
        if (hour.length() == 1) {//补零以匹配列表项
            hour = "0" + hour;
        }
        npv_timeHour.setValue(hourList.indexOf(hour));
        NumberPickerView npv_timeMinute = (NumberPickerView) viewArrayList.get(3);
        npv_timeMinute.setShowCount(Constants.IS_SMART_MIRRORS ? 3 : 5);
        final String[] minutes = minuteList.toArray(new String[0]);
        npv_timeMinute.setDisplayedValues(minutes);
        npv_timeMinute.setMinValue(0);
        npv_timeMinute.setMaxValue(minutes.length - 1);
        if (minute.length() == 1) {//补零以匹配列表项
            minute = "0" + minute;
        }
        npv_timeMinute.setValue(minuteList.indexOf(minute));
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog mCustomDialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        mCustomDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        // The result is rebuilt from the labels shown in the pickers, for example
                        // "06" and "30" give "06:30". This keeps the stored time in the same
                        // padded "HH:mm" form this method splits the next time.
                        String showValueHour = npv_timeHour.getContentByCurrValue();
                        String showValueMinute = npv_timeMinute.getContentByCurrValue();
                        LogUtil.i("hour:" + showValueHour + " minute:" + showValueMinute + " yValue:" + npv_timeHour.getValue() + " mValue:" + npv_timeMinute.getValue());
                        callBack.onMsgCallBack(showValueHour + ":" + showValueMinute);
                        mCustomDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void setPhoneHitReboot() {
        // Copies the phone UI into the bean before comparing. When follow-system is off, the radio
        // pair sets nightMode; since a RadioGroup allows at most one checked, at most one branch
        // applies, and if neither is checked the bean's nightMode is left unchanged.
        LogUtil.i("sw_followSystem.isChecked():" + sw_followSystem.isChecked());
        if (nightModeBean == null) {
            return;
        }
        if (!sw_followSystem.isChecked()) {
            nightModeBean.setFollowSystem(false);
            //1-2.分别设置 普通、深色模式
            if (rb_modeNormal.isChecked()) {//普通模式
                LogUtil.i("普通 rb_modeNormal.isChecked():" + rb_modeNormal.isChecked());
                nightModeBean.setNightMode(false);
            }
            if (rb_modeNight.isChecked()) {//暗黑模式
                LogUtil.i("深色 rb_modeNight.isChecked():" + rb_modeNight.isChecked());
                nightModeBean.setNightMode(true);
            }
        } else {
            nightModeBean.setFollowSystem(true);
        }
        LogUtil.i("isFollowSystemCache:" + isFollowSystemCache + " isFollowSystem:" + nightModeBean.isFollowSystem());
        LogUtil.i("isNightModeCache:" + isNightModeCache + " isFollowSystem:" + nightModeBean.isNightMode());
        //3.对比原保存数据，决定是否提示重启并保存
        if (isFollowSystemCache != nightModeBean.isFollowSystem() || isNightModeCache != nightModeBean.isNightMode()) {
            DialogUtils.getInstance().creatDialog(getContext(), "重启提示", "新的设置需要重启应用才能生效", new OnDialogCallBack() {
                @Override
                public void onCallBack(boolean isSure, CustomDialog alertDialog) {
                    LogUtil.i("重启提示 restartAPP isSure:" + isSure);
                    if (isSure) {
                        /**
                         * 保存数据重启应用
                         */
                        SPManager.getInstance().setNightModeBean(nightModeBean);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppUtil.restartAPP();
                            }
                        }, 1000);
                    }
                    DialogUtils.getInstance().dismiss();
                }
            });
        } else {
            // Nothing changed, so the screen just closes through the base class's
            // onBackPressed(Activity) without saving or restarting.
            onBackPressed(getActivity());
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        // The picker is dismissed before super.onDestroy so its window is not left attached to an
        // activity that is being destroyed.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
        LogUtil.i("onDestroy");
    }
}
