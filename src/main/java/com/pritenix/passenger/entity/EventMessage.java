/*
 * Carries one event between parts of the app. code says what happened, and data, msg and a typed
 * object carry whatever the sender attaches. The string constants are the known codes, and a
 * receiver tells events apart by comparing getCode() with them. Each constructor fills only the
 * fields it takes and leaves the rest null. toString prints all four fields for logging.
 */
package com.pritenix.passenger.entity;

public class EventMessage<T> extends JsonBean {

    /**
     * Codes are plain strings, so they must be compared by content with equals. Their text, not
     * the constant name, is what getCode() returns.
     */
    public static final String MSG_IS_DISPOWER = "msg_is_dispower";
    public static final String MSG_APP_UPDATE = "msg_app_update";
    public static final String MSG_APP_UPDATE_PROGRESS = "msg_app_update_progress";
    public static final String CODE_TOPIC_MESSAGE = "code_topic_message";
    public static final String CODE_WX_QRCODE = "code_wx_qrcode";
    //更新司机信息
    public static final String CODE_UPDATE_DRIVER_INFOS = "code_update_driver_infos";
    //状态
    public static final String CODE_WORK_STATE = "code_work_state";
    public static final String CODE_CAR_STATUS = "code_car_status";
    public static final String CODE_ORDER_STATUS_CHANGED = "code_order_status_changed";
    //添加监听订单
    public static final String CODE_ORDER_LISTENING_UPDATE = "code_order_listening_update";
    //监听订单信息
    public static final String CODE_ORDER_RESULT = "code_order_result";
    //监听订单失败
    public static final String CODE_ORDER_RESULT_FAIL = "code_order_result_fail";
    //订单评价
    public static final String CODE_ORDER_APPRAISE_UPDATE = "code_order_appraise_update";
    //取消订单
    public static final String CODE_ORDER_CANCEL = "code_order_cancel";
    public static final String CODE_ORDER_CANCEL_PLATFORM = "code_order_cancel_platform";
    //接单
    public static final String CODE_ORDER_DIVER_GRAB = "code_order_diver_grab";
    public static final String CODE_ORDER_DIVER_GRAB_NOTIFY = "code_order_diver_grab_notify";
    //成功/失败下单成功
    public static final String CODE_ORDER_CALL_CAR_SUCCESS = "code_order_call_car_success";
    public static final String CODE_ORDER_CALL_CAR_FAIL = "code_order_call_car_fail";

    public static final String CODE_ORDER_STATE_GO_PICK = "code_order_state_go_pick";
    public static final String CODE_ORDER_STATE_PICKED = "code_order_state_picked";
    public static final String CODE_ORDER_STATE_DELIVERED_UP = "code_order_state_delivered_up";
    public static final String CODE_ORDER_STATE_DELIVERED_DOWN = "code_order_state_delivered_down";

    public static final String CODE_UPDATE_STATUS_POINT = "code_update_status_point";
    public static final String CODE_ORDER_STATE_PICK_UP_POINT = "code_order_state_pick_up_point";

    public static final String CODE_MQTT_STATE = "code_mqtt_state";
    public static final String CODE_MQTT_CLIENT_STATE = "code_mqtt_client_state";
    public static final String CODE_MQTT_CLIENT_NOIFY = "code_mqtt_client_noify";
    //定位 状态 刷新UI
    public static final String CODE_UPDATE_MAIN_UI = "code_update_main_ui";

    public static final String CODE_ARREAREAGE_HINT = "code_arreareage_hint";
    //输入文字带出地址
    public static final String CODE_TYPE_ADDRESS = "code_type_address";
    //输入带出 城市
    public static final String CODE_TYPE_ADDRESS_CITY = "code_type_address_city";
    public static final String CODE_MAP_DESTINATION = "code_map_destination";

    public static final String CODE_MAP_NAVI_INFO = "code_map_navi_info";

    public static final String CODE_ORDER_PAY_REFRESH = "code_order_pay_refresh";
    public static final String CODE_ORDER_PAY_RESULT = "code_order_pay_result";
    //服务费支付结果
    public static final String CODE_SERVICE_PAY_RESULT = "code_service_pay_result";
    //欠费支付结果
    public static final String CODE_ARREARAGE_PAY_RESULT = "code_arrearage_pay_result";
    public static final String CODE_CITY_ORDER_PAY_REFRESH = "code_city_order_pay_refresh";
    public static final String CODE_CITY_ORDER_LIST_PAGE_REFRESH = "code_order_pay_refresh";
    public static final String CODE_CITY_ORDER_PAY_RESULT = "code_city_order_pay_result";
    public static final String CODE_MAIN_SHOW = "code_main_show";

    //乘客位置切换
    public static final String CODE_LOCATION_CHANGED_INFO = "code_location_changed_info";

    //实时位置
    public static final String CODE_DRIVER_LOCATION = "code_driver_location";

    //新订单，通知
    public static final String CODE_NEW_ORDER_NOW = "code_new_order_now";
    public static final String CODE_DURGE_GUESTS = "code_durge_guests";
    public static final String CODE_ORDER_TIME_HINT = "code_order_time_hint";
    //切换日夜间模式
    public static final String CODE_NIGHT_MODE = "code_night_mode";
    public static final String CODE_BOOKING_NUM = "code_booking_num";
    /**
     * Unlike the neighbouring codes, this value has no code_ prefix.
     */
    public static final String CODE_COUNT_DOWN_ONFINISH = "count_down_onfinish";
    public static final String CODE_COUPON_REFRESH_PAGE = "code_coupon_refresh_page";



    /**
     * Only code identifies the event. data, msg and object are optional and may be null, depending
     * on the constructor or setters used.
     */
    private String code;
    private String data;
    private String msg;
    /**
     * T is erased at runtime, so a receiver holding an EventMessage of unknown type must know from
     * the code which type to cast getObject() to. A wrong guess fails only when the value is used.
     */
    private T object;

    /**
     * All four fields stay null until set.
     */
    public EventMessage() {
    }

    /**
     * Takes a code and a string payload; msg and object stay null.
     */
    public EventMessage(String code, String data) {
        this.code = code;
        this.data = data;
    }

    /**
     * Adds a message text; object stays null.
     */
    public EventMessage(String code, String data, String msg) {
        this.code = code;
        this.data = data;
        this.msg = msg;
    }

    /**
     * Fills all four fields at once.
     */
    public EventMessage(String code, String data, String msg, T object) {
        this.code = code;
        this.data = data;
        this.msg = msg;
        this.object = object;
    }

    /**
     * Takes a code and a typed payload with no string data; data and msg stay null.
     */
    public EventMessage(String code, T object) {
        this.code = code;
        this.object = object;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    @Override
    public String toString() {
        // object is printed through its own toString, and any null field prints as the text null.
        return "EventMessage{" +
                "code='" + code + '\'' +
                ", data='" + data + '\'' +
                ", msg='" + msg + '\'' +
                ", object=" + object +
                '}';
    }
}
