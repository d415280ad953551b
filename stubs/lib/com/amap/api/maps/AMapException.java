// Stands in for AMap's com.amap.api.maps.AMapException (checked exception of the map/navi SDK).
package com.amap.api.maps;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
