/*
 * Wraps one Paho MqttAndroidClient for a given username, password and client id, and starts
 * connecting as soon as it is constructed. After the first successful connect, it subscribes to
 * "Yh/Driver/{clientid}" and starts a Timer that ticks every 10 s. Each tick posts a message to a
 * dedicated HandlerThread. That thread stamps the cached location with a fresh id, this client's
 * position and the tick count, publishes it to "Yh/location/711/{clientid}/", and posts an event
 * with it. Connection changes are announced as "code_mqtt_client_state" events carrying position.
 * disconnect tears down the client, the timer and the thread while holding the same monitor the
 * timer task uses.
 */
package com.pritenix.passenger.mqtt;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MqttClient {
    /**
     * Static, so it is shared by every instance, and each initMqtt call overwrites it with
     * buildUrl().
     */
    private static String URL = "tcp://mqtt-test.example:8322";
    /**
     * MQTT QoS 2 means exactly-once delivery; it is used for both subscribing and publishing.
     */
    private static final int QUALITY_OF_SERVICE = 2;
    private MqttAndroidClient mqttAndroidClient = null;
    private MqttConnectOptions mMqttConnectOptions = null;
    private TimerTask timerTask = null;
    private Timer timer = null;
    private HandlerThread handlerThread;
    private WeakHandler mHandler;
    /**
     * Period of the heartbeat timer, 10 s.
     */
    private static final  int RECONNECT_TIME_CONFIG = 10000;
    private static final int MSG_SEND_LOCATION_HEARBEAT = 10;

    private static final int HAND_RECONNECT=1;

    /**
     * Cached flag; isConnected() refreshes it from the client whenever it can.
     */
    private boolean isConnected = false; // 已连接上服务器,可以正常使用
    private boolean initialize = false;  // 初始化完成

    /**
     * Index the caller assigns; it is sent in state events and written into every published
     * location.
     */
    private int position;
    private String username;
    private String password;
    private String clientid;

    /**
     * Grows by one on each timer tick for the life of this object; neither stopTimer nor
     * disconnect resets it.
     */
    private int heartBeats = 0;


    /**
     * initMqtt starts an asynchronous connect before the handler thread exists; the timer task
     * creates that thread itself if mHandler is still null.
     */
    public MqttClient(String username, String password, String clientid) {
        super();
        this.username = username;
        this.password = password;
        this.clientid = clientid;
        initMqtt();

        initHandlerThread();
    }


    /**
     * Chooses the broker from Constants.BUILD_TYPE; any build type other than dev, tes or pro
     * gives an empty URL.
     */
    public static String buildUrl() {
        String url = "";
        if (Constants.BUILD_TYPE.equals("dev") || Constants.BUILD_TYPE.equals("tes")) { //测试
            url = Constants.devHost("tcp://mqtt-test.example:8322");
        } else if (Constants.BUILD_TYPE.equals("pro")) {
            url = "ssl://mqtt.example:8883";
        }
        return url;
    }

    public void initMqtt() {
        try {
            URL = buildUrl();

            LogUtil.i("initMqtt: userName:" + username + " clientId:"+this.clientid+ " URL:" + URL);
            mqttAndroidClient = new MqttAndroidClient(MyApplication.getContext(), URL, this.clientid);
            mMqttConnectOptions = new MqttConnectOptions();
            mMqttConnectOptions.setUserName(username);
            // A null password throws here, and the catch below swallows it, so connect is never
            // called and initialize stays false.
            mMqttConnectOptions.setPassword(password.toCharArray());
            // Because sessions are clean, the broker drops subscriptions on reconnect, which is
            // why connectComplete subscribes again when reconnect is true.
            mMqttConnectOptions.setAutomaticReconnect(true);
            mMqttConnectOptions.setCleanSession(true);
            mMqttConnectOptions.setConnectionTimeout(30);
            mMqttConnectOptions.setKeepAliveInterval(Constants.TIME_HEART_BEAT);

            isConnected = false;
            // Set before the connect result is known; it means the setup ran, not that the client
            // is connected.
            initialize = true;
            mqttAndroidClient.connect(mMqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.e("------ MQTT连接成功 clientid:"+ clientid);

                    isConnected = true; // 更新连接状态
                    // 订阅 Yh/Driver/${clientid}
                    subscribe(clientid);

                    // The timer starts only from this initial-connect callback; automatic
                    // reconnects go through connectComplete, which does not start it again.
                    initTimerHeart();
                    EventBusUtils.getInstance().sendEventPost("code_mqtt_client_state", position);

                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.i("clientid:"+ clientid+ " onFailure 连接失败:" + exception.getMessage());
                    isConnected = false; // 连接失败
                    EventBusUtils.getInstance().sendEventPost("code_mqtt_client_state", position);
                }
            });

            mqttAndroidClient.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    LogUtil.e("clientid:"+ clientid+ " reconnect:"+reconnect +" serverURI:"+serverURI);
                    if (reconnect) {
                        subscribe(clientid);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    if(cause != null){
                        LogUtil.e("clientid:"+ clientid + " MQTT连接断开 Throwable"+cause.toString());
                    }
                    // isConnected is not cleared here; callers see the lost connection through
                    // isConnected(), which re-reads the client.
                    EventBusUtils.getInstance().sendEventPost("code_mqtt_client_state", position);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) throws Exception {
                    LogUtil.e("topic:" + topic + " 收到消息:" + message.toString());
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {

                    // Parses the delivered payload back into a LocationInfoBean only to log its id
                    // and heartbeat count; a payload that fails to parse is caught and printed.
                    if (token != null) {
                        try {
                            String payload = token.getMessage().toString();
                            if (!TextUtils.isEmpty(payload)) {
                                LocationInfoBean locationInfoBean = GsonUtil.getInstance().gsonToBean(payload, LocationInfoBean.class);
                                if (locationInfoBean != null) {
                                    LogUtil.d(" MQTT消息应答 id:" + locationInfoBean.getId() + " msgId:" + token.getMessageId()
                                             + " HeartBeats:" + locationInfoBean.getHeartBeats());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the Timer only if it is missing, then schedules a new task that first runs after 2 s
     * and then every RECONNECT_TIME_CONFIG ms.
     */
    public void initTimerHeart() {
        if (timer == null)
            timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Holds the same lock as disconnect, so a tick either runs before teardown or
                // finds timer null and returns.
                synchronized (MqttClient.this) {
                    if (timer == null) {
                        return;
                    }
                    heartBeats++;
                    if(mHandler == null){
                        initHandlerThread();
                    }
                    // Copies the values current at this tick (clientid, count in arg1, position in
                    // arg2) into the message for the handler thread.
                    Message message = mHandler.obtainMessage();
                    message.obj = clientid;
                    message.arg1 = heartBeats;
                    message.arg2 = position;
                    message.what = MSG_SEND_LOCATION_HEARBEAT;
                    mHandler.sendMessage(message);
                }
            }
        };
        timer.schedule(timerTask, 2000, RECONNECT_TIME_CONFIG);
    }

    /**
     * Nulls both fields so that the next initTimerHeart builds a new Timer; a second call finds
     * both null and does nothing.
     */
    public void stopTimer(){
        LogUtil.i("stop");
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        if(timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }


    /**
     * 发送MQTT 上报实时位置信息
     * @return 始终为 false
     */
    private boolean publishHeartBeats(String clientid, int pos, int heartBeats) {
        try {
            LocationInfoBean locationInfoBean = SPManager.getInstance().getLocationInfoBean();
            if (locationInfoBean == null) {
                LogUtil.i("clientid:"+ clientid+" 位置信息为空,发送MQTT位置信息失败");
                return false;
            }

            String id = DateUtil.getTimeStamp();
            locationInfoBean.setState(0);
            locationInfoBean.setId(id);
            locationInfoBean.setPosition(pos);
            locationInfoBean.setHeartBeats(heartBeats);

            LogUtil.i("上报位置信息 isConnected:" + isConnected() + " id:" + locationInfoBean.getId()+" clientid:"+clientid+" position:"+pos+" heartBeats:"+heartBeats);

            publish(clientid, locationInfoBean.toJson());
            // 通知实时位置数据
            EventBusUtils.getInstance().sendEventPost("code_mqtt_client_noify", locationInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Starts a new HandlerThread on every call. Messages with an empty client id are dropped
     * without publishing.
     */
    public void initHandlerThread() {
        handlerThread = new HandlerThread("client_heart_beats_HandlerThread");
        handlerThread.start();
        mHandler = new WeakHandler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_SEND_LOCATION_HEARBEAT:
                        String  c = (String)msg.obj;
                        int h = msg.arg1;
                        int p = msg.arg2;
                        if(!TextUtils.isEmpty(c)){
                            publishHeartBeats(c, p, h);
                        }
                        break;
                }
                return false;
            }
        });
    }


    /**
     * <p> 订阅主题 </p>
     */
    public void subscribe(String clientid) {
        try {
            if(!TextUtils.isEmpty(clientid)) {
                String topic = "Yh/Driver/" + clientid;
                Integer qos = QUALITY_OF_SERVICE;

                if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                    LogUtil.i("subscribeTopic:" + topic + " qos:" + qos);
                    mqttAndroidClient.subscribe(topic, qos);
                }
            }

        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * <p> 发布消息
     *
     * @param message 要发布的消息内容
     */
    public void publish(String clientid, String message) {
        try {
            String topic = "Yh/location/711/" + clientid + '/';
            Integer qos = QUALITY_OF_SERVICE;
            Boolean retained = false;
            if (isConnected() && !TextUtils.isEmpty(clientid) && !TextUtils.isEmpty(message)) {
                LogUtil.i("topic:" + topic + " qos:" + qos + " message:" + message);
                mqttAndroidClient.publish(topic, message.getBytes(), qos, retained);
            } else {
                LogUtil.d("mqttAndroidClient is Null");
            }
        } catch (Exception e) {
            LogUtil.w("publish MqttException:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the client is missing or disconnected, or when publishing throws
     * (including a null message failing at getBytes), so callers can treat null as failure.
     */
    public IMqttDeliveryToken publish(MqttAndroidClient mAndroidClient, String topic, String message) {
        IMqttDeliveryToken iMqttDeliveryToken = null;
        try {
            Integer qos = QUALITY_OF_SERVICE;
            Boolean retained = false;
            LogUtil.i("topic:" + topic);
            if (mAndroidClient != null && mAndroidClient.isConnected()) {
                iMqttDeliveryToken =  mAndroidClient.publish(topic, message.getBytes(), qos, retained);
            } else {
                LogUtil.d("mqtt AndroidClient is Null");
            }
        } catch (Exception e) {
            LogUtil.w("publish MqttException:" + e.getMessage());
            e.printStackTrace();
        }
        return iMqttDeliveryToken;
    }


    public boolean isInitialize() {
        return initialize;
    }

    /**
     * Refreshes the flag from the client when the client exists and has a non-empty id; otherwise
     * it returns the last cached value, and it returns false if reading throws.
     */
    public boolean isConnected() {
        try {
            if (mqttAndroidClient != null) {
                if (!TextUtils.isEmpty(mqttAndroidClient.getClientId())) {
                    isConnected = mqttAndroidClient.isConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return isConnected;
    }

    public void onSendOffline() {
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("driverId", userInfoBean.getId());
            // This goes through publish, so the offline payload lands on this client's location
            // topic.
            publish(clientid, jsonObject.toString());
        }

    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void disconnect() {
        try {
            LogUtil.i("disconnect");
            if (mqttAndroidClient != null) {
                mqttAndroidClient.disconnect();
                mqttAndroidClient.unregisterResources();
            }
            isConnected = false;
            initialize = false;
            // Shares the lock with the timer task, so no tick can post to a handler that is being
            // released here.
            synchronized (this) {
                stopTimer();
                if (handlerThread != null) {
                    handlerThread.quitSafely();
                    handlerThread = null;
                }
                if(mHandler!=null){
                    // Drops heartbeat messages still queued on the handler before the reference is
                    // cleared.
                    mHandler.removeMessages(MSG_SEND_LOCATION_HEARBEAT);
                    mHandler = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
