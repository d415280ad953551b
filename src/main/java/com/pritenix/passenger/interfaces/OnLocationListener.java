/*
 * Generic callback receiving one location result of whatever type T the caller chooses.
 */
package com.pritenix.passenger.interfaces;

public interface OnLocationListener<T> {
    void onLocationResult(T location);
}
