/*
 * Keeps one process-wide MQTT connection for the logged-in user, holding the client, its connect
 * options, the topics and the state flags in static fields behind a lazily created singleton.
 * initMqtt must run first. It reads the stored user, derives the topic and client id from the user
 * id, picks the broker URL for the build type, discards any earlier client, builds options with a
 * will message and then calls doClientConnect. The listener made there marks the connection,
 * subscribes, starts the heartbeat and posts a state event. Until initMqtt has built a client, the
 * other methods do nothing.
 */
package com.pritenix.passenger.mqtt;

import android.content.Context;
import android.text.TextUtils;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DeviceUtil;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.MainTimerUtil;
import com.pritenix.passenger.utils.SPManager;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

public class MqttUtil {
    private Context mContext;
    /**
     * QoS 2 is used for the will, subscribe and both publish paths alike.
     */
    private final int QUALITY_OF_SERVICE = 2;
    private final int HAND_RECONNECT = 1;
    private final int RECONNECT_TIME_CONFIG = 10000;
    /**
     * Replaced by buildUrl() on every initMqtt call, so this initial value only matters before the
     * first init.
     */
    private static String URL = "tcp://broker-test.example:8322";
    private static MqttAndroidClient mqttAndroidClient;
    private static MqttConnectOptions mMqttConnectOptions;
    private static String subscribeTopic = "";
    private static String publishTopic = "";
    /**
     * Cached connection flag, written by the listener callbacks, reConnect, disconnect and
     * refreshed from the client inside isConnected().
     */
    private static boolean isConnected = false;
    /**
     * Becomes true as soon as a connect attempt starts, before it succeeds, and false only in
     * disconnect().
     */
    private static boolean initialize = false;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MqttUtil mqttUtil;

    public static MqttUtil getInstance() {
        if (mqttUtil == null) {
            synchronized (MqttUtil.class) {
                if (mqttUtil == null) {
                    mqttUtil = new MqttUtil();
                }
            }
        }
        return mqttUtil;
    }

    /**
     * Takes the application context, so the singleton holds no Activity.
     */
    private MqttUtil() {
        mContext = MyApplication.getContext();
    }

    /**
     * dev and tes share the test broker through Constants.devHost, pro uses the ssl endpoint, and
     * any other build type yields an empty URL.
     */
    public String buildUrl() {
        String url = "";
        if (Constants.BUILD_TYPE.equals("dev") || Constants.BUILD_TYPE.equals("tes")) {
            url = Constants.devHost("tcp://broker-test.example:8322");
        } else if (Constants.BUILD_TYPE.equals("pro")) {
            url = "ssl://broker-prod.example:8883";
        }
        return url;
    }

    /**
     * Leaves any existing client untouched when no user is stored, because it returns before the
     * teardown step.
     */
    public void initMqtt(MqttCallbackExtended mqttCallback) {
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean == null) {
            LogUtil.e("initMqtt error,用户未登录");
            return;
        }

