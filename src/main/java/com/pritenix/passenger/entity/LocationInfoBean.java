/*
 * Represents one location fix together with what it belongs to. It holds identity fields (id,
 * phone, device), owner fields (tenant, fleet, user, car, current order), position, motion and
 * address data, and fare and reporting metadata. An instance is built through one of three
 * constructors, filled by setters, and then turned into JSON, a full debug string or a short
 * multi-line summary. equals and hashCode rest on id alone, so fixes with the same id collapse in
 * hash-based collections. The class implements Serializable directly and does not extend JsonBean,
 * so it defines its own toJson.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.BuildStartUtil;
import com.pritenix.passenger.utils.GsonUtil;

import java.io.Serializable;
import java.util.Objects;

public class LocationInfoBean implements Serializable {
    /**
     * These are the three codes meant for locType, and getLocTypeName maps exactly these to text.
     */
    public static final int LOC_TYPE_GCJ02 = 0;              //国测局加密的坐标->高德、腾讯地图
    public static final int LOC_TYPE_BD09 = 1;               //百度加密的坐标->百度地图
    public static final int LOC_TYPE_WGS84 = 2;              //国际标准的坐标->原生地图

    public static final String TYPE_AMAP = "AMAP";              //高德定位
    public static final String TYPE_BAIDU = "BAIDU";            //百度定位
    public static final String TYPE_GPS = "GPS";              //原生
    public static final int STATE_DF = -1;
    public static final int STATE_NO = 0;
    public static final int STATE_YES = 1;
    /**
     * 其他
     */
    private String id;
    private String type;//类型
    /**
     * Boxed so that it can be absent, unlike the primitive numeric fields; code that compares it
     * must handle null.
     */
    private Integer locType;//坐标类型
    private String phone;
    private String deviceId;
    /**
     * 人员、设备、车
     */
    private long tenantId;
    private long fleetId;
    private long userId;
    private long carId;
    private long orderId;               //当前订单id
    /**
     * GPS定位信息
     */
    private double lat;//  纬度
    private double lng;//  经度
    private double speed;
    private String address;
    private double course;//     速度方向
    private double altitude;//   海拔高度
    private double mileage;
    private String gpsTime;
    /**
     * The explicit 0 equals the default for a double. The value is printed by simpleToString but
     * left out of toString.
     */
    private double nowPrice = 0;//当前价格
    private int state;
    private int start;
    private int reportType;         //上报类型
    private int trustedLevel;       //可信度
    private int locationType;       //定位类型

    private int satellites;
    private String provider;
    private String city;
    private String cityCode;
    private String province;
    private String areaCode;
    private int heartBeats;
    private int position;


    public LocationInfoBean() {
    }

    /**
     * Sets only the coordinates. id stays null, so unless setId is called, every bean built this
     * way equals every other bean with a null id.
     */
    public LocationInfoBean(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * The float speed is widened to the double field. locType, the owner ids and all other fields
     * keep their defaults.
     */
    public LocationInfoBean(String type, double lat, double lng, float speed, String address, String gpsTime) {
        this.type = type;
        this.lat = lat;
        this.lng = lng;
        this.speed = speed;
        this.address = address;
        this.gpsTime = gpsTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getLocType() {
        return locType;
    }

    /**
     * Comparing the Integer locType with int constants unboxes it, so a null locType throws a
     * NullPointerException. Any code other than 0, 1 or 2 yields the empty string; for example,
     * locType 1 returns "BD09".
     */
    public String getLocTypeName() {
        return locType == LOC_TYPE_GCJ02
                ? "GCJ02"
                : locType == LOC_TYPE_BD09
                ? "BD09"
                : locType == LOC_TYPE_WGS84
                ? "WGS84"
                : "";
    }

    public void setLocType(Integer locType) {
        this.locType = locType;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * "经度,纬度" 格式的坐标
     */
    public String getSeat() {
        // Longitude comes first: lat 31.2 and lng 121.5 give "121.5,31.2". Java's default
        // double-to-string form is used, so a whole number prints as, for example, 121.0.
        return this.getLng() + "," + this.getLat();
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getSpeed() {
        return speed;
    }

    public String getAddress() {
        return address;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCourse() {
        return course;
    }

    public void setCourse(double course) {
        this.course = course;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public void setTrustedLevel(int trustedLevel) {
        this.trustedLevel = trustedLevel;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public int getSatellites() {
        return satellites;
    }

    public void setSatellites(int satellites) {
        this.satellites = satellites;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getHeartBeats() {
        return heartBeats;
    }

    public void setHeartBeats(int heartBeats) {
        this.heartBeats = heartBeats;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Serializes through the shared GsonUtil instance, the same helper JsonBean uses, because this
     * class cannot inherit that method.
     */
    public String toJson() {
        return GsonUtil.getInstance().toJson(this);
    }

    /**
     * Matches any LocationInfoBean, subclasses included, whose id equals this one, ignoring
     * coordinates and time. Two beans with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationInfoBean)) return false;
        LocationInfoBean bean = (LocationInfoBean) o;

        return Objects.equals(this.getId(), bean.getId());
    }

    /**
     * Hashes id only, which keeps it consistent with equals; all beans with a null id share one
     * hash value.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.getId());
    }

    /**
     * Builds a four-line summary: time and satellites; longitude then latitude; price and report
     * type; location type name, trust level and speed; and the address on the last line.
     * Full-width spaces separate the values, and null strings print as "null". The location type
     * label comes from BuildStartUtil.getLocationTypeName.
     */
    public String simpleToString() {

        return "时　间:" + gpsTime + "　　卫星数:" + satellites + "\n" +
                "经纬度:" + lng + "　" + lat + "\n" +
                "价格:" + nowPrice + "　 上报类型:" + reportType + "\n" +
                "定位类型:" + BuildStartUtil.getLocationTypeName(locationType) + "　可信度:" + trustedLevel + "　速度:" + speed +
                "\n地址:" + address;
    }

    /**
     * Lists most fields for debugging but omits deviceId, orderId, nowPrice, locationType,
     * heartBeats and position. locType is wrapped in quotes even though it is a number, so a null
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "LocationInfoBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", locType='" + locType + '\'' +
                ", phone='" + phone + '\'' +
                ", tenantId=" + tenantId +
                ", fleetId=" + fleetId +
                ", userId=" + userId +
                ", carId=" + carId +
                ", lat=" + lat +
                ", lng=" + lng +
                ", speed=" + speed +
                ", address='" + address + '\'' +
                ", course=" + course +
                ", altitude=" + altitude +
                ", mileage=" + mileage +
                ", gpsTime='" + gpsTime + '\'' +
                ", state=" + state +
                ", start=" + start +
                ", reportType=" + reportType +
                ", trustedLevel=" + trustedLevel +    //级别
                ", provider=" + provider +          //类型
                ", satellites=" + satellites +        //卫星数
                ", city=" + city +
                ", cityCode=" + cityCode +
                ", province=" + province +
                ", areaCode=" + areaCode +
                '}';
    }
}
