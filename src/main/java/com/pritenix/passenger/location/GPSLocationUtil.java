/*
 * Singleton that drives Android's built-in GPS provider and keeps the latest fix as a shared
 * LocationInfoBean. initGPSLocation must run first: it starts a handler thread, registers
 * satellite-status, location and NMEA listeners, and asks for GPS updates every 1000 ms with no
 * minimum distance. Each fix is posted to that thread, where locationChanged converts speed to
 * km/h, passes the new and previous points to DistanceUtil.setMileage, keeps a rolling list of
 * recent points, and swaps in a list-based speed when the position has not changed. The result is
 * stored in curLocationInfo and saved through SPManager, and getLocInfo reads that cache with the
 * saved copy as fallback. The provider and satellite callbacks set Constants.GPS_STATE to 1 or 0.
 */
package com.pritenix.passenger.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DistanceUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>使用系统定位的Utils 类</p>
 */
public class GPSLocationUtil {

    /**
     * Capacity of locationInfoList; once it is full, each new fix drops the oldest, so the list
     * holds the last 60 fixes.
     */
    private static final int LIST_SIZE = 60;
    /**
     * 获取系统服务
     */
    private static LocationManager lManager;

    /**
     * 用于接收系统定位返回的结果
     */
    private HandlerThread handlerThread = null;
    /**
     * 弱引用Handler,防止内存泄漏
     */
    private WeakHandler mHandler = null;

    /**
     * 消息what标识
     */
    private static final int MSG_LOCATION_CHANGED = 10;

    /**
     * Latest processed fix, replaced at the end of locationChanged on the handler thread; null
     * until the first fix or a restore from SPManager, and set back to null when the provider
     * reports a null location.
     */
    public static LocationInfoBean curLocationInfo;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile GPSLocationUtil instance;

    /**
     * 范围为60个点
     */
    private   List<LocationInfoBean> locationInfoList = new ArrayList<>();

    /**
     * 上一个位置信息，用于计算里程
     */
    public  static LocationInfoBean mLocationInfo;


