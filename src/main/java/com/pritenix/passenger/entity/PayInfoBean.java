/*
 * Holds the parts of a trip's payment and derives the amount due from them; the class is
 * Serializable as well as JSON-mapped. Every amount starts at 0, so an instance built with the
 * shorter constructors or only partly filled still adds up.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

public class PayInfoBean extends JsonBean implements Serializable {
    private Double meterPrice = 0d;
    private Double highwayPrice = 0d;
    private Double servicePrice = 0d;
    private Double discountPrice = 0d;//折扣金额(抵扣付款金额)
    private Double couponPrice = 0d;//优惠券金额(抵扣付款金额)
    private Double couponId = 0d;//使用优惠券

    public PayInfoBean() {
    }

    /**
     * Service, discount and coupon amounts stay at their default 0.
     */
    public PayInfoBean(Double meterPrice, Double highwayPrice) {
        this.meterPrice = meterPrice;
        this.highwayPrice = highwayPrice;
    }

    public PayInfoBean(Double meterPrice, Double highwayPrice, Double discountPrice) {
        this.meterPrice = meterPrice;
        this.highwayPrice = highwayPrice;
        this.discountPrice = discountPrice;
    }

    public Double getMeterPrice() {
        return meterPrice;
    }

    public void setMeterPrice(Double meterPrice) {
        this.meterPrice = meterPrice;
    }

    public Double getHighwayPrice() {
        return highwayPrice;
    }

    public void setHighwayPrice(Double highwayPrice) {
        this.highwayPrice = highwayPrice;
    }

    public Double getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(Double servicePrice) {
        this.servicePrice = servicePrice;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(Double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public Double getCouponId() {
        return couponId;
    }

    public void setCouponId(Double couponId) {
        this.couponId = couponId;
    }

    /**
     * Adds the meter, highway and service prices, then subtracts the discount and coupon amounts,
     * for example 30 + 5 + 2 - 3 - 4 = 30. The result has no floor and goes negative when the
     * deductions exceed the charges. The fields are boxed, so a null passed in through a setter or
     * a constructor makes the unboxing throw NullPointerException.
     */
    public Double getPayedAmount(){
        return meterPrice+highwayPrice+servicePrice-discountPrice-couponPrice;
    }
}
