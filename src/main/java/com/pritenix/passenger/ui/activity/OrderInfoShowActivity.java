/*
 * Shows one order's details and replays its recorded route on a map. The order and its list
 * position arrive in the launching Bundle; initData stores them, and initView fills the map and
 * the text sections. A one-shot location fix clears the map and, after a short delay, fetches the
 * track again. The track is drawn as a red line with start and end markers, and a car marker is
 * moved along it from a thread pool. Rating, blacklisting, calling and panel resizing are
 * click-driven dialog or network flows. A successful rating is written to the local database and
 * posted on the event bus, so the calling list can refresh that item.
 */
package com.pritenix.passenger.ui.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.google.gson.JsonElement;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.ComplaintBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.entity.EvaluateBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PayInfoBean;
import com.pritenix.passenger.entity.SpecialConditionBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.activity.setting.ComplaintAddActivity;
import com.pritenix.passenger.ui.activity.setting.LatLngListActivity;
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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注释：历史订单详情
 */
@SuppressWarnings("all")
public class OrderInfoShowActivity extends BaseTitleActivity {

    /**
     * Extra keys shared by both gotoActivity overloads and initData. When the one-argument
     * overload is used, the two position keys are absent and initData falls back to -1.
     */
    private static final String TAG_ORDER_BEAN = "ORDER_BEAN";
    private static final String TAG_POSITION_TYPE = "tag_position_type";
    private static final String TAG_POSITION_ITEM = "tag_item_position";

    /**
     * Passed as the first argument of every ApiHttp request in this class.
     */
    private static final String TAG = "OrderInfoShowActivity";

