/*
 * Carries a driver location update for one order. orderId names the order, and start and position
 * each hold a longitude, a latitude and a nowPrice value. The nested LocationBean turns its
 * coordinates into an AMap LatLng for map use.
 */
package com.pritenix.passenger.entity;

import com.amap.api.maps.model.LatLng;

public class DriverLocationBean extends JsonBean {

    private long orderId;
    private LocationBean start;
    private LocationBean position;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public LocationBean getStart() {
        return start;
    }

    public void setStart(LocationBean start) {
        this.start = start;
    }

    public LocationBean getPosition() {
        return position;
    }

    public void setPosition(LocationBean position) {
        this.position = position;
    }

    public static class LocationBean {
        private double lng;
        private double lat;
        private double nowPrice;

        /**
         * Passes lat first and lng second, because LatLng takes latitude before longitude. A new
         * object is built on every call, so values changed through the setters show up on the next
         * call.
         */
        public LatLng getLatLng() {
            return new LatLng(lat, lng, false);
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getNowPrice() {
            return nowPrice;
        }

        public void setNowPrice(double nowPrice) {
            this.nowPrice = nowPrice;
        }
    }
}
