// Stand-in for CalendarView (com.haibin.calendarview): one day, with an optional scheme mark.
package com.haibin.calendarview;

import java.io.Serializable;

/**
 * Unlike the library's Calendar, equals is not overridden here, so two objects for the same day
 * are not equal.
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** yyyyMMdd, the key of CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
