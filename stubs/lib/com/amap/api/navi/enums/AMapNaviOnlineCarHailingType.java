// Stands in for AMap's com.amap.api.navi.enums.AMapNaviOnlineCarHailingType.
package com.amap.api.navi.enums;

public enum AMapNaviOnlineCarHailingType {
    PICKUP, TRANSPORT
}
