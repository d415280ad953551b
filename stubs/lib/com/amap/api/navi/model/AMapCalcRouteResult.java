// Stands in for AMap's com.amap.api.navi.model.AMapCalcRouteResult.
package com.amap.api.navi.model;

import java.util.Arrays;

public class AMapCalcRouteResult {
    private final int errorCode;
    private final String errorDescription;
    private final String errorDetail;
    /**
     * Route ids show only in toString; AMap's class also offers a getter for them.
     */
    private final int[] routeIds;

    public AMapCalcRouteResult(int errorCode, String errorDescription, String errorDetail, int[] routeIds) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorDetail = errorDetail;
        this.routeIds = routeIds;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    @Override
    public String toString() {
        return "AMapCalcRouteResult{errorCode=" + errorCode + ", routeIds=" + Arrays.toString(routeIds) + "}";
    }
}
