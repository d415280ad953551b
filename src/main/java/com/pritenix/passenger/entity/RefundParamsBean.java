package com.pritenix.passenger.entity;

/**
 * One step of the intercity refund rule (system parameter CITY_ORDERREFUND): a refund made within
 * minute minutes of departure pays price (a fraction) as fee.
 */
public class RefundParamsBean extends JsonBean {
    private int minute;
    private double price;

    public int getMinute() {
        return minute;
    }

    public double getPrice() {
        return price;
    }
}
