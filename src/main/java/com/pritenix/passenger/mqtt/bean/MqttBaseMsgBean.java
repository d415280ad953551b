/*
 * Defines the envelope for MQTT notification messages: an id, a numeric message type, an untyped
 * JSON payload and a time string. The public constants list the known type codes, and
 * getMsgTypeName turns a subset of them into readable labels for logging or display. toJson
 * serializes the whole object through the shared GsonUtil instance, and Serializable lets the bean
 * be passed where Java serialization is expected.
 */
package com.pritenix.passenger.mqtt.bean;

import com.google.gson.JsonElement;
import com.pritenix.passenger.utils.GsonUtil;

import java.io.Serializable;

/**
 * 消息模板
 */
public class MqttBaseMsgBean implements Serializable {

    /**
     * Codes are not contiguous or ordered by meaning; for example 4 is an immediate order notice
     * and 1 the general grab-order notice.
     */
    public static final int TYPE_NEW_ORDER = 1;//抢单通知
    public static final int TYPE_ORDER_CANCEL = 2;//用户取消订单
    public static final int TYPE_DIVER_GRAB = 5;
    public static final int TYPE_DIVER_GRAB55 = 55;
    public static final int TYPE_ORDER_RESULT = 6;//抢单结果通知
    public static final int TYPE_CALL_CAR_FAIL = 7;//叫车失败
    public static final int TYPE_NEW_NOW_ORDER = 4;//抢单通知（及时）
    public static final int TYPE_ORDER_CANCEL_120 = 120;//通知用户订单已取消
    public static final int TYPE_MSG_DRIVER_LOCATION = 140;//通知用户司机位置
    public static final int TYPE_STATE_PICK_UP_POINT = 142;//司机到达上车点
    public static final int TYPE_DRIVER_DURGE_GUESTS = 143;//司机催促乘客
    public static final int TYPE_STATE_GO_PICK = 141;//司机去接乘客
    public static final int TYPE_STATE_PICKED = 150;//乘客确认上车
    public static final int TYPE_STATE_DELIVERED_UP = 130;//通知用户线上到达目的地。
    public static final int TYPE_STATE_DELIVERED_DOWN = 131;//通知用户线下到达目的地。
    public static final int TYPE_CALL_CAR_SUCCESS = 210;//打车成功
    public static final int TYPE_STOP_SUSPENSION = 230;//中止服务
    public static final int TYPE_CAR_STATUS = 220;//车辆状态
    public static final int TYPE_ORDER_PAY_RESULT = 170;//线上付款通知
    public static final int TYPE_ORDER_TIME_HINT = 180;//倒计时通知(预约订单)
    public static final int TYPE_ORDER_CANCEL_PLATFORM = 191;
    public static final int TYPE_CALL_CAR_DRIVERS = 601;//收到打车通知司机
    public static final int TYPE_DURGE_GUESTS = 603;//催客通知

    /**
     * Connection events use negative codes, and 0 marks a device going offline, so none of them
     * overlap the positive business codes.
     */
    public static final int TYPE_DEVICE_CONNECT = -100;//MQTT连接成功
    public static final int TYPE_DEVICE_LOST = -101;//MQTT连接断开
    public static final int TYPE_DEVICE_DOWN = 0;//设备下线通知
    public static final int TYPE_CITY_ORDER_PAY_RESULT = 173;//同城订单支付结果
    public static final int TYPE_DIVER_TOPIC_MESSAGE = 160;//司机公告通知

    /**
     * Boxed Long, so it is null when the message carries no id.
     */
    private Long id;
    private int msgType;
    /**
     * Kept as a raw JsonElement, so the payload's structure is not fixed by this class and is read
     * by whoever handles the type.
     */
    private JsonElement data;
    /**
     * Stored as a plain string, so no date parsing happens here.
     */
    private String detTime;


    public MqttBaseMsgBean() {
    }

    public MqttBaseMsgBean(Long id, int msgType, JsonElement data, String detTime) {
        this.id = id;
        this.msgType = msgType;
        this.data = data;
        this.detTime = detTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    /**
     * Codes without a case (5, 55, 173, 191 and 230) fall through to an empty string. For example,
     * 140 maps to the driver-location label, while 230 returns "".
     */
    public String getMsgTypeName() {
        String typeName = "";
        switch (msgType) {
            case TYPE_ORDER_CANCEL:
                typeName = "取消订单通知";
                break;
            case TYPE_NEW_ORDER:
                typeName = "抢单通知";
                break;
            case TYPE_DEVICE_DOWN:
                typeName = "设备下线通知";
                break;
            case TYPE_ORDER_RESULT:
                typeName = "抢单结果通知";
                break;
            case TYPE_CALL_CAR_FAIL:
                typeName = "叫车失败";
                break;
            case TYPE_NEW_NOW_ORDER:
                typeName = "抢单通知(及时)";
                break;
            case TYPE_MSG_DRIVER_LOCATION:
                typeName = "通知用户司机位置";
                break;
            case TYPE_STATE_PICK_UP_POINT:
                typeName = "司机到达上车点";
                break;
            case TYPE_DRIVER_DURGE_GUESTS:
                typeName = "司机催促乘客";
                break;
            case TYPE_STATE_GO_PICK:
                typeName = "司机去接乘客";
                break;
            case TYPE_STATE_PICKED:
                typeName = "乘客确认上车";
                break;
            case TYPE_STATE_DELIVERED_UP:
                typeName = "通知用户线上到达目的地";
                break;
            case TYPE_STATE_DELIVERED_DOWN:
                typeName = "通知用户线下到达目的地";
                break;
            case TYPE_CALL_CAR_DRIVERS:
                typeName = "收到打车通知司机";
                break;
            case TYPE_CAR_STATUS:
                typeName = "车辆状态通知";
                break;
            case TYPE_DIVER_TOPIC_MESSAGE:
                typeName = "司机公告通知";
                break;
            case TYPE_DURGE_GUESTS:
                typeName = "催客通知";
                break;
            case TYPE_ORDER_PAY_RESULT:
                typeName = "线上付款通知";
                break;
            case TYPE_ORDER_TIME_HINT:
                typeName = "倒计时提示通知(预约订单)";
                break;
            case TYPE_ORDER_CANCEL_120:
                typeName = "通知用户订单已取消";
                break;
            case TYPE_CALL_CAR_SUCCESS:
                typeName = "打车成功,订单结果";
                break;
            case TYPE_DEVICE_CONNECT:
                typeName = "MQTT连接 成功";
                break;
            case TYPE_DEVICE_LOST:
                typeName = "MQTT连接 断开";
                break;
        }
        return typeName;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public String getDetTime() {
        return detTime;
    }


    public void setDetTime(String detTime) {
        this.detTime = detTime;
    }

    /**
     * Serializes the instance fields, including the raw data element, through the shared GsonUtil
     * instance, so the output follows whatever configuration that instance has.
     */
    public String toJson() {
        return GsonUtil.getInstance().toJson(this);
    }
}
