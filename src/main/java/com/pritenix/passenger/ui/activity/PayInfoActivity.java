/*
 * Shows an order's fare breakdown, lets the passenger pick a coupon and opens a web pay page, or
 * shows the paid state. initData reads the order and pay type from the intent extras. initView
 * fills the fare views and, for pay type 0, starts an async coupon query; its callback filters the
 * coupons against the meter price through matcheCouponList. The chosen coupon returns through
 * onActivityResult into couponBeanCur, which gotoWxPaySmall later puts into the pay request. An
 * order status of 5 or a pay-refresh bus event switches the screen to its paid layout.
 */
package com.pritenix.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.ConfigBean;
import com.pritenix.passenger.entity.CouponBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.entity.PayInfoBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.WebMoneyBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.personal.ChooseCouponActivity;
import com.pritenix.passenger.ui.activity.personal.WalletWebActivity;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付信息展示页面
 * 调用支付接口的时候，需要优惠券的ID
 * 点击优惠券选择，进入列表选择页面
 * 点击立即支付，跳转到webview进行支付
 * */
public class PayInfoActivity extends BaseTitleActivity {

    /**
     * Also passed as the request tag to queryCouponListPage.
     */
    public static final String TAG = "PayInfoActivity";

    @BindView(R.id.tv_addrStart) TextView tv_addrStart;
    @BindView(R.id.tv_addrEnd) TextView tv_addrEnd;
    @BindView(R.id.tv_payHint) TextView tv_payHint;
    @BindView(R.id.tv_payedAmount) TextView tv_payedAmount;
    @BindView(R.id.tv_meterPrice) TextView tv_meterPrice;
    @BindView(R.id.tv_highwayPrice) TextView tv_highwayPrice;
    @BindView(R.id.tv_commissionAmount) TextView tv_commissionAmount;
    @BindView(R.id.tv_couponChoose) TextView tv_couponChoose;
    @BindView(R.id.tv_couponPriceTag) TextView tv_couponPriceTag;
    @BindView(R.id.cl_couponInfo) ConstraintLayout cl_couponInfo;
    @BindView(R.id.tv_couponInfo) TextView tv_couponInfo;
    @BindView(R.id.tv_couponCaleAmount) TextView tv_couponCaleAmount;
    @BindView(R.id.btn_surePayed) Button btn_surePayed;
    @BindView(R.id.tv_payedHint) TextView tv_payedHint;
    @BindView(R.id.btn_orderInfo) Button btn_orderInfo;

    private OrderBean orderBean = null;
    /**
     * Read once in initData. A value of 1 hides the pay button and skips the coupon query in
     * initView.
     */
    private int payType = 0; //支付方式 0微信  1 到付

