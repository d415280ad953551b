/*
 * Runs the passenger home screen: an AMap map with the pickup marker, nearby cars and a driving
 * route, next to forms for calling a taxi or searching intercity lines. A location fix, or the end
 * of a camera move, is reverse-geocoded into the static tipStartBean; that moves the start marker
 * and reloads nearby cars. When both tipStartBean and tipEndBean exist, searchRoute draws the
 * first driving path and hands it to mHandler, which asks the server for an estimated price.
 * Server replies and EventBus messages (address picks, MQTT-driven order states, payment results)
 * update the local order database, the static runOrderBeanList and the hint banners, and may open
 * dialogs or activities. initMap must run before any location or geocode step; isInitMap guards it
 * and onDestroyView resets it.
 */
package com.pritenix.passenger.ui.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.db.DBTopicMsgBeanManager;
import com.pritenix.passenger.entity.CallCarBean;
import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.CityLineSearchBean;
import com.pritenix.passenger.entity.CityTreeBean;
import com.pritenix.passenger.entity.CodeBean;
import com.pritenix.passenger.entity.CouponDateMarkBean;
import com.pritenix.passenger.entity.CouponReceiveBean;
import com.pritenix.passenger.entity.DayInfoBean;
import com.pritenix.passenger.entity.DriverGrabOrderBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.NearCarInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.entity.PermissionBean;
import com.pritenix.passenger.entity.PriceInfoBean;
import com.pritenix.passenger.entity.SpecialConditionBean;
import com.pritenix.passenger.entity.SpecialNeedBean;
import com.pritenix.passenger.entity.SystemParamsBean;
import com.pritenix.passenger.entity.TopicMsgBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.entity.city.LineInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.http.OkHttpManager;
import com.pritenix.passenger.interfaces.OnCityOkClickListener;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnDialogContentCallBack;
import com.pritenix.passenger.interfaces.OnResultCallBack;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.mqtt.bean.OrderMsgBean;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.activity.AddressChooseActivity;
import com.pritenix.passenger.ui.activity.CallCarWaitingActivity;
import com.pritenix.passenger.ui.activity.CityChooseActivity;
import com.pritenix.passenger.ui.activity.DriverSelectActivity;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.ui.activity.OrderRunInfoActivity;
import com.pritenix.passenger.ui.activity.OrderToGoActivity;
import com.pritenix.passenger.ui.activity.PayInfoActivity;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;
import com.pritenix.passenger.ui.activity.intercity.LineInfoListActivity;
import com.pritenix.passenger.ui.activity.personal.MyCouponsActivity;
import com.pritenix.passenger.ui.activity.personal.WalletWebActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.ui.view.AppDialogWindow;
import com.pritenix.passenger.ui.view.CountDownTextView;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.map.AMapUtil;
import com.pritenix.passenger.ui.view.map.DrivingRouteOverlay;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.BuildStartUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogCityNameItemUtils;
import com.pritenix.passenger.utils.DialogCouponsUtils;
import com.pritenix.passenger.utils.DialogDateUtils;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.ErrorCodeSearchUtil;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements LocationSource so the map can call activate/deactivate, and InfoWindowAdapter so
 * getInfoWindow supplies the popup view shown above markers.
 */
