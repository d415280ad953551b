/*
 * Lets a passenger ask for a refund on an intercity order passed in the launching intent, showing
 * the refundable amount and the rules text before submitting. On start it reads the order bean and
 * its boarding time, then fetches the rule configuration from the server. That response sets the
 * refund cutoff in minutes, the fee bands and the rules text, and from them computes priceFainal
 * out of the minutes left before boarding. The commit button checks the cutoff again against the
 * current time, then submits the cause and priceFainal. On success it marks the order, posts a
 * refresh event and finishes with the order as the result. Until the rules response arrives,
 * priceFainal stays 0, so submitting is refused.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.RefundParamsBean;
import com.pritenix.passenger.entity.SystemParamsBean;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 城际退票
 */
public class ReturnTicketActivity extends BaseTitleActivity {

    /**
     * Request code used both when starting this screen in gotoActivity and when handing the result
     * back through finishResultData, so the caller can match the reply.
     */
    public static final int REQUEST_CODE = 100;

    /**
     * Tag passed with every ApiHttp request made from this screen.
     */
    private static final String TAG = "ReturnTicketActivity";

    /**
     * Extras key under which the order bean arrives from gotoActivity and is returned to the
     * caller after a successful refund request.
     */
    public static final String TAG_ORDER_BEAN = "ORDER_BEAN";

    @BindView(R.id.tv_returnAmount)                       //可退款金额
    TextView tv_returnAmount;
    @BindView(R.id.tv_returnCause)                       //退款原因
    TextView tv_returnCause;
    @BindView(R.id.et_causes)                            //退款原因
    EditText et_causes;
    @BindView(R.id.btn_commit)                           //确定
    Button btn_commit;

    /**
     * Order being refunded; when the extra holds none, the amount label is not set in initView and
     * the commit button does nothing.
     */
    private CityOrderResultBean orderBean = null;

    /**
     * Boarding time string measured against the current time by DateUtil.calcTimeSecond; it stays
     * empty if no order bean was passed.
     */
    private String passengerBoardTime = "";
    /**
     * Config codes from the server are upper-cased before they are compared with these constants,
     * so the constants must stay upper case.
     */
    private final String CITY_REBOOK = "CITY_REBOOK";
    private final String CITY_REFUND = "CITY_REFUND";
    private final String CITY_ORDER_REFUND = "CITY_ORDERREFUND";
    private final String CITY_EDITOR = "CITY_EDITOR";    //退款规则说明编辑

    private SystemParamsBean refundParamsBean = null;
    /**
     * Fee bands parsed from the CITY_ORDERREFUND value; getPriceRatesForMinute reads them as
     * consecutive pairs of minutes and fee fraction, and a null or empty list means rate 1.0.
     */
    private List<RefundParamsBean> refundParamsBeanList = new ArrayList<>();

    private SpannableStringBuilder ruleRebook = new SpannableStringBuilder("改签规则:\n发车前30分钟可改签\n");
    private SpannableStringBuilder ruleRefund = new SpannableStringBuilder("退票规则:\n发车前30分钟可退票");
    private SpannableStringBuilder ruleRefundInfo = new SpannableStringBuilder("1、上车前30分钟,收取90%手续费\n" +
            "2、上车前2小时,收取80%手续费\n" +
            "3、上车前1天,收取60%手续费\n" +
            "4、上车前2天,收取50%手续费\n" +
            "5、上车前8天,收取5%手续费");

    /**
     * Free rules text from the CITY_EDITOR entry, shown in the rules dialog; empty until the
     * config response arrives.
     */
    private SpannableStringBuilder hintInfoAll = new SpannableStringBuilder("");

    /**
     * Amount sent with the refund request; it is 0 until the rules response has been handled, and
     * at 0 orderRefund refuses to submit.
     */
    private double priceFainal = 0.00;                                              //自动退款最终输出

    private int REBOOK_TIME = 30;                                                   //改签时间
    /**
     * Cutoff in minutes before boarding under which refunds are refused; it defaults to 30 and is
     * replaced by the CITY_REFUND value.
     */
    private int REFUND_TIME = 30;

