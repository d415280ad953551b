/*
 * A Serializable holder that groups three nested configuration sections: cashback, time and
 * receive, each with its own getters and setters. Only CashbackConfigBean extends JsonBean;
 * TimeCofigBean and ReceiveConfigBean implement Serializable alone. No member computes anything,
 * so any meaning given to these numbers lies with the code that reads them.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

public class ConfigBean extends JsonBean implements Serializable {

    private CashbackConfigBean cashbackConfig;

    private ReceiveConfigBean receiveConfig;
    public CashbackConfigBean getCashbackConfig() {
        return cashbackConfig;
    }

    public void setCashbackConfig(CashbackConfigBean cashbackConfig) {
        this.cashbackConfig = cashbackConfig;
    }
    private TimeCofigBean timeCofig;

    public TimeCofigBean getTimeCofig() {
        return timeCofig;
    }

    public void setTimeCofig(TimeCofigBean timeCofig) {
        this.timeCofig = timeCofig;
    }

    public ReceiveConfigBean getReceiveConfig() {
        return receiveConfig;
    }

    public void setReceiveConfig(ReceiveConfigBean receiveConfig) {
        this.receiveConfig = receiveConfig;
    }

    /**
     * The doc comment lists sample values. maxPrice is an int while the other amounts are doubles,
     * so this field cannot hold a fractional maximum.
     */
    public static class CashbackConfigBean extends JsonBean implements Serializable {
        /**
         * configType : 20
         * minPurchasePrice : 0
         * value : 0.0
         * maxPrice : 0
         */

        private int configType;
        private double minPurchasePrice;
        private double value;
        private int maxPrice;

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

        public int getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
            this.maxPrice = maxPrice;
        }
    }
    /**
     * Unlike CashbackConfigBean, this class does not extend JsonBean, so it has none of JsonBean's
     * members.
     */
    public static class TimeCofigBean implements Serializable {

        private int type;
        private int dateValue;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDateValue() {
            return dateValue;
        }

        public void setDateValue(int dateValue) {
            this.dateValue = dateValue;
        }


    }
    /**
     * Like TimeCofigBean, this class implements only Serializable and holds a type code and a
     * count.
     */
    public static class ReceiveConfigBean implements Serializable {
        private int type;
        private int num;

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
    }
}
