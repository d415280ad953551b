// Stands in for AMap's com.amap.api.services.route.WalkRouteResult (only drive routes are ever asked for).
package com.amap.api.services.route;

public class WalkRouteResult {
}
