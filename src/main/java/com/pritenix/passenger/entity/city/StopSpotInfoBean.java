package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;

/**
 * A stop of an intercity line. activateId is the id of the city it lies in; range is the polygon
 * of its service area as AMapUtil.getLatLngList reads it, centerLat/centerLng its centre.
 */
public class StopSpotInfoBean extends JsonBean implements Serializable {
    private String name;
    private long activateId;
    private String centerLat;
    private String centerLng;
    private String range;

    public String getName() {
        return name;
    }

    public long getActivateId() {
        return activateId;
    }

    public String getCenterLat() {
        return centerLat;
    }

    public String getCenterLng() {
        return centerLng;
    }

    public String getRange() {
        return range;
    }
}
