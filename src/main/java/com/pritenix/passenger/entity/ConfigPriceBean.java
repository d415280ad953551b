/*
 * A pricing configuration for an order type and class type. calePrice adds together a start price,
 * distance fees taken from feeRules and a per-minute time fee from timePriceConfig, then passes
 * the sum to DataUtils.bigDecimal2 with 2 as its second argument. timeSlots is stored and exposed
 * but is not used by calePrice. The nested beans hold the fee-rule ranges, the time slots as
 * strings, and the time-fee settings.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

public class ConfigPriceBean extends JsonBean implements Serializable {

    /**
     * orderType : 999
     * classesType : 100
     * startPrice : 0
     * startDistance : 0
     * feeRules : [{"startNum":0,"endNum":1000,"moneyNum":1},{"startNum":10,"moneyNum":2}]
     * timeSlots : [{"startTime":"09:30:30","endTime":"20:00:00"},{"startTime":10,"endTime":20}]
     */

    private Integer orderType;
    private Integer classesType;
    private double startPrice;
    private double startDistance;
    private List<TimeSlotsBean> timeSlots;
    private List<FeeRulesBean> feeRules;

    private TimePriceConfigBean timePriceConfig;

    /**
     * mileage is divided by 1000 before it is compared with startDistance, and time is compared
     * with chargeFreeMinutes times 60. For example, with directOrder false, startPrice 10,
     * startDistance 3, mileage 8000, one rule covering 0 to 1000 at moneyNum 1, and no time
     * config, the distance is 8, the charged part is 5, and the price is 10 + 5 = 15.
     */
    public double calePrice(boolean directOrder, double mileage, double time) {
        double price = 0.0;
        // Direct orders skip the start price and pay only the distance and time fees.
        if (!directOrder) {
            //非直达行程的基础价
            price += startPrice;
        }
        LogUtil.i("起步价startPrice:" + startPrice + " 起步价里程:" + startDistance);
        //里程
        double mileageFinal = 0;
        double tmp = mileage / 1000;
        // When mileage is zero or negative, mileageFinal stays 0. A distance below startDistance
        // gives a negative value. In both cases the check that follows adds no distance fee.
        if (tmp > 0) {
            mileageFinal = tmp - startDistance;
        }
        LogUtil.i("里程 mileage:" + tmp + " 减去起步里程 mileageFinal:" + mileageFinal);
        if (mileageFinal > 0 && feeRules != null && !feeRules.isEmpty()) {
            // The rules are not tiered. The whole of mileageFinal is charged at the moneyNum of
            // every rule whose inclusive range contains it, so overlapping ranges each add a fee,
            // and a rule whose endNum is 0 never matches.
            for (int i = 0; i < feeRules.size(); i++) {
                FeeRulesBean feeConfig = feeRules.get(i);
                if (feeConfig.getStartNum() <= mileageFinal && mileageFinal <= feeConfig.getEndNum()) {
                    double feeRulePrice = feeConfig.getMoneyNum() * mileageFinal;
                    LogUtil.i("里程费 feeRulePrice:" + feeRulePrice);
                    price += feeRulePrice;
                }
            }
        }
        //时长
        if (timePriceConfig != null) {
            LogUtil.i("时长 second:" + time);
            // The free allowance, in minutes, is subtracted in seconds before the division by 60.
            // For example, time 300, a chargeFreeMinutes of 1 and a price of 0.5 give 240, then 4
            // minutes, then a fee of 2.0.
            double timeFinal = time - timePriceConfig.getChargeFreeMinutes() * 60;
            LogUtil.i("减去不收费时长 secondFinal:" + timeFinal);
            // A time at or below the free allowance adds nothing.
            if (timeFinal > 0) {
                double minMoney = timePriceConfig.getPrice();
                double timeMin = timeFinal / 60;
                LogUtil.i("时长转分钟 timeMin:" + timeMin + " 每分钟时长费:" + minMoney);
                if (timeMin > 0) {
                    double timePrice = minMoney * timeMin;
                    LogUtil.i("时长费 timePrice:" + timePrice);
                    price += timePrice;
                }
            }
        }

        // This is applied once to the summed price, after the start, distance and time parts have
        // all been added.
        price = DataUtils.bigDecimal2(price, 2);
        LogUtil.i("最终费用 price:" + price);
        return price;
    }


    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getClassesType() {
        return classesType;
    }

    public void setClassesType(Integer classesType) {
        this.classesType = classesType;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(double startPrice) {
        this.startPrice = startPrice;
    }

    public double getStartDistance() {
        return startDistance;
    }

    public void setStartDistance(double startDistance) {
        this.startDistance = startDistance;
    }

    public List<TimeSlotsBean> getTimeSlots() {
        return timeSlots;
    }

    public void setTimeSlots(List<TimeSlotsBean> timeSlots) {
        this.timeSlots = timeSlots;
    }

    public List<FeeRulesBean> getFeeRules() {
        return feeRules;
    }

    public void setFeeRules(List<FeeRulesBean> feeRules) {
        this.feeRules = feeRules;
    }

    /**
     * This returns 0 when there is no time config. calePrice itself never reads the distance
     * value.
     */
    public double getTimePriceDistance() {
        if (timePriceConfig != null) {
            return timePriceConfig.getDistance();
        }
        return 0;
    }

    public TimePriceConfigBean getTimePriceConfig() {
        return timePriceConfig;
    }

    public void setTimePriceConfig(TimePriceConfigBean timePriceConfig) {
        this.timePriceConfig = timePriceConfig;
    }

    /**
     * Start and end times are kept as strings; nothing in this class parses them.
     */
    public static class TimeSlotsBean extends JsonBean implements Serializable {
        /**
         * startTime : 09:30:30
         * endTime : 20:00:00
         */

        private String startTime;
        private String endTime;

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
    }

    /**
     * startNum and endNum are inclusive bounds, tested against the distance left after
     * startDistance is taken off. moneyNum is multiplied by that whole distance.
     */
    public static class FeeRulesBean extends JsonBean implements Serializable {
        /**
         * startNum : 0.0
         * endNum : 1000
         * moneyNum : 1
         */

        private double startNum;
        private double endNum;
        private double moneyNum;

        public double getStartNum() {
            return startNum;
        }

        public void setStartNum(double startNum) {
            this.startNum = startNum;
        }

        public double getEndNum() {
            return endNum;
        }

        public void setEndNum(double endNum) {
            this.endNum = endNum;
        }

        public double getMoneyNum() {
            return moneyNum;
        }

        public void setMoneyNum(double moneyNum) {
            this.moneyNum = moneyNum;
        }
    }

    /**
     * price is charged per minute after the allowance is removed. chargeFreeMinutes is in minutes
     * and is scaled by 60 against the time in seconds.
     */
    public static class TimePriceConfigBean extends JsonBean implements Serializable {
        /**
         * distance : 10
         * price : 1
         * chargeFreeMinutes : 0
         */

        private double distance;
        private double price;
        private int chargeFreeMinutes;

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getChargeFreeMinutes() {
            return chargeFreeMinutes;
        }

        public void setChargeFreeMinutes(int chargeFreeMinutes) {
            this.chargeFreeMinutes = chargeFreeMinutes;
        }
    }
}
