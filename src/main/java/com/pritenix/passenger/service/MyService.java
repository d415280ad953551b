/*
 * Runs as a long-lived Android service that, when created, sets up the app's background work: a
 * network observer, a main timer, broadcast receivers, night-mode alarms, a location service and a
 * delayed database cleanup. One HandlerThread with a static handler handles queued work one
 * message at a time: MQTT payloads, checks of queued delayed messages, the boot-time usage prompt
 * and cleanup all arrive as messages there, off the main thread. Incoming MQTT messages are parsed
 * from JSON, stored in the local database under a timestamp id, then turned into EventBus posts
 * keyed by message type, most of them only while logged in. The MQTT client is created when the
 * network observer sees a connection while the login flag is set. The handler, the delayed-id list
 * and the dialog flags are static, so static helpers such as showNextDelayMsg and showAppUseDialog
 * can reach the service's thread and state.
 */
package com.pritenix.passenger.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonObject;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.db.DBMqttBaseMsgBeanManager;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.DriverGrabOrderBean;
import com.pritenix.passenger.entity.DriverLocationBean;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.TopicMsgBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.http.netstatus.NetChangeObserver;
import com.pritenix.passenger.http.netstatus.NetStateReceiver;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.location.Utils;
import com.pritenix.passenger.mqtt.APIMqtt;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;
import com.pritenix.passenger.mqtt.bean.OrderMsgBean;
import com.pritenix.passenger.receiver.AlarmManagerUtils;
import com.pritenix.passenger.receiver.MyBootReceiver;
import com.pritenix.passenger.receiver.MyReceiver;
import com.pritenix.passenger.ui.activity.LaunchActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.view.AppDialogListWindow;
import com.pritenix.passenger.ui.view.AppDialogViewWindow;
import com.pritenix.passenger.ui.view.AppOrderDialogWindow;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.MainTimerUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TTSManager;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 前台服务：网络监听、广播注册、夜间模式闹钟、MQTT 消息处理
 */
public class MyService extends Service {
    private static final String TAG = "MyService";
    /**
     * Message codes for the handler thread; each one maps to a branch of the callback built in
     * initHandlerThread.
     */
    private static final int MSG_LOCATION_CHANGED = 10;
    private static final int MSG_MQTT_ARRIVED = 11;
    private static final int MSG_MQTT_DELAYED = 12;
    private static final int MSG_USE_APP_HINT = 13;
    /**
     * Cleanup code, first posted from onCreate with a 5 s delay.
     */
    private static final int MSG_CLEAR_DB_MAX_DATA = 100;
    /**
     * Static so the static showNextDelayMsg can post to the same thread; onCreate replaces both
     * each time the service is created, and onDestroy quits the thread.
     */
    private static HandlerThread handlerThread = null;
    private static WeakHandler mHandler = null;
    //延时显示的消息
    private static CopyOnWriteArrayList<Long> delayedMsgList = new CopyOnWriteArrayList();
    /**
     * Read by the network observer: while this is true and no usage prompt has been shown, each
     * reported connection requests the prompt.
     */
    public static boolean IS_BOOT_COMPLETED = false; //是否是开机广播
    /**
     * Set to true by showAppUseDialog; while it is true, both the network observer and
     * postShowAppUseMsg skip requesting another prompt.
     */
    public static boolean IS_SHOW_USE_APP_DIALOG = false; //是否 弹出引导使用应用弹窗
    /**
     * Held statically so a new prompt can cancel the previous window first, and so the countdown
     * and buttons can close it.
     */
    private static AppDialogViewWindow dialogWindow = null; // 引导使用应用弹窗
    /**
     * Evaluates to "MyService_channel_id_fg" and is used as both the id and the visible name of
     * the channel made in createNotification.
     */
    private static final String NOTIFICATION_CHANNEL_ID_FG = MyService.class.getSimpleName() + "_channel_id_fg";
    /**
     * Receives the location, MQTT, screen, unlock and alarm actions; setPoolNightAlarms later
     * attaches the night alarm names to this same instance.
     */
    private MyReceiver myReceiver = null;
    private MyBootReceiver myBootReceiver = null;
    /**
     * Kept so onDestroy can pass the same instance to removeRegisterObserver.
     */
    protected NetChangeObserver mNetChangeObserver = null;// 网络状态改变监听

