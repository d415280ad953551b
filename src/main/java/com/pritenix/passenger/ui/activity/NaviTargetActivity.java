/*
 * Runs a turn-by-turn drive from a start point to an end point passed in by gotoActivity, using
 * the AMap navigation view and navigator held by the base activity. onCreate reads both points
 * from the intent, sets up the exit button and the navigation view, and fills the start and end
 * lists. When the navigator reports it is ready, onInitNaviSuccess plans a route, and
 * onCalculateRouteSuccess starts GPS navigation. During the drive, spoken text goes to TTSManager,
 * progress and arrival are posted on the event bus, and the latest position is kept in the static
 * naviLocation until no update arrives for five seconds.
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

public class NaviTargetActivity extends BaseMapActivity {
    private Button btn_exit = null;
    /**
     * Flipped on every onLockMap callback, whatever value the callback reports; read by
     * resumeNaviMode and written to the progress log.
     */
    private boolean isMapLock = false;
    /**
     * Last position reported by onLocationChange, shared through the class; set to null five
     * seconds after the last update, and also in onStop and onDestroy.
     */
    public static AMapNaviLocation naviLocation;
    /**
     * Message code for the delayed clearing of naviLocation, sent by onLocationChange and handled
     * by mHandler.
     */
    private static final int MSG_LOCATION_CHANGE = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //去标题（必须写在加载View之前）
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置页面
        setContentView(R.layout.activity_basic_navi);

        // initData must run before initMap, because initMap copies latlngStart and latlngEnd into
        // the start and end lists used for route planning.
        initData();

        initView();

        initSystemBarUIDevice();

        initMap(savedInstanceState);

        ActManager.getInstance().addOrderActivity(this);

        ActManager.getInstance().addActivity(this);
    }

    /**
     * Intent keys shared by gotoActivity, which writes them, and initData, which reads them back.
     */
    private static final String TAG_LATLNG_START = "tag_latlng_start";
    private static final String TAG_LATLNG_END = "tag_latlng_end";

    private void initData() {
        // If an extra is absent, the field becomes null, and initMap then adds that null to its
        // list.
        latlngStart = getIntent().getParcelableExtra(TAG_LATLNG_START);
        latlngEnd = getIntent().getParcelableExtra(TAG_LATLNG_END);
    }

    private void initView() {
        btn_exit = (Button) findViewById(R.id.btn_exit);
        if (btn_exit != null) {
            // The exit button is hidden on phones and smart mirrors; hideLaneInfo applies the same
            // rule when it shows the button again.
            if (Constants.IS_PHONE || Constants.IS_SMART_MIRRORS) {
                btn_exit.setVisibility(View.GONE);
            } else {
                btn_exit.setVisibility(View.VISIBLE);
            }
            btn_exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A positive answer goes through onBackPressed, so leaving by this button
                    // takes the same finish path as the back key; the dialog is dismissed after
                    // either answer.
                    DialogUtils.getInstance().creatDialog(getContext(), "退出导航", "确认退出导航？", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isPositive, CustomDialog dialog) {
                            if (isPositive) {
                                onBackPressed();
                            }
                            dialog.dismiss();
                            DialogUtils.getInstance().dismiss();
                        }
                    });
                }
            });
        }
    }

    /**
     * Static entry point: packs both points under the keys that initData reads back and starts the
     * activity through ActManager.
     */
    public static void gotoActivity(NaviLatLng start, NaviLatLng end) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(TAG_LATLNG_START, start);
        bundle.putParcelable(TAG_LATLNG_END, end);
        ActManager.startActivity(NaviTargetActivity.class, bundle);
    }

    private void initMap(Bundle savedInstanceState) {
        // An exception stops the remaining setup steps but is only printed, so the activity stays
        // open with whatever was set up before the failure.
        try {
            LogUtil.i("initMap...");
            // The SDK's privacy display and consent flags are declared before the navigation view
            // is looked up and created.
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            mAMapNaviView = (AMapNaviView) findViewById(R.id.navi_view);

            // 必须要写
            mAMapNaviView.onCreate(savedInstanceState);

            // This activity receives the view callbacks below, such as onLockMap, onNaviViewLoaded
            // and onMapTypeChanged.
            mAMapNaviView.setAMapNaviViewListener(this);

            // 自车图标
            mAMapNaviView.setCarOverlayVisible(true);

            // 设置导航界面UI
            AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
            // 自动绘制路线
            viewOptions.setAutoDrawRoute(true);
            // 锁定自车
            viewOptions.setAutoLockCar(true);
            // The day or night style follows the night mode setting stored by SPManager;
            // onMapTypeChanged later restyles the exit button to match.
            viewOptions.setMapStyle(SPManager.getInstance().getNightModeBean().isShowNightMode() ? MapStyle.NIGHT : MapStyle.DAY, "");
            // 隐藏设置菜单
            viewOptions.setSettingMenuEnabled(false);
            RouteOverlayOptions routeOverlayOptions = new RouteOverlayOptions();
            // The route line is 40dp wide on phones and 60dp on other devices, converted to
            // pixels.
            if (Constants.IS_PHONE) {
                //设置路线宽度
                routeOverlayOptions.setLineWidth(TransitionUtil.dip2px(40));
            } else {
                //设置路线宽度
                routeOverlayOptions.setLineWidth(TransitionUtil.dip2px(60));
            }
            viewOptions.setRouteOverlayOptions(routeOverlayOptions);

            viewOptions.setModeCrossDisplayShow(true);
            viewOptions.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_start));
            viewOptions.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.amap_end));
            mAMapNaviView.setViewOptions(viewOptions);
            mAMapNaviView.setNaviMode(0);
            // With the SDK's own voice turned off, guidance is spoken by onGetNavigationText
            // through TTSManager.
            mAMapNavi.setUseInnerVoice(false, true);
            mAMapNavi.addTTSPlayListener(new TTSPlayListener() {
                @Override
                public void onPlayEnd(String s) {

                }

                @Override
                public void onPlayStart(String s) {

                }
            });
            // 设置接驾模式
            LogUtil.i("接驾模式");
            mAMapNavi.setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType.PICKUP);
            // 起点与终点
            sList.clear();
            sList.add(latlngStart);
            eList.clear();
            eList.add(latlngEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 导航页面加载成功 方法回调
     */
    @Override
    public void onNaviViewLoaded() {
        LogUtil.e("导航页面加载成功");
    }

    @Override
    public void onInitNaviSuccess() {
        LogUtil.i("onInitNaviSuccess 初始化成功");
        /*
         * strategyConvert(congestion, avoidhightspeed, cost, hightspeed, multipleroute)
         *   congestion 躲避拥堵
         *   avoidhightspeed 不走高速
         *   cost 避免收费
         *   hightspeed 高速优先
         *   multipleroute 多路径
         */
        int strategy = 0;
        // If strategyConvert throws, strategy stays 0 and the route is still calculated with that
        // value.
        try {
            //最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The waypoint list comes from the base activity; the lists filled in initMap supply the
        // single start and end points.
        mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        LogUtil.i("RouteSuccess:" + result.toString());
        // 1: GPS 实时导航
        mAMapNavi.startNavi(1);
        LogUtil.i("startNavi 实时导航 GPS:1");
    }

    /**
     * 在导航过程中，经过路径规划的途经点时的回调
     *
     * @param i
     */
    @Override
    public void onArrivedWayPoint(int i) {
        LogUtil.i("到达途径点");
    }

    /**
     * 偏航后重新计算路线回调
     */
    @Override
    public void onReCalculateRouteForYaw() {
        LogUtil.i("偏航后重新计算路线回调");

    }

    /**
     * GPS信号强弱回调
     *
     * @param b true->信号弱
     */
    @Override
    public void onGpsSignalWeak(boolean b) {
        LogUtil.i("onGpsSignalWeak GPS信息信号弱:" + b);
        // Only a weak signal is announced; a false value is logged and nothing more.
        if (b) {
            TTSManager.getInstance().speakTTS("GPS信息信号弱");
        }
    }

    @Override
    public void onLockMap(boolean b) {
        LogUtil.i("锁地图状态发生变化时回调 isLock:" + b);
        // The flag ignores b and just flips: it starts false, becomes true after the first
        // callback and false after the second.
        if (!isMapLock) {
            isMapLock = true;
        } else {
            isMapLock = false;
        }
    }

    /**
     * 导航模式发生变化回调
     *
     * @param i
     */
    @Override
    public void onNaviViewShowMode(int i) {
        LogUtil.i("onNaviViewShowMode i:" + i);
    }

    /**
     * 导航过程中位置发生变化 方法实时回调
     *
     * @param aMapNaviLocation location
     */
    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {
        LogUtil.i("onLocationChange 导航时位置变化:"
                + aMapNaviLocation.getCoord().toString() + " locationType:"
                + aMapNaviLocation.getLocationType() + " speed:"
                + aMapNaviLocation.getSpeed() + " isMatchNaviPath:"
                + aMapNaviLocation.isMatchNaviPath());
        naviLocation = aMapNaviLocation;
        // Any pending clear is dropped and a new one is scheduled, so naviLocation is cleared five
        // seconds after the last update; updates at 0s and 3s clear it at 8s.
        if (mHandler.hasMessages(MSG_LOCATION_CHANGE))
            mHandler.removeMessages(MSG_LOCATION_CHANGE);
        // 5秒内没有新位置则清空
        mHandler.sendEmptyMessageDelayed(MSG_LOCATION_CHANGE, 5 * 1000L);
    }

    /**
     * Switches the view to show mode 1 only while isMapLock is true; otherwise it does nothing.
     */
    private void resumeNaviMode() {
        if (isMapLock) {
            LogUtil.i("恢复继续导航 更新 isMapLock:" + isMapLock);
            mAMapNaviView.setShowMode(1);
        }
    }

    /**
     * 导航信息更新回调
     *
     * @param naviInfo
     */
    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Remaining distance and time are only logged in readable form; the whole NaviInfo goes to
        // subscribers under "code_map_navi_info".
        int distance = naviInfo.getPathRetainDistance();
        int time = naviInfo.getPathRetainTime();
        LogUtil.i("导航过程中的信息更新 distance:" + AMapUtil.getFriendlyLength(distance) + " useTime:"
                + AMapUtil.getFriendlyTime(time) + " isMapLock:" + isMapLock);

        EventBusUtils.getInstance().sendEventPost("code_map_navi_info", naviInfo);
    }

    /**
     * 交通状态更新
     */
    @Override
    public void onTrafficStatusUpdate() {
        LogUtil.i("onTrafficStatusUpdate 交通状态更新 ");
    }

    @Override
    public void onGetNavigationText(String text) {
        LogUtil.i("onGetNavigationText 播报文字回调 text:" + text);
        // Null or empty text is skipped, so TTSManager receives only text it can speak.
        if (!TextUtils.isEmpty(text)) {
            TTSManager.getInstance().speakTTS(text);
        }
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
        LogUtil.i("显示车道信息");
        // Off phones, the exit button is hidden while lane guidance is shown and restored in
        // hideLaneInfo, except on smart mirrors where it stays hidden.
        if (!Constants.IS_PHONE) {
            btn_exit.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideLaneInfo() {
        LogUtil.i("隐藏车道信息");
        // Shows the button only under the same device rule that initView uses.
        if (!Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
            btn_exit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 地图被模式切换的回调
     *
     * @param i 3：夜间模式
     *          4:白天模式
     */
    @Override
    public void onMapTypeChanged(int i) {
        LogUtil.i("onMapTypeChanged 3-夜间模式 4-白天模式 i:" + i);
        // The button's selected state records which style is applied, so a repeated callback for
        // the same mode leaves the button alone; 3 gives white text on the night background, 4
        // gives dark text on the day background.
        if (i == 3) {
            if (!btn_exit.isSelected()) {
                btn_exit.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                btn_exit.setSelected(true);
                btn_exit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_night_gray_corners_bg));
            }
        } else if (i == 4) {
            if (btn_exit.isSelected()) {
                btn_exit.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                btn_exit.setSelected(false);
                btn_exit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.selector_iv_gray_corners_bg));
            }
        }

        // The system bars are refreshed on every mode callback, including values other than 3 and
        // 4.
        initSystemBarUIDevice();
    }

    /**
     * 退出导航的回调
     */
    @Override
    public void onNaviCancel() {
        LogUtil.i("onNaviCancel:退出导航");
        // A cancel from the navigation view ends the activity through ActManager, as arrival and
        // back do.
        ActManager.getInstance().finishActivity(this);
    }

    @Override
    public void onArriveDestination() {
        LogUtil.i("已到达目的地");
        ToastUtil.success("已到达目的地");
        // Subscribers receive the arrival event under "code_map_destination" before the activity
        // finishes.
        EventBusUtils.getInstance().sendEventPost("code_map_destination", "已到达目的地");
        ActManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtil.i("onBackPressed:退出导航");
        ActManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing on stop means readers of naviLocation get null, not an old position, while the
        // screen is hidden.
        if (naviLocation != null) {
            naviLocation = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a failure in initMap that happens before the view is assigned;
        // this call matches the view's onCreate in initMap.
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        if (naviLocation != null) {
            naviLocation = null;
        }
    }

    /**
     * Runs the delayed clear scheduled by onLocationChange; message codes other than
     * MSG_LOCATION_CHANGE are ignored, and the callback returns false.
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
}
