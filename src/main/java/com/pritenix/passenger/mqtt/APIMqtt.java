/*
 * Publishes MQTT control and location messages for the logged-in user through MqttUtil, and keeps
 * the cached location and the order's running fare up to date. Each method reads the current user,
 * and where needed the cached LocationInfoBean, from SPManager on every call.
 * sendLocationHeartbeat only updates that cached bean from navigation data and start parameters,
 * and it publishes nothing. reSendLocationData sends a stored location record again on the order
 * topic. The keepalive method keeps a static count of failed publishes and forces an MQTT
 * reconnect once that count reaches LOST_MAX_COUNT.
 */
package com.pritenix.passenger.mqtt;

import android.text.TextUtils;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonObject;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.ConfigPriceBean;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.ui.activity.NaviTaxiOrderActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.BuildStartUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DeviceUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;

public class APIMqtt {

    private static final String TOPIC_LOCATION_DRIVER = "Yh/location/711/";
    /**
     * Order-location topic prefix; reSendLocationData appends the user id and a trailing slash to
     * it.
     */
    private static final String TOPIC_LOCATION_ORDER = "Yh/location/811/";

    public static final String TYPE_DRIVER = "driver";
    public static final String TYPE_ORDER = "order";

    /**
     * Counts consecutive keepalive publishes that returned a null token. It is static, so every
     * caller shares one count, and it goes back to 0 on a successful publish or after a forced
     * reconnect.
     */
    public static int keepAliveLostCount = 0;
    public static final int LOST_MAX_COUNT = 6; //6*10s=60s


    /**
     * The keepalive and online prefixes get the user id appended; the offline topic is used
     * exactly as written.
     */
    private String TOPIC_KEEPALIVE = "Yh/Drive/KeepAlive/";
    private String TOPIC_OFFLINE = "Yh/Drive/Offline";
    private String TOPIC_ONLINE = "Yh/Drive/Online/";

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread can see
     * a partly constructed instance.
     */
    private static volatile APIMqtt instance;

    private APIMqtt() {

    }

