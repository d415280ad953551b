/*
 * Models a user's coupon, its nested coupon definition and the fleets it applies to, and turns the
 * definition's cashback config into display text and a discount amount. A CouponBean carries ids,
 * status, time strings and two selection flags. Its couponInfo (CouponInfoBean) holds the config,
 * the order-type codes and the fleet list that the formatting and pricing methods read. toInfo
 * stitches getReleContent, getOrderTypeNames and getFleetsNames into one styled block, while
 * caleCouponPrice computes the money off for a given order price. Equality and hashing rest on the
 * id alone.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.LogUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CouponBean extends JsonBean implements Serializable {
    /**
     * Status codes for the status field; setStatus stores any int without checking it against
     * these.
     */
    public static final int STATUS_ENABLE = 1;
    public static final int STATUS_DISABLE = 2;
    public static final int STATUS_OUTTIME = 3;
    private long id;
    private long couponId;
    private CouponInfoBean couponInfo;
    private long userId;
    private String code;
    private int status;
    private String createTime;
    private String startTime;
    private String endTime;
    private String userTime;
    private long fleetId;
    /**
     * Plain flags with no logic attached; they are reached only through isMatche/setMatche and
     * isSelected/setSelected and play no part in equals or hashCode.
     */
    private boolean isMatche;
    private boolean isSelected;
    private String marks;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public CouponInfoBean getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfoBean couponInfo) {
        this.couponInfo = couponInfo;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUserTime() {
        return userTime;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }

    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }

    public boolean isMatche() {
        return isMatche;
    }

    public void setMatche(boolean matche) {
        isMatche = matche;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    /**
     * 优惠券信息
     */
    public static class CouponInfoBean extends JsonBean implements Serializable {
        private String name;//优惠券名称
        /**
         * num, sumNum, status and id are boxed types, so they may be null and must be checked
         * before unboxing.
         */
        private Integer num;//剩余张数
        private Integer sumNum;//发放总量
        private ConfigBean config;//优惠券配置信息
        private Integer status;//优惠券状态
        private String orderTypes;//订单类型
        private String expireTime;//券有效期
        private Long id;//ID
        /**
         * May be null; isFleetIdCompare and getFleetsNames both treat null as having no fleets.
         */
        private List<fleetsInfoBean> fleetsInfo;//车队信息

        /**
         * Linear scan that returns true as soon as any fleet in fleetsInfo has this id; a null or
         * empty list, or no match, gives false, and duplicate ids do no harm.
         */
        public boolean isFleetIdCompare(long fleetId){
            if (fleetsInfo!=null){
                for (fleetsInfoBean itemBean:fleetsInfo){
                    if (itemBean.getId()==fleetId){
                        return true;
                    }
                }
            }
            return false;
        }
        /**
         * 是否是城际优惠券
         *
         * @return true/false
         */
        public boolean isCityCoupon() {
            boolean is = false;
            // Substring test on the raw comma string rather than a split: for "1,7", contains("7")
            // is true, while a null or empty orderTypes gives false.
            if (!TextUtils.isEmpty(orderTypes)) {
                is = orderTypes.contains(String.valueOf(7));
            }
            return is;
        }

        /**
         * 获取显示信息
         *
         * @return
         */
        public SpannableStringBuilder toInfo() {
            // Resolves the gray label color through the application-wide context on each call.
            final int gray_text = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Builds three numbered lines (usage rule, applicable order types, applicable fleets),
            // each with a gray label followed by unstyled value text; the last line has no
            // trailing newline.
            spannableStringBuilder.append("1,使用规则:", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(getReleContent());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("2,适用订单:", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(getOrderTypeNames());
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("3,适用车队:", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(getFleetsNames());
            return spannableStringBuilder;
        }

        /**
         * 获取适用规则
         *
         * @return
         */
        public String getReleContent() {
            // Returns "" when config or its cashback config is null. Type 1 reads as "spend the
            // minimum, take value off". Every other type is shown as a discount: value is
            // multiplied by 10 and the maximum deduction is added, so a value of 0.8 shows as 8.0
            // 折.
            String ruleInfo = "";
            if (config != null) {
                ConfigBean.CashbackConfigBean cashbackBean = config.getCashbackConfig();
                if (cashbackBean == null) {
                    return ruleInfo;
                }
                if (cashbackBean.getConfigType() == 1) {
                    ruleInfo = "满" + cashbackBean.getMinPurchasePrice() + "元,减" + cashbackBean.getValue() + "元;";
                } else {
                    double discount = cashbackBean.getValue() * 10;
                    ruleInfo = "满" + cashbackBean.getMinPurchasePrice() + "元,享" + discount + "折,最高可抵扣" + cashbackBean.getMaxPrice() + "元;";
                }
            }
            return ruleInfo;
        }

        /**
         * 获取优惠额度
         *
         * @return
         */
        public String getRelePrice() {
            // Short form of the same rule: type 1 gives the value followed by 元, and any other
            // type gives value times 10 followed by 折, e.g. 0.8 gives "8.0折"; a null config or
            // cashback config gives "".
            String ruleInfo = "";
            if (config != null) {
                ConfigBean.CashbackConfigBean cashbackBean = config.getCashbackConfig();
                if (cashbackBean == null) {
                    return ruleInfo;
                }
                if (cashbackBean.getConfigType() == 1) {
                    ruleInfo = cashbackBean.getValue() + "元";
                } else {
                    double discount = cashbackBean.getValue() * 10;
                    ruleInfo = discount + "折";
                }
            }
            return ruleInfo;
        }

        /**
         * 计算优惠价格
         *
         * @param price
         * @return
         */
        public double caleCouponPrice(double price) {
            // Stays 0.0 when config or its cashback config is null.
            double couponPrice = 0.0;
            if (config != null) {
                ConfigBean.CashbackConfigBean cashbackBean = config.getCashbackConfig();
                if (cashbackBean == null) {
                    return couponPrice;
                }
                //获取优惠类型
                LogUtil.i("cashbackBean:" + cashbackBean.toJson());
                int configType = cashbackBean.getConfigType();
                couponPrice = cashbackBean.getValue();
                // Below the minimum purchase price every type yields 0. At or above it, type 1
                // returns the configured value unchanged. Type 2 with a value under 1.0 returns
                // price times (1 - value), capped at getMaxPrice. Any other type, or type 2 with a
                // value of 1.0 or more, returns 0.
                if (price >= cashbackBean.getMinPurchasePrice()) {
                    //满减保留配置的减免金额, 其余类型仅折扣有效
                    if (configType != 1) {
                        //折扣
                        if (configType == 2 && couponPrice < 1.0) {
                            // Example: with price 40, value 0.5 and max 15, the product is 40 *
                            // 0.5 = 20, which the cap cuts to 15; with max 25 the result stays 20.
                            double coupon = (1.0 - cashbackBean.getValue());
                            couponPrice = price * coupon;
                            LogUtil.i("price:" + price + " * coupon:" + coupon + " = couponPrice:" + couponPrice);
                            if (couponPrice >= cashbackBean.getMaxPrice()) {
                                couponPrice = cashbackBean.getMaxPrice();
                            }
                        } else {
                            couponPrice = 0.0;
                        }
                    }
                } else {
                    couponPrice = 0.0;
                }
            }
            // Only results above 0.0 are passed to DataUtils.bigDecimal2, with 2 as its second
            // argument; any other result is returned unchanged.
            return couponPrice > 0.0 ? DataUtils.bigDecimal2(couponPrice, 2) : couponPrice;
        }

        /**
         * 获取车队名称
         *
         * @return
         */
        public String getFleetsNames() {
            // Joins the names of non-null fleets with commas and always appends a semicolon: names
            // A and B give "A,B;", and a null or empty list gives ";".
            StringBuffer stringBuffer = new StringBuffer();
            if (fleetsInfo != null && !fleetsInfo.isEmpty()) {
                for (int i = 0; i < fleetsInfo.size(); i++) {
                    fleetsInfoBean fleetsInfoBean = fleetsInfo.get(i);
                    if (fleetsInfoBean != null) {
                        stringBuffer.append(fleetsInfoBean.getName());
                        if (i < fleetsInfo.size() - 1) {
                            stringBuffer.append(",");
                        }
                    }
                }
            }
            stringBuffer.append(";");
            String fleetsName = stringBuffer.toString();
            stringBuffer.setLength(0);
            return fleetsName;
        }

        /**
         * 获取订单类型
         *
         * @return
         */
        public String getOrderTypeNames() {
            // Splits orderTypes on commas and maps each non-empty code through
            // OrderBean.getOrderTypeName. The names are joined by commas and closed with a
            // semicolon, so "1,2" gives name(1),name(2); and a null or empty orderTypes gives ";".
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(orderTypes)) {
                String[] types = orderTypes.split(",");
                for (int i = 0; i < types.length; i++) {
                    String type = types[i];
                    if (!TextUtils.isEmpty(type)) {
                        stringBuffer.append(OrderBean.getOrderTypeName(type));
                        if (i < types.length - 1) {
                            stringBuffer.append(",");
                        }
                    }
                }
            }
            stringBuffer.append(";");
            String fleetsName = stringBuffer.toString();
            stringBuffer.setLength(0);
            return fleetsName;
        }

        /**
         * 获取车队信息
         *
         * @return
         */
        public List<fleetsInfoBean> getFleetsInfo() {
            return fleetsInfo;
        }

        public void setFleetsInfo(List<fleetsInfoBean> fleetsInfo) {
            this.fleetsInfo = fleetsInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getNum() {
            return num;
        }

        public void setNum(Integer num) {
            this.num = num;
        }

        public Integer getSumNum() {
            return sumNum;
        }

        public void setSumNum(Integer sumNum) {
            this.sumNum = sumNum;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getOrderTypes() {
            return orderTypes;
        }

        public void setOrderTypes(String orderTypes) {
            this.orderTypes = orderTypes;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        /**
         * One fleet entry: isFleetIdCompare matches on its id and getFleetsNames lists its name.
         * It implements Serializable because Java serialization of a CouponInfoBean walks into its
         * fleetsInfo list.
         */
        public static class fleetsInfoBean implements Serializable {
            private long id;
            private String name;
            private String fleeAdminName;
            private String fleeAdminPhone;
            private String remarks;
            private String paymentMethod;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getFleeAdminName() {
                return fleeAdminName;
            }

            public void setFleeAdminName(String fleeAdminName) {
                this.fleeAdminName = fleeAdminName;
            }

            public String getFleeAdminPhone() {
                return fleeAdminPhone;
            }

            public void setFleeAdminPhone(String fleeAdminPhone) {
                this.fleeAdminPhone = fleeAdminPhone;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getPaymentMethod() {
                return paymentMethod;
            }

            public void setPaymentMethod(String paymentMethod) {
                this.paymentMethod = paymentMethod;
            }
        }

    }


    /**
     * Identity is the coupon record id alone, so two instances with the same id are equal even if
     * their status, selection or info differ. hashCode hashes the same id, which keeps the
     * equals/hashCode contract for HashSet and HashMap.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CouponBean)) return false;
        CouponBean couponBean = (CouponBean) o;
        return getId() == couponBean.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

}
