/*
 * Describes one purchase record of a renewal plan and turns its payment state into a display
 * label. getPayStatusName holds the only logic. It maps payStatus through the codes listed on that
 * field, and for paid records it also weighs expirationTime against the current time from
 * DateUtil, together with the effective flag. The other members carry audit fields, the linked
 * plan config, order and business numbers, and the amounts as received.
 */
package com.pritenix.passenger.entity;

import android.text.TextUtils;

import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.LogUtil;

public class RenewalPlanHistoryBean extends JsonBean{
    private long id;
    private String createTime;
    private String updateTime;
    private long createUserId;
    private long updateUserId;
    /**
     * Boxed, so it stays null when the value is absent, unlike the primitive id fields, which
     * default to 0.
     */
    private Boolean isDelete;
    private long deleteUserId;
    private long commissionId;
    private RenewalPlanBean pCommissionConfig;
    private String orderId;
    private String bussinessNo;
    private int payStatus = 0;//支付状态（0-未支付，1-已支付，2-退款中，3-已退款，4-退款失败）
    private double payedAmount;//实付款
    private double refundAmount;//已退款
    /**
     * Defaults to false, so a paid record reads as used unless this flag is set to true.
     */
    private boolean effective;//是否有效
    private String expirationTime;//过期时间
    private long dirverId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Boolean getDelete() {
        return isDelete;
    }

    public void setDelete(Boolean delete) {
        isDelete = delete;
    }

    public long getDeleteUserId() {
        return deleteUserId;
    }

    public void setDeleteUserId(long deleteUserId) {
        this.deleteUserId = deleteUserId;
    }

    public long getDirverId() {
        return dirverId;
    }

    public void setDirverId(long dirverId) {
        this.dirverId = dirverId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Starting from the unpaid label means any payStatus outside 0 to 4 also reads as unpaid.
     */
    public String getPayStatusName(){
        String payStatusName = "未支付";
        switch (payStatus){//（0-未支付，1-已支付，2-退款中，3-已退款，4-退款失败）
            case 0:
                payStatusName = "未支付";
                break;
            case 1:
                // A paid record with no expiration time keeps the refund label.
                if(!TextUtils.isEmpty(expirationTime)){
                    String curTime = DateUtil.getSDFTimeYMdHms();
                    LogUtil.i("curTime:"+curTime+" expirationTime:"+expirationTime);
                    // The current time and expirationTime go to DateUtil.calcTimeSecond in that
                    // order. A negative result marks the record as lapsed; zero or any positive
                    // value keeps the refund label.
                    long pickTimeSecond = DateUtil.calcTimeSecond(curTime,expirationTime);
                    LogUtil.i("pickTimeSecond:"+pickTimeSecond);
                    if(pickTimeSecond<0){
                        payStatusName = "已失效";
                    }else {
                        payStatusName = "退款";
                    }
                }else {
                    payStatusName = "退款";
                }

                // This check runs after the expiry test and overrides it, so a paid record with
                // effective false reads as used whether or not it has lapsed. Example: status 1
                // with a non-negative time gap shows the refund label when effective is true and
                // the used label when it is false.
                if(!isEffective()){//是否有效
                    payStatusName = "已使用";
                }
                break;

            case 2:
                payStatusName = "退款中";
                break;

            case 3:
                payStatusName = "已退款";
                break;

            case 4:
                payStatusName = "退款失败";
                break;
        }
        return payStatusName;
    }

    public double getPayedAmount() {
        return payedAmount;
    }

    public void setPayedAmount(double payedAmount) {
        this.payedAmount = payedAmount;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public long getCommissionId() {
        return commissionId;
    }

    public void setCommissionId(long commissionId) {
        this.commissionId = commissionId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBussinessNo() {
        return bussinessNo;
    }

    public void setBussinessNo(String bussinessNo) {
        this.bussinessNo = bussinessNo;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public RenewalPlanBean getpCommissionConfig() {
        return pCommissionConfig;
    }

    public void setpCommissionConfig(RenewalPlanBean pCommissionConfig) {
        this.pCommissionConfig = pCommissionConfig;
    }
}
