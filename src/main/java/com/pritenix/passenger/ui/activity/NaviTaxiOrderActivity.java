/*
 * Runs turn-by-turn driving navigation for one order passed in the intent, choosing pickup or
 * transport mode from the order status and a route from the stored current location to the order's
 * start or end point. initMap fills the inherited sList and eList, onInitNaviSuccess calculates
 * the route from them, and onCalculateRouteSuccess starts GPS navigation, so setup must finish
 * before the engine reports init. Spoken prompts go through TTSManager, progress and arrival are
 * posted over EventBusUtils, and the latest location is kept in a static field that clears itself
 * after five quiet seconds.
 */
package com.pritenix.passenger.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.TTSPlayListener;
import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.MapStyle;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.base.BaseMapActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.map.AMapUtil;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TTSManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

public class NaviTaxiOrderActivity extends BaseMapActivity {
    /**
     * Extra key shared by gotoActivity, which writes the order, and initData, which reads it back.
     */
    private final static String TAG_ORDER_BEAN = "ORDER_BEAN";

    private OrderBean orderBean = null;
    /**
     * Stays -1 when no order arrives; otherwise copied from the order but not read elsewhere in
     * this class.
     */
    private int orderType = -1;
    private Button btn_exit = null;

    /**
     * Flipped by every onLockMap call without looking at its argument; read by resumeNaviMode and
     * the progress log.
     */
    private boolean isMapLock = false;

    private static final int MSG_LOCATION_CHANGE = 10;

    /**
     * Latest navigation fix, readable from outside the activity; null before the first update,
     * five seconds after the last one, and after onStop or onDestroy.
     */
    public static AMapNaviLocation naviLocation;

    /**
     * Only reacts to MSG_LOCATION_CHANGE, which fires when no new location arrived within the
     * delay, and drops the stored fix.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOCATION_CHANGE:
                    naviLocation = null;
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_basic_navi);

        // initData runs before initMap because initMap reads orderBean to build the route
        // endpoints.
        initData();
        initView();
        initSystemBarUIDevice();

        initMap(savedInstanceState);

        // Registered both as an order screen and a general activity, so ActManager can close it
        // through either list.
        ActManager.getInstance().addOrderActivity(this);
        ActManager.getInstance().addActivity(this);
    }

    private void initData() {
        orderBean = (OrderBean) getIntent().getSerializableExtra(TAG_ORDER_BEAN);
        // Without an order, orderType keeps -1 and initMap adds no route points.
        if (orderBean == null) return;
        LogUtil.i("订单信息:" + orderBean.toJson());
        // 判断当前订单的类型
        orderType = orderBean.getOrderType();
    }

    private void initView() {
        btn_exit = findViewById(R.id.btn_exit);
        if (btn_exit != null) {
            // The exit button is hidden on phone and smart-mirror builds and shown otherwise;
            // hideLaneInfo repeats the same rule.
            if (Constants.IS_PHONE || Constants.IS_SMART_MIRRORS) {
                btn_exit.setVisibility(View.GONE);
            } else {
                btn_exit.setVisibility(View.VISIBLE);
            }
            btn_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming goes through onBackPressed; in both cases the dialog is dismissed
                    // on the instance and through DialogUtils.
                    DialogUtils.getInstance().creatDialog(getContext(), "退出导航", "确认退出导航？", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isSure, CustomDialog instance) {
                            if (isSure) {
                                onBackPressed();
                            }
                            instance.dismiss();
                            DialogUtils.getInstance().dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Static entry point: the order travels as a Serializable extra, so OrderBean must be
     * serializable for initData to read it.
     */
    public static void gotoActivity(OrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivity(NaviTaxiOrderActivity.class, bundle);
    }