    /**
     * Builder reused each time the rules dialog opens.
     */
    private SpannableStringBuilder centntSb = null;

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            return false;
        }
    });

    @Override
    public int setLayoutId() {
        return R.layout.activity_return_ticke;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // The left title button goes back through the base class; the title and the right button
        // only log.
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_return_ticket));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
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
    protected void initData() {

        // Expects the extras put by gotoActivity; the boarding time is read from the order before
        // the rules request, because the response handler measures minutes to boarding from it.
        Bundle data = getIntent().getExtras();
        orderBean = (CityOrderResultBean) data.getSerializable(TAG_ORDER_BEAN);
        if (orderBean != null) {
            LogUtil.i("orderBean:" + orderBean.toJson());
            passengerBoardTime = orderBean.getPassengerBoardTime();
        }

        getRebookRuleCityGroup();

    }

    public static void gotoActivity(Activity context, CityOrderResultBean orderBean) {
        // Stores the order under TAG_ORDER_BEAN and starts this screen for a result with
        // REQUEST_CODE.
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivityForResult(context, ReturnTicketActivity.class.getName(), bundle, REQUEST_CODE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (orderBean != null) {
            // Shows the order price first; the rules response later overwrites it with the
            // computed refund.
            tv_returnAmount.setText(TextColorUtil.toSpanCententRed("可退款金额:", "¥" + orderBean.getPriceYuan()));
        }

        et_causes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String text = s.toString();
                // The counter shows the length out of 200: 12 typed characters give "(12/200)",
                // and empty text gives 0.
                int foot = (!TextUtils.isEmpty(text)) ? text.length() : 0;
                tv_returnCause.setText("退票原因(");
                tv_returnCause.append(foot + "/200)");
            }
        });

    }

    @OnClick({R.id.btn_commit, R.id.tv_returnRule})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit://提交
                LogUtil.i("btn_commit");
                if (orderBean != null) {
                    String curTime = DateUtil.getSDFTimeYMdHms();
                    // A negative result counts as boarding already passed. Integer division
                    // truncates toward zero, so 1799 seconds give 29 minutes, and -59 seconds give
                    // 0, which passes the first check but is refused by the cutoff check.
                    long timeSecond = DateUtil.calcTimeSecond(curTime, passengerBoardTime);
                    long timeMinute = timeSecond / 60;

                    LogUtil.i("curTime:" + curTime + " VS passengerBoardTime:" + passengerBoardTime + " timeMinute:" + timeMinute);

                    if (timeMinute < 0) {
                        LogUtil.i("当前时间已超过上车时间,不可退票");
                        ToastUtil.warning("当前时间已超过上车时间,不可退票");
                        return;
                    } else if (timeMinute <= REFUND_TIME) {
                        LogUtil.i("当前时间在上车时间" + REFUND_TIME + "分钟内,不可退票");
                        ToastUtil.warning("当前时间在上车时间" + REFUND_TIME + "分钟内,不可退票");
                        return;
                    }

                    orderRefund();

                }


                break;
            case R.id.tv_returnRule://退票规则
                LogUtil.i("tv_returnRule");
                // The builder is created once and emptied on later openings, so text from an
                // earlier dialog does not pile up.
                if (centntSb == null) {
                    centntSb = new SpannableStringBuilder();
                } else {
                    centntSb.clear();
                    centntSb.delete(0, centntSb.length());
                }

                // The dialog body is the boarding time wrapped in p, b and br tags, followed by
                // the CITY_EDITOR rules text.
                centntSb.append("<p><b>");
                centntSb.append("发车时间:</b></p>");
                centntSb.append("<p>");
                centntSb.append(passengerBoardTime);
                centntSb.append("</p>");
                centntSb.append("<br>");

                centntSb.append(hintInfoAll);             //全部规则
                centntSb.append("\n");

                DialogUtils.getInstance().creatDialogHint(getContext(), "退票规则", centntSb, new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean confirm, CustomDialog dialog) {
                        // Either button closes the dialog and empties the builder, whatever the
                        // confirm flag is.
                        dialog.dismiss();

                        if (centntSb != null) {
                            centntSb.delete(0, centntSb.length());
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    //订单退票申请
    private void orderRefund() {
        // Requires a non-empty cause and a positive priceFainal; the commit handler has already
        // checked the time cutoff before calling here.
        String causes = et_causes.getText().toString();
        if (TextUtils.isEmpty(causes)) {
            LogUtil.i("请输入退票原因");
            ToastUtil.warning("请输入退票原因");
            return;
        }

        if (priceFainal <= 0) {
            LogUtil.i("退票金额小于0,不可退票");
            ToastUtil.warning("退票金额小于0,不可退票");
            return;
        }

        showLoading();
        // Sends the order id, the cause and the computed amount; the loading indicator shown just
        // before is closed in both callbacks.
        ApiHttp.getInstance().orderRefund(TAG, orderBean.getId(), causes, priceFainal, 2, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();

                LogUtil.d("退款申请成功:" + response.toJson());
                ToastUtil.success("退款申请成功");

                if (orderBean != null) {                      //状态更改
                    // Sets the local bean's pay status to 2, so the bean handed back to the caller
                    // carries the new status.
                    orderBean.setPayStatus(2);
                }
                //发送消息，刷新订单列表
                EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "退款申请");

                //退款成功返回
                finishResultData(getActivity(), TAG_ORDER_BEAN, REQUEST_CODE, orderBean);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("退款申请失败:" + statusCode + " " + error_msg);
                showToastWarming("退款申请失败", statusCode, error_msg);
            }
        });
    }

    //获取城际退票计费规则配置
    private void getRebookRuleCityGroup() {
        // Loads every rule entry in one list and dispatches on each entry's code. Entries with an
        // empty code or value leave the defaults as they are, and a later entry with the same code
        // overwrites an earlier one.
        showLoading();
        ApiHttp.getInstance().getRebookRuleCityGroup(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("获取城际退票计费规则配置 getRebookRuleCityGroup:" + response.toJson());
                closeLoading();

                // Minutes to boarding are computed once, at response time, and used both for
                // picking the fee band and for the closing warnings.
                String curTime = DateUtil.getSDFTimeYMdHms();
                long timeSecond = DateUtil.calcTimeSecond(curTime, passengerBoardTime);
                long timeMinute = timeSecond / 60;

                LogUtil.i("curTime:" + curTime + " VS passengerBoardTime:" + passengerBoardTime + " timeMinute:" + timeMinute);
                SystemParamsBean paramsBean = null;

                Object result = response.getResult();
                if (result != null) {
                    List<SystemParamsBean> list = GsonUtil.getInstance().jsonToList(result.toString(), SystemParamsBean.class);
                    if (list != null && !list.isEmpty()) {
                        for (int i = 0; i < list.size(); i++) {
                            paramsBean = list.get(i);
                            if (paramsBean != null) {
                                LogUtil.i("paramsBean:" + paramsBean.toJson());
                                String code = paramsBean.getCode();
                                if (!TextUtils.isEmpty(code)) {
                                    if (code.toUpperCase().equals(CITY_REBOOK)) {
                                        String value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            // The value must be a plain integer string, because
                                            // Integer.parseInt throws NumberFormatException
                                            // otherwise.
                                            REBOOK_TIME = Integer.parseInt(value);

                                            ruleRebook.clear();
                                            // The old builder is cleared, then the field is
                                            // replaced by a new spannable.
                                            ruleRebook = TextColorUtil.toSpannable("改签规则:\n", "发车前" + value + "分钟可改签;\n");

                                            LogUtil.i("ruleRebook:" + String.valueOf(ruleRebook));
                                        }
                                    } else if (code.toUpperCase().equals(CITY_REFUND)) {
                                        String value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            REFUND_TIME = Integer.parseInt(value);

                                            ruleRefund.clear();
                                            ruleRefund = TextColorUtil.toSpannable("退票规则:\n", "发车前" + value + "分钟可退票;");

                                            LogUtil.i("ruleRefund:" + String.valueOf(ruleRefund));
                                        }
                                    } else if (code.toUpperCase().equals(CITY_ORDER_REFUND)) {
                                        refundParamsBean = paramsBean;
                                        String value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            ruleRefundInfo.clear();
                                            // The value is itself JSON holding the fee bands; a
                                            // null or empty parse result replaces the list and
                                            // makes getPriceRatesForMinute return 1.0.
                                            refundParamsBeanList = GsonUtil.getInstance().jsonToList(value, RefundParamsBean.class);
                                            if (refundParamsBeanList != null && !refundParamsBeanList.isEmpty()) {
                                                for (int j = 0; j < refundParamsBeanList.size(); j++) {
                                                    RefundParamsBean refundBean = refundParamsBeanList.get(j);
                                                    int timeMinuteTemp = refundBean.getMinute();

                                                    String text = DateUtil.getMinuteTag(refundBean.getMinute());
                                                    // The fee fraction is printed as a percentage, so
                                                    // price 0.9 gives 90.0; the minutes are formatted by
                                                    // DateUtil.getMinuteTag.
                                                    ruleRefundInfo.append((j + 1) + "、发车前" + text + ",收取" + refundBean.getPrice() * 100.0 + "%手续费;\n");

                                                    LogUtil.i("timeMinute:" + timeMinute + " minute:" + timeMinuteTemp);

                                                }
                                            }
                                        }
                                        LogUtil.i("ruleRefundInfo:" + String.valueOf(ruleRefundInfo));

                                    } else if (code.toUpperCase().equals(CITY_EDITOR)) {      //编辑说明
                                        String value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            // The rules text is replaced only when the value is
                                            // non-empty.
                                            hintInfoAll.clear();
                                            hintInfoAll.append(value);
                                        }
                                        LogUtil.i("所有规则 hintInfoAll :" + String.valueOf(hintInfoAll));
                                    }
                                }
                            }
                        }
                    }
                }

                //计算手续费
                double priceRates = getPriceRatesForMinute(timeMinute);

                // The total in yuan is the paid price, plus the rebook price when the order was
                // rebooked, divided by 100: a rebooked order with 5000 and 1000 gives 60.0.
                double totalAmout = (!orderBean.isRebook() ? orderBean.getPayPrice() : (orderBean.getPayPrice() + orderBean.getRebookPrice())) / 100.0;    //实际价格(改签)
                LogUtil.i("priceRates:" + priceRates + " totalAmout:" + totalAmout);

                priceFainal = DataUtils.bigDecimal2(totalAmout, 2);
                // A rate of 1.0, returned when no band matches or no bands were loaded, leaves the
                // full total. Otherwise the fee is taken off: 60.0 at rate 0.8 gives 12.0.
                if (priceRates < 1.0) {
                    priceFainal = DataUtils.bigDecimal2(totalAmout - totalAmout * priceRates, 2);
                }
                LogUtil.i("priceFainal:" + priceFainal);

                // A result below one cent becomes 0, which orderRefund then refuses.
                if (priceFainal < 0.01) {
                    priceFainal = 0.00;
                    LogUtil.i("priceFainal < 0.01:" + priceFainal);
                }

                String priceTagResult = "¥" + (priceFainal <= 0 ? "0.00" : priceFainal);
                tv_returnAmount.setText(TextColorUtil.toSpanCententRed("可退款金额:", priceTagResult));

                // The amount is shown before these warnings, so the screen displays it even when a
                // refund is not allowed.
                if (timeMinute < 0) {
                    LogUtil.i("当前时间已超过上车时间,不可退票");
                    ToastUtil.warning("当前时间已超过上车时间,不可退票");
                    return;
                } else if (timeMinute <= REFUND_TIME) {
                    LogUtil.i("当前时间在上车时间" + REFUND_TIME + "分钟内,不可退票");
                    ToastUtil.warning("当前时间在上车时间" + REFUND_TIME + "分钟内,不可退票");
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("获取城际退票计费规则配置失败 " + statusCode + " " + error_msg);
                showToastWarming("获取城际退票计费规则配置失败", statusCode, error_msg);
            }
        });
    }

    //根据时间分钟，取出规则手续费
    private double getPriceRatesForMinute(long timeMinute) {
        // Pair i applies the fee of entry i-1 when the minutes left fall in (minute[i-1],
        // minute[i]]. Past the last entry's minute, that entry's own fee applies; otherwise the
        // result is 1.0. With minutes 30, 120, 1440 and fees 0.9, 0.8, 0.6, 100 minutes give 0.9,
        // 2000 give 0.6 and 20 give 1.0. Index 0 is skipped because it has no predecessor.
        double rates = 1.0;//100%

        if (refundParamsBeanList == null || refundParamsBeanList.isEmpty()) {
            return rates;
        }

        for (int i = 0; i < refundParamsBeanList.size(); i++) {
            if (i < 1) {
                continue;
            } else {
                RefundParamsBean beanUp = refundParamsBeanList.get(i - 1);
                RefundParamsBean beanNow = refundParamsBeanList.get(i);
                // A null entry skips each pair it belongs to.
                if (beanUp == null || beanNow == null) continue;

                int minuteUp = beanUp.getMinute();
                double priceUp = beanUp.getPrice();

                int minuteNow = beanNow.getMinute();

                //上车对比分钟
                LogUtil.i("minuteUp:" + minuteUp + " < timeMinute:" + timeMinute + " <= minute:" + minuteNow);
                if (minuteUp < timeMinute && timeMinute <= minuteNow) {
                    rates = priceUp;
                    LogUtil.i("price:" + rates);
                    return rates;
                }
            }
        }

        RefundParamsBean beanLast = refundParamsBeanList.get(refundParamsBeanList.size() - 1);
        // The comparison is strict: exactly 1440 in the example matches the (120, 1440] pair
        // instead and gets 0.8.
        if (beanLast != null && timeMinute > beanLast.getMinute()) {
            rates = beanLast.getPrice();
        }
        return rates;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //无网络
    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    //网络连接
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared DialogUtils instance to dismiss its dialog when this screen is
        // destroyed.
        DialogUtils.getInstance().dismiss();
    }

}