    public static GPSLocationUtil getInstance() {
        if (instance == null) {
            synchronized (GPSLocationUtil.class) {
                if (instance == null) {
                    instance = new GPSLocationUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 初始化系统级定位并开启定位功能
     */
    @SuppressLint("MissingPermission")
    public void initGPSLocation() {
        LogUtil.i("定位服务执行 init");
        lManager = (LocationManager) MyApplication.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Without a LocationManager nothing is registered, so no fixes ever arrive and mHandler
        // stays null.
        if (null == lManager) {
            return;
        }
        //设置HandlerThread和Handler的相关配置
        initHandlerThread();

        //为获取卫星个数做准备
        lManager.addGpsStatusListener(listener);
        //设置位置服务相关配置参数
        lManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0,
                locationListener);
        //设置NMEA数据回调
        lManager.addNmeaListener(new OnNmeaMessageListener() {
            // Adapts the newer NMEA callback to the older GpsStatus.NmeaListener, swapping the
            // arguments into (timestamp, message) order.
            @Override
            public void onNmeaMessage(String message, long timestamp) {
                nmeaListener.onNmeaReceived(timestamp, message);
            }
        });
    }


    /**
     * Returns the cached fix, or on a cold start the last one saved by saveLocationInfoGps and
     * caches it; still returns null when nothing was ever saved.
     */
    public  static synchronized LocationInfoBean  getLocInfo(){
        if(null != curLocationInfo){
            return curLocationInfo;
        }else{
            LocationInfoBean curLocationEntity = SPManager.getInstance().getLocationInfoGPS();
            if(null != curLocationEntity){
                curLocationInfo = curLocationEntity;
            }
            LogUtil.i( "gps 信息："+ curLocationInfo);
            return curLocationInfo;
        }
    }

    /**
     * 初始化线程
     */
    private void initHandlerThread() {
        // locationChanged, including its SPManager writes, runs on this background looper rather
        // than on the thread that receives onLocationChanged.
        handlerThread = new HandlerThread("Location_HandlerThread");
        handlerThread.start();
        mHandler = new WeakHandler(handlerThread.getLooper(),
                new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        if (msg.what == MSG_LOCATION_CHANGED) {
                            Location obj = (Location) msg.obj;
                            locationChanged(obj);
                        }
                        return false;
                    }
                });
    }

    private void locationChanged(Location location) {
        long gpsTime = location.getTime();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        double altitude = location.getAltitude();

        // Location.getSpeed is in metres per second; times 3.6 gives km/h, so 10 m/s becomes 36.
        float speed = location.getSpeed() * 3.6f;
        float bearing = location.getBearing();
        // Any delivered fix marks GPS as available, whatever the status callbacks last reported.
        Constants.GPS_STATE = 1;
        /**
         * 里程逻辑 mLocationInfo 记录上一个位置信息
         */
        if (null != mLocationInfo && speed > 0) {
            // Mileage is only updated from the second fix on and while moving: mLocationInfo must
            // already hold the previous point and speed must be positive.
            LocationInfoBean newLocationInfoBean = new LocationInfoBean(latitude, longitude);
            DistanceUtil.setMileage(newLocationInfoBean, mLocationInfo);
        }
        if(curLocationInfo != null){
            curLocationInfo.getCourse();
        }


        LocationInfoBean localLocationInfo = new LocationInfoBean(latitude, longitude);
        // Replaced before the drift check, so the next fix measures mileage from this raw point
        // whatever speed is finally stored.
        mLocationInfo = localLocationInfo;


        // Removing before adding keeps the size at most LIST_SIZE: with 60 entries the oldest goes
        // and the new one brings it back to 60.
        if (locationInfoList.size() >= LIST_SIZE) {
            locationInfoList.remove(0);
        }
        locationInfoList.add(localLocationInfo);

        /**
         * 过滤异常数据  解决：位置未动，速度发生变化的数据的异常问题
         */
        if (speed != 0) {
            // The cast truncates the scaled degrees, e.g. 31.2345678 gives 31234567;
            // curLocationInfo still holds the previous fix here because it is replaced only at the
            // end.
            int currentLat = (int) (latitude * 1E6);
            int currentLon = (int) (longitude * 1E6);
            //静挺飘移
            if (null != curLocationInfo && currentLat == curLocationInfo.getLat() && currentLon == curLocationInfo.getLng()) {
                //取最近60个点的移动速度来算
                float tempSpeed = speed;
                // Same position but nonzero reported speed: speed is recomputed from the rolling
                // list, which already includes the current point.
                speed = getSpeedForLocationList();
                LogUtil.e( "速度漂移矫正 currentLat:" + currentLat + " Lat:" + curLocationInfo.getLat() + " currentLng:" + currentLon + " Lng:" + curLocationInfo.getLng() + " tempSpeed(漂):" + tempSpeed + " speed:" + speed);
            } else {
                LogUtil.i( "两次定位经纬度不一样，正常更新位置速度");
            }
        }


        // Coordinates are stored scaled by 1E6, the scale the drift comparison above relies on;
        // userId and phone stay unset when SPManager has no saved user.
        LocationInfoBean temp = new LocationInfoBean();
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (null != userInfoBean) {
            temp.setUserId(userInfoBean.getId());
            temp.setPhone(userInfoBean.getPhone());
        }
        temp.setId(DateUtil.getTimeStamp());
        temp.setLat(latitude * 1E6);
        temp.setLng(longitude * 1E6);
        temp.setSpeed(DataUtils.bigDecimal2(speed));
        temp.setAddress("");
        temp.setAltitude(altitude);
        temp.setCourse(bearing);
        temp.setGpsTime(DateUtil.getSDFTimeYMdHms());
        temp.setState(-1);
        temp.setType("GPS");

        // Read from SPManager after the setMileage call above has run for this fix.
        temp.setMileage(SPManager.getInstance().getMileage());
        LogUtil.i("gps count："+count + " "+temp.toJson());
        // Published and saved last, after the drift check has finished reading the previous value.
        curLocationInfo = temp;
        SPManager.getInstance().saveLocationInfoGps(temp);

    }


    /**
     * Returns 0 for an empty list; when called from locationChanged the list always holds at least
     * the current point.
     */
    private float getSpeedForLocationList() {
        float speed = 0.0f;
        if (locationInfoList.size() > 0) {
            double distance = DistanceUtil.getDistance(locationInfoList.get(0), locationInfoList.get(locationInfoList.size() - 1));
            // Distance from the oldest to the newest point, times 3.6, divided by the point
            // count. For example, 60 points and a distance of 500 give 30. The units follow
            // DistanceUtil.getDistance.
            speed = (float) (distance * 3.6 / locationInfoList.size());

            LogUtil.i("两点之间的距离 distance："+ distance+" time:"+locationInfoList.size()+" 计算速度 speed:"+speed);
        }
        return speed;
    }

    /**
     * First fix sets GPS_STATE to 1, a stop event sets it to 0, and satellite updates refresh
     * count.
     */
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        @SuppressLint("MissingPermission")
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {// GPS状态变化时的回调，如卫星数
                case GpsStatus.GPS_EVENT_FIRST_FIX:// 第一次定位
                    LogUtil.i("第一次定位");
                    Constants.GPS_STATE =1;
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:// 卫星状态改变
                    //获取当前状态
                    GpsStatus gpsStatus = lManager.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites()
                            .iterator();
                    count = 0;
                    // The loop only counts reported satellites, bounded by maxSatellites; count is
                    // read only in the log line of locationChanged.
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = iters.next();
                        count++;
                    }
                    break;
                case GpsStatus.GPS_EVENT_STARTED:// 定位启动
                    LogUtil.i("定位启动");
                    break;
                case GpsStatus.GPS_EVENT_STOPPED:// 定位结束
                    LogUtil.i("定位结束");
                    Constants.GPS_STATE=0;
                    break;
            }

        }
    };
    private int count = 0;

    /**
     * Forwards each non-null fix to mHandler so all processing happens on the handler thread;
     * fixes are dropped if mHandler was never created.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                if (null != mHandler) {
                    mHandler.sendMessage(MSG_LOCATION_CHANGED, location);
                }

            } else {
                // A null fix clears the cache, so the next getLocInfo call falls back to the copy
                // saved in SPManager.
                curLocationInfo  = null;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil.i("当前GPS状态："+status);
            // Out of service and temporarily unavailable set GPS_STATE to 0, available sets it to
            // 1; any other status leaves it unchanged.
            switch (status) {
                case LocationProvider.OUT_OF_SERVICE: // GPS服务区外的回调
                    Constants.GPS_STATE = 0;
                    LogUtil.e("当前GPS状态为服务区外 Constant.GPS_STATE:"+ Constants.GPS_STATE);
                    break;
                case LocationProvider.TEMPORARILY_UNAVAILABLE: // 暂停服务的回调
                    Constants.GPS_STATE = 0;
                    LogUtil.e("当前GPS状态为暂停服务 Constant.GPS_STATE:"+ Constants.GPS_STATE);
                    break;
                case LocationProvider.AVAILABLE: // GPS可见时的回调
                    Constants.GPS_STATE = 1;
                    LogUtil.e("当前GPS状态可见 Constant.GPS_STATE:"+ Constants.GPS_STATE);
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogUtil.i("onProviderEnabled:" + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Only disabling changes GPS_STATE; enabling leaves it at 0 until a fix or status
            // callback sets it to 1.
            Constants.GPS_STATE=0;
            LogUtil.i("当前GPS状态为禁用 Constant.GPS_STATE:"+Constants.GPS_STATE);
        }
    };

    /**
     * 获取系统的gps信息
     */
    GpsStatus.NmeaListener nmeaListener = new GpsStatus.NmeaListener() {
        @Override
        public void onNmeaReceived(long timestamp, String nmea) {
            // Characters 1 to 5 are the sentence id after the leading '$', so "$GPRMC,..." gives
            // "GPRMC"; only those sentences reach setLocationInfo.
            String mString = nmea.substring(1, 6);
            if ("GPRMC".equals(mString)) {
                LogUtil.i("收到位置信息"+nmea);
                setLocationInfo(nmea);
            }
        }
    };


    private void setLocationInfo(String pSentence) {
    }
}