        String userName = String.valueOf(userInfoBean.getId());
        String password = "YOUR_MQTT_PASSWORD";
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            LogUtil.e("initMqtt error username or password is null");
            return;
        }
        String clientId = String.valueOf(userInfoBean.getId());
        // Subscribe and publish share one per-user topic; for user id 42 both become
        // "Yh/Smail/Notic/42".
        subscribeTopic = "Yh/Smail/Notic/" + clientId;
        publishTopic = "Yh/Smail/Notic/" + clientId;
        URL = buildUrl();
        LogUtil.i("URL_MQTT:" + URL + " deviceId=" + DeviceUtil.getDeviceIdIMEI() + " clientId="
                + clientId + " userName=" + userName + " password=***"
                + " 发布PUBLISH_TOPIC=" + publishTopic + " 订阅RESPONSE_TOPIC=" + subscribeTopic);
        // The old client is disconnected and its resources unregistered before being replaced; a
        // failed disconnect is swallowed so unregistering still happens.
        if (mqttAndroidClient != null) {
            try {
                mqttAndroidClient.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mqttAndroidClient.unregisterResources();
        }
        // The client id joins the device id and user id, so the same user on two devices gets two
        // distinct sessions.
        mqttAndroidClient = new MqttAndroidClient(mContext, URL, DeviceUtil.getDeviceIdIMEI() + "_" + clientId);
        mqttAndroidClient.setCallback(mqttCallback);
        mMqttConnectOptions = new MqttConnectOptions();
        mMqttConnectOptions.setAutomaticReconnect(true);
        // With a clean session the broker keeps no subscriptions between connections, so
        // subscribe() has to be called again after each successful connect.
        mMqttConnectOptions.setCleanSession(true);
        mMqttConnectOptions.setConnectionTimeout(30);
        mMqttConnectOptions.setKeepAliveInterval(Constants.TIME_HEART_BEAT);
        mMqttConnectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        mMqttConnectOptions.setUserName(clientId);
        mMqttConnectOptions.setPassword(password.toCharArray());
        // The will payload carries the user id; the broker publishes it to publishTopic at QoS 2,
        // not retained, if the connection is lost without a normal disconnect.
        String message = "{\"terminal_uid\":\"" + clientId + "\"}";       //下线发送的消息
        String topic = publishTopic;
        Integer qos = QUALITY_OF_SERVICE;
        Boolean retained = false;
        boolean doConnect = true;
        try {
            mMqttConnectOptions.setWill(topic, message.getBytes(), qos, retained);
        } catch (Exception e) {
            LogUtil.i("setWill Exception Occured:" + e.getMessage() + e);
            if (iMqttActionListener != null) {
                iMqttActionListener.onFailure(null, e);
            }
            // If setWill throws, no connection is attempted; the client has already been created
            // and its callback set.
            doConnect = false;
        }
        if (doConnect) {
            LogUtil.d("mMqttConnectOptions.setWill Success");
            doClientConnect();
        }
    }

    /**
     * Acts only when a client exists and is not yet connected. A fresh listener is built for each
     * attempt. connect is asynchronous, so the result arrives later through that listener.
     */
    public void doClientConnect() {
        try {
            if (mqttAndroidClient != null && !mqttAndroidClient.isConnected()) {
                LogUtil.d("是否链接成功：" + mqttAndroidClient.isConnected());
                isConnected = false;
                initialize = true;
                if (iMqttActionListener != null) {
                    iMqttActionListener = null;
                }
                initIMqttActionListener();
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            }
        } catch (Exception e) {
            LogUtil.w("doClientConnection:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reuses the stored options but passes no action listener, so this class neither subscribes
     * nor sets the flag on success; the flag is brought up to date later by isConnected().
     */
    public void reConnect() {
        try {
            LogUtil.d("重连 isConnected：" + isConnected);
            if (mqttAndroidClient != null && !mqttAndroidClient.isConnected() && mMqttConnectOptions != null) {
                LogUtil.d("重连 isConnected：" + mqttAndroidClient.isConnected());
                LogUtil.d("重连 mMqttConnectOptions:" + mMqttConnectOptions.toString());
                isConnected = false;
                initialize = true;
                mqttAndroidClient.connect(mMqttConnectOptions);
            }
        } catch (Exception e) {
            LogUtil.w("reConnect:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private IMqttActionListener iMqttActionListener = null;

    private void initIMqttActionListener() {
        iMqttActionListener = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                try {
                    LogUtil.e("--------------MQTT连接成功-------------" + mMqttConnectOptions.toString());
                    isConnected = true;
                    subscribe();  // 订阅主题
                    MainTimerUtil.getInstance().sendlocationStateHeartBeat();
                    EventBusUtils.getInstance().sendEventPost("code_mqtt_state", true);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                try {
                    LogUtil.e("onFailure 连接失败:" + exception.getMessage());
                    isConnected = false;
                    EventBusUtils.getInstance().sendEventPost("code_mqtt_state", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public boolean isInitialize() {
        return initialize;
    }

    /**
     * When a client exists with a non-empty client id, the cached flag is refreshed from the live
     * client. With no client the cached flag is returned, and any exception yields false.
     */
    public boolean isConnected() {
        try {
            if (mqttAndroidClient != null) {
                if (!TextUtils.isEmpty(mqttAndroidClient.getClientId())) {
                    isConnected = mqttAndroidClient.isConnected();
                }
                return isConnected;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isConnected;
    }

    /**
     * Rebuilds the topic from the currently stored user, then unsubscribes before subscribing so
     * repeated calls leave a single subscription. It does nothing silently when not connected.
     */
    public void subscribe() {
        try {
            UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
            if (userInfoBean == null) {
                LogUtil.e("initMqtt error,用户未登录");
                return;
            }

            String clientId = String.valueOf(userInfoBean.getId());
            if (TextUtils.isEmpty(clientId)) {
                return;
            }
            subscribeTopic = "Yh/Smail/Notic/" + clientId;
            Integer qos = QUALITY_OF_SERVICE;
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                mqttAndroidClient.unsubscribe(subscribeTopic);
                LogUtil.i("订阅主题 subscribeTopic:" + subscribeTopic + " qos:" + qos);
                mqttAndroidClient.subscribe(subscribeTopic, qos);
            }

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends to the user's own publishTopic. isConnected() refreshes the flag first, and the client
     * is checked again before publishing.
     */
    public void publish(String msg) {
        try {
            if (!isConnected()) {
                LogUtil.i("发布消息:MQTT 未连接");
                return;
            }
            String topic = publishTopic;
            Integer qos = QUALITY_OF_SERVICE;
            Boolean retained = false;
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                LogUtil.i(msg);
                mqttAndroidClient.publish(topic, msg.getBytes(), qos, retained);
            }else {
                LogUtil.d("mqttAndroidClient is Null");
            }
        } catch (MqttException e) {
            LogUtil.d("publish MqttException:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the delivery token for tracking completion, or null when not connected or when
     * publish throws MqttException.
     */
    public IMqttDeliveryToken publish(String topic, String msg) {
        try {
            if (!isConnected()) {
                LogUtil.i("发布消息:MQTT 未连接");
                return null;
            }
            Integer qos = QUALITY_OF_SERVICE;
            Boolean retained = false;
            LogUtil.i("topic:" + topic);
            if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {

                return mqttAndroidClient.publish(topic, msg.getBytes(), qos, retained);
            }else {
                LogUtil.d("mqtt AndroidClient is Null");
            }
        } catch (MqttException e) {
            LogUtil.d("publish MqttException:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Both flags are reset even when the client was not connected. The client and options are
     * kept, so doClientConnect can connect again without a new initMqtt.
     */
    public void disconnect() {
        LogUtil.i("disconnect");
        try {
            if (mqttAndroidClient != null && isConnected()) {
                mqttAndroidClient.disconnect();
            }
            isConnected = false;
            initialize = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
