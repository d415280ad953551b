// Stands in for AMap's com.amap.api.navi.enums.AMapNaviParallelRoadStatus (never reported: a straight route has no parallel road).
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
    private int mElevatedRoadStatusFlag;
    private int mParallelRoadStatusFlag;

    public int getmElevatedRoadStatusFlag() {
        return mElevatedRoadStatusFlag;
    }

    public int getmParallelRoadStatusFlag() {
        return mParallelRoadStatusFlag;
    }
}