    /**
     * Extra keys shared by gotoActivity and initData; the two must match for the order and pay
     * type to arrive.
     */
    public static final String TAG_TYPE = "pay_type";
    public static final String TAG_BEAN = "tag_bean";
    /**
     * Starts this screen through ActManager with the order as a Serializable extra, so the caller
     * gets no result back.
     */
    public static void gotoActivity(int payType, OrderBean orderBean){
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_TYPE, payType);
        bundle.putSerializable(TAG_BEAN, orderBean);
        ActManager.startActivity(PayInfoActivity.class, bundle);
    }

    /**
     * Coupon list in display order, built by matcheCouponList and handed to ChooseCouponActivity;
     * it stays null until the coupon query succeeds with items and pay info.
     */
    private List<CouponBean> couponChooseBeans = null;
    /**
     * Coupon returned by the chooser. Its id goes into the pay request, and null means paying
     * without a coupon.
     */
    private CouponBean couponBeanCur = null;
    /**
     * Number of coupons flagged as matching in the last matcheCouponList run; 0 blocks opening the
     * chooser.
     */
    private int matcheCount = 0;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if(titleBar != null){
            titleBar.setTitle(getString(R.string.title_pay_info));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    if(orderBean != null){
                        LogUtil.i("orderStateName:"+orderBean.getOrderStateName());
                        if(orderBean.getOrderStatus() == 5){
                            ActManager.getInstance().finishActivity(OrderRunInfoActivity.class);
                            SPManager.getInstance().clearOrderFinishPageSendEvent("订单已支付,back返回首页");
                            onBackPressed(getActivity());
                        }else{
                            onBackPressed(getActivity());
                        }
                    }else{
                        onBackPressed(getActivity());
                    }
                }

                @Override
                public void onTitleClick(View view) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View view) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Both extras may be absent; orderBean then stays null and payType falls back to 0.
        orderBean = (OrderBean) getIntent().getSerializableExtra(TAG_BEAN);
        if(orderBean != null){
            LogUtil.i("orderBean:"+orderBean.toJson());
        }
        payType = getIntent().getIntExtra(TAG_TYPE, 0);
        LogUtil.i("payType:"+payType);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_pay_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration here pairs with unRegisterEventBus in onDestroy; without it, onEventMessage
        // never receives the pay-refresh event.
        ActManager.getInstance().addOrderActivity(this);
        registerEventBus(this);
        // Pay type 1 never queries coupons, so the coupon views stay hidden and matcheCount stays
        // 0.
        if(payType == 1){ //1 到付
            btn_surePayed.setVisibility(View.GONE);
            tv_payHint.setText("待司机确认收款");
        }else{
            // The query is async. The coupon views hidden just below are shown again only from its
            // success callback.
            queryCouponUseList();
        }

        showCouponViews(false);
        cl_couponInfo.setVisibility(View.GONE);

        if(orderBean != null){
            tv_addrStart.setText(orderBean.getStartName());
            tv_addrEnd.setText(orderBean.getEndName());

            // Amounts are shown with String.valueOf, so a double such as 25.0 appears as "25.0".
            PayInfoBean infoBean = orderBean.getPayInfo();
            if(infoBean != null){
                LogUtil.i("payInfoBean:"+infoBean.toJson());
                tv_payedAmount.setText(String.valueOf(infoBean.getPayedAmount()));
                tv_meterPrice.setText(String.valueOf(infoBean.getMeterPrice()));
                tv_highwayPrice.setText(String.valueOf(infoBean.getHighwayPrice()));
                tv_commissionAmount.setText(String.valueOf(infoBean.getServicePrice()));
            }
        }

        // Status 5 is treated as already paid. Coupon choice is disabled and the pay button is
        // swapped for the paid hint and the order info button, matching what onEventMessage does
        // after payment.
        if(orderBean != null && orderBean.getOrderStatus() == 5){
            LogUtil.i("订单已支付成功");
            tv_couponChoose.setEnabled(false);
            btn_surePayed.setVisibility(View.GONE);
            tv_payedHint.setVisibility(View.VISIBLE);
            btn_orderInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the coupon label and the chooser together; callers handle cl_couponInfo separately.
     */
    private void showCouponViews(boolean show){
        if(show){
            tv_couponPriceTag.setVisibility(View.VISIBLE);
            tv_couponChoose.setVisibility(View.VISIBLE);
        }else{
            tv_couponPriceTag.setVisibility(View.GONE);
            tv_couponChoose.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_couponChoose, R.id.btn_surePayed, R.id.btn_orderInfo})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.btn_orderInfo:
                LogUtil.i("btn_orderInfo");
                if(orderBean != null){
                    OrderInfoShowActivity.gotoActivity(orderBean);
                }
                break;
            case R.id.btn_surePayed:
                LogUtil.i("btn_surePayed");
                // The pay page is opened only when AppUtil reports WeChat as installed; otherwise
                // only a warning toast appears.
                if(AppUtil.isWxInstall()){
                    ToastUtil.success("跳转微信小程序支付");
                    gotoWxPaySmall();
                }else{
                    LogUtil.i("尚未安装微信");
                    ToastUtil.warning("尚未安装微信");
                }
                break;
            case R.id.tv_couponChoose:
                if(couponChooseBeans != null){
                    LogUtil.i("tv_couponPrice matcheCount:"+matcheCount+" size:"+couponChooseBeans.size());
                }
                // matcheCount rises only inside matcheCouponList, whose result is stored in
                // couponChooseBeans, so the list is set whenever this branch opens the chooser.
                // The chooser receives the full list, including non-matching entries.
                if(matcheCount > 0){
                    ChooseCouponActivity.gotoActivity(getActivity(), couponChooseBeans, couponBeanCur, 0, 101);
                }else{
                    ToastUtil.warning("无可用优惠券");
                }
                break;
        }
    }

    //跳转微信小程序支付
    private void gotoWxPaySmall(){
        // Builds the pay request from the order id, the optional coupon record id and the app id.
        // A URL is set only when a stored user has a non-empty access token; the bean is passed to
        // WalletWebActivity either way.
        WebMoneyBean moneyBean = new WebMoneyBean();
        // A fresh timestamp is taken on each tap.
        String timeStamp = DateUtil.getTimeStamp();
        moneyBean.setTimeStamp(timeStamp);
        if(orderBean != null){
            moneyBean.setId(String.valueOf(orderBean.getId()));
        }

        // Set only after a coupon has been picked in the chooser; otherwise the request carries no
        // coupon.
        if(couponBeanCur != null){
            moneyBean.setCouponRecordld(String.valueOf(couponBeanCur.getId()));
        }

        UserBean userBean = SPManager.getInstance().getUserInfoBean();
        if(userBean != null){
            moneyBean.setAppId(String.valueOf(userBean.getAppId()));
            String accessToken = userBean.getAccessToken();
            if(!TextUtils.isEmpty(accessToken)){
                String linkPath = "#/pay";
                // The URL has the form buildPayUrl("#/pay"), then toUrlGetParams(), then "&token="
                // plus the access token as one more parameter.
                String url = ApiHttp.buildPayUrl(linkPath) + moneyBean.toUrlGetParams() + "&token="+accessToken;
                moneyBean.setUrl(url);
            }
        }
        LogUtil.i("moneyBean:" + moneyBean.toJson());
        WalletWebActivity.gotoActivity(moneyBean);
    }

    /**
     * 支付成功以后，通知支付刷新
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message){
        // Only "code_order_pay_refresh" is handled; other codes have no effect.
        String code = message.getCode();
        switch (code){
            case "code_order_pay_refresh":
                message.getData();
                // The event's order replaces the one from the intent, so a later tap on the order
                // info button shows this order.
                OrderBean orderBean = (OrderBean)message.getObject();
                this.orderBean = orderBean;
                LogUtil.i("订单已支付成功");
                tv_couponChoose.setEnabled(false);
                btn_surePayed.setVisibility(View.GONE);
                tv_payedHint.setVisibility(View.VISIBLE);
                btn_orderInfo.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void queryCouponUseList(){
        // Requests page 1 of the user's coupons for the stored app id. On success the result is
        // parsed into PageListBean, and its items become CouponBean objects.
        String appId = SPManager.getInstance().getUserInfoBean().getAppId();
        LogUtil.i("查询可用优惠券");
        ApiHttp.getInstance().queryCouponListPage(TAG, 1, appId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean httpBaseBean) {
                LogUtil.largeLog("查询可用优惠券 queryCouponListPage:"+httpBaseBean.toJson());
                if(httpBaseBean.getResult() != null){
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(httpBaseBean.getResult(), PageListBean.class);
                    if(pageListBean != null){
                        // The items are turned back into a JSON string with toString and reparsed
                        // as CouponBeans.
                        List<CouponBean> couponBeans = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), CouponBean.class);
                        PayInfoBean payInfoBean = orderBean != null ? orderBean.getPayInfo() : null;
                        // The coupon views appear only when the order has pay info and the page
                        // held coupons. If coupons exist but none match, the views are hidden
                        // again.
                        if(payInfoBean != null && !couponBeans.isEmpty()){
                            showCouponViews(true);
                            // Coupons are checked against the meter price, not the payed amount.
                            double amount = payInfoBean.getMeterPrice(); //价格
                            couponChooseBeans = matcheCouponList(amount, couponBeans);
                            if(matcheCount > 0){
                                tv_couponChoose.setText(String.format(getString(R.string.hint_coupon_count_use), matcheCount));
                            }else{
                                showCouponViews(false);
                                cl_couponInfo.setVisibility(View.GONE);
                            }
                        }else{
                            showCouponViews(false);
                            cl_couponInfo.setVisibility(View.GONE);
                        }
                    }else{
                        showCouponViews(false);
                        cl_couponInfo.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only a log line is written, and the coupon views stay hidden as
                // initView left them.
                LogUtil.i("查询优惠券失败 code:"+statusCode+" error:"+error_msg);
            }
        });
    }

    /**
     * Builds the display list and recounts matcheCount as a side effect. Matching coupons are
     * inserted at index 0, so they come first in reverse arrival order. Non-matching coupons are
     * appended, most of them with a reason in marks. A coupon with null info, or one that passes
     * the fleet check but has no config or cashback config, is left out of the list.
     */
    private List<CouponBean> matcheCouponList(double amount, List<CouponBean> beans){
        List<CouponBean> couponBeans = new ArrayList<>();
        matcheCount = 0;
        for(CouponBean couponBean : beans){
            CouponBean.CouponInfoBean couponInfoBean = couponBean.getCouponInfo();
            if(couponInfoBean != null){
                // A fleet match needs the order's driver to have a non-empty fleet id that
                // isFleetIdCompare accepts; otherwise the coupon is rejected below with the
                // fleet-mismatch mark.
                boolean isFleet = false;
                DriverInfoBean infoBean = orderBean != null ? orderBean.getDDrive() : null;
                if(infoBean != null){
                    String fleetId = infoBean.getFleetId();
                    if(!TextUtils.isEmpty(fleetId)){
                        long id = Long.parseLong(fleetId);
                        isFleet = couponInfoBean.isFleetIdCompare(id);
                    }
                }

                // City coupons are rejected whatever the fleet check gave.
                if(couponInfoBean.isCityCoupon()){
                    couponBean.setMatche(false);
                    couponBean.setMarks("订单类型不匹配");
                    couponBeans.add(couponBean);
                    continue;
                }else{
                    LogUtil.i("isFleet "+isFleet);
                    if(isFleet){
                        ConfigBean configBean = couponInfoBean.getConfig();
                        if(configBean != null){
                            ConfigBean.CashbackConfigBean cashbackConfigBean = configBean.getCashbackConfig();
                            if(cashbackConfigBean != null){
                                LogUtil.i("cashbackConfigBean:"+cashbackConfigBean.toJson());
                                int configType = cashbackConfigBean.getConfigType();
                                double value = cashbackConfigBean.getValue();
                                double minPurchasePrice = cashbackConfigBean.getMinPurchasePrice();

                                //金额大于等于起步价以及抵扣金额，可抵扣
                                if(configType == 1){
                                    // Type 1 needs the meter price to reach both the minimum
                                    // purchase and the coupon value. With amount 30,
                                    // minPurchasePrice 20 and value 10 it matches; with value 35
                                    // it is rejected.
                                    if((amount >= minPurchasePrice) && (amount >= value)){
                                        couponBean.setMatche(true);
                                        matcheCount++;
                                        couponBeans.add(0, couponBean);
                                    }else{
                                        couponBean.setMatche(false);
                                        couponBean.setMarks("优惠券金额大于订单金额");
                                        couponBeans.add(couponBean);
                                    }
                                }else{
                                    // Any other config type checks only the minimum purchase.
                                    // Amount 30 against a minimum of 50 fails, and no reason is
                                    // written to marks in that case.
                                    if(amount >= minPurchasePrice){
                                        couponBean.setMatche(true);
                                        matcheCount++;
                                        couponBeans.add(0, couponBean);
                                    }else{
                                        couponBean.setMatche(false);
                                        couponBeans.add(couponBean);
                                    }
                                }
                            }
                        }
                    }else{
                        couponBean.setMatche(false);
                        couponBean.setMarks("优惠券归属车队不匹配");
                        couponBeans.add(couponBean);
                    }
                }
            }
        }
        LogUtil.i("匹配数量 matcheCount:"+matcheCount);
        // A logging pass only. Every entry flagged as matching has a config and a cashback config,
        // because only those branches set the flag to true.
        for(CouponBean couponBean : couponBeans){
            if(couponBean.isMatche()){
                CouponBean.CouponInfoBean couponInfoBean = couponBean.getCouponInfo();
                LogUtil.i("final cashbackConfig:"+couponInfoBean.getName()+" "+couponInfoBean.getConfig().getCashbackConfig().toJson());
            }
        }
        return couponBeans;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 101){
            couponBeanCur = (CouponBean) data.getSerializableExtra("request_tag");
            if(couponBeanCur != null){
                LogUtil.i("result couponInfoBean:" + couponBeanCur.toJson());
                CouponBean.CouponInfoBean couponInfoBean = couponBeanCur.getCouponInfo();
                if(couponInfoBean != null){
                    tv_couponPriceTag.setText(couponInfoBean.getName());
                    cl_couponInfo.setVisibility(View.VISIBLE);

                    PayInfoBean payInfoBean = orderBean.getPayInfo();
                    if(payInfoBean != null){
                        //计算折扣后的金额
                        double amount = payInfoBean.getMeterPrice();
                        // The discount is computed from the meter price, the same base used when
                        // matching coupons.
                        double caleAmount = couponInfoBean.caleCouponPrice(amount);
                        LogUtil.i("caleCouponPrice:"+caleAmount);

                        tv_couponChoose.setText("-¥"+caleAmount+"元");
                        tv_couponInfo.setText(TextColorUtil.toSpanCententRed("已优惠¥", String.valueOf(caleAmount)));

                        // The amount to pay is the payed amount minus the discount: payedAmount
                        // 50.0 and caleAmount 8.5 give 41.5 before DataUtils.bigDecimal2 is
                        // applied with 2.
                        double caleCouponAmount = DataUtils.bigDecimal2(payInfoBean.getPayedAmount() - caleAmount, 2);
                        tv_couponCaleAmount.setText(String.valueOf(caleCouponAmount));
                    }
                }
            }else{//不使用优惠券
                // Clearing the pick hides the discount box and restores the coupon label and the
                // count of usable coupons.
                cl_couponInfo.setVisibility(View.GONE);
                tv_couponPriceTag.setVisibility(View.VISIBLE);
                tv_couponChoose.setVisibility(View.VISIBLE);

                tv_couponPriceTag.setText("优惠券");
                tv_couponChoose.setText(String.format(getString(R.string.hint_coupon_count_use), matcheCount));
            }
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network state changes are only logged on this screen.
        LogUtil.i("NetType:"+type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        // Dismisses any DialogUtils dialog and stops bus delivery to this activity, pairing with
        // registerEventBus in initView.
        super.onDestroy();
        DialogUtils.getInstance().dismiss();
        unRegisterEventBus(this);
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

}
