/*
 * Collects the fields of a line order as a Serializable bean on JsonBean: line, travel date,
 * direction, stops, addresses, passengers, contact phone and price figures. The constructors
 * preset different small subsets, such as line, date, direction and rebooking flag, and every
 * other field comes from its setter. Apart from getUserPhoneNumTail, which masks the contact
 * phone, no method computes or checks anything. Agreement between counts, passenger lists and
 * amounts therefore rests with the callers.
 */
package com.pritenix.passenger.entity.city;

import android.text.TextUtils;

import com.pritenix.passenger.entity.JsonBean;
import com.pritenix.passenger.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * title: 创建订单的实体类
 *
 */
public class CityCreateOrderBean extends JsonBean implements Serializable {
    /**
     * id
     */
    private long id;

    /**
     * 车队id
     */
    private long fleetId;

    /**
     * 线路id
     */
    private long lineId;

    /**
     * 是否改签
     */
    private boolean isRebook;

    /**
     * 乘车日期
     */
    private String date;

    /**
     * 起始站Id
     */
    private long startStopId;

    /**
     * 到达站Id
     */
    private long endStopId;

    /**
     * 乘车方向
     */
    private int direction;

    /**
     * 预约乘车人数
     */
    private int userNum;

    /**
     * 预约乘车人id
     */
    private List<Long> passengerIds;

    /**
     * 上车地点
     */
    private String startAddressName;

    /**
     * 起始地址经纬度
     */
    private String startAddressSeat;

    /**
     * 目的地地址名称
     */
    private String endAddressName;

    /**
     * 目的地地址经纬度
     */
    private String endAddressSeat;

    /**
     * 优惠券id
     */
    private long couponId;

    /**
     * 支付金额
     */
    private double amount;

    /**
     * 优惠金额
     */
    private double amountCoupon;

    /**
     * 实际支付金额
     */
    private double amountPay;


    /**
     * 线路单价
     */
    private double unitPrice;

    /**
     * 联系方式
     */
    private String phone;

    /**
     * 起始城市名称
     */
    private String startCityName;

    /**
     * 结束城市名称
     */
    private String endCityName;

    /**
     *起始站
     */
    private String startSpotName;

    /**
     *结束站
     */
    private String endSpotName;


    /**
     * 线路名称
     */
    private String lineName;


    /**
     * 出发时间
     */
    private String departureTime;


    /**
     * Kept alongside passengerIds and userNum with no link between them; the getter and setter
     * hand over the list itself, not a copy.
     */
    private List<PassengerInfoBean> passengerInfoBeans;

    /**
     * Leaves ids, direction, userNum and amounts at 0, isRebook false, and all strings and lists
     * null.
     */
    public CityCreateOrderBean() {
    }


    /**
     *
     * @param date 乘车日期
     * @param isRebook 是否改签
     */
    public CityCreateOrderBean(String date, boolean isRebook) {
        // Only the date and rebooking flag are set; lineId and direction stay 0 until their
        // setters run.
        this.date = date;
        this.isRebook = isRebook;
    }

    /**
     *
     * @param lineName 线路名称
     * @param lineId 线路id
     * @param date 乘车日期
     * @param direction 方向
     * @param isRebook 是否改签
     */
    public CityCreateOrderBean(String lineName, long lineId,String date, int direction, boolean isRebook) {
        // The only constructor that sets lineName; every other overload leaves it null.
        this.lineName = lineName;
        this.lineId = lineId;
        this.date = date;
        this.direction = direction;
        this.isRebook = isRebook;
    }

    /**
     *
     * @param lineId 线路id
     * @param date 乘车日期
     * @param direction 方向
     * @param isRebook 是否改签
     */
    public CityCreateOrderBean(long lineId, String date, int direction, boolean isRebook) {
        // Sets the same fields as the next overload except id, which stays 0 here.
        this.lineId = lineId;
        this.date = date;
        this.direction = direction;
        this.isRebook = isRebook;
    }

    /**
     *
     * @param id id
     * @param lineId 线路id
     * @param date 乘车日期
     * @param direction 方向
     * @param isRebook 是否改签
     */
    public CityCreateOrderBean(long id, long lineId, String date, int direction, boolean isRebook) {
        // The only constructor that sets the order id; fleetId, stop ids and amounts remain 0.
        this.id = id;
        this.lineId = lineId;
        this.date = date;
        this.direction = direction;
        this.isRebook = isRebook;
    }

