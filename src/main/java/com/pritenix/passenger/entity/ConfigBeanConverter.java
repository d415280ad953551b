/*
 * Room type converters that store a ConfigPriceBean column as JSON text, using the shared GsonUtil
 * Gson instance, and parse it back when the column is read.
 */
package com.pritenix.passenger.entity;

import androidx.room.TypeConverter;

import com.pritenix.passenger.utils.GsonUtil;

public class ConfigBeanConverter {
    @TypeConverter
    public String objectToString(ConfigPriceBean config) {
        return GsonUtil.getInstance().getGson().toJson(config);
    }

    @TypeConverter
    public ConfigPriceBean stringToObject(String config) {
        return GsonUtil.getInstance().gsonToBean(config,ConfigPriceBean.class);
    }
}
