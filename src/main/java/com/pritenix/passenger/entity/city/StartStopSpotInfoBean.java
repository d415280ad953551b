package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;

/**
 * Boarding or alighting spot of an intercity order; no member is read.
 */
public class StartStopSpotInfoBean extends JsonBean implements Serializable {
}
