/*
 * Runs the passenger app's main screen. It holds three fragments in a ViewPager that cannot be
 * swiped, and a RadioGroup of bottom buttons that follows the selected page. EventBus messages
 * arrive on the main thread and drive night-mode refresh, app-update feedback and order outcomes
 * (call success or failure, cancellation, forced close by the platform). For orders, the code
 * updates the state kept through SPManager and DBOrderBeanManager, then either forwards a
 * "code_order_result" event to an order activity that is showing or opens its own dialog. A
 * WeakHandler message runs the first update check 1500 ms after initView, and a confirmed update
 * starts DownLoadIntentService, whose progress comes back here as events. Pressing Back twice
 * within 2000 ms sends the app home, and onDestroy unregisters from EventBus and cancels every
 * dialog.
 */
package com.pritenix.passenger.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.AppUpdateInfo;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnUpdateCallBack;
import com.pritenix.passenger.mqtt.bean.OrderMsgBean;
import com.pritenix.passenger.receiver.MyReceiver;
import com.pritenix.passenger.service.DownLoadIntentService;
import com.pritenix.passenger.ui.activity.setting.AboutActivity;
import com.pritenix.passenger.ui.activity.setting.NightModeActivity;
import com.pritenix.passenger.ui.adapter.MyFragmentAdapter;
import com.pritenix.passenger.ui.base.BaseActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;
import com.pritenix.passenger.ui.fragment.OtherFragment;
import com.pritenix.passenger.ui.fragment.SoonCallFragment;
import com.pritenix.passenger.ui.view.AppDialogListWindow;
import com.pritenix.passenger.ui.view.AppDialogWindow;
import com.pritenix.passenger.ui.view.AppOrderDialogWindow;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.ViewPagerNotScroll;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.CheckAppUpdateUtils;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogCountDownUtils;
import com.pritenix.passenger.utils.DialogProgressUtils;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.FastClickUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TTSManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    /**
     * Passed to CheckAppUpdateUtils.checkAppUpdate to identify which screen asked for the check.
     */
    private static final String TAG = "MainActivity";
    /**
     * Swiping is turned off in initContentView, so the page changes only through the
     * setCurrentItem calls in this class.
     */
    @BindView(R.id.vp_main)
    ViewPagerNotScroll vp_main;
    @BindView(R.id.rb_callSoon)
    RadioButton rb_callSoon;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_other)
    RadioButton rb_other;
    @BindView(R.id.rg_menuType)
    RadioGroup rg_menuType;
    /**
     * Fragments in page order: 0 is home, 1 is soon-call, 2 is other. The cases in onPageSelected
     * and OnCheckedChangeListener rely on these indices.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * User info read from SPManager in initData.
     */
    private UserBean userBean = null;
    /**
     * Dialog references for this screen. onDestroy cancels and clears each one that is still
     * non-null; of these, only mDialogImg is assigned in this class.
     */
    private AppDialogListWindow dialogListWindow = null;
    private AppOrderDialogWindow orderDialogWindow = null;
    private AppDialogWindow mDialogImg = null;
    private AppDialogWindow mDialogDurgeGuests = null;
    private AppDialogWindow mDialogPayNow = null;
    private AppDialogWindow mDialogArrearage = null;
    /**
     * Kept as direct references: homeFragment for network-state updates and failed-call handling,
     * soonCallFragment for the click counter in onViewClick.
     */
    private HomeFragment homeFragment = null;
    private SoonCallFragment soonCallFragment = null;

    @Override
    protected void initData() {
        // Loads the user and calls MyReceiver.setStartLogoutCount(false).
        userBean = SPManager.getInstance().getUserInfoBean();
        //断开定时切换到登录
        MyReceiver.setStartLogoutCount(false);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LogUtil.i("initView");
        //EventBus 是一个Android事件发布/订阅框架
        registerEventBus(this);
        initContentView();
        // Defers the first update check by 1500 ms through mHandler instead of running it during
        // setup; the MSG_CHECK_APP_UPDATE case below calls checkAppUpdate.
        mHandler.sendEmptyMessageDelayed(MSG_CHECK_APP_UPDATE, 1500);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs. setIntent is not called, so getIntent() still returns the intent that first
        // started the activity.
        LogUtil.i("action:" + intent.getAction() + " flags:" + intent.getFlags());
    }

    /**
     * Builds the three pages once, in the index order that the switch statements in this class
     * expect.
     */
    private void initContentView() {
        homeFragment = new HomeFragment();//主叫
        soonCallFragment = new SoonCallFragment();//立即呼叫
        mFragmentList.add(homeFragment);
        mFragmentList.add(soonCallFragment);
        mFragmentList.add(new OtherFragment());//其他
        // Turns off swiping, so the bottom buttons and event handlers are the only way to change
        // pages.
        vp_main.setScanScroll(false);
        vp_main.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), mFragmentList));
        // Keeps the bottom buttons in line with the pager whenever a page is selected, including
        // through setCurrentItem calls made here.
        vp_main.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i("position:" + position);
                // Maps page index to button; an index outside 0..2 changes nothing.
                switch (position) {
                    case 0:
                        rb_home.setChecked(true);
                        break;
                    case 1:
                        rb_callSoon.setChecked(true);
                        break;
                    case 2:
                        rb_other.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
        });
        vp_main.setCurrentItem(0);
        // The limit equals the page count (3), so every fragment stays alive when the user
        // switches pages instead of being destroyed and rebuilt.
        vp_main.setOffscreenPageLimit(mFragmentList.size());
    }

    @OnCheckedChanged({R.id.rb_home, R.id.rb_callSoon, R.id.rb_other})
    public void OnCheckedChangeListener(CompoundButton radioButton, boolean checked) {
        switch (radioButton.getId()) {
            case R.id.rb_callSoon://预约订单
                LogUtil.i("rb_scheduling:" + checked);
                if (checked) {
                    // Clears the whole group first, so the button checked before loses its checked
                    // state and its bold face.
                    rg_menuType.clearCheck();
                    // The page is changed only when it differs, which avoids re-selecting the page
                    // that is already current.
                    if (vp_main.getCurrentItem() != 1) {
                        vp_main.setCurrentItem(1);
                    }
                    rb_callSoon.setChecked(true);
                    rb_callSoon.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rb_callSoon.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.rb_home:
                LogUtil.i("rb_home:" + checked);
                if (checked) {
                    rg_menuType.clearCheck();
                    if (vp_main.getCurrentItem() != 0) {
                        vp_main.setCurrentItem(0);
                    }
                    rb_home.setChecked(true);
                    rb_home.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rb_home.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            case R.id.rb_other:
                LogUtil.i("rb_other:" + checked);
                if (checked) {
                    rg_menuType.clearCheck();
                    if (vp_main.getCurrentItem() != 2) {
                        vp_main.setCurrentItem(2);
                    }
                    rb_other.setChecked(true);
                    rb_other.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    rb_other.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("onPause");
    }

    @OnClick({R.id.rb_callSoon})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_callSoon:
                LogUtil.i("scheduedFragment isVisibleToUser:" + soonCallFragment.isVisibleToUser + " isVisibleCount：" + soonCallFragment.isVisibleCount);
                if (soonCallFragment.isVisibleToUser) {
                    // The first count (from 0) is always added. After that, a tap is counted only
                    // when FastClickUtil.isNotFastClick returns true, so rapid repeat taps are
                    // dropped.
                    if (soonCallFragment.isVisibleCount == 0) {
                        soonCallFragment.setVisibleCountAdd();
                    } else {
                        if (FastClickUtil.isNotFastClick()) {
                            soonCallFragment.setVisibleCountAdd();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String code = event.getCode();
        switch (code) {
            case "code_night_mode":
                LogUtil.i("定时检测深色模式");
                // The night mode is reapplied, and the update check run, only while
                // NightModeActivity is not on the activity stack.
                if (!ActManager.getInstance().isExistActivity(NightModeActivity.class)) {
                    AppUtil.initNightMode();
                    checkAppUpdate();
                }
                break;
            case "code_main_show":
                LogUtil.i("显示主叫车 fragment界面");
                // Brings the pager back to the home page and marks rb_home checked and bold.
                if (vp_main.getCurrentItem() != 0) {
                    vp_main.setCurrentItem(0);
                }
                rb_home.setChecked(true);
                rb_home.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case "msg_app_update":
                //表示设置-关于界面没有显示
                if (!ActManager.getInstance().isExistActivity(AboutActivity.class)) {
                    LogUtil.d("MSG_APP_UPDATE content:" + event.getData());
                    ToastUtil.cancel();
                    // Only data exactly equal to "下载完成" shows a success toast and the "安装中..."
                    // loading view. Any other text is shown as a warning and the loading view is
                    // closed. In both cases the progress dialog is dismissed if it exists.
                    if (event.getData().equals("下载完成")) {
                        ToastUtil.success(event.getData());
                        showLoading("安装中...");
                    } else {
                        ToastUtil.warning(event.getData());
                        closeLoading();
                    }
                    if (DialogProgressUtils.getInstance().getProgressLoading() != null) {
                        DialogProgressUtils.getInstance().dismiss();
                    }
                }

                break;
            case "msg_app_update_progress":
                //表示设置-关于界面没有显示
                if (!ActManager.getInstance().isExistActivity(AboutActivity.class)) {
                    LogUtil.d("MSG_APP_UPDATE_NUM content:" + event.getData());
                    if (DialogProgressUtils.getInstance().getProgressLoading() != null) {
                        // The event data must be decimal integer text. Otherwise Integer.parseInt
                        // throws NumberFormatException.
                        DialogProgressUtils.getInstance().getProgressLoading().setProgress(Integer.parseInt(event.getData()));
                    }
                }

                break;
            case "code_order_call_car_fail"://叫车失败
                // A failed call arrives wrapped in an OrderMsgBean.
                OrderMsgBean orderMsgBean = (OrderMsgBean) event.getObject();
                if (orderMsgBean != null) {
                    OrderBean orderBean = orderMsgBean.getOrder();
                    if (orderBean != null) {
                        // The server message is copied into remarks because parseOrderResult uses
                        // getRemarks() as the failure dialog's content.
                        orderBean.setRemarks(orderMsgBean.getMessage());
                        parseOrderResult(orderBean, false);
                    }
                }
                break;
            case "code_order_call_car_success"://叫车成功
                // A successful call carries the OrderBean itself, not an OrderMsgBean wrapper.
                OrderBean orderBean = (OrderBean) event.getObject();
                if (orderBean != null) {
                    parseOrderResult(orderBean, true);
                }
                break;
            case "code_order_cancel"://取消订单
                OrderMsgBean cancelOrderBean = (OrderMsgBean) event.getObject();
                if (cancelOrderBean != null) {
                    OrderBean cancelBean = cancelOrderBean.getOrder();
                    if (cancelBean != null) {
                        LogUtil.i("叫车失败提示 cancelBean:" + cancelBean.toJson());
                        String titile = cancelBean.getOrderStateHint() + "提示";
                        // The waiting order kept in HomeFragment is cleared only when its id
                        // matches the cancelled order.
                        if (HomeFragment.orderBeanCallWating != null && cancelBean.getId().equals(HomeFragment.orderBeanCallWating.getId())) {
                            HomeFragment.orderBeanCallWating = null;
                        }
                        // The stored order decides the path. If a stored copy exists, its status
                        // and remarks are updated and saved. If not, only a dialog with the server
                        // message is shown.
                        OrderBean orderBeanTemp = DBOrderBeanManager.getInstance().queryById(cancelBean.getId());
                        LogUtil.i("orderBeanTemp == null:" + (orderBeanTemp == null));
                        if (orderBeanTemp != null) {
                            String content = cancelOrderBean.getMessage();
                            // The end name is appended only when it is not empty, so a trip
                            // without a destination shows just the message.
                            if (!TextUtils.isEmpty(orderBeanTemp.getEndName())) {
                                content += "\n终点:" + orderBeanTemp.getEndName();
                            }
                            int orderStatus = cancelBean.getOrderStatus();
                            // Keeps the server status when isOrderCanceledClose() is true,
                            // otherwise stores 997. For example, a status of 5 with that flag set
                            // stays 5; without the flag it becomes 997.
                            orderBeanTemp.setOrderStatus(cancelBean.isOrderCanceledClose() ? orderStatus : 997);
                            orderBeanTemp.setRemarks(cancelOrderBean.getMessage());
                            LogUtil.i("orderBeanTemp:" + orderBeanTemp.toJson());
                            SPManager.getInstance().saveOrderInfo(orderBeanTemp);
                            boolean isWaitAct = ActManager.getInstance().isActivityShow(CallCarWaitingActivity.TAG);//等待
                            boolean isDriverAct = ActManager.getInstance().isActivityShow(DriverSelectActivity.TAG);
                            boolean isRunAct = ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG);
                            LogUtil.i("isWaitAct:" + isWaitAct + " isDriverAct:" + isDriverAct + " isRunAct:" + isRunAct);
                            // If the waiting, driver-select or running-order screen is showing,
                            // that screen handles the result. Otherwise the local order is cleared
                            // and a dialog is shown here.
                            if (isWaitAct || isDriverAct || isRunAct) {
                                //判断哪个界面显示，进入相应继续处理
                                EventBusUtils.getInstance().sendEventPost("code_order_result", orderBeanTemp);
                            } else {
                                SPManager.getInstance().clearOrderFinishPageSendEvent("主页-取消订单");//清除本地订单
                                DialogUtils.getInstance().creatDialog(getContext(), titile, content, new OnDialogCallBack() {
                                    @Override
                                    public void onCallBack(boolean isTrue, CustomDialog customDialog) {
                                        customDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            String content = cancelOrderBean.getMessage();
                            // The two extra boolean arguments are passed only on this path, where
                            // the order is not stored locally.
                            DialogUtils.getInstance().creatDialog(getContext(), titile, content, new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean isTrue, CustomDialog customDialog) {
                                    customDialog.dismiss();
                                }
                            }, false, true);
                        }
                    }
                }
                break;
            case "code_order_cancel_platform":
                //强制取消弹框
                OrderBean orderBeanCancel = (OrderBean) event.getObject();
                if (orderBeanCancel != null) {
                    LogUtil.i("orderBeanCancel:" + orderBeanCancel.toJson());
                    TTSManager.getInstance().speakTTS(orderBeanCancel.getMsg());
                    String msg = orderBeanCancel.getMsg() + "\n起点:" + orderBeanCancel.getStartName();
                    if (!TextUtils.isEmpty(orderBeanCancel.getEndName())) {
                        msg += "\n终点:" + orderBeanCancel.getEndName();
                    }
                    // The dialog is shown whether or not a stored copy of the order exists.
                    showImgDialog("强制关闭订单提醒", msg, false);
                    OrderBean orderBeanTemp = DBOrderBeanManager.getInstance().queryById(orderBeanCancel.getId());
                    LogUtil.i("orderBeanTemp == null:" + (orderBeanTemp == null));
                    if (orderBeanTemp != null) {
                        //取消订单 设置状态
                        orderBeanTemp.setOrderStatus(996);
                        boolean isUpdate = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanTemp);
                        LogUtil.i("isUpdate:" + isUpdate + " " + orderBeanTemp.toJson());
                        SPManager.getInstance().clearOrderFinishPageSendEvent("主页-平台强制关闭订单");//清除本地订单
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 解析订单数据
     */
    private void parseOrderResult(OrderBean orderBeanResult, boolean isCallSuccess) {
        if (!AppUtil.isAppInForeground()) {//从后台启动
            AppUtil.launchApp();
        }
        LogUtil.i("叫车成功or失败:" + isCallSuccess);
        //设置订单 状态
        orderBeanResult.setOrderStatus(isCallSuccess ? (orderBeanResult.isTypePromptly() ? 2 : (orderBeanResult.isTypeBooking() ? 1 : -1)) : 997);
        LogUtil.i("orderBean:" + orderBeanResult.toJson());
        //本地数据 缓存
        SPManager.getInstance().saveOrderInfo(orderBeanResult);
        // Cleared on every result, with no id check, unlike the cancel branch.
        HomeFragment.orderBeanCallWating = null;
        boolean isWaitAct = ActManager.getInstance().isActivityShow(CallCarWaitingActivity.TAG);//等待
        boolean isDriverAct = ActManager.getInstance().isActivityShow(DriverSelectActivity.TAG);
        if (isCallSuccess) {
            // Only the waiting and driver-select screens are checked here. On success with neither
            // showing, the running-order screen opens for this order.
            if (isWaitAct || isDriverAct) {
                //判断哪个界面显示，进入相应继续处理
                EventBusUtils.getInstance().sendEventPost("code_order_result", orderBeanResult);
            } else {
                OrderRunInfoActivity.gotoActivity(orderBeanResult);
            }
        } else {
            if (isWaitAct || isDriverAct) {
                EventBusUtils.getInstance().sendEventPost("code_order_result", orderBeanResult);
            } else {
                String titile = orderBeanResult.getOrderStateHint() + "提示";
                String content = orderBeanResult.getRemarks();
                // The title comes from getOrderStateHint(), and the content is the remarks set by
                // the failure branch of onEventMessage.
                showImgDialog(titile, content, false);
                SPManager.getInstance().clearOrderFinishPageSendEvent("叫车失败");//清除本地订单
                if (homeFragment != null) {
                    // Signals the home fragment as visible again after the failed order is
                    // cleared.
                    homeFragment.setUserVisibleHint(true);
                }
            }
        }
    }

    /**
     * Called after the delayed handler message and after each night-mode event. A failed check is
     * only logged, and no dialog is shown.
     */
    private void checkAppUpdate() {
        CheckAppUpdateUtils.checkAppUpdate(TAG, new OnUpdateCallBack() {
            @Override
            public void onCallBack(boolean isUpdate, AppUpdateInfo appUpdateInfo) {
                if (isUpdate) {
                    //显示确定下载
                    if (!isFinishing()) {
                        showDialogSure(appUpdateInfo);
                    }
                } else {
                    LogUtil.i("无新版本");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.w("检查更新失败 " + code + " " + msg);
            }
        });
    }

    /**
     * 显示确定提示
     */
    private void showDialogSure(AppUpdateInfo bean) {
        DialogUtils.getInstance().creatDialogUpdate(getContext(), "升级提醒", "有新版本v" + bean.getVersionName() + ",确定下载？\n更新内容:" + bean.getDesc(), new OnDialogCallBack() {
            @Override
            public void onCallBack(boolean isTrue, CustomDialog customDialog) {
                if (isTrue) {
                    DialogProgressUtils.getInstance().creatDialog(getContext(), "下载中", bean.getDesc(), new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isTrue, CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    DownLoadIntentService.gotoDownLoadIntentService(bean, getActivity());
                } else {
                    DownLoadIntentService.testDefaultPath();
                }
                customDialog.dismiss();
            }
        });
    }

    /**
     * Shows at most one message dialog at a time by cancelling the previous one first. editYellow
     * picks the success or failure layout, and Constants.IS_PHONE picks the phone or other
     * variant. Every call in this class passes false.
     */
    private void showImgDialog(String title, String msg, boolean editYellow) {
        if (mDialogImg != null) {
            mDialogImg.cancelDialog();
        }
        mDialogImg = new AppDialogWindow(getContext());
        if (editYellow) {
            if (Constants.IS_PHONE) {
                mDialogImg.setLayoutId(R.layout.dialog_text_sucess_layout);
            } else {
                mDialogImg.setLayoutId(R.layout.dialog_text_sucess_layout_h);
            }
        } else {
            if (Constants.IS_PHONE) {
                mDialogImg.setLayoutId(R.layout.dialog_text_faild_layout);
            } else {
                mDialogImg.setLayoutId(R.layout.dialog_text_faild_layout_h);
            }
        }
        // Phone dialogs take 0.9 of the width and 0.6 of the height; other devices take 0.75 and
        // 0.8.
        float dialogWidthRatio = Constants.IS_PHONE ? 0.9F : 0.75F;
        float dialogHeightRatio = Constants.IS_PHONE ? 0.6F : 0.8F;
        mDialogImg.setWidthheightScale(dialogWidthRatio, dialogHeightRatio);
        mDialogImg.setTvContentGravity(Gravity.LEFT);
        mDialogImg.setTitle(title);
        // Hides the confirm button, so the dialog closes through the cancel button or the
        // countdown.
        mDialogImg.getTvSure().setVisibility(View.GONE);
        // Starts a countdown of Constants.INTERACTION_APPOINTMENT_NEAR_COUNT. The listener set
        // below closes the dialog when the countdown reaches 0.
        mDialogImg.setTimeDown(Constants.INTERACTION_APPOINTMENT_NEAR_COUNT);
        mDialogImg.setTvcancelText("关闭");
        mDialogImg.show(msg);
        LogUtil.i("show title:" + title);
        // Each close path cancels the dialog and clears the field, so the next showImgDialog call
        // and onDestroy do not cancel it a second time.
        mDialogImg.setSureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogImg != null) {
                    mDialogImg.cancelDialog();
                    mDialogImg = null;
                }
            }
        });
        mDialogImg.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogImg != null) {
                    mDialogImg.cancelDialog();
                    mDialogImg = null;
                }
            }
        });
        mDialogImg.setTimeCountDownListener(new OnCountDownCallBack() {
            @Override
            public void onCountDownCallBack(int second, String msg) {
                // Only the final tick (second 0) closes the dialog; earlier ticks do nothing.
                if (second == 0) {
                    if (mDialogImg != null) {
                        mDialogImg.cancelDialog();
                        mDialogImg = null;
                    }
                    LogUtil.e("倒计时完成监听");
                }
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // A null network type is ignored. Otherwise the home fragment is told the network is up.
        if (type != null) {
            LogUtil.i("NetType:" + type.toString());
            homeFragment.showNetMQTTState(true);
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
        // Tells the home fragment the network is down.
        homeFragment.showNetMQTTState(false);
    }

    /**
     * Time of the last Back press that showed the warning. Starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The Back key never reaches super.onKeyDown, so the activity does not close itself;
            // exit() decides what happens.
            case KeyEvent.KEYCODE_BACK:
                exit();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // The second press must come within 2000 ms of the first. For example, a press at 10000 ms
        // shows the toast and stores 10000; a press at 11500 gives a gap of 1500, so the app goes
        // home instead.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.warning("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            MyApplication.getApplication().actionHomeIntent(getActivity());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy");
        unRegisterEventBus(this);
        if (dialogListWindow != null) {
            dialogListWindow.cancelDialog();
            dialogListWindow = null;
        }
        if (orderDialogWindow != null) {
            orderDialogWindow.cancelDialog();
            orderDialogWindow = null;
        }
        if (mDialogImg != null) {
            mDialogImg.cancelDialog();
            mDialogImg = null;
        }
        if (mDialogDurgeGuests != null) {
            mDialogDurgeGuests.cancelDialog();
            mDialogDurgeGuests = null;
        }
        if (mDialogPayNow != null) {
            mDialogPayNow.cancelDialog();
            mDialogPayNow = null;
        }
        if (mDialogArrearage != null) {
            mDialogArrearage.cancelDialog();
            mDialogArrearage = null;
        }
        DialogCountDownUtils.getInstance().dismiss();
        DialogUtils.getInstance().dismiss();
        DialogProgressUtils.getInstance().dismiss();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    /*** 检查更新相关*/
    private final int MSG_CHECK_APP_UPDATE = 10;
    //声明弱引用Handler
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CHECK_APP_UPDATE:
                    checkAppUpdate();
                    break;
            }
            return false;
        }

    });
}
