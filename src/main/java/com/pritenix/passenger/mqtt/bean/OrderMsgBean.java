package com.pritenix.passenger.mqtt.bean;

import com.pritenix.passenger.entity.JsonBean;
import com.pritenix.passenger.entity.OrderBean;

/**
 * data of the order messages (msgType 2, 120, 7, 130, 131, 180): the order and the text sent with
 * it. detTime is copied from the MqttBaseMsgBean envelope on receipt.
 */
public class OrderMsgBean extends JsonBean {
    private OrderBean order;
    private String message;
    private String msg;
    private String detTime;

    public OrderBean getOrder() {
        return order;
    }

    public String getMessage() {
        return message;
    }

    public String getMsg() {
        return msg;
    }

    public void setDetTime(String detTime) {
        this.detTime = detTime;
    }
}
