/*
 * Receives app broadcasts and turns location results from LocationService into saved location
 * records and heartbeat triggers. onReceive handles wake-up alarms, dark-mode alarms and location
 * broadcasts. Successful fixes are posted to a shared background handler thread. There they go to
 * a UI listener, saveLocationInfo rebuilds locationInfoBeanCur and saves it through SPManager, and
 * the heartbeat is restarted. Failed fixes update global state flags and queue at most one pending
 * delayed error for the event bus. The handler thread, handler, last fix and current record are
 * static and shared by every instance; the constructor runs initHandlerThread so mHandler exists
 * before onReceive uses it.
 */
package com.pritenix.passenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.interfaces.OnLocationListener;
import com.pritenix.passenger.location.ParseLocationErrorUtil;
import com.pritenix.passenger.mqtt.APIMqtt;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.service.LocationService;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.BuildStartUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DeviceUtil;
import com.pritenix.passenger.utils.DistanceUtil;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.MainTimerUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.SinglePixelManager;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: MyReceiver
 * @Description: 广播处理
 */
public class MyReceiver extends BroadcastReceiver {
    public static String address = "";

    /**
     * Rebuilt on each accepted fix; when a fix type is rejected only its gps time is refreshed, so
     * it stays null until the first accepted fix.
     */
    public static LocationInfoBean locationInfoBeanCur;//定位相关信息上报
    /**
     * Position and course of the previous accepted fix; mileage, the course check and drift
     * detection compare against it before it is replaced.
     */
    public static LocationInfoBean locationLatLngBeanOld;//用于计算里程

    public static final String ACTION_LOCATION_CHANGED_INFO = "com.pritenix.passenger.id_1300000000001_action_location_changed_info";
    public static final String ACTION_MQTT_MSG_INFO = "com.pritenix.passenger.id_1300000000001_action_mqtt_msg_info";

    /**
     * Sliding window of at most LIST_SIZE accepted fixes, oldest at index 0. It belongs to each
     * instance, while locationLatLngBeanOld is shared.
     */
    private List<LocationInfoBean> locationInfoList = new ArrayList<>();
    /**
     * Invoked on the background handler thread, not the main thread, once for each successful fix.
     */
    public AMapLocationListener aMapLocationListener = null;
    public OnLocationListener<LocationInfoBean> onLocationListener = null;



    /**
     * Each new instance replaces the shared mHandler with one whose callback reads this instance's
     * listeners, so messages sent from any instance reach the listeners of the last constructed
     * one.
     */
    public MyReceiver() {
        LogUtil.i("MyReceiver init...");
        initHandlerThread();
    }

    /**
     * 从界面获取的高德定位监听对象
     * @param aMapLocationListener
     */
    public void setaMapLocationListener(AMapLocationListener aMapLocationListener) {
        this.aMapLocationListener = aMapLocationListener;
    }

    public void setOnLocationListener(OnLocationListener<LocationInfoBean> onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    /**
     * Created on first use and then reused by all instances, so location work runs one message at
     * a time on a single thread.
     */
    private static HandlerThread handlerThread;//handle thread for Broadcast
    private static WeakHandler mHandler;
    private static final int MSG_LOCATION_CHANGED = 10;
    private static final int MSG_LOCATION_ERROR = 11;

    private static final int MSG_SEND_LOCATION_HEARBEAT = 12;

    private static final int LIST_SIZE = 30;

    public void initHandlerThread() {
        if (handlerThread == null) {
            handlerThread = new HandlerThread("Location_HandlerThread");
            handlerThread.start();
        }
        // The callback returns false after handling, so the handler's own handleMessage may still
        // run.
        mHandler = new WeakHandler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                    case MSG_LOCATION_CHANGED:
                        AMapLocation location = (AMapLocation) msg.obj;
                        if (location != null) {
                            // Counts fixes that reached the handler thread with a success code.
                            loactionCount++;
                            if (aMapLocationListener != null) {
                                aMapLocationListener.onLocationChanged(location);
                            }
                            // The raw fix goes to the listener before saveLocationInfo, so the
                            // listener sees it even when the fix type is later rejected.
                            saveLocationInfo(location);
                            //每次定位都更新心跳数据，替换上次心跳
                            MainTimerUtil.getInstance().startSendHeartbeat(true);
                        }
                        break;
                    case MSG_LOCATION_ERROR:
                        // Carries text in the form "code:message" built in onReceive, posted on
                        // the event bus under "code_location_changed_info".
                        String errMsg = (String) msg.obj;
                        if (!TextUtils.isEmpty(errMsg)) {
                            EventBusUtils.getInstance().sendEventPost("code_location_changed_info", errMsg);
                        }
                        break;
                    case MSG_SEND_LOCATION_HEARBEAT:
                        APIMqtt.getInstance().sendLocationHeartbeat();//发送心跳
                        break;
                    default:
                        break;
                }
                    return false;
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            LogUtil.w("收到广播信息 action isEmpty ");
            return;
        }
        LogUtil.w("收到广播信息 action: " + action+" IS_LAUNCH:"+Constants.IS_LAUNCH);
        boolean isPhone = Constants.IS_PHONE;

