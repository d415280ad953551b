/*
 * Converts a CarInfoBean to a JSON string and back, both through the Gson settings of the shared
 * GsonUtil instance.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.GsonUtil;

public class CarInfoBeanConverter {

    public String objectToString(CarInfoBean carInfoBean) {
        return GsonUtil.getInstance()
                .getGson()
                .toJson(carInfoBean);
    }

    public CarInfoBean stringToObject(String str) {
        return GsonUtil.getInstance().gsonToBean(str, CarInfoBean.class);
    }
}