    /**********************************************************
     * 初始化地图
     *********************************************************/
    private void initMap(Bundle savedInstanceState) {
        // Any exception stops the rest of setup and is only printed, leaving for example the route
        // lists unset.
        try {
            LogUtil.i("initMap...");
            //同意隐私合规
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            mAMapNaviView = findViewById(R.id.navi_view);
            mAMapNaviView.onCreate(savedInstanceState);
            mAMapNaviView.setAMapNaviViewListener(this);
            mAMapNaviView.setCarOverlayVisible(true);
//		设置界面展示所需参数，其属性参见AMapNaviViewOptions
            AMapNaviViewOptions options = new AMapNaviViewOptions();
            options.setAutoDrawRoute(true);
            options.setAutoLockCar(true);
            options.setSettingMenuEnabled(false);
            // Day or night style follows the saved night-mode setting at startup; later switches
            // arrive through onMapTypeChanged.
            options.setMapStyle(SPManager.getInstance().getNightModeBean().isShowNightMode() ? MapStyle.NIGHT : MapStyle.DAY, "");
            RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
            // Route line width is converted from dp: 40dp on phones, 60dp on other builds.
            if (Constants.IS_PHONE) {
                routeOverlayOptions.setLineWidth(TransitionUtil.dip2px(40));
            } else {
                routeOverlayOptions.setLineWidth(TransitionUtil.dip2px(60));
            }
            options.setRouteOverlayOptions(routeOverlayOptions);

            options.setModeCrossDisplayShow(true);
            options.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));
            options.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end));

            mAMapNaviView.setViewOptions(options);
            mAMapNaviView.setNaviMode(0);
            //不使用内置语音播报
            mAMapNavi.setUseInnerVoice(false, true);
            //注册事件监听
            mAMapNavi.addTTSPlayListener(new TTSPlayListener() {
                @Override
                public void onPlayStart(String s) {
                }

                @Override
                public void onPlayEnd(String s) {
                }
            });


            if (orderBean != null) {
                final int orderStatus = orderBean.getOrderStatus();
                // 获取当前的定位
                LocationInfoBean bean = SPManager.getInstance().getLocationInfoBean();
                double driverLat = bean.getLat();
                double driverLon = bean.getLng();

                double startLat = orderBean.getStartLat();
                double startLng = orderBean.getStartLng();

                double endLat = orderBean.getEndLat();
                double endLng = orderBean.getEndLng();


                // Statuses 1, 2 and 21 route the driver to the passenger's start point; any other
                // status, for example 3, routes to the order's end point.
                if ((orderStatus == 1) || (orderStatus == 2) || (orderStatus == 21)) {// 接驾模式
                    LogUtil.i("接驾模式");
                    mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
                    latlngStart = new NaviLatLng(driverLat, driverLon);
                    latlngEnd = new NaviLatLng(startLat, startLng);
                } else {//送驾模式
                    LogUtil.i("送驾模式");
                    mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.TRANSPORT);
                    latlngStart = new NaviLatLng(driverLat, driverLon);
                    latlngEnd = new NaviLatLng(endLat, endLng);
                }
                // Lists are cleared first so each holds exactly one point when onInitNaviSuccess
                // calculates the route.
                sList.clear();
                sList.add(latlngStart);
                eList.clear();
                eList.add(latlngEnd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNaviViewLoaded() {
        LogUtil.e("导航页面加载成功");
    }

    @Override
    public void onInitNaviSuccess() {
        LogUtil.i("onInitNaviSuccess 初始化成功");
        // Strategy falls back to 0 if strategyConvert throws; otherwise only its first flag is
        // set.
        int mStrategy = 0;
        try {
            mStrategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the start and end lists filled in initMap plus the inherited waypoint list.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, mStrategy);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
        LogUtil.i("RouteSuccess:" + aMapCalcRouteResult.toString());
        // 开始实时导航
        mAMapNavi.startNavi(1);
        LogUtil.i("startNavi 实时导航 GPS:1");
    }

    @Override
    public void onArrivedWayPoint(int i) {
        LogUtil.i("到达途径点");
    }

    @Override
    public void onReCalculateRouteForYaw() {
        LogUtil.i("偏航后重新计算路线回调");
    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        LogUtil.i("onGpsSignalWeak GPS信息信号弱:" + b);
        // Speaks only when the signal turns weak, not when it recovers.
        if (b) {
            //GPS信息信号弱
            TTSManager.getInstance().speakTTS("GPS信息信号弱");
        }
    }

    @Override
    public void onLockMap(boolean isLock) {
        LogUtil.i("锁地图状态发生变化时回调 isLock:" + isLock);
        // Inverts the flag on each call, so it tracks the lock state only while calls alternate.
        if (!isMapLock) {
            isMapLock = true;
        } else {
            isMapLock = false;
        }
    }

    @Override
    public void onNaviViewShowMode(int i) {
        LogUtil.i("onNaviViewShowMode i:" + i);
    }


    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // 高德导航位置更新
        LogUtil.i("onLocationChange 导航时位置变化:" + location.getCoord().toString()
                + " locationType:" + location.getLocationType() + " speed:" + location.getSpeed() + " isMatchNaviPath:" + location.isMatchNaviPath());
        // Each update restarts the five-second timer: fixes at 0s and 3s keep the location until
        // 8s, then the handler sets it to null.
        naviLocation = location;
        if (mHandler.hasMessages(MSG_LOCATION_CHANGE)) {
            mHandler.removeMessages(MSG_LOCATION_CHANGE);
        }
        mHandler.sendEmptyMessageDelayed(MSG_LOCATION_CHANGE, 5 * 1000);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        int remainDistance = naviInfo.getPathRetainDistance();
        int remainTime = naviInfo.getPathRetainTime();
        LogUtil.i("导航过程中的信息更新 distance:" + AMapUtil.getFriendlyLength(remainDistance) + " useTime:" + AMapUtil.getFriendlyTime(remainTime) + " isMapLock:" + isMapLock);
        // Posts the raw NaviInfo under code_map_navi_info for listeners outside this screen.
        EventBusUtils.getInstance().sendEventPost("code_map_navi_info", naviInfo);
    }

    private void resumeNaviMode() {
        // Switches the view back to show mode 1 only while isMapLock is set.
        if (isMapLock) {
            LogUtil.i("恢复继续导航 更新 isMapLock:" + isMapLock);
            //设置导航界面的显示状态
            mAMapNaviView.setShowMode(1);
        }
    }

    @Override
    public void onTrafficStatusUpdate() {
        LogUtil.i("onTrafficStatusUpdate 交通状态更新 ");
    }


    @Override
    public void onGetNavigationText(String s) {
        LogUtil.i("onGetNavigationText 播报文字回调 text:" + s);
        // Empty or null prompts are skipped so TTSManager is never asked to speak nothing.
        if (!TextUtils.isEmpty(s)) {
            TTSManager.getInstance().speakTTS(s);
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] data1, byte[] data2) {
        //显示车道信息
        LogUtil.i("显示车道信息");
        // On non-phone builds the exit button is hidden while lane info is shown and made visible
        // again in hideLaneInfo, except on smart-mirror builds.
        if (!Constants.IS_PHONE) {
            btn_exit.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLaneInfo() {
        //隐藏车道信息
        LogUtil.i("隐藏车道信息");
        // Shows the button again only on builds where initView made it visible.
        if (!Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
            btn_exit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapTypeChanged(int mapType) {
        //当开始导航或地图主动变化时发生回调
        LogUtil.i("onMapTypeChanged 3-夜间模式 4-白天模式 i:" + mapType);
        // Mode 3 is night and 4 is day, as the log states; the selected flag makes each restyle
        // run once per switch.
        if (mapType == 3) {
            if (!btn_exit.isSelected()) {
                btn_exit.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                btn_exit.setSelected(true);
                btn_exit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_night_gray_corners_bg));
            }
        } else if (mapType == 4) {
            if (btn_exit.isSelected()) {
                btn_exit.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                btn_exit.setSelected(false);
                btn_exit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_iv_gray_corners_bg));
            }
        }
        // The system bar is refreshed on every map-type callback, whether or not the button
        // changed.
        initSystemBarUIDevice();
    }


    @Override
    public void onNaviCancel() {
        LogUtil.i("onNaviCancel:退出导航");
        //停止导航之后，会触发此回调
        ActManager.getInstance().finishActivity(this);
    }

    @Override
    public void onArriveDestination() {
        //当车辆到达目的地时发生回调
        LogUtil.i("已到达目的地");
        ToastUtil.success("已到达目的地");
        // Posts arrival under code_map_destination before the screen finishes.
        EventBusUtils.getInstance().sendEventPost("code_map_destination", "已到达目的地");
        ActManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then ActManager is also asked to finish this
        // activity.
        super.onBackPressed();
        LogUtil.i("onBackPressed:退出导航");
        //退出界面，结束导航
        ActManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The static fix is dropped when the screen is no longer visible, so callers do not read
        // an old position.
        if (naviLocation != null) {
            naviLocation = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because mAMapNaviView stays null if initMap failed before it was found.
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        if (naviLocation != null) {
            naviLocation = null;
        }
    }
}
