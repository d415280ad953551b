/*
 * Runs continuous AMap location updates and rebroadcasts each fix inside the app. onCreate
 * registers the service in AppCache and sets the AMap privacy flags. Every onStartCommand applies
 * the notification mechanism inherited from NotiService, sets up the Wi-Fi delegate when it is
 * usable, and rebuilds the location client through initLocation. Each fix arrives in
 * locationListener and is sent as a package-scoped broadcast carrying the AMapLocation under
 * KEY_BROADCAST_RESULT. onDestroy reverses these steps and drops the references.
 */
package com.pritenix.passenger.service;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.location.IWifiAutoCloseDelegate;
import com.pritenix.passenger.location.WifiAutoCloseDelegate;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

/**
 * init location
 */
public class LocationService extends NotiService{

    /**
     * 定位间隔时间
     */
    public static final long LOCATION_INTERVAL_TIME = Constants.TIME_RELEASE;

    // 广播的意图
    private static Intent mIntent = null;
    // 广播传输的数据
    private static Bundle mBundle = null;

    /**
     * Bundle key under which receivers of the location broadcast find the AMapLocation parcel.
     */
    public static String KEY_BROADCAST_RESULT="result_passenger";

    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;


    /**
     * mIsWifiCloseable records whether the delegate reported itself usable when the service
     * started.
     */
    private IWifiAutoCloseDelegate mWifiAutoCloseDelegate = new WifiAutoCloseDelegate();
    private boolean mIsWifiCloseable = false;


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("onCreate");
        // Registers this instance in AppCache. The privacy flags are set in onCreate so that they
        // come before any AMapLocationClient that initLocation builds.
        AppCache.getInstance().setLocationService(this);
        //设置隐私数据状态
        MapsInitializer.updatePrivacyShow(MyApplication.getContext(),true,true);
        MapsInitializer.updatePrivacyAgree(MyApplication.getContext(),true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.e("onStartCommand: flags:" + flags+" startId:"+startId);
        //开启前台服务
        applyNotiKeepMech();
        //判断Wifi是否可关闭
        if (mWifiAutoCloseDelegate.isUseful(getApplicationContext())) {
            mIsWifiCloseable = true;
            mWifiAutoCloseDelegate.initOnServiceStarted(getApplicationContext());
        }

        //初始化数据
        initLocation();
        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which rebuilds the client.
        return START_STICKY;
    }

    /**
     * 定位初始化
     */
    public void initLocation(){
        try {
            LogUtil.i("initLocation...");
            //声明AMapLocationClientOption对象
            if (mLocationOption != null) {
                mLocationOption = null;
            }

            //销毁定位客户端
            if (mLocationClient != null) {
                // Any previous client is stopped, detached and destroyed first, so repeated
                // onStartCommand calls leave only one client delivering fixes to locationListener.
                mLocationClient.stopLocation();
                // Destroy location resource
                mLocationClient.setLocationListener(null);
                mLocationClient.setLocationOption(null);
                mLocationClient.onDestroy();
                mLocationClient = null;
            }
            //初始化定位
            mLocationClient = new AMapLocationClient(this);
             //初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回传感器参数
            mLocationOption.setSensorEnable(true);
            //设置是否返回地址信息
            mLocationOption.setNeedAddress(true);
            //设置是否优先返回GPS定位结果
            mLocationOption.setGpsFirst(true);
            //设置定位请求超时时间，单位是毫秒
            mLocationOption.setHttpTimeOut(30000);
            //是否单次定位
            mLocationOption.setOnceLocation(false);
            //设置是否使用缓存定位
            mLocationOption.setLocationCacheEnable(true);
            //设置是否自带保活机制
            mLocationOption.setSelfStartServiceEnable(true);
            //设置是否允许模拟位置
            mLocationOption.setMockEnable(false);
            //设置定位间隔时间
            long interval = LOCATION_INTERVAL_TIME;
            // The interval comes from Constants.TIME_RELEASE and is passed to setInterval, which
            // takes milliseconds.
            LogUtil.i("设置定位间隔时间:" + interval);
            mLocationOption.setInterval(interval);
            //设置定位场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Sport);
            //给定位客户端对象设置定位参数
            //设置监听
            mLocationClient.setLocationListener(locationListener);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }catch (Exception e){
            // Setup errors, including any thrown by the client constructor, are printed and
            // swallowed, so onStartCommand still returns START_STICKY.
            e.printStackTrace();
        }
    }


    //声明定位回调监听器
    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // The broadcast Intent and Bundle are static and reused for every fix. setPackage
            // limits delivery to receivers inside this app.
            if (mIntent == null) {
                mIntent = new Intent("com.pritenix.passenger.id_1300000000001_action_location_changed_info");
                mIntent.setPackage(getPackageName());
            }
            if (mBundle == null)
                mBundle = new Bundle();
            else
                mBundle.clear();
            //传递给下一个界面或者是发送广播
            mBundle.putParcelable(KEY_BROADCAST_RESULT, aMapLocation);
            // Clearing the bundle drops the previous fix, so the reused intent ends up holding
            // only the latest AMapLocation under the same key.
            mIntent.putExtras(mBundle);
            // 发送广播
            sendBroadcast(mIntent);
        }
    };

    public void stopLocation(){
        LogUtil.d("stopLocation");
        if (mLocationClient != null) {
            // Background location is disabled before the client is stopped and destroyed;
            // onDestroy runs all of this through this method.
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy");
        // Undoes the NotiService mechanism that onStartCommand applied, before the client is
        // stopped.
        unApplyNotiKeepMech();
        stopLocation();
        if (mIntent != null){
            // Dropping the static intent and bundle lets a later instance rebuild them on its
            // first fix.
            mIntent = null;
        }
        if (mBundle != null){
            mBundle.clear();
            mBundle=null;
        }
        if (locationListener != null){
            locationListener = null;
        }
        if (mLocationOption != null){
            mLocationOption=null;
        }
        if (mLocationClient != null){
            // The client was already destroyed in stopLocation; nulling the reference here means
            // the log below always prints true.
            mLocationClient=null;
        }
        LogUtil.i("mLocationClient is null:"+(mLocationClient==null));
    }

}
