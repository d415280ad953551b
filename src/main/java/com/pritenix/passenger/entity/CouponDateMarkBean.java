/*
 * Pairs a date string with a flag recording whether something has been shown for that day; it
 * holds data only, with a no-arg constructor and a full constructor.
 */
package com.pritenix.passenger.entity;

public class CouponDateMarkBean extends JsonBean {
    private String dateDay;
    private boolean isShowed;

    public CouponDateMarkBean() {
    }

    public CouponDateMarkBean(String dateDay, boolean isShowed) {
        this.dateDay = dateDay;
        this.isShowed = isShowed;
    }

    public String getDateDay() {
        return dateDay;
    }

    public void setDateDay(String dateDay) {
        this.dateDay = dateDay;
    }

    public boolean isShowed() {
        return isShowed;
    }

    public void setShowed(boolean showed) {
        isShowed = showed;
    }
}
