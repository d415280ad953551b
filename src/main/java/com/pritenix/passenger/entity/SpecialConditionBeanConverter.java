/*
 * Converts a SpecialConditionBean to and from JSON text with the shared Gson held by GsonUtil, so
 * both directions use the same serialization settings.
 */
package com.pritenix.passenger.entity;

import com.google.gson.Gson;
import com.pritenix.passenger.utils.GsonUtil;

public class SpecialConditionBeanConverter {
    public String objectToString(SpecialConditionBean orderNode) {
        Gson gson = GsonUtil.getInstance().getGson();
        return gson.toJson(orderNode);
    }

    public SpecialConditionBean stringToObject(String jsonStr) {
        return GsonUtil.getInstance().gsonToBean(jsonStr, SpecialConditionBean.class);
    }
}
