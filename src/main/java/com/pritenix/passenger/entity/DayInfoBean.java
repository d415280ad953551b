/*
 * Describes a selectable day by a tag label, week name and day name, plus a selection flag, and
 * renders these as "label(week)" or "day(week)"; equality uses only tagName.
 */
package com.pritenix.passenger.entity;

import java.util.Objects;

public class DayInfoBean extends JsonBean {
    private String tagName;//标签名称
    private String weekName;//周名称
    private String dayName;//天名称
    private boolean isSelect = false;

    public DayInfoBean() {
    }

    public DayInfoBean(String tagName) {
        this.tagName = tagName;
    }

    public DayInfoBean(String tagName, String weekName, String dayName) {
        this.tagName = tagName;
        this.weekName = weekName;
        this.dayName = dayName;
    }

    public DayInfoBean(String tagName, String weekName, String dayName, boolean isSelect) {
        this.tagName = tagName;
        this.weekName = weekName;
        this.dayName = dayName;
        this.isSelect = isSelect;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
    /**
     * Example: tagName Today and weekName Mon give "Today(Mon)"; a null part appears as the text
     * null.
     */
    public String toTagWeekString(){
        return tagName+"("+weekName+")";
    }
    public String toDateWeekString(){
        return dayName+"("+weekName+")";
    }



    /**
     * Two days are equal when their tag names match, whatever their week, day or selection. This
     * side's tagName must be non-null or equals throws, while hashCode tolerates null through
     * Objects.hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayInfoBean)) return false;
        DayInfoBean that = (DayInfoBean) o;
        return getTagName().equals(that.getTagName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTagName());
    }
}
