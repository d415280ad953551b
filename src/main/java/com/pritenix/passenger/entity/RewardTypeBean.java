/*
 * Pairs a reward type code with a numeric value; the TYPE_ constants list the codes 0 to 4.
 */
package com.pritenix.passenger.entity;

public class RewardTypeBean extends JsonBean{
    public static int TYPE_POINT = 0;//积分
    public static int TYPE_CARD = 1;//卡券
    public static int TYPE_CAR_AMOUT = 2;//帐户叫车金额
    public static int TYPE_ACCOUNT_AMOUNT = 3;//帐户金额
    public static int TYPE_SERVICE_COUNT = 4;//服务包数量

    private int rewardType;
    /**
     * How this is read depends on rewardType: points, an amount, or a service package count, per
     * the comments on the constants.
     */
    private double  value;

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
