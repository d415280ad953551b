// Stands in for AMap's com.amap.api.services.core.AMapException (checked exception and result codes of the search SDK).
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
