/*
 * Converts between JSON text and Gson JsonElement trees, in both directions, through the shared
 * GsonUtil instance.
 */
package com.pritenix.passenger.entity;

import com.google.gson.JsonElement;
import com.pritenix.passenger.utils.GsonUtil;

public class MqttBaseBeanConverter {

    public String objectToString(JsonElement object) {
        return GsonUtil.getInstance().getGson().toJson(object);
    }

    public JsonElement stringToObject(String body) {
        return GsonUtil.getInstance().gsonToBean(body, JsonElement.class);
    }
}
