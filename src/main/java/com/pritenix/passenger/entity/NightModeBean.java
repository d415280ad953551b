/*
 * Holds a user's dark-mode settings and decides from them whether the dark theme should show right
 * now. isShowNightMode combines the manual switch with the custom time window. isInNightTime
 * checks that window against the system clock, using DateUtil to turn the stored time strings into
 * millisecond values. isFollowSystem is stored and exposed, but neither decision method reads it.
 */
package com.pritenix.passenger.entity;

import android.text.TextUtils;

import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.LogUtil;

public class NightModeBean extends JsonBean {
    public static final String ALARM_NAME_START = "alarm_name_start";
    public static final String ALARM_NAME_END = "alarm_name_end";


    private boolean isFollowSystem = false;//是否跟随系统
    private boolean isNightMode = false;//是否深色模式
    private boolean isCustomMode = false;//是否自定义深色模式时间
    private String timeStart;//自定义深色模式开始时间
    private String timeEnd;//自定义深色模式结束时间

    public NightModeBean() {
    }

    /**
     * Leaves isFollowSystem at its default false; only the dark flag, the custom flag and the two
     * window times are set.
     */
    public NightModeBean(boolean isNightMode, boolean isCustomMode, String timeStart, String timeEnd) {
        this.isNightMode = isNightMode;
        this.isCustomMode = isCustomMode;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public boolean isFollowSystem() {
        return isFollowSystem;
    }

    public void setFollowSystem(boolean followSystem) {
        isFollowSystem = followSystem;
    }

    public boolean isNightMode() {
        return isNightMode;
    }

    public void setNightMode(boolean nightMode) {
        isNightMode = nightMode;
    }

    public boolean isCustomMode() {
        return isCustomMode;
    }

    public void setCustomMode(boolean customMode) {
        isCustomMode = customMode;
    }

    /**
     * Returns true only when the current time lies in [timeStart, timeEnd), the window crossing
     * midnight when the start is later than the end. If either time is null
     * or empty, it returns false without parsing.
     */
    public boolean isInNightTime() {
        boolean isInTime = false;
        if(!TextUtils.isEmpty(timeStart) && !TextUtils.isEmpty(timeEnd)){
            long timeStartCalendar = DateUtil.getTimeForCalendar(timeStart);
            long curTime = System.currentTimeMillis();
            // Example with 19:00 to 07:00, assuming both strings parse to today's times: at 22:00
            // the first test passes, since 22:00 lies between today's 19:00 and tomorrow's 07:00.
            // At 03:00 the first test fails, but the second passes because 03:00 is before today's
            // 07:00. At 12:00 both tests fail.
            long timeEndCalendarStart = DateUtil.getTimeForCalendar(timeEnd);
            // When the start parses later than the end, the window crosses midnight and the end
            // moves to tomorrow. Equal start and end leave the empty range [start, start), so the
            // method returns false at every moment.
            long timeEndCalendar = (timeStartCalendar > timeEndCalendarStart) ?DateUtil.getStartTomorrowCalendar(timeEnd):timeEndCalendarStart;
            LogUtil.i("timeStart <=:"+timeStartCalendar + " curTime:"+curTime+" < timeEnd:"+timeEndCalendar);
            // a window across midnight also holds from midnight until today's end
            isInTime = (timeStartCalendar<=curTime && curTime<timeEndCalendar)
                    || (timeStartCalendar > timeEndCalendarStart && curTime < timeEndCalendarStart);
        }
        LogUtil.i("深色模式时间 isInTime:"+isInTime);
        return isInTime;
    }

    /**
     * Manual dark mode wins outright. The custom window counts only when Constants.IS_PHONE is
     * false and custom mode is on, and short-circuit evaluation skips the isInNightTime call
     * otherwise.
     */
    public boolean isShowNightMode(){
        return (isNightMode || (!Constants.IS_PHONE && isCustomMode && isInNightTime()));
    }

    /**
     * The keys match the field names: follow-system on, manual dark mode off, and custom mode on
     * with a 19:00 to 07:00 window that crosses midnight.
     */
    public static String getDefaultNightModeData(){
        return "{\"isFollowSystem\":true,\"isNightMode\":false,\"isCustomMode\":true,\"timeStart\":\"19:00\",\"timeEnd\":\"07:00\"}";
    }
}
