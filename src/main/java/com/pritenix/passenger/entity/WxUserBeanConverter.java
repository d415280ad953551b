/*
 * Turns a WxUserBean into JSON text with the shared GsonUtil's Gson, and parses such text back
 * into a WxUserBean.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.GsonUtil;

public class WxUserBeanConverter {

    public String objectToString(WxUserBean data) {
        return GsonUtil.getInstance().getGson().toJson(data);
    }

    public WxUserBean stringToObject(String gsonString) {
        return GsonUtil.getInstance().gsonToBean(gsonString,WxUserBean.class);
    }
}
