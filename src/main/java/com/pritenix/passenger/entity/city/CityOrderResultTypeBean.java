package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.JsonBean;

/**
 * Result of rebooking an intercity order: type 1 pay the difference, 2 refund it, 3 neither; and
 * the order.
 */
public class CityOrderResultTypeBean extends JsonBean {
    private int type;
    private CityOrderResultBean orderInfo;

    public int getType() {
        return type;
    }

    public CityOrderResultBean getOrderInfo() {
        return orderInfo;
    }
}
