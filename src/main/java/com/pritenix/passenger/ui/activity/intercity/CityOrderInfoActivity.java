/*
 * Shows the details of one intercity order, passed in as a serialized CityOrderResultBean. The
 * screen covers the route, a QR verification code, the passenger tickets with driver contacts, the
 * amounts, and the refund and rebook buttons. initData reads the order and requests the server's
 * rebook and refund rule settings; that reply replaces the 30-minute default windows and re-runs
 * the button visibility check. initView starts a single location fix for navigation and calls
 * showOrderDataView, which fills the views and, for an unpaid order, starts a one-second countdown
 * on mHandler. Payment, cancellation, rebooking and refunds go out to a web page, server calls or
 * other screens. Their outcomes come back through an EventBus message or onActivityResult, which
 * patch orderBean and redraw through showOrderDataView.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonElement;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.ComplaintBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.RefundParamsBean;
import com.pritenix.passenger.entity.SystemParamsBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.WebMoneyBean;
import com.pritenix.passenger.entity.city.CityCreateOrderBean;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.entity.city.LineInfoBean;
import com.pritenix.passenger.entity.city.PassengerInfoBean;
import com.pritenix.passenger.entity.city.TicketInfoBean;
import com.pritenix.passenger.entity.city.TimeLineInfoBean;
import com.pritenix.passenger.entity.city.TripInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.activity.NaviTargetActivity;
import com.pritenix.passenger.ui.activity.personal.WalletWebActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.map.TraceRePlay;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.QRCodeUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**城际订单详情*/
public class CityOrderInfoActivity extends BaseTitleActivity {
    /**
     * Passed as the request tag to every ApiHttp and ApiCityHttp call made in this activity.
     */
    public static final String TAG = "CityOrderInfoActivity";
    /**
     * Extras key for the serialized order, used when launching through gotoActivity and when
     * reading an updated order in onActivityResult.
     */
    private static final String TAG_ORDER_BEAN = "ORDER_BEAN";

    /**
     * Extra keys for a list position; gotoActivity puts neither, so launches through it leave
     * positionType and positionItem at -1.
     */
    private static final String TAG_POSITION_TYPE = "tag_position_type";
    private static final String TAG_POSITION_ITEM = "tag_item_position";

    /**
     * Payment panel, shown only while an unpaid new order or an unpaid rebook difference still has
     * time before its deadline; cancellation and the end of the countdown hide it.
     */
    @BindView(R.id.cl_payedTime)
    ConstraintLayout cl_payedTime;
    @BindView(R.id.tv_payTimeHint)
    TextView tv_payTimeHint;
    @BindView(R.id.tv_payHint)
    TextView tv_payHint;
    @BindView(R.id.tv_goPayed)
    TextView tv_goPayed;
    /**
     * Holds the refund and rebook buttons; showRebooKRefundView keeps it visible only for payment
     * status 1 together with order status 10.
     */
    @BindView(R.id.fl_hleps)
    FlexboxLayout fl_hleps;
    @BindView(R.id.tv_rules)
    TextView tv_rules;//改签,退票规则
    @BindView(R.id.tv_returnTicket)
    TextView tv_returnTicket;//退票
    @BindView(R.id.tv_changesTicket)
    TextView tv_changesTicket;//改签