    /**
     * Order matters here: the handler thread must exist before the final step posts to mHandler,
     * and initRegisterReceive must run before setPoolNightAlarms, which registers myReceiver for
     * further actions. The service is stored in AppCache before the rest of setup runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("-----MyService onCreate:--------");
        AppCache.getInstance().setService(this);
        initHandlerThread();   //定位 handlerThread
        initNetworkChange();     // 网络监听
        startMainTimer();       //启动主定时器
        initRegisterReceive(); //广播监听
        initBootReceiver();
        initMqttAndLocations();
        setPoolNightAlarms(); // 设置夜间模式闹钟
        // 5 * 1000 gives 5000 ms; the cleanup message is handled on the handler thread, which
        // passes the deletes on to the thread pool.
        mHandler.sendEmptyMessageDelayed(MSG_CLEAR_DB_MAX_DATA, 5 * 1000);   //clear db data
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Enters the foreground only when an intent is delivered and the device runs Android 8.0 (API
     * 26) or later; any exception from startForeground is caught and printed so the command still
     * returns. START_STICKY asks the system to recreate the service after it is killed, and such a
     * restart delivers a null intent, so that path skips startForeground.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogUtil.i("my onStartCommand flags:" + flags + " startId:" + startId);
        if (intent != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    LogUtil.i("startForeground id:" + Constants.NOTI_ID);
                    // Constants.NOTI_ID is the same id createNotification uses, so both paths fill
                    // the same foreground notification slot.
                    startForeground(Constants.NOTI_ID, Utils.buildNotification(getBaseContext()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return START_STICKY;
    }

    /**
     * Registers an anonymous observer with NetStateReceiver; within this class it is the only
     * caller of initMqttClient.
     */
    private void initNetworkChange() {
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                super.onNetConnected(type);
                LogUtil.i("网络连接成功 NetType:" + type.toString() + " IS_LOGIN:" + Constants.IS_LOGIN_SUESS);
                // The client is started only while the login flag is set; a connection reported
                // before login leaves MQTT untouched by this observer until a later connection
                // event.
                if (Constants.IS_LOGIN_SUESS) {
                    initMqttClient();     //初始mqtt      如果已经登录了
                }
                LogUtil.i("网络连接成功 是否是开机:" + IS_BOOT_COMPLETED + " 手动点击打开 IS_LAUNCH:" + Constants.IS_LAUNCH + " 是否显示引导使用对话框:" + IS_SHOW_USE_APP_DIALOG);
                // Example: after boot, with IS_BOOT_COMPLETED true and no prompt shown yet, each
                // reported connection asks postShowAppUseMsg for a prompt 2000 ms later; once
                // showAppUseDialog has run, IS_SHOW_USE_APP_DIALOG stops further requests.
                if (IS_BOOT_COMPLETED && !IS_SHOW_USE_APP_DIALOG) {   //如果是开机广播 网络变化了 激活应用
                    postShowAppUseMsg(2 * 1000);
                }
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                LogUtil.i("网络连接 onNetDisConnect");
            }
        };
        // The observer stays attached to NetStateReceiver until onDestroy removes it.
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * 启动主定时器
     */
    private void startMainTimer() {
        // Starts MainTimerUtil on a pool thread, not on the main thread that runs onCreate.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                MainTimerUtil.getInstance().start();
            }
        });
    }

    /**
     * 注册广播接收
     */
    public void initRegisterReceive() {
        LogUtil.i("initAlarms...");
        // Unregisters any earlier receiver before creating a new one, so a second call does not
        // leave two receivers getting the same broadcasts.
        if (myReceiver != null) {
            unRegisterReceive(myReceiver);
            myReceiver = null;
        }
        myReceiver = new MyReceiver();
        // Two app-specific actions, screen on and off, user unlock and the alarm wake-up action
        // all go to one MyReceiver through a single filter.
        registerReceiveActions(myReceiver, "com.pritenix.passenger.id_1300000000001_action_location_changed_info",
                "com.pritenix.passenger.id_1300000000001_action_mqtt_msg_info",
                Intent.ACTION_SCREEN_ON,
                Intent.ACTION_SCREEN_OFF,
                Intent.ACTION_USER_PRESENT,
                AlarmManagerUtils.ACTION_ALARM_WAKEUP
        );
    }

    /**
     * 注册开机广播
     */
    public void initBootReceiver() {
        LogUtil.i("initBootReceiver...IS_LAUNCH:" + Constants.IS_LAUNCH);
        // Same replace-then-register pattern as initRegisterReceive, so repeated calls keep one
        // boot receiver.
        if (myBootReceiver != null) {
            unRegisterReceive(myBootReceiver);
            myBootReceiver = null;
        }
        myBootReceiver = new MyBootReceiver();
        // Only ACTION_BOOT_COMPLETED is added; as a runtime registration it receives only while
        // the service is alive and registered.
        registerReceiveActions(myBootReceiver, Intent.ACTION_BOOT_COMPLETED);
    }

    /**
     * 注册多个 action
     *
     * @param broadcastReceiver
     * @param actions
     */
    private void registerReceiveActions(BroadcastReceiver broadcastReceiver, String... actions) {
        // Builds one filter holding every given action, so a single registration covers all of
        // them; with no actions the filter matches no intents.
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.length; i++) {
            String action = actions[i];
            filter.addAction(action);
        }
        // ContextCompat applies the not-exported flag on the platform versions that support it, so
        // apps other than this one cannot send to the receiver.
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 设置夜间模式闹钟
     */
    public void setPoolNightAlarms() {
        LogUtil.i("setPoolNightAlarms");
        // Nothing is scheduled when no night-mode settings are saved; the start and end times are
        // handled independently, so either can be set without the other.
        NightModeBean nightModeBean = SPManager.getInstance().getNightModeBean();
        if (nightModeBean != null) {     //有夜间模式
            LogUtil.i("nightModeBean:" + nightModeBean.toJson());
            if (!TextUtils.isEmpty(nightModeBean.getTimeStart())) {
                // Adds the alarm name as an extra action on myReceiver before the alarm is set,
                // which needs myReceiver to exist already; onCreate ensures this by calling
                // initRegisterReceive first.
                registerReceive(myReceiver, "alarm_name_start");
                AlarmManagerUtils.getInstance().setAlarmNightTime("alarm_name_start", nightModeBean.getTimeStart(), nightModeBean);
            }
            if (!TextUtils.isEmpty(nightModeBean.getTimeEnd())) {
                registerReceive(myReceiver, "alarm_name_end");
                // For the end time, startPoolAlarm is called with false before the end alarm
                // itself is scheduled.
                AlarmManagerUtils.getInstance().startPoolAlarm(MyApplication.getApplication(), false);
                AlarmManagerUtils.getInstance().setAlarmNightTime("alarm_name_end", nightModeBean.getTimeEnd(), nightModeBean);
            }
        }
    }

    /**
     * Used by setPoolNightAlarms to attach a single named action to myReceiver.
     */
    private void registerReceive(BroadcastReceiver broadcastReceiver, String action) {
        IntentFilter filter = new IntentFilter(action);
        ContextCompat.registerReceiver(this, broadcastReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Accepts null so onDestroy and the re-init paths can call it whether or not a receiver was
     * ever created.
     */
    private void unRegisterReceive(BroadcastReceiver broadcastReceiver) {
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Creates the single background looper that handles every handler message, so MQTT parsing,
     * delayed-message checks, the usage prompt and the cleanup request are handled one at a time
     * in arrival order. Returning false from the callback leaves the message unclaimed by it.
     */
    private void initHandlerThread() {
        handlerThread = new HandlerThread("Location_HandlerThread");
        handlerThread.start();
        mHandler = new WeakHandler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOCATION_CHANGED:
                        AMapLocation aMapLocation = (AMapLocation) msg.obj;
                        break;
                    case MSG_MQTT_ARRIVED:
                        byte[] data = (byte[]) msg.obj;
                        // The payload is decoded with the platform default charset, which is UTF-8
                        // on Android; an empty decoded string is dropped without parsing.
                        String decodeData = new String(data);
                        if (!TextUtils.isEmpty(decodeData)) {
                            pasreMqttMsg(decodeData);
                        }
                        break;
                    case MSG_MQTT_DELAYED:
                        // Shows a queued message only when neither order window is open and there
                        // is no saved order or the saved order is not being grabbed; otherwise the
                        // list is left as it is for a later MSG_MQTT_DELAYED.
                        OrderBean orderBean = SPManager.getInstance().getOrderBean();
                        LogUtil.i("待显示消息提醒 isShow dialog:" + isShowGrabbedDialog() + " orderBean == null:" + (orderBean == null));
                        if (!isShowGrabbedDialog()) {  //没有显示界面
                            if (orderBean == null || (orderBean != null && !orderBean.isGrabbeding())) {
                                if (delayedMsgList != null && !delayedMsgList.isEmpty()) {
                                    LogUtil.i("待显示消息提醒 size:" + delayedMsgList.size());
                                    // Index 0 is taken, so queued messages come out in list order,
                                    // one per MSG_MQTT_DELAYED.
                                    long id = delayedMsgList.get(0);
                                    MqttBaseMsgBean mqttBaseMsgBean = DBMqttBaseMsgBeanManager.getInstance().queryById(id);
                                    // The stored copy is read back by id and dispatched with
                                    // isDelayedMsgData true; if no row is found, nothing is shown
                                    // and the id stays in the list.
                                    if (mqttBaseMsgBean != null) {
                                        pasreMqttMsg(mqttBaseMsgBean, true);
                                    }
                                }
                            }
                        }
                        break;
                    case MSG_USE_APP_HINT:
                        String keyBootContent = "电召APP使用提醒";
                        String content = "海量订单等着你！立即加入打开应用开始接单吧！";
                        showAppUseDialog(keyBootContent, content);
                        break;
                    case MSG_CLEAR_DB_MAX_DATA:
                        clearDbMaxDatas();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 开机后 提醒使用应用
     */
    public void postShowAppUseMsg(long delayMillis) {
        // Every condition must hold before the prompt is posted: network connected, app not in the
        // foreground, no prompt shown yet, Constants.IS_PHONE false, and no suppression value
        // cached. Example: after the user ticks the seven-day box, saveACahceData caches a value
        // under KEY_BOOT_SHOW_DIALOG, keyBootContent comes back non-empty, and nothing is posted
        // while that entry remains.
        boolean isNetConnected = NetUtils.isNetWorkConnected(MyApplication.getContext());
        LogUtil.i("开机提示应用 isNetConnected:" + isNetConnected + " isAppInForeground:" + AppUtil.isAppInForeground() + " isShowUseAppDialog:" + IS_SHOW_USE_APP_DIALOG);
        String keyBootContent = AppCache.getInstance().getACahce().getAsString(Constants.KEY_BOOT_SHOW_DIALOG);
        LogUtil.i("keyBootContent:" + keyBootContent);
        if (isNetConnected) {  //联网状态
            if (!AppUtil.isAppInForeground()) {   // 不在前台
                if (!IS_SHOW_USE_APP_DIALOG && !Constants.IS_PHONE) {  //无弹窗、不是电话状态
                    if (TextUtils.isEmpty(keyBootContent)) {
                        // The prompt itself is built later on the handler thread when
                        // MSG_USE_APP_HINT is handled.
                        mHandler.sendEmptyMessageDelayed(MSG_USE_APP_HINT, delayMillis);
                    }
                }
            }
        }
    }


    /**
     * 解析mqtt数据
     *
     * @param data
     */
    private void pasreMqttMsg(String data) {
        // Parses the raw JSON with Gson; when parsing yields null the message is dropped without
        // being stored. Messages parsed here are always dispatched as not delayed.
        MqttBaseMsgBean mqttBaseMsgBean = GsonUtil.getInstance().gsonToBean(data, MqttBaseMsgBean.class);
        if (mqttBaseMsgBean != null) {
            pasreMqttMsg(mqttBaseMsgBean, false);
        }
    }

    /**
     * 按消息类型分发 mqtt 消息
     *
     * @param mqttBaseMsgBean
     * @param isDelayedMsgData 是否是 延时数据
     */
    private void pasreMqttMsg(MqttBaseMsgBean mqttBaseMsgBean, boolean isDelayedMsgData) {
        if (mqttBaseMsgBean != null) {
            //插入数据库
            mqttBaseMsgBean.setId(System.currentTimeMillis());
            // Every dispatched message, delayed or not, is given the current time in milliseconds
            // as its id before being stored, replacing any id it had; two messages handled in the
            // same millisecond get the same id.
            DBMqttBaseMsgBeanManager.getInstance().insertOrUpdate(mqttBaseMsgBean);
            // Types without a case here are still stored but post no event. Most cases post only
            // while Constants.IS_LOGIN_SUESS is true; the device-down, urge-passenger, car-status
            // and suspension cases skip that check.
            switch (mqttBaseMsgBean.getMsgType()) {
                case MqttBaseMsgBean.TYPE_DEVICE_DOWN:       //设备下线通知 登录
                    if (mqttBaseMsgBean.getData() != null) {
                        LogUtil.i("设备下线通知:" + mqttBaseMsgBean.getData().toString());
                        ToastUtil.warning("设备下线通知:" + mqttBaseMsgBean.getData().toString());
                        // Device-down clears the stored login info whenever data is present,
                        // without checking the login flag.
                        SPManager.getInstance().clearLoginInfoToLogin();
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_CANCEL:
                case MqttBaseMsgBean.TYPE_ORDER_CANCEL_120:  //取消订单
                    if (mqttBaseMsgBean.getData() != null) {
                        LogUtil.i("取消订单 msgCancelBean:" + mqttBaseMsgBean.getData().toString());
                        // Both cancel types share this branch and post the same event; the server
                        // arrival time from the envelope is copied onto the order message for
                        // timing.
                        OrderMsgBean orderMsgBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderMsgBean.class);
                        if (orderMsgBean != null && Constants.IS_LOGIN_SUESS) {
                            orderMsgBean.setDetTime(mqttBaseMsgBean.getDetTime());  // 订单到达服务器时间 用于计时
                            EventBusUtils.getInstance().sendEventPost("code_order_cancel", orderMsgBean);
                        }
                    }
                    break;
                case MqttBaseMsgBean.TYPE_CALL_CAR_FAIL:   //叫车失败
                    if (mqttBaseMsgBean.getData() != null) {
                        // Call-car failure also copies the envelope's arrival time before posting.
                        OrderMsgBean orderMsgBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderMsgBean.class);
                        if (orderMsgBean != null && Constants.IS_LOGIN_SUESS) {
                            LogUtil.i("叫车失败 orderBean:" + orderMsgBean.toJson());
                            orderMsgBean.setDetTime(mqttBaseMsgBean.getDetTime());
                            EventBusUtils.getInstance().sendEventPost("code_order_call_car_fail", orderMsgBean);
                        }
                    }
                    break;
                case MqttBaseMsgBean.TYPE_DIVER_GRAB:
                case MqttBaseMsgBean.TYPE_DIVER_GRAB55:           //司机抢单
                    // Both grab types share this branch and post one event with the parsed grab
                    // data.
                    DriverGrabOrderBean grabOrderBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), DriverGrabOrderBean.class);
                    if (grabOrderBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("司机抢单 grabOrderBean:" + grabOrderBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_diver_grab", grabOrderBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_MSG_DRIVER_LOCATION:   // 通知用户司机位置
                    DriverLocationBean locationBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), DriverLocationBean.class);
                    if (locationBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("通知用户司机位置 locationBean:" + locationBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_driver_location", locationBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_STATE_GO_PICK:   // 司机去接乘客
                    OrderBean orderBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    if (orderBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("司机去接乘客 orderBean:" + orderBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_state_go_pick", orderBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_STATE_PICK_UP_POINT:   //司机已到达上车点
                    OrderBean orderBean1 = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    if (orderBean1 != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("司机到达上车点 orderBean:" + orderBean1.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_state_pick_up_point", orderBean1);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_DRIVER_DURGE_GUESTS://催促乘客
                    // Only a JSON primitive is read as text; an object or array leaves contentStr
                    // null and nothing is posted.
                    String contentStr = mqttBaseMsgBean.getData() != null && mqttBaseMsgBean.getData().isJsonPrimitive()
                            ? mqttBaseMsgBean.getData().getAsString() : null;
                    if (!TextUtils.isEmpty(contentStr)) {
                        LogUtil.i("催客通知:" + contentStr);
                        EventBusUtils.getInstance().sendEventPost("code_durge_guests", contentStr);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_STATE_PICKED:     //用户确认上车
                    OrderBean orderBean2 = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    if (orderBean2 != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("用户确认上车 orderBean:" + orderBean2.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_state_picked", orderBean2);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_PAY_RESULT:  //支付成功通知
                    OrderBean payOrderBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    if (payOrderBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("支付成功通知 payOrderBean:" + payOrderBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_pay_result", payOrderBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_CITY_ORDER_PAY_RESULT:  //城际订单 支付成功通知
                    CityOrderResultBean orderResultBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), CityOrderResultBean.class);
                    if (orderResultBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.largeLog("城际订单,支付成功通知 orderResultBean:" + orderResultBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_city_order_pay_result", orderResultBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_TIME_HINT:  //预约订单倒计时提示
                    OrderMsgBean orderMsgBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderMsgBean.class);
                    if (orderMsgBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("预约订单 倒计时提示 orderMsgBean:" + orderMsgBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_time_hint", orderMsgBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_CANCEL_PLATFORM: //强制关闭订单
                    OrderBean orderBean3 = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    if (orderBean3 != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("强制关闭订单 datas:" + orderBean3.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_cancel_platform", orderBean3);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_CALL_CAR_SUCCESS:           //叫车成功通知
                    OrderBean callCarBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    if (callCarBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("叫车成功 orderBean:" + callCarBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_call_car_success", callCarBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_CAR_STATUS:    //车辆状态通知
                    OrderBean carOrderBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderBean.class);
                    // Car-status posts regardless of login state.
                    if (carOrderBean != null) {
                        LogUtil.i("车辆状态通知:" + carOrderBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_car_status", carOrderBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_STOP_SUSPENSION:   //停权停派 通知
                    if (mqttBaseMsgBean.getData() != null) {
                        // JsonElement.toString gives JSON text, so a string primitive arrives with
                        // its quotes and an object arrives as serialized JSON.
                        String contentStr230 = mqttBaseMsgBean.getData().toString();
                        LogUtil.i("停权停派通知:" + contentStr230);
                        if (!TextUtils.isEmpty(contentStr230)) {
                            EventBusUtils.getInstance().sendEventPost("msg_is_dispower", contentStr230);
                        }
                    }
                    break;
                case MqttBaseMsgBean.TYPE_DIVER_TOPIC_MESSAGE:   //公告
                    TopicMsgBean topicMsgBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), TopicMsgBean.class);
                    if (topicMsgBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("公告 topicMsgBean:" + topicMsgBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_topic_message", topicMsgBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_STATE_DELIVERED_UP:  //到达目的地 线上
                    OrderMsgBean orderMsgPayBean = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderMsgBean.class);
                    if (orderMsgPayBean != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("到达目的地 线上 orderMsgPayBean:" + orderMsgPayBean.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_state_delivered_up", orderMsgPayBean);
                    }
                    break;
                case MqttBaseMsgBean.TYPE_STATE_DELIVERED_DOWN:  //到达目的地 线下
                    OrderMsgBean orderMsgPayBeanDown = GsonUtil.getInstance().gsonToBean(mqttBaseMsgBean.getData(), OrderMsgBean.class);
                    if (orderMsgPayBeanDown != null && Constants.IS_LOGIN_SUESS) {
                        LogUtil.i("到达目的地 线下 orderMsgPayBeanDown:" + orderMsgPayBeanDown.toJson());
                        EventBusUtils.getInstance().sendEventPost("code_order_state_delivered_down", orderMsgPayBeanDown);
                    }
                    break;
            }
            //从延时消息列表中移除
            long id = mqttBaseMsgBean.getId();
            // id is a long, so remove boxes it to Long and removes by value instead of by index;
            // nothing is removed unless the list holds the message's current id.
            if (delayedMsgList.contains(id)) {
                boolean isRemove = delayedMsgList.remove(id);
                LogUtil.i("delayedMsgList remove id:" + id + " remove:" + isRemove);
            }
        }
    }

    /**
     * 1s后 尝试显示弹出框
     */
    public static void showNextDelayMsg() {
        // Does nothing until initHandlerThread has run; otherwise schedules one delayed-message
        // check 1000 ms later on the handler thread.
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(MSG_MQTT_DELAYED, 1 * 1000);
        }
    }

    /**
     * 是否显示抢单弹窗
     */
    public static boolean isShowGrabbedDialog() {
        // True when either the order window or the list window reports itself as shown;
        // MSG_MQTT_DELAYED holds queued messages back while this is true.
        if (AppOrderDialogWindow.isShow()) {   //订单弹窗已显示
            return true;
        }
        if (AppDialogListWindow.isShow()) {  //列表弹窗已显示
            return true;
        }
        return false;
    }


    /**
     * 初始化mqtt客户端
     */
    public void initMqttClient() {
        // Returns early when MqttUtil already holds an initialized client, so repeated connection
        // events do not build a second client or callback.
        if (MqttUtil.getInstance().isInitialize()) {  //有实例 等待重连
            LogUtil.i("Mqtt init wait reconnect...");
            return;
        }
        LogUtil.i("initMqttClient...");
        MqttUtil.getInstance().initMqtt(new MqttCallbackExtended() {
            @Override
            public void connectComplete(boolean reconnect, String serverURI) {
                LogUtil.e("MQTT连接 reconnect:" + reconnect + " serverURI:" + serverURI);
                // On an automatic reconnect the subscriptions are renewed, a state heartbeat is
                // sent and listeners are told the link is up; on the first connect the online
                // message is sent before subscribing.
                if (reconnect) {
                    MqttUtil.getInstance().subscribe();
                    MainTimerUtil.getInstance().sendlocationStateHeartBeat();  // topic 状态心跳
                    EventBusUtils.getInstance().sendEventPost("code_mqtt_state", true);   //发送连接状态
                } else {
                    //第一次连接
                    LogUtil.i("第一次连接 发送上线 onSendOnline ");
                    APIMqtt.getInstance().onSendOnline();
                    MqttUtil.getInstance().subscribe(); //第一次连接
                }
                //-100、连接 成功
                MqttBaseMsgBean mqttBaseMsgBean = new MqttBaseMsgBean();
                // Both connect paths then store a TYPE_DEVICE_CONNECT record, carrying the
                // reconnect flag and server URI, in the same table as received messages.
                mqttBaseMsgBean.setId(System.currentTimeMillis());
                mqttBaseMsgBean.setMsgType(MqttBaseMsgBean.TYPE_DEVICE_CONNECT);
                mqttBaseMsgBean.setDetTime(DateUtil.getSDFTimeYMdHms());
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("msg", "MQTT连接 成功");
                jsonObject.addProperty("reconnect", reconnect);
                jsonObject.addProperty("serverURI", serverURI);
                mqttBaseMsgBean.setData(jsonObject);
                boolean isInsertOk = DBMqttBaseMsgBeanManager.getInstance().insertOrUpdate(mqttBaseMsgBean);
                LogUtil.i("isInsertOk:" + isInsertOk + " msgBean:" + mqttBaseMsgBean.toJson());
            }

            @Override
            public void connectionLost(Throwable cause) {
                LogUtil.e("MQTT连接 断开 isNetWorkConnected:" + NetUtils.isNetWorkConnected(MyApplication.getContext()));
                // A disconnect record is stored only when a cause is given; the false state event
                // below is posted either way.
                if (cause != null) {
                    LogUtil.e("MQTT连接 断开 Throwable" + cause.toString());
                    //-101、连接 断开
                    MqttBaseMsgBean mqttBaseMsgBean = new MqttBaseMsgBean();
                    mqttBaseMsgBean.setId(System.currentTimeMillis());
                    mqttBaseMsgBean.setMsgType(MqttBaseMsgBean.TYPE_DEVICE_LOST);
                    mqttBaseMsgBean.setDetTime(DateUtil.getSDFTimeYMdHms());
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("msg", "MQTT连接 断开");
                    jsonObject.addProperty("isNetWorkConnected", NetUtils.isNetWorkConnected(MyApplication.getContext()));
                    jsonObject.addProperty("cause", cause.toString());
                    mqttBaseMsgBean.setData(jsonObject);
                    boolean isInsertOk = DBMqttBaseMsgBeanManager.getInstance().insertOrUpdate(mqttBaseMsgBean);
                    LogUtil.i("insertOk:" + isInsertOk + " msgBean:" + mqttBaseMsgBean.toJson());
                }
                //发送 后台 mqtt状态 断开
                EventBusUtils.getInstance().sendEventPost("code_mqtt_state", false);
            }

            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                try {
                    LogUtil.largeLog("收到消息:" + message.toString());
                    if (message.getPayload() != null) {
                        // Hands the raw payload to the handler thread so parsing, database writes
                        // and event posts run there instead of on the MQTT client's callback
                        // thread; exceptions are caught so they do not leave messageArrived.
                        mHandler.sendMessage(MSG_MQTT_ARRIVED, message.getPayload());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                if (token != null) {
                    try {
                        int messageId = token.getMessageId();
                        String data = token.getMessage().toString();
                        if (!TextUtils.isEmpty(data)) {
                            // Classifies acknowledgements by payload text: text containing both
                            // "lat" and "lng" is logged as a location report, anything else as a
                            // heartbeat; failures while reading the token are caught and printed.
                            if (data.contains("lat") && data.contains("lng")) {
                                LogUtil.i("定位上报应答 msgId:" + messageId);
                            } else {
                                LogUtil.i("连接心跳应答 msgId:" + messageId);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void initMqttAndLocations() {
        // Starts LocationService only; the MQTT client itself is created from the network
        // observer.
        startService(new Intent(this, LocationService.class));
    }

    /**
     * Builds a high-importance channel on Android 8.0 and later, then a notification whose tap
     * opens LaunchActivity when no user info is saved and MainActivity otherwise, and moves the
     * service to the foreground with it.
     */
    private void createNotification() {
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android O之上需要渠道
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID_FG, NOTIFICATION_CHANNEL_ID_FG, NotificationManager.IMPORTANCE_HIGH);
            //设置提醒的灯光
            notificationChannel.enableLights(true);
            //是否显示角标
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, notificationChannel.getId());
        } else {
            // Below Android 8.0 the builder is created without a channel.
            builder = new NotificationCompat.Builder(this);
        }

        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        LogUtil.e("driverInfoBean == null:" + (userInfoBean == null));
        // Example: with no saved UserBean, targetCls is LaunchActivity; once a user is saved,
        // MainActivity.
        Class<?> targetCls = userInfoBean == null ? LaunchActivity.class : MainActivity.class;
        LogUtil.e("targetCls:" + targetCls.getSimpleName());
        Intent intent = new Intent(this, targetCls);   //普通启动没有登录 先进入登录页面
        PendingIntent contentIntent = PendingIntent.getActivity(this, 101, intent, 1);
        builder.setContentIntent(contentIntent);
        builder.setContentTitle(getString(R.string.APP_NAME_ALIAS))
                .setContentText(getString(R.string.APP_NOTICE_CONTENT))
                .setWhen(System.currentTimeMillis())
                .setContentTitle(AppUtil.getAppName())
                .setSmallIcon(getApplicationContext().getApplicationInfo().icon)
                .build();
        Notification notification = builder.build();
        // Uses the same id as onStartCommand's startForeground, so both paths fill the same
        // notification slot.
        startForeground(Constants.NOTI_ID, notification);
    }

    /**
     * 开机激活 应用提醒
     *
     * @param title
     * @param content
     */
    public static void showAppUseDialog(String title, String content) {
        // Cancels any window still open so that only one prompt exists at a time.
        if (dialogWindow != null) {
            dialogWindow.cancelDialog();
            dialogWindow = null;
        }
        // Uses the application context, since this static method has no service instance to hand.
        dialogWindow = new AppDialogViewWindow(MyApplication.getContext());
        View viewContainer = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.dialog_text_check_layout, null, false);
        TextView tv_title = viewContainer.findViewById(R.id.tv_title);
        tv_title.setText(title);
        final TextView tv_content = viewContainer.findViewById(R.id.tv_content);
        tv_content.setText(content);
        tv_content.setGravity(Gravity.CENTER);
        TextView tv_sure = viewContainer.findViewById(R.id.tv_sure);
        final TextView tv_cancel = viewContainer.findViewById(R.id.tv_cancel);
        ImageView iv_cancel = viewContainer.findViewById(R.id.iv_cancel);
        tv_sure.setText("立即前往");
        // The countdown starts at Constants.INTERACTION_POWER_COUNT seconds and appears in the
        // ignore label; for a count of 5 the label reads 忽略(5s) and ticks down to 忽略(0s) before
        // the window closes.
        int countSecond = Constants.INTERACTION_POWER_COUNT;
        iv_cancel.setVisibility(View.GONE);
        tv_cancel.setText("忽略(" + countSecond + "s)");
        final CheckBox cb_day = viewContainer.findViewById(R.id.cb_day);
        final CheckBox cb_never = viewContainer.findViewById(R.id.cb_never);
        // The two checkboxes work as a pair: ticking one unticks the other, so saveACahceData sees
        // at most one ticked, though both may be clear.
        cb_day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    cb_never.setChecked(false);
                }
            }
        });
        cb_never.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    cb_day.setChecked(false);
                }
            }
        });
        // Each tick refreshes the ignore label; at zero the window closes and the checkbox choice
        // is saved, as if ignore had been pressed.
        dialogWindow.show(viewContainer, countSecond, new OnCountDownCallBack() {
            @Override
            public void onCountDownCallBack(int countDownSecond, String content) {
                LogUtil.e("开机 count:" + countDownSecond);
                tv_cancel.setText("忽略(" + countDownSecond + "s)");
                if (countDownSecond == 0) {  //倒计时完成
                    dialogWindow.cancelDialog();
                    dialogWindow = null;
                    LogUtil.e("开机倒计时完成监听");
                    saveACahceData(cb_day, cb_never);
                }
            }
        });
        // Reads the title and content aloud, joined by a comma.
        TTSManager.getInstance().speakTTS(title + "," + content);
        // Set right after showing, so later connection events and postShowAppUseMsg no longer
        // request prompts.
        IS_SHOW_USE_APP_DIALOG = true;
        LogUtil.i("开机提示使用 isShowUseAppDialog：" + IS_SHOW_USE_APP_DIALOG);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm closes the window, saves the checkbox choice, then launches the app.
                dialogWindow.cancelDialog();
                dialogWindow = null;
                LogUtil.i("Sure");
                boolean rb_day_is_check = cb_day.isChecked();
                boolean rb_never_is_check = cb_never.isChecked();
                LogUtil.i("Cancel rb_day:" + rb_day_is_check + " rb_never:" + rb_never_is_check);
                saveACahceData(cb_day, cb_never);
                AppUtil.launchApp();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore closes the window and saves the choice without launching anything.
                dialogWindow.cancelDialog();
                dialogWindow = null;
                boolean rb_day_is_check = cb_day.isChecked();
                boolean rb_never_is_check = cb_never.isChecked();
                LogUtil.i("Cancel rb_day:" + rb_day_is_check + " rb_never:" + rb_never_is_check);
                saveACahceData(cb_day, cb_never);
            }
        });
    }

    /**
     * The seven-day box passes 7 * 24 * 60 * 60 = 604800, seven days counted in seconds, as the
     * entry's lifetime; the never box stores an entry with no lifetime; with neither ticked
     * nothing is cached and the prompt can return on a later boot.
     */
    private static void saveACahceData(CheckBox cb_day, CheckBox cb_never) {
        boolean rb_day_is_check = cb_day.isChecked();
        boolean rb_never_is_check = cb_never.isChecked();
        if (rb_day_is_check) {
            AppCache.getInstance().getACahce().put(Constants.KEY_BOOT_SHOW_DIALOG, "7天内不再弹窗", 7 * 24 * 60 * 60);
        } else if (rb_never_is_check) {
            AppCache.getInstance().getACahce().put(Constants.KEY_BOOT_SHOW_DIALOG, "永不弹窗");
        }
    }


    /**
     * 清除30天前的数据库数据
     */
    private void clearDbMaxDatas() {
        // Runs the deletes on a pool thread; both tables are pruned against one cutoff from
        // DateUtil.getNearDay30, and the returned counts are only logged.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String deleteTime = DateUtil.getNearDay30();
                LogUtil.w("------------ 清除30天前数据库 deleteTime:" + deleteTime + "---------------");
                LogUtil.w("delete MqttBaseMsgBean num:" + DBMqttBaseMsgBeanManager.getInstance().deleteNearDay30(deleteTime));
                LogUtil.w("delete OrderBean num:" + DBOrderBeanManager.getInstance().deleteNearDay30(deleteTime));
            }
        });
    }

    /**
     * Unregisters both receivers, removes the network observer, disconnects MQTT and stops the
     * handler thread's looper; messages still queued on it, including pending delayed checks and
     * prompts, are dropped by quit.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterReceive(myReceiver);
        unRegisterReceive(myBootReceiver);
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
        MqttUtil.getInstance().disconnect();
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }
}
