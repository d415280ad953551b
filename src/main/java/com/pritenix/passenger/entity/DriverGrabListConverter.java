/*
 * Converts a DriverGrabOrderBean list to JSON text and back through the shared Gson instance.
 */
package com.pritenix.passenger.entity;

import com.google.gson.reflect.TypeToken;
import com.pritenix.passenger.utils.GsonUtil;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 字符与List转换
 */
public class DriverGrabListConverter {
    public String objectToString(List<DriverGrabOrderBean> values) {
        return GsonUtil.getInstance().getGson().toJson(values);
    }

    public List<DriverGrabOrderBean> stringToObject(String value) {
        // The anonymous TypeToken subclass keeps the List element type that erasure would lose, so
        // Gson builds DriverGrabOrderBean items.
        Type listType = new TypeToken<List<DriverGrabOrderBean>>(
        ) {
        }.getType();
        return GsonUtil.getInstance().getGson().fromJson(value, listType);
    }
}
