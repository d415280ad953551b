// Stands in for AMap's com.amap.api.navi.model.AMapServiceAreaInfo (never reported by the stand-in's straight-line navigation).
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
