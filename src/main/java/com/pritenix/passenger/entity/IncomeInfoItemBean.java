/*
 * Holds one income record as parsed from JSON: settlement totals and commission figures next to
 * the fields of a single order, such as route names, prices, the payment split, type and times.
 * Every numeric field is a wrapper type, so a value that is not supplied stays null, except
 * commissionAmount, which starts at 0.0. getOrderTypeName turns the stored orderType code into a
 * label read from string resources through the application context. JSON output comes from the
 * inherited JsonBean methods.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

public class IncomeInfoItemBean extends JsonBean {

    /**
     * 当前可结算金额
     */
    private Double payedAmount;
    /**
     * 累计有效金额
     */
    private Double sumOrderPrice;
    /**
     * 返点金额、返点说明
     */
    private Double commissionAmount=0.0;
    private String commissionRemarks;

    /**
     * 订单id
     */
    private Long id;
    /**
     * 起点、终点名称
     */
    private String startName;
    private String endName;
    /**
     * 订单金额
     */
    private Double orderPrice;
    //优惠金额
    private Double discount;
    /**
     * Offline and online paid parts are kept as two separate nullable values, and nothing here
     * combines them with orderPrice or discount.
     */
    private Double offlinePay;
    private Double onlinePay;
    /**
     * 订单类型
     */
    private Integer orderType;
    //出车时间
    private String driverOutTime;
    private String createTime;

    private Integer payType;
    private PayInfoBean payInfo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public Double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * Maps orderType to a localized label. Codes 0 to 5 each pick one string resource; for
     * example, 4 yields bar_appointment_order_p, and any other code returns the empty string.
     * orderType must not be null, because switching on an Integer unboxes it and a null throws a
     * NullPointerException. The application context must already be available for getString to
     * run.
     */
    public String getOrderTypeName() {
        String name = "";
        switch (orderType) {
            case 0:
                name = MyApplication.getContext().getString(R.string.bar_instant_order);
                break;
            case 1:
                name = MyApplication.getContext().getString(R.string.bar_appointment_order);
                break;
            case 2:
                name = MyApplication.getContext().getString(R.string.bar_roadblock_order);
                break;
            case 3:
                name = MyApplication.getContext().getString(R.string.bar_instant_order_p);
                break;
            case 4:
                name = MyApplication.getContext().getString(R.string.bar_appointment_order_p);
                break;
            case 5:
                name = MyApplication.getContext().getString(R.string.bar_fixed_order);
                break;
        }
        return name;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getDriverOutTime() {
        return driverOutTime;
    }

    public void setDriverOutTime(String driverOutTime) {
        this.driverOutTime = driverOutTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public Double getOfflinePay() {
        return offlinePay;
    }

    public void setOfflinePay(Double offlinePay) {
        this.offlinePay = offlinePay;
    }

    public Double getOnlinePay() {
        return onlinePay;
    }

    public void setOnlinePay(Double onlinePay) {
        this.onlinePay = onlinePay;
    }

    /**
     * Returns 0.0 for a fresh instance, because this field starts at 0.0 while the other Double
     * fields start as null.
     */
    public Double getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getCommissionRemarks() {
        return commissionRemarks;
    }

    public void setCommissionRemarks(String commissionRemarks) {
        this.commissionRemarks = commissionRemarks;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public Double getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(Double payedAmount) {
        this.payedAmount = payedAmount;
    }

    /**
     * Returns only what was written into the field directly, for example by reflective
     * deserialization, because setSumOrderPrice does not store its argument.
     */
    public Double getSumOrderPrice() {
        return sumOrderPrice;
    }

    /**
     * Code that builds an instance by hand cannot set the accumulated amount through this method,
     * since the field is left unchanged.
     */
    public void setSumOrderPrice(Double sumOrderPrice) {
        //传入的值被忽略
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

}
