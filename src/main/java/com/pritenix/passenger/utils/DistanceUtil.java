/*
 * Measures the distance in meters between two location fixes and adds each small step to a stored
 * total mileage. While the current order is being priced, the step is also added to that order's
 * mileage. setMileage reads both totals from SPManager and writes them back, and mirrors the order
 * value into the database through DBOrderBeanManager.
 */
package com.pritenix.passenger.utils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.OrderBean;

public class DistanceUtil {
    /**
     * 赤道半径
     */
    private final static double EARTH_RADIUS = 6378137.0;

    /**
     * Only steps above 0 and below 200 m count, so a fix with no movement, or a jump of 200 m or
     * more, adds nothing. For example, a stored total of 1500 and a 35.5 m step give 1535.5 before
     * DataUtils.bigDecimal2 and the float cast.
     */
    public static void setMileage(LocationInfoBean minLocation, LocationInfoBean maxLocation) {
        double distance = getDistance(minLocation, maxLocation);
        if (distance < 200 && distance != 0) {
            //累计总里程
            double myDistance = SPManager.getInstance().getMileage() + distance;
            myDistance = DataUtils.bigDecimal2(myDistance);
            SPManager.getInstance().setMileage((float) myDistance);
            LogUtil.i("累计总里程 myDistance:" + (float) myDistance);
            //订单里程
            OrderBean orderBean = SPManager.getInstance().getOrderBean();
            // The order total is updated in the bean, in preferences and in the order's database
            // row, but only once isStartCalePrice is set.
            if (orderBean != null && orderBean.isStartCalePrice()) {
                double mileage = orderBean.getMileage();
                double mileageNew = mileage + distance;
                mileageNew = DataUtils.bigDecimal2(mileageNew);
                orderBean.setMileage(mileageNew);
                SPManager.getInstance().saveOrderInfoMileage(mileageNew);
                LogUtil.i("订单里程 mileageNew:" + mileageNew);
                DBOrderBeanManager.getInstance().updateMileage(orderBean.getId(), mileageNew);
            }
        }
    }

    /**
     * The beans hold latitude and longitude, which are passed on longitude first to match the
     * overload below.
     */
    public static double getDistance(LocationInfoBean minLocation, LocationInfoBean maxLocation) {
        double minLatitude = minLocation.getLat();//纬度
        double minLongitude = minLocation.getLng();//经度
        double maxLatitude = maxLocation.getLat();
        double maxLongitude = maxLocation.getLng();
        return getDistance(minLongitude, minLatitude, maxLongitude, maxLatitude);
    }

    /**
     * @return 返回米
     */
    public static double getDistance(double longitude1, double latitude1,
                                     double longitude2, double latitude2) {
        double Lat1 = rad(latitude1); // 纬度
        double Lat2 = rad(latitude2);
        double a = Lat1 - Lat2;// 两点纬度之差
        double b = rad(longitude1) - rad(longitude2); // 经度之差
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(Lat1) * Math.cos(Lat2) * Math.pow(Math.sin(b / 2), 2)));//计算两点距离公式
        s = s * EARTH_RADIUS;//弧长乘赤道半径
        s = Math.round(s * 10000) / 10000;//精确距离的数值
        // The returned value comes from AMapUtils.calculateLineDistance on the two points, in
        // meters, with LatLng rebuilt latitude first.
        double distance = AMapUtils.calculateLineDistance(new LatLng(latitude1, longitude1), new LatLng(latitude2, longitude2));
        LogUtil.i("AMap distance:" + distance);
        return distance;
    }

    /**
     * 将角度换算为弧度
     */
    private static double rad(double degree) {
        return degree * Math.PI / 180.0;
    }

}