        if ("action_alarm_wakeup".equals(action) ) {
            LogUtil.w("收到唤醒广播 === 1分钟轮训");
            AlarmManagerUtils.getInstance().startPoolAlarm(context, true);

        } else if ("alarm_name_start".equals(action) ||
                "alarm_name_end".equals(action) ) {
            LogUtil.w("深色模式广播 keyName:"+intent.getStringExtra("key")+" keyTime:"+intent.getStringExtra("time"));
            // Both dark-mode alarms lead to the same call, which decides the mode itself; the
            // "key" and "time" extras are only logged.
            AppUtil.initNightMode();
        } else if (ACTION_LOCATION_CHANGED_INFO.equals(action)) {//定位监听广播
            AMapLocation location = intent.getParcelableExtra(LocationService.KEY_BROADCAST_RESULT);
            if (location != null) {
                int errorCode = location.getErrorCode();
                // On success AMAP_STATE is 1 and LOCATION_STATE is 0; on failure they flip to 0
                // and 1; saveLocationInfo can later set LOCATION_STATE to 2 for speed drift.
                if (errorCode == AMapLocation.LOCATION_SUCCESS) {//0
                    Constants.AMAP_STATE = 1;
                    Constants.LOCATION_STATE = 0;
                    // The fix is handed to the handler thread so onReceive returns without doing
                    // the save work.
                    mHandler.sendMessage(MSG_LOCATION_CHANGED, location);
                } else {
                    Constants.AMAP_STATE = 0;
                    Constants.LOCATION_STATE = 1;
                    String errorMsg = ParseLocationErrorUtil.paseAmapErrorCode(errorCode);
                    LogUtil.w("location errorCode：" + location.getErrorCode() + " errorMsg:" + errorMsg);
                    // The hasMessages check plus the one-second delay merge bursts: errors at 0,
                    // 300 and 800 ms yield one event near 1000 ms carrying the first error's text.
                    if (!mHandler.hasMessages(MSG_LOCATION_ERROR)) {//发送位置异常信息
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_LOCATION_ERROR;
                        message.obj = errorCode + ":" + errorMsg;
                        mHandler.sendMessageDelayed(message, 1000L);
                    }
                }
            } else {
                // A broadcast with no location clears only AMAP_STATE; LOCATION_STATE keeps its
                // last value.
                Constants.AMAP_STATE = 0;
            }

        }
    }

    /**
     * Screen off starts the single-pixel activity and unlock finishes it; screen on only logs.
     */
    private void praseScreenReceive(String action){
        if (action.equals(Intent.ACTION_SCREEN_ON)) { //开屏
            LogUtil.e("开屏 广播");
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {// 锁屏
            LogUtil.e("锁屏 广播");
            SinglePixelManager.getInstance(MyApplication.getContext()).startActivity();
        }else if (action.equals("android.intent.action.USER_PRESENT")) { // 　解锁
            LogUtil.e("解锁 广播");
            SinglePixelManager.getInstance(MyApplication.getContext()).finishActivity();
        }
    }

    /**
     * 定位相关数据保存到 locationInfoBeanCur，并保存到SP
     * @param aMapLocation
     */
    private void saveLocationInfo(AMapLocation aMapLocation) {
        // Fix types 1, 2 and 5 build a new record; any other type reuses the previous record with
        // a new time.
        int locationType = aMapLocation.getLocationType();
        double lat = aMapLocation.getLatitude();
        double lng = aMapLocation.getLongitude();
        float tempSpeed = aMapLocation.getSpeed();
        //只接受定位类型 1、2、5，其余视为无效定位
        boolean isGpsLocationType = locationType == 1
                || locationType == 2
                || locationType == 5;
        if (!isGpsLocationType) {
            //无效定位时沿用上次的定位数据，只更新时间
            LogUtil.i("定位类型 基站等无效定位舍弃:"+ BuildStartUtil.getLocationTypeName(locationType)
                    +" lat:"+lat+" lng:"+lng+" speed:"+tempSpeed);
            // The old record is saved again with the new time, but the listener below is called
            // even when no record exists yet, so it may receive null.
            if (locationInfoBeanCur!=null) {
                locationInfoBeanCur.setGpsTime(DateUtil.getSDFTimeYMdHms());
                SPManager.getInstance().addLocationInfoAMap(locationInfoBeanCur);
            }
            if (onLocationListener!=null) {
                onLocationListener.onLocationResult(locationInfoBeanCur);
            }
            return;
        }

        // Holds only position and course, used for the speed window, mileage and drift
        // comparisons.
        LocationInfoBean locationLatLngBeanCur = new LocationInfoBean(lat,lng);
        locationLatLngBeanCur.setCourse(aMapLocation.getBearing());

        //暂存最近30次定位 用于计算速度
        if (locationInfoList.size()>=LIST_SIZE) {
            // Removing before adding keeps the window at 30: the 31st fix drops the oldest one
            // first.
            locationInfoList.remove(0);
        }
        locationInfoList.add(locationLatLngBeanCur);

        // Mileage and the course check run only when the reported speed is above zero.
        if (tempSpeed>0) {
            if (locationLatLngBeanOld!=null) {
                DistanceUtil.setMileage(locationLatLngBeanCur,locationLatLngBeanOld);
            }
            // Sends a heartbeat at once when the course fell by more than 25 degrees: old 90, new
            // 60 gives 30 and sends; old 60, new 90 gives -30 and does not.
            if (locationLatLngBeanOld!=null &&
                    locationLatLngBeanOld.getCourse() - locationLatLngBeanCur.getCourse() > 25d) {
                //方向变化较大时发送心跳
                APIMqtt.getInstance().sendLocationHeartbeat();
            }
        }
        //坐标未变化却有速度时视为速度漂移，按最近的定位点重新计算速度
        if (tempSpeed != 0 && locationLatLngBeanOld!=null && locationLatLngBeanCur.getLat() == locationLatLngBeanOld.getLat() &&
                locationLatLngBeanCur.getLng() == locationLatLngBeanOld.getLng()) {
            // Same exact coordinates with a nonzero speed count as drift, so the speed is replaced
            // by the window estimate, which already includes this fix.
            Constants.LOCATION_STATE = 2;
            float calcSpeed = getSpeedLocationList();
            LogUtil.e("速度漂移矫正 curlat:"+locationLatLngBeanCur.getLat()
                    +" oldLat:"+locationLatLngBeanOld.getLat()
                    +" curlng:"+locationLatLngBeanCur.getLng()
                    +" oldLng:"+locationLatLngBeanOld.getLng()+" tempSpeed(漂):"+tempSpeed + " calc speed:"+calcSpeed);
            tempSpeed = calcSpeed;
        }
        // Updated only after the comparisons above, which need the previous fix.
        locationLatLngBeanOld = locationLatLngBeanCur;//用于计算里程

        //组装当前定位数据
        locationInfoBeanCur = new LocationInfoBean();
        // User id, phone and device id are filled only when a user bean is stored; otherwise they
        // stay at their defaults.
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            locationInfoBeanCur.setUserId(userInfoBean.getId());
            locationInfoBeanCur.setPhone(userInfoBean.getPhone());
            locationInfoBeanCur.setDeviceId(DeviceUtil.getDeviceIdIMEI());
        }

        //以下为定位相关
        locationInfoBeanCur.setLocationType(locationType);
        locationInfoBeanCur.setStart(BuildStartUtil.buildStartParams(lat,lng,locationType));
        locationInfoBeanCur.setId(DateUtil.getTimeStamp());
        locationInfoBeanCur.setLat(lat);
        locationInfoBeanCur.setLng(lng);
        // Stores the possibly drift-corrected speed, passed through DataUtils.bigDecimal2.
        locationInfoBeanCur.setSpeed(DataUtils.bigDecimal2((double) tempSpeed));
        locationInfoBeanCur.setProvince(aMapLocation.getProvince());
        locationInfoBeanCur.setCity(aMapLocation.getCity());
        locationInfoBeanCur.setCityCode(aMapLocation.getCityCode());
        locationInfoBeanCur.setAreaCode(aMapLocation.getAdCode());
        // Drops the province and city text from the full address, e.g. "P C Road 1" with province
        // "P" and city "C" becomes "  Road 1".
        String newAddress = aMapLocation.getAddress().replace(aMapLocation.getProvince(), "").replace(aMapLocation.getCity(), "");
        locationInfoBeanCur.setAddress(newAddress);
        locationInfoBeanCur.setAltitude(aMapLocation.getAltitude());
        locationInfoBeanCur.setCourse(aMapLocation.getBearing());//方向
        locationInfoBeanCur.setGpsTime(DateUtil.getSDFTimeYMdHms());
        // A state of -1 and the type "AMAP" mark the record as coming from this path.
        locationInfoBeanCur.setState(-1);//记录状态
        locationInfoBeanCur.setType("AMAP");//记录来源
        locationInfoBeanCur.setMileage(SPManager.getInstance().getMileage());

        OrderBean orderBean = SPManager.getInstance().getOrderBean();
        if (orderBean!=null) {
            locationInfoBeanCur.setOrderId(orderBean.getId());
        }
        String provider = aMapLocation.getProvider();
        //以下为扩展字段数据
        locationInfoBeanCur.setProvider(provider);
        locationInfoBeanCur.setTrustedLevel(aMapLocation.getTrustedLevel());
        // Satellite count is set only for the "gps" provider; other providers leave it at its
        // default.
        if (provider.equalsIgnoreCase("gps")) {
            LogUtil.e("卫星个数:"+aMapLocation.getSatellites());
            locationInfoBeanCur.setSatellites(aMapLocation.getSatellites());
        }

        String coordType = aMapLocation.getCoordType();
        LogUtil.e("定位提供者:" + provider +
                " 可信度(1-4):" + aMapLocation.getTrustedLevel() +
                " 坐标类型:" + coordType);
        // WGS84 maps to 2 and GCJ02 to 0; any other coordinate type leaves locType unset.
        if (coordType.equals("WGS84"))
            locationInfoBeanCur.setLocType(2);
        else if (coordType.equals("GCJ02"))
            locationInfoBeanCur.setLocType(0);
        //保存定位信息到SP
        SPManager.getInstance().addLocationInfoAMap(locationInfoBeanCur);
        // The listener receives the same object that was just saved.
        if (onLocationListener!=null) {
            onLocationListener.onLocationResult(locationInfoBeanCur);
        }
        LogUtil.i("定位保存:"+locationInfoBeanCur.getLng()
                +" "+locationInfoBeanCur.getLat()
                + " id:"+locationInfoBeanCur.getId()
                + " speed:"+locationInfoBeanCur.getSpeed()
                + " time:" + locationInfoBeanCur.getGpsTime()
                + " locType:"+locationInfoBeanCur.getLocType()
                + " areaCode:"+locationInfoBeanCur.getAreaCode()
                + " locationType:"+ BuildStartUtil.getLocationTypeName(locationInfoBeanCur.getLocationType())
                + " address:"+ locationInfoBeanCur.getAddress()
        );
    }

    /**
     * Estimates speed as the distance between the oldest and newest kept fixes divided by the
     * elapsed seconds. With 30 fixes and a 2000 ms interval, lastIndex is 29 and cSecond 58, so a
     * distance of 116 gives 2.0.
     */
    private float getSpeedLocationList() {
        float speed = 0f;
        if (locationInfoList.size()>0) {
            int lastIndex = locationInfoList.size() - 1;
            double distance = DataUtils.bigDecimal2(DistanceUtil.getDistance(locationInfoList.get(0)
                    ,locationInfoList.get(lastIndex)));//首尾两点距离
            // Seconds between the oldest and newest kept fixes, one fix per LOCATION_INTERVAL_TIME.
            // A single fix returns 0f.
            int cSecond = lastIndex * (int) (LocationService.LOCATION_INTERVAL_TIME / 1000);
            // This guard also returns 0f when the interval is under 1000 ms, because the integer
            // division then gives 0 seconds per fix.
            if (cSecond > 0) {
                speed = DataUtils.bigDecimal2((float) (distance / cSecond));
            }
            LogUtil.i("计算累积起终点距离 distance:"+distance +" time:"+cSecond +" 计算速度 speed:"+speed);
        }
        return speed;
    }


    public static int countLogout = 0;
    /**
     * Number of ticks in 900 seconds at one tick per TIME_RELEASE: a TIME_RELEASE of 60000 ms
     * gives 15.
     */
    public static final int TIME_LOGOUT = (int) (900L/(Constants.TIME_RELEASE/1000L));//15Minute
    public static boolean startLogoutCount = false;
    public static void setStartLogoutCount(boolean startLogoutCount) {
        MyReceiver.startLogoutCount = startLogoutCount;
    }

    public static int loactionCount = 0;
    /**
     * Each call while counting adds one tick. Reaching TIME_LOGOUT resets the counter and
     * disconnects MQTT unless login has succeeded. Any call with counting off resets it, so only
     * consecutive ticks reach the limit.
     */
    private static void logout15Minute() {
        if (startLogoutCount) {
            countLogout++;
            LogUtil.e("15 minute 关闭定位及上报:"+countLogout);
            if (countLogout>=TIME_LOGOUT) {
                countLogout = 0;
                if (!Constants.IS_LOGIN_SUESS) {
                    MqttUtil.getInstance().disconnect();
                    LogUtil.e("15 minute 关闭定位及上报");
                }
            }
        } else {
            countLogout = 0;
        }
    }
}
