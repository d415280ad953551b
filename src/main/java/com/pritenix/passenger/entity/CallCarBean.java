/*
 * Carries the data for a ride order: device and order type, an optional driver and appointment
 * time, start and end points each as a Seat string plus a name, pricing options and a
 * special-condition bean. Only isTypePromptly has logic. It treats order types 0 and 5 as
 * immediate, and every other value, including the booking type 1, as not immediate.
 */
package com.pritenix.passenger.entity;

public class CallCarBean extends JsonBean {

    /**
     * deviceType : WECHAT //设备类型
     * orderType : 0   0立即呼叫 1预约叫车
     * deviceId : Integer 设备Id手机设备ID
     * driveUserId : Integer 司机id
     * appointTime : String 预约时间
     */

    private String deviceType;
    /**
     * Boxed types let a field stay null when unset, which is distinct from 0 or false.
     */
    private Integer orderType;
    private Integer deviceId;
    private Integer driveUserId;
    private String appointTime;
    /**
     * Start and end are each described by two independent Strings, a Seat value and a display
     * name, and nothing ties them together here.
     */
    private String startSeat;
    private String startName;
    private String endSeat;
    private String endName;




    private Double goodsAmount; //乘客给司机添加的金额
    private Double estimateDistance; // 估算距离
    private String appId; //官方渠道
    private String areaCode; //城市区域数字代码
    /**
     * isMeter and isAutomatic are Boolean and read through getIsMeter and getIsAutomatic, so they
     * can be null as well as true or false.
     */
    private Boolean isMeter; //是否开启计价器
    // 是否开启自动定价
    private Boolean isAutomatic;

    private SpecialConditionBean specialCondition;



    /**
     * Comparing the Integer with int constants unboxes orderType, so it must be set before this is
     * called; e.g. 5 returns true and 1 returns false.
     */
    public boolean isTypePromptly(){
        return orderType==ORDER_TYPE_PROMPTLY||orderType==ORDER_TYPE_FIXED;
    }

    /**
     * Both 0 and 5 count as immediate in isTypePromptly; 1 is the only booking value named here.
     */
    public static final int ORDER_TYPE_PROMPTLY = 0; // 即时叫车
    public static final int ORDER_TYPE_FIXED = 5; // 即时叫车
    public static final int ORDER_TYPE_BOOKING = 1; // 预约叫车



    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public Integer getDriveUserId() {
        return driveUserId;
    }

    public void setDriveUserId(Integer driveUserId) {
        this.driveUserId = driveUserId;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getStartSeat() {
        return startSeat;
    }

    public void setStartSeat(String startSeat) {
        this.startSeat = startSeat;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndSeat() {
        return endSeat;
    }

    public void setEndSeat(String endSeat) {
        this.endSeat = endSeat;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public Double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(Double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public Double getEstimateDistance() {
        return estimateDistance;
    }

    public void setEstimateDistance(Double estimateDistance) {
        this.estimateDistance = estimateDistance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Boolean getIsMeter() {
        return isMeter;
    }

    public void setIsMeter(Boolean isMeter) {
        this.isMeter = isMeter;
    }

    public Boolean getIsAutomatic() {
        return isAutomatic;
    }

    public void setIsAutomatic(Boolean isAutomatic) {
        this.isAutomatic = isAutomatic;
    }


    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public SpecialConditionBean getSpecialCondition() {
        return specialCondition;
    }

    public void setSpecialCondition(SpecialConditionBean specialCondition) {
        this.specialCondition = specialCondition;
    }
}
