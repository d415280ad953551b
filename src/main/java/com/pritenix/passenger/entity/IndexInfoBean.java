/*
 * Carries summary figures: a service score, an ordersReceived value and counts of all, completed,
 * cancelled and unpaid orders, filled from JSON and written back through JsonBean. Every field is
 * a wrapper type, so a figure missing from the payload reads as null rather than 0, and callers
 * must check it before unboxing.
 */
package com.pritenix.passenger.entity;

public class IndexInfoBean extends JsonBean {
    //当前服务分
    private Integer serviceScore;
    /**
     * Stored as a Double, unlike the Integer counters around it, so it can hold fractional values.
     */
    private Double ordersReceived;
    //订单总数
    private Integer orderNum;
    //已完成数
    private Integer completeNum;
    //取消数
    private Integer cancelNum;
    //未付款数
    private Integer noPayNum;

    public Integer getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(Integer serviceScore) {
        this.serviceScore = serviceScore;
    }

    public Double getOrdersReceived() {
        return ordersReceived;
    }

    public void setOrdersReceived(Double ordersReceived) {
        this.ordersReceived = ordersReceived;
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public Integer getCompleteNum() {
        return completeNum;
    }

    public void setCompleteNum(Integer completeNum) {
        this.completeNum = completeNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Integer getCancelNum() {
        return cancelNum;
    }

    public void setCancelNum(Integer cancelNum) {
        this.cancelNum = cancelNum;
    }

    public Integer getNoPayNum() {
        return noPayNum;
    }

    public void setNoPayNum(Integer noPayNum) {
        this.noPayNum = noPayNum;
    }

}
