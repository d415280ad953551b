/*
 * Read-only latitude and longitude pair with only getters, so the values come from deserialization
 * and default to 0.0.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

public class LatLngBean extends JsonBean implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
