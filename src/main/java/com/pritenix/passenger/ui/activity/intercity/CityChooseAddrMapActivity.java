/*
 * Lets the passenger pick a pickup or drop-off point on an AMap map, limited to the blue polygon
 * of the stop spot passed in the intent. initData reads the type, pos and stop bean, and initMap
 * draws the polygon and the first marker. Once the camera listener is active, each finished pan
 * sends a reverse-geocode request whose reply moves the marker and fills tipBeanCur. Typing in the
 * search box sends a backend custom-address query and an AMap input-tips query in parallel; both
 * fill mAddressDatas and both are guarded by searchSeq, and a tapped entry is checked against the
 * polygon before it becomes the marker. The flags isCameraChangeLocation, isMoveLoction and
 * isContainsLatLng, with tipBeanCur and latLngCur, are shared by all these callbacks, and confirm
 * posts tipBeanCur with the type and pos over EventBus and finishes the screen.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.AddressAddBean;
import com.pritenix.passenger.entity.AddressTipBean;
import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.city.LineStopSpotInfoBean;
import com.pritenix.passenger.entity.city.StopSpotInfoBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.CityChooseActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.map.AMapUtil;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DialogEdtextUtils;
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
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 车站地点选择页
 */
public class CityChooseAddrMapActivity extends BaseTitleActivity implements Inputtips.InputtipsListener, LocationSource, AMap.InfoWindowAdapter {

