/*
 * Lets the user pick an address on an AMap map, either from a one-shot device location fix, by
 * panning the map under a screen-centred marker, or from a keyword search. A successful fix places
 * the marker and only then attaches the camera listener; after that, each finished pan starts a
 * reverse-geocode request, and only the newest result updates the marker. Search merges AMap input
 * tips with addresses returned by ApiHttp.querySysMapInfoList into one list. The fix, the geocode
 * callback, a search pick and the edit dialogs all write to the shared tipBeanCur. The confirm
 * button saves it as home or company, or posts it on EventBus.
 */
package com.pritenix.passenger.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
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
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogContentCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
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
 * Serves as the input-tip listener (searchAddress forwards only fresh results to onGetInputtips),
 * as the location source (activate restarts a one-shot fix) and as the info-window adapter used by
 * the marker.
 */
public class AddressChooseMapActivity extends BaseTitleActivity implements Inputtips.InputtipsListener, LocationSource, AMap.InfoWindowAdapter {
    private static final String TAG = AddressChooseMapActivity.class.getSimpleName();

    @BindView(R.id.mv_mapView)
    MapView mMapView;
    @BindView(R.id.ll_search)
    LinearLayout ll_search;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rv_addressSearch)
    RecyclerView rv_addressSearch;
    @BindView(R.id.tv_addressMark)
    TextView tv_addressMark;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_latlng)
    TextView tv_latlng;
    @BindView(R.id.tv_cityName)
    TextView tv_cityName;
    @BindView(R.id.tv_searchHint)
    TextView tv_searchHint;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private AMap mAMap;
    /**
     * The one marker on the map; showMarkerStart destroys it and adds a new one every time the
     * position changes.
     */
    private Marker markerStart;
    private MarkerOptions markerOptionStart;

    private BaseAdapterHelper mAdapter = null;
    /**
     * The same list instance is handed to the BaseQuickAdapter, so it must be mutated in place and
     * never reassigned, or the adapter would keep showing a stale list.
     */
    private List<Tip> mAddressDatas = new ArrayList<>();
    private GeocodeSearch geocoderSearch = null;
    private AMapLocationClient mLocationClient = null;
    /**
     * The address being built and finally confirmed. The first location fix creates it only if it
     * is null, a search pick replaces it with the list entry itself, and showMarkerStart and the
     * edit dialogs overwrite its fields.
     */
    private Tip tipBeanCur = null;
    /**
     * City used to scope input-tip searches; it comes from SPManager at start or from the city
     * chooser, and is never changed by location or geocoding.
     */
    private String cityNameCur = "";

    private TitleBar titleBar = null;
    /**
     * True between the start and end of a camera move; while it is set, reverse-geocode results
     * are dropped so an old answer cannot land mid-pan.
     */
    private boolean isMoveLoction = false;

    /**
     * The exact object sent in the latest reverse-geocode query; results are matched to it by
     * reference, not by value.
     */
    private LatLonPoint latLonPointReq = null;
    private boolean isCalcRoute = false;
    /**
     * Gates the camera listener. A fix sets it, a search pick clears it so the animation to the
     * chosen point does not trigger geocoding, and showMarkerStart sets it again after one second.
     */
    private boolean isCameraChangeLocation = false;

    /**
     * Static, so one value is shared by every instance; initData overwrites it from the intent.
     * Callers must pass TAG_ADDS_TYPE, as gotoActivity does, because initView and the confirm
     * handler call equals on it.
     */
    public static String typeAddress = AddressChooseMapActivity.TYPE_ADDS_START;
    /**
     * What mHandler handles: redraws the address and coordinate rows from tipBeanCur.
     */
    private final int MSG_SHOW_ADDS_INFO = 100;

    //自定义tag  起点
    public static final String TYPE_ADDS_START = "type_adds_start";
    public static final String TYPE_ADDS_START_SOON = "type_adds_start_soon";
    public static final String TYPE_ADDS_LOCATION_LISTENER = "type_adds_location_listener";
    //自定义tag  终点
    public static final String TYPE_ADDS_END = "type_adds_end";
    //自定义tag  家地址
    public static final String TYPE_ADDS_HOME = "type_adds_home";
    //自定义tag  公司地址
    public static final String TYPE_ADDS_COMPANY = "type_adds_company";
    //自定义tag  其他
    public static final String TYPE_ADDS_CHOOSE = "type_adds_choose";

    //  跳转传递的 参数tag
    public static final String TAG_ADDS_TYPE = "tag_type";

    /**
     * Static, and written by the reverse-geocode callback (the location listener writes only
     * provinceName). Used to strip province and city from displayed addresses.
     */
    public static String cityName = "";
    public static String provinceName = "";


    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_address_choose));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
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
        // Runs before initView, which relies on this value to choose the title and button text.
        typeAddress = getIntent().getStringExtra(TAG_ADDS_TYPE);
        LogUtil.i("typeAddress:" + typeAddress);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus(this);

        // TYPE_ADDS_CHOOSE, or any other type, keeps the default title from setTitelBar and the
        // layout's button text.
        if (typeAddress.equals(TYPE_ADDS_START) || typeAddress.equals(TYPE_ADDS_START_SOON)) {
            titleBar.setTitle("起点选择");
            tv_sure.setText("确认起点");
        } else if (typeAddress.equals(TYPE_ADDS_END)) {
            titleBar.setTitle("终点选择");
            tv_sure.setText("确认终点");
        } else if (typeAddress.equals(TYPE_ADDS_HOME)) {
            titleBar.setTitle("设置家地址");
            tv_sure.setText("确认家地址");
        } else if (typeAddress.equals(TYPE_ADDS_COMPANY)) {
            titleBar.setTitle("设置公司地址");
            tv_sure.setText("确认公司地址");
        } else if (typeAddress.equals(TYPE_ADDS_CHOOSE)) {

        }
        tv_latlng.setText("经纬度:");

        // Seeds the search city from the saved current city; if none is saved, cityNameCur stays
        // empty and tips are not scoped to a city.
        CityBean cityBean = SPManager.getInstance().getCityBeanCur();
        if (cityBean != null) {
            LogUtil.i("当前城市:"+cityBean.toJson());
            cityNameCur = cityBean.getName();
            tv_cityName.setText(cityNameCur);
        }

        // The adapter must exist before initSearch wires the text watcher, because search
        // callbacks call mAdapter.getAdapter().
        initMap(savedInstanceState);
        initRecyclerView();
        initSearch();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_address_choose_map;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // MapView needs each host lifecycle event forwarded to it; onCreate and onDestroy are
        // forwarded in initMap and onDestroy.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("onPause");
        mMapView.onPause();
    }

    private void initMap(Bundle savedInstanceState) {

        try {
            // Records that the privacy notice was shown and accepted, which the AMap SDK checks
            // before its map and search services run; this has to happen before the map view and
            // clients are created.
            MapsInitializer.updatePrivacyShow(getContext(), true, true);
            MapsInitializer.updatePrivacyAgree(getContext(), true);

            // Must get the saved state before getMap is called so the map can restore itself.
            mMapView.onCreate(savedInstanceState);

            mAMap = mMapView.getMap();

            //普通的定位地点蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            //设置定位蓝点的Style
            myLocationStyle.interval(10000); //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
            myLocationStyle.myLocationType(1);
            mAMap.setMyLocationStyle(myLocationStyle);
            mAMap.setMyLocationEnabled(true);
            // Zoom 16 matches the zoom that the location listener later animates to.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(16));

            mAMap.setMapTextZIndex(2);
            mAMap.getUiSettings().setCompassEnabled(true);

            mAMap.getUiSettings().setLogoBottomMargin(-100);  //高德地图Logo不显示
            mAMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮   true 显示
            mAMap.getUiSettings().setMyLocationButtonEnabled(true);

            //定位在中心点
            initMapLocation();

            // Any exception in this setup, including from GeocodeSearch, is caught below, leaving
            // geocoderSearch null; getAddress then sends nothing.
            geocoderSearch = new GeocodeSearch(getContext());
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                //逆地址编码查询回调
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (isMoveLoction) {//正在移动地图 不相应逆地址结果
                        LogUtil.e("正在移动屏幕定位,不响应逆查询结果");
                        return;
                    }
                    // 1000 is the success code, the same value onGetInputtips checks.
                    if (rCode == 1000) {
                        if (result != null) {
                            RegeocodeQuery regeocodeQuery = result.getRegeocodeQuery();
                            if (regeocodeQuery != null) {
                                LatLonPoint latLonPoint = regeocodeQuery.getPoint();
                                // getAddress builds a new LatLonPoint for every request, so
                                // identity shows whether this result belongs to the newest one.
                                // Example: the user pans to A, then to B; A's result comes back
                                // after B was requested, its point is not the same object as
                                // latLonPointReq, and it is discarded.
                                if (null != latLonPointReq && latLonPoint != null) {
                                    LogUtil.e("RegeocodeQuery 返回结果位置 latLonPoint:" + latLonPoint.toString());
                                    LogUtil.i("latLonPointReq == latLonPoint:" + (latLonPointReq == latLonPoint));
                                    // 只接受最近一次请求的结果
                                    if (latLonPointReq != latLonPoint) {
                                        LogUtil.e("RegeocodeQuery 返回结果与查询经纬度不一致,舍弃不更新");
                                        return;
                                    }
                                }
                                /** 根据反查得到的结果重新定位经纬度 并显示在屏幕中心点 */
                                latLngCur = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude(), false);

                            }

                            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                            if (regeocodeAddress != null) {
                                // The formatted address has the province and city names removed
                                // below, so "Province City District Street" shows as "District
                                // Street".
                                addressNameCur = regeocodeAddress.getFormatAddress();
                                LogUtil.i("根据经纬度得到的地址:" + addressNameCur);

                                provinceName = regeocodeAddress.getProvince();
                                cityName = regeocodeAddress.getCity();

                                if (!TextUtils.isEmpty(addressNameCur)) {
                                    addressNameCur = addressNameCur.replace(provinceName, "").replace(cityName, "");
                                }
                                LogUtil.i("简化地址:" + addressNameCur);

                                if (tv_cityName != null) {
                                    tv_cityName.setText(cityName);
                                }
                            }
                            //重新定位标记在屏幕中心点
                            if (latLngCur != null && !TextUtils.isEmpty(addressNameCur)) {
                                // Clears the landmark value because the old landmark name no
                                // longer fits the new point.
                                tv_addressMark.setText(TextColorUtil.toSpannable("地标信息:",""));
                                // The simplified address is used as both name and address, so
                                // tipBeanCur's name is overwritten by the geocoded address.
                                showMarkerStart(latLngCur, addressNameCur, addressNameCur);
                            }
                        }
                    }
                }

                //地理编码查询回调
                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the query point before sending, so the callback can reject results of any earlier
     * request.
     */
    public void getAddress(final LatLng latLng) {//逆地址编码查询
        latLonPointReq = AMapUtil.convertToLatLonPoint(latLng);
        LogUtil.e("RegeocodeQuery 请求位置 lonPoint:" + latLonPointReq.toString());
        RegeocodeQuery query = new RegeocodeQuery(latLonPointReq, 50f, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        if (geocoderSearch != null) {
            geocoderSearch.getFromLocationAsyn(query);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        LogUtil.i("activate 激活定位");
        initMapLocation();
    }

    @Override
    public void deactivate() {
        // Stops nothing; the client already stops itself after one fix and is destroyed in
        // onDestroy.
        LogUtil.i("deactivate 停止定位");
    }

    /**
     * Destroys any previous client first, so two clients never deliver fixes to the same listener.
     */
    private void initMapLocation() {
        try {
            isCalcRoute = false;
            /** 初始化定位 */
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getContext());
            mLocationClient.setLocationListener(mLocationListener);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setNeedAddress(true);
            mLocationOption.setSensorEnable(true);//设置是否返回传感器信息
            mLocationOption.setOnceLocation(true);//设置单次定位
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(30000);//可选，设置定位间隔
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);//场景模式
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping before starting cancels a request still running on this client before the
            // new one begins.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by the location listener, the geocode callback and the search pick; it always holds
     * the latest point handed to showMarkerStart.
     */
    private LatLng latLngCur = null;
    private String addressNameCur = "";
    /**
     * Handles the single fix. It re-centres the camera, fills tipBeanCur the first time,
     * broadcasts the fix, places the marker and only then attaches the camera listener, so
     * geocoding on pan starts after the first fix.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // Set before initMapCameraChange runs, so the listener it attaches reacts to pans
                // at once.
                isCameraChangeLocation = true;
                double lat = aMapLocation.getLatitude();  //获取纬度
                double lng = aMapLocation.getLongitude(); //获取经度
                latLngCur = new LatLng(lat, lng);

                LogUtil.i("定位信息lat:" + lat + "lng:" + lng + " poiName:" + aMapLocation.getPoiName() + " address:" + aMapLocation.getAddress() + " city:" + aMapLocation.getCity());
                mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngCur, 16f));
                //获取地址名称
                addressNameCur = aMapLocation.getPoiName();
                String address = aMapLocation.getAddress();

                provinceName = aMapLocation.getProvince();
                // This local name hides the static cityName, so only provinceName is updated here.
                String cityName = aMapLocation.getCity();

                if (!TextUtils.isEmpty(addressNameCur)) {
                    addressNameCur = addressNameCur.replace(provinceName, "").replace(cityName, "");
                }
                LogUtil.i("简化地址:" + addressNameCur);

                tv_cityName.setText(cityName);

                // Only the first fix builds the tip; later fixes, such as after activate, keep a
                // user's search choice, and showMarkerStart overwrites only its name, address and
                // position.
                if (tipBeanCur == null) {
                    tipBeanCur = new Tip();
                    tipBeanCur.setAdcode(aMapLocation.getAdCode());
                    tipBeanCur.setName(addressNameCur);
                    tipBeanCur.setAddress(address);
                    tipBeanCur.setDistrict(aMapLocation.getDistrict());
                    tipBeanCur.setPostion(new LatLonPoint(lat, lng));

                    tv_address.setText(TextColorUtil.toSpannable("地址信息:",address));
                    tv_address.setEllipsize(TextUtils.TruncateAt.START);
                    tv_addressMark.setText(TextColorUtil.toSpannable("地标信息:",""));
                    tv_addressMark.setEllipsize(TextUtils.TruncateAt.START);
                }

                // Informs other subscribers of the fix under TYPE_ADDS_LOCATION_LISTENER;
                // tipBeanCur is never null at this point.
                EventBusUtils.getInstance().sendEventPost("code_type_address", TYPE_ADDS_LOCATION_LISTENER, "LOCATION_LISTENER", tipBeanCur);

                // The POI name becomes the marker title and tip name, and the full address becomes
                // the tip address.
                showMarkerStart(latLngCur, addressNameCur,address);
                // 定位完成后停止定位
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                }
                // 启动屏幕重新定位
                initMapCameraChange();
            } else if (aMapLocation != null) {
                //显示定位错误信息  当前模块与高德地图提供的接口存在网络连接问题或设备故障未能获取到位置,请检查网络或设置中是否开启定位权限
                LogUtil.w("定位异常 errCode:" + aMapLocation.getErrorCode() + " errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    };

    AMap.OnCameraChangeListener onCameraChangeListener = new AMap.OnCameraChangeListener() {

        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            //地图移动中 标记显示正在获取地点
            if (isCameraChangeLocation) {
                isMoveLoction = true;
                if (null != markerStart) {
                    markerStart.setTitle("正在获取上车地点...");
                    // showInfoWindow redraws through getInfoWindow, so the new title appears.
                    markerStart.showInfoWindow();
                }
            }
        }

        @Override
        public void onCameraChangeFinish(CameraPosition cameraPosition) {
            // 地图移动结束 进行逆查询
            LogUtil.i("onCameraChangeFinish:" + cameraPosition.target + " isCameraChangeLocation:" + isCameraChangeLocation + " isMoveLoction:" + isMoveLoction);
            if (isCameraChangeLocation) {
                isMoveLoction = false;
                // The camera target, not the marker, is geocoded; showMarkerStart pins the marker
                // to the screen centre so the two match.
                getAddress(cameraPosition.target);
            }
        }
    };

    public void initMapCameraChange() {
        // Clearing first, then setting, leaves exactly this one listener, however often a fix
        // calls this method.
        mAMap.setOnCameraChangeListener(null);
        mAMap.setOnCameraChangeListener(onCameraChangeListener);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflates a fresh view on every call; renderMarkerContent fills it from the marker's
        // current title.
        View view = getLayoutInflater().inflate(R.layout.custom_info_window, null);
        renderMarkerContent(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Rebuilds the marker at the given point, copies the name, address and point into tipBeanCur,
     * queues a redraw of the info rows and centres the camera. One second later it pins the marker
     * to the screen position of the camera target.
     */
    private void showMarkerStart(LatLng latLngCur, String name, String address) {
        if (markerStart != null) {
            markerStart.hideInfoWindow();
            markerStart.destroy();
        }
        if (markerOptionStart != null) {
            // Dropping the old options forces the block below to build new options with the
            // current point and name.
            markerOptionStart = null;
        }

        // When no fix or pick has produced a tip yet, only the marker moves and the info rows are
        // left as they are.
        if (tipBeanCur != null) {
            tipBeanCur.setName(name);
            tipBeanCur.setAddress(address);
            tipBeanCur.setPostion(new LatLonPoint(latLngCur.latitude, latLngCur.longitude));
        }
        // Queued through mHandler, so the rows are redrawn from tipBeanCur after the fields above
        // are set.
        mHandler.sendEmptyMessage(MSG_SHOW_ADDS_INFO);

        LogUtil.i("lat:" + latLngCur.latitude + " long:" + latLngCur.longitude);

        if (markerOptionStart == null) {
            markerOptionStart = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_index_3)))
                    .position(latLngCur)
                    .setFlat(false)
                    .title(name)
                    .snippet("")
                    .draggable(true);
        }
        markerStart = mAMap.addMarker(markerOptionStart);
        // Set on every call so the new marker draws its window with getInfoWindow.
        mAMap.setInfoWindowAdapter(this);
        markerStart.showInfoWindow();
        mAMap.animateCamera(CameraUpdateFactory.newLatLng(latLngCur));

        // Waits one second, roughly while the camera animation runs, then turns camera tracking
        // back on and fixes the marker at the camera target's screen pixel, so it stays centred
        // while the map is panned.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isCameraChangeLocation = true;
                LatLng latLng = mAMap.getCameraPosition().target;
                if (latLng != null) {
                    Point p = mAMap.getProjection().toScreenLocation(latLng);
                    if (p != null && markerStart != null) {
                        markerStart.setPositionByPixels(p.x, p.y);
                    }
                }

            }
        }, 1000);

    }

    /**
     * Uses the marker title for the header (an empty title keeps the layout text) and toasts it
     * when tapped; the snippet and divider are always hidden.
     */
    public void renderMarkerContent(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.tv_title));
        if (!TextUtils.isEmpty(title)) {
            titleUi.setText(title);
        }
        titleUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.success(title);
            }
        });
        TextView snippetUi = ((TextView) view.findViewById(R.id.tv_snippet));
        snippetUi.setVisibility(View.GONE);
        view.findViewById(R.id.v_line).setVisibility(View.GONE);
    }

    /**
     * Each non-empty text change clears the results and starts two async queries, AMap input tips
     * and server addresses; both callbacks drop results whose keyword no longer matches the field.
     */
    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    ll_search.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.VISIBLE);
                    tv_searchHint.setVisibility(View.VISIBLE);
                    tv_searchHint.setText("搜索中...");
                    // Results are only cleared here; the adapter is notified when either query
                    // returns.
                    if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                        mAddressDatas.clear();
                    }
                    querySysMapInfoList(str);
                    searchAddress(cityNameCur, str);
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
     * The wrapper passes tips on only while the field still holds the same keyword. Example:
     * typing "ab" then "abc" drops tips for "ab" that arrive after "abc" was entered.
     */
    private void searchAddress(String cityName, String addsName) {
        LogUtil.i("cityName:" + cityName, "addsName:" + addsName);
        InputtipsQuery inputquery = new InputtipsQuery(addsName, cityName);
        Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rCode) {
                if (addsName.equals(et_search.getText().toString())) {
                    AddressChooseMapActivity.this.onGetInputtips(tipList, rCode);
                }
            }
        });
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        try {
            LogUtil.i("rCode:" + rCode);
            if (rCode == 1000) {// 正确返回
                for (Tip tip : tipList) {
                    if (tip.getPoint() != null) {
                        LogUtil.i("name:" + tip.getName() + "address:" + tip.getAddress());
                        mAddressDatas.add(tip);
                    }
                }
                // An empty list after filtering shows the "no results" hint instead of the list.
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
     * Converts each server address into an AddressTipBean tagged with type code "-101", which the
     * adapter uses to pick its icon, and puts them at the front of the list.
     */
    private void querySysMapInfoList(String keywords) {
        ApiHttp.getInstance().querySysMapInfoList(TAG, keywords, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean result) {
                LogUtil.i("查询自定义标记地址 querySysMapInfoList:" + result.toJson());
                if (!keywords.equals(et_search.getText().toString())) {
                    return;
                }
                if (result.getResult() != null) {
                    // The result body is turned back into JSON text and parsed into a list of
                    // AddressAddBean.
                    List<AddressAddBean> mListDatas = GsonUtil.getInstance().jsonToList(result.getResult().toString(), AddressAddBean.class);
                    if (!mListDatas.isEmpty()) {
                        List<Tip> tips = new ArrayList<>();
                        //添加至搜索结果顶部
                        for (AddressAddBean addressAddBean : mListDatas) {
                            if (addressAddBean != null) {
                                LogUtil.i("addressAddBean:" + addressAddBean.toJson());
                                Tip tip = new AddressTipBean();
                                tip.setName(addressAddBean.getName());
                                tip.setAddress(addressAddBean.getAddress());
                                tip.setPostion(new LatLonPoint(addressAddBean.getLat(), addressAddBean.getLng()));
                                tip.setDistrict(addressAddBean.getDistrictTown());
                                tip.setAdcode(addressAddBean.getCityCode());
                                tip.setTypeCode("-101");
                                tips.add(tip);
                            }
                        }
                        // Inserting at index 0 keeps server entries on top whichever reply comes
                        // first. Example: tips [t1, t2] already present plus server [s1] gives
                        // [s1, t1, t2].
                        if (mAddressDatas.isEmpty()) {
                            mAddressDatas.addAll(tips);
                        } else {
                            mAddressDatas.addAll(0, tips);
                        }
                        if (mAdapter.getAdapter() != null) {
                            mAdapter.getAdapter().notifyDataSetChanged();
                        }
                        // Clearing the local list after addAll leaves mAddressDatas intact,
                        // because addAll copied the references into it.
                        if (!tips.isEmpty()) {
                            tips.clear();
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
     * Redraws the address and coordinate rows from tipBeanCur; coordinates are shown longitude
     * first, "lng , lat". Returning false marks the message as not fully handled by this callback.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == MSG_SHOW_ADDS_INFO && tipBeanCur != null) {
                tv_address.setText(TextColorUtil.toSpannable("地址信息:",tipBeanCur.getAddress()));
                LatLonPoint latLonPoint = tipBeanCur.getPoint();
                String latLng = latLonPoint.getLongitude() + " , " + latLonPoint.getLatitude();
                tv_latlng.setText(TextColorUtil.toSpannable("经纬度:",latLng));
            }
            return false;
        }
    });

    /**
     * Static entry point; puts the address type under TAG_ADDS_TYPE, which initData reads.
     */
    public static void gotoActivity(String typeAdds) {
        Bundle bundle = new Bundle();
        bundle.putString(AddressChooseMapActivity.TAG_ADDS_TYPE, typeAdds);
        ActManager.startActivity(AddressChooseMapActivity.class, bundle);
    }

    /**
     * Does nothing when no view holds focus, since the keyboard is hidden through the focused
     * view's window token.
     */
    private void hideKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
            }
        }
    }

    /**
     * Binds the adapter to mAddressDatas; a row shows the work icon when its type code is "-101"
     * and the map icon otherwise.
     */
    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_addressSearch);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(1)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_address_layout, mAddressDatas) {
            @Override
            protected void convert(BaseViewHolder helper, Tip item) {
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_address, item.getAddress());
                ImageView imageView = helper.getView(R.id.iv_map);
                if (item.getTypeCode().equals("-101")) {
                    imageView.setImageResource(R.drawable.ic_icon_work_set_b);
                } else {
                    imageView.setImageResource(R.drawable.ic_icon_map_black);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mAddressDatas != null) {
                    // The picked entry itself becomes tipBeanCur, so later edits change that list
                    // element too.
                    tipBeanCur = mAddressDatas.get(position);
                    if (tipBeanCur != null) {
                        LogUtil.i("tipBean:" + GsonUtil.getInstance().toJson(tipBeanCur));
                        ll_search.setVisibility(View.GONE);

                        LatLonPoint latLonPoint = tipBeanCur.getPoint();
                        // Cleared before the marker moves so that camera animation does not
                        // reverse-geocode over the pick; showMarkerStart sets it again after one
                        // second.
                        isCameraChangeLocation = false;
                        if (latLonPoint != null) {
                            latLngCur = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                            showMarkerStart(latLngCur, tipBeanCur.getName(), tipBeanCur.getAddress());
                        }
                        if (!TextUtils.isEmpty(tipBeanCur.getName())) {
                            // Shows the bare name without the "地标信息:" label; the confirm handler
                            // strips that label only where it is present.
                            tv_addressMark.setText(tipBeanCur.getName());
                        }

                        // Delayed 100 ms so the keyboard is hidden after the search panel has
                        // gone.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideKeyBord();
                            }
                        }, 100);
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick({R.id.tv_sure, R.id.tv_addressMark, R.id.tv_address, R.id.tv_cityName})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_addressMark://修改地标信息
                LogUtil.i("tv_addressMark");
                String nameCur = "";
                if (tipBeanCur != null) {
                    nameCur = tipBeanCur.getName();
                }
                // Only the landmark row changes here; the confirm handler copies it into
                // tipBeanCur's name.
                DialogEdtextUtils.getInstance().creatDialog(getContext(), "请输入地址修正", nameCur, new OnDialogContentCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, String content, CustomDialog dialogLL) {
                        dialogLL.dismiss();
                        if (isSure) {
                            tv_addressMark.setText(TextColorUtil.toSpannable("地标信息:",content));
                        }
                    }
                }, 1);
                break;
            case R.id.tv_address://修改具体地址
                LogUtil.i("tv_address");
                String addressCur = "";
                if (tipBeanCur != null) {
                    addressCur = tipBeanCur.getAddress();
                }
                // Writes the edited text into tipBeanCur at once and redraws through the handler,
                // so it is kept even if the map is not moved.
                DialogEdtextUtils.getInstance().creatDialog(getContext(), "请输入地址修正", addressCur, new OnDialogContentCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, String content, CustomDialog dialogLL) {
                        dialogLL.dismiss();
                        if (isSure) {
                            if (tipBeanCur != null) {
                                tipBeanCur.setAddress(content);
                            }
                            mHandler.sendEmptyMessage(MSG_SHOW_ADDS_INFO);
                        }
                    }
                }, 1);
                break;
            case R.id.tv_cityName://修改城市地址
                LogUtil.i("iv_cityName");
                // The chosen city comes back through onActivityResult with result code 100.
                CityChooseActivity.gotoActivity(getActivity(),1,100);
                break;
            case R.id.tv_sure://确认地址

                // The title is sent as the event label, so it shows which choice, such as start or
                // end, was confirmed.
                String titleName = "";
                if (titleBar != null) {
                    titleName = titleBar.getTitle().toString();
                }
                LogUtil.i("tv_sure typeAddress:" + typeAddress + " titleName:" + titleName);

                if (tipBeanCur != null) {
                    // With the label prefix removed, a non-empty landmark becomes the tip name and
                    // is also uploaded as a custom address. If it is empty, an empty name falls
                    // back to the address.
                    String name = tv_addressMark.getText().toString();
                    if (!TextUtils.isEmpty(name)) {
                        name = name.replace("地标信息:","");
                        if (!TextUtils.isEmpty(name)) {
                            tipBeanCur.setName(name);
                            apiAddAddressService(tipBeanCur);
                        } else {
                            if(TextUtils.isEmpty(tipBeanCur.getName())){
                                tipBeanCur.setName(tipBeanCur.getAddress());
                            }
                        }
                    }
                    LogUtil.i("tipBeanCur:" + GsonUtil.getInstance().toJson(tipBeanCur));

                    // Home and company addresses are stored locally. Any other type is posted
                    // under "code_type_address" and also closes AddressChooseActivity. Without a
                    // tipBeanCur the button does nothing.
                    if (typeAddress.equals(TYPE_ADDS_HOME)) {//同步至home地址
                        SPManager.getInstance().saveAddressHome(tipBeanCur);
                        ActManager.getInstance().finishActivity(getActivity());
                    } else if (typeAddress.equals(TYPE_ADDS_COMPANY)) {//同步至company地址
                        SPManager.getInstance().saveAddressCompany(tipBeanCur);
                        ActManager.getInstance().finishActivity(getActivity());
                    } else {
                        EventBusUtils.getInstance().sendEventPost("code_type_address", typeAddress, titleName, tipBeanCur);
                        ActManager.getInstance().finishActivity(getActivity());
                        ActManager.getInstance().finishActivity(AddressChooseActivity.class);
                    }
                }
                break;
        }
    }

    //新增地址
    private void apiAddAddressService(final Tip tip) {
        // Skipped when no user is logged in; the result is only logged, so the confirm flow never
        // waits on it.
        if (SPManager.getInstance().getUserInfoBean() != null) {
            AddressAddBean addressBean = new AddressAddBean();
            addressBean.setName(tip.getName());
            addressBean.setAddress(tip.getAddress());
            // Without a point, the bean's coordinates keep their defaults.
            if (tip.getPoint() != null) {
                addressBean.setLat(tip.getPoint().getLatitude());
                addressBean.setLng(tip.getPoint().getLongitude());
            }
            addressBean.setCityCode(tip.getAdcode());
            addressBean.setDistrictTown(tip.getDistrict());
            ApiHttp.getInstance().addMapInfo(TAG + "_ADDMAPINFO", addressBean, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpBaseBean result) {
                    closeLoading();
                    LogUtil.d("新增地址 addMapInfo:" + result.toJson());
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    LogUtil.e("新增地址失败 code：" + statusCode + " error:" + error_msg);
                    closeLoading();
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
    }

    /**
     * 网络连接时 回调接口
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    /**
     * 网络断开时 回调接口
     */
    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            CityBean cityBean = (CityBean) data.getSerializableExtra("request_tag");
            if(cityBean != null){
                cityNameCur = cityBean.getName();
                tv_cityName.setText(cityNameCur);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
        DialogEdtextUtils.getInstance().dismiss();

        if (mAMap != null) {
            mAMap.clear();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }
}