    /**
     *
     * @param lineId 线路id
     * @param date  乘车日期
     * @param departureTime 出发时间
     * @param direction 方向
     */
    public CityCreateOrderBean(long lineId, String date, String departureTime, int direction) {
        // The only constructor that sets departureTime; isRebook is left false.
        this.lineId = lineId;
        this.date = date;
        this.departureTime = departureTime;
        this.direction = direction;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }

    /**
     * A primitive long, so an order with no coupon set reads 0 rather than null.
     */
    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public boolean isRebook() {
        return isRebook;
    }

    public void setRebook(boolean rebook) {
        isRebook = rebook;
    }

    public int getUserNum() {
        return userNum;
    }

    /**
     * Stored as given. Nothing here ties userNum to the size of passengerIds or
     * passengerInfoBeans, so keeping them equal is up to the caller.
     */
    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public List<Long> getPassengerIds() {
        return passengerIds;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in this bean and in
     * anything built from it.
     */
    public void setPassengerIds(List<Long> passengerIds) {
        this.passengerIds = passengerIds;
    }

    public String getDate() {
        return date;
    }

    /**
     * The date is a plain String; no format is checked here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public long getStartStopId() {
        return startStopId;
    }

    public void setStartStopId(long startStopId) {
        this.startStopId = startStopId;
    }

    public long getEndStopId() {
        return endStopId;
    }

    public void setEndStopId(long endStopId) {
        this.endStopId = endStopId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getStartAddressSeat() {
        return startAddressSeat;
    }

    /**
     * Coordinates are held as a single String; this class neither parses nor validates them.
     */
    public void setStartAddressSeat(String startAddressSeat) {
        this.startAddressSeat = startAddressSeat;
    }

    public String getStartAddressName() {
        return startAddressName;
    }

    public void setStartAddressName(String startAddressName) {
        this.startAddressName = startAddressName;
    }

    public String getEndAddressSeat() {
        return endAddressSeat;
    }

    public void setEndAddressSeat(String endAddressSeat) {
        this.endAddressSeat = endAddressSeat;
    }

    public String getEndAddressName() {
        return endAddressName;
    }

    public void setEndAddressName(String endAddressName) {
        this.endAddressName = endAddressName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserPhoneNumTail() {
        // Starts empty, so a null, empty or short phone yields an empty string rather than an
        // exception.
        String phoneTail = "";
        // Requires at least 11 characters; longer numbers also pass and are cut from their end.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11) {
            // Takes the last four characters, for example 12345678901 gives 8901.
            phoneTail = phone.substring(phone.length() - 4, phone.length());
            // Keeps only the first of those four and appends three asterisks, so 8901 becomes
            // 8***.
            phoneTail = phoneTail.substring(0,1) + "***";
            // Logs the masked tail through LogUtil, not the full number.
            LogUtil.i("尾号:" + phoneTail);
        }
        return phoneTail;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * amount, amountCoupon and amountPay are stored separately; nothing here derives amountPay
     * from the other two, so the caller sets each one.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmountCoupon() {
        return amountCoupon;
    }

    public void setAmountCoupon(double amountCoupon) {
        this.amountCoupon = amountCoupon;
    }

    public double getAmountPay() {
        return amountPay;
    }

    public void setAmountPay(double amountPay) {
        this.amountPay = amountPay;
    }

    /**
     * The phone read by getUserPhoneNumTail; changing it here changes the masked tail returned
     * afterwards.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStartCityName() {
        return startCityName;
    }

    public void setStartCityName(String startCityName) {
        this.startCityName = startCityName;
    }

    public String getEndCityName() {
        return endCityName;
    }

    public void setEndCityName(String endCityName) {
        this.endCityName = endCityName;
    }

    public String getStartSpotName() {
        return startSpotName;
    }

    public void setStartSpotName(String startSpotName) {
        this.startSpotName = startSpotName;
    }

    public String getEndSpotName() {
        return endSpotName;
    }

    public void setEndSpotName(String endSpotName) {
        this.endSpotName = endSpotName;
    }

    public List<PassengerInfoBean> getPassengerInfoBeans() {
        return passengerInfoBeans;
    }

    public void setPassengerInfoBeans(List<PassengerInfoBean> passengerInfoBeans) {
        this.passengerInfoBeans = passengerInfoBeans;
    }
}