    /**
     * Passed as the request tag to the ApiHttp calls; apiAddAddressService appends a suffix to it.
     */
    private static final String TAG = CityChooseAddrMapActivity.class.getSimpleName();
    @BindView(R.id.mv_mapView)
    MapView mMapView;
    /**
     * Obtained from mMapView in initMap; every later map call depends on initMap having reached
     * that step.
     */
    private AMap mAMap;
    @BindView(R.id.rv_addressSearch)
    RecyclerView rv_addressSearch;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_searchHint)
    TextView tv_searchHint;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.tv_cityName)
    TextView tv_cityName;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    /**
     * Shown in red in the address line and used as the marker title whenever the chosen point
     * falls outside the stop polygon; it is also toasted when confirm is pressed in that state.
     */
    private final String rangeHint = "请选择蓝圈范围内地址";

    private static final String TAG_BEAN = "tag_bean";
    /**
     * Read from the intent in initData. Its stop spot supplies the polygon and centre, and its
     * AddressAddBean, when present, moves the starting marker to that saved address.
     */
    private LineStopSpotInfoBean lineStopSpotInfoBean = null;
    private AddressAddBean addressAddBean = null; // 历史地址

    private BaseAdapterHelper mAdapter;
    /**
     * Backing list handed directly to the BaseQuickAdapter, so every add or clear here needs a
     * notifyDataSetChanged to show up. Custom backend addresses are inserted at the front and AMap
     * tips are appended.
     */
    private List<Tip> mAddressDatas = new ArrayList<>();
    /**
     * Incremented on every text change. Each async search captures the value when it is sent and
     * drops its reply if the counter has moved on. For example, typing "a" then "ab" sends
     * requests with seq 1 and 2, and late replies for seq 1 are ignored.
     */
    private int searchSeq = 0; // 搜索请求序号
    /**
     * The single on-screen marker; showMarkerStart destroys the previous one before adding its
     * replacement.
     */
    private Marker markerStart; //上车点,或下车地址定位坐标
    private MarkerOptions markerOptionStart;

    private GeocodeSearch geocoderSearch = null;
    private AMapLocationClient mLocationClient = null;
    /**
     * Selection that confirm sends back. It is filled by the location fix, by showMarkerStart
     * after reverse geocoding, or by a list click, and it is nulled when a point lies outside the
     * polygon.
     */
    private Tip tipBeanCur = null; // 选中的Tip信息

    /**
     * Static, so these values outlive the activity and are shared by every instance; reverse
     * geocoding overwrites both, and the location listener overwrites provinceName.
     */
    public static String cityName = "";
    public static String provinceName = ""; // 省份名
    /**
     * City passed to the input-tips search with city limiting on. It comes from the stored current
     * city, from reverse geocoding or from the city picker result.
     */
    private String cityNameCur = ""; // 当前搜索城市
    private TitleBar titleBar = null;
    public static final String TAG_POS = "tag_pos"; // Bundle标签,关联栈,点位置
    public static final String TAG_ADDS_TYPE = "tag_type"; // Bundle标签,上车地址type:start,终点地址type:end
    public static final String TYPE_ADDS_START = "type_adds_start"; //上车点地址
    public static final String TYPE_ADDS_END = "type_adds_end"; //终点地址
    /**
     * Static and overwritten by initData from the intent. It selects the title and button text and
     * is sent back with the confirmed address.
     */
    public static String typeAddress = TYPE_ADDS_START; // CityChooseAddrMapActivity传入地址类型
    /**
     * Echoed back unchanged, as a string, in the confirm event.
     */
    public int pos = 0; // 根据pos定位关联栈
    /**
     * True while the camera is moving under the listener. onRegeocodeSearched discards replies in
     * this window, so a reply for an earlier spot cannot redraw the marker mid-drag.
     */
    private boolean isMoveLoction = false; //是否移动地图定位中
    /**
     * The exact object sent by the latest getAddress call; the geocode callback compares the
     * returned query point against it by reference.
     */
    private LatLonPoint latLonPointReq = null; // RegeocodeQuery请求的坐标
    private boolean isCalcRoute = false;
    /**
     * Gate for the camera listener: when false, pans and animations neither show the loading title
     * nor trigger reverse geocoding. List clicks set it false, and both showMarkerStart's delayed
     * task and a good location fix set it true.
     */
    private boolean isCameraChangeLocation = false;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // The title bar is kept so initView and the confirm handler can read or retitle it later.
        // A left click goes back, and title and right clicks only log.
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_address_choose));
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
        // Reads the three extras written by gotoActivity. TAG_POS falls back to 0 when absent, and
        // a missing bean leaves lineStopSpotInfoBean null, so initMap draws no polygon.
        typeAddress = getIntent().getStringExtra(TAG_ADDS_TYPE);
        pos = getIntent().getIntExtra(TAG_POS, 0);
        LogUtil.i("typeAddress:" + typeAddress + " pos:" + pos);
        lineStopSpotInfoBean = (LineStopSpotInfoBean) getIntent().getSerializableExtra(TAG_BEAN);
    }

    public static void gotoActivity(String type, LineStopSpotInfoBean bean, int pos) {
        // Packs the type, stop bean and position under the same keys initData reads, and starts
        // the activity through ActManager without a caller-supplied Context.
        Bundle bundle = new Bundle();
        bundle.putString(TAG_ADDS_TYPE, type);
        bundle.putInt(TAG_POS, pos);
        bundle.putSerializable(TAG_BEAN, bean);
        ActManager.startActivity(CityChooseAddrMapActivity.class, bundle);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_address_choose_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Relies on titleBar from setTitelBar and on the fields from initData. A type other than
        // the two constants keeps the default title and button text. Map setup runs before the
        // list and search wiring.
        registerEventBus(this);
        if (typeAddress.equals(TYPE_ADDS_START)) { // 上车地址
            titleBar.setTitle("选择上车点");
            tv_sure.setText("确认上车点");
        } else if (typeAddress.equals(TYPE_ADDS_END)) { // 终点地址
            titleBar.setTitle("选择下车点");
            tv_sure.setText("确认下车点");
        }
        // Seeds the search city from the stored current city; if none is stored, cityNameCur stays
        // empty until geocoding or the city picker fills it.
        CityBean cityBeanCur = SPManager.getInstance().getCityBeanCur();
        if (cityBeanCur != null) {
            LogUtil.i("当前城市:" + cityBeanCur.toJson());
            cityNameCur = cityBeanCur.getName();
            tv_cityName.setText(cityNameCur);
        }
        initMap(savedInstanceState);
        initRecyclerView();
        initSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // AMap's MapView must receive the host's lifecycle calls; onCreate in initMap and
        // onDestroy in onDestroy complete the set.
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("onPause");
        mMapView.onPause();
    }

    private void initMap(Bundle savedInstanceState) {
        // The whole setup runs in one try block, so an exception such as a non-numeric centre
        // coordinate in showMapSpotPolygons skips every remaining step, including the geocoder
        // listener.
        try {
            // Privacy consent has to be reported to the AMap SDK before the MapView and map
            // services are used.
            MapsInitializer.updatePrivacyShow(getContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getContext(), true);
            mMapView.onCreate(savedInstanceState);
            mAMap = mMapView.getMap();
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.interval(10000);
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            mAMap.setMyLocationStyle(myLocationStyle);
            // The my-location layer stays off; the position comes from the stop spot, a history
            // address or the separate location client instead.
            mAMap.setMyLocationEnabled(false);
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            mAMap.setMapTextZIndex(2);
            mAMap.getUiSettings().setCompassEnabled(true); //显示指南针
            mAMap.getUiSettings().setLogoBottomMargin(-100); //隐藏高德logo
            mAMap.getUiSettings().setZoomControlsEnabled(false); //设置缩放控件
            mAMap.getUiSettings().setMyLocationButtonEnabled(false); //隐藏默认的定位按钮
            // Without a history address, the camera listener will geocode wherever the user pans.
            // With one, geocoding starts disabled so the saved address is kept, but
            // showMarkerStart's delayed task turns it on one second later anyway.
            if (lineStopSpotInfoBean != null) {
                StopSpotInfoBean stopSpotInfoBean = lineStopSpotInfoBean.getStopSpotInfo();
                addressAddBean = lineStopSpotInfoBean.getAddressAddBean(); //属于选择了历史地址
                LogUtil.i("addressAddBean == null:"+(addressAddBean == null));
                if (addressAddBean == null) { //非历史地址
                    isCameraChangeLocation = true; // 需要定位,打开地图移动监听触发逆编码新的地址
                } else {
                    isCameraChangeLocation = false;
                }
                if (stopSpotInfoBean != null) {
                    LogUtil.i("stopSpotInfoBean:" + stopSpotInfoBean.toJson());
                    showMapSpotPolygons(stopSpotInfoBean);
                }
            }
            geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // Replies that arrive while the camera is still moving are dropped;
                    // onCameraChangeFinish then requests the resting point afresh.
                    if (isMoveLoction) {
                        LogUtil.e("正在移动屏幕定位,不响应逆查询结果");
                        return;
                    }
                    // 1000 is the AMap services success code; any other code is only logged, and
                    // the marker and address stay as they were.
                    if (rCode == 1000 && result != null) { // 成功
                        RegeocodeQuery regeocodeQuery = result.getRegeocodeQuery();
                        if (regeocodeQuery != null) {
                            LatLonPoint latLonPoint = regeocodeQuery.getPoint();
                            if (latLonPointReq != null && latLonPoint != null) {
                                LogUtil.e("RegeocodeQuery 返回结果位置 latLonPoint:" + latLonPoint.toString());
                                LogUtil.i("latLonPointReq == latLonPoint:" + (latLonPointReq == latLonPoint));
                                // The comparison is by reference, so a reply passes only when its
                                // query point is the very object stored by the latest getAddress
                                // call; replies to earlier requests are discarded.
                                if (latLonPointReq != latLonPoint) {
                                    LogUtil.e("RegeocodeQuery 返回结果与查询经纬度不一致,舍弃不更新");
                                    return;
                                }
                            }
                            // 判断蓝圈是否包含经纬度
                            LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude(), false);
                            // With a polygon present, an outside point shows the hint in red,
                            // clears the selection and marks the spot with the hint text. Without
                            // a polygon, every point is accepted.
                            if (polygon != null) {
                                isContainsLatLng = polygon.contains(latLng);
                                LogUtil.e("是否在标记范围内 isContainsLatLng:" + isContainsLatLng);
                                if (!isContainsLatLng) { // 点不在蓝色线圈范围内
                                    tv_address.setText(TextColorUtil.toSpanCententRed("地址信息:", rangeHint));
                                    if (tipBeanCur != null) {
                                        tipBeanCur = null;
                                    }
                                    // showMarkerStart recreates tipBeanCur, so afterwards the
                                    // selection is non-null with the hint as its address; confirm
                                    // still refuses it because isContainsLatLng is false.
                                    showMarkerStart(latLng, rangeHint, rangeHint);
                                    return;
                                }
                            }
                            // latLngCur advances only for accepted points.
                            latLngCur = latLng; // 记录点
                        }
                        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                        if (regeocodeAddress != null) {
                            // Every occurrence of the province name is stripped from the formatted
                            // address; for example, province "P" and address "P C Road 1" give " C
                            // Road 1". The city label and the search city then follow the geocoded
                            // city.
                            addressNameCur = regeocodeAddress.getFormatAddress();
                            LogUtil.i("根据经纬度得到的地址:" + addressNameCur);
                            provinceName = regeocodeAddress.getProvince();
                            cityName = regeocodeAddress.getCity();
                            if (!TextUtils.isEmpty(addressNameCur)) {
                                addressNameCur = addressNameCur.replace(provinceName, "");
                            }
                            LogUtil.i("简化地址:" + addressNameCur);
                            if (tv_cityName != null) {
                                tv_cityName.setText(cityName);
                                cityNameCur = cityName;
                            }
                        }
                        // The marker is redrawn only when an address string came back, and
                        // showMarkerStart copies addressNameCur into tipBeanCur's name.
                        if (latLngCur != null) {
                            if (!TextUtils.isEmpty(addressNameCur)) {
                                showMarkerStart(latLngCur, addressNameCur, addressNameCur);
                            }
                        }
                    } else {
                        LogUtil.i("RegeocodeQuery error rCode:" + rCode);
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 响应逆地理编码
     */
    public void getAddress(LatLng latLng) {
        // The request point is recorded before sending so that onRegeocodeSearched can tell which
        // reply is current. The reply arrives asynchronously through the listener set in initMap,
        // and nothing is sent if geocoderSearch was never created.
        latLonPointReq = AMapUtil.convertToLatLonPoint(latLng);
        LogUtil.e("RegeocodeQuery 请求位置 lonPoint:" + latLonPointReq.toString());
        RegeocodeQuery query = new RegeocodeQuery(latLonPointReq, 50, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示坐标系
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Both LocationSource callbacks only log; positioning goes through mLocationClient.
        LogUtil.i("activate 激活定位");
    }

    @Override
    public void deactivate() {
        LogUtil.i("deactivate 停止定位");
    }


    /**
     * 初始化定位服务
     */
    private void initMapLocation() {
        // Creates a one-shot, high-accuracy location client that feeds mLocationListener, with
        // mock locations disabled. Stopping before starting resets any running request, and the
        // listener stops the client again after the first good fix.
        try {
            isCalcRoute = false;
            mLocationClient = new AMapLocationClient(getContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setSensorEnable(true);
            option.setOnceLocation(true);
            option.setMockEnable(false);
            option.setInterval(30000);
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drives the drag-to-pick flow. During movement, it sets isMoveLoction and shows a loading
     * title on the marker; when movement ends, it clears the flag and reverse-geocodes the camera
     * centre. Both halves act only while isCameraChangeLocation is true.
     */
    AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (isCameraChangeLocation) {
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
     * 初始化地图视角监听,
     */
    public void initMapCameraChange() {
        // Registers onCameraChangeListener in place of any earlier listener.
        mAMap.setOnCameraChangeListener(null);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);
    }

    /**
     * 地址定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // On a fix with error code 0, this enables camera geocoding, centres at zoom 16, fills
            // tipBeanCur only when nothing is selected yet, posts the location event, draws the
            // marker and stops the client. A fix with a non-zero code is only logged.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                isCameraChangeLocation = true;
                double lat = aMapLocation.getLatitude();//获取纬度
                double lng = aMapLocation.getLongitude();//获取经度
                latLngCur = new LatLng(lat, lng);
                LogUtil.i("定位信息lat:" + lat + "lng:" + lng + " poiName:" + aMapLocation.getPoiName() + " address:" + aMapLocation.getAddress() + " city:" + aMapLocation.getCity());
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngCur, 16));
                addressNameCur = aMapLocation.getPoiName(); // 地址名
                final String addressInfo = aMapLocation.getAddress();
                provinceName = aMapLocation.getProvince();
                String cityName = aMapLocation.getCity();
                if (!TextUtils.isEmpty(addressNameCur)) {
                    addressNameCur = addressNameCur.replace(provinceName, "");
                }
                LogUtil.i("简化地址:" + addressNameCur);
                tv_cityName.setText(cityName);
                if (tipBeanCur == null) {
                    tipBeanCur = new Tip();
                    tipBeanCur.setAdcode(aMapLocation.getAdCode());
                    tipBeanCur.setName(addressNameCur);
                    tipBeanCur.setAddress(addressInfo);
                    tipBeanCur.setDistrict(aMapLocation.getDistrict());
                    tipBeanCur.setPostion(new LatLonPoint(lat, lng));
                    tv_address.setText(TextColorUtil.toSpannable("地址信息:", addressInfo));
                    tv_address.setEllipsize(TextUtils.TruncateAt.START);
                }
                // 返回选择
                EventBusUtils.getInstance().sendEventPost("code_type_address", "type_adds_location_listener", "LOCATION_LISTENER", tipBeanCur);
                // The marker title becomes the POI name while the address line shows the full
                // address.
                showMarkerStart(latLngCur, addressNameCur, addressInfo);
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
            } else {
                LogUtil.w("定位异常 errCode:" + aMapLocation.getErrorCode() + " errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    };

    private String addressNameCur = ""; // 当前所选地址简化名字
    private LatLng latLngCur = null; // 当前所选地址
    private Polygon polygon = null; // 蓝色线圈坐标
    private boolean isContainsLatLng = false;

    /**
     * 根据蓝色线圈位置,展示地图标记
     */
    private void showMapSpotPolygons(StopSpotInfoBean stopSpotInfoBean) {
        // The range string is turned into points by AMapUtil. The points bound the camera with 50
        // px padding and form the polygon, drawn with a transparent fill and a blue 10 px stroke.
        // The marker starts at the spot centre, or at the history address with that address as its
        // title.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (stopSpotInfoBean != null) {
            String name = stopSpotInfoBean.getName();
            String range = stopSpotInfoBean.getRange();
            String centerLat = stopSpotInfoBean.getCenterLat();
            String centerLng = stopSpotInfoBean.getCenterLng();
            // The centre coordinates arrive as strings; a non-numeric value throws here and aborts
            // the rest of initMap.
            double lat = Double.parseDouble(centerLat);
            double lng = Double.parseDouble(centerLng);
            List<LatLng> pointsList = AMapUtil.getLatLngList(range);
            if (pointsList != null && !pointsList.isEmpty()) { //蓝色线圈覆盖区
                for (LatLng latLng : pointsList) {
                    builder.include(latLng);
                }
                if (!pointsList.isEmpty()) { // 如果有多边形坐标
                    polygon = mAMap.addPolygon(new PolygonOptions()
                            .addAll(pointsList)
                            .fillColor(Color.TRANSPARENT)
                            .strokeColor(ContextCompat.getColor(getContext(), R.color.main_blue))
                            .strokeWidth(10));
                }
            }
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50)); // 移动地图覆盖区
            LatLng stopLatLng = new LatLng(lat, lng, false);
            if (addressAddBean != null) {
                LogUtil.i("addressAddBean:" + addressAddBean.toJson());
                stopLatLng = new LatLng(addressAddBean.getLat(), addressAddBean.getLng(), false);
                name = addressAddBean.getAddress();
            }
            // Starting state of the confirm gate: true when no polygon was drawn, otherwise
            // whether the start point lies inside. A history address outside the area cannot be
            // confirmed until another point is chosen.
            isContainsLatLng = polygon == null || polygon.contains(stopLatLng); // 判断是否在蓝色覆盖区内
            showMarkerStart(stopLatLng, name, name); // 显示默认上车点
            // Called only from here, so without a stop spot no camera listener is set and panning
            // never geocodes.
            initMapCameraChange();
        }
    }

    // 获取自定义布局
    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh custom bubble for each request and fills it through
        // renderMarkerContent.
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        renderMarkerContent(marker, view);
        return view;
    }

    /**
     * 显示上车点标记
     */
    private void showMarkerStart(LatLng latLng, String addrName, String addrAdds) {
        // Replaces the marker and updates tipBeanCur. The name is taken from addressNameCur
        // (addrName only sets the marker title), the address from addrAdds and the position from
        // latLng. It then animates the camera and schedules the one-second follow-up.
        if (markerStart != null) {
            markerStart.hideInfoWindow();
            markerStart.destroy();
        }
        if (markerOptionStart != null) {
            markerOptionStart = null;
        }
        if (tipBeanCur == null) {
            tipBeanCur = new Tip();
        }
        tipBeanCur.setName(addressNameCur);
        tipBeanCur.setAddress(addrAdds);
        if (latLng != null) {
            LogUtil.i("lat:" + latLng.latitude + " long:" + latLng.longitude);
            tipBeanCur.setPostion(new LatLonPoint(latLng.latitude, latLng.longitude));
        }
        tv_address.setText(TextColorUtil.toSpannable("地址信息:", addrAdds));
        tv_address.setEllipsize(TextUtils.TruncateAt.START);
        // The handler message rewrites the address line from tipBeanCur on a later loop turn.
        mHandler.sendEmptyMessage(MSG_SHOW_ADDS_INFO);
        markerOptionStart = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_index_3)))
                .position(latLng)
                .setFlat(false)
                .title(addrName)
                .snippet("")
                .draggable(true);
        markerStart = mAMap.addMarker(markerOptionStart);
        // Makes this activity the adapter, so getInfoWindow supplies the bubble.
        mAMap.setInfoWindowAdapter(this);
        markerStart.showInfoWindow();
        mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
        // One second later, camera geocoding is re-enabled and the marker is placed by screen
        // pixels at the camera centre, whose geographic target is what onCameraChangeFinish
        // geocodes after each pan.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCameraChangeLocation = true; // 开启地图移动监听
                LatLng latLngMoveStart = mAMap.getCameraPosition().target;
                if (latLngMoveStart != null) { // 世界坐标转为屏幕坐标
                    Point pointScreen = mAMap.getProjection().toScreenLocation(latLngMoveStart);
                    if (pointScreen != null && markerStart != null) {
                        markerStart.setPositionByPixels(pointScreen.x, pointScreen.y);
                        LogUtil.i("markerStart screen x:" + pointScreen.x + " y:" + pointScreen.y);
                    }
                }
            }
        }, 1000);
    }

    public void renderMarkerContent(Marker marker, View view) {
        // The title is set only when non-empty, otherwise the layout's own text remains; tapping
        // it toasts the full title. The snippet and divider are hidden.
        final String title = marker.getTitle();
        TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.success(title);
            }
        });
        TextView snippetView = (TextView) view.findViewById(R.id.tv_snippet);
        snippetView.setVisibility(View.GONE);
        View vLine = view.findViewById(R.id.v_line);
        vLine.setVisibility(View.GONE);
    }

    private void initSearch() {
        // Each text change bumps searchSeq and clears the results. Non-empty text shows the panel
        // with a searching hint and fires the backend and AMap searches in parallel; empty text
        // hides the panel.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = editable.toString();
                searchSeq++;
                if (!TextUtils.isEmpty(inputText)) {
                    ll_search.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.VISIBLE);
                    tv_searchHint.setVisibility(View.VISIBLE);
                    tv_searchHint.setText("搜索中...");
                    if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                        mAddressDatas.clear();
                    }
                    querySysMapInfoList(inputText);
                    searchAddress(cityNameCur, inputText);
                } else {
                    if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                        mAddressDatas.clear();
                    }
                    ll_search.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 根据关键字搜索地址
     *
     * @param cityName
     * @param addsName
     */
    private void searchAddress(String cityName, String addsName) {
        // City limiting keeps results inside cityNameCur, and the reply is forwarded to
        // onGetInputtips only while its seq is still current.
        LogUtil.i("cityName:" + cityName + " addsName:" + addsName);
        final int seq = searchSeq;
        // 初始化请求对象
        InputtipsQuery inputTipsQueryInputtipsQuery = new InputtipsQuery(addsName, cityName);
        inputTipsQueryInputtipsQuery.setCityLimit(true); // onGetInputtips只返回指定城市数据
        Inputtips inputtips = new Inputtips(getApplicationContext(), inputTipsQueryInputtipsQuery);
        inputtips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> list, int rCode) {
                if (seq == searchSeq) {
                    CityChooseAddrMapActivity.this.onGetInputtips(list, rCode);
                }
            }
        });
        inputtips.requestInputtipsAsyn();
    }

    /**
     * 地图地址搜索回调
     *
     * @param dataList
     * @param rCode
     */
    @Override
    public void onGetInputtips(List<Tip> dataList, int rCode) {
        // Only tips that carry a coordinate are appended. The no-results hint appears only when
        // neither source has added anything yet. A non-1000 code or any thrown error, such as a
        // null list, shows a retry hint with the code or message.
        try {
            LogUtil.i("rCode:" + rCode);
            if (rCode == 1000) {// 返回结果成功
                for (Tip tip : dataList) {
                    LatLonPoint latLonPoint = tip.getPoint();
                    if (latLonPoint != null) {
                        String addsName = tip.getName();
                        String addsAddress = tip.getAddress();
                        LogUtil.i("name:" + addsName + "address:" + addsAddress);
                        mAddressDatas.add(tip);
                    }
                }
                if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                    tv_searchHint.setVisibility(View.GONE);
                    pb_loading.setVisibility(View.GONE);
                    mAdapter.getAdapter().notifyDataSetChanged();
                } else {
                    tv_searchHint.setText("抱歉,没有搜索到结果,请换个关键词试试");
                    tv_searchHint.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                }
            } else {
                tv_searchHint.setText("出错了,请稍后重试 " + rCode);
                tv_searchHint.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            tv_searchHint.setText("出错了,请稍后重试 " + e.getMessage());
            tv_searchHint.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
        }
    }


    /**
     * 查询自定义标记地址
     */
    private void querySysMapInfoList(String keyword) {
        // Backend keyword search for custom addresses; stale replies are dropped by seq. Each
        // AddressAddBean becomes an AddressTipBean with the coordinates, district and city code
        // copied over. Failures are only logged, leaving the list to the AMap results.
        final int seq = searchSeq;
        ApiHttp.getInstance().querySysMapInfoList(TAG, keyword, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean resultBean) {
                if (seq != searchSeq) {
                    return;
                }
                LogUtil.i("查询自定义标记地址 querySysMapInfoList:" + resultBean.toJson());
                if (resultBean.getResult() != null) {
                    List<AddressAddBean> addressListData = GsonUtil.getInstance().jsonToList(resultBean.getResult().toString(), AddressAddBean.class);
                    if (!addressListData.isEmpty()) {
                        List<Tip> newList = new ArrayList<>();
                        for (AddressAddBean addressAddBean : addressListData) {
                            if (addressAddBean != null) {
                                LogUtil.i("addressAddBean:" + addressAddBean.toJson());
                                AddressTipBean addressTipBean = new AddressTipBean();
                                addressTipBean.setName(addressAddBean.getName());
                                addressTipBean.setAddress(addressAddBean.getAddress());
                                addressTipBean.setPostion(new LatLonPoint(addressAddBean.getLat(), addressAddBean.getLng()));
                                addressTipBean.setDistrict(addressAddBean.getDistrictTown());
                                addressTipBean.setAdcode(addressAddBean.getCityCode());
                                // "-101" is the type code the list adapter checks to pick the
                                // custom-address icon.
                                addressTipBean.setTypeCode("-101");
                                newList.add(addressTipBean);
                            }
                        }
                        // Inserting at index 0 keeps custom entries on top whether they arrive
                        // before or after the AMap tips.
                        if (mAddressDatas.isEmpty()) {
                            mAddressDatas.addAll(newList);
                        } else {
                            mAddressDatas.addAll(0, newList);
                        }
                        if (mAdapter.getAdapter() != null) {
                            mAdapter.getAdapter().notifyDataSetChanged();
                        }
                        // mAddressDatas already holds its own references to the copied entries, so
                        // clearing newList leaves the shown list intact.
                        if (!newList.isEmpty()) {
                            newList.clear();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询地址失败 code：" + statusCode + " error:" + error_msg);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyBord() {
        // Uses the focused view's window token; nothing happens when no view has focus.
        InputMethodManager inMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inMethodManager != null) {
            View view = getCurrentFocus();
            if (view != null) {
                inMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private void initRecyclerView() {
        // The adapter is bound to mAddressDatas itself, with 1 dp spacing between rows.
        mAdapter = new BaseAdapterHelper(rv_addressSearch);
        LinearLayoutManager layoutManagerSearchAddress = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mAdapter.setLayoutManager(layoutManagerSearchAddress);
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(1)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_address_layout, mAddressDatas) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_address, item.getAddress());
                ImageView ivICon = helper.getView(R.id.iv_map);
                // Entries tagged "-101" by querySysMapInfoList get the custom icon, and all others
                // get the map icon.
                if (item.getTypeCode().equals("-101")) { //自定义标记地址
                    ivICon.setImageResource(R.drawable.ic_icon_work_set_b);
                } else {
                    ivICon.setImageResource(R.drawable.ic_icon_map_black);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mAddressDatas != null) {
                    tipBeanCur = mAddressDatas.get(position);
                    if (tipBeanCur != null) {
                        LogUtil.i("tipBean:" + GsonUtil.getInstance().toJson(tipBeanCur));
                        ll_search.setVisibility(View.GONE);
                        // Disabling camera geocoding keeps the move to the chosen tip from
                        // reverse-geocoding over its name; showMarkerStart re-enables it after one
                        // second.
                        isCameraChangeLocation = false;
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideKeyBord(); // 隐藏键盘
                            }
                        }, 100); // 延迟100ms,隐藏键盘
                        LatLonPoint postion = tipBeanCur.getPoint();
                        if (postion != null) {
                            latLngCur = new LatLng(postion.getLatitude(), postion.getLongitude());
                            // The marker and name are updated only when a polygon exists. With no
                            // polygon, the click records latLngCur and tipBeanCur but leaves the
                            // marker and address line as they were.
                            if (polygon != null) {
                                isContainsLatLng = polygon.contains(latLngCur);
                                LogUtil.e("是否在标记范围内 isContainsLatLng:" + isContainsLatLng);
                                if (!isContainsLatLng) { // 点不在蓝色线圈范围内
                                    tv_address.setText(TextColorUtil.toSpanCententRed("地址信息:", rangeHint));
                                    if (tipBeanCur != null) {
                                        tipBeanCur = null;
                                    }
                                    showMarkerStart(latLngCur, rangeHint, rangeHint);
                                } else {
                                    // Set first because showMarkerStart copies addressNameCur into
                                    // tipBeanCur's name.
                                    addressNameCur = tipBeanCur.getName();
                                    showMarkerStart(latLngCur, tipBeanCur.getName(), tipBeanCur.getAddress());
                                }
                            }
                        }
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    /**
     * Dispatches clicks by view id: the city label opens the city picker, and the confirm button
     * validates the selection and sends it back.
     */
    @OnClick({2131297179, 2131297117, 2131297370})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cityName:
                LogUtil.i("iv_cityName");
                // The chosen city returns through onActivityResult with result code 100.
                CityChooseActivity.gotoActivity(getActivity(), 1, 100);
                break;
            case R.id.tv_sure:
                String titleName = "";
                if (titleBar != null) {
                    titleName = titleBar.getTitle().toString();
                }
                // Checks run in order: the point is inside the area, a selection exists, and its
                // address is non-empty. Each failure shows a warning and keeps the screen open.
                if (!isContainsLatLng) { // 非蓝色线圈覆盖区
                    LogUtil.i(rangeHint);
                    ToastUtil.warning(rangeHint);
                    return;
                }
                LogUtil.i("tv_sure typeAddress:" + typeAddress + " titleName:" + titleName + " tipBeanCur == null:" + (tipBeanCur == null));
                if (tipBeanCur == null) {
                    LogUtil.w("未获到取地址信息");
                    ToastUtil.warning("未获到取地址信息");
                    return;
                }
                if (TextUtils.isEmpty(tipBeanCur.getAddress())) {
                    LogUtil.w("未获到取地址信息");
                    ToastUtil.warning("未获到取地址信息");
                    return;
                }
                LogUtil.i("tipBeanCur:" + GsonUtil.getInstance().toJson(tipBeanCur));
                // Posts the selection with the address type and pos, then finishes this screen.
                EventBusUtils.getInstance().sendEventPost("code_type_address_city", typeAddress, String.valueOf(pos), tipBeanCur);
                ActManager.getInstance().finishActivity(CityChooseAddrMapActivity.class);
                break;
        }
    }

    private static final int MSG_SHOW_ADDS_INFO = 100;
    /**
     * Serves the address-refresh message and the delayed tasks from showMarkerStart and list
     * clicks. The callback returns false, so the handler's own message handling still runs.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case MSG_SHOW_ADDS_INFO:
                        if (tipBeanCur != null) {
                            // Refreshes the address line from the current selection; nothing
                            // happens when tipBeanCur is null.
                            tv_address.setText(TextColorUtil.toSpannable("地址信息:", tipBeanCur.getAddress()));
                            LatLonPoint postion = tipBeanCur.getPoint();
                            String latLngName = postion.getLongitude() + " , " + postion.getLatitude();
                        }
                        break;
                }
            }
            return false;
        }
    });

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the bubble comes from getInfoWindow, which returns a view for every
        // marker.
        return null;
    }


    private void apiAddAddressService(Tip tipAddress) {
        // Runs only when stored user info exists. It copies the Tip into an AddressAddBean, sets
        // coordinates only when the tip has a point, and posts it through addMapInfo. Success and
        // failure both close the loading state and log.
        if (SPManager.getInstance().getUserInfoBean() != null) {
            AddressAddBean addressAddBean = new AddressAddBean();
            addressAddBean.setName(tipAddress.getName());
            addressAddBean.setAddress(tipAddress.getAddress());
            if (tipAddress.getPoint() != null) {
                addressAddBean.setLat(tipAddress.getPoint().getLatitude());
                addressAddBean.setLng(tipAddress.getPoint().getLongitude());
            }
            addressAddBean.setCityCode(tipAddress.getAdcode());
            addressAddBean.setDistrictTown(tipAddress.getDistrict());
            ApiHttp.getInstance().addMapInfo(TAG + "_ADDMAPINFO", addressAddBean, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpBaseBean resultBean) {
                    closeLoading();
                    LogUtil.d("新增地址 addMapInfo:" + resultBean.toJson());
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    LogUtil.e("新增地址失败 code：" + statusCode + " error:" + error_msg);
                    closeLoading();
                }
            });
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Both network callbacks only log.
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 100 carries a CityBean under "request_tag", and its name becomes the search
        // city and the label; other codes are ignored.
        if (resultCode == 100) {
            CityBean cityInfoBean = (CityBean) data.getSerializableExtra("request_tag");
            if (cityInfoBean != null) {
                cityNameCur = cityInfoBean.getName();
                tv_cityName.setText(cityNameCur);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes registerEventBus from initView, dismisses the shared edit dialog, clears the map
        // overlays and destroys the MapView.
        unRegisterEventBus(this);
        DialogEdtextUtils.getInstance().dismiss();
        if (mAMap != null) {
            mAMap.clear();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * EventBus事件通知处理
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {

    }
}
