/*
 * Carries a fare estimate from a price quote together with its coupon, and computes how much that
 * coupon takes off a given price. The coupon's rule sits three levels deep, from CouponInfoBean to
 * ConfigBean to CashbackConfigBean. caleCouponPrice walks that chain and returns 0 as soon as any
 * link is null. The stored couponPrice and discountPrice fields are plain values that the
 * calculation neither reads nor writes.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.LogUtil;

public class PriceInfoBean extends JsonBean {
    private double price;//原价
    private double distance;//预估公里
    private String msg;//描述
    private double couponPrice;//优惠券抵扣金额
    private double discountPrice;//折扣金额

    /**
     * The parameter shadows the couponPrice field and holds the price being charged. It is
     * overwritten with the deduction and returned, and the field is left untouched. The result is
     * 0 when any config link is null, the price is below minPurchasePrice, configType is neither 1
     * nor 2, or a type 2 value is 1 or more.
     */
    public double caleCouponPrice(double couponPrice){
        if(couponInfo!=null){
            CouponInfoBean.ConfigBean config = couponInfo.getConfig();
            if(config!=null){
                CouponInfoBean.ConfigBean.CashbackConfigBean cashbackBean = config.getCashbackConfig();
                if(cashbackBean!=null){
                    LogUtil.i("cashbackBean:"+cashbackBean.toJson());
                    if(couponPrice>=cashbackBean.getMinPurchasePrice()){
                        int configType = cashbackBean.getConfigType();
                        if(configType==1){//1满减 2 折扣
                            // A fixed reduction returns value as it is, without the maxPrice cap
                            // and without any check against the price itself.
                            couponPrice = cashbackBean.getValue();
                        }else if(configType==2){
                            double coupon = cashbackBean.getValue();
                            // For a discount, value is the fraction still paid, so 1 - value is
                            // the share taken off. A price of 50 with value 0.8 deducts 0.2 * 50 =
                            // 10, and a maxPrice of 8 caps that to 8. Value 0 deducts the whole
                            // price up to maxPrice. A maxPrice left at its default 0 caps every
                            // discount to 0.
                            if(coupon<1){
                                coupon = 1-coupon;
                                double price = couponPrice;
                                couponPrice = couponPrice*coupon;
                                LogUtil.i("price:"+price+" * coupon:"+coupon+" = couponPrice:"+couponPrice);
                                if(couponPrice>=cashbackBean.getMaxPrice()){
                                    couponPrice = cashbackBean.getMaxPrice();
                                }
                            }else {
                                couponPrice = 0;
                            }
                        }else {
                            couponPrice = 0;
                        }
                    }else {
                        couponPrice = 0;
                    }
                }else {
                    couponPrice = 0;
                }
            }else {
                couponPrice = 0;
            }
        }else {
            couponPrice = 0;
        }
        // Only positive deductions go through DataUtils.bigDecimal2 with argument 2; zero, and a
        // negative type 1 value, are returned as computed.
        return couponPrice>0? DataUtils.bigDecimal2(couponPrice,2):couponPrice;
    }

    /**
     * Source of the deduction rule; when it is null, caleCouponPrice returns 0.
     */
    private CouponInfoBean couponInfo;//优惠券信息

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(double couponPrice) {
        this.couponPrice = couponPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Coupon description delivered with the price; of its fields, only config feeds the
     * calculation here.
     */
    public static class CouponInfoBean extends JsonBean{
        private String name;
        private int num;
        private int status;
        private ConfigBean config;

        public static class ConfigBean extends JsonBean{

            private CashbackConfigBean cashbackConfig;

            public CashbackConfigBean getCashbackConfig() {
                return cashbackConfig;
            }

            public void setCashbackConfig(CashbackConfigBean cashbackConfig) {
                this.cashbackConfig = cashbackConfig;
            }

            /**
             * configType, minPurchasePrice, maxPrice and value together form the rule applied in
             * caleCouponPrice, and maxPrice limits only type 2 discounts.
             */
            public static class CashbackConfigBean extends JsonBean {

                private int configType; //1满减 2 折扣
                private double minPurchasePrice;//最低消费价格
                private double maxPrice;//抵扣最大金额
                private double value;//抵扣值

                public int getConfigType() {
                    return configType;
                }

                public void setConfigType(int configType) {
                    this.configType = configType;
                }

                public double getMinPurchasePrice() {
                    return minPurchasePrice;
                }

                public void setMinPurchasePrice(double minPurchasePrice) {
                    this.minPurchasePrice = minPurchasePrice;
                }

                public double getValue() {
                    return value;
                }

                public void setValue(double value) {
                    this.value = value;
                }

                public double getMaxPrice() {
                    return maxPrice;
                }

                public void setMaxPrice(double maxPrice) {
                    this.maxPrice = maxPrice;
                }
            }
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }
    }
}
