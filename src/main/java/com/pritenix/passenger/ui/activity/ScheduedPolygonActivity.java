/*
 * Shows a dispatch station and up to three boundary areas on a map. gotoActivity passes a
 * serializable SchedulInfoBean. initData turns the station position into a LatLng and parses each
 * of the three scope strings into a list of points. initView then creates the map and draws a
 * marker plus one outlined polygon per non-empty list. The activity's lifecycle callbacks are
 * forwarded to the MapView, so the map must be created in initView before they run.
 */
package com.pritenix.passenger.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolygonOptions;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.LatLngBean;
import com.pritenix.passenger.entity.SchedulInfoBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度范围（电子围栏）地图
 *
 * 需要的字段：
 *     // 调度范围
 *
 *     private String schedulScope;
 *     // 司机上下班范围
 *
 *     private String driveScope;
 *     // 乘客上下车范围
 *
 *     private String passengerScope;
 *     // 调度站名称
 *
 *     private String schedulName;
 *     // 调度站定位
 *
 *     private LatLngBean latLng;
 */
public class ScheduedPolygonActivity extends BaseTitleActivity {
    /**
     * Extra key shared by gotoActivity, which writes it, and initData, which reads it.
     */
    public static String TAG_BEAN="bean";
    /** MapView */
    private MapView mMapView = null;
    /** AMap */
    private AMap mAMap = null;