    @BindView(R.id.tv_dateTime)
    TextView tv_dateTime;
    @BindView(R.id.tv_lineName)
    TextView tv_lineName;
    @BindView(R.id.iv_qrCode)
    ImageView iv_qrCode;
    @BindView(R.id.tv_orderId)
    TextView tv_orderId;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_addressEnd)
    TextView tv_addressEnd;
    @BindView(R.id.tv_timesContent)
    TextView tv_timesContent;//时间信息
    @BindView(R.id.rv_passengers)
    RecyclerView rv_passengers;

    @BindView(R.id.tv_orderCode)
    TextView tv_orderCode;
    @BindView(R.id.tv_payState)
    TextView tv_payState;
    @BindView(R.id.tv_payTime)
    TextView tv_payTime;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_amountCoupon)
    TextView tv_amountCoupon;
  @BindView(R.id.tv_refPriceTag)
  TextView tv_refPriceTag;//已退款金额
  @BindView(R.id.tv_refPrice)
    TextView tv_refPrice;//已退款金额
    @BindView(R.id.tv_rebookPrice)
    TextView tv_rebookPrice;
    @BindView(R.id.tv_totalAmount)
    TextView tv_totalAmount;
    @BindView(R.id.tv_couponChoose)
    TextView tv_couponPrice;

    @BindView(R.id.tv_salce)
    TextView tv_salce;
    @BindView(R.id.tv_cancelOrder)
    TextView tv_cancelOrder;//取消支付

    @BindView(R.id.mv_mapView)
    MapView mMapView;
    @BindView(R.id.sl_bottom)
    ScrollView sl_bottom;
    @BindView(R.id.tv_cancelHint)
    TextView tv_cancelHint;

    /**
     * Obtained from mMapView in initMap; the location listener, drawStartEndLines and onDestroy
     * each check it for null before use.
     */
    private AMap mAMap;

    /**
     * Tickets currently listed; the adapter is built over this same list object and the phone
     * click handler indexes it by adapter position, so it is cleared and refilled rather than
     * replaced.
     */
    private List<TicketInfoBean> mDataTicketInfoBeans = new ArrayList<>();
    /**
     * One-shot location client; its listener stops it after the first successful fix and onDestroy
     * releases it.
     */
    private AMapLocationClient mLocationClient = null;
    private Marker mOriginRoleMarker;
    private Marker mOriginStartMarker, mOriginEndMarker;
    private Polyline mOriginPolyline = null;
    private LatLng startPoint = null, endPoint = null;

    /**
     * The order on screen; the pay-success event, cancellation and activity results patch its
     * status fields in place before redrawing.
     */
    private CityOrderResultBean orderBean = null;
    private int positionType = -1;
    private int positionItem = -1;

    /**
     * Copied from the order once in initData; it picks which tickets are listed, which payment
     * message appears and whether the rebook button can show.
     */
    private boolean isRebook = false;
    /**
     * Boarding time that the refund and rebook window checks measure against; also supplies the
     * date for the rebook schedule query.
     */
    private String passengerBoardTime = "";
    private BaseAdapterHelper mAdapter = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_order_detail;
    }

    @Override
    protected void setTitelBar(TitleBar titlebar) {
        if (null != titlebar) {
            titlebar.setTitle(getString(R.string.title_order_detail));
            titlebar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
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
        // Reads the order stored under TAG_ORDER_BEAN; a missing position extra falls back to -1.
        orderBean = (CityOrderResultBean) getIntent().getExtras().getSerializable(TAG_ORDER_BEAN);
        positionType = getIntent().getIntExtra(TAG_POSITION_TYPE, -1);
        positionItem = getIntent().getIntExtra(TAG_POSITION_ITEM, -1);

        if (null != orderBean) {
            LogUtil.largeLog(orderBean.toJson());

            // Cached here once; later redraws read these cached values rather than the order's own
            // getters.
            isRebook = orderBean.isRebook();
            passengerBoardTime = orderBean.getPassengerBoardTime();
            LogUtil.i("isRebook:" + isRebook + " passengerBoardTime:" + passengerBoardTime);
        }

        // Whenever the reply arrives it re-runs showRebooKRefundView with the server thresholds;
        // until then the 30-minute defaults apply.
        getRebookRuleCityGroup();
    }

    @SuppressWarnings("unused")
    public static void gotoActivity(CityOrderResultBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivity(CityOrderInfoActivity.class, bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Forwards the bundle so the MapView can store its own state across recreation.
        super.onSaveInstanceState(outState);
        //保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts the single location fix used as the navigation origin, subscribes to EventBus for
        // the pay-success message, then fills the views.
        initMapLocation();
        registerEventBus(this);

        showOrderDataView();
    }

    private void showOrderDataView() {
        if (null != orderBean) {
            // This method runs again after payment events and activity results, so any queued
            // countdown tick is dropped first; otherwise a second chain of one-second ticks would
            // run alongside the first.
            mHandler.removeMessages(MSG_COUNT_TIME);
            LogUtil.i("是否改签:" + orderBean.isRebook());
            //判断是否显示支付订单信息(状态为新订单&改签订单需要补差价且未支付)
            LogUtil.i("getPayStatus:" + orderBean.getPayStatus() + " getRebookPayStatus:" + orderBean.getRebookPayStatus());
            // Two cases open the payment panel: the order itself unpaid (status 0), or a rebooked
            // order whose price difference is unpaid; when the rebook case holds, its message
            // replaces the plain amount text.
            boolean isPayNot = orderBean.getPayStatus() == 0;
            boolean isRebookAndNotPay = isRebook && orderBean.getRebookPayStatus() == 0;
            LogUtil.i("新订单 isPayNot:" + isPayNot + " 改签isRebookAndNotPay:" + isRebookAndNotPay);
            if (isPayNot || isRebookAndNotPay) {
                cl_payedTime.setVisibility(View.VISIBLE);

                String priceTag = "订单金额" + orderBean.getPayPriceYuan() + "元待支付,请尽快完成支付,逾期订单将取消";
                if (isRebookAndNotPay) {
                    priceTag = "改签订单需补差价," + orderBean.getRebookPriceYuan() + "元待支付,请尽快完成支付,逾期将改签失败";
                }

                tv_payHint.setText(priceTag);

                //支付倒计时时间(payTimeDown)与当前时间比较,得到剩余支付秒数
                String payTimeDown = orderBean.getPayTimeDown();
                String curTime = DateUtil.getSDFTimeYMdHms();
                LogUtil.i("剩余支付时间（N+time）payTimeDown：" + payTimeDown + " curTime:" + curTime);
                // As in the boarding checks below, calcTimeSecond(a, b) is negative while b lies
                // before a; with a deadline of 10:15:00 and a current time of 10:10:00 it returns
                // -300, and 300 seconds are counted down.
                long payTimeSecond = DateUtil.calcTimeSecond(payTimeDown, curTime);
                LogUtil.i("剩余支付时间 payTimeSecond：" + payTimeSecond);

                // The raw deadline string shows first; the first handler tick replaces it with the
                // remaining time formatted by secondConvertHms.
                tv_payTimeHint.setText(TextColorUtil.toSpannable("剩余支付时间:", payTimeDown));

                // A zero or positive difference means the deadline has passed, so the panel is
                // hidden and no countdown starts.
                if (payTimeSecond < 0) {
                    cl_payedTime.setVisibility(View.VISIBLE);
                    payTimeCount = Math.abs(payTimeSecond);
                    // The first tick is sent at once; each tick then decrements the count and
                    // re-queues itself one second later.
                    if (payTimeCount > 0) {
                        //前端倒计时,1s执行一次
                        mHandler.sendEmptyMessage(MSG_COUNT_TIME);
                    }

                } else {
                    cl_payedTime.setVisibility(View.GONE);

                }

            } else { //隐藏支付信息
                cl_payedTime.setVisibility(View.GONE);
            }


            // Button visibility depends on payment and order status, both of which can change
            // between redraws, so it is recomputed every time.
            showRebooKRefundView();

            tv_dateTime.setText(TextColorUtil.toSpanCententRed("上车时间:  ", orderBean.getBoardTime()));

            LineInfoBean lineInfoBean = orderBean.getLineInfo();
            if (null != lineInfoBean) {
                // The line name is built from the line's stop names in the order of this order's
                // travel direction.
                String content = lineInfoBean.getNameForLineSpotNames(orderBean.getDirection());
                tv_lineName.setText(content);
            }

            tv_orderId.setText(String.valueOf(orderBean.getId()));

            String code = orderBean.getVerificationCode();
            tv_orderCode.setText(code);
            // The verification code is shown both as text and as a 400 by 400 QR bitmap.
            Bitmap bitmap = QRCodeUtil.createQRImage(code, 400, 400);
            iv_qrCode.setImageBitmap(bitmap);
            tv_address.setText(orderBean.getStartAddressName());
            tv_addressEnd.setText(orderBean.getEndAddressName());

            // Keeps only tickets of the matching kind: for a rebooked order only tickets flagged
            // as rebooked, otherwise only the others. Null entries are dropped, and a null or
            // empty ticket list leaves the list empty.
            List<TicketInfoBean> ticketInfoBeans = orderBean.getTicketInfo();
            List<TicketInfoBean> dataTicketInfoBeans = new ArrayList<>();
            if (null != ticketInfoBeans && !ticketInfoBeans.isEmpty()) {
                for (TicketInfoBean ticketInfoBean : ticketInfoBeans) {
                    if (null != ticketInfoBean) {
                        boolean isRebookTicket = ticketInfoBean.isRebook();
                        int ticketType = ticketInfoBean.getTicketType();
                        LogUtil.i("isRebook:" + isRebook + " isRebookTicket:" + isRebookTicket + " ticketType:" + ticketType);
                        if (isRebook) { //改签
                            if (isRebookTicket) dataTicketInfoBeans.add(ticketInfoBean);

                        } else {//非改签
                            if (!isRebookTicket) dataTicketInfoBeans.add(ticketInfoBean);
                        }
                    }
                }
            }

            // Refilled in place because the adapter and the click handler both hold this list
            // object.
            if (!mDataTicketInfoBeans.isEmpty()) mDataTicketInfoBeans.clear();
            mDataTicketInfoBeans.addAll(dataTicketInfoBeans);
            // A fresh adapter is built over the refilled list on every redraw.
            initRecyclerView();

            tv_payState.setText(orderBean.getPayStateName());
            tv_payTime.setText(orderBean.getPayTime());
            // Amounts come from the Yuan getters and are shown with two decimals; the coupon line
            // carries a minus sign.
            tv_amount.setText("¥" + String.format("%.2f", orderBean.getPriceYuan()));
            tv_amountCoupon.setText("¥-" + String.format("%.2f", orderBean.getDiscountPriceYuan()));
            tv_rebookPrice.setText("¥" + String.format("%.2f", orderBean.getRebookPriceYuan()));

            //退款金额显示
            if (orderBean.getPayStatus() == 3) {
                tv_refPriceTag.setVisibility(View.VISIBLE);
                tv_refPrice.setVisibility(View.VISIBLE);
                tv_refPrice.setText("¥-" + String.format("%.2f", orderBean.getRefPriceYuan()));//已退款金额
            }

            LogUtil.e("getPrice:" + orderBean.getPrice() + " getRefPrice：" + orderBean.getRefPrice() + " getRebookPrice:" + orderBean.getRebookPrice());
            // Raw amounts are divided by 100.0: price minus discount minus refund plus the rebook
            // difference. For example (5000 - 500 - 0 + 1000) / 100.0 = 55.0, which bigDecimal2
            // shows as ¥55.00.
            double totalAmout = (orderBean.getPrice() - orderBean.getDiscountPrice() - orderBean.getRefPrice() + orderBean.getRebookPrice()) / 100.0;
            LogUtil.i("totalAmout:" + totalAmout);
            LogUtil.i("totalAmout2:" + DataUtils.bigDecimal2(totalAmout, 2));
            tv_totalAmount.setText("¥" + DataUtils.bigDecimal2(totalAmout, 2));

            SpannableStringBuilder stringBuilder = orderBean.toBoardTimeInfos();
            LogUtil.i("时间信息 stringBuilder length:" + stringBuilder.length());
            // The time info line is hidden when the order produces no boarding-time text.
            tv_timesContent.setVisibility(stringBuilder.length() > 0 ? View.VISIBLE : View.GONE);

            tv_timesContent.setText(stringBuilder);
        }
    }

    /**
     * Both buttons are offered only while boarding is far enough off. The refund window uses
     * REFUND_TIME and the rebook window REBOOK_TIME, each in minutes. Rebooking is also barred for
     * discounted orders and for orders already rebooked.
     */
    private void showRebooKRefundView() {
        //支付成功且订单状态为10时,根据距上车时间判断是否展示退票,改签按钮
        if (orderBean.getPayStatus() == 1) {
            fl_hleps.setVisibility(View.VISIBLE);
            if (orderBean.getOrderStatus() == 10) {
                //      退票:tv_returnTicket
                //      改签:tv_changesTicket
                fl_hleps.setVisibility(View.VISIBLE);

                //是否退票
                String curTime = DateUtil.getSDFTimeYMdHms();
                // Minutes until boarding, truncated toward zero by integer division: 45 minutes 30
                // seconds ahead gives 45, and a negative value appears once boarding is at least a
                // full minute past.
                long timeMinute = DateUtil.calcTimeSecond(curTime, passengerBoardTime) / 60;
                LogUtil.i("退票 curTime:" + curTime + " VS passengerBoardTime:" + passengerBoardTime
                        + " timeMinute:" + timeMinute + " REFUND_TIME:" + REFUND_TIME);
                // A refund needs strictly more than REFUND_TIME minutes left; with the default of
                // 30, 31 minutes shows the button and 30 hides it.
                if (timeMinute < 0) {//当前时间已超过上车时间,不可退票
                    LogUtil.i("已超过上车时间,不可退票");
                    tv_returnTicket.setVisibility(View.GONE);

                } else {
                    if (timeMinute <= REFUND_TIME) { //发车前REFUND_TIME分钟之内不允许退票
                        LogUtil.i("发车前" + REFUND_TIME + "分钟,不可退票");
                        tv_returnTicket.setVisibility(View.GONE);

                    } else {
                        tv_returnTicket.setVisibility(View.VISIBLE);
                    }
                }

                //是否改签,有优惠金额的订单不可改签
                LogUtil.i("改签 curTime:" + curTime + " VS passengerBoardTime:" + passengerBoardTime
                        + " timeMinute:" + timeMinute + " REBOOK_TIME:" + REBOOK_TIME);
                // Any discount on the order rules out rebooking, whatever the time left.
                if (timeMinute < 0 || orderBean.getDiscountPrice() > 0) {
                    LogUtil.i("已超过上车时间,不可改签");
                    tv_changesTicket.setVisibility(View.GONE);

                } else {
                    // Unlike the refund check this is a strict less-than, so exactly REBOOK_TIME
                    // minutes left still shows the button; with the default, 30 shows it and 29
                    // hides it.
                    if (timeMinute < REBOOK_TIME) {//发车前REBOOK_TIME分钟之内不允许改签
                        LogUtil.i("发车前" + REBOOK_TIME + "分钟,不可改签");
                        tv_changesTicket.setVisibility(View.GONE);

                    } else {
                        tv_changesTicket.setVisibility(View.VISIBLE);
                    }
                }

                // An order that is already a rebook never shows the rebook button, overriding the
                // time checks above.
                if (isRebook) tv_changesTicket.setVisibility(View.GONE);
            } else {
                fl_hleps.setVisibility(View.GONE);
            }

        } else {
            fl_hleps.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        // Nested scrolling and focus are turned off so the list sits inside the page's scroll view
        // without scrolling or taking focus on its own; rows are spaced 10 dp apart.
        mAdapter = new BaseAdapterHelper(rv_passengers);
        rv_passengers.setNestedScrollingEnabled(false);
        rv_passengers.setFocusable(false);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<TicketInfoBean, BaseViewHolder>(R.layout.item_passenger_driver_info_layout, mDataTicketInfoBeans) {
            @Override
            protected void convert(BaseViewHolder helper, TicketInfoBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_phone = helper.getView(R.id.tv_phone);
                TextView tv_orderState = helper.getView(R.id.tv_orderState);
                tv_orderState.setText(TextColorUtil.toSpannable("乘车状态:", item.getStateName()));

                TextView tv_actionsContent = helper.getView(R.id.tv_actionsContent);
                // Status 10 hides the per-ticket action text; any other status shows the ticket's
                // own boarding-time details.
                int status = item.getStatus();
                LogUtil.i("getStatus:" + status);
                if (status == 10) {
                    tv_actionsContent.setText("");
                    tv_actionsContent.setVisibility(View.GONE);
                } else {
                    tv_actionsContent.setVisibility(View.VISIBLE);
                    SpannableStringBuilder stringBuilder = item.toBoardTimeInfos();
                    tv_actionsContent.setText(stringBuilder);
                }

                PassengerInfoBean passengerInfoBean = item.getPassengerInfo();
                if (null != passengerInfoBean) {
                    tv_name.setText(passengerInfoBean.getName());
                    tv_phone.setText(passengerInfoBean.getPhone());
                }

                //司机信息
                TextView tv_phoneDriver = helper.getView(R.id.tv_phoneDriver);
                TextView tv_changeTag = helper.getView(R.id.tv_changeTag);
                TripInfoBean tripInfoBean = item.getTripInfo();
                if (null != tripInfoBean) {
                    // A shifted trip is highlighted with a visible tag, a red-outlined background,
                    // red car text and a red driver phone; otherwise the row uses a gray
                    // background, black text and a blue phone.
                    final boolean isShift = tripInfoBean.isShift();
                    tv_changeTag.setVisibility(isShift ? View.VISIBLE : View.GONE);

                    helper.itemView.setBackgroundResource(isShift ? R.drawable.item_red_line_5_bg : R.drawable.item_gray_bg);
                    int color = isShift ? R.color.red_text : R.color.black_text;
                    SpannableStringBuilder stringBuilder = tripInfoBean.toDriveInfoColors(color);
                    helper.setText(R.id.tv_carInfo, stringBuilder);

                    DriverInfoBean driverInfoBean = tripInfoBean.getDriverInfo();
                    if (null != driverInfoBean) {
                        //司机信息
                        tv_phoneDriver.setText(driverInfoBean.getDriverPhoneNumTail());
                        tv_phoneDriver.setTextColor(ContextCompat.getColor(getContext(), isShift ? R.color.red_text : R.color.main_blue_deep));

                        ImageView iv_headImg = helper.getView(R.id.iv_headImg);
                        GlideUtils.loadCircleImage(getContext(), driverInfoBean.getUserImageUrl(), iv_headImg, R.drawable.ic_login_head);
                    }
                }
            }
        });

        // Taps on either phone view call the driver of that row's trip; nothing happens when the
        // ticket has no trip or the trip has no driver.
        mAdapter.getAdapter().addChildClickViewIds(R.id.tv_phoneTag, R.id.tv_phoneDriver);
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_phoneTag || view.getId() == R.id.tv_phoneDriver) {
                    if (null != mDataTicketInfoBeans && !mDataTicketInfoBeans.isEmpty()) {
                        TicketInfoBean ticketInfoBean = mDataTicketInfoBeans.get(position);
                        if (null != ticketInfoBean) {

                            TripInfoBean tripInfoBean = ticketInfoBean.getTripInfo();
                            if (null != tripInfoBean) {
                                DriverInfoBean driverInfoBean = tripInfoBean.getDriverInfo();
                                if (null != driverInfoBean) {
                                    // While the stored phone-permission flag is true, a purpose
                                    // dialog comes first. The flag is cleared after either answer,
                                    // so later taps skip the dialog unless the flag is set again.
                                    boolean isPermissionStatePhone = SPManager.getInstance().getPermissionStatePhone();
                                    if (isPermissionStatePhone) {//询问弹窗
                                        DialogUtils.getInstance().creatDialog(getContext(), "电话权限使用目的", "电话权限:\n用于联系司机,获取本机号码,快捷登录操作", "同意", "拒绝", new OnDialogCallBack() {
                                            @Override
                                            public void onCallBack(boolean isSure, CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                if (isSure) {
                                                    callPhonePermission(driverInfoBean.getPhone());
                                                }
                                                //不再询问电话权限
                                                SPManager.getInstance().setPermissionStatePhone(false);
                                            }
                                        });

                                    } else {
                                        callPhonePermission(driverInfoBean.getPhone());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Tapping a row itself does nothing; only the phone views respond.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });

    }

    /**
     * Marks the map SDK's privacy notice as shown and agreed, binds mMapView's lifecycle and
     * enables the location layer refreshed every 2000 ms. It then zooms to level 8, draws map
     * labels at z-index 2, pushes the logo off screen with a negative margin and hides the zoom
     * buttons. Any SDK exception is printed and the rest of the setup is skipped.
     */
    private void initMap(Bundle savedInstanceState) {
        try {
            //合规
            MapsInitializer.updatePrivacyShow(getContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getContext(), true);

            //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(2000);
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);

            mAMap.moveCamera(CameraUpdateFactory.zoomTo(8));
            //地图文字的层级
            mAMap.setMapTextZIndex(2);

            //设置amap的logo到屏幕底部
            mAMap.getUiSettings().setLogoBottomMargin(-100);//隐藏logo
            //设置缩放按钮是否显示
            mAMap.getUiSettings().setZoomControlsEnabled(false);

            initMapLocation();

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * latLngStart comes from the location fix and latlngEnd from the navigation tap; navigation
     * starts only when both are set, so a tap before any fix does nothing.
     */
    private NaviLatLng latLngStart = null, latlngEnd = null;

    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Results arriving after the activity starts finishing are ignored.
            if (isFinishing() || null == location) return;

            if (location.getErrorCode() == 0) {//0-代表定位成功
                double latitude = location.getLatitude();//获取纬度
                double longitude = location.getLongitude();//获取经度

                // The fix becomes the navigation origin; the map overlays are then cleared, its
                // location layer is switched off and the client is stopped, so only one fix is
                // taken.
                latLngStart = new NaviLatLng(latitude, longitude);
                LogUtil.i("定位信息Lat:" + latitude + " Lng:" + longitude + " address:" + location.getAddress()
                        + " speed:" + location.getSpeed());
                if (null != mAMap) {
                    mAMap.clear();
                    mAMap.setMyLocationEnabled(false);
                }

                if (null != mLocationClient) mLocationClient.stopLocation();

            } else {
                //定位失败时输出定位错误码和错误信息
                LogUtil.w("定位异常 errCode:" + location.getErrorCode() + " errInfo:" + location.getErrorInfo());
            }
        }
    };

    private void initMapLocation() {
        // Sets up a high-accuracy client that returns address data, uses sensors and refuses mock
        // locations; setOnceLocation(true) asks for a single fix. stopLocation runs before
        // startLocation so the start always begins from a stopped client, and any exception is
        // only printed.
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(this);
            //设置定位监听
            mLocationClient.setLocationListener(mLocationListener);

            //初始化定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回地址信息
            locationOption.setNeedAddress(true);
            //设置是否使用传感器
            locationOption.setSensorEnable(true);
            //设置是否单次定位
            locationOption.setOnceLocation(true);
            //设置是否允许模拟位置
            locationOption.setMockEnable(false);
            //设置定位间隔,单位毫秒
            locationOption.setInterval(5000);
            //设置定位场景：运动
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);

            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(locationOption);
            //停止定位后，如果需要再次定位，请先调用stopLocation()方法
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    private void addDriverComplaint() {
        // Sends the order's id, or 0 without an order, to the driver complaint endpoint behind a
        // loading indicator. On success it hides the refund button with INVISIBLE, which keeps its
        // layout space; on failure it shows a warning.
        showLoading();
        long userId = 0;
        if (null != orderBean) userId = orderBean.getId();

        ApiHttp.getInstance().addDriverComplaint(TAG, userId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean bean) {
                closeLoading();
                LogUtil.d("加入黑名单成功 addDriverComplaint:" + bean.toJson());
                ToastUtil.success("加入黑名单成功");

                if (null != tv_returnTicket) {
                    tv_returnTicket.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                LogUtil.e("加入黑名单失败 code:" + code + " error:" + msg);
                showToastWarming("加入黑名单失败", code, msg);
            }
        });
    }

    private void isBlackComplaint() {
        // Queries complaint status for the stored user's id, or 0 with no stored user. isComplaint
        // true hides the refund button, false shows it, and a failure is only logged.
        UserBean userBean = SPManager.getInstance().getUserInfoBean();
        long userId = 0;
        if (null != userBean) userId = userBean.getId();
        String driverNo = "";

        ApiHttp.getInstance().isBlackComplaint(TAG, userId, driverNo, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean bean) {
                LogUtil.d("是否已加入黑名单 isBlackComplaint:" + bean.toJson());
                JsonElement jsonElement = bean.getResult();
                if (null != jsonElement) {
                    ComplaintBean complaintBean = GsonUtil.getInstance().gsonToBean(jsonElement, ComplaintBean.class);
                    if (null != complaintBean && null != tv_returnTicket) {
                        boolean isComplaint = complaintBean.isComplaint();
                        if (isComplaint) { //已加入黑名单
                            tv_returnTicket.setVisibility(View.INVISIBLE);
                        } else {//未加入黑名单
                            tv_returnTicket.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtil.e("是否已加入黑名单 code:" + code + " error:" + msg);
            }
        });


    }

    /**
     * 轨迹回放
     */
    private TraceRePlay rePlayTrace(List<LatLng> coord, final Marker updateMarker) {
        // duration is handed to TraceRePlay as its timing setting; the replay runs on the shared
        // thread pool, and each reported position moves updateMarker when one is given.
        int duration = 100;
        TraceRePlay traceRePlay = new TraceRePlay(coord, duration, new TraceRePlay.TraceRePlayListener() {
            @Override
            public void onTraceUpdating(LatLng location) {
                if (null != updateMarker) updateMarker.setPosition(location);
            }

            @Override
            public void onTraceUpdateFinish() {

            }
        });

        ThreadPoolManager.getInstance().execute(traceRePlay);
        return traceRePlay;
    }

    //应该在执行activity的onResume时执行mMapView.onResume ()，实现地图生命周期管理
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // Paired with onResume above so the MapView pauses together with the activity.
        super.onPause();
        mMapView.onPause();
    }

    private void drawStartEndLines(LatLng startPoint, LatLng endPoint, List<LatLng> latLngList) {
        try {
            if (null != mAMap) {
                // The route line is 8 dp wide when Constants.IS_PHONE is set and 13 dp otherwise.
                int dp = Constants.IS_PHONE ? 8 : 13;
                mOriginPolyline = mAMap.addPolyline(new PolylineOptions()
                        .color(Color.RED)
                        .width(TransitionUtil.dp2px(dp))
                        .addAll(latLngList)
                );

                mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.amap_start)));
                mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(endPoint).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.amap_end)));

                // Fits the camera to every point of the route with 50 px of padding; the car
                // marker is then placed at the start point.
                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(latLngList), 50));
                mOriginRoleMarker = mAMap.addMarker(new MarkerOptions().position(startPoint).icon
                        (BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_car))));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LatLngBounds getBounds(List<LatLng> latLngList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        // A null list gives the bounds of an empty builder; otherwise each route point is included
        // so the box covers the whole line.
        if (null == latLngList) return builder.build();

        for (int i = 0; i < latLngList.size(); i++) {
            builder.include(latLngList.get(i));
        }
        return builder.build();
    }

    private LatLngBounds getBoundsStartEnd(LatLng startPoint, LatLng endPoint) {
        // Smallest box that contains just the two endpoints.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        return builder.build();
    }

    @OnClick({R.id.tv_goPayed, R.id.tv_cancelOrder, R.id.tv_naivTag, R.id.tv_changesTicket,
            R.id.tv_returnTicket, R.id.tv_rules})
    public void onViewClick(View view) {
        switch (view.getId()) {
            default:
                break;

            case R.id.tv_goPayed://跳转小程序支付
                LogUtil.i("tv_goPayed");
                // Payment goes on only when WeChat is reported installed; otherwise a warning
                // toast is shown and nothing is opened.
                if (AppUtil.isWxInstall()) {
                    ToastUtil.success("跳转微信小程序支付");
                    gotoWxPaySmall();

                } else {
                    LogUtil.i("尚未安装微信");
                    ToastUtil.warning("尚未安装微信");
                }
                break;

            case R.id.tv_cancelOrder://取消支付
                LogUtil.i("tv_cancelOrder");
                // cancelPayOrder runs only after the user confirms and only when an order is
                // loaded.
                DialogUtils.getInstance().creatDialog(getContext(), "取消订单提醒", "确认取消订单吗?", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, CustomDialog customDialog) {
                        customDialog.dismiss();
                        if (isSure && null != orderBean) {
                            cancelPayOrder();
                        }
                    }
                });
                break;

            case R.id.tv_naivTag: //导航上车
                LogUtil.i("导航上车");
                if (null != orderBean) {
                    orderBean.getStartAddressSeat();
                    // The navigation target is the order's pick-up coordinates; the origin is the
                    // last location fix.
                    latlngEnd = new NaviLatLng(orderBean.getStartLat(), orderBean.getStartLng());
                }

                if (null != latLngStart && null != latlngEnd) {
                    LogUtil.i("latLngStart:" + latLngStart.toString());
                    LogUtil.i("latlngEnd:" + latlngEnd.toString());
                    NaviTargetActivity.gotoActivity(latLngStart, latlngEnd);
                }
                break;

            case R.id.tv_returnTicket://退票
                LogUtil.i("tv_returnTicket 申请");
                if (null != orderBean) {
                    // The refund flow continues in ReturnTicketActivity with the whole order.
                    ReturnTicketActivity.gotoActivity(getActivity(), orderBean);
                }
                break;

            case R.id.tv_rules:
                LogUtil.i("tv_rules 改签,退票规则 :" + ruleRefund);

                // centntSb is reused across taps; it is emptied here and again when the dialog
                // closes, so text never piles up.
                if (null == centntSb) {
                    centntSb = new SpannableStringBuilder();
                } else {//非空,清空
                    centntSb.clear();
                    centntSb.delete(0, centntSb.length());
                }

                // The dialog body is HTML-like markup: a bold departure-time heading, the boarding
                // time, then the full rule text from the CITY_EDITOR setting, which stays empty
                // until that setting arrives.
                centntSb.append("<p><b>");
                centntSb.append("发车时间:");
                centntSb.append("</b></p>");
                centntSb.append("<p>");
                centntSb.append(passengerBoardTime);
                centntSb.append("</p>");
                centntSb.append("<br>");

                centntSb.append(hintInfoAll);
                centntSb.append("\n");
                DialogUtils.getInstance().creatDialogHint(getContext(), "改签,退票规则", centntSb, new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, CustomDialog customDialog) {
                        customDialog.dismiss();
                        if (null != centntSb) {
                            centntSb.delete(0, centntSb.length());
                        }
                    }
                });
                break;

            case R.id.tv_changesTicket://改签
                LogUtil.i("tv_changesTicket");

                // A tap only rechecks that boarding has not passed; the REBOOK_TIME window and the
                // discount rule are enforced by hiding the button in showRebooKRefundView.
                if (null != orderBean) {
                    //已超过上车时间不可改签
                    String curTime = DateUtil.getSDFTimeYMdHms();
                    long timeSecond = DateUtil.calcTimeSecond(curTime, passengerBoardTime);
                    long timeMinute = timeSecond / 60;
                    LogUtil.i("curTime:" + curTime + " VS passengerBoardTime:" + passengerBoardTime
                            + " timeMinute:" + timeMinute);

                    if (timeMinute < 0) {
                        LogUtil.i("当前时间已超过上车时间,不可改签");
                        ToastUtil.warning("当前时间已超过上车时间,不可改签");
                        return;
                    }
                }

                DialogUtils.getInstance().creatDialog(getContext(), "改签提醒", "确认改签吗?", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, CustomDialog customDialog) {
                        customDialog.dismiss();
                        if (isSure) {
                            changesQueryLineStop();
                        }
                    }
                });
                break;
        }
    }

    private void changesQueryLineStop() {
        // Looks up the schedules for this order's line and direction on the boarding date. It then
        // opens LineInfoListTimeActivity with the schedules and a rebook request carrying this
        // order's id and the listed passengers. A missing or empty schedule list gives a warning.
        showLoading();
        if (null != orderBean) {
            String date = passengerBoardTime;
            // Keeps the date part before the first space, so a value shaped like "yyyy-MM-dd
            // HH:mm:ss" becomes "yyyy-MM-dd"; an empty boarding time sends an empty date.
            final String finalDateYmd = !TextUtils.isEmpty(date) ? date.split(" ")[0] : "";

            LogUtil.i("改签查询班次 date:" + finalDateYmd);
            ApiCityHttp.getInstance().queryLineStop(TAG, finalDateYmd, orderBean.getLineId(), orderBean.getDirection(), new JsonResponseHandler() {
                @Override
                public void onSuccess(int code, HttpBaseBean bean) {
                    closeLoading();
                    LogUtil.largeLog("改签查询班次 queryLineStop:" + bean.toJson());

                    if (null != bean.getResult()) {
                        String json = bean.getResult().toString();
                        List<TimeLineInfoBean> timeLineInfoBeans = GsonUtil.getInstance().jsonToList(json, TimeLineInfoBean.class);
                        if (null != timeLineInfoBeans && !timeLineInfoBeans.isEmpty()) {
                            for (TimeLineInfoBean timeLineInfoBean : timeLineInfoBeans) {
                                if (null != timeLineInfoBean) LogUtil.i("timeLineInfoBean:" + timeLineInfoBean.toJson());
                            }

                            List<PassengerInfoBean> passengerInfoBeans = new ArrayList<>();
                            if (null != mDataTicketInfoBeans) {
                                for (TicketInfoBean ticketInfoBean : mDataTicketInfoBeans) {
                                    // The passengers come from the listed tickets, which are
                                    // already filtered to the rebook or non-rebook set.
                                    if (null != ticketInfoBean) passengerInfoBeans.add(ticketInfoBean.getPassengerInfo());
                                }
                            }

                            CityCreateOrderBean createOrderBean = new CityCreateOrderBean(orderBean.getId(), orderBean.getLineId(),
                                    finalDateYmd, orderBean.getDirection(), true);
                            createOrderBean.setPassengerInfoBeans(passengerInfoBeans);
                            LineInfoListTimeActivity.gotoActivity(createOrderBean, timeLineInfoBeans);

                        } else {
                            LogUtil.i("暂无车次数据");
                            ToastUtil.warning("暂无车次数据");
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    closeLoading();
                    LogUtil.i("改签查询班次失败" + code + " " + msg);
                    showToastWarming("改签查询班次失败", code, msg);
                }
            });
        }
    }

    private void gotoWxPaySmall() {
        // Fills the pay request with a timestamp, the order id and the coupon record id, which is
        // set only when discountId is above 0 and null otherwise.
        WebMoneyBean moneyBean = new WebMoneyBean();
        moneyBean.setTimeStamp(DateUtil.getTimeStamp());
        if (null != orderBean) {
            moneyBean.setId(String.valueOf(orderBean.getId()));
            long discountId = orderBean.getDiscountId();
            moneyBean.setCouponRecordld(discountId > 0 ? String.valueOf(discountId) : null);
        }

        UserBean userBean = SPManager.getInstance().getUserInfoBean();
        if (null != userBean) {
            moneyBean.setAppId(String.valueOf(userBean.getAppId()));
            String accessToken = userBean.getAccessToken();
            // The pay URL is built only when the stored user has a non-empty access token; it is
            // the pay route plus the city parameters, with the token appended last.
            // WalletWebActivity opens either way.
            if (!TextUtils.isEmpty(accessToken)) {
                String url = ApiHttp.buildPayUrl("#/pay");
                url += moneyBean.toUrlGetCityParams();
                url += "&token=" + accessToken;
                moneyBean.setUrl(url);
            }
        }

        WalletWebActivity.gotoActivity(moneyBean);
    }

    private void cancelPayOrder() {
        showLoading();
        LogUtil.i("取消支付 id:" + orderBean.getId() + " isRebook:" + orderBean.getIsRebook());
        // Sends the order id together with its rebook flag; the local state changes only when the
        // response body reports code 200.
        ApiCityHttp.getInstance().cancelPayOrder(TAG, orderBean.getId(), orderBean.getIsRebook(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean bean) {
                closeLoading();
                LogUtil.largeLog("取消支付 cancelPayOrder:" + bean.toJson());
                if (bean.getCode() == 200) {
                    ToastUtil.success("订单已取消");

                    //取消支付成功,不显示倒计时
                    mHandler.removeMessages(MSG_COUNT_TIME);
                    cl_payedTime.setVisibility(View.GONE);

                    if (null != orderBean) {
                        // Status 99 is set locally so getPayStateName shows the new state without
                        // refetching; the posted event tells other screens to refresh their order
                        // lists.
                        orderBean.setPayStatus(99);
                        tv_payState.setText(orderBean.getPayStateName());

                        //隐藏改签,退票按钮
                        fl_hleps.setVisibility(View.GONE);

                        //页面刷新
                        EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "订单已取消");
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                closeLoading();
                LogUtil.i("取消支付失败" + code + " " + msg);
                showToastWarming("取消支付失败", code, msg);
            }
        });
    }

    /**
     * MSG_COUNT_TIME is the what-code for countdown ticks; payTimeCount holds the remaining
     * seconds and is changed only by showOrderDataView and the handler below.
     */
    private final int MSG_COUNT_TIME = 10;
    private long payTimeCount = 0;
    private SpannableStringBuilder centntSb = null;

    //弱引用 消除内存泄露
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // While the activity is alive, each tick shows one second less and queues the next
            // tick a second later. At zero the panel is hidden and payFailActions decides what
            // follows. Returning false marks the message as not fully consumed by this callback.
            if (msg.what == MSG_COUNT_TIME && !isFinishing()) {
                if (payTimeCount > 0) {
                    payTimeCount--;
                    tv_payTimeHint.setText(TextColorUtil.toSpanCententRed("剩余支付时间:", DateUtil.secondConvertHms(payTimeCount)));
                    mHandler.sendEmptyMessageDelayed(MSG_COUNT_TIME, 1000);

                } else {
                    //倒计时结束,隐藏支付信息并处理支付超时
                    cl_payedTime.setVisibility(View.GONE);
                    payFailActions();
                }
            }
            return false;
        }
    });

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        switch (message.getCode()) {
            case "code_city_order_pay_refresh"://订单已支付成功
                LogUtil.i("订单已支付成功:" + message.getData());
                CityOrderResultBean orderResultBean = (CityOrderResultBean) message.getObject();
                if (null != orderResultBean && null != orderBean) {
                    LogUtil.largeLog("orderResultBean:" + orderResultBean.toJson());
                    LogUtil.i("orderBean:" + orderBean.getId());
                    // Only pay-success messages for this same order id are applied: status 1, pay
                    // time, rebook pay status and both addresses are copied. The redraw then drops
                    // the countdown and hides the pay panel once nothing is left unpaid.
                    if (orderResultBean.getId() == orderBean.getId()) {
                        orderBean.setPayStatus(1);
                        orderBean.setPayTime(orderResultBean.getPayTime());
                        orderBean.setRebookPayStatus(orderResultBean.getRebookPayStatus());

                        if (null != tv_address) tv_address.setText(orderResultBean.getStartAddressName());
                        if (null != tv_addressEnd) tv_addressEnd.setText(orderResultBean.getEndAddressName());

                        //刷新界面
                        showOrderDataView();
                    }

                }
                break;
        }
    }

    private void callPhonePermission(final String phone) {
        // On Android M and above, CALL_PHONE is requested at runtime when missing; a grant
        // continues to callPhone and a refusal shows a warning. Older versions and already-granted
        // cases go straight to callPhone.
        if (PermissionUtils.isUpAndroidM()) {
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CALL_PHONE);
            LogUtil.i("isPermission :" + isPermission);
            if (!isPermission) {
                String[] permissions = {Manifest.permission.CALL_PHONE};
                PermissionManager.getInstance().init(this).permissions(permissions).request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        LogUtil.i("requestPermissions onSucceed");
                        callPhone(phone);
                    }

                    @Override
                    public void onFiled() {
                        LogUtil.i("requestPermissions onFiled");
                        ToastUtil.warning("拨打电话授权失败");
                    }
                });

            } else {
                callPhone(phone);
            }

        } else {
            callPhone(phone);
        }
    }

    private void callPhone(final String phone) {
        DialogUtils.getInstance().creatDialog(getContext(), "呼叫提醒", "确认呼叫司机电话?", new OnDialogCallBack() {
            @Override
            public void onCallBack(boolean isSure, CustomDialog customDialog) {
                // Dials only after confirmation and only with a non-empty number; the dialog is
                // dismissed in every case.
                if (isSure) {
                    if (!TextUtils.isEmpty(phone)) {
                        LogUtil.i("司机电话:phone:" + phone);
                        AppUtil.openCall(phone);
                    }
                }
                customDialog.dismiss();
            }
        });
    }

    /**
     * 支付超时处理
     * 1.改签订单-提示行程已还原,关闭当前及城际订单创建界面并通知刷新
     * 2.新订单-通知刷新
     */
    private void payFailActions() {
        if (null != orderBean) {
            // Uses the order's own rebook flag and rebook pay status. For a timed-out rebook,
            // closing screens and posting the refresh happen only after the user acknowledges the
            // dialog; a new order posts the refresh at once.
            boolean isFail = orderBean.isRebook() && orderBean.getRebookPayStatus() == 0;
            if (isFail) {//改签订单超时未支付
                LogUtil.i("超时未支付-改签订单");
                DialogUtils.getInstance().creatDialog(getContext(), "改签失败提醒", "行程改签超时未支付,行程已还原,请留意行程信息", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, CustomDialog customDialog) {
                        customDialog.dismiss();

                        //关闭改签相关界面
                        ActManager.getInstance().finishActivity(getActivity());
                        LogUtil.i("关闭所有城际订单创建界面");
                        ActManager.getInstance().finishAllOrdersActs();

                        //刷新界面
                        EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "改签超时失败");
                    }
                });

            } else {
                LogUtil.i("超时未支付-新订单");
                EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "超时未支付");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries an updated order under TAG_ORDER_BEAN; only its payment status
        // is copied before the redraw.
        if (resultCode == 100) {
            LogUtil.i("刷新界面 onActivityResult");
            if (null != data) {
                CityOrderResultBean resultBean = (CityOrderResultBean) data.getSerializableExtra(TAG_ORDER_BEAN);
                if (null != resultBean) {
                    LogUtil.i("resultBean:" + resultBean.toJson());
                    if (null != orderBean) {
                        orderBean.setPayStatus(resultBean.getPayStatus());
                        showOrderDataView();
                    }
                }
            }
        }
    }

    /**
     * Setting codes from the server are upper-cased before comparison with these constants, so
     * codes in any letter case match.
     */
    private final String CITY_REBOOK = "CITY_REBOOK";
    private final String CITY_REFUND = "CITY_REFUND";
    private final String CITY_ORDER_REFUND = "CITY_ORDERREFUND";//逾期退票规则
    private final String CITY_EDITOR = "CITY_EDITOR"; //改签,退票规则
    /**
     * Default rule texts used until the matching server setting arrives; each is rebuilt from its
     * setting.
     */
    private SpannableStringBuilder ruleRebook = new SpannableStringBuilder("改签规则:\n发车前30分钟可改签\n");
    private SpannableStringBuilder ruleRefund = new SpannableStringBuilder("退票规则:\n发车前30分钟可退票");
    private SpannableStringBuilder ruleRefundInfo = new SpannableStringBuilder("1、上车前30分钟,收取90%手续费\n2、上车前2小时,收取80%手续费\n" +
            "3、上车前1天,收取60%手续费\n4、上车前2天,收取50%手续费\n5、上车前8天,收取5%手续费");
    private SpannableStringBuilder hintInfoAll = new SpannableStringBuilder("");

    /**
     * Minute windows read by showRebooKRefundView; the CITY_REBOOK and CITY_REFUND settings
     * replace these defaults.
     */
    private int REBOOK_TIME = 30;
    private int REFUND_TIME = 30;//距发车不超过该分钟数时不可退票

    private void getRebookRuleCityGroup() {
        // Reads the system parameter list and updates the windows and rule texts by each entry's
        // code; unknown codes, null entries and empty codes are skipped. Button visibility is
        // recomputed only when the list is non-empty.
        ApiHttp.getInstance().getRebookRuleCityGroup(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int httpCode, HttpBaseBean bean) {
                LogUtil.i("获取城际退票计费规则配置 getRebookRuleCityGroup:" + bean.toJson());
                String curTime = DateUtil.getSDFTimeYMdHms();
                long timeSecond = DateUtil.calcTimeSecond(curTime, passengerBoardTime);
                long timeMinute = timeSecond / 60;
                LogUtil.i("curTime:" + curTime + " VS boardTime:" + passengerBoardTime + " timeMinute:" + timeMinute);

                if (null != bean.getResult()) {
                    String json = bean.getResult().toString();
                    List<SystemParamsBean> systemParamsBeans = GsonUtil.getInstance().jsonToList(json, SystemParamsBean.class);
                    if (null != systemParamsBeans && !systemParamsBeans.isEmpty()) {
                        for (SystemParamsBean paramsBean : systemParamsBeans) {
                            if (null != paramsBean) {
                                LogUtil.i("paramsBean:" + paramsBean.toJson());
                                String code = paramsBean.getCode();
                                if (!TextUtils.isEmpty(code)) {
                                    String value;
                                    if (code.toUpperCase().equals(CITY_REBOOK)) {
                                        value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            // Integer.parseInt throws NumberFormatException for a
                                            // value that is not a decimal integer.
                                            REBOOK_TIME = Integer.parseInt(value);
                                            ruleRebook.clear();
                                            ruleRebook = TextColorUtil.toSpannable("改签规则:\n", "发车前" + value + "分钟可改签;\n");

                                            LogUtil.i("ruleRebook:" + String.valueOf(ruleRebook));
                                        }

                                    } else if (code.toUpperCase().equals(CITY_REFUND)) {
                                        value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            REFUND_TIME = Integer.parseInt(value);
                                            ruleRefund.clear();
                                            ruleRefund= TextColorUtil.toSpannable("退票规则:\n", "发车前" + value + "分钟可退票;");

                                            LogUtil.i("ruleRefund:" + String.valueOf(ruleRefund));
                                        }

                                    } else if (code.toUpperCase().equals(CITY_ORDER_REFUND)) {//逾期退票规则
                                        value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            ruleRefundInfo.clear();
                                            // The CITY_ORDERREFUND value is itself a JSON list.
                                            // ruleRefundInfo is cleared first, then each entry
                                            // adds one numbered line with its minute tag and its
                                            // price times 100 as the fee percentage.
                                            List<RefundParamsBean> refundParamsBeans = GsonUtil.getInstance().jsonToList(value, RefundParamsBean.class);
                                            if (null != refundParamsBeans && !refundParamsBeans.isEmpty()) {
                                                for (int i = 0; i < refundParamsBeans.size(); i++) {
                                                    RefundParamsBean refundBean = refundParamsBeans.get(i);
                                                    int minute = refundBean.getMinute();
                                                    String minuteTag = DateUtil.getMinuteTag(refundBean.getMinute());
                                                    ruleRefundInfo.append((i + 1) + "、发车前" + minuteTag + ",收取" + refundBean.getPrice() * 100 + "%手续费;\n");

                                                    LogUtil.i("timeMinute:" + timeMinute + " minute:" + minute);
                                                }
                                            }
                                        }
                                        LogUtil.i("ruleRefundInfo:" + String.valueOf(ruleRefundInfo));

                                    } else if (code.toUpperCase().equals(CITY_EDITOR)) {
                                        value = paramsBean.getValue();
                                        if (!TextUtils.isEmpty(value)) {
                                            // Replaced only when a non-empty value arrives; this
                                            // is the rule text the rules dialog shows.
                                            hintInfoAll.clear();
                                            hintInfoAll.append(value);
                                        }

                                        LogUtil.i("所有规则 hintInfo :" + String.valueOf(hintInfoAll));
                                    }
                                }
                            }
                        }

                        // Re-runs the button check so the server windows take effect on the screen
                        // already shown.
                        showRebooKRefundView();
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the default windows and rule texts stay in place.
                closeLoading();
                LogUtil.i("获取城际退票计费规则配置失败 " + code + " " + msg);
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network changes are only logged here.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases in order: the EventBus subscription, the listener reference, any open
        // DialogUtils dialog, the location client, the map overlays and finally the MapView.
        unRegisterEventBus(this);

        if (null != mLocationListener) mLocationListener = null;

        DialogUtils.getInstance().dismiss();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        if (null != mAMap) mAMap.clear();
        if (mMapView != null) mMapView.onDestroy();//撤销地图组件
    }
}
