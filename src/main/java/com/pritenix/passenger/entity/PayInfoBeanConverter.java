/*
 * Converts a PayInfoBean to a JSON string and back through the shared Gson held by GsonUtil, so
 * the text that objectToString produces can be passed to stringToObject.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.GsonUtil;

public class PayInfoBeanConverter {
    public String objectToString(PayInfoBean payInfoBean) {
        return GsonUtil.getInstance().getGson().toJson(payInfoBean);
    }

    public PayInfoBean stringToObject(String payInfoBeanString){
        return GsonUtil.getInstance().gsonToBean(payInfoBeanString,PayInfoBean.class);
    }
}
