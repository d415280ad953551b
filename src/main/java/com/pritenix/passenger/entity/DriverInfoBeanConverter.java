/*
 * Turns a DriverInfoBean into a JSON string and parses it back through the shared GsonUtil
 * instance, so a profile can be kept as one text value.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.GsonUtil;

public class DriverInfoBeanConverter {

    public String objectToString(DriverInfoBean driverInfoBean) {
        return GsonUtil.getInstance().getGson().toJson(driverInfoBean);
    }

    public DriverInfoBean stringToObject(String str) {
        GsonUtil gsonUtil = GsonUtil.getInstance();
        return gsonUtil.gsonToBean(str, DriverInfoBean.class);
    }
}
