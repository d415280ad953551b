package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;

/**
 * 车队信息 of an intercity order; no member is read.
 */
public class FleetInfoBean extends JsonBean implements Serializable {
}
