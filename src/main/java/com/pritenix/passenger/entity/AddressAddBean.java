/*
 * Holds one saved map address as a plain serializable bean with getters and setters. lat and lng
 * hold the point as numbers and seat holds it as text, and nothing here keeps the two in step.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * Saved map address (api/sysMapInfo/list, api/sysMapInfo/addMapInfo). seat is "lng,lat", longitude
 * first, as the order start and end seats are written.
 */
public class AddressAddBean extends JsonBean implements Serializable {
    private String name;
    private String address;
    private String districtTown;
    private String cityCode;
    /**
     * Primitive doubles, so an address built without coordinates reads as 0.0 rather than null.
     */
    private double lat;
    private double lng;
    /**
     * Set independently of lat and lng, so a caller changing the point must update both forms.
     */
    private String seat;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrictTown() {
        return districtTown;
    }

    public void setDistrictTown(String districtTown) {
        this.districtTown = districtTown;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
