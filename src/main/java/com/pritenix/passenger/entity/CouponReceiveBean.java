/*
 * Holds a coupon definition as a flat bean (name, remaining and total counts, cashback config,
 * order-type codes, status, expiry, fleet, tenant and creator) and formats its cashback rule as
 * text. getReleContent and getRelePrice read config.getCashbackConfig() and follow the same
 * branching as CouponInfoBean's methods of those names; only the discount wording in the full rule
 * differs.
 */
package com.pritenix.passenger.entity;

/**
 * 优惠券 实体
 */
public class CouponReceiveBean extends JsonBean {

    private String name;
    /**
     * num and sumNum are primitive ints here, so they read as 0 when never set rather than null.
     */
    private int num;
    private int sumNum;
    private ConfigBean config;
    private String orderTypes;
    private int status;
    private String expireTime;
    private int fleetId;
    private long tenantId;
    private String createTime;
    private int createUserId;
    private String createUserName;
    private long id;



    /**
     * Returns "" when config or its cashback config is null. Type 1 reads as "spend the minimum,
     * take value off". Every other type is treated as a discount, with value multiplied by 10 and
     * the maximum deduction appended, so a value of 0.8 shows as 8.0 折.
     */
    public String getReleContent() {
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
                ruleInfo = "满" + cashbackBean.getMinPurchasePrice() + "元,打" + discount + "折,最高可抵扣" + cashbackBean.getMaxPrice() + "元;";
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
        // Type 1 gives the value followed by 元, and any other type gives value times 10 followed
        // by 折, e.g. 0.8 gives "8.0折"; a null config or cashback config gives "".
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

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    public String getOrderTypes() {
        return orderTypes;
    }

    public void setOrderTypes(String orderTypes) {
        this.orderTypes = orderTypes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getFleetId() {
        return fleetId;
    }

    public void setFleetId(int fleetId) {
        this.fleetId = fleetId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

}