    /**
     * The map only draws and releases correctly because the activity forwards its lifecycle to it:
     * onCreate in initMap, then onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @BindView(R.id.mv_mapView) MapView mMapView;
    @BindView(R.id.ll_show) LinearLayout ll_show;

    @BindView(R.id.iv_headImg) ImageView iv_headImg; // 头像
    @BindView(R.id.tv_orderHint) TextView tv_orderType; // 订单类型 实时
    @BindView(R.id.tv_orderId) TextView tv_orderId;
    @BindView(R.id.ll_hleps) LinearLayout ll_hleps;

    @BindView(R.id.tv_salce) TextView tv_salce;
    @BindView(R.id.tv_cancelHint) TextView tv_cancelHint; // 订单取消原因
    @BindView(R.id.tv_carInfo) TextView tv_carInfo;
    @BindView(R.id.tv_phoneTag) TextView tv_phoneTag;
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.tv_orderStateTag) TextView tv_orderStateTag;
    @BindView(R.id.tv_orderState) TextView tv_orderState;

    @BindView(R.id.cl_driverInfo) ConstraintLayout cl_driverInfo; // 司机信息
    @BindView(R.id.tv_address) TextView tv_address; // 起点名称
    @BindView(R.id.tv_addressEnd) TextView tv_addressEnd; // 终点名称
    @BindView(R.id.tv_special) TextView tv_special;
    @BindView(R.id.tv_specialTag) TextView tv_specialTag;

    @BindView(R.id.cl_timeInfo) ConstraintLayout cl_timeInfo; // 时间信息
    @BindView(R.id.tv_timesTag) TextView tv_timesTag; // 出发时间
    @BindView(R.id.tv_times) TextView tv_times;
    @BindView(R.id.tv_driverOutTimeTag) TextView tv_driverOutTimeTag; // 司机接单时间
    @BindView(R.id.tv_driverOutTime) TextView tv_driverOutTime;
    @BindView(R.id.tv_passengerDowTimeTag) TextView tv_passengerDowTimeTag; // 订单结束时间
    @BindView(R.id.tv_passengerDowTime) TextView tv_passengerDowTime; // 订单结束时间
    @BindView(R.id.tv_useTime) TextView tv_useTime; // 耗时：结束时间 - 接单时长
    @BindView(R.id.tv_distance) TextView tv_distance;

    @BindView(R.id.cl_payInfo) ConstraintLayout cl_payInfo; // 费用信息
    @BindView(R.id.tv_payType) TextView tv_payType;
    @BindView(R.id.tv_payState) TextView tv_payState;
    @BindView(R.id.tv_payTime) TextView tv_payTime; // 支付时间
    @BindView(R.id.tv_goodsAmount) TextView tv_goodsAmount;
    @BindView(R.id.tv_meterPrice) TextView tv_meterPrice;
    @BindView(R.id.tv_highwayPrice) TextView tv_highwayPrice;
    @BindView(R.id.tv_couponChoose) TextView tv_couponPrice;
    @BindView(R.id.tv_amountTag) TextView tv_amountTag;
    @BindView(R.id.tv_commissionAmount) TextView tv_commissionAmount; // 结算费用
    @BindView(R.id.tv_payedAmount) TextView tv_payedAmount; // 实付费用

    // 二维码
    @BindView(R.id.iv_wxQrCode) ImageView iv_wxQrCode;

    @BindView(R.id.cl_appraise) ConstraintLayout cl_appraise; // 订单评价
    @BindView(R.id.tv_appraiseTag) TextView tv_appraiseTag;
    @BindView(R.id.rb_star) RatingBar rb_star;
    @BindView(R.id.et_appraise) EditText et_appraise;
    @BindView(R.id.tv_appraiseDriver) TextView tv_appraiseDriver; // 司机评价
    @BindView(R.id.btn_commitAppraise) Button btn_commitAppraise;
    @BindView(R.id.tv_addBlack) TextView tv_addBlack;
    @BindView(R.id.sl_bottom) ScrollView sl_bottom;

    /**
     * First and last points of the fetched track; they are only filled in queryOrderLoc and handed
     * to drawStartEndLines.
     */
    private LatLng startPoint = null;
    private LatLng endPoint = null;
    private AMap mAMap;
    private OrderBean orderBean = null;
    private Marker mOriginStartMarker;
    private Marker mOriginEndMarker;
    /**
     * Read by the replay listener on a pool thread and reset on the main thread, hence volatile.
     * The replay only moves the marker while it is still this field, so setting the field to null
     * (after a location fix, or in onDestroy) stops an older replay from touching a removed
     * marker.
     */
    private volatile Marker mOriginRoleMarker;
    private Polyline mOriginPolyline = null;
    private AMapLocationClient mLocationClient = null;
    private int orderType = -1;
    /**
     * Both positions are sent back unchanged, as strings, in the event posted after a successful
     * rating, so the list can locate the item. They stay -1 when not supplied.
     */
    private int positionType = -1; // 标记点击订单那个列表
    private int positionItem = -1; // 标记点击订单列表的位置

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // The title click opens LatLngListActivity for the current order, and only when an order
        // was loaded. The right click only logs.
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_order_detail));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                    if (orderBean != null) {
                        LatLngListActivity.gotoActivity(orderBean);
                    }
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
        return R.layout.activity_order_detail_show;
    }

    @Override
    protected void initData() {
        // The order comes in as a Serializable under TAG_ORDER_BEAN. initView reads orderBean, so
        // these fields must be filled before it runs.
        Bundle bundle = getIntent().getExtras();
        orderBean = (OrderBean) bundle.getSerializable(TAG_ORDER_BEAN);
        positionType = getIntent().getIntExtra(TAG_POSITION_TYPE, -1);
        positionItem = getIntent().getIntExtra(TAG_POSITION_ITEM, -1);
        if (orderBean != null) {
            LogUtil.i(orderBean.toJson());
            orderType = orderBean.getOrderType();
        }
    }

    /**
     * Launches without list positions, so a later rating event carries "-1" for both.
     */
    public static void gotoActivity(OrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivity(OrderInfoShowActivity.class, bundle);
    }

    /**
     * positionType and position go into the Bundle next to the order and come back through
     * initData into the rating event.
     */
    public static void gotoActivity(OrderBean orderBean, int positionType, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        bundle.putInt(TAG_POSITION_TYPE, positionType);
        bundle.putInt(TAG_POSITION_ITEM, position);
        ActManager.startActivity(OrderInfoShowActivity.class, bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The MapView's state is stored in the same Bundle the activity saves. initMap then hands
        // that Bundle back to mMapView.onCreate.
        super.onSaveInstanceState(outState);
        //必须要写
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The map and the first track query start here, before the early return for cancelled
        // orders below. A cancelled order therefore still shows its route.
        initMap(savedInstanceState);
        registerEventBus(this);
        if (orderBean != null) {
            tv_orderType.setText(orderBean.getOrderTypeName());
            // For orders that are not road orders, the phone row shows the number's tail,
            // underlined, and isBlackComplaint asks the server whether the blacklist button should
            // appear. Road orders hide the phone row and keep the button invisible.
            if (!orderBean.isTypeRoad()) {
                tv_phoneTag.setVisibility(View.VISIBLE);
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setPaintFlags(tv_phone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                LogUtil.i("手机号尾号:" + orderBean.getUserPhoneNum());
                tv_phone.setText(orderBean.getUserPhoneNumTail());
                isBlackComplaint();
            } else {
                tv_phoneTag.setVisibility(View.GONE);
                tv_phone.setVisibility(View.GONE);
                tv_addBlack.setVisibility(View.INVISIBLE);
            }
            tv_carInfo.setText(orderBean.toDriveInfos2());
            // Makes the car info text selectable, so it can be copied.
            tv_carInfo.setTextIsSelectable(true);
            // 司机信息
            DriverInfoBean driverBean = orderBean.getDDrive();
            if (driverBean != null) {
                GlideUtils.loadCircleImage(getContext(), driverBean.getUserImageUrl(), iv_headImg, R.drawable.ic_login_head);
            }

            tv_orderId.setText(String.valueOf(orderBean.getId()));
            tv_orderState.setText(orderBean.getOrderStateName());
            tv_address.setText(orderBean.getStartName());
            tv_addressEnd.setText(orderBean.getEndName());
            // A cancelled or closed order shows only its state text and addresses. Every other
            // section is hidden, and the return skips the special conditions, times, payment, QR
            // code request and rating setup.
            if (orderBean.isOrderCanceledClose()) {
                tv_cancelHint.setVisibility(View.VISIBLE);
                tv_cancelHint.setText(orderBean.getOrderStateName());
                tv_orderStateTag.setVisibility(View.GONE);
                tv_orderState.setVisibility(View.GONE);
                tv_specialTag.setVisibility(View.GONE);
                tv_special.setVisibility(View.GONE);
                cl_driverInfo.setVisibility(View.GONE);
                cl_timeInfo.setVisibility(View.GONE);
                cl_payInfo.setVisibility(View.GONE);
                cl_appraise.setVisibility(View.GONE);
                ll_hleps.setVisibility(View.GONE);
                return;
            } else {
                tv_cancelHint.setVisibility(View.GONE);

            }
            // Without special conditions both the label and the value are hidden. Otherwise the
            // text is built from the condition together with getHand.
            SpecialConditionBean conditionBean = orderBean.getSpecialCondition();
            if (conditionBean != null) {
                tv_specialTag.setVisibility(View.VISIBLE);
                tv_special.setVisibility(View.VISIBLE);
                tv_special.setText(conditionBean.toInfos(orderBean.getHand()));
            } else {
                tv_specialTag.setVisibility(View.GONE);
                tv_special.setVisibility(View.GONE);
            }
            String timesTag;
            String showOrderTime;
            // Booking orders show the appointment time under the booking label. Every other type
            // shows the creation time.
            if (!orderBean.isTypeBooking()) {
                timesTag = "出发时间:";
                showOrderTime = orderBean.getCreateTime();
            } else {
                timesTag = "预约出发时间:";
                showOrderTime = orderBean.getAppointTime();
            }
            tv_timesTag.setText(timesTag);
            tv_times.setText(showOrderTime);
            String driverOutTime = orderBean.getDriverOutTime();
            tv_driverOutTime.setText(driverOutTime);
            String passengerDowTime = orderBean.getPassengerDowTime();
            tv_passengerDowTime.setText(passengerDowTime);
            String useTime = "";
            // The duration is only computed when both the driver-out time and the drop-off time
            // are non-empty; otherwise the field is set to an empty string.
            if (!TextUtils.isEmpty(driverOutTime) && !TextUtils.isEmpty(passengerDowTime)) {
                useTime = DateUtil.calcTimes(driverOutTime, passengerDowTime);
            }
            tv_useTime.setText(useTime);

            // A null distance leaves tv_distance as laid out. The value is divided by 1000 and
            // shown with the kilometre suffix, e.g. 1500 becomes 1.5 before DataUtils.bigDecimal2,
            // shown as "1.5公里". Zero or a negative value shows "0.0公里".
            Double distanceDouble = orderBean.getDistance();
            if (distanceDouble != null) {
                double distance = orderBean.getDistance();
                if (distance > 0) {
                    distance = DataUtils.bigDecimal2(distance / 1000.0);
                } else {
                    distance = 0.0;
                }
                tv_distance.setText(distance + "公里");
            }

            // 支付
            int payType = orderBean.getPayType() == null ? 0 : orderBean.getPayType();
            // A null pay type or pay status counts as 0 before its display name is looked up.
            String payTypeName = OrderBean.getPayTypeName(payType);
            int payState = orderBean.getPayStatus() == null ? 0 : orderBean.getPayStatus();
            String payStateName = OrderBean.getPayStateName(payState);
            PayInfoBean payInfo = orderBean.getPayInfo();
            double meterPrice = 0.0;
            double highwayPrice = 0.0;
            double couponPrice = 0.0;
            // Without pay info, the meter, highway and coupon prices all show as ¥0.0.
            if (payInfo != null) {
                meterPrice = payInfo.getMeterPrice();

                highwayPrice = payInfo.getHighwayPrice();
                couponPrice = payInfo.getCouponPrice();
            }
            tv_payType.setText(payTypeName);
            // Any pay state other than 1 is shown in red through TextColorUtil. State 1 keeps the
            // default colour.
            if (payState != 1) {
                CharSequence orderRealState = TextColorUtil.toSpannable(R.color.red_text, payStateName, "");
                tv_payState.setText(orderRealState);
            } else {
                tv_payState.setText(payStateName);
            }
            tv_payTime.setText(orderBean.getPaymentTime());
            tv_goodsAmount.setText("¥" + orderBean.getGoodsAmount());
            tv_meterPrice.setText("¥" + meterPrice);
            tv_highwayPrice.setText("¥" + highwayPrice);
            tv_couponPrice.setText("¥" + couponPrice);
            tv_commissionAmount.setText("¥" + orderBean.getCommissionAmount());
            tv_payedAmount.setText("¥" + orderBean.getPayedAmount());
            // showQrCode also starts the server request for the payment QR code, which later
            // replaces the image.
            showQrCode();

            // Failed orders hide the rating section entirely. Every other order shows it and goes
            // through the payment check and evaluation setup below.
            if (orderBean.isOrderStateFail()) {
                cl_appraise.setVisibility(View.GONE);
            } else {
                cl_appraise.setVisibility(View.VISIBLE);

                Integer payStatus = orderBean.getPayStatus();
                // A null or 0 pay status opens the running-order screen and finishes this one. The
                // statements after this block still run.
                if (payStatus == null || payStatus == 0) {
                    LogUtil.i("您有未完成订单,请先完成");
                    OrderRunInfoActivity.gotoActivity(orderBean);
                    ActManager.getInstance().finishActivity(getActivity());
                }

                // When neither the server nor the local row (looked up by order id) has a driver
                // evaluation, the driver-evaluation line is hidden.
                EvaluateBean evaluateBean = orderBean.getDiverEvaluate();
                LogUtil.i("diverEvaluate == null:" + (evaluateBean == null));
                if (evaluateBean == null) {
                    // 避免后台未返回字段，从本地获取
                    OrderBean lo = DBOrderBeanManager.getInstance().queryById(orderBean.getId());
                    LogUtil.i("本地订单 == null:" + (lo == null));
                    if (lo != null) {
                        EvaluateBean evaluateBeanTemp = lo.getDiverEvaluate();
                        if (evaluateBeanTemp != null) {
                            evaluateBean = evaluateBeanTemp;
                            LogUtil.i("本地有评价:" + evaluateBean.toJson());
                        }
                    }
                }
                if (evaluateBean != null) {
                    tv_appraiseDriver.setVisibility(View.VISIBLE);
                    String des = "司机评价内容:";
                    CharSequence content = TextColorUtil.toSpannable(des, evaluateBean.getContext());
                    tv_appraiseDriver.setText(content);
                } else {
                    tv_appraiseDriver.setVisibility(View.GONE);
                }
                // An existing passenger evaluation makes the rating bar an indicator, fills the
                // text read-only and hides the submit button. Otherwise the inputs stay editable
                // for appraiseOrder.
                EvaluateBean weChatEvaluateBean = orderBean.getWeChatEvaluate();
                LogUtil.i("weChatEvaluate == null:" + (weChatEvaluateBean == null));
                if (weChatEvaluateBean != null) {
                    btn_commitAppraise.setVisibility(View.GONE);
                    rb_star.setRating(weChatEvaluateBean.getEvaluateLv());
                    rb_star.setIsIndicator(true);
                    String des = "评价内容:";
                    CharSequence content = TextColorUtil.toSpannable(des, weChatEvaluateBean.getContext());
                    et_appraise.setText(content);
                    et_appraise.setEnabled(false);
                } else {
                    btn_commitAppraise.setVisibility(View.VISIBLE);
                    rb_star.setIsIndicator(false);
                    et_appraise.setEnabled(true);
                }

            }

        }
    }

    /**
     * Returns at once unless the pay status is null or 0, and shows its dialog only for the prompt
     * and booking order types. Confirming opens the running-order screen; the dialog is dismissed
     * either way.
     */
    private void showPayedHint() {
        Integer payStatus = orderBean.getPayStatus();
        boolean isHintGoto = (payStatus == null || payStatus == 0);
        if (!isHintGoto) {
            return;
        }
        if (orderBean.isTypePromptly() || orderBean.isTypeBooking()) {
            String orderTypeName = orderBean.getOrderTypeName();
            String hint = "您有 " + orderBean.getOrderStateHint() + " 的" + orderTypeName + ",确认查看订单";
            LogUtil.i(hint);
            DialogUtils.getInstance().creatDialog(getContext(), "订单提醒", hint, new OnDialogCallBack() {
                @Override
                public void onCallBack(boolean status, CustomDialog customDialog) {
                    customDialog.dismiss();
                    if (status) {
                        OrderRunInfoActivity.gotoActivity(orderBean);
                    }
                }
            });
        }
    }

    private void showQrCode() {
        // 显示二维码
        String wxQrCode = orderBean.getPayQrCode();
        LogUtil.i("wxQrCode:" + wxQrCode);
        if (!TextUtils.isEmpty(wxQrCode)) {
            // Encodes the string into a 300 by 300 bitmap.
            Bitmap bmpWatch = QRCodeUtil.createQRImage(wxQrCode, 300, 300);
            iv_wxQrCode.setImageBitmap(bmpWatch);
        } else {
            OrderBean lo = DBOrderBeanManager.getInstance().queryById(orderBean.getId());
            if (lo != null) {
                wxQrCode = lo.getPayQrCode();
                LogUtil.i("wxQrCode db:" + wxQrCode);
                Bitmap bmpWatch = QRCodeUtil.createQRImage(wxQrCode, 300, 300);
                iv_wxQrCode.setImageBitmap(bmpWatch);
            }
        }
        // 获取下车时长
        String passengerDowTime = orderBean.getPassengerDowTime();
        String nowTime = DateUtil.getSDFTimeYMdHms();
        long passengerPayInterval = DateUtil.calcTimeSecond(passengerDowTime, nowTime);
        LogUtil.i("乘客下车距离当前时长：" + passengerPayInterval);
        // Requested every time, even when a code was already drawn. A successful response redraws
        // the image and stores the code.
        requestWXQrcodeUrl();
    }

    /**
     * Privacy consent is marked as shown and agreed before the MapView is created. Any exception
     * in this block is caught and printed, so mAMap can stay null; drawStartEndLines checks for
     * that.
     */
    private void initMap(Bundle savedInstanceState) { //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        try {
            MapsInitializer.updatePrivacyShow(getContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getContext(), true);

            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle(); //初始化定位蓝点样式类
            myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            mAMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
            mAMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

            // Starts at zoom level 8. drawStartEndLines later animates the camera to the track's
            // bounds.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(8));
            mAMap.setMapTextZIndex(2);
            mAMap.getUiSettings().setLogoBottomMargin(-100);
            mAMap.getUiSettings().setZoomControlsEnabled(false);

            // The location request and the first track query both run asynchronously. The first
            // drawn track is normally cleared and redrawn once the location fix arrives.
            initMapLocation(); // 初始化定位
            showLocLinesPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showLocLinesPlay() {
        if (orderBean != null) {
            queryOrderLoc(orderBean.getId());
        }
    }

    /**
     * On the first successful fix this listener drops the car marker reference and clears the map,
     * including any track already drawn. It then hides the location dot, stops the client and,
     * 1100 ms later, fetches and draws the track again. An error code is only logged. The
     * isFinishing check keeps it off the map once the activity is closing.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (isFinishing()) {
                return;
            }
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    double Latitude = aMapLocation.getLatitude();
                    double Longitude = aMapLocation.getLongitude();
                    LatLng location = new LatLng(Latitude, Longitude);
                    String desc = "定位信息Lat:" + Latitude + " Lng:" + Longitude + " address:" + aMapLocation.getAddress() + " speed:" + aMapLocation.getSpeed()
                            + " typeRoad:" + orderBean.isTypeRoad();
                    LogUtil.i(desc);
                    // Nulled before clear() so a replay still running stops moving the marker that
                    // clear() is about to remove.
                    mOriginRoleMarker = null;
                    mAMap.clear();
                    mAMap.setMyLocationEnabled(false);
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showLocLinesPlay(); // 显示轨迹点
                        }
                    }, 1100);
                } else {
                    String desc = "定位异常 errCode:" + aMapLocation.getErrorCode() + " errInfo:" + aMapLocation.getErrorInfo();
                    LogUtil.w(desc);
                }
            }
        }
    };

    /**
     * Configures a single high-accuracy fix with address lookup and sensors enabled, and mock
     * locations disabled. Stopping before starting resets any earlier request on the client. Any
     * exception is only printed, which leaves the map without the delayed redraw.
     */
    private void initMapLocation() {
        try {
            mLocationClient = new AMapLocationClient(this); //初始化定位
            mLocationClient.setLocationListener(mLocationListener); //设置定位回调监听
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption(); //初始化定位参数
            //设置定位类型
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true); //获取地址信息
            mLocationOption.setSensorEnable(true); //使用设备传感器
            // 设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            mLocationOption.setMockEnable(false); //不获取模拟定位
            orderBean.isTypeRoad();
            mLocationOption.setInterval(5000); // 设置定位间隔,单位毫秒,默认为2000ms，最低1000ms

            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);

            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation(); //停止定位后，本地定位服务并不会被销毁
            mLocationClient.startLocation(); //开始定位
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is parsed as a list of LatLng; a null or empty list draws nothing. The order
     * matters: drawStartEndLines creates the car marker that rePlayTrace then receives, so drawing
     * must come first.
     */
    private void queryOrderLoc(long orderId) {
        ApiHttp.getInstance().queryOrderLoc(TAG, orderId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                JsonElement result = response.getResult();
                if (result != null) {
                    List<LatLng> latLngs = GsonUtil.getInstance().jsonToList(result.toString(), LatLng.class);
                    if (latLngs != null && !latLngs.isEmpty()) {
                        LogUtil.i("线上订单轨迹latLngs size:" + latLngs.size());
                        startPoint = latLngs.get(0);
                        endPoint = latLngs.get(latLngs.size() - 1);
                        drawStartEndLines(startPoint, endPoint, latLngs);
                        rePlayTrace(latLngs, mOriginRoleMarker);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("订单轨迹失败 code:" + statusCode + " error:" + (error_msg));
            }
        });
    }

    /**
     * The callback returns false and handles no messages. This handler is only used for post and
     * postDelayed.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Uses order id 0 when no order is loaded. Loading is closed in both outcomes, and success
     * hides the blacklist button, if it is still bound.
     */
    private void addDriverComplaint() {
        showLoading();
        long orderId = orderBean != null ? orderBean.getId() : 0L;
        ApiHttp.getInstance().addDriverComplaint(TAG, orderId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.d("加入黑名单成功 addDriverComplaint:" + response.toJson());
                ToastUtil.success("加入黑名单成功");
                if (tv_addBlack != null) {
                    tv_addBlack.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("加入黑名单失败 code:" + statusCode + " error:" + error_msg);
                showToastWarming("加入黑名单失败", statusCode, error_msg);
            }
        });
    }

    /**
     * Sends the saved user's id (0 if no user is stored) and the order's phone number. A parsed
     * ComplaintBean whose isComplaint is true hides the button, and false shows it. A null result
     * or a failure leaves the button as it was.
     */
    private void isBlackComplaint() {
        String userPhoneNum = orderBean != null ? orderBean.getUserPhoneNum() : "";
        UserBean userBean = SPManager.getInstance().getUserInfoBean();
        long userId = userBean != null ? userBean.getId() : 0L;
        ApiHttp.getInstance().isBlackComplaint(TAG, userId, userPhoneNum, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.d("是否已加入黑名单 isBlackComplaint:" + response.toJson());
                JsonElement result = response.getResult();
                if (result != null) {
                    ComplaintBean bean = GsonUtil.getInstance().gsonToBean(result, ComplaintBean.class);
                    if (bean != null && tv_addBlack != null) {
                        boolean isBlack = bean.isComplaint();
                        if (isBlack) {
                            tv_addBlack.setVisibility(View.INVISIBLE);
                        } else {
                            tv_addBlack.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("是否已加入黑名单 code:" + statusCode + " error:" + error_msg);
            }
        });
    }

    private TraceRePlay rePlayTrace(List<LatLng> pathList, Marker updateMarker) {
        // The replay runs on the shared thread pool, not the calling thread. Each update moves the
        // car marker to the next position while it is still the current car marker, and finishing
        // needs no action.
        TraceRePlay replay = new TraceRePlay(pathList, 100, new TraceRePlay.TraceRePlayListener() {
            @Override
            public void onTraceUpdating(LatLng location) {
                if (updateMarker != null && updateMarker == mOriginRoleMarker) updateMarker.setPosition(location);
            }

            @Override
            public void onTraceUpdateFinish() {
            }
        });
        ThreadPoolManager.getInstance().execute(replay);
        return replay;
    }

    // 需要执行mMapView.onResume ()，重新绘制加载地图
    @Override
    public void onResume() {
        // Forwards the resume to the MapView so it redraws.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        // Forwards the pause to the MapView.
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    /**
     * Draws the whole track as a red line: 8 dp wide on phones and 13 dp otherwise. It adds start
     * and end icons and fits the camera to all points with 50 px padding. The car marker is added
     * last at the start point and stored in mOriginRoleMarker for the replay. Exceptions are only
     * printed.
     */
    private void drawStartEndLines(LatLng start, LatLng end, List<LatLng> latLngs) {
        try {
            if (mAMap == null) {
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.amap_car);
            int linesWidth = 8;
            if (!Constants.IS_PHONE) {
                linesWidth = 13;
            }
            mOriginPolyline = mAMap.addPolyline(new PolylineOptions()
                    .color(Color.RED)
                    .width(TransitionUtil.dp2px(linesWidth)) //设置宽度必须>0，否则不绘制
                    .addAll(latLngs));

            mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(start).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.amap_start)));
            mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(end).icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.amap_end)));
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(latLngs), 50));
            mOriginRoleMarker = mAMap.addMarker(new MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Includes every point of the list. A null list returns a builder with no points included.
     */
    private LatLngBounds getBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (pointList == null) {
            return b.build();
        }
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }

    /**
     * Bounds covering exactly the two given points.
     */
    private LatLngBounds getBoundsStartEnd(LatLng start, LatLng end) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(start);
        b.include(end);
        return b.build();
    }

    @OnClick({2131297316, 2131297314, 2131297282, 2131297117, 2131297397, 2131297347, 2131297190, 2131297112,
            2131296373})
    public void onViewClick(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {
            case R.id.btn_commitAppraise:
                // The rating is truncated to an int, so 3.5 stars is sent as 3.
                int rbStart = (int) rb_star.getRating();
                String contentAppraise = et_appraise.getText().toString();
                LogUtil.i("评价 startLv:" + rbStart + " content:" + contentAppraise);
                EvaluateBean evaluateBean = new EvaluateBean(rbStart, contentAppraise);
                appraiseOrder(evaluateBean);
                break;

            case R.id.tv_addBlack:
                LogUtil.i("加入黑名单");
                // Confirming starts the blacklist request. The shared dialog is dismissed through
                // DialogUtils whether or not the user confirmed.
                DialogUtils.getInstance().creatDialog(getContext(), "加入黑名单提示", "确认将该司机加入黑名单？", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean status, CustomDialog customDialog) {
                        if (status) {
                            addDriverComplaint();
                        }
                        DialogUtils.getInstance().dismiss();
                    }
                });
                break;

            // Opens the complaint form with the source tag "type_from_details", and only when an
            // order is loaded.
            case R.id.tv_complaint:
                if (orderBean != null) {
                    ComplaintAddActivity.gotoActivity(orderBean, "type_from_details");
                }
                break;

            case R.id.tv_phoneTag:
            case R.id.tv_phone:
                // While the stored flag is true, the purpose of the phone permission is explained
                // first. The flag is cleared after either answer, so the explanation appears only
                // once, and only agreeing goes on to the permission check.
                boolean isUsePermissionPhone = SPManager.getInstance().getPermissionStatePhone();
                if (isUsePermissionPhone) {
                    String desc = "电话权限使用目的";
                    String content = "电话权限:\n用于拔号联系司机,获取本机号码,快捷登录操作";
                    DialogUtils.getInstance().creatDialog(getContext(), desc, content, "同意", "拒绝", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean status, CustomDialog customDialog) {
                            customDialog.dismiss();
                            if (status) {
                                callPhonePermission();
                            }
                            SPManager.getInstance().setPermissionStatePhone(false);
                        }
                    });
                } else {
                    callPhonePermission();
                }
                break;

            case R.id.tv_salce:
                // Toggles the split between map and details through the layout weights, with
                // tv_salce's selected state recording the current mode. Selecting gives the map
                // 0.7 and the details 0.3. Deselecting gives 0.3/0.7 on phones and 0.48/0.52
                // otherwise.
                LinearLayout.LayoutParams pReMap = (LinearLayout.LayoutParams) mMapView.getLayoutParams();
                LinearLayout.LayoutParams pReBottom = (LinearLayout.LayoutParams) sl_bottom.getLayoutParams();
                boolean isSelected = tv_salce.isSelected();
                if (Constants.IS_PHONE) {
                    if (!isSelected) {
                        tv_salce.setSelected(true);
                        pReMap.weight = 0.7f;
                        mMapView.setLayoutParams(pReMap);
                        pReBottom.weight = 0.3f;
                        sl_bottom.setLayoutParams(pReBottom);
                    } else {
                        tv_salce.setSelected(false);
                        pReMap.weight = 0.3f;
                        mMapView.setLayoutParams(pReMap);
                        pReBottom.weight = 0.7f;
                        sl_bottom.setLayoutParams(pReBottom);
                    }
                } else {
                    if (!isSelected) {
                        tv_salce.setSelected(true);
                        pReMap.weight = 0.7f;
                        mMapView.setLayoutParams(pReMap);
                        pReBottom.weight = 0.3f;
                        sl_bottom.setLayoutParams(pReBottom);
                    } else {
                        tv_salce.setSelected(false);
                        pReMap.weight = 0.48f;
                        mMapView.setLayoutParams(pReMap);
                        pReBottom.weight = 0.52f;
                        sl_bottom.setLayoutParams(pReBottom);
                    }
                }
                break;

        }
    }

    /**
     * Below Android M, or when CALL_PHONE is already granted, it goes straight to callPhone.
     * Otherwise it requests the permission, calls on success and shows a warning toast on failure.
     */
    private void callPhonePermission() {
        boolean isUpAndroidM = PermissionUtils.isUpAndroidM();
        if (isUpAndroidM) {
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CALL_PHONE);
            LogUtil.i("isPermission :" + isPermission);
            if (!isPermission) {
                String[] permissions = {Manifest.permission.CALL_PHONE};
                PermissionListener permissionListener = new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        LogUtil.i("requestPermissions onSucceed");
                        callPhone();
                    }

                    @Override
                    public void onFiled() {
                        LogUtil.i("requestPermissions onFiled");
                        ToastUtil.warning("拨打电话授权失败");
                    }
                };
                PermissionManager.getInstance().init(this).permissions(permissions).request(permissionListener);
            } else {
                callPhone();
            }
        } else {
            callPhone();
        }
    }

    /**
     * Dials getUserPhoneNum only after confirmation and only when the number is non-empty. The
     * dialog is dismissed in both cases.
     */
    private void callPhone() {
        DialogUtils.getInstance().creatDialog(getContext(), "呼叫提醒", "确认呼叫司机电话?", new OnDialogCallBack() {
            @Override
            public void onCallBack(boolean status, CustomDialog customDialog) {
                if (status) {
                    String phoneNum = orderBean.getUserPhoneNum();
                    if (!TextUtils.isEmpty(phoneNum)) {
                        LogUtil.i("司机电话:phone:" + phoneNum);
                        AppUtil.openCall(phoneNum);
                    }
                }
                customDialog.dismiss();
            }
        });
    }

    /**
     * Submits the rating with the order id, end seat and end name. On success the inputs are
     * locked, the status is set to 61 and the evaluation is stored on the order. Only if the
     * database update succeeds is the order saved to SPManager and the
     * "code_order_appraise_update" event sent with both positions. On failure, loading is closed
     * and a warning is shown.
     */
    private void appraiseOrder(EvaluateBean evaluateBean) {
        showLoading();
        ApiHttp.getInstance().evaluateOrder(TAG, orderBean.getId(), orderBean.getEndSeat(),orderBean.getEndName(), evaluateBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.i("评价订单 evaluateOrder :" + response.toJson());
                ToastUtil.success("评价成功");
                et_appraise.setEnabled(false);
                rb_star.setEnabled(false);
                rb_star.setIsIndicator(false);
                btn_commitAppraise.setVisibility(View.GONE);

                // The order object is changed before the update; if the update fails, the
                // in-memory order keeps these changes but no event is sent.
                orderBean.setOrderStatus(61);
                orderBean.setWeChatEvaluate(evaluateBean);
                boolean updateOk = DBOrderBeanManager.getInstance().update(orderBean);
                LogUtil.i("updateOk:" + updateOk + " orderStatus:" + orderBean.getOrderStatus());
                if (updateOk) {
                    LogUtil.i("更新订单状态 updateOrderBean:" + orderBean.toJson());
                    SPManager.getInstance().saveOrderInfo(orderBean);
                    // 发送信息
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i("更新订单状态 position:" + positionType + " 评价成功");
                            // 规定格式通知上一页刷新
                            EventBusUtils.getInstance().sendEventPost("code_order_appraise_update", String.valueOf(positionType), String.valueOf(positionItem), orderBean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("评价订单失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("评价订单失败", statusCode, error_msg);
            }
        });
    }

    /**
     * The result is serialised to JSON, its quotes are stripped and it is URL-decoded, e.g.
     * "a%3D1" becomes a=1. A non-empty code redraws the image. The code is then stored on the
     * order and upserted, so showQrCode can fall back to it next time. Failures show a warning
     * toast.
     */
    private void requestWXQrcodeUrl() {
        ApiHttp.getInstance().requestWXQrcodeUrl(TAG, orderBean.getId(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.i("请求支付二维码 requestWXQrcodeUrl :" + response.toJson());
                if (response.getResult() != null) {
                    String wxQrCode = GsonUtil.getInstance().toJson(response.getResult()).replace("\"", "");
                    wxQrCode = Uri.decode(wxQrCode);
                    LogUtil.e("wxQrCode:" + wxQrCode);
                    if (!TextUtils.isEmpty(wxQrCode)) {
                        Bitmap bmpWatch = QRCodeUtil.createQRImage(wxQrCode, 300, 300);
                        iv_wxQrCode.setImageBitmap(bmpWatch);
                    }
                    orderBean.setPayQrCode(wxQrCode);
                    boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBean);
                    LogUtil.i("支付二维码 updateOk:" + updateOk);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("请求支付二维码失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("请求支付二维码失败", statusCode, error_msg);
            }
        });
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

    @Override
    protected void onDestroy() {
        // The teardown order is event bus, dialog, location listener, then the location client
        // (stopped and destroyed). Next the car marker reference is nulled and the map cleared,
        // which ends replay updates, and the MapView is destroyed last.
        super.onDestroy();
        unRegisterEventBus(this);
        DialogUtils.getInstance().dismiss();
        if (mLocationListener != null) {
            mLocationListener = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();// 销毁定位客户端，同时销毁本地定位服务。
        }
        if (mAMap != null) {
            mOriginRoleMarker = null;
            mAMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();//最后实例销毁，并执行map.onDestroy ()，如果不执行mapView.onDestroy()，会造成内存泄露等异常
        }
    }

    /**
     * An empty subscriber. It gives this activity a subscriber method for the registerEventBus
     * call in initView and the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage bean) {

    }

}
