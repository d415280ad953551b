// Stands in for AMap's com.amap.api.navi.enums.MapStyle.
package com.amap.api.navi.enums;

public enum MapStyle {
    DAY, NIGHT
}
