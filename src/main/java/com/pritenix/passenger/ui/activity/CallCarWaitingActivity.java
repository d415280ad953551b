/*
 * Shows a waiting screen after a ride is requested, with the start and end addresses, a ripple
 * animation and a two-minute countdown. The order comes in through gotoActivity's Bundle and is
 * read in initData. If the countdown finishes first, the order is cancelled on the server as "no
 * car nearby" (local status 997). The user can also cancel by confirming a dialog (status 998).
 * Event-bus results either close the screen with a cancel notice or open the running-order screen.
 * initView uses orderBeanCur and titleBar, so initData and setTitelBar must have run before it.
 */
package com.pritenix.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;
import com.pritenix.passenger.ui.view.CountDownTextView;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.RippleBackground;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//叫车等待
public class CallCarWaitingActivity extends BaseTitleActivity {
    /**
     * The Bundle key shared by gotoActivity when writing the order and initData when reading it.
     */
    private static final String TAG_ORDER_BEAN = "order_beans";
    public static final String TAG = CallCarWaitingActivity.class.getSimpleName();
    @BindView(R.id.tv_addsStart)
    TextView tv_addsStart;
    @BindView(R.id.tv_addsEnd)
    TextView tv_addsEnd;
    @BindView(R.id.rippleView)
    RippleBackground rippleView;
    @BindView(R.id.tv_countDown)
    CountDownTextView tv_countDown;