public class HomeFragment extends BaseFragment
        implements LocationSource, AMap.InfoWindowAdapter {
    private final static String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.mv_mapView)
    MapView mMapView;
    @BindView(R.id.cl_noPayedHint)
    ConstraintLayout cl_noPayedHint;
    @BindView(R.id.ll_runningHint)
    LinearLayout ll_runningHint;
    LinearLayout ll_titleInfo;
    @BindView(R.id.tv_orderRunning)
    TextView tv_orderRunning;
    @BindView(R.id.tv_orderRunningTag)
    TextView tv_orderRunningTag;

    @BindView(R.id.tv_addsStart)
    TextView tv_addsStart;
    @BindView(R.id.tv_addsEnd)
    TextView tv_addsEnd;
    @BindView(R.id.ll_orderInfo)
    LinearLayout ll_orderInfo;
    @BindView(R.id.rg_orderType)
    RadioGroup rg_orderType;
    @BindView(R.id.rb_orderPromptly)
    RadioButton rb_orderPromptly;
    @BindView(R.id.rb_orderBooking)
    RadioButton rb_orderBooking;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.cl_orderInfo)
    ConstraintLayout cl_orderInfo;
    @BindView(R.id.tv_changeRoutes)
    TextView tv_changeRoutes;
    @BindView(R.id.tv_specialNeeds)
    TextView tv_specialNeeds;
    @BindView(R.id.tv_meter)
    TextView tv_meter;
    @BindView(R.id.tv_chooseTime)
    TextView tv_chooseTime;
    @BindView(R.id.tv_timePrice)
    TextView tv_timePrice;
    @BindView(R.id.tv_chooseCar)
    TextView tv_chooseCar;

    @BindView(R.id.cl_addsActions)
    ConstraintLayout cl_addsActions;
    @BindView(R.id.iv_salce)
    ImageView iv_salce;
    //网络状态界面
    @BindView(R.id.ll_net)
    LinearLayout ll_net;
    @BindView(R.id.tv_net)
    TextView tv_net;
    /**
     * 顶部 定位城市
     */
    @BindView(R.id.tv_cityName)
    TextView tv_cityName;
    @BindView(R.id.ll_mapHint)
    LinearLayout ll_mapHint;
    @BindView(R.id.cl_cityView)
    ConstraintLayout cl_cityView;
    @BindView(R.id.tv_cityStart)
    TextView tv_cityStart;
    @BindView(R.id.tv_cityEnd)
    TextView tv_cityEnd;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_dateTag)
    TextView tv_dateTag;
    @BindView(R.id.tv_promptly)
    TextView tv_promptly;
    @BindView(R.id.iv_handOff)
    ImageView iv_handOff;
    @BindView(R.id.rg_modeItem)
    RadioGroup rg_modeItem;
    @BindView(R.id.rb_modeTaxi)
    RadioButton rb_modeTaxi;
    @BindView(R.id.rb_modeCity)
    RadioButton rb_modeCity;
    @BindView(R.id.tv_surePay)
    TextView tv_surePay;
    /**
     * Replaced by a new RouteSearch on every searchRoute call, so only the latest request's
     * listener stays attached to this field.
     */
    private RouteSearch routeSearch;
    @BindView(R.id.rv_cityNears)
    RecyclerView rv_cityNears;
    private AMap mAMap;
    /**
     * Intercity travel date. initView sets it to today, and the date picker replaces it. It also
     * seeds the picker, so the dialog opens on the last chosen date.
     */
    private String curDateStr = "";
    /**
     * 需要申请的权限
     */
    private List<String> permissionList = new ArrayList<>();
    private Map<String, PermissionBean> repPermissMap = new HashMap<>();
    private GeocodeSearch geocoderSearch = null;
    /**
     * Kept because initMap can run long after initView, after a permission grant or in onResume,
     * and MapView.onCreate still needs the original bundle.
     */
    private Bundle savedInstanceState;
    /**
     * Created by initMapLocation. Stopped, destroyed and nulled in onStop and onDestroyView.
     * resetUILocationView restarts it, or recreates it when it is null but the map exists.
     */
    private AMapLocationClient mLocationClient = null;
    /**
     * Shared by showAppDialog and showHintCancelDialog. Opening either one cancels whatever dialog
     * the field held before, so only one of those dialogs is visible at a time.
     */
    private AppDialogWindow dialogWindow = null;
    /**
     * Holds the payment-success dialog built by showImgDialog. A new one cancels the previous one,
     * and its countdown nulls the field when it reaches zero.
     */
    private AppDialogWindow mDialogImg = null;
    /**
     * Lets the "order reminder" dialog in queryOrderByNo appear only once per fragment instance:
     * on the first successful query while the fragment is visible.
     */
    private boolean isFirstShow = true;
    private CustomDialog mDateTimeDialog = null;
    /**
     * Time slots backing the booking-time list. initTabPageView first assigns a new list, then
     * refills that same list in place when a day is tapped, so the adapter keeps seeing it.
     */
    private List<String> mDataTimes = new ArrayList<>();
    private RecyclerView rv_item = null;
    private BaseAdapterHelper mAdapterItem = null;
    /**
     * Index of the chosen day in the booking dialog. It is reset to 0 each time the dialog is
     * built, so today's slots are shown first.
     */
    private int selectIndex = 0;
    private RecyclerView rv_centent = null;
    private BaseAdapterHelper mAdapterCentent = null;
    private CustomDialog mDialog = null;
    private BaseAdapterHelper mAdapterTypes = null;
    /**
     * One SpecialNeedBean per label in specialNeedsTypes, built once in initData. The dialog
     * toggles their select flags directly, and resetUILocationView clears them all.
     */
    private List<SpecialNeedBean> specialNeedsList = new ArrayList<SpecialNeedBean>();
    public static final String[] specialNeedsTypes = {"宠物", "轮椅", "送货", "代购"};
    /**
     * Destination picked in AddressChooseActivity; it arrives through a code_type_address event.
     * Together with tipStartBean it triggers the route search, and callCar reads its point and
     * name.
     */
    private Tip tipEndBean = null;
    private double estimateDistance = 0;//订单实际距离
    private double goodsAmount = 0;//订单商品金额
    /**
     * Comma-joined names of the selected special needs, as built in the dialog callback. Empty
     * means none, and callCar then sends no SpecialConditionBean.
     */
    private String specialNeedsContent = "";//特殊要求
    /**
     * Text returned by the booking dialog as "dayName time". An empty value means nothing is
     * chosen, and callCar then refuses a booking order.
     */
    private String chooseTime = "";
    /**
     * City tree loaded by queryCityNameList. It stays null until that reply arrives, and
     * showCityChosseDialog does nothing while it is null.
     */
    private List<CityTreeBean> cityNameBeanList = null;
    /**
     * Lines from the last intercity search, with two-way lines split into two entries. The same
     * list object is cleared and reused on each search.
     */
    private List<LineInfoBean> lineInfoBeanList = null;
    private CityTreeBean cityBeanStart = null;  //出发地
    private CityTreeBean cityBeanEnd = null; //目的地
    /**
     * Used only as the swap slot when iv_handOff exchanges start and end; it is nulled right after
     * the swap.
     */
    private CityTreeBean cityBeanTemp = null;
    /**
     * 附近城市车次
     */
    private BaseAdapterHelper mAdapterNears = null;
    /**
     * Recent intercity searches loaded from SPManager. It is the backing list of mAdapterNears, so
     * it is changed in place and never reassigned.
     */
    private List<CityLineSearchBean> mDataNears = new ArrayList<>();

    /**
     * True between onResume and onPause. reqBgLocationPermission asks for permissions only while
     * this is set.
     */
    private boolean isResume = false;
    /**
     * Last value passed to setUserVisibleHint. queryOrderByNo requires it, together with
     * isFirstShow, before showing the reminder dialog.
     */
    private boolean isVisibleToUserAll = false;
    /**
     * True while the camera is moving. The geocoder callback drops any result that arrives during
     * a drag, so a stale address can't overwrite the start.
     */
    private boolean isMoveLoction = false;//是否移动中定位
    /**
     * Set once the map has been created in initMap. It stops any later initMap call and is cleared
     * in onDestroyView.
     */
    private boolean isInitMap = false;
    /**
     * Cleared whenever the location client is set up, and set once a driving path is drawn.
     */
    private boolean isCalcRoute = false;
    /**
     * Camera moves trigger nearby-car cancellation and reverse-geocoding only while this is true.
     * A successful fix and showMarkerStart's delayed runnable set it; picking a start address by
     * hand clears it.
     */
    private boolean isCameraChangeLocation = false;//地图是否发生变化自定义定位
    /**
     * Coordinate last used for the nearby-car query: from a fix, a geocode result or a picked
     * start address.
     */
    private LatLng latLngCur = null;

    /**
     * Order most recently returned by createOrder. Driver grab replies for manual dispatch are
     * added to its grab list, and queryOrderByNo skips its check while this order's flow is in
     * progress.
     */
    public static OrderBean orderBeanCallWating = null;
    /**
     * Current unfinished orders. Each successful queryOrderByNo replaces the list, createOrder
     * appends the new order, and the banner, the dialogs and callCar read it.
     */
    public static List<OrderBean> runOrderBeanList = new ArrayList<>();
    /**
     * Short start address after the province and city names are cut out. Location fixes, geocode
     * results and picked start addresses all write it.
     */
    public static String addressNameCur = "";
    public static String cityName = "";
    public static String provinceName = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initData() {
        // 特殊需求选项
        for (int i = 0; i < specialNeedsTypes.length; i++) {
            SpecialNeedBean specialNeedBean = new SpecialNeedBean(specialNeedsTypes[i], false);
            specialNeedsList.add(specialNeedBean);
        }

        // The handler drops this message when the user is not logged in, so the booking limit
        // stays at its default until a later visibility change retries.
        mHandler.sendEmptyMessageDelayed(MSG_GET_LISTBYCATEGORY, 10L);

        mHandler.sendEmptyMessageDelayed(MSG_GET_CITY_NAME_LIST, 20L);
    }


    @ Override
    protected void initView(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        registerEventBus(this);
        cl_noPayedHint.setVisibility(View.GONE);//待支付订单提示 默认隐藏
        //只有普通模式
        rb_modeTaxi.setChecked(true);
        ll_orderInfo.setVisibility(View.VISIBLE);
        cl_cityView.setVisibility(View.GONE);

        // DateUtil.getToday fills both the field and the label, so a search without touching the
        // picker uses today's date.
        curDateStr = DateUtil.getToday();
        tv_date.setText(curDateStr);

        initRecyclerNears();

        //默认隐藏订单费用信息 显示距离价格信息
        cl_orderInfo.setVisibility(View.GONE);
        ll_runningHint.setVisibility(View.GONE);
        LogUtil.i("IS_LOGIN_SUESS :" + Constants.IS_LOGIN_SUESS + " isLocPermission:" + SPManager.getInstance().getIsLocPermission());
        if (SPManager.getInstance().getIsLocPermission()) {
            DialogUtils.getInstance().creatDialog(getContext(), "位置权限使用目的", getString(R.string.permission_location_hint), "同意", "拒绝", new OnDialogCallBack() {
                @ Override
                public void onCallBack(boolean isSure, CustomDialog dialog) {
                    // Only "agree" goes on to the permission check. The flag is cleared whichever
                    // button is pressed, so the explanation appears once.
                    if (isSure) {
                        String[] deniedPermissions = getDeniedPermissions(DataUtils.getPermissionMaps());
                        initIsNeedRequestPermission(deniedPermissions);
                    }
                    dialog.dismiss();
                    SPManager.getInstance().setIsLocPermission(false);
                }
            });
        } else {
            if (Constants.IS_LOGIN_SUESS) {
                initIsNeedRequestPermission(getDeniedPermissions(DataUtils.getPermissionMaps()));
            }
        }
    }

    /**
     * Returns null below API 23, when the map is empty, or when the fragment has no activity.
     * Otherwise it returns the entries of the map's keys that are not granted, possibly none.
     * Callers read null as "do nothing" and an empty array as "all granted".
     */
    private String[] getDeniedPermissions(Map<String, PermissionBean> permissMap) {
        //获取SDK版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0(23) 以上版本
            permissionList = new ArrayList<>(permissMap.keySet());
            LogUtil.i("permiss Keys:" + GsonUtil.getInstance().toJson(permissionList));
            ArrayList<PermissionBean> values = new ArrayList<>(permissMap.values());
            LogUtil.i("permiss values:" + GsonUtil.getInstance().toJson(values));

            if (permissionList != null && !permissionList.isEmpty()) {
                String[] permissions = permissionList.toArray(new String[0]);
                LogUtil.i("permissions:" + GsonUtil.getInstance().toJson(permissions));

                LogUtil.i("getActivity() == null:" + (getActivity() == null));
                if (getActivity() != null) {
                    List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(getActivity(), permissions);
                    String[] mdeniedPermissions = new String[deniedPermissions.size()];
                    deniedPermissions.toArray(mdeniedPermissions);
                    return mdeniedPermissions;
                }
            }
        }
        return null;
    }

    /**
     * For null it returns at once. For an empty array it initialises the map and schedules the
     * coupon check 500 ms later. Otherwise it asks for the missing permissions, unless
     * PermissionManager is already showing a request. A refusal only logs, and the map then waits
     * for onResume to see fine location granted.
     */
    private void initIsNeedRequestPermission(        String[] deniedPermissions      ) {
        LogUtil.i("未同意的权限 deniedPermissions == null:" + (deniedPermissions == null));
        if (deniedPermissions == null) {
            return;
        }
        LogUtil.i("deniedPermissions:" + Arrays.toString(deniedPermissions));
        LogUtil.i("dialog isShowing:" + PermissionManager.getInstance().isShowing());
        if (deniedPermissions.length == 0) {
            LogUtil.i("permissionManager 已全部授权");
            initMap(savedInstanceState);
            mHandler.sendEmptyMessageDelayed(MSG_GET_COUPON, 500L);
            return;
        }

        // Skipping the request while PermissionManager is showing stops a second system dialog
        // from stacking over the first when this runs twice in quick succession.
        if (deniedPermissions.length > 0 && !PermissionManager.getInstance().isShowing()) {
            PermissionManager.getInstance().init(getActivity()).permissions(deniedPermissions).request(new PermissionListener() {
                @ Override
                public void onSucceed() {
                    LogUtil.i("permissionManager onSucceed");
                    initMap(savedInstanceState);
                    mHandler.sendEmptyMessageDelayed(MSG_GET_COUPON, 500L);
                }

                @ Override
                public void onFiled() {
                    LogUtil.i("permissionManager onFiled");
                }
            });
        }
    }

    /**
     * Codes read by mHandler. MSG_UPDATE_UI_NULL and MSG_HIDE_MSG fall into cases that do nothing.
     */
    public static final int MSG_GET_COUPON = 1, MSG_UPDATE_UI_NULL = 2;
    public static final int MSG_GET_CITY_NAME_LIST = 3;
    public static final int MSG_GET_LISTBYCATEGORY = 4;
    public static final int MSG_HIDE_MSG = 5;
    /**
     * Private code used by searchRoute to pass a DrivePath to the price-estimate step.
     */
    private final int MSG_ADDRESS_INFO = 100;

    /**
     * Every case returns false. The delays used with sendEmptyMessageDelayed set the order of
     * start-up requests.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @ Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Shows unclaimed coupons at most once per day. The query runs when no mark is
                // stored, when the stored day differs from today's DateUtil.getSDFTimeYMd value,
                // or when the mark is not flagged as shown; afterwards (today, true) is stored. A
                // second check on the same day therefore skips the query.
                case MSG_GET_COUPON:
                    if (!Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("未登录 不请求优惠券");
                        return false;
                    }
                    CouponDateMarkBean markBean = SPManager.getInstance().getCouponDateMarkBean();
                    LogUtil.i("markBean == null:" + (markBean == null));
                    if (markBean != null) {
                        LogUtil.i("markBean:" + markBean.toJson());
                        if (!markBean.getDateDay().equals(DateUtil.getSDFTimeYMd()) || !markBean.isShowed()) {
                            querymeUnclaimedPage();
                            SPManager.getInstance().setCouponDateMarkBean(new CouponDateMarkBean(DateUtil.getSDFTimeYMd(), true));
                        }
                    } else {
                        querymeUnclaimedPage();
                        SPManager.getInstance().setCouponDateMarkBean(new CouponDateMarkBean(DateUtil.getSDFTimeYMd(), true));
                    }
                    break;
                case MSG_UPDATE_UI_NULL:
                    break;
                case MSG_GET_CITY_NAME_LIST:
                    queryCityNameList();
                    break;
                case MSG_GET_LISTBYCATEGORY:
                    // A logged-out user gets no system parameters. isSyncCategoryTime stays false,
                    // so setUserVisibleHint asks again later.
                    if (!Constants.IS_LOGIN_SUESS) {
                        return false;
                    }
                    getListByCategory();
                    break;
                case MSG_HIDE_MSG:
                    break;
                // The route distance is in metres and the duration in seconds. The duration
                // becomes whole minutes by integer division (1250 s gives 20), and
                // DateUtil.getAddTime turns that into an arrival time. The price request sends
                // kilometres, so 8300 m becomes 8.3, with the start's adcode, or "" when there is
                // no start.
                case MSG_ADDRESS_INFO://路径规划信息
                    try {
                        DrivePath drivePath = (DrivePath) msg.obj;
                        double distances = drivePath.getDistance();
                        long duration = drivePath.getDuration();
                        int moduleTime = (int) (duration / 60);
                        String format_1 = DateUtil.getAddTime(moduleTime);
                        LogUtil.i("总公里数:" + distances + " 时长:" + moduleTime + " 到达时间:" + format_1);
                        if (cl_orderInfo.getVisibility() == View.GONE) {
                            cl_orderInfo.setVisibility(View.VISIBLE);
                        }
                        String adCode = tipStartBean != null ? tipStartBean.getAdcode() : "";
                        // On reply, the server's price and distance are saved for callCar, and the
                        // label reads "estimated arrival, distance, estimated amount". The red
                        // spans come from TextColorUtil. The distance shown comes from the local
                        // route, cut to whole metres, not from the server value.
                        getEstimatePrice(distances / 1000, adCode, new OnResultCallBack() {
                            @ Override
                            public void onResultCallBack(Object result) {
                                if (cl_orderInfo.getVisibility() == View.GONE) {
                                    cl_orderInfo.setVisibility(View.VISIBLE);
                                }
                                PriceInfoBean bean = (PriceInfoBean) result;
                                if (bean != null) {
                                    goodsAmount = bean.getPrice();
                                    estimateDistance = bean.getDistance();
                                    String length = AMapUtil.getFriendlyLength((int) distances);
                                    tv_timePrice.setText("预计");
                                    tv_timePrice.append(TextColorUtil.toSpanTagBlackCententRed("", format_1));
                                    tv_timePrice.append("到达,距离");
                                    tv_timePrice.append(TextColorUtil.toSpanTagBlackCententRed("", length));
                                    tv_timePrice.append(",预计金额:");
                                    tv_timePrice.append(TextColorUtil.toSpanTagBlackCententRed("", String.valueOf(goodsAmount)));
                                    tv_timePrice.append("元");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });


    /**
     * Horizontal list of recent intercity searches. Tapping one only copies its start and end
     * cities into cityBeanStart/cityBeanEnd and their labels; tv_search still has to be pressed.
     */
    private void initRecyclerNears() {
        mAdapterNears = new BaseAdapterHelper(rv_cityNears);
        rv_cityNears.setNestedScrollingEnabled(false);
        rv_cityNears.setFocusable(false);
        mAdapterNears.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapterNears.setCommonAdapter(new BaseQuickAdapter<CityLineSearchBean, BaseViewHolder>(R.layout.item_city_name_hot, mDataNears) {
            @ Override
            protected void convert(BaseViewHolder holder, CityLineSearchBean item) {
                holder.setText(R.id.tv_name, item.getNames());
            }
        });
        mAdapterNears.setOnItemClickListener(new OnItemClickListener() {
            @ Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mDataNears != null) {
                    CityLineSearchBean lineSearchBean = mDataNears.get(position);
                    if (lineSearchBean != null) {
                        cityBeanStart = lineSearchBean.getCityBeanStart();
                        if (cityBeanStart != null) {
                            tv_cityStart.setText(cityBeanStart.getName());
                        }
                        cityBeanEnd = lineSearchBean.getCityBeanEnd();
                        if (cityBeanEnd != null) {
                            tv_cityEnd.setText(cityBeanEnd.getName());
                        }
                    }
                }
            }
        });
    }

    /**
     * Same flow as initIsNeedRequestPermission, but for the background-location map. It never
     * initialises the map, and it asks for permissions only while the fragment is resumed. An
     * empty denied list, or a grant, schedules the coupon check.
     */
    private void reqBgLocationPermission() {
        String[] deniedPermissions = getDeniedPermissions(DataUtils.getReqBgLocationMaps());
        LogUtil.i("申请后台定位 deniedPermissions == null:" + (deniedPermissions == null));
        if (deniedPermissions != null) {
            LogUtil.i("申请后台定位 deniedPermissions:" + Arrays.toString(deniedPermissions));
            if (deniedPermissions.length == 0) {
                mHandler.sendEmptyMessageDelayed(MSG_GET_COUPON, 500L);
                return;
            }
            LogUtil.i("isResume:" + isResume);
            if (deniedPermissions.length > 0 && isResume) {
                PermissionManager.getInstance().init(getActivity()).permissions(deniedPermissions).request(new PermissionListener() {
                    @ Override
                    public void onSucceed() {
                        LogUtil.i("申请后台定位 permissionManager onSucceed 授权成功");
                        mHandler.sendEmptyMessageDelayed(MSG_GET_COUPON, 500L);
                    }

                    @ Override
                    public void onFiled() {
                        LogUtil.i("permissionManager onFiled");
                    }
                });
            }
        }
    }

    @ Override
    public void onResume() {
        super.onResume();
        isResume = true;
        boolean isLocPermission = PermissionUtils.checkPermission("android.permission.ACCESS_FINE_LOCATION");
        LogUtil.i("onResume 位置权限是否通过:" + isLocPermission);
        if (isLocPermission) {
            ll_mapHint.setVisibility(View.GONE);
            initMap(savedInstanceState);
        } else {
            ll_mapHint.setVisibility(View.VISIBLE);
        }

        isCanDrawOverlays = AppUtil.isCanDrawOverlays(getContext());
        LogUtil.i("isCanDrawOverlays :" + isCanDrawOverlays);

        reloadCurOrderDataShow();
        // The delay lets the fragment settle after resume. The check is skipped while isRepOrder
        // shows a request in flight, so several triggers at once don't start several queries.
        mHandler.postDelayed(new Runnable() {
            @ Override
            public void run() {
                LogUtil.i("queryOrderByNo isRepOrder:" + isRepOrder);
                if (!isRepOrder && getActivity() != null && !getActivity().isFinishing()) {//没关闭界面
                    queryOrderByNo();
                }
            }
        }, 1000);

        userBean = SPManager.getInstance().getUserInfoBean();

        // The MapView lifecycle calls mirror the fragment's own, as the map SDK requires.
        if (mMapView != null) {
            mMapView.onResume();
        }
        //当前城市
        CityBean cityBean = SPManager.getInstance().getCityBeanCur();
        if (cityBean != null) {
            LogUtil.i("当前城市:" + cityBean.toJson());
            tv_cityName.setText(cityBean.getName());
        }

        // Puts back the start and end labels from tips that outlived the view. tipStartBean is
        // static and tipEndBean is a field; an empty name leaves the label as it was.
        if (tipStartBean != null) {
            LogUtil.i("当前起点:" + GsonUtil.getInstance().toJson(tipStartBean));
            if (tv_addsStart != null) {
                if (!TextUtils.isEmpty(tipStartBean.getName())) {
                    tv_addsStart.setText(tipStartBean.getName());
                }
            }
        }

        if (tipEndBean != null) {
            LogUtil.i("当前终点:" + GsonUtil.getInstance().toJson(tipEndBean));
            if (tv_addsEnd != null) {
                if (!TextUtils.isEmpty(tipEndBean.getName())) {
                    tv_addsEnd.setText(tipEndBean.getName());
                }
            }
        }
    }

    @ Override
    public void onPause() {
        super.onPause();
        LogUtil.i("onPause");
        isResume = false;
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @ Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.i("isVisibleToUser:" + isVisibleToUser);
        isVisibleToUserAll = isVisibleToUser;
        if (isVisibleToUser) {
            userBean = SPManager.getInstance().getUserInfoBean();
            reloadCurOrderDataShow();
            showNetMQTTState(MqttUtil.getInstance().isConnected());
            LogUtil.i("queryOrderByNo isRepOrder:" + isRepOrder);
            if (!isRepOrder) {
                queryOrderByNo();
            }

            mHandler.postDelayed(new Runnable() {
                @ Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        initStatusBar(true);
                    }
                }
            }, 1);

            if (!isSyncCategoryTime) {
                mHandler.sendEmptyMessageDelayed(MSG_GET_LISTBYCATEGORY, 10L);
            }
        }
    }

    /**
     * Shows the unpaid banner when the order chosen by getTypePromptlyBean is an immediate order
     * with a null or 0 pay status. The type is checked again because a single-element list returns
     * its only order whatever its type.
     */
    private void checkNoPayed() {
        if (runOrderBeanList != null && !runOrderBeanList.isEmpty()) {
            LogUtil.i("runOrderBeanList:" + GsonUtil.getInstance().toJson(runOrderBeanList));
            OrderBean orderBean = getTypePromptlyBean(runOrderBeanList);
            if (orderBean != null && orderBean.isTypePromptly() && (orderBean.getPayStatus() == null || orderBean.getPayStatus() == 0)) {
                LogUtil.i("您有待支付的订单,请先完成支付！");
                cl_noPayedHint.setVisibility(View.VISIBLE);
            } else {
                cl_noPayedHint.setVisibility(View.GONE);
            }
        } else {
            cl_noPayedHint.setVisibility(View.GONE);
        }
    }

    /**
     * 选择器
     */
    @ OnCheckedChanged({R.id.rb_modeCity, R.id.rb_modeTaxi, R.id.rb_orderPromptly, R.id.rb_orderBooking})
    public void OnCheckedChangeListener(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.rb_modeCity:
                LogUtil.i("rb_modeCity 城际叫车:" + b);
                if (b) {
                    ll_orderInfo.setVisibility(View.GONE);
                    cl_cityView.setVisibility(View.VISIBLE);
                    if (cityNameBeanList == null) {
                        queryCityNameList();
                    }
                    updateCityLinesDatas();
                }
                break;
            case R.id.rb_modeTaxi:
                LogUtil.i("rb_modeTaxi 出租车:" + b);
                if (b) {
                    ll_orderInfo.setVisibility(View.VISIBLE);
                    cl_cityView.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_orderPromptly:
                LogUtil.i("rb_orderPromptly:" + b);
                if (b) {
                    rb_orderPromptly.setChecked(b);
                    tv_chooseTime.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_orderBooking:
                LogUtil.i("rb_orderBooking:" + b);
                if (b) {
                    rb_orderBooking.setChecked(b);
                    tv_chooseTime.setVisibility(View.VISIBLE);
                } else {
                    tv_chooseTime.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * One-time map setup. It sets the privacy consent flags, creates the MapView from the saved
     * bundle, configures the blue-dot style and UI controls, starts the location client and
     * attaches the geocoder. isInitMap is set right after the map is obtained, so if a later step
     * throws, the catch logs it and initMap won't run again.
     */
    private void initMap(Bundle savedInstanceState) {
        try {
            if (isInitMap) {
                LogUtil.i("isInitMap 已实例");
                return;
            }
            //隐私合规
            MapsInitializer.updatePrivacyShow(getContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getContext(), true);

            mMapView.onCreate(savedInstanceState);// 此方法必须重写
            mAMap = mMapView.getMap();
            isInitMap = true;
            MyLocationStyle style = new MyLocationStyle();
            // The blue dot refreshes every 10 s. LOCATION_TYPE_LOCATE locates once and moves the
            // view to that point.
            style.interval(10 * 1000);
            style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            mAMap.setMyLocationStyle(style);
            mAMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            mAMap.setMapTextZIndex(2);
            mAMap.getUiSettings().setCompassEnabled(true);
            //	logo位置调整
            mAMap.getUiSettings().setLogoBottomMargin(-100);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setMyLocationButtonEnabled(true);//显示默认的定位按钮
            // Starts the one-shot location client whose listener fills the start address. The
            // geocoder below must exist before camera moves begin calling getAddress.
            initMapLocation();
            geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @ Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Drops results while a drag is in progress; the drag's own
                    // onCameraChangeFinish issues a fresh query.
                    if (isMoveLoction) {
                        LogUtil.e("正在移动屏幕定位,不响应逆查询结果");
                        return;
                    }
                    // 解析result获取地址描述信息
                    if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null) {
                        LatLng latLng = null;
                        LatLonPoint latLonPointP = null;
                        RegeocodeQuery regeocodeQuery = result.getRegeocodeQuery();
                        if (regeocodeQuery != null) {
                            latLonPointP = regeocodeQuery.getPoint();
                            // Stale-result filter by object identity. getAddress builds a new
                            // LatLonPoint for each query and stores it in latLonPointReq, so a
                            // reply whose query point is not that exact object belongs to an
                            // earlier query and is thrown away.
                            if (latLonPointReq != null && latLonPointP != null) {
                                LogUtil.e("RegeocodeQuery 返回结果位置 latLonPoint:" + latLonPointP.toString());
                                LogUtil.i("latLonPointReq == latLonPoint:" + (latLonPointReq == latLonPointP));
                                if (latLonPointReq != latLonPointP) {
                                    LogUtil.e("RegeocodeQuery 返回结果与查询经纬度不一致,舍弃不更新");
                                    return;
                                }
                            }
                            latLng = new LatLng(latLonPointP.getLatitude(), latLonPointP.getLongitude());
                        }
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        if (regeocodeAddress != null) {
                            addressNameCur = regeocodeAddress.getFormatAddress();
                            LogUtil.i("根据经纬度得到的地址:" + addressNameCur);
                            provinceName = regeocodeAddress.getProvince();
                            cityName = regeocodeAddress.getCity();

                            // Cuts the province and city names out of the formatted address. For
                            // example, "ProvCityRoad 1" with province "Prov" and city "City"
                            // becomes "Road 1".
                            if (!TextUtils.isEmpty(addressNameCur)) {
                                addressNameCur = addressNameCur.replace(provinceName, "");
                                addressNameCur = addressNameCur.replace(cityName, "");
                            }
                            LogUtil.i("简化地址:" + addressNameCur);
                            if (tv_cityName != null) {
                                tv_cityName.setText(cityName);
                            }
                        }
                        // Changes the start only when both a point and a short name exist. It
                        // creates tipStartBean if it is missing and broadcasts it as
                        // type_adds_location_listener. It redraws the marker, then cancels any
                        // pending nearby-car request by its tag before sending a new one, so an
                        // older reply can't overwrite the new car markers.
                        if (latLng != null && !TextUtils.isEmpty(addressNameCur)) {
                            if (tipStartBean == null) {
                                tipStartBean = new Tip();
                            }
                            tipStartBean.setName(addressNameCur);
                            tipStartBean.setAddress(regeocodeAddress.getFormatAddress());
                            tipStartBean.setPostion(new LatLonPoint(latLng.latitude, latLng.longitude));
                            EventBusUtils.getInstance().sendEventPost("code_type_address", "type_adds_location_listener", "LOCATION_LISTENER", tipStartBean);
                            if (tv_addsStart != null) {
                                if (!TextUtils.isEmpty(addressNameCur)) {
                                    tv_addsStart.setText(addressNameCur);
                                }
                            }
                            showMarkerStart(latLng, addressNameCur);
                            latLngCur = latLng;
                            OkHttpManager.getInstance().cancel(QUERY_LOC_CARLIST_TAG);
                            queryLocCarList(latLng);
                        }
                    }

                }

                @ Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        LogUtil.i("activate 激活定位");
        initMapLocation();
    }

    @ Override
    public void deactivate() {
        LogUtil.i("deactivate 停止定位");
    }

    /**
     * Sets up a new client each time, with high accuracy, address lookup and sensor help, and with
     * mock locations off. It asks for a single fix, so mLocationListener receives one result and
     * then stops the client. isCalcRoute is cleared because a new start means the drawn route is
     * no longer current.
     */
    private void initMapLocation() {
        try {
            isCalcRoute = false;
            //初始化定位
            mLocationClient = new AMapLocationClient(getContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化AMapLocationClientOption对象
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置逆地址查询
            mLocationOption.setNeedAddress(true);
            //设置传感器辅助功能
            mLocationOption.setSensorEnable(true);
            //获取一次定位
            mLocationOption.setOnceLocation(true);
            //设置是否模拟定位
            mLocationOption.setMockEnable(false);
            //间隔30s
            mLocationOption.setInterval(30 * 1000);
            //设置定位场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //先停止一下，再启动，这样就可以刷新上次定位的缓存
            mLocationClient.stopLocation();
            // Stopping before starting drops the client's cached last fix, so the result reflects
            // the current position.
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //定位回调监听
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    // Turns camera-driven geocoding on, so after this first fix, dragging the map
                    // picks a new start.
                    isCameraChangeLocation = true;
                    //定位成功回调信息，设置相关消息
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude);
                    LogUtil.i("首页 定位信息Lat:" + latitude + " Lng:" + longitude + " PoiName:" + location.getPoiName() + " address:" + location.getAddress() + " city:" + location.getCity());

                    mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    //移动
                    addressNameCur = location.getPoiName();
                    provinceName = location.getProvince();
                    cityName = location.getCity();

                    if (!TextUtils.isEmpty(addressNameCur)) {
                        addressNameCur = addressNameCur.replace(provinceName, "");
                        addressNameCur = addressNameCur.replace(cityName, "");
                    }
                    LogUtil.i("简化地址:" + addressNameCur);
                    // Each city seen in a fix is added through SPManager.addCityBean.
                    if (!TextUtils.isEmpty(cityName)) {
                        SPManager.getInstance().addCityBean(new CityBean(cityName));
                    }
                    String address = location.getAddress();
                    tv_cityName.setText(cityName);

                    // adcode, full address and district are filled only when no start tip exists
                    // yet. A tip that already exists keeps those values, but showMarkerStart below
                    // still replaces its name and position with this fix.
                    if (tipStartBean == null) {
                        tipStartBean = new Tip();
                        tipStartBean.setAdcode(location.getAdCode());
                        tipStartBean.setName(addressNameCur);
                        tipStartBean.setAddress(address);
                        tipStartBean.setDistrict(location.getDistrict());
                        tipStartBean.setPostion(new LatLonPoint(latitude, longitude));

                        if (!TextUtils.isEmpty(address)) {
                            tv_addsStart.setText(address);
                        }
                        // Ellipsizing at the start keeps the street end of a long address visible.
                        tv_addsStart.setEllipsize(TextUtils.TruncateAt.START);
                    }
                    EventBusUtils.getInstance().sendEventPost("code_type_address", "type_adds_location_listener", "LOCATION_LISTENER", tipStartBean);
                    showMarkerStart(latLng, addressNameCur);
                    latLngCur = latLng;
                    queryLocCarList(latLng);

                    // One fix is enough. Later start changes come from camera drags through
                    // getAddress, so the client is stopped here.
                    if (mLocationClient != null) {
                        mLocationClient.stopLocation();
                    }

                    // The camera listener is attached only 1 s after the camera animation above
                    // starts. Until then camera moves don't cause geocoding.
                    mHandler.postDelayed(new Runnable() {
                        @ Override
                        public void run() {
                            initMapCameraChange();
                        }
                    }, 1000L);
                } else {
                    LogUtil.w("定位异常 errCode:" + location.getErrorCode() + " errInfo:" + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Clearing before setting guarantees this listener is the only one attached, however many
     * times a fix arrives.
     */
    public void initMapCameraChange() {
        mAMap.setOnCameraChangeListener(null);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);
    }

    /**
     * A drag in progress cancels the nearby-car request and shows a "getting pickup point" title.
     * When the drag ends, isMoveLoction is cleared and the new camera centre is reverse-geocoded.
     * Both steps run only while isCameraChangeLocation is true.
     */
    AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (isCameraChangeLocation) {
                OkHttpManager.getInstance().cancel(QUERY_LOC_CARLIST_TAG);
                isMoveLoction = true;
                if (markerStart != null) {
                    markerStart.setTitle("正在获取上车地点...");
                    markerStart.showInfoWindow();
                }
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            LogUtil.i("onCameraChangeFinish:" + cameraPosition.target + " isCameraChangeLocation:" + isCameraChangeLocation + " isMoveLoction:" + isMoveLoction);
            if (isCameraChangeLocation) {
                isMoveLoction = false;
                getAddress(cameraPosition.target);
            }
        }
    };
    /**
     * Point sent by the most recent getAddress call. The geocoder callback compares replies to it.
     */
    private LatLonPoint latLonPointReq = null;
    /**
     * True while queryOrderByNo's request is in flight. It is cleared on both success and failure,
     * and every caller checks it to avoid duplicate queries.
     */
    private boolean isRepOrder = false;
    /**
     * Order picked by getRunOrderBean after the last order check. tv_surePay reads it to open the
     * unpaid order.
     */
    private OrderBean orderBeanCur = null;

    /**
     * Asks for an asynchronous reverse-geocode within 50 m in AMap coordinates; the result goes to
     * the listener built in initMap. latLonPointReq is updated even when geocoderSearch is still
     * null, so any reply in flight is then treated as stale.
     */
    public void getAddress(final LatLng latLng) {
        latLonPointReq = AMapUtil.convertToLatLonPoint(latLng);
        LogUtil.e("RegeocodeQuery 请求位置 lonPoint:" + latLonPointReq.toString());
        RegeocodeQuery query = new RegeocodeQuery(latLonPointReq, 50, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    @ Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.custom_info_window,
                null);
        renderMarkerContent(marker, view);
        return view;
    }

    @ Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Start and end markers are destroyed and rebuilt on each update rather than moved. The option
     * holders are cleared with them.
     */
    private Marker markerStart, markerEnd;
    private MarkerOptions markerOptionStart, markerOptionEnd;
    /**
     * Car markers from the last nearby-car reply. An entry is null when addMarkerCar failed for
     * that car.
     */
    private List<Marker> markerCarList = new ArrayList<>();

    /**
     * Replaces the start marker with one at latlng, labelled titleAdds, and writes the same name
     * and position into tipStartBean if it exists. The snippet shows the count of car markers
     * currently listed. Its click listener returns false, which keeps the map's default click
     * handling.
     */
    private void showMarkerStart(final LatLng latlng, String titleAdds) {
        if (markerStart != null) {
            markerStart.hideInfoWindow();
            markerStart.destroy();
        }
        if (markerOptionStart != null) {
            markerOptionStart = null;
        }

        if (tv_addsStart != null) {
            if (!TextUtils.isEmpty(titleAdds)) {
                tv_addsStart.setText(titleAdds);
            }
        }
        if (tipStartBean != null) {
            tipStartBean.setName(titleAdds);
            tipStartBean.setPostion(new LatLonPoint(latlng.latitude, latlng.longitude));
        }

        LogUtil.i("latlng latitude:" + latlng.latitude + " longitude:" + latlng.longitude);
        // Counted before the nearby-car reply arrives, so this is the previous count.
        // queryLocCarList writes the new count into the snippet when its reply comes back.
        int size = markerCarList.size();
        markerOptionStart = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_index_3)))
                .setFlat(false)
                .position(latlng)
                .title(titleAdds)
                .snippet("车辆数\n" + size)
                .draggable(true);
        if (mAMap != null) {
            markerStart = mAMap.addMarker(markerOptionStart);
            mAMap.setInfoWindowAdapter(this);
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return false;
                }
            });
            markerStart.showInfoWindow();
            mAMap.animateCamera(CameraUpdateFactory.newLatLng(latlng));


            // One second later it turns camera geocoding back on, even after a start address
            // picked by hand. It then pins the marker to the screen point of the camera centre, so
            // the marker stays in the middle while the user drags the map.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCameraChangeLocation = true;
                    if (mAMap != null) {
                        LatLng latLngTemp = mAMap.getCameraPosition().target;
                        if (latLngTemp != null) {
                            Point point = mAMap.getProjection().toScreenLocation(latLngTemp);
                            if (point != null && markerStart != null) {
                                markerStart.setPositionByPixels(point.x, point.y);
                            }
                        }
                    }
                }
            }, 1000);

        }
    }

    /**
     * Replaces the end marker with a default marker of hue 210 and sets tv_addsEnd. Its click
     * listener replaces the one set in showMarkerStart for every marker, and toasts the tapped
     * marker's title.
     */
    private void showMarkerEnd(final LatLng latlng, String titleAdds) {
        if (markerEnd != null) {
            markerEnd.hideInfoWindow();
            markerEnd.destroy();
        }
        if (markerOptionEnd != null) {
            markerOptionEnd = null;
        }

        tv_addsEnd.setText(titleAdds);

        LogUtil.i("latlng end latitude:" + latlng.latitude + " longitude:" + latlng.longitude);
        markerOptionEnd = new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                .position(latlng)
                .title(titleAdds)
                .snippet("车辆数\n")
                .draggable(true);
        if (mAMap != null) {
            markerEnd = mAMap.addMarker(markerOptionEnd);
            mAMap.setInfoWindowAdapter(this);
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    String title = marker.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        ToastUtil.warning(title);
                    }
                    return false;
                }
            });
            markerEnd.showInfoWindow();
        }
    }

    /**
     * 自定义infowinfow窗口
     */
    public void renderMarkerContent(final Marker marker, View view) {
        final String title = marker.getTitle();
        final LatLng position = marker.getPosition();
        TextView tv_title = ((TextView) view.findViewById(R.id.tv_title));
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        tv_title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ToastUtil.success(title);
            }
        });

        String snippet = marker.getSnippet();
        TextView tv_msg = ((TextView) view.findViewById(R.id.tv_snippet));
        if (!TextUtils.isEmpty(snippet)) {
            tv_msg.setText(snippet);
        }
    }

    /**
     * 切换视图后,显示订单
     */
    private void reloadCurOrderDataShow() {
        mHandler.post(new Runnable() {
            @ Override
            public void run() {

                if (runOrderBeanList != null) {
                    if (runOrderBeanList.size() >= 1) {//1个以上 有订单在运行中
                        ll_runningHint.setVisibility(View.VISIBLE);
                        OrderBean runOrderBean = getRunOrderBean(runOrderBeanList);
                        String orderTypeName = runOrderBean.getOrderTypeName();
                        String orderStateHint = runOrderBean.getOrderStateHint();
                        tv_orderRunningTag.setText("您有 ");
                        tv_orderRunningTag.append(orderStateHint);
                        tv_orderRunningTag.append(" 的");
                        tv_orderRunningTag.append(orderTypeName);

                        if (tipStartBean == null || tipEndBean == null) {
                            cl_orderInfo.setVisibility(View.GONE);
                        }

                    } else {//无订单运行
                        ll_runningHint.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 获取行程中订单
     */
    private OrderBean getRunOrderBean(List<OrderBean> runOrderBeanList) {
        OrderBean orderBean = null;
        if (runOrderBeanList != null) {
            int num = runOrderBeanList.size();
            if (num == 1) {
                return runOrderBeanList.get(0);
            } else {
                for (int i = 0; i < num; i++) {
                    OrderBean orderBeanTemp = runOrderBeanList.get(i);
                    if (orderBeanTemp != null) {
                        if (i == 0) {
                            orderBean = orderBeanTemp;
                        }
                        if (orderBeanTemp.isOrderRunningGo()) {
                            return orderBeanTemp;
                        }
                    }
                }
            }
        }
        return orderBean;
    }

    /**
     * 获取即时呼叫订单
     */
    private OrderBean getTypePromptlyBean(List<OrderBean> runOrderBeanList) {
        OrderBean orderBean = null;
        if (runOrderBeanList != null) {
            int num = runOrderBeanList.size();
            if (num == 1) {
                return runOrderBeanList.get(0);
            } else {
                for (int i = 0; i < num; i++) {
                    OrderBean orderBeanTemp = runOrderBeanList.get(i);
                    if (orderBeanTemp != null) {
                        if (i == 0) {
                            orderBean = orderBeanTemp;
                        }
                        if (orderBeanTemp.isTypePromptly()) {
                            return orderBeanTemp;
                        }
                    }
                }
            }
        }
        return orderBean;
    }

    /**
     * 解析司机抢单信息
     */

    //缓存 同司机 只保存第一次信息
    private void parseDriverGrabing(DriverGrabOrderBean grabOrderBean) {
        if (grabOrderBean != null) {
            LogUtil.i("司机抢单 grabOrderBean:" + grabOrderBean.toJson());

            if (orderBeanCallWating != null && !orderBeanCallWating.getAutomatic()) {//手动派单
                List<DriverGrabOrderBean> driverGrabList = orderBeanCallWating.getDriverGrabList();
                if (driverGrabList == null) {
                    driverGrabList = new ArrayList<>();
                }
                if (!driverGrabList.contains(grabOrderBean)) {
                    driverGrabList.add(grabOrderBean);
                    orderBeanCallWating.setDriverGrabList(driverGrabList);

                    if (ActManager.getInstance().isActivityShow(CallCarWaitingActivity.TAG)) {
                        ActManager.getInstance().finishActivity(CallCarWaitingActivity.class);
                    }
                    LogUtil.i("司机抢单 orderBeanCallWating:" + orderBeanCallWating.toJson());

                    //待选订单列表
                    if (!ActManager.getInstance().isActivityShow(DriverSelectActivity.TAG)) {
                        DriverSelectActivity.gotoActivity(orderBeanCallWating);
                    }

                    EventBusUtils.getInstance().sendEventPostSticky("code_order_diver_grab_notify", grabOrderBean);

                }
            }
        }
    }

    /**
     * 查询订单数据
     */
    private void queryOrderByNo() {
        if (!Constants.IS_LOGIN_SUESS) {
            LogUtil.i("未登录 不 订单校验查询");
            return;
        }
        if (orderBeanCallWating != null) {
            long id = orderBeanCallWating.getId();
            boolean isFlowTypeing = orderBeanCallWating.isFlowTypeing();
            if (isFlowTypeing) {
                LogUtil.w("正在下单,等待结果,不请求校验");
                return;
            }
        }
        isRepOrder = true;
        ApiHttp.getInstance().queryOrderByNo(TAG, 0L, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(baseBean.getResult(), PageListBean.class);
                if (pageListBean != null) {
                    LogUtil.largeLog("pageListBean:" + pageListBean.toJson());
                    // The whole list is replaced, so orders that are no longer on the server drop
                    // out of the banner and the dialogs.
                    runOrderBeanList = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), OrderBean.class);
                    if (runOrderBeanList != null && !runOrderBeanList.isEmpty()) {
                        LogUtil.i("queryOrderByNo orderBeans size:" + runOrderBeanList.size());
                        int sizeRun = runOrderBeanList.size();
                        for (int i = 0; i < sizeRun; i++) {
                            OrderBean orderBean = runOrderBeanList.get(i);
                            if (orderBean != null) {
                                LogUtil.i(i + " 订单校验查询 orderBean:" + orderBean.toJson());
                                LogUtil.i("orderStatus:" + orderBean.getOrderStatus() + " " + orderBean.getOrderStateName());
                                if (orderBean.isOrderCanceled()) {//订单取消或完成状态
                                    LogUtil.i("订单取消或完成状态 " + orderBean.getOrderStateName());
                                    ToastUtil.warning("订单" + orderBean.getOrderStateName());
                                    SPManager.getInstance().clearOrderFinishPageSendEvent("主页-订单校验查询");
                                } else if (!orderBean.isFlowTypeGrabbed() && orderBean.isFlowTypeGrabbedFail()) {//未抢单,抢单失败
                                    String msg = "抢单失败,订单" + orderBean.getOrderStateName();
                                    LogUtil.i(msg);
                                    ToastUtil.warning(msg);
                                    SPManager.getInstance().clearOrderFinishPageSendEvent("主页-订单校验查询");
                                }
                                // The database copy is updated for every order, including canceled
                                // ones, so screens that read the database see the server's state.
                                boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBean);
                                LogUtil.i("订单校验更新 updateOk:" + updateOk + " curOrderBean id:" + orderBean.getOrderId() + " " + orderBean.getOrderStateName());
                            }
                        }


                        if (sizeRun > 0) {
                            LogUtil.i("订单同步校验 isFirstShow:" + isFirstShow + " isVisibleToUserAll:" + isVisibleToUserAll);
                            orderBeanCur = getRunOrderBean(runOrderBeanList);
                            // isPayed holds true exactly when the pay status is null or 0. The
                            // banner appears only when that order is also in the delivered state.
                            boolean isPayed = (orderBeanCur.getPayStatus() == null || orderBeanCur.getPayStatus() == 0) ? true : false;
                            if (orderBeanCur != null && orderBeanCur.isOrderStateDelivered() && isPayed) {
                                LogUtil.i("您有待支付的订单,请先完成支付！");
                                cl_noPayedHint.setVisibility(View.VISIBLE);
                            } else {
                                cl_noPayedHint.setVisibility(View.GONE);
                            }

                            // Shown once per fragment instance, and only while the page is
                            // visible, so a check started in the background doesn't pop a dialog.
                            if (isFirstShow && isVisibleToUserAll) {//初次显示
                                isFirstShow = false;

                                String orderTypeName = orderBeanCur.getOrderTypeName();
                                String dialogMsg = "您有 " + orderBeanCur.getOrderStateHint() + " 的" + orderTypeName + ",确认查看订单";
                                DialogUtils.getInstance().creatDialog(getContext(), "订单提醒", dialogMsg, new OnDialogCallBack() {
                                    @ Override
                                    public void onCallBack(boolean isSure, CustomDialog dialog) {
                                        if (isSure) {
                                            // sizeRun is the count at query time. One order opens
                                            // its detail screen; more than one opens the list
                                            // screen.
                                            if (sizeRun == 1) {
                                                OrderRunInfoActivity.gotoActivity(orderBeanCur);
                                            } else if (sizeRun > 1) {
                                                OrderToGoActivity.gotoActivity(runOrderBeanList);
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        } else {//无订单运行中
                            cl_noPayedHint.setVisibility(View.GONE);
                        }
                    } else {
                        LogUtil.i("无下单数:本地有,但服务器上已删除,清除本地");
                        cl_noPayedHint.setVisibility(View.GONE);
                    }

                    // If pageListBean is null, runOrderBeanList and the banners are left as they
                    // were.
                    reloadCurOrderDataShow();
                }
                isRepOrder = false;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("订单校验查询失败 code:" + statusCode + " error:" + error_msg);
                isRepOrder = false;
                cl_noPayedHint.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Tag for the nearby-car request. OkHttpManager.cancel uses it to drop an in-flight request
     * before a new one, or when a drag starts.
     */
    private static final String QUERY_LOC_CARLIST_TAG = "queryLocCarListTag";

    /**
     * 查询当前位置附近车辆信息
     */
    private void queryLocCarList(LatLng latlng) {
        LogUtil.d("查询附近车辆:" + latlng.toString());
        ApiHttp.getInstance().queryLocCarList(QUERY_LOC_CARLIST_TAG, latlng.latitude, latlng.longitude, 5, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.d("查询附近车辆 queryLocCarList:" + baseBean.toJson());
                if (baseBean.getResult() != null) {
                    List<NearCarInfoBean> carBeans = GsonUtil.getInstance().jsonToList(baseBean.getResult().toString(), NearCarInfoBean.class);
                    if (carBeans != null && !carBeans.isEmpty()) {
                        clearMarkerCar();
                        LogUtil.i("附近车辆数:" + carBeans.size());
                        for (NearCarInfoBean carBean : carBeans) {
                            Marker markerCar = addMarkerCar(carBean);
                            markerCarList.add(markerCar);
                        }
                    } else {
                        clearMarkerCar();
                    }
                } else {
                    clearMarkerCar();
                }
                if (markerStart != null && markerCarList != null) {
                    markerStart.setSnippet("车辆数\n" + markerCarList.size());
                    markerStart.showInfoWindow();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("查询附近车辆失败 code:" + statusCode + " error:" + error_msg);
            }
        });
    }

    /**
     * Destroys each non-null car marker, then empties the list so the next reply starts from zero.
     */
    private void clearMarkerCar() {
        if (markerCarList != null && !markerCarList.isEmpty()) {
            for (Marker marker : markerCarList) {
                if (marker != null) {
                    marker.destroy();
                }
            }
            markerCarList.clear();
        }
    }

    /**
     * Turns getStart() into a base-2 string and takes the characters at indices 5 to 8 as a
     * four-character state; "0100" picks the blue icon and any other value the red one. For
     * example, "101100100" gives "0100". A binary string shorter than nine characters makes
     * substring throw, the catch logs it, and null is returned.
     */
    private Marker addMarkerCar(NearCarInfoBean carInfoBean) {
        Marker markerCar = null;
        if (carInfoBean != null) {
            try {
                if (mAMap != null) {
                    String startBinaryStr = Integer.toString(carInfoBean.getStart(), 2);
                    String state = "0100";//无订单
                    if (!TextUtils.isEmpty(startBinaryStr)) {
                        state = startBinaryStr.substring(5, 9);
                        LogUtil.i("start substring:" + state);
                        LogUtil.i("start orderState:" + BuildStartUtil.parseOrderState(state));
                    }
                    int carRes = state.equals("0100") ? R.mipmap.ic_car_blue : R.mipmap.ic_car_red;
                    // The marker is rotated by the car's course, so the icon faces its heading.
                    markerCar = mAMap.addMarker(new MarkerOptions()
                            .position(new LatLng(carInfoBean.getLat(), carInfoBean.getLng()))
                            .rotateAngle((float) carInfoBean.getCourse())
                            .icon(BitmapDescriptorFactory.fromResource(carRes)
                            ));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return markerCar;
    }

    /**
     * Becomes true once the booking limit has been read from the server. Until then
     * setUserVisibleHint asks again on each show.
     */
    private boolean isSyncCategoryTime = false;

    /**
     * Subscribed on the main thread, so each branch may touch views directly. The code string
     * selects the branch, and unknown codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        String code = msg.getCode();
        switch (code) {
            // The object must be an Integer. Values 0 to 5 select taxi mode, then immediate or
            // booking according to OrderBean's helpers; 7 selects city mode; any other value does
            // nothing.
            case "code_main_show":
                int typeJump = (Integer) msg.getObject();
                LogUtil.i("跳转显示tab界面 typeName:" + msg.getMsg() + " typeJump:" + typeJump);
                if (typeJump >= 0 && typeJump <= 5) {
                    rb_modeTaxi.setChecked(true);
                    ll_orderInfo.setVisibility(View.VISIBLE);
                    cl_cityView.setVisibility(View.GONE);
                    if (OrderBean.isTypePromptly(typeJump)) {
                        rb_orderPromptly.setChecked(true);
                        tv_chooseTime.setVisibility(View.GONE);
                    }

                    if (OrderBean.isTypeBooking(typeJump)) {
                        rb_orderBooking.setChecked(true);
                        tv_chooseTime.setVisibility(View.VISIBLE);
                    }
                } else if (7 == typeJump) {
                    rb_modeCity.setChecked(true);
                    ll_orderInfo.setVisibility(View.GONE);
                    cl_cityView.setVisibility(View.VISIBLE);
                }
                break;
            // The payload is only logged. The banner reads MqttUtil's live state so it can't show
            // an out-of-date value.
            case "code_mqtt_state":
                boolean isConnect = (boolean) msg.getObject();
                LogUtil.i("MQTT_STATE isConnect:" + isConnect + " isConnected:" + MqttUtil.getInstance().isConnected());
                showNetMQTTState(MqttUtil.getInstance().isConnected());
                break;
            case "code_topic_message"://公告消息
                TopicMsgBean msgBean = (TopicMsgBean) msg.getObject();
                if (msgBean != null) {
                    parseTopicMsgBean(msgBean);
                }
                break;
            // A new start clears the whole map, including the route and car markers, and turns
            // camera geocoding off so the picked place isn't replaced by a reverse-geocode. It
            // then draws the marker and reloads cars. showMarkerStart turns camera geocoding back
            // on one second later.
            case "code_type_address":
                String typeObjects = msg.getData();
                if (!TextUtils.isEmpty(typeObjects)) {
                    switch (typeObjects) {
                        case "type_adds_start":
                            tipStartBean = (Tip) msg.getObject();
                            if (tipStartBean != null) {
                                LogUtil.i("tipStartBean:" + GsonUtil.getInstance().toJson(tipStartBean));
                                if (!TextUtils.isEmpty(tipStartBean.getName())) {
                                    tv_addsStart.setText(tipStartBean.getName());
                                }
                                LatLonPoint latLonPoint = tipStartBean.getPoint();

                                if (latLonPoint != null) {
                                    if (markerStart != null) {
                                        markerStart.hideInfoWindow();
                                        markerStart.destroy();
                                        markerStart = null;
                                    }
                                    if (markerOptionStart != null) {
                                        markerOptionStart = null;
                                    }
                                    if (mAMap != null) {
                                        mAMap.clear();
                                    }

                                    isCameraChangeLocation = false;
                                    addressNameCur = tipStartBean.getName();
                                    LatLng latLngTemp = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                                    showMarkerStart(latLngTemp, addressNameCur);
                                    latLngCur = latLngTemp;
                                    queryLocCarList(latLngTemp);
                                }
                            }
                            break;
                        // A new end sets its label and marker; the route is handled by the check
                        // below.
                        case "type_adds_end":
                            tipEndBean = (Tip) msg.getObject();
                            if (tipEndBean != null) {
                                LogUtil.i("终点位置 tipEndBean:" + GsonUtil.getInstance().toJson(tipEndBean));
                                tv_addsEnd.setText(tipEndBean.getName());
                                LatLonPoint point = tipEndBean.getPoint();
                                if (point != null) {
                                    showMarkerEnd(new LatLng(point.getLatitude(), point.getLongitude()), tipEndBean.getName());
                                }
                            }
                            break;
                    }
                }
                // Runs for every code_type_address event, including data values the inner switch
                // ignores. When both ends exist, the fare panel is shown, both markers are
                // destroyed and the camera listener is removed so dragging can't move the start
                // during route display, and the route is requested. Otherwise the fare panel is
                // hidden.
                LogUtil.i("显示路径规划 tipStartBean == null:" + (tipStartBean == null) + " tipEndBean == null:" + (tipEndBean == null));
                if (tipStartBean != null && tipEndBean != null) {
                    cl_orderInfo.setVisibility(View.VISIBLE);
                    if (markerStart != null) {
                        markerStart.destroy();
                        markerStart = null;
                        markerOptionStart = null;

                    }
                    if (markerEnd != null) {
                        markerEnd.destroy();
                        markerEnd = null;
                        markerOptionEnd = null;
                    }
                    if (mAMap != null) {
                        mAMap.setOnCameraChangeListener(null);
                    }
                    searchRoute(tipStartBean.getPoint(), tipEndBean.getPoint());
                } else {
                    cl_orderInfo.setVisibility(View.GONE);
                }
                reloadCurOrderDataShow();
                break;
            // Writes status 3 and the boarding time into the database copy, then broadcasts
            // code_order_status_changed. That broadcast comes back to this method and refreshes
            // the banner.
            case "code_order_state_picked"://用户确认上车
                orderBeanEvent = (OrderBean) msg.getObject();
                if (orderBeanEvent != null) {
                    OrderBean orderBeanDB = DBOrderBeanManager.getInstance().queryById(orderBeanEvent.getId());
                    if (orderBeanDB != null) {
                        orderBeanDB.setOrderStatus(3);
                        orderBeanDB.setPassengerUpTime(DateUtil.getSDFTimeYMdHms());
                        boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanDB);
                        LogUtil.i("用户确认上车 s isOk:" + updateOk + " orderBeanDB:" + orderBeanDB.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "用户确认上车", "更新状态", orderBeanDB);
                    }
                }
                break;
            case "code_order_result":
                OrderBean resultBean = (OrderBean) msg.getObject();
                if (resultBean != null) {
                    String resultMsg = resultBean.getOrderStateHint();
                    LogUtil.i("叫车结果:" + resultMsg);
                }
                reloadCurOrderDataShow();
                break;
            // Order check only. The nearby-car branch just logs.
            case "code_update_main_ui":
                LogUtil.i("更新主界面:" + msg.getData() + " IS_LOGIN_SUESS:" + Constants.IS_LOGIN_SUESS);
                if (Constants.IS_LOGIN_SUESS) {
                    LogUtil.i("queryOrderByNo isRepOrder:" + isRepOrder);
                    if (!isRepOrder) {
                        queryOrderByNo();
                    }

                    boolean isTipPath = (tipStartBean != null && tipEndBean != null);
                    if (latLngCur != null && !isTipPath) {
                        LogUtil.w("更新附近车辆...not todo");
                    }
                }
                break;
            //---------------------来自mqtt的消息 先保存本地 再操作-------------
            case "code_order_diver_grab"://司机抢单信息
                DriverGrabOrderBean grabOrderBean = (DriverGrabOrderBean) msg.getObject();
                if (grabOrderBean != null) {
                    LogUtil.i("司机抢单:");
                    parseDriverGrabing(grabOrderBean);
                }
                break;
            case "code_order_time_hint"://行程超时提示
                OrderMsgBean msgHintBean = (OrderMsgBean) msg.getObject();
                if (msgHintBean != null) {
                    LogUtil.i("msgHintBean:" + msgHintBean.toJson());
                    showHintCancelDialog(getString(R.string.title_time_hint), msgHintBean.getMsg());
                }
                break;
            // Stores status 21 and the server's random code, then shows a departure dialog unless
            // the order detail screen is already open. Confirming opens the list screen for more
            // than one order, otherwise the detail of orderBeanEvent as it is at click time.
            case "code_order_state_go_pick"://司机去接乘客
                orderBeanEvent = (OrderBean) msg.getObject();
                if (orderBeanEvent != null) {
                    OrderBean orderBeanDB = DBOrderBeanManager.getInstance().queryById(orderBeanEvent.getId());
                    if (orderBeanDB != null) {
                        orderBeanDB.setOrderStatus(21);
                        orderBeanDB.setRrandomCode(orderBeanEvent.getRrandomCode());

                        boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanDB);
                        LogUtil.i("司机去接乘客 s isOk:" + updateOk + " orderBeanDB:" + orderBeanDB.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "司机去接乘客", "更新状态", orderBeanDB);
                    }
                    if (!ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG)) {
                        DialogUtils.getInstance().creatDialog(getContext(), "司机出发提醒", "司机已出发接您,请尽快到达上车点", new OnDialogCallBack() {
                            @ Override
                            public void onCallBack(boolean isSure, CustomDialog dialog) {
                                if (isSure) {
                                    if (runOrderBeanList.size() > 1) {
                                        OrderToGoActivity.gotoActivity(runOrderBeanList);
                                    } else {
                                        OrderRunInfoActivity.gotoActivity(orderBeanEvent);
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // Same flow as the departure case, with status 22 and an arrival dialog.
            case "code_order_state_pick_up_point"://司机到达指定上车位置
                orderBeanEvent = (OrderBean) msg.getObject();
                if (orderBeanEvent != null) {
                    OrderBean orderBeanDB = DBOrderBeanManager.getInstance().queryById(orderBeanEvent.getId());
                    if (orderBeanDB != null) {
                        orderBeanDB.setOrderStatus(22);
                        boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanDB);
                        LogUtil.i("司机到达上车点 s isOk:" + updateOk + " orderBeanDB:" + orderBeanDB.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "司机到达上车点", "更新状态", orderBeanDB);
                    }
                    if (!ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG)) {
                        DialogUtils.getInstance().creatDialog(getContext(), "司机到达提醒", "司机已到达接客点,请尽快与司机取得联系", new OnDialogCallBack() {
                            @ Override
                            public void onCallBack(boolean isSure, CustomDialog dialog) {
                                if (isSure) {
                                    if (runOrderBeanList.size() > 1) {
                                        OrderToGoActivity.gotoActivity(runOrderBeanList);
                                    } else {
                                        OrderRunInfoActivity.gotoActivity(orderBeanEvent);
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                }
                break;
            // Online arrival: status 4, pay type 0 and the server's pay info are saved. When the
            // detail screen is not open, payTypeActions asks the user to pay.
            case "code_order_state_delivered_up"://线上 到达目的地
                OrderMsgBean payOrderMsgBean = (OrderMsgBean) msg.getObject();
                if (payOrderMsgBean != null) {
                    orderBeanEvent = payOrderMsgBean.getOrder();
                    if (orderBeanEvent != null) {
                        OrderBean orderBeanDB = DBOrderBeanManager.getInstance().queryById(orderBeanEvent.getId());
                        if (orderBeanDB != null) {
                            orderBeanDB.setOrderStatus(4);
                            orderBeanDB.setPayType(0);
                            orderBeanDB.setPayInfo(orderBeanEvent.getPayInfo());//线上支付信息
                            boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanDB);
                            LogUtil.i("线上 到达目的地 s isOk:" + updateOk + " orderBeanDB:" + orderBeanDB.toJson());
                            EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "线上 到达目的地", "更新状态", orderBeanDB);
                            if (!ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG)) {
                                payTypeActions(orderBeanDB);
                            }
                        }
                    }
                }
                break;
            // Offline arrival: same as the online case but with pay type 1, so payTypeActions
            // shows the "waiting for driver to confirm receipt" wording.
            case "code_order_state_delivered_down"://线下 到达目的地
                payOrderMsgBean = (OrderMsgBean) msg.getObject();
                if (payOrderMsgBean != null) {
                    orderBeanEvent = payOrderMsgBean.getOrder();
                    if (orderBeanEvent != null) {
                        OrderBean orderBeanDB = DBOrderBeanManager.getInstance().queryById(orderBeanEvent.getId());
                        if (orderBeanDB != null) {
                            orderBeanDB.setOrderStatus(4);
                            orderBeanDB.setPayType(1);
                            orderBeanDB.setPayInfo(orderBeanEvent.getPayInfo());//线下支付信息
                            boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanDB);
                            LogUtil.i("线下 到达目的地 s isOk:" + updateOk + " orderBeanDB:" + orderBeanDB.toJson());
                            EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "线下 到达目的地", "更新状态", orderBeanDB);
                            if (!ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG)) {
                                payTypeActions(orderBeanDB);
                            }
                        }
                    }
                }
                break;
            case "code_order_status_changed"://更新本地订单状态
                String info = msg.getData();
                LogUtil.i("更新订单:" + info);
                reloadCurOrderDataShow();
                break;
            // The object must be a non-null OrderBean whose id is in the database; otherwise
            // nothing is updated. It saves status 5, pay status 1 and the payment details. Without
            // overlay permission it asks for that permission instead of showing the success
            // dialog. It then either refreshes an open payment or order screen, or clears the
            // finished-order state. Any wallet page is always closed.
            case "code_order_pay_result"://支付成功发送给主页 刷新
                orderBeanEvent = (OrderBean) msg.getObject();
                OrderBean orderBeanDB = DBOrderBeanManager.getInstance().queryById(orderBeanEvent.getId());
                if (orderBeanDB != null) {
                    orderBeanDB.setOrderStatus(5);
                    orderBeanDB.setPayStatus(1);
                    orderBeanDB.setPayInfo(orderBeanEvent.getPayInfo());//支付信息
                    orderBeanDB.setPayedAmount(orderBeanEvent.getPayedAmount());
                    orderBeanDB.setPaymentTime(orderBeanEvent.getPaymentTime());
                    orderBeanDB.setMsg(orderBeanEvent.getMsg());
                    boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBeanDB);
                    LogUtil.i("订单已确认支付成功s DB updateOk:" + updateOk + " orderBeanDB:" + orderBeanDB.toJson());
                    LogUtil.i("isCanDrawOverlays:" + isCanDrawOverlays);
                    if (!isCanDrawOverlays) {
                        reqOverlaysHint();
                    } else {
                        showImgDialog("订单已支付提示", "订单已支付成功", true, new View.OnClickListener() {
                            @ Override
                            public void onClick(View v) {
                                if (mDialogImg != null) {
                                    mDialogImg.cancelDialog();
                                }
                                // The "view" button opens PayInfoActivity only when none exists
                                // yet, so repeated notifications don't stack payment screens.
                                if (orderBeanDB != null) {
                                    boolean isPayAct = ActManager.getInstance().isExistActivity(PayInfoActivity.class);
                                    LogUtil.i("PayInfoAct:" + isPayAct);
                                    if (!isPayAct) {
                                        PayInfoActivity.gotoActivity(orderBeanDB.getPayType(), orderBeanDB);
                                    }
                                }
                            }
                        });
                    }


                    boolean isRunInfoAct = ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG);
                    boolean isInfoAct = ActManager.getInstance().isActivityShow(PayInfoActivity.TAG);
                    boolean isCityOrderInfotAct = ActManager.getInstance().isActivityShow(CityOrderInfoActivity.TAG);
                    boolean isWalletWebAct = ActManager.getInstance().isActivityShow(WalletWebActivity.TAG);
                    LogUtil.i("订单支付成功 isWalletWeb:" + isRunInfoAct + " isRunAct:" + isRunInfoAct + " isPayAct:" + isInfoAct + " isCityOrderAct:" + isCityOrderInfotAct);
                    if (isWalletWebAct || isRunInfoAct || isInfoAct || isCityOrderInfotAct) {
                        LogUtil.i("订单已支付成功 home");
                        EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "订单已支付成功", "", orderBeanDB);
                    } else {
                        LogUtil.i("订单已支付提示 支付成功通知 orderBeanEvent:" + orderBeanEvent.toJson());
                        SPManager.getInstance().clearOrderFinishPageSendEvent("确认已收款");
                    }
                    ActManager.getInstance().finishActivity(WalletWebActivity.class);
                }
                break;
            // Intercity version: marks the result status 1 with the current time, shows or asks
            // for overlays the same way, and refreshes an open city-order or wallet screen or
            // clears the finished-order state.
            case "code_city_order_pay_result"://城际订单支付完成
                CityOrderResultBean cityOrderResultBean = (CityOrderResultBean) msg.getObject();
                if (cityOrderResultBean != null) {
                    LogUtil.i("getPayStatus:" + cityOrderResultBean.getPayStatus());
                    LogUtil.i("getRebookPayStatus:" + cityOrderResultBean.getRebookPayStatus());
                    cityOrderResultBean.setOrderStatus(1);
                    cityOrderResultBean.setPayTime(DateUtil.getSDFTimeYMdHms());

                    LogUtil.i("城际 isCanDrawOverlays:" + isCanDrawOverlays);
                    if (!isCanDrawOverlays) {
                        reqOverlaysHint();
                    } else {
                        showImgDialog("城际订单已支付提醒", "订单已支付成功", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mDialogImg != null) {
                                    mDialogImg.cancelDialog();
                                }
                                if (cityOrderResultBean != null) {
                                    boolean isPayAct = ActManager.getInstance().isExistActivity(CityOrderInfoActivity.class);
                                    LogUtil.i("cityOrderInfoAct:" + isPayAct);
                                    if (!isPayAct) {
                                        CityOrderInfoActivity.gotoActivity(cityOrderResultBean);
                                    }
                                }
                            }
                        });
                    }

                    boolean isCityOrderInfotAct = ActManager.getInstance().isActivityShow(CityOrderInfoActivity.TAG);
                    boolean isWalletWebAct = ActManager.getInstance().isActivityShow(WalletWebActivity.TAG);
                    LogUtil.i("订单支付成功 isWalletWeb:" + isWalletWebAct + " isCityOrderAct:" + isCityOrderInfotAct);
                    if (isWalletWebAct || isCityOrderInfotAct) {
                        LogUtil.i("订单已支付成功 home");
                        EventBusUtils.getInstance().sendEventPost("code_city_order_pay_refresh", "订单已支付成功", "", cityOrderResultBean);
                    } else {
                        LogUtil.i("城际订单已支付提醒 支付成功通知 orderBeanEvent:" + (orderBeanEvent != null ? orderBeanEvent.toJson() : null));
                        SPManager.getInstance().clearOrderFinishPageSendEvent("确认已收款");
                    }
                    ActManager.getInstance().finishActivity(WalletWebActivity.class);
                }
                break;
            // Needs a non-empty message and the detail screen closed. Confirming chooses between
            // the list and orderBeanEvent, like the driver-state dialogs.
            case "code_durge_guests"://催客提醒
                String msgDurge = msg.getData();
                boolean isInfoActShow = ActManager.getInstance().isActivityShow(OrderRunInfoActivity.TAG);
                LogUtil.i("isInfoActShow:" + isInfoActShow);
                if (!TextUtils.isEmpty(msgDurge) && !isInfoActShow) {
                    DialogUtils.getInstance().creatDialog(getContext(), "催客提醒", msgDurge, new OnDialogCallBack() {
                        @ Override
                        public void onCallBack(boolean isSure, CustomDialog dialog) {
                            if (isSure) {
                                if (runOrderBeanList.size() > 1) {
                                    OrderToGoActivity.gotoActivity(runOrderBeanList);
                                } else {
                                    OrderRunInfoActivity.gotoActivity(orderBeanEvent);
                                }
                            }
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 事件中的订单
     */
    private OrderBean orderBeanEvent = null;

    /**
     * 根据支付类型选择支付动作
     */
    private void payTypeActions(OrderBean orderBeanDB) {
        int payStatus = orderBeanDB.getPayStatus() == null ? 0 : orderBeanDB.getPayStatus();
        LogUtil.i("payStatus:" + payStatus + " " + OrderBean.getPayStateName(payStatus));
        if (payStatus == 0) {//待支付
            int payType = orderBeanDB.getPayType();
            LogUtil.i("payType:" + payType + " " + OrderBean.getPayTypeName(payType));
            boolean isDown = payType == 1;
            String title = isDown ? "已送达提醒" : "支付提醒";
            String content = isDown ? "司机已选择线下支付,待司机确认收款" : "已到达目的地,订单待支付";
            DialogUtils.getInstance().creatDialog(getContext(), title, content, new OnDialogCallBack() {
                @ Override
                public void onCallBack(boolean isSure, CustomDialog dialog) {
                    if (isSure) {
                        if (isDown) {//线下支付
                            OrderRunInfoActivity.gotoActivity(orderBeanDB);
                        } else {//线上支付
                            PayInfoActivity.gotoActivity(payType, orderBeanDB);
                        }
                    }
                    dialog.dismiss();
                }
            });
        }
    }


    /**
     * Clears all overlays, then asks for a default driving route with no waypoints or avoided
     * areas. On success it draws the first path with traffic colours at 7 dp on phones or 8 dp
     * otherwise, zooms to fit it, and passes the path to the MSG_ADDRESS_INFO handler case. A
     * failure code is turned into text and shown as a toast.
     */
    private void searchRoute(LatLonPoint latLonPointStart, LatLonPoint latLonPointEnd) {
        try {
            if (mAMap != null) {
                mAMap.clear();// 清理地图上的所有覆盖物
            }
            routeSearch = new RouteSearch(getContext());

            RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(
                    latLonPointStart, latLonPointEnd);

            RouteSearch.DriveRouteQuery mDriveRouteQuery = new RouteSearch.DriveRouteQuery(mFromAndTo,
                    RouteSearch.DrivingDefault, null,
                    null, "");

            routeSearch.calculateDriveRouteAsyn(mDriveRouteQuery);
            LogUtil.i("开始规划路径:" + mDriveRouteQuery.toString());
            routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @ Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                    try {
                        LogUtil.i("路线规划返回code：" + errorCode);
                        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                            // 清理地图上的所有覆盖物
                            mAMap.clear();
                            if (result != null && result.getPaths() != null) {
                                int pathsTotal = result.getPaths().size();
                                LogUtil.i("路线数量paths路线数量：" + pathsTotal);
                                if (pathsTotal > 0) {
                                    isCalcRoute = true;
                                    DrivePath drivePath = result.getPaths().get(0);
                                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(getContext(), mAMap, drivePath, result.getStartPos(), result.getTargetPos(), null);
                                    drivingRouteOverlay.setRouteWidth(TransitionUtil.dp2px(Constants.IS_PHONE ? 7 : 8));
                                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                                    drivingRouteOverlay.setIsColorfulline(true);//是否用颜色展示交通拥堵情况
                                    // Removing before adding makes sure the overlay isn't drawn
                                    // twice if it was already on the map.
                                    drivingRouteOverlay.removeFromMap();
                                    drivingRouteOverlay.addToMap();
                                    drivingRouteOverlay.zoomToSpan();

                                    mHandler.sendMessage(MSG_ADDRESS_INFO, drivePath);

                                } else if (errorCode == 27) {
                                    LogUtil.i("没有网络");
                                } else if (errorCode == 32) {
                                    LogUtil.i("key不对");
                                } else {
                                    LogUtil.i("其他错误：" + errorCode);
                                }
                            }
                        } else {
                            String errorCodeInfo = ErrorCodeSearchUtil.getErrorCodeInfo(errorCode);
                            LogUtil.i("路线规划错误 errors:" + errorCodeInfo);
                            ToastUtil.warning("路线规划错误:" + errorCodeInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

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
     * Static, so the user, the last call request and the start tip keep their values across
     * fragment instances. tipStartBean is public and can be read from outside.
     */
    private static UserBean userBean = null;
    private static CallCarBean callCarBean = null;
    public static Tip tipStartBean = null;

    @OnClick({R.id.tv_search, R.id.tv_surePay, R.id.tv_addsEnd, R.id.tv_addsStart, R.id.tv_changeRoutes, R.id.tv_chooseCar, R.id.tv_orderRunning,
            R.id.tv_specialNeeds, R.id.tv_chooseTime, R.id.tv_meter, R.id.tv_date, R.id.iv_handOff, R.id.iv_salce, R.id.ll_mapHint
            , R.id.tv_cityStart, R.id.tv_cityEnd, R.id.tv_dateTag, R.id.tv_promptly, R.id.tv_cityName
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
            case R.id.tv_dateTag:
                try {
                    LogUtil.i("tv_date");
                    //日期选择器
                    DialogDateUtils.getInstance().creatDialog(getContext(), "日期选择", curDateStr, "", new OnDialogContentCallBack() {
                        @ Override
                        public void onCallBack(boolean isSure, String content, CustomDialog dialog) {
                            dialog.dismiss();
                            LogUtil.i("选中日期 dateStr:" + content);
                            if (!TextUtils.isEmpty(content)) {
                                curDateStr = content;

                                if (tv_date != null) {
                                    tv_date.setText(curDateStr);
                                }
                                String dateTag = DateUtil.calcDateSubTag(curDateStr);
                                LogUtil.i("dateTag:" + dateTag);
                                if (tv_dateTag != null) {
                                    tv_dateTag.setText(dateTag);
                                }
                            }

                        }
                    }).showDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_promptly://即时呼叫
                LogUtil.i("tv_promptly IS_LOGIN_SUESS:" + Constants.IS_LOGIN_SUESS);
                if (!Constants.IS_LOGIN_SUESS) {
                    DialogUtils.getInstance().creatDialog(getContext(), "温馨提示", "叫车服务只能在登录后使用,请先登录账号", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isSure, CustomDialog dialog) {
                            dialog.dismiss();
                            if (isSure) {
                                ActManager.startActivity(LoginActivity.class);
                            }
                        }
                    }, 1);
                    return;
                }
                // Immediate call with isAutomatic true. parseDriverGrabing ignores grabs for such
                // orders.
                callCar(true);
                break;
            case R.id.tv_cityStart://起点
                LogUtil.i("tv_cityStart");
                showCityChosseDialog("请选择出发城市", true);
                break;
            case R.id.iv_handOff:
                LogUtil.i("iv_handOff");
                // Swaps only when both cities are set, then spins the icon once.
                if (cityBeanStart != null && cityBeanEnd != null) {
                    cityBeanTemp = cityBeanStart;
                    cityBeanStart = cityBeanEnd;
                    cityBeanEnd = cityBeanTemp;
                    cityBeanTemp = null;

                    tv_cityStart.setText(cityBeanStart.getName());
                    tv_cityEnd.setText(cityBeanEnd.getName());

                    startAnimation(iv_handOff);
                }
                break;
            case R.id.tv_cityEnd://目的地
                LogUtil.i("tv_cityEnd");
                showCityChosseDialog("请选择目的地城市", false);
                break;
            case R.id.tv_cityName:
                LogUtil.i("tv_cityName");
                CityChooseActivity.gotoActivity(2);//选择
                break;
            // The selected state of iv_salce doubles as the toggle: selected hides the address
            // panel, unselected shows it.
            case R.id.iv_salce://缩放地图
                boolean isSelected = iv_salce.isSelected();
                LogUtil.i("isSelected :" + isSelected);
                if (!isSelected) {
                    iv_salce.setSelected(true);
                    cl_addsActions.setVisibility(View.GONE);

                } else {
                    cl_addsActions.setVisibility(View.VISIBLE);
                    iv_salce.setSelected(false);
                }
                break;
            case R.id.ll_mapHint:
                DialogUtils.getInstance().creatDialog(getContext(), "位置权限使用目的", getString(R.string.permission_location_hint), "同意", "拒绝", new OnDialogCallBack() {
                    @ Override
                    public void onCallBack(boolean isSure, CustomDialog dialog) {
                        if (isSure) {
                            openSetting();
                        }
                        dialog.dismiss();
                    }
                });
                break;
            // The chosen address comes back as a code_type_address event with data type_adds_start
            // or type_adds_end.
            case R.id.tv_addsStart:
                AddressChooseActivity.gotoActivity("type_adds_start");
                break;
            case R.id.tv_addsEnd:
                AddressChooseActivity.gotoActivity("type_adds_end");
                break;
            case R.id.tv_meter:
                if (!tv_meter.isSelected()) {
                    tv_meter.setSelected(true);
                } else {
                    tv_meter.setSelected(false);
                }
                break;
            case R.id.tv_chooseCar://呼叫
                LogUtil.i("tv_chooseCar IS_LOGIN_SUESS:" + Constants.IS_LOGIN_SUESS);
                if (!Constants.IS_LOGIN_SUESS) {
                    DialogUtils.getInstance().creatDialog(getContext(), "温馨提示", "叫车服务只能在登录后使用,请先登录账号", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isSure, CustomDialog dialog) {
                            dialog.dismiss();
                            if (isSure) {
                                ActManager.startActivity(LoginActivity.class);
                            }
                        }
                    }, 1);
                    return;
                }

                // Calls with isAutomatic false. The waiting order then collects driver grabs
                // through parseDriverGrabing.
                callCar(false);
                break;
            case R.id.tv_chooseTime://选择预约时间
                LogUtil.i("tv_chooseTime");
                showDataTimesDialog(new OnResultCallBack() {
                    @ Override
                    public void onResultCallBack(Object result) {
                        // An empty result, from the dialog's cancel icon, resets the label to its
                        // prompt.
                        chooseTime = (String) result;
                        LogUtil.i("chooseTime:" + chooseTime);
                        if (!TextUtils.isEmpty(chooseTime)) {
                            tv_chooseTime.setText(chooseTime);
                        } else {
                            tv_chooseTime.setText("请选择预约时间");
                        }
                    }
                });
                break;
            case R.id.tv_changeRoutes://重置路线
                LogUtil.i("tv_changeRoutes");
                resetUILocationView();
                break;
            case R.id.tv_specialNeeds://特殊需求
                showSpecialNeedsSwitchDialog(new OnResultCallBack() {
                    @ Override
                    public void onResultCallBack(Object result) {
                        // The count shown comes from the dialog's selection list, while the text
                        // is rebuilt from the flags in specialNeedsList; both hold the same bean
                        // objects.
                        List<SpecialNeedBean> selectList = (List<SpecialNeedBean>) result;
                        StringBuffer sb = new StringBuffer();
                        int size = 0;
                        if (specialNeedsList != null && !specialNeedsList.isEmpty()) {
                            size = selectList.size();//0~n
                            LogUtil.i("switch selectList:" + GsonUtil.getInstance().toJson(selectList));
                            for (int i = 0; i < specialNeedsList.size(); i++) {
                                SpecialNeedBean specialNeedBean = specialNeedsList.get(i);
                                if (specialNeedBean != null && specialNeedBean.isSelect()) {
                                    String name = specialNeedBean.getName();
                                    if (sb.length() > 0) {
                                        sb.append(",");
                                    }
                                    sb.append(name);
                                }
                            }
                        }
                        specialNeedsContent = sb.toString();
                        tv_specialNeeds.setText("特殊需求(" + size + ")");
                        sb.setLength(0);
                    }
                });
                break;
            case R.id.tv_orderRunning://订单运行界面
                if (!Constants.IS_LOGIN_SUESS) {
                    DialogUtils.getInstance().creatDialog(getContext(), "温馨提示", "查看行程只能在登录后使用,请先登录账号", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isSure, CustomDialog dialog) {
                            dialog.dismiss();
                            if (isSure) {
                                ActManager.startActivity(LoginActivity.class);
                            }
                        }
                    }, 1);
                    return;
                }

                // For one order it calls get(0), so this needs a non-empty list. A running
                // countdown prefers orderBeanCallWating. An order still being dispatched opens the
                // waiting screen (automatic, or no grabs yet) or driver selection; otherwise it
                // opens the trip detail.
                if (runOrderBeanList != null) {
                    int sizeRun = runOrderBeanList.size();
                    LogUtil.i("待运行订单集合 sizeRun:" + sizeRun);
                    if (sizeRun > 1) {
                        OrderToGoActivity.gotoActivity(runOrderBeanList);
                    } else {
                        OrderBean orderBeanFinal = runOrderBeanList.get(0);
                        String lastTime = CountDownTextView.getLoastCountTime();
                        LogUtil.i("lastTime:" + lastTime);
                        if (orderBeanCallWating != null && !TextUtils.isEmpty(lastTime)) {//等待叫车
                            orderBeanFinal = orderBeanCallWating;
                        }
                        if (orderBeanFinal != null) {
                            boolean isFlowTypeing = orderBeanFinal.isFlowTypeing();
                            if (isFlowTypeing) {//处于抢单流程中
                                List<DriverGrabOrderBean> driverGrabOrderBeanList = orderBeanFinal.getDriverGrabList();
                                LogUtil.i("orderBeanCallWating :" + orderBeanFinal.toJson());
                                LogUtil.i("isAutomatic:" + orderBeanFinal.getAutomatic());
                                LogUtil.i("driverGrabList == null:" + (driverGrabOrderBeanList == null));
                                if (orderBeanFinal.getAutomatic() || (driverGrabOrderBeanList == null || driverGrabOrderBeanList.isEmpty())) {//独派
                                    CallCarWaitingActivity.gotoActivity(orderBeanFinal);
                                } else {//带抢单列表
                                    DriverSelectActivity.gotoActivity(orderBeanFinal);
                                }
                            } else {//处于抢单成功后的界面
                                OrderRunInfoActivity.gotoActivity(orderBeanFinal);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_search://城际叫车查询
                LogUtil.i("tv_search");
                if (!Constants.IS_LOGIN_SUESS) {
                    ActManager.startActivity(LoginActivity.class);
                    return;
                }
                // The date is read from the label, not curDateStr. Both start and end city ids
                // must be set.
                String dateCur = tv_date.getText().toString();
                if (TextUtils.isEmpty(dateCur)) {
                    LogUtil.i("请选择出行日期");
                    ToastUtil.warning("请选择出行日期");
                    return;
                }

                if (cityBeanStart == null) {
                    LogUtil.i("请选择出发地");
                    ToastUtil.warning("请选择出发地");
                    return;
                }

                if (cityBeanEnd == null) {
                    LogUtil.i("请选择目的地");
                    ToastUtil.warning("请选择目的地");
                    return;
                }
                queryCityLines(dateCur, cityBeanStart.getId(), cityBeanEnd.getId());
                break;
            case R.id.tv_surePay://待支付订单 主动检测
                LogUtil.i("tv_surePay");
                // Same unpaid test as checkNoPayed, applied to orderBeanCur from the last order
                // check.
                if (orderBeanCur != null && orderBeanCur.isTypePromptly() && (orderBeanCur.getPayStatus() == null || orderBeanCur.getPayStatus() == 0)) {
                    LogUtil.i("您有待支付的订单,请先完成支付！");
                    OrderRunInfoActivity.gotoActivity(orderBeanCur);
                }
                break;
        }
    }

    /**
     * Turns the view 360° about its centre in 500 ms. fillAfter keeps the end state, which looks
     * the same as the start.
     */
    private void startAnimation(ImageView imageView) {
        long startTime = AnimationUtils.currentAnimationTimeMillis();
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500l);
        rotateAnimation.setStartTime(startTime);
        rotateAnimation.setRepeatCount(0);
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }


    /**
     * 选择城市
     */
    private void showCityChosseDialog(String titleCenent, boolean isStart) {
        if (cityNameBeanList != null) {
            DialogCityNameItemUtils.getInstance().creatDialog(getContext(), isStart, titleCenent, cityNameBeanList, new OnCityOkClickListener() {
                @Override
                public void onCityCallBack(CityTreeBean cityBeanTP, CityTreeBean cityBeanCY, CityTreeBean cityBeanDist) {
                    if (isStart) {//起点
                        if (cityBeanTP != null || cityBeanCY != null || cityBeanDist != null) {
                            if (cityBeanCY != null) {
                                cityBeanStart = cityBeanCY;
                                LogUtil.i("Start cityBeanCity:" + cityBeanCY.getName());
                            }
                            if (cityBeanDist != null) {
                                cityBeanStart = cityBeanDist;
                                LogUtil.i("Start cityBeanDist:" + cityBeanDist.getName());
                            }
                            tv_cityStart.setText(cityBeanStart.getName());
                        } else {
                            LogUtil.i("请选择出发地");
                            ToastUtil.warning("请选择出发地");
                            return;
                        }
                    } else {
                        if (cityBeanTP != null || cityBeanCY != null || cityBeanDist != null) {
                            if (cityBeanCY != null) {
                                cityBeanEnd = cityBeanCY;
                                LogUtil.i("End cityBeanCity:" + cityBeanCY.getName());
                            }
                            if (cityBeanDist != null) {
                                cityBeanEnd = cityBeanDist;
                                LogUtil.i("End cityBeanDist:" + cityBeanDist.getName());
                            }
                            tv_cityEnd.setText(cityBeanEnd.getName());
                        } else {
                            LogUtil.i("请选择目的地");
                            ToastUtil.warning("请选择目的地");
                            return;
                        }
                    }
                    DialogCityNameItemUtils.getInstance().dismiss();
                }
            }, new OnDialogCallBack() {
                @Override
                public void onCallBack(boolean isSure, CustomDialog dialog) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 呼叫司机
     */
    private void callCar(boolean isAutomatic) {
        callCarBean = new CallCarBean();
        callCarBean.setDeviceType("2");//设备类型

        if (userBean == null) {
            userBean = SPManager.getInstance().getUserInfoBean();
        }

        String appId = userBean != null ? userBean.getAppId() : "";
        callCarBean.setAppId(appId);
        callCarBean.setIsAutomatic(isAutomatic);
        //时间选择
        if (rb_orderPromptly.isChecked()) {//即时
            callCarBean.setOrderType(0);//即时
        } else {//预约

            callCarBean.setOrderType(1);//预约
            if (TextUtils.isEmpty(chooseTime)) {
                LogUtil.i("请选择预约出发时间");
                ToastUtil.warning("请选择预约出发时间");
                return;
            } else {
                String curSDFData = DateUtil.getSDFTimeYMdHms();
                // chooseTime lacks seconds, so ":00" is added. The gap is cut to whole minutes:
                // 1799 s gives 29 and is rejected; 1800 s gives 30 and is accepted. A time in the
                // past gives a negative gap and is also rejected.
                String switchTime = chooseTime + ":00";
                long pickTimeSecond = DateUtil.calcTimeSecond(curSDFData, switchTime);
                long timeMinute = pickTimeSecond / 60;

                LogUtil.i("curTime:" + curSDFData + " VS chooseTime:" + chooseTime + " timeMinute:" + timeMinute);
                if (timeMinute < 30) {
                    LogUtil.i("选择预约出发时间已超时(30分钟后),请修改出发时间");
                    ToastUtil.warning("选择预约出发时间已超时(30分钟后),请修改出发时间");
                    return;
                }
            }
            callCarBean.setAppointTime(chooseTime);//预约出发日期时间
        }
        //是否计价器
        callCarBean.setIsMeter(tv_meter.isSelected());

        if (tipStartBean != null) {
            callCarBean.setAreaCode(tipStartBean.getAdcode());
            LatLonPoint latLonPointStart = tipStartBean.getPoint();
            // The order is "longitude,latitude"; the end point uses the same order. It needs the
            // tip to hold a point.
            String startSeat = latLonPointStart.getLongitude() + "," + latLonPointStart.getLatitude();
            callCarBean.setStartSeat(startSeat);//预上车点 经度,纬度
            callCarBean.setStartName(tipStartBean.getName());
        }
        if (tipEndBean != null) {
            LatLonPoint latLonPointEnd = tipEndBean.getPoint();
            String endSeat =latLonPointEnd.getLongitude() + "," + latLonPointEnd.getLatitude();
            callCarBean.setEndSeat(endSeat);//目的地 经度,纬度
            callCarBean.setEndName(tipEndBean.getName());
        }
        callCarBean.setGoodsAmount(goodsAmount);
        callCarBean.setEstimateDistance(estimateDistance);//预估距离
        if (!TextUtils.isEmpty(specialNeedsContent)) {
            callCarBean.setSpecialCondition(new SpecialConditionBean(specialNeedsContent));
        }
        //0.当前订单存在即时呼叫订单时,提示跳转订单运行界面
        if (runOrderBeanList != null && !runOrderBeanList.isEmpty()) {
            OrderBean orderBean = getTypePromptlyBean(runOrderBeanList);
            //1是即时呼叫已经存在订单
            if (orderBean != null && orderBean.isTypePromptly() && callCarBean.isTypePromptly()) {
                String orderTypeName = orderBean.getOrderTypeName();
                String dialogMsg = "您有 " + orderBean.getOrderStateHint() + " 的" + orderTypeName + ",确认查看订单";
                LogUtil.i("1您有未完成订单,请先完成");
                LogUtil.i(dialogMsg);
                DialogUtils.getInstance().creatDialog(getContext(), "订单提醒", dialogMsg, new OnDialogCallBack() {
                    @ Override
                    public void onCallBack(boolean isSure, CustomDialog dialog) {
                        if (isSure) {
                            OrderRunInfoActivity.gotoActivity(orderBean);
                        }
                        dialog.dismiss();
                    }
                });
                return;
            }

            //2.预约单限制 临近出发时间的预约单存在时 不能下即时单 限制时间由后台参数获取
            for (int i = 0; i < runOrderBeanList.size(); i++) {
                OrderBean orderBeanTemp = runOrderBeanList.get(i);
                if (orderBeanTemp != null && orderBeanTemp.isTypeBooking()) {
                    String curSDFData = DateUtil.getSDFTimeYMdHms();
                    String appointTime = orderBeanTemp.getAppointTime();

                    long pickTimeSecond = DateUtil.calcTimeSecond(curSDFData, appointTime);
                    int times = RESERVATION_TIME * 60;
                    LogUtil.i("预约订单待出行 appointTime:" + appointTime + " curTime:" + curSDFData);
                    LogUtil.i("pickTimeSecond:" + pickTimeSecond + " <= times:" + times + "  " + (pickTimeSecond <= times));
                    if (pickTimeSecond <= times) {
                        //即时单错误提示
                        if (callCarBean.isTypePromptly()) {
                            LogUtil.i("2您有预约订单待出行,请先完成后再叫车");
                            ToastUtil.warning("您有预约订单待出行,请先完成后再叫车");
                            return;
                        }
                    }

                    if (orderBeanTemp.isOrderRunningGo()) {
                        LogUtil.i("3您有预约订单待出行,请先完成后再叫车");
                        ToastUtil.warning("您有预约订单" + orderBeanTemp.getOrderStateHint() + ",请先完成后再叫车");
                        return;
                    }
                }
            }
        }

        LogUtil.i("callCarBean:" + callCarBean.toJson());
        // The names come only from the tips, so a missing start or end tip shows up here as an
        // empty name.
        if (TextUtils.isEmpty(callCarBean.getStartName())) {
            ToastUtil.warning("请输入上车地点");
            return;
        }

        if (TextUtils.isEmpty(callCarBean.getEndName())) {
            ToastUtil.warning("请输入日的地");
            return;
        }

        createOrder(callCarBean);
    }

    /**
     * 创建订单
     */
    private void createOrder(CallCarBean callCarBean) {
        showLoading("叫车中");
        ApiHttp.getInstance().createOrder(TAG, callCarBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                closeLoading();
                LogUtil.i("叫车结果 createOrder:" + baseBean.toJson());
                if (baseBean.getResult() != null) {
                    CodeBean codeBean = GsonUtil.getInstance().gsonToBean(baseBean.getResult(), CodeBean.class);
                    if (codeBean.getCode() == 200) {
                        OrderBean orderBean = GsonUtil.getInstance().gsonToBean(codeBean.getData(), OrderBean.class);

                        if (orderBean != null) {
                            LogUtil.i("叫车结果 orderBean:" + orderBean.toJson());

                            boolean updateOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBean);
                            LogUtil.i("叫车结果 isOk:" + updateOk);

                            orderBeanCallWating = orderBean;

                            if (!runOrderBeanList.contains(orderBean)) {
                                runOrderBeanList.add(orderBean);
                            }
                        }
                        CallCarWaitingActivity.gotoActivity(orderBean);

                        // The end tip is read before resetUILocationView clears it.
                        SPManager.getInstance().addAddssTipBeans(tipEndBean);//发起请求后 添加历史记录
                        resetUILocationView();//重置位置UI默认状态

                    } else {
                        String msg = codeBean.getMsg();
                        DialogUtils.getInstance().creatDialog(getContext(), "叫车失败提示", msg, new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isSure, CustomDialog dialog) {
                                dialog.dismiss();
                            }
                        }, false, true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("叫车失败 " + statusCode + " " + error_msg);
                ToastUtil.warning("叫车失败 " + statusCode + " " + error_msg);
                closeLoading();
            }
        });
    }

    /**
     * Fills cityNameBeanList from the server. A failure leaves it null, and the city picker stays
     * unavailable until city mode asks again.
     */
    private void queryCityNameList() {
        ApiCityHttp.getInstance().queryCityNameList(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.largeLog("查询城市地址 queryCityNameList:" + baseBean.toJson());
                if (baseBean.getResult() != null) {
                    cityNameBeanList = GsonUtil.getInstance().jsonToList(baseBean.getResult().toString(), CityTreeBean.class);
                    if (cityNameBeanList != null && !cityNameBeanList.isEmpty()) {
                        for (CityTreeBean cityNameBean : cityNameBeanList) {
                            if (cityNameBean != null) {
                                LogUtil.i("cityNameBean:" + cityNameBean.toJson());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询城市地址失败 " + statusCode + " " + error_msg);
            }
        });
    }

    //更新附近车次数据--from sp
    private void updateCityLinesDatas() {
        if (mDataNears != null && !mDataNears.isEmpty()) {
            mDataNears.clear();
        }

        List<CityLineSearchBean> cityLineBeans = SPManager.getInstance().getCityLineBeanList();
        if (cityLineBeans != null && !cityLineBeans.isEmpty()) {
            mDataNears.addAll(cityLineBeans);
        }
    }

    /**
     * 查询车次列表
     */
    private void queryCityLines(String date, long cityBeanStartId, long cityBeanEndId) {
        showLoading();
        ApiCityHttp.getInstance().queryCityLines(TAG, date, cityBeanStartId, cityBeanEndId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) throws CloneNotSupportedException {
                closeLoading();
                if (baseBean.getResult() != null) {
                    List<LineInfoBean> lineInfoBeans = GsonUtil.getInstance().jsonToList(baseBean.getResult().toString(), LineInfoBean.class);
                    if (lineInfoBeans != null && !lineInfoBeans.isEmpty()) {
                        //双向线路 拆分为去程和返程两条
                        if (lineInfoBeanList == null) {
                            lineInfoBeanList = new ArrayList<>();
                        } else if (!lineInfoBeanList.isEmpty()) {
                            lineInfoBeanList.clear();
                        }
                        for (int i = 0; i < lineInfoBeans.size(); i++) {
                            LineInfoBean lineInfoBeanTemp = lineInfoBeans.get(i);
                            if (lineInfoBeanTemp != null) {
                                LogUtil.i(i + " 查询车票 lineInfoBean:" + lineInfoBeanTemp.toJson());
                                if (lineInfoBeanTemp.getDirection() == 3) {//双向
                                    // The JSON round trip makes each half a separate object, so
                                    // setting one direction doesn't change the other.
                                    LineInfoBean lineGoData = GsonUtil.getInstance().gsonToBean(lineInfoBeanTemp.toJsonTree(), LineInfoBean.class);
                                    lineGoData.setDirection(1);
                                    lineInfoBeanList.add(lineGoData);

                                    LineInfoBean lineComBackData = GsonUtil.getInstance().gsonToBean(lineInfoBeanTemp.toJsonTree(), LineInfoBean.class);
                                    lineComBackData.setDirection(2);
                                    lineInfoBeanList.add(lineComBackData);
                                } else {
                                    lineInfoBeanList.add(lineInfoBeanTemp);
                                }
                            }
                        }

                        ActManager.getInstance().finishAllOrdersActs();
                        LogUtil.i("date:" + date + " cityStartId:" + cityBeanStartId + " cityEndId:" + cityBeanEndId);
                        LineInfoListActivity.gotoActivity(date, cityBeanStartId, cityBeanEndId, lineInfoBeanList);
                        //添加缓存
                        CityLineSearchBean cityLineSearch = new CityLineSearchBean(cityBeanStart, cityBeanEnd);
                        SPManager.getInstance().addCityLineBean(cityLineSearch);
                    } else {
                        LogUtil.i("当前路线暂无趟次");
                        ToastUtil.warning("当前路线暂无趟次");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("查询车票失败 " + statusCode + " " + error_msg);
                ToastUtil.warning("查询车票失败 " + statusCode + " " + error_msg);
            }
        });
    }


    /**
     * Clears the destination, meter, fare, special needs and booking time, plus all overlays. It
     * then requests a new fix to re-centre the start. If onStop destroyed the client but the map
     * exists, it builds a new client.
     */
    private void resetUILocationView() {
        tipEndBean = null;
        tv_addsEnd.setText(getString(R.string.hint_input_end));
        tv_meter.setSelected(false);
        cl_orderInfo.setVisibility(View.GONE);
        specialNeedsContent = "";
        if (specialNeedsList != null && !specialNeedsList.isEmpty()) {
            for (SpecialNeedBean specialNeedBean : specialNeedsList) {
                specialNeedBean.setSelect(false);
            }
        }
        tv_specialNeeds.setText("特殊需求");
        estimateDistance = 0;
        goodsAmount = 0;
        chooseTime = "";
        if (rb_orderBooking.isChecked()) {
            tv_chooseTime.setText("请选择预约时间");
        }
        if (mAMap != null) {
            mAMap.clear();
        }
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        } else if (isInitMap) {
            initMapLocation();
        }
    }

    /**
     * 预约订单出行时间
     */
    private void showDataTimesDialog(OnResultCallBack onResultCallBack) {
        if (mDateTimeDialog != null) {
            mDateTimeDialog.dismiss();
        }

        mDateTimeDialog = new CustomDialog(getContext(), R.layout.dialog_date_times_layout,
                new int[]{R.id.tv_title, R.id.rv_item, R.id.rv_itemCentent,
                        R.id.iv_cancel

                }, false, false, 0.99f, 0.6f, Gravity.BOTTOM);
        mDateTimeDialog.show();
        List<View> viewList = mDateTimeDialog.getViews();
        TextView tv_title = (TextView) viewList.get(0);
        tv_title.setText("请选择预约出发时间");

        //更新选项信息
        initTabPageView(viewList, onResultCallBack);
        mDateTimeDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {
                if (v.getId() == R.id.iv_cancel) {
                    if (onResultCallBack != null) {
                        onResultCallBack.onResultCallBack("");
                    }
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 预约日期与时间列表
     */
    private void initTabPageView(final List<View> viewList, final OnResultCallBack onResultCallBack) {
        final List<DayInfoBean> mDateDayList = DateUtil.getNearDay3List();
        LogUtil.i("日期 mDatadayList:" + GsonUtil.getInstance().toJson(mDateDayList));
        rv_item = (RecyclerView) viewList.get(1);
        mAdapterItem = new BaseAdapterHelper(rv_item);
        selectIndex = 0;
        mAdapterItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterItem.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(1.0F)));
        // 设置适配器
        mAdapterItem.setCommonAdapter(new BaseQuickAdapter<DayInfoBean, BaseViewHolder>(R.layout.item_text_date_bg_layout, mDateDayList) {
            @ Override
            protected void convert(BaseViewHolder holder, DayInfoBean item) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                if (holder.getLayoutPosition() == 2) {
                    tv_name.setText(item.toDateWeekString());
                } else {
                    tv_name.setText(item.toTagWeekString());
                }

                if (selectIndex == holder.getLayoutPosition()) {
                    tv_name.setSelected(true);
                } else {
                    tv_name.setSelected(false);
                }
            }
        });

        mAdapterItem.setOnItemClickListener(new OnItemClickListener() {
            @ Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DayInfoBean dayInfoBean = mDateDayList.get(position);
                if (dayInfoBean != null) {
                    LogUtil.i("position:" + position + " dayInfoBean:" + dayInfoBean.toJson());
                    selectIndex = position;
                    if (mAdapterItem != null) {
                        mAdapterItem.getAdapter().notifyDataSetChanged();
                    }
                }

                // The list is refilled in place because the time adapter holds this exact list
                // object.
                if (position == 0) {
                    if (!mDataTimes.isEmpty()) {
                        mDataTimes.clear();
                    }
                    mDataTimes.addAll(DateUtil.getDayCurTimeList());
                } else {
                    if (!mDataTimes.isEmpty()) {
                        mDataTimes.clear();
                    }
                    mDataTimes.addAll(DateUtil.getDayTimeList());
                }

                if (mAdapterCentent != null) {
                    mAdapterCentent.getAdapter().notifyDataSetChanged();
                    //当数据有改变的时候滚动到到指定的位置。
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rv_centent.scrollToPosition(0);
                        }
                    }, 10L);
                }
            }
        });

        // Assigned before the time adapter is built, so the adapter and the day-click handler
        // share this one list.
        mDataTimes = DateUtil.getDayCurTimeList();
        LogUtil.i("时间 mDataTimes:" + GsonUtil.getInstance().toJson(mDataTimes));
        rv_centent = (RecyclerView) viewList.get(2);
        mAdapterCentent = new BaseAdapterHelper(rv_centent);
        mAdapterCentent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterCentent.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(1.0F)));
        mAdapterCentent.setCommonAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_time_bg_layout, mDataTimes) {
            @ Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                tv_name.setText(item);
            }
        });
        mAdapterCentent.setOnItemClickListener(new OnItemClickListener() {
            @ Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String text = mDataTimes.get(position);
                if (!TextUtils.isEmpty(text)) {
                    LogUtil.i("position:" + position + " timeText:" + text);
                    DayInfoBean dayInfoBean = mDateDayList.get(selectIndex);
                    String dayText = dayInfoBean != null ? dayInfoBean.getDayName() : "";
                    if (onResultCallBack != null) {
                        onResultCallBack.onResultCallBack(dayText + " " + text);
                        if (mDateTimeDialog != null) {
                            mDateTimeDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Phones get a single column and tablets a two-column grid. Taps change the flags in
     * specialNeedsList at once, so closing with cancel keeps the toggles, though
     * specialNeedsContent changes only when "sure" sends the selected beans.
     */
    private void showSpecialNeedsSwitchDialog(OnResultCallBack onResultCallBack) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        float width = Constants.IS_PHONE ? 0.99f : 0.92f;
        float height = Constants.IS_PHONE ? 0.5f : 0.7f;

        mDialog = new CustomDialog(getContext(), R.layout.dialog_list_team_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.rv_view, R.id.cl_bottom, R.id.tv_cancel, R.id.tv_sure}
                , false, true, width, height, Gravity.BOTTOM);
        mDialog.show();
        List<View> views = mDialog.getViews();
        TextView tv_title = (TextView) views.get(0);
        tv_title.setText("请选择特殊需求");
        RecyclerView rv_view = (RecyclerView) views.get(2);
        ConstraintLayout cl_bottom = (ConstraintLayout) views.get(3);
        cl_bottom.setVisibility(View.VISIBLE);

        mAdapterTypes = new BaseAdapterHelper(rv_view);
        if (Constants.IS_PHONE) {
            mAdapterTypes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mAdapterTypes.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10.0F)));
        } else {
            mAdapterTypes.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            mAdapterTypes.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10.0F), false));
        }
        mAdapterTypes.setCommonAdapter(new BaseQuickAdapter<SpecialNeedBean, BaseViewHolder>(R.layout.item_text_bg_layout, specialNeedsList) {
            @ Override
            protected void convert(BaseViewHolder holder, SpecialNeedBean item) {
                TextView tv_name = (TextView) holder.getView(R.id.tv_name);
                tv_name.setText(item.getName());
                tv_name.setSelected(item.isSelect());
            }
        });

        mAdapterTypes.setOnItemClickListener(new OnItemClickListener() {
            @ Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SpecialNeedBean specialNeedBean = specialNeedsList.get(position);
                if (specialNeedBean != null) {
                    LogUtil.i("specialNeedBean:" + specialNeedBean.toJson());
                    if (!specialNeedBean.isSelect()) {
                        specialNeedBean.setSelect(true);
                    } else {
                        specialNeedBean.setSelect(false);
                    }
                    LogUtil.i("specialNeedBean 2:" + specialNeedsList.get(position).toJson());
                    if (mAdapterTypes.getAdapter() != null) {
                        mAdapterTypes.getAdapter().notifyItemChanged(position);
                    }
                }
            }
        });
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @ Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                    case R.id.iv_cancel:
                        dialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        dialog.dismiss();
                        List<SpecialNeedBean> specialNeedBeanSelectList = new ArrayList<>();
                        if (specialNeedsList != null && !specialNeedsList.isEmpty()) {
                            for (int i = 0; i < specialNeedsList.size(); i++) {
                                SpecialNeedBean specialNeedBean = specialNeedsList.get(i);
                                if (specialNeedBean != null && specialNeedBean.isSelect()) {
                                    specialNeedBeanSelectList.add(specialNeedBean);
                                }
                            }
                        }
                        onResultCallBack.onResultCallBack(specialNeedBeanSelectList);
                        break;
                }
            }
        });
    }


    /**
     * 预估订单金额
     */
    public void getEstimatePrice(double kilometer, String adCode, final OnResultCallBack onResultCallBack) {
        ApiHttp.getInstance().getEstimatePrice(TAG, kilometer, adCode, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.d("getEstimatePrice:" + baseBean.toJson());
                if (baseBean.getResult() != null) {
                    PriceInfoBean priceInfoBean = GsonUtil.getInstance().gsonToBean(baseBean.getResult(), PriceInfoBean.class);
                    if (priceInfoBean != null) {
                        if (onResultCallBack != null) {
                            onResultCallBack.onResultCallBack(priceInfoBean);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("获取预估价失败 code:" + statusCode + " error:" + error_msg);
            }
        });
    }


    @ Override
    public void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            LogUtil.i("LocationClient isStarted:" + mLocationClient.isStarted());
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Hidden while logged out. Otherwise the argument is ignored and the network and MQTT states
     * are read live, then joined. With no network and MQTT down, the text is the network message,
     * a comma, then the MQTT message.
     */
    public void showNetMQTTState(boolean isConnect) {

        if (ll_net != null) {
            if (!Constants.IS_LOGIN_SUESS) {
                ll_net.setVisibility(View.GONE);
            } else {
                boolean isNet = NetUtils.isNetWorkConnected(getContext());
                String errorInfo = "";
                if (!isNet) {
                    errorInfo = "网络连接不可用";
                }

                boolean isConnected = MqttUtil.getInstance().isConnected();
                if (!isConnected) {
                    if (TextUtils.isEmpty(errorInfo)) {
                        errorInfo = "MQTT服务连接失败";
                    } else {
                        errorInfo = errorInfo + ",MQTT服务连接失败";
                    }
                }

                LogUtil.i("isNet:" + isNet + " isMqtt:" + isConnected);
                if (isNet && isConnected) {
                    ll_net.setVisibility(View.GONE);
                } else {//连接异常
                    ll_net.setVisibility(View.VISIBLE);
                    tv_net.setText(errorInfo);
                }
            }
        }
    }

    /**
     * 网络异常信息
     */
    private String getNetErrorInfo() {
        String errorInfo = "";
        boolean isNet = NetUtils.isNetWorkConnected(getContext());
        if (!isNet) {
            errorInfo = "网络连接不可用";
        }
        boolean isConnected = MqttUtil.getInstance().isConnected();
        if (!isConnected) {
            if (TextUtils.isEmpty(errorInfo)) {
                errorInfo = "MQTT服务连接失败";
            } else {
                errorInfo = errorInfo + "MQTT服务连接失败";
            }
        }
        return errorInfo;
    }

    /**
     * 消息弹出
     */
    private void parseTopicMsgBean(TopicMsgBean msgBean) {
        try {
            LogUtil.i("公告 topicMsgBean:" + msgBean.toJson());
            long id = msgBean.getId();
            if (id <= 0) {
                msgBean.setId(System.currentTimeMillis());
            }
            String typeName = msgBean.getTypeName();
            String title = msgBean.getTitle();
            String content = msgBean.getContent();
            boolean isReply = msgBean.getIsReply();
            String msgTitleContent = title + content;
            String msgTitle = title + "(" + typeName + ")";

            boolean isApp = msgBean.getAppSava();//是否保存

            if (isApp) {
                DBTopicMsgBeanManager.getInstance().insertOrUpdate(msgBean);
            }

            if (isReply) {//有回复 再判断动作类型
                String replyMsg = msgBean.getReplyMsg();
                if (!TextUtils.isEmpty(replyMsg)) {
                    LogUtil.i("replyMsg:" + replyMsg);
                    String[] replys = replyMsg.split("/");

                    String replySure = replys[0];//确认ok
                    String replyCancel = replys[1];//取消
                    if (!TextUtils.isEmpty(replySure) && !TextUtils.isEmpty(replyCancel)) {
                        showAppDialog(id, msgTitle, content, replySure, replyCancel);
                    }
                }
            } else {
                int formType = msgBean.getFormType();
                if (formType == 0) {//提示
                    LogUtil.i("userVisibleHint:" + getUserVisibleHint());
                    showHintCancelDialog(msgTitle, content);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 订单动作提醒
     */
    private void showAppDialog(long id, String title, String content, String replySure, String replyCancel) {
        if (dialogWindow != null) {
            dialogWindow.cancelDialog();
        }
        dialogWindow = new AppDialogWindow(getContext());
        dialogWindow.setTitle(title);
        dialogWindow.setTvsureText(replySure);
        dialogWindow.setTvcancelText(replyCancel);
        dialogWindow.setTimeDown(Constants.INTERACTION_REPLY_COUNT);
        dialogWindow.setTvContentGravity(Gravity.CENTER);
        dialogWindow.show(content);
        dialogWindow.setSureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogWindow != null) {
                    dialogWindow.cancelDialog();
                }
                setRead(id, replySure);//确认后 发送 回调给后台
            }
        });
        dialogWindow.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogWindow != null) {
                    dialogWindow.cancelDialog();
                }
                setRead(id, replyCancel);
            }
        });

        dialogWindow.setTimeCountDownListener(new OnCountDownCallBack() {
            @Override
            public void onCountDownCallBack(int number, String label) {
                if (number == 0) {
                    if (dialogWindow != null) {
                        dialogWindow.cancelDialog();
                    }
                }
            }
        });
    }


    /**
     * 消息提醒
     */
    private void showHintCancelDialog(String title, String content) {
        if (dialogWindow != null) {
            dialogWindow.cancelDialog();
        }

        dialogWindow = new AppDialogWindow(getContext());
        dialogWindow.setTitle(title);
        dialogWindow.getTvSure().setVisibility(View.GONE);
        dialogWindow.setTimeDown(Constants.INTERACTION_APPOINTMENT_NEAR_COUNT);
        dialogWindow.setTvcancelText("关闭");
        dialogWindow.setTvContentGravity(Gravity.CENTER);
        dialogWindow.show(content);
        dialogWindow.setSureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWindow.cancelDialog();
            }
        });

        dialogWindow.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogWindow.cancelDialog();
            }
        });

        dialogWindow.setTimeCountDownListener(new OnCountDownCallBack() {
            @Override
            public void onCountDownCallBack(int number, String label) {
                if (number == 0) {
                    dialogWindow.cancelDialog();
                    dialogWindow = null;
                    LogUtil.e("倒计时完成监听");
                }
            }
        });
    }

    /**
     * Picks the success or failure layout and runs a countdown. If the app is in the background it
     * brings it forward, and does so again on every tick while overlay permission is granted. The
     * caller's listener handles "view", while close just cancels.
     */
    private void showImgDialog(String title, String content, boolean isSuccess, View.OnClickListener mSureClickListener) {

        if (mDialogImg != null) {
            mDialogImg.cancelDialog();
        }
        mDialogImg = new AppDialogWindow(getContext());
        if (isSuccess) {
            mDialogImg.setLayoutId(R.layout.dialog_text_sucess_layout);
        } else {
            mDialogImg.setLayoutId(R.layout.dialog_text_faild_layout);
        }
        mDialogImg.setWidthheightScale(0.0F, 0.0F);
        mDialogImg.setTvContentGravity(Gravity.LEFT);

        mDialogImg.setTitle(title);
        mDialogImg.setTvsureText("查看");
        mDialogImg.setTimeDown(Constants.INTERACTION_APPOINTMENT_NEAR_COUNT);
        mDialogImg.getTvCancel().setVisibility(View.GONE);
        mDialogImg.setTvcancelText("关闭");
        mDialogImg.show(content);

        LogUtil.i("显示弹窗后,拉起app isAppInForeground:" + AppUtil.isAppInForeground());
        if (!AppUtil.isAppInForeground()) {
            AppUtil.launchApp();
        }

        mDialogImg.setSureOnClickListener(mSureClickListener);
        mDialogImg.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialogImg != null) {
                    mDialogImg.cancelDialog();
                }
            }
        });

        mDialogImg.setTimeCountDownListener(new OnCountDownCallBack() {
            @Override
            public void onCountDownCallBack(int number, String label) {
                boolean isCanDrawOverlays = AppUtil.isCanDrawOverlays(getContext());
                boolean isAppInForeground = AppUtil.isAppInForeground();
                if (isCanDrawOverlays && !isAppInForeground) {
                    LogUtil.i("拉起app CountDown launchApp");
                    AppUtil.launchApp();
                }
                if (number == 0) {
                    if (mDialogImg != null) {
                        mDialogImg.cancelDialog();
                        mDialogImg = null;
                    }
                    LogUtil.e("倒计时完成监听");
                }
            }
        });
    }

    /**
     * 已读处理
     */
    private void setRead(long sendMsgId, String behavior) {
        ApiHttp.getInstance().setRead(TAG, sendMsgId, behavior, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.d("标记已读:" + baseBean.toJson());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("标记已读失败:" + statusCode + " " + error_msg);
                showToastWarming("标记已读失败", statusCode, error_msg);
            }
        });
    }

    /**
     * 优惠券弹窗--检测
     */
    private void querymeUnclaimedPage() {
        ApiHttp.getInstance().querymeUnclaimedList(TAG, 1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.i("查询可领取优惠券 querymeUnclaimedList:" + baseBean.toJson());
                if (baseBean.getResult() != null) {
                    List<CouponReceiveBean> receiveBeans = GsonUtil.getInstance().jsonToList(baseBean.getResult().toString(), CouponReceiveBean.class);
                    if (!receiveBeans.isEmpty()) {
                        DialogCouponsUtils.getInstance().creatDialog(getContext(), "恭喜获取优惠券", receiveBeans, new OnItemClickListener() {
                            @ Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                CouponReceiveBean couponReceiveBean = receiveBeans.get(position);
                                if (couponReceiveBean != null) {
                                    LogUtil.i("receiveBean:" + couponReceiveBean.toJson());
                                    receiveCoupon(couponReceiveBean.getId());
                                }
                            }
                        }, new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isSure, CustomDialog dialog) {
                                dialog.dismiss();
                                if (isSure) {
                                    if (!Constants.IS_LOGIN_SUESS) {
                                        ActManager.startActivity(LoginActivity.class);
                                    } else {
                                        MyCouponsActivity.gotoActivity(0);
                                    }
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LogUtil.i("查询可领取优惠券失败 code：" + statusCode + " error:" + msg);
            }
        });
    }

    /**
     * 获取时间控制
     */
    private void getListByCategory() {
        ApiHttp.getInstance().getListByCategory(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.largeLog("时间配置 getListByCategory:" + baseBean.toJson());
                if (baseBean.getResult() != null) {
                    List<SystemParamsBean> paramsBeans = GsonUtil.getInstance().jsonToList(baseBean.getResult().toString(), SystemParamsBean.class);
                    if (paramsBeans != null && !paramsBeans.isEmpty()) {
                        for (SystemParamsBean paramsBean : paramsBeans) {
                            if (paramsBean != null) {
                                if (paramsBean.getCode().equals(RESERVATION_TIME_TAG)) {
                                    LogUtil.i("时间配置 getListByCategory timeParamsBean:" + paramsBean.toJson());
                                    String timeTemp = paramsBean.getValue();
                                    if (!TextUtils.isEmpty(timeTemp)) {
                                        RESERVATION_TIME = Integer.parseInt(timeTemp);
                                        isSyncCategoryTime = true;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                LogUtil.i("时间配置失败 code：" + statusCode + " error:" + msg);
            }
        });
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(long couponId) {
        showLoading();
        long[] ids = {couponId};

        ApiHttp.getInstance().receiveCoupon(TAG, ids, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                closeLoading();
                if (baseBean != null) {
                    LogUtil.d("领优惠券 baseBean:" + baseBean.toJson());
                    ToastUtil.success("领优惠券成功");
                    DialogCouponsUtils.getInstance().dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("领优惠券失败：" + statusCode + " " + error_msg);
                showToastWarming("领优惠券失败", statusCode, error_msg);
            }
        });
    }

    private final String STATE_NULL = "0100";
    /**
     * 预约限制时间(分钟)
     */
    public static int RESERVATION_TIME = 30;
    public static final String RESERVATION_TIME_TAG = "DISPATCH_TIMELY_RESERVATION_LIMIT";
    /**
     * Cached overlay permission, refreshed in onResume. The payment handlers branch on it, while
     * reqOverlaysHint and showImgDialog check again live.
     */
    private static boolean isCanDrawOverlays = false;

    /**
     * Explains the request only when the permission is still missing. Confirming opens the overlay
     * settings page, and both dialog references are dismissed.
     */
    private void reqOverlaysHint() {
        boolean isCanDrawOverlays = AppUtil.isCanDrawOverlays(getContext());
        LogUtil.i("isCanDrawOverlays:" + isCanDrawOverlays);
        if (!isCanDrawOverlays) {
            String msg = "为能正常收到行程通知\n\n请搜索->" + getString(R.string.APP_NAME_ALIAS) + "->打开,同意显示应用上层权限";
            DialogUtils.getInstance().creatDialog(getContext(), "显示应用上层授权", msg, new OnDialogCallBack() {
                @Override
                public void onCallBack(boolean isSure, CustomDialog dialog) {
                    LogUtil.i("isSure:" + isSure);
                    if (isSure) {
                        reqOverlays();
                    }
                    dialog.dismiss();
                    DialogUtils.getInstance().dismiss();
                }
            });
        }
    }

    /**
     * Opens the system overlay-permission page for this package, only on Android M or later where
     * that page exists. onResume reads the new state on return.
     */
    private void reqOverlays() {
        if (PermissionUtils.isUpAndroidM()) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + AppUtil.getPackageName())), 10);
        }
    }

    /**
     * 打开设置页面
     */
    private void openSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", MyApplication.getApplication().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 66);
    }

    @ Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i("onDestroyView");
        unregisterEventBus(this);
        if (dialogWindow != null) {
            dialogWindow = null;
        }
        if (mDialogImg != null) {
            mDialogImg = null;
        }

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mAMap != null) {
            mAMap.setOnCameraChangeListener(null);
            mAMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        // The map is set up again when a new view is created.
        isInitMap = false;

        DialogUtils.getInstance().dismiss();
    }
}
