/*
 * Holds one timetable entry: the line it belongs to, a departure time string, a minimum price, an
 * int ticket value and two flags. It only stores these through getters and setters, and nothing
 * here checks or derives them.
 */
package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;

/**
 * 时刻表信息
 *
 */
public class TimeLineInfoBean extends JsonBean implements Serializable {

    private LineInfoBean lineInfo;

    private String departureTime; //准发时间
    private double minPrice; //最小价格
    private int ticket;

    /**
     * Both flags start false, so isStopSale() returns false unless setStopSale(true) has been
     * called.
     */
    private boolean isStopSale;
    private boolean isUpPotLastBeanEnble;


    public LineInfoBean getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(LineInfoBean lineInfo) {
        this.lineInfo = lineInfo;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public boolean isStopSale() {
        return isStopSale;
    }

    public void setStopSale(boolean isStopSale) {
        this.isStopSale = isStopSale;
    }

    public boolean isUpPotLastBeanEnble() {
        return isUpPotLastBeanEnble;
    }

    public void setUpPotLastBeanEnble(boolean upPotLastBeanEnble) {
        isUpPotLastBeanEnble = upPotLastBeanEnble;
    }

}