    /**
     * Set only when setTitelBar receives a non-null bar; initView dereferences it whenever an
     * order is present.
     */
    private TitleBar titleBar = null;
    /**
     * The order being waited on; null if the screen was started without the extra, in which case
     * no cancel request is ever sent.
     */
    private OrderBean orderBeanCur = null;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_order_status));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    // The left title-bar button behaves like back.
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View v) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_call_car_waiting;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Returns null when the extra is absent; a non-OrderBean value would make this cast throw.
        orderBeanCur = (OrderBean) intent.getSerializableExtra(TAG_ORDER_BEAN);
        if (orderBeanCur != null) {
            LogUtil.i("orderBeanCur:" + orderBeanCur.toJson());
        }
    }

    /**
     * Static launcher; OrderBean must be Serializable for putSerializable.
     */
    public static void gotoActivity(OrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivity(CallCarWaitingActivity.class, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        // Registration is undone in onDestroy; without it onEventMessage would never run.
        registerEventBus(this);
        if (orderBeanCur != null) {
            titleBar.setTitle(orderBeanCur.getOrderStateName());
            tv_addsStart.setText(orderBeanCur.getStartName());
            // With type 5 the end field is also disabled, so it cannot be tapped.
            if (orderBeanCur.getOrderType() == 5) {//订单类型5不显示终点
                tv_addsEnd.setText(R.string.hint_input_end_not);
                tv_addsEnd.setEnabled(false);
            } else {
                tv_addsEnd.setText(orderBeanCur.getEndName());
                tv_addsEnd.setEnabled(true);
            }
        }
        if (rippleView != null) {
            rippleView.setRippleColor(getContext().getColor(R.color.white));
            rippleView.startRippleAnimation();
        }
        initTimeCountDown();
    }

    private void initTimeCountDown() {
        tv_countDown.setShowFormatTime(true);
        // If the countdown view reports a remaining time saved from an earlier run, that text is
        // shown; otherwise it shows "02:00".
        String lastTime = CountDownTextView.getLoastCountTime();
        if (!TextUtils.isEmpty(lastTime)) {
            LogUtil.i("lastTime:" + lastTime);
            tv_countDown.setNormalText(lastTime);
        } else {
            tv_countDown.setNormalText("02:00");
        }
        // This keep flag is switched off again when the order is cleared, when a result arrives,
        // or when the order reaches status 1 or 2.
        tv_countDown.setCloseKeepCountDown(true);
        tv_countDown.setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                LogUtil.i("onFinish() isFinishing:" + getActivity().isFinishing());
                // No cancel request is sent once the screen is finishing or when there is no
                // order.
                if (getActivity().isFinishing() || orderBeanCur == null) return;
                tv_countDown.setNormalText("00:00");
                // true selects the timeout path: "no car nearby" dialog and local status 997.
                cancelOrder(true);
            }
        });
        tv_countDown.setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i("onTick:" + millisUntilFinished);
                // Empty prefix and suffix leave only the formatted remaining time on screen.
                tv_countDown.setCountDownText("", "");
            }
        });
        // 120 matches the "02:00" default text when read as seconds.
        tv_countDown.startCountDown(120L);
    }

    @OnClick({R.id.tv_cancelCall})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancelCall: {
                LogUtil.i("tv_cancelCall");
                // Only a left-button press with an order present triggers cancellation; either
                // button dismisses the dialog.
                DialogUtils.getInstance().creatDialog(getContext(), "取消订单提示", "确认取消订单吗", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isLeft, CustomDialog dialog) {
                        if (isLeft && orderBeanCur != null) {
                            cancelOrder(false);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            }
        }
    }

    /**
     * isCountDown chooses the outcome after a successful cancel: true means a timeout (status 997,
     * a dialog, clearing after it is dismissed), false means a user cancel (toast, status 998,
     * immediate clearing).
     */
    private void cancelOrder(boolean isCountDown) {
        showLoading();
        // The request sends the order id and start seat; TAG is passed as the request's tag.
        ApiHttp.getInstance().cancelOrder(TAG, orderBeanCur.getId(), orderBeanCur.getStartSeat(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("取消订单:" + response.toJson());
                closeLoading();
                // Only code 200 counts as cancelled; any other code just hides the loading
                // indicator and leaves the order and screen unchanged.
                if (response.getCode() == 200) {
                    if (isCountDown) {
                        // The status is set before clearOrderActions posts this same bean, so
                        // subscribers receive the cancelled status.
                        orderBeanCur.setOrderStatus(997);
                        String msg = "附近无空车可提供服务";
                        DialogUtils.getInstance().creatDialog(getContext(), "叫车失败提示", msg, new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isLeft, CustomDialog dialog) {
                                dialog.dismiss();
                                // On timeout the order is cleared only once the user dismisses the
                                // dialog, so the screen stays open until then.
                                clearOrderActions();
                            }
                        });
                    } else {
                        ToastUtil.success("订单已取消");
                        orderBeanCur.setOrderStatus(998);
                        clearOrderActions();
                    }
                    // Runs in both branches right away, even while the timeout dialog is still
                    // showing.
                    ActManager.getInstance().finishActivity(OrderToGoActivity.class);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("取消叫车失败 code:" + statusCode + " error:" + error_msg);
                ToastUtil.warning("取消叫车失败 " + statusCode + " " + error_msg);
                closeLoading();
                // Local order state and this screen are kept, since the server did not confirm
                // the cancel.
            }
        });
    }

    /**
     * Clears saved order info, broadcasts the cancelled bean, finishes this screen, drops
     * HomeFragment's static waiting-order reference, and turns off the keep flag, in that order.
     */
    private void clearOrderActions() {
        SPManager.getInstance().clearOrderInfo();
        // This activity also receives the event it posts here; because the status is now 997 or
        // 998, the status 1-or-2 branch below does nothing.
        EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "订单已取消", "", orderBeanCur);
        ActManager.getInstance().finishActivity(CallCarWaitingActivity.class);
        HomeFragment.orderBeanCallWating = null;
        if (tv_countDown != null) {
            tv_countDown.setCloseKeepCountDown(false);
        }
    }

    /**
     * Delivered on the main thread, so the handler can update views and show dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        switch (message.getCode()) {
            case "code_order_result": {
                OrderBean orderBeanResult = (OrderBean) message.getObject();
                if (orderBeanResult != null) {
                    // A cancelled result shows its hint and remarks, then closes the screen after
                    // the dialog is dismissed; any other result counts as a successful call.
                    if (orderBeanResult.isOrderCanceledClose()) {
                        LogUtil.i("关闭等待界面:" + orderBeanResult.getOrderStateName());
                        String orderStateName = orderBeanResult.getOrderStateHint();
                        String msg = orderBeanResult.getRemarks();
                        DialogUtils.getInstance().creatDialog(getContext(), orderStateName+"提示", msg, new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isLeft, CustomDialog dialog) {
                                dialog.dismiss();
                                // The string passed here is the reason tag for clearing the order.
                                SPManager.getInstance().clearOrderFinishPageSendEvent("叫车界面-取消订单");
                                // Skips the back action if the activity is already finishing, for
                                // example when another path has closed it.
                                if (!getActivity().isFinishing())
                                    onBackPressed(getActivity());
                            }
                        });
                    } else {
                        LogUtil.i("叫车成功:关闭等待界面,跳转运行中界面");
                        // Only immediate and booking orders open the running-order screen; other
                        // types simply close this one.
                        if (orderBeanResult.isTypePromptly() || orderBeanResult.isTypeBooking()) {
                            OrderRunInfoActivity.gotoActivity(orderBeanResult);
                        }
                        if (!getActivity().isFinishing())
                            onBackPressed(getActivity());
                    }
                    // Runs for both result kinds, stopping the countdown and turning off the keep
                    // flag once the waiting is over.
                    if (tv_countDown != null) {
                        tv_countDown.cancelCountDown();
                        tv_countDown.startCountDown(0L);
                        tv_countDown.setCloseKeepCountDown(false);
                    }
                }
                break;
            }
            case "code_order_status_changed": {
                OrderBean orderBeanUp = (OrderBean) message.getObject();
                if (orderBeanUp != null && orderBeanCur != null) {
                    LogUtil.i("更新订单详情 orderBeanResult:" + orderBeanUp.toJson());
                    // Only updates for the same order id are acted on.
                    if (orderBeanCur.getId().equals(orderBeanUp.getId())) {
                        // Statuses 1 and 2 turn off only the keep flag; the countdown itself keeps
                        // running.
                        if (orderBeanUp.getOrderStatus() == 1 || orderBeanUp.getOrderStatus() == 2) {
                            if (tv_countDown != null)
                                tv_countDown.setCloseKeepCountDown(false);
                        }
                    }
                }
                break;
            }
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
    protected void onStop() {
        super.onStop();
    }

    /**
     * Cancelling the countdown here stops its finish listener from sending a cancel request after
     * the screen is gone. The dialog held by the shared DialogUtils instance is also dismissed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
        if (tv_countDown != null) {
            tv_countDown.cancelCountDown();
            tv_countDown = null;
        }
        DialogUtils.getInstance().dismiss();
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

}