    public static APIMqtt getInstance() {
        if (instance == null) {
            synchronized (APIMqtt.class) {
                if (instance == null) {
                    instance = new APIMqtt();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string when no user is logged in. For example, "Yh/Drive/Online/" with user
     * id 42 gives "Yh/Drive/Online/42".
     */
    private String buildTopic(String TopicType) {
        String topic = "";
        UserBean userBean = SPManager.getInstance().getUserInfoBean();
        if (userBean != null) {
            topic = TopicType + userBean.getId();
        }

        return topic;
    }

    public boolean sendLocationHeartbeat() {
        return sendLocationHeartbeat(false);
    }

    /***
     * 用导航位置更新缓存的位置数据
     * @param isStart 首次启动
     * @return 始终为 false
     */
    public synchronized boolean sendLocationHeartbeat(boolean isStart) {
        try {
            UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
            if (userInfoBean == null) {
                LogUtil.i("未登录,发送MQTT位置信息失败");
                return false;
            }

            LocationInfoBean locationInfoBean = SPManager.getInstance().getLocationInfoBean();
            if (locationInfoBean == null) {
                LogUtil.i("位置信息为空,发送MQTT位置信息失败");
                return false;
            }

            // Leaves the cached bean untouched when it was written for a different account, for
            // example just after an account switch, until a fix for the current user is cached.
            if (locationInfoBean.getUserId() != userInfoBean.getId()) {
                LogUtil.e("缓存定位与当前登录账户不匹配,等待正确定位 cacheId:" +
                        locationInfoBean.getUserId() + " vs curId:" + userInfoBean.getId());
                return false;
            }

            String id = DateUtil.getTimeStamp();
            // All later changes are made on the object SPManager returned; no save call is made
            // here.
            locationInfoBean.setState(0);
            // Navigation data replaces cached values only while the navigation activity exists and
            // its static naviLocation has been set; otherwise the cached lat, lng and speed stay
            // as they are.
            boolean isNaviPage = ActManager.getInstance().isExistActivity(NaviTaxiOrderActivity.class)
                    && NaviTaxiOrderActivity.naviLocation != null;
            if (isNaviPage) {
                LogUtil.i("是否在导航页isNaviPage:" + isNaviPage);
                AMapNaviLocation aMapNaviLocation = NaviTaxiOrderActivity.naviLocation;
                if (aMapNaviLocation != null) {
                    NaviLatLng coord = aMapNaviLocation.getCoord();
                    if (coord != null) {
                        locationInfoBean.setLat(coord.getLatitude());
                        locationInfoBean.setLng(coord.getLongitude());
                        LogUtil.i("导航 naviLocation speed:" + aMapNaviLocation.getSpeed() + " type:" + aMapNaviLocation.getLocationType()
                                + " bearing:" + aMapNaviLocation.getBearing()
                                + " lat:" + coord.getLatitude() + " Lng:" + coord.getLongitude());
                    }

                    float speeNavi = aMapNaviLocation.getSpeed(); // 过滤异常的导航速度
                    // A speed of 0, or 150, fails this range check and keeps the previously cached
                    // speed; a value that passes is rounded by bigDecimal2 before it is stored.
                    if(speeNavi>0&&speeNavi<=140)
                        locationInfoBean.setSpeed(DataUtils.bigDecimal2(speeNavi));
                }
            }
            if (isStart) { // 仅仅首次上传
                // The start parameters are built after any navigation override, so they use the
                // navigation coordinates whenever those were applied.
                int startParams = BuildStartUtil.buildStartParams(locationInfoBean.getLat(),
                        locationInfoBean.getLng(), locationInfoBean.getLocationType());
                locationInfoBean.setStart(startParams);
            }
            LogUtil.i("locationInfoBean id:" + locationInfoBean.getId());

        } catch (Exception e) {
            // Any exception is only printed, and the method then falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    /***
     * 实时计费，存储本地算出来的价格
     */
    public static double calePriceSave(OrderBean orderBean, LocationInfoBean locationInfo) {

        ConfigPriceBean config = orderBean.getConfig();
        /**
         * 服务器算出来的价格
         */
        double nowPriceServie = orderBean.getNowPrice();
        // A positive server price changes the mode passed to config.calePrice, and that price is
        // later added to the local amount.
        boolean isUserSerive = false;
        if (nowPriceServie > 0) {
            isUserSerive = true;
        }
        /**
         * 本地算出来的价格
         */
        double nowPrice = 0.0f;
        LogUtil.i("计算价格 configBean == null:" + (config == null)
                + " isStartCalePrice:" + orderBean.isStartCalePrice());
        // Without this flag or a config, nothing on the order changes and the method returns 0.
        if (orderBean.isStartCalePrice() && config != null) {  // 开启计费
            double mDistance = 0.0f;

            double timePriceDis = config.getTimePriceDistance();
            int timeSecond = orderBean.getTimePrice();

            if (locationInfo != null) {
                LogUtil.i("计费速度 :" + timePriceDis + " < speed:" +locationInfo.getSpeed());
                // Each call made below the configured speed adds one location interval to the
                // order's accumulated time and writes it back. For example, a timePrice of 120
                // becomes 120 + Constants.TIME_SEND_LOCATION.
                if (locationInfo.getSpeed() < timePriceDis) {
                    timeSecond = orderBean.getTimePrice() + Constants.TIME_SEND_LOCATION; // 小于配置速度,累计时长

                    orderBean.setTimePrice(timeSecond);
                }
            }
            mDistance = orderBean.getMileage();
            LogUtil.i("里程mileage:" + mDistance + " 计费时长timeSecond:" + timeSecond );
            nowPrice = config.calePrice(isUserSerive, mDistance, timeSecond);
            LogUtil.i("nowPrice:" + nowPrice + " 服务器上价格 nowPriceServie:"+nowPriceServie);
            // For example, a server price of 30.5 plus a local price of 4.25 gives 34.75, which is
            // then rounded to two decimals.
            if (nowPriceServie > 0) { // 叠加服务器价格
                nowPrice = nowPriceServie + nowPrice;
            }
            LogUtil.i("nowPriceFinal1:"+nowPrice);
            nowPrice = DataUtils.bigDecimal2(nowPrice, 2);
            LogUtil.i("实时计算价格上报 nowPriceFinal:"+nowPrice);
            // With a null locationInfo, only the order receives the local price.
            if (locationInfo != null) {
                locationInfo.setNowPrice(nowPrice);
            }
            orderBean.setNowPriceLocal(nowPrice);
        }
        return nowPrice;
    }

    /***
     * 重新发送MQTT上传位置
     */
    public synchronized boolean reSendLocationData(LocationInfoBean locationInfoBean) {
        try {
            UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
            if (userInfoBean == null) {
                LogUtil.i("未登录,发送MQTT位置信息失败");
                return false;
            }
            if (!NetUtils.isNetWorkConnected(MyApplication.getApplication())) {
                LogUtil.i("网络未连接:" + NetUtils.isNetWorkConnected(MyApplication.getApplication()));
                return false;
            }
            if (!MqttUtil.getInstance().isConnected()) {
                LogUtil.i("MQTT未连接 IS_LOGIN_SUESS:" + Constants.IS_LOGIN_SUESS);
                boolean isLogin = Constants.IS_LOGIN_SUESS;
                return false;
            }

            if (locationInfoBean == null) {
                LogUtil.i("位置信息为空,发送MQTT位置信息失败");
                return false;
            }
            if (TextUtils.isEmpty(locationInfoBean.getId())) {
                return false;
            }
            //重传补传位置
            locationInfoBean.setReportType(1);

            LogUtil.d("locationInfoBean 位置补传: " + locationInfoBean.toJson());

            // For example, user id 42 gives "Yh/location/811/42/".
            String topic = TOPIC_LOCATION_ORDER + userInfoBean.getId()+"/";
            IMqttDeliveryToken iMqttDeliveryToken = MqttUtil.getInstance().publish(topic, locationInfoBean.toJson());

            if (iMqttDeliveryToken != null) {
                return true;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //发送keepalive心跳
    public void onSendKeepAliveHeartbeat() {
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("deviceId", DeviceUtil.getDeviceIdIMEI());
            jsonObject.addProperty("driverId", userInfoBean.getId());
            String keepAliveTopic = TOPIC_KEEPALIVE + userInfoBean.getId();
            IMqttDeliveryToken token = MqttUtil.getInstance().publish(keepAliveTopic, jsonObject.toString());
            // A null token counts as one lost heartbeat, and any success clears the count.
            if (token != null) {
                keepAliveLostCount = 0;
            } else {
                keepAliveLostCount++;
                // On the sixth consecutive failure the client is reconnected and the count
                // restarts, so the next forced reconnect needs six more failures.
                if (keepAliveLostCount >= LOST_MAX_COUNT) {
                    LogUtil.e("-------- 失连超过60s 强制MQTT reConnect 重连接 ------- isLogin:"
                            +Constants.IS_LOGIN_SUESS);
                    MqttUtil.getInstance().reConnect();
                    keepAliveLostCount = 0;
                }
            }
            LogUtil.i("topic:" + keepAliveTopic+ " json:"+ jsonObject.toString());
        }
    }

    /**
     * Sends deviceId and driverId to the online topic with the user id appended; the delivery
     * token is ignored, and nothing is sent while logged out.
     */
    public void onSendOnline() {
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("deviceId", DeviceUtil.getDeviceIdIMEI());
            jsonObject.addProperty("driverId", userInfoBean.getId());
            String onLineTopic = TOPIC_ONLINE + userInfoBean.getId();
            IMqttDeliveryToken token = MqttUtil.getInstance().publish(onLineTopic, jsonObject.toString());
        }

    }

    /**
     * The offline payload carries only driverId, and the topic has no id suffix.
     */
    public void onSendOffline() {
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverId", userInfoBean.getId());
            MqttUtil.getInstance().publish(TOPIC_OFFLINE, jsonObject.toString());
        }

    }


    public void onSendInterval() {


    }


}