    /**
     * Null when the screen opens without the extra. Parsing and titling are then skipped, leaving
     * an empty map at zoom 8 under the generic map title.
     */
    private SchedulInfoBean schedulInfoBean=null;
    //司机上下班范围
    private List<LatLng> driveScopeList=new ArrayList<>();
    //调度范围
    private List<LatLng> schedulScopeList=new ArrayList<>();
    //乘客上下车范围
    private List<LatLng> passengerScopeList=new ArrayList<>();
    //调度站定位
    private LatLng centerLatLng=null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_map_schedued_polygon;
    }

    @Override
    protected void initData() {
        schedulInfoBean=(SchedulInfoBean)getIntent().getSerializableExtra(TAG_BEAN);
        if(schedulInfoBean!=null){
            LatLngBean latLngBean=schedulInfoBean.getLatLng();
            if(latLngBean!=null){
                // LatLng takes latitude first, matching the bean's getter order here.
                centerLatLng=new LatLng(latLngBean.getLatitude(),latLngBean.getLongitude());
            }
            // Each scope string is a ";"-separated list of "longitude,latitude" pairs, so the
            // parts are swapped when building LatLng. For example, "116.40,39.90;;116.41,39.91"
            // gives LatLng(39.90,116.40) and LatLng(39.91,116.41), and the empty middle piece is
            // skipped.
            String driveScopes=schedulInfoBean.getDriveScope();
            if(!TextUtils.isEmpty(driveScopes)){
                LogUtil.i("driveScopes:"+driveScopes);
                String[] driveScopeArr=driveScopes.split(";");
                if(driveScopeArr.length>0){
                    LogUtil.i("driveScope latLngs:"+driveScopeArr);
                    for(String driveScope:driveScopeArr){
                        if(!TextUtils.isEmpty(driveScope)) {
                            // Only the first two comma-separated parts are read. A piece with no
                            // comma throws ArrayIndexOutOfBoundsException, and a non-numeric part
                            // throws NumberFormatException; either one ends initData.
                            String[] driveScopeLatLng=driveScope.split(",");
                            double lon = Double.parseDouble(driveScopeLatLng[0]);
                            double lat = Double.parseDouble(driveScopeLatLng[1]);
                            driveScopeList.add(new LatLng(lat,lon));
                        }
                    }
                }
            }
            // Same format and parsing as the drive scope; this list is drawn in green.
            String schedulScopes=schedulInfoBean.getSchedulScope();
            if(!TextUtils.isEmpty(schedulScopes)){
                LogUtil.i("schedulScopes:"+schedulScopes);
                String[] schedulScopeArr=schedulScopes.split(";");
                if(schedulScopeArr.length>0){
                    LogUtil.i("schedulScopes latLngs:"+schedulScopeArr);
                    for(String driveScope:schedulScopeArr){
                        if(!TextUtils.isEmpty(driveScope)) {
                            String[] driveScopeLatLng=driveScope.split(",");
                            double lon = Double.parseDouble(driveScopeLatLng[0]);
                            double lat = Double.parseDouble(driveScopeLatLng[1]);
                            schedulScopeList.add(new LatLng(lat,lon));
                        }
                    }
                }
            }
            // Same format again; this list is drawn in blue.
            String passengerScopes=schedulInfoBean.getPassengerScope();
            if(!TextUtils.isEmpty(passengerScopes)){
                LogUtil.i("passengerScopes:"+passengerScopes);
                String[] passengerScopeArr=passengerScopes.split(";");
                if(passengerScopeArr.length>0){
                    LogUtil.i("passengerScopes latLngs:"+passengerScopeArr);
                    for(String driveScope:passengerScopeArr){
                        if(!TextUtils.isEmpty(driveScope)) {
                            String[] driveScopeLatLng=driveScope.split(",");
                            double lon = Double.parseDouble(driveScopeLatLng[0]);
                            double lat = Double.parseDouble(driveScopeLatLng[1]);
                            passengerScopeList.add(new LatLng(lat,lon));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Creates the map before setting the title. The station name replaces the generic map
        // title set in setTitelBar, and setting it needs titleBar to have been supplied.
        initMap(savedInstanceState);
        if(schedulInfoBean!=null){
            titleBar.setTitle(schedulInfoBean.getSchedulName());
        }
    }

    /** 导航栏 */
    private TitleBar titleBar = null;
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_map));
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

    /**
     * @param bean 待显示的调度信息
     */
    public static void gotoActivity(SchedulInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN,bean);
        ActManager.startActivity(ScheduedPolygonActivity.class, bundle);
    }

    /** -----------------------高德地图------------------------- **/
    /**
     * 初始化地图及控件
     */
    private void initMap(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.mv_mapView);
        // Privacy consent is reported before mMapView.onCreate because the map SDK checks it when
        // the map is created.
        MapsInitializer.updatePrivacyShow(getContext(), true, true);
        MapsInitializer.updatePrivacyAgree(getContext(), true);
        mMapView.onCreate(savedInstanceState);
        mAMap = mMapView.getMap();
        // Zoom 8 is the fallback view; setUpMap moves to zoom 14 over the station when a position
        // exists.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(8.0f));
        mAMap.getUiSettings().setLogoBottomMargin(-100); //隐藏logo
        mAMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
        // Drawing happens only here, so initData must have filled the lists already; later changes
        // to them are not drawn.
        setUpMap();
    }

    /**
     * 在地图上绘制调度站定位和各范围
     */
    private void setUpMap() {
        // The camera move and the marker both depend on the station position; without it, the
        // polygons are drawn at the fallback view.
        if(centerLatLng!=null){
            LogUtil.i("centerLatLng:"+centerLatLng.toString());
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, 14f));
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_index));
            //调度站定位
            mAMap.addMarker(new MarkerOptions().position(centerLatLng).icon(bitmapDescriptor));
        }
        // Each non-empty list becomes a polygon with no fill and a 10-pixel outline: drive scope
        // red, dispatch scope green, passenger scope blue. A list that is null or empty draws
        // nothing.
        if(driveScopeList!=null&&!driveScopeList.isEmpty()){
            mAMap.addPolygon(new PolygonOptions()
                    .addAll(driveScopeList)
                    .fillColor(Color.TRANSPARENT)
                    .strokeColor(Color.RED)
                    .strokeWidth(10));
        }
        if(schedulScopeList!=null&&!schedulScopeList.isEmpty()){
            mAMap.addPolygon(new PolygonOptions()
                    .addAll(schedulScopeList)
                    .fillColor(Color.TRANSPARENT)
                    .strokeColor(Color.GREEN)
                    .strokeWidth(10));
        }
        if(passengerScopeList!=null&&!passengerScopeList.isEmpty()){
            mAMap.addPolygon(new PolygonOptions()
                    .addAll(passengerScopeList)
                    .fillColor(Color.TRANSPARENT)
                    .strokeColor(Color.BLUE)
                    .strokeWidth(10));
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is assigned in initMap, so these forwarded calls assume initView has already
        // run.
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the map after the activity's own teardown has run.
        mMapView.onDestroy();
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }
}
