/*
 * Shows one ride order to the passenger on an AMap map and keeps the screen in step with the order
 * as it changes. The order is read from the launch extras and then reloaded from the local order
 * database; it sits in the static orderBeanCur, which every method reads. Each status change,
 * whether from launch, an EventBus push or a payment refresh, is posted to mHandler with the
 * status as the message code, and the handler swaps views, markers and routes to match. A device
 * location fix sets isFristSearchRoute and feeds the async driving-route search, whose result is
 * drawn on the map and sent back to the handler as distance and ETA text. Driver-location events
 * move a car marker between the last two positions received and update the live price.
 */
package com.pritenix.passenger.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.MovingPointOverlay;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.CarInfoBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.entity.DriverLocationBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnLocationListener;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.receiver.MyReceiver;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.map.AMapUtil;
import com.pritenix.passenger.ui.view.map.DrivingRouteOverlay;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogPaySureUtils;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.DistanceUtil;
import com.pritenix.passenger.utils.ErrorCodeSearchUtil;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 行程界面
 */
public class OrderRunInfoActivity extends BaseTitleActivity {

    /**
     * Used only as the request tag passed to ApiHttp when the order is cancelled.
     */
    public static final String TAG = OrderRunInfoActivity.class.getSimpleName();

    /**
     * The one key for the order bean in launch extras (gotoActivity, getOrderBean) and in saved
     * state (both onSaveInstanceState overloads, onRestoreInstanceState), so all four must keep
     * using the same key.
     */
    private final static String TAG_BEAN = "ORDER_BEAN";
    /**
     * Current order for this screen, read by nearly every method. Being static, it is one value
     * shared by every instance of this activity. It is replaced by database reloads and status
     * events, and set to null in onDestroy.
     */
    private static OrderBean orderBeanCur = null;
    /**
     * The map view's lifecycle is forwarded by hand: onCreate in initMap, then onResume, onPause,
     * onSaveInstanceState and onDestroy, all in this class.
     */
    @BindView(R.id.mv_mapView)
    MapView mMapView;//地图控件
    /**
     * Multi-purpose hint line: shows the booked departure time, the completed text, the status
     * hint or the payment prompt, depending on the case the handler runs.
     */
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    //订单类型
    private int orderType = -1;
    /**
     * Expected arrival time, written by the MSG_ADDRESS_INFO branch after a route search and by
     * navigation-info events.
     */
    @BindView(R.id.tv_arriveTime)
    TextView tv_arriveTime;
    /**
     * Distance text, labelled either as the driver's distance to the passenger or as the distance
     * to the destination (see the MSG_ADDRESS_INFO branch).
     */
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_alarm110)
    TextView tv_alarm110;
    /**
     * Shown when payment is still open; tapping it opens PayInfoActivity with the order's pay
     * type.
     */
    @BindView(R.id.tv_waitPay)
    TextView tv_waitPay;
    @BindView(R.id.tv_carNo)
    TextView tv_carNo;
    @BindView(R.id.tv_addrStart)
    TextView tv_addrStart;
    @BindView(R.id.tv_addrEnd)
    TextView tv_addrEnd;
    @BindView(R.id.tv_driverInfo)
    TextView tv_driverInfo;
    TextView tv_phoneDriver;
    /**
     * Shows the boarding verification code from getRrandomCode. It is visible in the received,
     * go-pick, pick-up-point and booked states and hidden once picked up.
     */
    @BindView(R.id.tv_codeHint)
    TextView tv_codeHint;

    /**
     * Live estimated fare, filled from the nowPrice of each driver-location event, but only while
     * the order status is 3, or 21 on a metered order.
     */
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.iv_carImg)
    ImageView iv_carImg;
    @BindView(R.id.iv_headImg)
    ImageView iv_headImg;
    @BindView(R.id.ll_orderInfo)
    LinearLayout ll_orderInfo;
    /**
     * Row holding distance, arrival time and price. It is visible in the received, go-pick,
     * pick-up-point and picked states and hidden in the delivered, booked and completed ones.
     */
    @BindView(R.id.ll_disTimePrice)
    LinearLayout ll_disTimePrice;

    /**
     * When non-null, a back press only dismisses it and clears the field instead of leaving the
     * screen; onDestroy also dismisses it.
     */
    private CustomDialog mDialog = null;
    private AMap mAMap = null;
    private AMapLocationClient mLocationClient = null;
    /**
     * Each add method destroys the previous marker of its kind before adding a new one, so
     * repeated state messages do not stack markers. markerCar is also the marker that the
     * MovingPointOverlay animates.
     */
    private Marker markerStart, markerEnd, markerCar;
    @BindView(R.id.tv_cancelOrder)
    TextView tv_cancelOrder;

    /**
     * A new RouteSearch is built on every searchRoute call, and this field holds the latest one.
     */
    private RouteSearch routeSearch;
    private Polyline mpolyline;
    private PolylineOptions mPolyoptions;
    /**
     * Its selected state tracks whether the address panel is expanded; onViewClick flips both
     * together.
     */
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;
    @BindView(R.id.ll_addressInfo)
    LinearLayout ll_addressInfo;
    private MyReceiver myReceiver = null;
    /**
     * Becomes true after the first route search that returns at least one path; initMapLocation
     * resets it to false. While true, the location callback no longer starts route planning, but
     * the handler's state cases still call searchRoute directly.
     */
    private boolean isCalcRoute = false;
    private TitleBar titleBar = null;

    /**
     * Handler message codes share the what field with OrderBean status values, so these numbers
     * must differ from every state constant the handler switches on.
     */
    private final int MSG_ADDRESS_INFO = 100;
    private final int MSG_COUNT_TIME = 10;
    private final int MSG_PICK_UP_POINT_STATE = 12;

    /**
     * A single dispatcher for state and data messages. Before each message it reloads the order if
     * the static field is empty and refreshes the title. It then switches on what: status values
     * lay out the view for that stage, MSG_ADDRESS_INFO renders a route's distance and ETA, and
     * MSG_PICK_UP_POINT_STATE only logs.
     */
    private WeakHandler mHandler = new WeakHandler(msg -> {
        // orderBeanCur may be null here if it was cleared or never loaded, so the launch extras
        // are read again before the title is used.
        if (orderBeanCur == null) getOrderBean();
        if (orderBeanCur != null) {
            titleBar.setTitle(orderBeanCur.getOrderStateHint());
        }
        switch (msg.what) {
            // Received: cancelling is still allowed. Both end markers are drawn and the camera
            // moves to the pick-up point at zoom 16.
            case OrderBean.STATE_RECEIVED:
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.GONE);
                ll_disTimePrice.setVisibility(View.VISIBLE);
                {
                    tv_codeHint.setVisibility(View.VISIBLE);
                    if (orderBeanCur != null) {
                        tv_codeHint.setText("上车验证码:"
                                + orderBeanCur.getRrandomCode());
                        addMarkerStartEndPoint();
                    }
                }
                break;
            // Driver on the way: searchRoute plans from the current location to the pick-up point,
            // but only after a successful location fix; before that it returns and logs.
            case OrderBean.STATE_GO_PICK:/*去接乘客*/
                LogUtil.i("去接乘客->到达上车点");
                ll_disTimePrice.setVisibility(View.VISIBLE);
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.GONE);
                ll_disTimePrice.setVisibility(View.VISIBLE);
                tv_codeHint.setVisibility(View.VISIBLE);
                if (orderBeanCur != null) {
                    tv_codeHint.setText("上车验证码:" +
                            orderBeanCur.getRrandomCode());
                    searchRoute();
                }
                break;
            // Driver at the pick-up point: cancel is hidden. The expected arrival time and the
            // seconds elapsed since it are only logged, so nothing on screen depends on them.
            case OrderBean.STATE_PICK_UP_POINT:/*接乘客-司机到达上车点状态*/
                tv_cancelOrder.setVisibility(View.GONE);
                tv_hint.setVisibility(View.GONE);
                ll_disTimePrice.setVisibility(View.VISIBLE);
                tv_codeHint.setVisibility(View.VISIBLE);
                if (orderBeanCur != null) {
                    tv_codeHint.setText("上车验证码:" +
                            orderBeanCur.getRrandomCode());
                    String driverArriveTime = orderBeanCur.getDriverArriveTime();
                    String curTime = DateUtil.getSDFTimeYMdHms();
                    LogUtil.i("预计到达上车点时间（N+time）pointTime：" + driverArriveTime + " curTime:" + curTime);
                    LogUtil.i("到达上车点时长 pickTimeSecond：" + DateUtil.calcTimeSecond(driverArriveTime, curTime));
                }
                break;
            // Passenger on board: the driver info line is refreshed. A fixed-call order has its
            // map cleared and gets no route; any other order plans from the current location to
            // the destination.
            case OrderBean.STATE_PICKED:/*上车行程*/
                tv_cancelOrder.setVisibility(View.GONE);
                tv_hint.setVisibility(View.GONE);
                ll_disTimePrice.setVisibility(View.VISIBLE);
                if (orderBeanCur != null) {
                    if (orderBeanCur.getDDrive() != null)
                        tv_driverInfo.setText(orderBeanCur.toDriveInfos());
                    tv_codeHint.setVisibility(View.GONE);
                    if (orderBeanCur.isTypeFixEdCall()) {
                        if (mAMap != null) mAMap.clear();
                    }
                    if (!orderBeanCur.isTypeFixEdCall()) searchRoute();
                }
                break;
            // Trip ended: the route is redrawn for non-fixed-call orders and the end marker is
            // added. payTypeActions may then open a payment dialog if the pay status is still 0.
            case OrderBean.STATE_DELIVERED:/*行程结束*/
                tv_cancelOrder.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
                ll_disTimePrice.setVisibility(View.GONE);
                if (orderBeanCur != null && !orderBeanCur.isTypeFixEdCall()) searchRoute();
                addMarkerEnd();
                payTypeActions();
                break;
            // Booked in advance: cancel stays available, the hint shows the appointment time, and
            // both end markers are drawn.
            case OrderBean.STATE_BOOKED:/*提前预约*/
                tv_cancelOrder.setVisibility(View.VISIBLE);
                tv_hint.setVisibility(View.VISIBLE);
                ll_disTimePrice.setVisibility(View.GONE);
                tv_codeHint.setVisibility(View.VISIBLE);
                if (orderBeanCur != null) {
                    tv_codeHint.setText("上车验证码:" +
                            orderBeanCur.getRrandomCode());
                    tv_hint.setText("预约出发时间:");
                    String appointTime = orderBeanCur.getAppointTime();
                    //日期与时间之间的T换成空格
                    if (!TextUtils.isEmpty(appointTime)) {
                        appointTime = appointTime.replace("T", " ");
                    }
                    tv_hint.append(appointTime);
                    addMarkerStartEndPoint();
                }
                break;
            // Paid and completed share one layout: fixed completion text, no payment button and
            // only the end marker.
            case OrderBean.STATE_PAYED:/*订单完成*/
            case OrderBean.STATE_COMPLETED:
                tv_cancelOrder.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
                tv_hint.setText("行程已完成");
                ll_disTimePrice.setVisibility(View.GONE);
                tv_waitPay.setVisibility(View.GONE);
                addMarkerEnd();
                break;
            // Evaluated: the hint takes the status text, and payTypeActions runs again, so a
            // still-unpaid order prompts for payment here too.
            case OrderBean.STATE_EVALUATED:
                tv_cancelOrder.setVisibility(View.GONE);
                ll_disTimePrice.setVisibility(View.GONE);
                tv_hint.setVisibility(View.VISIBLE);
                if (orderBeanCur != null) {
                    tv_hint.setText(orderBeanCur.getOrderStateHint());
                    addMarkerEnd();
                    payTypeActions();
                }
                break;
            // msg.obj is the DrivePath sent from the route-search callback. Distance is in metres
            // and duration in seconds, cast to whole minutes. If obj is not a DrivePath, the cast
            // throws and the catch only prints it.
            case MSG_ADDRESS_INFO:
                try {
                    DrivePath drivePath = (DrivePath) msg.obj;
                    double distance = drivePath.getDistance();
                    // Integer division truncates, so for example 1199 seconds becomes 19 minutes,
                    // and that minute count is what getAddTime turns into the arrival-time text.
                    int duration = (int) (drivePath.getDuration() / 60);
                    String addTime = DateUtil.getAddTime(duration);
                    String strDistance = AMapUtil.getFriendlyLength((int) distance);
                    LogUtil.i("总公里数:" + strDistance
                            + " 时长:" + duration + " 到达时间:" + addTime);
                    String str1 = "司机距您\n";
                    // Before pickup the label is the driver's distance to the passenger. From
                    // status 3 it is the distance to the destination.
                    if (orderBeanCur != null &&
                            orderBeanCur.getOrderStatus() == 3
                    )
                        str1 = "距离目的地\n";
                    // toSpannable joins the label and the value into one styled text. For example,
                    // with status 3 and 2500 m, the view reads the destination label followed by
                    // the friendly length from AMapUtil.
                    tv_distance.setText(TextColorUtil.toSpannable(str1, strDistance));
                    tv_arriveTime.setText(TextColorUtil.toSpannable("预计到达时间\n", addTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sent by onLocationListener with the distance to the pick-up point; it is compared
            // with the constant only in the log message.
            case MSG_PICK_UP_POINT_STATE:/*MSG_PICK_UP_POINT_STATE*/
                double distance = (double) msg.obj;
                LogUtil.i("距离上车点位置 判断距离:" + distance + " >= "
                        + Constants.INTERACTION_MAXDRIVERDDIS_PICKUP);
                break;
        }
        return false;
    });

    /**
     * Keeps the title bar in a field because the handler and initView set its title later; the
     * left button goes back and then closes every order screen.
     */
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_order_detail));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View titleBar) {
                    // Goes back first, then makes ActManager finish the remaining order
                    // activities, so the whole order flow closes together.
                    onBackPressed(getActivity());
                    //手动关闭所有页面
                    ActManager.getInstance().finishAllOrdersActs();
                }

                @Override
                public void onTitleClick(View titleBar) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View titleBar) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Loads the order before the views are filled; the handler and cancelOrder call
        // getOrderBean again if the static field is empty later.
        getOrderBean();
    }

    /**
     * Takes the serialized bean from the launch extras only for its id, then replaces it with the
     * stored database record, so the screen shows the database copy. If the lookup returns null,
     * the toJson call throws, the catch prints it, and orderBeanCur stays null.
     */
    private void getOrderBean() {
        try {
            if (getIntent().getExtras() != null) {
                orderBeanCur = (OrderBean) getIntent().getExtras().getSerializable(TAG_BEAN);
                if (orderBeanCur != null) {
                    orderBeanCur = DBOrderBeanManager.getInstance()
                            .queryById(orderBeanCur.getId());
                    LogUtil.i("orderBean:" + orderBeanCur.toJson());
                    orderType = orderBeanCur.getOrderType();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
    }

    /**
     * Restores the serialized snapshot written by onSaveInstanceState. Unlike getOrderBean, it
     * does not reload the order from the database.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {//界面异常关闭后恢复数据
        super.onRestoreInstanceState(savedInstanceState);
        orderBeanCur = (OrderBean) savedInstanceState.getSerializable(TAG_BEAN);
        if (orderBeanCur != null) {
            LogUtil.i("界面异常关闭恢复数据 orderBean：" + orderBeanCur.toJson());
            orderType = orderBeanCur.getOrderType();
        }
    }

    /**
     * Static launcher: packs the bean under TAG_BEAN and starts this screen through ActManager, so
     * callers need no Context.
     */
    public static void gotoActivity(OrderBean orderBeans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, orderBeans);
        ActManager.startActivity(OrderRunInfoActivity.class, bundle);
    }

    /**
     * Saves both the map view's state and the current order, so that onRestoreInstanceState can
     * bring back the bean after the process or activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {//保存地图状态
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
        outState.putSerializable(TAG_BEAN, orderBeanCur);
    }

    /**
     * Registers this screen with ActManager's order group, so finishAllOrdersActs can close it,
     * and subscribes to EventBus. It then sets up the map and location, fills the static order
     * views, and hands the current status to the handler.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        registerEventBus(this);

        initMap(savedInstanceState);

        if (orderBeanCur != null) {
            titleBar.setTitle(orderBeanCur.getOrderStateHint());
            tv_addrStart.setText(orderBeanCur.getStartName());
            tv_addrEnd.setText(orderBeanCur.getEndName());

            CarInfoBean carInfo = orderBeanCur.getCarInfo();
            if (carInfo != null) {
                tv_carNo.setText(carInfo.getCarNo());
                String carInfoFileUrl = carInfo.getCarInfoFileUrl();
                if (!TextUtils.isEmpty(carInfoFileUrl))
                    GlideUtils.loadCircleImage(getContext(), carInfoFileUrl, iv_carImg,
                            R.drawable.ic_icon_taxi_gray);
            }

            tv_driverInfo.setText(orderBeanCur.toDriveInfos());
            tv_codeHint.setVisibility(View.GONE);
            tv_codeHint.setText("上车验证码:" +
                    orderBeanCur.getRrandomCode());

            DriverInfoBean driverInfoBean = orderBeanCur.getDDrive();
            if (driverInfoBean != null) {
                GlideUtils.loadCircleImage(getContext(), driverInfoBean.getUserImageUrl(),
                        iv_headImg, R.drawable.ic_login_head);
            }

            // The order status itself is the message code, so the handler's switch picks the
            // layout for that stage. This is the same path that status-change events use later.
            mHandler.sendEmptyMessage(orderBeanCur.getOrderStatus());
        }
        // After 2000 ms the overlay permission is checked; the hint dialog is shown only if
        // permission is missing and the activity is not finishing.
        mHandler.postDelayed(() -> {
            boolean isCanDrawOverlays = AppUtil.isCanDrawOverlays(getContext());
            LogUtil.i("isCanDrawOverlays:" + isCanDrawOverlays);
            if (!isCanDrawOverlays) if (!isFinishing()) reqOverlaysHint();
        }, 2000);
    }

    /**
     * Payment prompt after arrival. A null pay status is treated as 0, and only status 0 prompts.
     * Pay type 1 gets the wording about the driver confirming an offline payment; any other type
     * gets the generic unpaid wording. Confirming either dialog opens PayInfoActivity with that
     * pay type.
     */
    private void payTypeActions() {
        if (orderBeanCur != null) {
            int payStatus = orderBeanCur.getPayStatus() == null ? 0 : orderBeanCur.getPayStatus();
            LogUtil.i("payStatus:" + payStatus + " " + OrderBean.getPayStateName(payStatus));
            if (payStatus == 0) {
                int payType = orderBeanCur.getPayType();
                LogUtil.i("payType:" + payType + " " + OrderBean.getPayTypeName(payType));
                if (payType == 1) {//线下支付
                    tv_hint.setText("已到达目的地,待司机确认收款");
                    tv_waitPay.setVisibility(View.VISIBLE);
                    tv_waitPay.setText("待司机确认收款");

                    DialogUtils.getInstance().creatDialog(getContext(),
                            "到达目的地提醒",
                            "司机已选择线下支付,待司机确认收款", new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean sure, CustomDialog dialog) {
                                    if (sure) PayInfoActivity.gotoActivity(payType, orderBeanCur);
                                    dialog.dismiss();
                                }
                            });
                } else {
                    tv_waitPay.setVisibility(View.VISIBLE);
                    tv_hint.setText("订单待支付");

                    DialogUtils.getInstance().creatDialog(getContext(),
                            "支付提醒",
                            "已到达目的地,订单待支付", new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean sure, CustomDialog dialog) {
                                    if (sure) PayInfoActivity.gotoActivity(payType, orderBeanCur);
                                    dialog.dismiss();
                                }
                            });

                }
            }
        }
    }

    /**
     * Redraws the start and end markers and centres the camera on the start point at zoom 16. Any
     * exception, such as a null coordinate, is caught and printed.
     */
    private void addMarkerStartEndPoint() {
        try {
            if (mAMap != null) {
                addMarkerStart();
                addMarkerEnd();
                if (orderBeanCur != null) {
                    LatLng startPoint = orderBeanCur.getLatLngStart();
                    LatLng endPoint = orderBeanCur.getLatLngEnd();
                    List<LatLng> points = new ArrayList<>();
                    points.add(startPoint);
                    points.add(endPoint);
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(startPoint, 16));//设置中心点
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMarkerStart() {
        try {
            // Returns early without an order, because both the position and the icon placement
            // depend on the order's start point.
            if (orderBeanCur == null) return;
            if (mAMap != null) {
                if (markerStart != null) {
                    markerStart.hideInfoWindow(); // 隐藏信息窗口
                    markerStart.destroy(); // 销毁标记
                }
                if (orderBeanCur != null) {
                    LatLng startPoint = orderBeanCur.getLatLngStart();
                    markerStart = mAMap.addMarker(new MarkerOptions()
                            .position(startPoint)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.amap_start)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMarkerEnd() {
        try {
            // Same pattern as addMarkerStart, but for the destination: the old end marker is
            // destroyed before the new one is added.
            if (orderBeanCur == null) return;
            if (mAMap != null) {
                if (markerEnd != null) {
                    markerEnd.hideInfoWindow(); // 隐藏信息窗口
                    markerEnd.destroy(); // 销毁标记
                }
                LatLng endPoint = orderBeanCur.getLatLngEnd();
                markerEnd = mAMap.addMarker(new MarkerOptions()
                        .position(endPoint)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.amap_end)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addMarkerCar(LatLng endPoint) {
        try {
            if (mAMap != null) {
                if (markerCar != null) {
                    markerCar.hideInfoWindow(); // 隐藏信息窗口
                    markerCar.destroy(); // 销毁标记
                }
                markerCar = mAMap.addMarker(new MarkerOptions()
                        .position(endPoint)
                        .rotateAngle(90)//方向
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_car_blue))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LatLngBounds getBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (pointList == null)
            return b.build();
        for (int i = 0; i < pointList.size(); i++) {
            b.include(pointList.get(i));
        }
        return b.build();
    }

    private void initMap(Bundle savedInstanceState) {
        try {
            // Privacy consent is declared to the AMap SDK before the map view and the location
            // client are created; map and location features of the SDK need it to work.
            MapsInitializer.updatePrivacyShow(getContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getContext(), true);

            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            // Refresh interval of the blue my-location dot, in milliseconds: 10000 means one
            // update every 10 s.
            myLocationStyle.interval(10000);
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);

            // Starting zoom only; later route results, location fixes and marker animation all
            // move the camera again.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));

            mAMap.setMapTextZIndex(2);
            mAMap.getUiSettings().setCompassEnabled(true);//地图指南针
            mAMap.getUiSettings().setLogoBottomMargin(-100);//隐藏logo
            mAMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放控件

            // Starts the location client last, so the first fix arrives with mAMap already set;
            // the location callback uses mAMap directly.
            initMapLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // Forwards onResume to the map view, which relies on these calls to manage its rendering.
        super.onResume();
        LogUtil.i("onResume");
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // Forwards onPause to the map view, which pairs with the onResume call above.
        super.onPause();
        LogUtil.i("onPause");
        mMapView.onPause();
    }

    /**
     * OnLocationListener
     */
    private OnLocationListener onLocationListener = new OnLocationListener<LocationInfoBean>() {

        // Measures the straight-line distance from a reported location to the order's pick-up
        // point (arguments in longitude, latitude order), rounds it to two decimals, and posts it
        // as MSG_PICK_UP_POINT_STATE. With no order or no location it does nothing.
        @Override
        public void onLocationResult(LocationInfoBean locationInfoBean) {
            try {
                if (locationInfoBean != null) {
                    if (orderBeanCur != null) {
                        LogUtil.i("回调定位 seat:" + locationInfoBean.getSeat() + " time:" + locationInfoBean.getGpsTime()
                                + " orderStatus:" + orderBeanCur.getOrderStateName());
                        double startLng = orderBeanCur.getStartLng();
                        double startLat = orderBeanCur.getStartLat();
                        double distance = DistanceUtil.getDistance(
                                locationInfoBean.getLng(), locationInfoBean.getLat(),
                                startLng, startLat);
                        //四舍五入
                        distance = DataUtils.bigDecimal2(distance, 2);
                        LogUtil.i("距离上车点位置(m):" + distance);
                        if (mHandler != null)
                            mHandler.sendMessage(MSG_PICK_UP_POINT_STATE, distance);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Resets isCalcRoute so that the next fix can trigger route planning. It then configures
     * continuous high-accuracy location every 30 s, with mock locations rejected and address
     * lookup enabled.
     */
    private void initMapLocation() {
        try {
            // 初始化定位
            isCalcRoute = false;
            mLocationClient = new AMapLocationClient(this);
            // 设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);// 设置是否返回地址信息
            option.setSensorEnable(true);
            option.setOnceLocation(false);
            option.setMockEnable(false);
            option.setInterval(30 * 1000); // 间隔
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            mLocationClient.setLocationOption(option);
            // Stopping before starting makes sure the client restarts with the new option, even if
            // it was already running.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private LatLng oldLatLng = null;
    private double currentLat = 0, currentLng = 0;

    /**
     * Handles a location fix. A successful fix (error code 0) with a loaded order is stored in
     * currentLat and currentLng, unlocks searchRoute, moves the camera and, if no route exists
     * yet, plans one for statuses 2, 1, 21, 3 and 22. A failed fix is only logged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(final AMapLocation location) {
            if (!isFinishing()) {
                if (location != null) {
                    if (location.getErrorCode() == 0 && orderBeanCur != null) {//定位成功
                        currentLat = location.getLatitude();
                        currentLng = location.getLongitude();
                        // Set only after a successful fix, and this flag is the only gate
                        // searchRoute checks before planning.
                        isFristSearchRoute = true;
                        LatLng endPoint = new LatLng(currentLat, currentLng);
                        LogUtil.i("订单界面 定位信息Lat:" + currentLat + " Lng:" + currentLng + " address:"
                                + location.getAddress() + " typeRoad:" + orderBeanCur.isTypeRoad());
                        // The camera is centred on the new fix; zoom 30 is asked for, and the map
                        // uses the closest zoom level it supports.
                        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(currentLat, currentLng), 30));//设置中心点
                        LogUtil.i("根据状态规划路径 orderStatus:" +
                                orderBeanCur.getOrderStatus() + " isCalcRoute:" + isCalcRoute);
                        if (!isCalcRoute)
                            if (orderBeanCur.getOrderStatus() == 2
                                    || orderBeanCur.getOrderStatus() == 1
                                    || orderBeanCur.getOrderStatus() == 21
                                    || orderBeanCur.getOrderStatus() == 3
                                    || orderBeanCur.getOrderStatus() == 22)
                                searchRoute();
                        // The client is stopped only on the success path, so one good fix ends
                        // location updates. After a failure it keeps running and tries again on
                        // the 30 s interval.
                        if (mLocationClient != null) mLocationClient.stopLocation();
                        // For orders that are not fixed-call, the map's own blue dot is also
                        // turned off after the fix; fixed-call orders keep it.
                        if (!orderBeanCur.isTypeFixEdCall())//见面叫车不定位
                            if (mAMap != null) mAMap.setMyLocationEnabled(false);
                    } else {
                        LogUtil.w("定位异常 ErrCode:" + location.getErrorCode() + " errInfo:" + location.getErrorInfo());
                    }
                }
            }
        }
    };

    /**
     * Set true by the first successful fix and never reset in this class, so every later
     * searchRoute call uses the last stored currentLat and currentLng.
     */
    private boolean isFristSearchRoute = false;
    /**
     * Endpoints of the latest route query, overwritten on every searchRoute call; the local
     * variables inside searchRoute do not shadow them.
     */
    private LatLonPoint startPoint = null, endPoint = null;

    private void searchRouteDrawLines(double driverLat, double driverLng) {
        LatLng endPoint = new LatLng(driverLat, driverLng);
        if (mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(driverLat, driverLng), 16));//设置中心点
            if (orderBeanCur != null) {
                if (orderBeanCur.isTypeRoad()) {
                    if (oldLatLng != null) drawLines(oldLatLng, endPoint);
                    oldLatLng = endPoint;
                } else {
                    LogUtil.i("根据状态规划路径 orderStatus:" +
                            orderBeanCur.getOrderStatus() + " isCalcRoute:" + isCalcRoute);
                    if (!isCalcRoute)
                        if (orderBeanCur.getOrderStatus() == 2
                                || orderBeanCur.getOrderStatus() == 1
                                || orderBeanCur.getOrderStatus() == 21
                                || orderBeanCur.getOrderStatus() == 3
                                || orderBeanCur.getOrderStatus() == 22)
                            searchRoute();
                }
            }
        }
    }

    private void drawLines(LatLng latFrom, LatLng latTo) {
        //绘制一条折线
        PolylineOptions polylineOptions = new PolylineOptions().width(getResources()
                .getDimension(R.dimen.dp_10)).add(latFrom, latTo).geodesic(true)
                .color(Color.GREEN);
        mAMap.addPolyline(polylineOptions);
    }

    /**
     * Plans a driving route and draws it. For road-type orders it runs from the order's start to
     * the current location. Otherwise, statuses 2, 21 and 22 go from the current location to the
     * pick-up point, and all others go to the destination. For fixed-call orders in those other
     * statuses, the map is cleared and no route is planned.
     */
    private void searchRoute() {
        try {
            if (!isFristSearchRoute) {
                LogUtil.i("未定位成功,不执行路线规划");
                return;
            }
            if (orderBeanCur == null) {
                LogUtil.e("orderBeanCur 为空");
                return;
            }
            int orderStatus = orderBeanCur.getOrderStatus();
            double driverLat, driverLng;
            // Despite their names, driverLat and driverLng hold the order's start coordinates, not
            // a position reported by the driver.
            driverLat = orderBeanCur.getStartLat();
            driverLng = orderBeanCur.getStartLng();
            double destinationLat = orderBeanCur.getEndLat();
            double destinationLng = orderBeanCur.getEndLng();
            LogUtil.i("startLat:" + driverLat + " startLng:" + driverLng);
            LogUtil.i("endLat:" + destinationLat + " endLng:" + destinationLng);
            LogUtil.i("currentLat:" + currentLat + " currentLng:" + currentLng);
            if (orderBeanCur.isTypeRoad()) {
                startPoint = new LatLonPoint(driverLat, driverLng);
                endPoint = new LatLonPoint(currentLat, currentLng);
            } else {
                if (orderStatus == 2 || orderStatus == 21 || orderStatus == 22) {
                    startPoint = new LatLonPoint(currentLat, currentLng);
                    endPoint = new LatLonPoint(driverLat, driverLng);
                } else {
                    startPoint = new LatLonPoint(currentLat, currentLng);
                    endPoint = new LatLonPoint(destinationLat, destinationLng);
                    if (orderBeanCur.isTypeFixEdCall()) {//见面叫车不规划路线
                        if (mAMap != null) mAMap.clear();
                        return;
                    }
                }
            }
            // The RouteSearch constructor can throw AMapException, which the outer catch prints;
            // in that case no query is sent.
            routeSearch = new RouteSearch(this);
            // 参数说明： 出发点，目的地；驾车模式；搜索途径点；避让区域，传null ；避让道路,传""表示没有避让道路 。
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
            // Drive mode 0 with no waypoints, no avoid areas and an empty avoid-road string; the
            // result arrives asynchronously in onDriveRouteSearched.
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                    null, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
            LogUtil.i("开始规划路径：" + query.toString());
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    try {
                        LogUtil.i("路线规划返回 code:" + errorCode);
                        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                            // A successful result wipes the whole map, including the markers and
                            // the car overlay. The MovingPointOverlay is destroyed and the point
                            // list dropped, so the next driver-location event rebuilds the car
                            // marker through initSmoothMarker.
                            mAMap.clear();
                            if (smoothMarker != null) {
                                smoothMarker.destroy();
                                smoothMarker = null;
                            }
                            if (smoothLatLngPoints != null) {
                                smoothLatLngPoints.clear();
                                smoothLatLngPoints = null;
                            }
                            if (result != null && result.getPaths() != null) {
                                int size = result.getPaths().size();
                                LogUtil.i("路线数量paths路线数量：" + size
                                        + " taxiCost:" + result.getTaxiCost());
                                if (size > 0) {
                                    // Marks that a route exists, so later location fixes stop
                                    // triggering planning. Only the first path of the result is
                                    // drawn.
                                    isCalcRoute = true;
                                    final DrivePath drivePath = result.getPaths().get(0);
                                    if (drivePath == null) {
                                        return;
                                    }
                                    // The overlay draws the path between the result's own start
                                    // and target, coloured by traffic, 7 dp wide on phones and 8
                                    // dp otherwise. zoomToSpan(250) fits the route with 250
                                    // padding, and the path then goes to the handler for the
                                    // distance and ETA text.
                                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getContext(),
                                            mAMap, drivePath,
                                            result.getStartPos(), result.getTargetPos(), null);
                                    drivingRouteOverlay.setRouteWidth(TransitionUtil.dp2px(Constants.IS_PHONE ? 7 : 8));
                                    drivingRouteOverlay.setNodeIconVisibility(false);
                                    drivingRouteOverlay.setIsColorfulline(true); // 是否用颜色展示交通拥堵情况
                                    drivingRouteOverlay.removeFromMap();
                                    drivingRouteOverlay.addToMap();
                                    drivingRouteOverlay.zoomToSpan(250);
                                    mHandler.sendMessage(MSG_ADDRESS_INFO, drivePath);
                                } else {
                                    if (errorCode == 27) {
                                        LogUtil.i("没有网络");
                                    } else if (errorCode == 32) {
                                        LogUtil.i("key不对");
                                    } else {
                                        LogUtil.i("其他错误：" + errorCode);
                                    }
                                }
                            }
                        } else {
                            // Any non-success code is turned into readable text by
                            // ErrorCodeSearchUtil and shown as a warning toast; the previous route
                            // stays on the map because clear runs only on success.
                            String errors = ErrorCodeSearchUtil.getErrorCodeInfo(errorCode);
                            LogUtil.i("路线规划错误 errors:" + errors);
                            ToastUtil.warning("路线规划错误:" + errors);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Click handling for the bound views: the arrow toggles the address panel, the alarm view goes
     * through a permission explanation and a confirmation, cancel and driver-call each ask for
     * confirmation first, and the wait-pay view opens the payment screen.
     */
    @OnClick({R.id.tv_alarm110, R.id.tv_cancelOrder, R.id.iv_arrow, R.id.tv_waitPay,
            R.id.tv_phoneDriver})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:
                LogUtil.i("iv_arrow");
                if (!iv_arrow.isSelected()) {
                    iv_arrow.setSelected(true);
                    ll_addressInfo.setVisibility(View.VISIBLE);
                } else {
                    iv_arrow.setSelected(false);
                    ll_addressInfo.setVisibility(View.GONE);
                }
                break;

            case R.id.tv_alarm110:
                LogUtil.i("tv_alarm phone 110");
                // While the stored flag is true, the phone-permission explanation is shown first.
                // The flag is cleared whichever button is pressed, so the explanation appears only
                // once, and later taps go straight to the call confirmation.
                if (SPManager.getInstance().getPermissionStatePhone()) {
                    DialogUtils.getInstance().creatDialog(getContext(),
                            "电话权限使用目的",
                            "电话权限:\n用于联系司机,获取本机号码,快捷登录操作", "同意", "拒绝",
                            new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean sure, CustomDialog dialog) {
                                    dialog.dismiss();
                                    if (sure) showSureCall110();
                                    SPManager.getInstance().setPermissionStatePhone(false);
                                }
                            });
                } else {
                    showSureCall110();
                }
                break;
            case R.id.tv_cancelOrder:
                LogUtil.i("tv_cancelOrder");
                DialogUtils.getInstance().creatDialog(getContext(),
                        "取消订单提醒",
                        "确认取消订单吗?", new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean sure, CustomDialog dialog) {
                                dialog.dismiss();
                                if (sure) cancelOrder();
                            }
                        });
                break;
            case R.id.tv_phoneDriver:
                DialogUtils.getInstance().creatDialog(getContext(),
                        "拨号提醒",
                        "确认拨打司机电话吗?", new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean sure, CustomDialog dialog) {
                                dialog.dismiss();
                                // The number comes from getUserPhoneNum on the order; an empty
                                // number ends the flow silently after the dialog closes.
                                if (sure && orderBeanCur != null) {
                                    String phone = orderBeanCur.getUserPhoneNum();
                                    if (!TextUtils.isEmpty(phone)) {
                                        LogUtil.i("phone:" + phone);
                                        callPhonePermission(phone);
                                    }
                                }
                            }
                        });
                break;
            case R.id.tv_waitPay:
                LogUtil.i("tv_waitPay");
                if (orderBeanCur != null)
                    PayInfoActivity.gotoActivity(orderBeanCur.getPayType(), orderBeanCur);
                break;
            default:
                break;
        }
    }

    /**
     * Asks once more before dialing 110 through the same permission path used for the driver call.
     */
    private void showSureCall110() {
        DialogUtils.getInstance().creatDialog(getContext(),
                "报警提醒",
                "确认拨打报警电话吗?", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean sure, CustomDialog dialog) {
                        if (sure) callPhonePermission("110");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * From Android M on, CALL_PHONE is checked and, if missing, requested at runtime. The call is
     * placed only on success, and a denial shows a toast. Below M, or when already granted, it
     * dials straight away.
     */
    private void callPhonePermission(final String phone) {
        if (PermissionUtils.isUpAndroidM()) {
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CALL_PHONE);
            LogUtil.i("isPermission :" + isPermission);
            if (!isPermission) {
                //动态申请权限
                String[] requestPermissions = new String[]{Manifest.permission.CALL_PHONE};
                PermissionManager.getInstance()
                        .init(this)
                        .permissions(requestPermissions)
                        .request(new PermissionListener() {
                            @Override
                            public void onSucceed() {
                                LogUtil.i("requestPermissions CALL_PHONE onSucceed");
                                callPhone(phone);
                            }

                            @Override
                            public void onFiled() {
                                LogUtil.i("requestPermissions CALL_PHONE onFiled");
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

    private void callPhone(String phone) {
        LogUtil.i("拨打电话 phone:" + phone);
        AppUtil.openCall(phone);
    }

    /**
     * EventBus handler on the main thread. Each branch that changes the order first checks the
     * event's id against the current order, so events about other orders are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        switch (message.getCode()) {
            // Status change: the order is reloaded from the database and the new status is posted
            // to the handler. The status-22 reminder is decided from the event's own bean, not
            // from the reloaded one.
            case "code_order_status_changed":
                OrderBean oB = (OrderBean) message.getObject();
                if (oB != null) if (orderBeanCur != null)
                    if (oB.getId().equals(orderBeanCur.getId())) {
                        orderBeanCur = DBOrderBeanManager.getInstance()
                                .queryById(oB.getId());
                        LogUtil.i("订单状态变化更新:" + orderBeanCur.getOrderStateName());
                        mHandler.sendEmptyMessage(orderBeanCur.getOrderStatus());
                        if (oB.getOrderStatus() == 22) {//司机到达接客点
                            DialogUtils.getInstance().creatDialog(getContext(),
                                    "上车提醒",
                                    "司机已到达接客点,请尽快与司机取得联系", new OnDialogCallBack() {
                                        @Override
                                        public void onCallBack(boolean sure, CustomDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                break;
            // Payment refresh: only status, pay status and pay info are copied into the current
            // bean, without a database reload, and the layout is reapplied. Status 5 also shows
            // the paid-and-completed dialog.
            case "code_order_pay_refresh":
                LogUtil.i("订单已支付成功");
                OrderBean oBean = (OrderBean) message.getObject();
                if (oBean != null) if (orderBeanCur != null)
                    if (oBean.getId().equals(orderBeanCur.getId())) {
                        orderBeanCur.setOrderStatus(oBean.getOrderStatus());
                        orderBeanCur.setPayStatus(oBean.getPayStatus());
                        orderBeanCur.setPayInfo(oBean.getPayInfo());
                        LogUtil.i("订单已支付状态更新:" +
                                oBean.getOrderStateName() + " " + oBean.getOrderStatus());
                        mHandler.sendEmptyMessage(orderBeanCur.getOrderStatus());
                        if (oBean.getOrderStatus() == 5) {//已支付5
                            DialogUtils.getInstance().creatDialog(getContext(),
                                    "已支付提醒",
                                    "订单已支付,行程已完成", new OnDialogCallBack() {
                                        @Override
                                        public void onCallBack(boolean sure, CustomDialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                break;
            // Driver position. The first event seeds the list with two copies of the same point
            // and creates the car marker. Each later event appends one point and drops the oldest,
            // keeping just the previous and latest. For example, positions A, B, C give [A,A],
            // then [A,B], then [B,C].
            case "code_driver_location":
                DriverLocationBean driverLocationBean = (DriverLocationBean) message.getObject();
                if (driverLocationBean != null) {
                    DriverLocationBean.LocationBean locationBean = driverLocationBean.getPosition();
                    if (locationBean != null) {
                        LogUtil.i("smoothLatLngPoints == null:" + (smoothLatLngPoints == null));
                        if (smoothLatLngPoints == null) {
                            smoothLatLngPoints = new ArrayList<>();
                            smoothLatLngPoints.add(locationBean.getLatLng());
                            smoothLatLngPoints.add(locationBean.getLatLng());
                            initSmoothMarker();
                        } else {
                            smoothLatLngPoints.add(locationBean.getLatLng());
                            if (smoothLatLngPoints.size() > 2) smoothLatLngPoints.remove(0);
                        }
                        LogUtil.i("smoothLatLngPoints size:" + smoothLatLngPoints.size()
                                + " " + GsonUtil.getInstance().toJson(smoothLatLngPoints));

                        // Runs for every event, so the car glides from the previous point to the
                        // latest one; on the first event both points are equal and the car does
                        // not move.
                        startSmoothMove();

                        double nowPrice = locationBean.getNowPrice();//nowPrice
                        {
                            // The live price shows only while status is 3, or status is 21 on a
                            // metered order; any other status hides it.
                            if (orderBeanCur.getOrderStatus() == 3 ||
                                    (orderBeanCur.getMeter() && orderBeanCur.getOrderStatus() == 21)) {//3:已上车/行程中
                                tv_price.setVisibility(View.VISIBLE);
                                tv_price.setText(TextColorUtil.toSpannable("预计金额\n",
                                        String.valueOf(nowPrice)));
                            } else tv_price.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Order result: a cancelled or closed order shows its status hint and remarks.
            // Dismissing the dialog clears the stored order info and leaves this screen if it is
            // not already finishing.
            case "code_order_result":
                OrderBean orderBeanResult = (OrderBean) message.getObject();
                if (orderBeanResult != null) {
                    //取消订单
                    if (orderBeanResult.isOrderCanceledClose()) {
                        LogUtil.i("关闭等待界面:" + orderBeanResult.getOrderStateName());
                        String statusHint = orderBeanResult.getOrderStateHint();
                        String closeReason = orderBeanResult.getRemarks();

                        DialogUtils.getInstance().creatDialog(getContext(),
                                statusHint + "提醒",
                                closeReason, new OnDialogCallBack() {
                                    @Override
                                    public void onCallBack(boolean sure, CustomDialog dialog) {
                                        dialog.dismiss();
                                        SPManager.getInstance()
                                                .clearOrderFinishPageSendEvent("叫车界面-取消订单");
                                        if (!getActivity().isFinishing())
                                            onBackPressed(getActivity());
                                    }
                                });
                    }
                }
                break;
            // Navigation info gives remaining metres and seconds. The seconds are truncated to
            // minutes the same way as route results, for example 610 s becomes 10 min, and written
            // as plain, unstyled text under the driver-distance label.
            case "code_map_navi_info":
                NaviInfo naviInfo = (NaviInfo) message.getObject();
                if (naviInfo != null) {
                    int distance = naviInfo.getPathRetainDistance();
                    int duration = naviInfo.getPathRetainTime();
                    duration = duration / 60;
                    String addTime = DateUtil.getAddTime(duration);
                    String strDistance = AMapUtil.getFriendlyLength(distance);

                    LogUtil.i("总公里数:" + strDistance + " 时长:" + duration
                            + " 到达时间:" + addTime);
                    tv_distance.setText("司机距您\n");
                    tv_distance.append(strDistance);
                    tv_arriveTime.setText("预计到达时间\n");
                    tv_arriveTime.append(addTime);
                }
                break;
            // The reminder dialog is shown only when the event carries non-empty data; the text
            // itself is fixed.
            case "code_durge_guests"://催客提醒
                String openStrokes = message.getData();
                if (!TextUtils.isEmpty(openStrokes)) {
                    DialogUtils.getInstance().creatDialog(getContext(),
                            "催客提醒",
                            "司机已到达接客点,请尽快与司机取得联系", new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean sure, CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        // The order is reloaded from the launch extras if the static field was cleared, because
        // the request needs its id and start seat.
        if (orderBeanCur == null) getOrderBean();
        if (orderBeanCur != null) {
            showLoading();
            String curSeat = orderBeanCur.getStartSeat();
            LogUtil.i("取消订单 curSeat:" + curSeat);
            // On success the local copy is marked with status 998 and written to the database.
            // Only when that update returns a bean are the stored order info cleared, every order
            // screen closed and a listening-update event posted. On failure the loading view
            // closes and a warning is shown.
            ApiHttp.getInstance().cancelOrder(TAG, orderBeanCur.getId(), 2, curSeat, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpBaseBean bean) {
                    closeLoading();
                    LogUtil.i("取消订单:" + bean.toJson());
                    ToastUtil.success("订单已取消");
                    orderBeanCur.setOrderStatus(998);//取消订单998
                    OrderBean updateBean = DBOrderBeanManager.getInstance()
                            .updateReturnBean(orderBeanCur);
                    if (updateBean != null) {
                        LogUtil.i("updateBean:" + updateBean.getOrderStatus());
                        SPManager.getInstance().clearOrderInfo();
                        ActManager.getInstance().finishAllOrdersActs();
                        EventBusUtils.getInstance().sendEventPost("code_order_listening_update",
                                "取消订单");
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    closeLoading();
                    LogUtil.i("取消订单失败 " + statusCode + " " + error_msg);
                    showToastWarming("取消订单失败", statusCode, error_msg);
                }
            });
        }
    }

    /**
     * Shows the overlay-permission hint only while permission is missing and the counter kept in
     * Constants is below 2. The counter increases each time the hint is shown, so it appears at
     * most twice until something resets that counter.
     */
    private void reqOverlaysHint() {
        boolean isCanDrawOverlays = AppUtil.isCanDrawOverlays(getContext());
        LogUtil.i("isCanDrawOverlays:" + isCanDrawOverlays);
        if (!isCanDrawOverlays && Constants.reqOverlaysHintCount < 2)//最多执行2次
        {
            String isCanDrawOverlaysHint = "为能正常收到行程通知\n\n请搜索->" +
                    getString(R.string.APP_NAME_ALIAS)
                    + "->打开,同意显示应用上层权限";
            Constants.reqOverlaysHintCount++;
            DialogUtils.getInstance().creatDialog(getContext(),
                    "显示应用上层授权", isCanDrawOverlaysHint, new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean sure, CustomDialog dialog) {
                            LogUtil.i("isSure:" + sure);
                            if (sure) reqOverlays();
                            dialog.dismiss();
                            DialogUtils.getInstance().dismiss();
                        }
                    });
        }

    }

    /**
     * From Android M on, opens the system screen for granting overlay permission to this package,
     * with request code 10.
     */
    private void reqOverlays() {
        if (PermissionUtils.isUpAndroidM()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + AppUtil.getPackageName()));
            startActivityForResult(intent, 10);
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

    /**
     * The persistable overload also stores the bean under TAG_BEAN, so that either save path
     * leaves the order in outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        LogUtil.i("onSaveInstanceState");
        outState.putSerializable(TAG_BEAN, orderBeanCur);
    }

    /**
     * If a dialog is held in mDialog, back only dismisses it. Otherwise the shared dialogs are
     * dismissed, the activity finishes, and all order screens are closed through ActManager.
     */
    @Override
    public void onBackPressed() {
        if (mDialog != null) {
            LogUtil.i("onBackPressed mDialog.isShowing()");
            if (mDialog.isShowing()) mDialog.dismiss();
            mDialog = null;
        } else {
            LogUtil.i("onBackPressed");
            DialogUtils.getInstance().dismiss();
            DialogPaySureUtils.getInstance().dismiss();
            super.onBackPressed();
            ActManager.getInstance().finishActivity(getActivity());
            //手动关闭所有页面
            ActManager.getInstance().finishAllOrdersActs();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        // Dismisses the shared dialog when the screen stops, so no dialog outlives the visible
        // activity.
        DialogUtils.getInstance().dismiss();
    }

    /**
     * Null until the first driver-location event, then holds the previous and latest driver
     * points. A successful route search sets it back to null, so the next event starts a new car
     * marker.
     */
    private List<LatLng> smoothLatLngPoints = null;

    /**
     * Animates markerCar along the points in the list. It is created once by initSmoothMarker,
     * destroyed when a route is drawn and again in onDestroy.
     */
    private MovingPointOverlay smoothMarker;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy");
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Clearing the static order stops it from outliving this screen, since a static field is
        // not released with the activity.
        if (orderBeanCur != null) orderBeanCur = null;

        if (mLocationListener != null) mLocationListener = null;
        // Location updates are stopped before the client is destroyed, so no callback arrives
        // after teardown.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        if (smoothLatLngPoints != null) {
            smoothLatLngPoints.clear();
            smoothLatLngPoints = null;
        }
        if (mAMap != null) mAMap.clear();

        // The move listener is detached before the overlay is destroyed, and this happens before
        // the map view itself is destroyed.
        if (smoothMarker != null) {
            smoothMarker.setMoveListener(null);
            smoothMarker.destroy();
        }


        if (mMapView != null) mMapView.onDestroy();
        // Pending address and count-time messages are removed and the handler is released;
        // EventBus is unregistered last, so no more events reach this screen.
        if (mHandler != null) {
            mHandler.removeMessages(MSG_ADDRESS_INFO);
            mHandler.removeMessages(MSG_COUNT_TIME);
            mHandler = null;
        }
        if (onLocationListener != null) onLocationListener = null;
        if (myReceiver != null) {
            myReceiver.setOnLocationListener(null);
            myReceiver = null;
        }

        DialogUtils.getInstance().dismiss();
        DialogPaySureUtils.getInstance().dismiss();
        unRegisterEventBus(this);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_order_run_info;
    }

    /**
     * Creates the moving car marker. The camera centres on the first driver point at zoom 16, for
     * fixed-call and other orders alike. If no overlay exists yet, a car marker is added and
     * wrapped in a MovingPointOverlay, and the first move starts.
     */
    private void initSmoothMarker() {
        if (orderBeanCur != null) {
            LatLng lngTo = null;
            int orderStatus = orderBeanCur.getOrderStatus();
            // Statuses 21 and 22 take the pick-up point as the target; all others take the
            // destination.
            if (orderStatus == 21 || orderStatus == 22) {
                //去：上车点
                lngTo = new LatLng(orderBeanCur.getStartLat(),
                        orderBeanCur.getStartLng(), false);
            } else {
                //去：目的地
                lngTo = new LatLng(orderBeanCur.getEndLat(),
                        orderBeanCur.getEndLng(), false);
            }
            LatLng centerLatLng = null;
            if (smoothLatLngPoints != null && !smoothLatLngPoints.isEmpty())
                centerLatLng = smoothLatLngPoints.get(0);
            if (!orderBeanCur.isTypeFixEdCall()) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                if (smoothLatLngPoints != null && !smoothLatLngPoints.isEmpty())
                    builder.include(centerLatLng);
                builder.include(lngTo);
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));
            } else {
                if (smoothLatLngPoints != null && !smoothLatLngPoints.isEmpty()) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 16));
                }
            }
            LogUtil.i("smoothMarker == null:" + (smoothMarker == null));
            if (smoothMarker == null) {
                markerCar = mAMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromBitmap(BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_car_blue))));
                smoothMarker = new MovingPointOverlay(mAMap, markerCar);
            }
            startSmoothMove();
        }
    }

    /**
     * Moves the car along the list. The first point is the probe, and calShortestDistancePoint
     * returns the index and position of the list point closest to it, normally index 0 because the
     * probe is the list's own first entry. The move runs from that index to the end, taking 2
     * units of the overlay's duration.
     */
    private void startSmoothMove() {
        if (smoothLatLngPoints != null && !smoothLatLngPoints.isEmpty()) {//只走2个点
            LatLng endLatLng = smoothLatLngPoints.get(0);
            if (endLatLng != null) {
                // With [A,B], the nearest point to A is index 0, so the sub-list is [A,B] and the
                // car travels from A to B.
                Pair<Integer, LatLng> posWithLatLng = SpatialRelationUtil.calShortestDistancePoint(smoothLatLngPoints, endLatLng);
                if (posWithLatLng != null) {
                    smoothLatLngPoints.set(posWithLatLng.first, endLatLng);
                    List<LatLng> subList = smoothLatLngPoints.subList(posWithLatLng.first,
                            smoothLatLngPoints.size());
                    LogUtil.i("subList size:" + subList.size());
                    if (smoothMarker != null) {
                        smoothMarker.setPoints(subList);
                        smoothMarker.setTotalDuration(2);
                        if (subList.size() > 1) {
                            LatLng secondLatLng = subList.get(1);
                            if (secondLatLng != null) {
                                // The car is turned to the angle from the first point to the
                                // second before moving; a one-point sub-list keeps the previous
                                // rotation.
                                float bearing = (float) AMapUtil.getAngle(endLatLng, secondLatLng);
                                smoothMarker.setRotate(bearing);
                            }
                        }

                        if (markerCar != null) markerCar.showInfoWindow();
                        smoothMarker.startSmoothMove();
                    }
                }
            }
        }
    }
}
