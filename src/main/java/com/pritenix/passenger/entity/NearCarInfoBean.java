package com.pritenix.passenger.entity;

/**
 * A car near the passenger (api/platform/car/locCarMonitorList). start is the car's state bit
 * field, course its heading in degrees.
 */
public class NearCarInfoBean extends JsonBean {
    private double lat;
    private double lng;
    private double course;
    private int start;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getCourse() {
        return course;
    }

    public int getStart() {
        return start;
    }
}
