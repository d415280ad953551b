/*
 * Turns a UserInfoBean into JSON text with the shared GsonUtil's Gson, and parses such text back
 * into a UserInfoBean.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.GsonUtil;

public class UserInfoBeanConverter {
    public String objectToString(UserInfoBean data) {
        return GsonUtil.getInstance().getGson().toJson(data);
    }

    public UserInfoBean stringToObject(String gsonString) {
        return GsonUtil.getInstance().gsonToBean(gsonString, UserInfoBean.class);
    }
}
