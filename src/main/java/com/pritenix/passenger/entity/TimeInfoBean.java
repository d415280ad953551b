/*
 * Holds one selectable time as a display name plus the same moment in three string forms: date
 * with minutes, date only, and hour with minute.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * 自定义时间
 */

public class TimeInfoBean extends JsonBean implements Serializable, Cloneable {
    //前端显示的时间名
    private String timeName;
    //时间键值（精确到分），yyyy-MM-dd HH:mm
    private String timeYMdHm;
    //时间键值，yyyy-MM-dd
    private String timeYMd;
    //小时和分钟的时间，HH:mm
    private String timeHm;

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getTimeYMdHm() {
        return timeYMdHm;
    }

    public void setTimeYMdHm(String timeYMdHm) {
        this.timeYMdHm = timeYMdHm;
    }

    public String getTimeYMd() {
        return timeYMd;
    }

    public void setTimeYMd(String timeYMd) {
        this.timeYMd = timeYMd;
    }

    public String getTimeHm() {
        return timeHm;
    }

    public void setTimeHm(String timeHm) {
        this.timeHm = timeHm;
    }

    /**
     * Made public so callers can copy the bean; Cloneable permits Object.clone here. The copy
     * shares the String references, and since String is immutable, a setter on either object
     * leaves the other unchanged.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
