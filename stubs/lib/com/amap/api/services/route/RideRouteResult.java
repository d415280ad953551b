// Stands in for AMap's com.amap.api.services.route.RideRouteResult (only drive routes are ever asked for).
package com.amap.api.services.route;

public class RideRouteResult {
}
