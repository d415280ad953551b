/*
 * A data record extending JsonBean that holds a package's status, usage counts, expiry and
 * value-added option, and turns numeric fields into Chinese display labels. getTypeName maps the
 * type code to a status label, and the static getSumNumName renders a usage total in which -1
 * means unlimited. The other members are plain getters and setters.
 */
package com.pritenix.passenger.entity;

/**
 * 描述： 套餐信息
 */
public class CommissionInfoBean extends JsonBean {

    /**
     * These three codes are the only type values getTypeName recognises; any other value gives an
     * empty label.
     */
    public static int TYPE_NORNAL = 0;
    public static int TYPE_OUT_TIME = 1;
    public static int TYPE_NOT_BUY = 2;

    private int type;
    private int num;
    private int sumNum;
    private String expirationTime;
    private String msg;
    private String configName;
    private boolean isAddValue;
    /**
     * The boolean isOverdue and the double overdue share the overloaded setter name setOverdue, so
     * the argument type decides which field is written.
     */
    private boolean isOverdue;
    private double overdue;
    private RenewalPlanBean.AddValueOption valueOption;

    public String getTypeName() {
        if (type == TYPE_NORNAL) {
            return "正常";
        } else if (type == TYPE_OUT_TIME) {
            return "已过期";
        } else if (type == TYPE_NOT_BUY) {
            return "从未购买";
        }
        return "";
    }

    /**
     * For example, -1 gives "无限次" (unlimited) and 5 gives "5"; other negative values are printed
     * as plain numbers.
     */
    public static String getSumNumName(int sumNum) {
        return sumNum == -1 ? "无限次" : (sumNum + "");
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public int getSumNum() {
        return sumNum;
    }

    public void setSumNum(int sumNum) {
        this.sumNum = sumNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public boolean isAddValue() {
        return isAddValue;
    }

    public void setAddValue(boolean addValue) {
        isAddValue = addValue;
    }

    public RenewalPlanBean.AddValueOption getValueOption() {
        return valueOption;
    }

    public void setValueOption(RenewalPlanBean.AddValueOption valueOption) {
        this.valueOption = valueOption;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public double getOverdue() {
        return overdue;
    }

    public void setOverdue(double overdue) {
        this.overdue = overdue;
    }
}
