/*
 * Formats, parses and shifts dates and times for booking screens: current-time strings, day lists,
 * 10-minute booking slots, relative day tags and duration text. Most "now" methods read the clock
 * through getTimeStamp, which gives whole seconds, then multiply by 1000, so their output has no
 * milliseconds. Timestamps passed in as strings are seconds, while getTimeStampLong and
 * getStrToTimeYMdHms(Long) work in milliseconds. getDateToSDFTime is the shared formatter behind
 * the relative-day, month and range methods, and calcDateSubs supplies the day counts that the
 * day-tag methods and getAddTime rely on. Each method builds its own SimpleDateFormat, most with
 * Locale.CHINA and the device's default time zone, so no formatter is shared between calls.
 */
package com.pritenix.passenger.utils;

import android.text.TextUtils;

import com.pritenix.passenger.entity.DayInfoBean;
import com.pritenix.passenger.entity.TimeInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Calling this constructor always throws, so the class can only be used through its static
     * members.
     */
    public DateUtil() {
        throw new UnsupportedOperationException("not init SDAndroidLib");
    }

    /**
     * Minutes per hour; getMinuteTag divides by it to turn a minute count into hours.
     */
    public static final int HOUR = 60;// 1时为60分钟
    /**
     * Hours per day, kept as a float so that getMinuteTag's hour-to-day division keeps fractions,
     * e.g. 36 hours gives 1.5 days.
     */
    public static final float DAY = 24;//24小时

    /**
     * 返回年
     *
     * @return
     */
    public static String getYear() {
        // Reads the current time as whole seconds through getTimeStamp and scales it back to
        // milliseconds; the year follows the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 返回月
     *
     * @return
     */
    public static String getMonth() {
        // Two-digit month from 01 to 12, read from the same seconds-truncated clock as getYear.
        SimpleDateFormat format = new SimpleDateFormat("MM", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 返回日
     *
     * @return
     */
    public static String getDay() {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * Hour on the 24-hour clock, two digits from 00 to 23.
     */
    public static String getHour() {
        SimpleDateFormat format = new SimpleDateFormat("HH", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    public static String getMinute() {
        SimpleDateFormat format = new SimpleDateFormat("mm", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    public static String getSecond() {
        SimpleDateFormat format = new SimpleDateFormat("ss", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 转换时间戳为时间格式
     *
     * @return
     */
    public static String getStrToTimeYMdHm(String timeStamp) {
        // The input is a seconds timestamp as text. Null, empty and the literal text "null" return
        // an empty string, and any other non-numeric text makes Long.valueOf throw
        // NumberFormatException.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Long time = Long.valueOf(timeStamp);
        // Seconds are scaled to milliseconds for Date, so "60" is one minute after the epoch,
        // shown in the default time zone.
        return format.format(new Date(time * 1000));
    }

    /**
     * 13位时间戳转换时间格式
     *
     * @param timeStamp
     * @return
     */
    public static String getStrToTimeYMdHms(Long timeStamp) {
        // Unlike the String overloads, this number is taken as milliseconds:
        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(timeStamp);
    }

    /**
     * 转换时间戳为时间格式
     *
     * @param timeStamp
     * @return
     */
    public static String getStrToTimeYMdHms(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Long time = Long.valueOf(timeStamp);
        return format.format(new Date(time * 1000));
    }

    /**
     * 转换时间戳为时间格式-时间
     *
     * @param timeStamp
     * @return
     */
    public static String getStrToTimeHm(String timeStamp) {
        // Only the time of day is kept, so timestamps on different days with the same clock time
        // produce the same text.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Long time = Long.valueOf(timeStamp);
        return format.format(new Date(time * 1000));
    }

    /**
     * 转换时间戳为时间格式-时间
     *
     * @param timeStamp
     * @return
     */
    public static String getStrToTimeHms(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Long time = Long.valueOf(timeStamp);
        return format.format(new Date(time * 1000));
    }

    /**
     * 返回当前时间戳
     *
     * @return
     */
    public static String getTimeStamp() {
        // Integer division truncates to whole seconds, so a clock reading of 12,345 ms becomes
        // "12". Many methods here parse this string back with Long.valueOf.
        return String.valueOf((System.currentTimeMillis()) / 1000);
    }

    /**
     * 时间转为时间戳
     *
     * @param timeStr
     * @param pattern yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long getTimeStamp(String timeStr, String pattern) {
        try {
            // The pattern must match timeStr. A bad pattern, null text or a parse failure is
            // caught below and the method returns 0, which a caller can't tell apart from the
            // epoch itself.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = simpleDateFormat.parse(timeStr);
            // Milliseconds are divided down to seconds to match getTimeStamp.
            return date.getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 返回当前时间戳
     *
     * @return
     */
    public static long getTimeStampLong() {
        // Returns milliseconds, not seconds as getTimeStamp does.
        return System.currentTimeMillis();
    }

    //获取当前的日期
    public static String getToday() {
        // Gives yyyy-MM-dd through getSDFTimeYMd; calcDateSubTag and calcDateNotTodaySubTag
        // measure their day counts from this value.
        return getSDFTimeYMd();
    }

    /**
     * 昨天
     */
    public static String getYesday() {
        Date yesdayDate = null;
        Calendar c = Calendar.getInstance();
        // Calendar.add on DATE carries over month and year ends, so on the first of a month this
        // gives the last day of the previous month.
        c.add(Calendar.DATE, -1);
        yesdayDate = c.getTime();
        // An empty pattern makes getDateToSDFTime fall back to yyyy-MM-dd.
        return getDateToSDFTime(yesdayDate, "");
    }

    /**
     * 明天
     */
    public static String getTomorrowDay() {
        Date tomorrowDate = null;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 1);
        tomorrowDate = c.getTime();
        return getDateToSDFTime(tomorrowDate, "");
    }

    /**
     * 后天
     */
    public static String getAfterTomorrowDay() {
        Date afterTomorrowDate = null;
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 2);
        afterTomorrowDate = c.getTime();
        return getDateToSDFTime(afterTomorrowDate, "");
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar numbers Sunday as 1 through Saturday as
     * 7, so index 0 is Sunday.
     */
    public static String[] WEEK_DAY_LIST = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    //获取当前日，明天，后天
    public static List<DayInfoBean> getNearDay3List() {
        List<DayInfoBean> list = new ArrayList<>();
        // A single Calendar is moved forward one day at a time, so the three entries are today,
        // tomorrow and the day after, in that order, even across month or year ends.
        Calendar c = Calendar.getInstance();
        int curWeek = c.get(Calendar.DAY_OF_WEEK);// 获取是当前的星期几
        String curWeekName = WEEK_DAY_LIST[curWeek - 1];//星期格式化
        String today = getDateToSDFTime(c.getTime(), "");
        // Only today's entry passes the extra true argument to DayInfoBean.
        list.add(new DayInfoBean("今天", curWeekName, today, true));
        c.add(Calendar.DATE, 1);
        int tomWeek = c.get(Calendar.DAY_OF_WEEK);// 获取是当前的星期几
        String tomWeekName = WEEK_DAY_LIST[tomWeek - 1];//星期格式化
        String tomday = getDateToSDFTime(c.getTime(), "");
        list.add(new DayInfoBean("明天", tomWeekName, tomday));
        c.add(Calendar.DATE, 1);
        int afTomWeek = c.get(Calendar.DAY_OF_WEEK);// 获取是当前的星期几
        String afTomWeekName = WEEK_DAY_LIST[afTomWeek - 1];//星期格式化
        String afTomday = getDateToSDFTime(c.getTime(), "");
        list.add(new DayInfoBean("后天", afTomWeekName, afTomday));
        return list;
    }

    /**
     * 获取当天时间列表
     *
     * @return
     */
    public static List<String> getDayTimeList() {
        // Builds 24 × 6 = 144 slots from "00:00" to "23:50". The minute is formed by appending a
        // literal 0 to j, so j = 3 gives ":30".
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            //10分钟一次
            for (int j = 0; j < 6; j++) {
                String time;
                //数字小于10 需要补0...
                if (i < 10) {
                    // Hours below 10 get a leading zero so every slot has five characters, e.g.
                    // "09:40".
                    time = "0" + i + ":" + j + "0";
                } else {
                    time = i + ":" + j + "0";
                }
                list.add(time);
            }
        }
        return list;
    }

    /**
     * 当前时间向后30分钟 (时间预约 显示30分钟后的时间)
     *
     * @return 预约时间
     */
    public static List<String> getDayCurTimeList() {
        // Booking slots start 30 minutes from now, rounded up to the next 10-minute mark. For
        // example, 14:03 becomes 14:33, and the first slot is 14:40. From 23:30 onward the +30
        // wraps past midnight, so no slot is left today and the list is empty.
        String afterDateStr = getTimeAfer30();
        //预约时间 的小时 和分钟
        int hour = Integer.parseInt(afterDateStr.split(":")[0]);
        // Setting hour to 24 is what empties the list: the slot loop below starts at 24 and runs
        // zero times.
        if (hour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) {
            hour = 24;
        }
        // Relies on the HH:mm form returned by getTimeAfer30, so the minute part always has two
        // digits.
        String minute = afterDateStr.split(":")[1];
        //分钟按10分钟为单位向上取整
        LogUtil.i("可预约为30分钟后时间 hour:" + hour + " minuteStr:" + minute);
        // min1 is the tens digit of the minute and min2 the units digit, so "47" gives 4 and 7.
        int min1 = Integer.parseInt(minute.substring(0, 1));
        int min2 = Integer.parseInt(minute.substring(1));
        LogUtil.i("min1:" + min1 + " min2:" + min2);
        int minute2 = min1;
        // Any nonzero units digit rounds up to the next 10-minute slot. If the tens digit is 5,
        // minute2 becomes 6, so the first hour adds no slots and the list starts at the next whole
        // hour: 14:25 becomes 14:55, minute2 is 6, and the first slot is 15:00.
        if (min2 > 0) { //大于0 30分钟后参数加一
            minute2 = min1 + 1;
        }
        LogUtil.i("final hour:" + hour + " minute:" + minute2);

        List<String> list = new ArrayList<>();
        // Only the first hour starts at minute2; every later hour starts from :00.
        for (int i = hour; i < 24; i++) {
            //10分钟一次
            int j = i == hour ? minute2 : 0;
            for (; j < 6; j++) {
                String time;
                //数字小于10 需要补0...
                if (i < 10) {
                    time = "0" + i + ":" + j + "0";
                } else {
                    time = i + ":" + j + "0";
                }
                list.add(time);
            }
        }
        return list;
    }

    //获取n天前的日期
    public static long getNearDayLong(int dayNo) {
        // Returns epoch milliseconds for the same clock time dayNo days earlier; a negative dayNo
        // moves forward instead.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -dayNo);
        return c.getTime().getTime();
    }

    //当前 + 30 分钟
    public static String getTimeAfer30() {
        Calendar c = Calendar.getInstance();
        // Adding 30 minutes can cross midnight, but only HH:mm is returned, so the date change is
        // lost; getDayCurTimeList detects it by comparing hours.
        c.add(Calendar.MINUTE, 30);
        Date afterDate = c.getTime();
        return getDateToSDFTime(afterDate, "HH:mm");
    }

    /**
     * 当前 + 对应的时间tag (exp:传入20min  返回14:20)
     *
     * @param timeTag 增加的时间上标
     * @return
     */
    public static String getAddTime(int timeTag) {
        Calendar c = Calendar.getInstance();
        // A negative timeTag moves backward, so at 14:00 an argument of 20 gives "14:20" and -20
        // gives "13:40".
        c.add(Calendar.MINUTE, timeTag);
        Date afterDate = c.getTime();
        return getDateToSDFTime(afterDate, "HH:mm");
    }

    /**
     * 2019-06-12 17:10
     * 时间加减几分钟 该时间的时间对象 eg:30min  ->2019-06-12 17:40
     */
    public static TimeInfoBean getAddTime(String dealTime, int timeTag) {
        TimeInfoBean timeInfoBean = new TimeInfoBean();
        try {
            // Hour and minute are split out of the text after the space before any parsing, so
            // input without a space or colon throws an unchecked exception here; only
            // ParseException is caught below.
            String d = dealTime.split(" ")[1];
            //预约时间 的小时 和分钟
            int hour = Integer.parseInt(d.split(":")[0]);
            int minute = Integer.parseInt(d.split(":")[1]);

            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // Parsing with yyyy-MM-dd HH:mm leaves seconds at zero. The calendar takes the parsed
            // date, and the hour and minute are then set from the split values before the shift.
            Date curDate = new Date(simpleDateFormat.parse(dealTime).getTime());
            c.setTime(curDate);

            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            // Adding minutes carries into the date, so 23:50 plus 30 gives 00:20 on the next day,
            // and the three formatted fields all show that new date.
            c.add(Calendar.MINUTE, timeTag);
            Date afterDate = c.getTime();
            String timeYMdHm = getDateToSDFTime(afterDate, "yyyy-MM-dd HH:mm");
            String timeYMd = getDateToSDFTime(afterDate, "yyyy-MM-dd");
            String timeHm = getDateToSDFTime(afterDate, "HH:mm");
            timeInfoBean.setTimeYMdHm(timeYMdHm);
            timeInfoBean.setTimeYMd(timeYMd);
            timeInfoBean.setTimeHm(timeHm);

            // The tag is empty for today and for past dates, so timeName is then only HH:mm; a
            // slot on the next day becomes "明天" followed by the time, e.g. "明天00:20".
            String dateTag = calcDateNotTodaySubTag(timeYMd);
            timeInfoBean.setTimeName(dateTag + timeHm);
            LogUtil.i("dateTag:" + dateTag + timeHm);

            LogUtil.i("timeInfoBean:" + timeInfoBean.toJson());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On ParseException the bean is returned with none of its fields set by this method.
        return timeInfoBean;
    }

    /**
     * 减分钟
     *
     * @param time      16:05
     * @param timeTag   50
     * @return
     */
    public static String getSubtractTime(String time, int timeTag) {
        //预约时间 的小时 和分钟
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);

        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Subtracting crosses midnight on today's date, but only HH:mm is returned, so "00:20"
        // minus 50 gives "23:30" and the date change is dropped. Seconds from the current clock
        // stay on the calendar but are not shown.
        c.add(Calendar.MINUTE, -timeTag);
        Date afterDate = c.getTime();
        return getDateToSDFTime(afterDate, "HH:mm");
    }

    /**
     * 减分钟
     *
     * @param time      2019-06-13 16:05
     * @return
     */
    public static String getSubtractDateTime(String time, int timeTag) {
        Date afterDate = null;
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
            // The full date is parsed, so unlike getSubtractTime a shift across midnight also
            // moves the date: 00:20 minus 50 gives 23:30 on the previous day.
            Date curDate = new Date(simpleDateFormat.parse(time).getTime());
            c.setTime(curDate);

            c.add(Calendar.MINUTE, -timeTag);
            afterDate = c.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return getDateToSDFTime(afterDate, "yyyy-MM-dd HH:mm");
    }

    //获取n天前的日期
    public static String getNearDay(int dayNo) {
        Date nearDate = null;
        Calendar c = Calendar.getInstance();
        // A positive dayNo goes back in time and a negative one goes forward; the empty pattern
        // gives yyyy-MM-dd.
        c.add(Calendar.DATE, -dayNo);
        nearDate = c.getTime();
        return getDateToSDFTime(nearDate, "");
    }

    /**
     * 获取6天前的日期
     *
     * @return
     */
    public static String getNearDay7() {
        Date nearDate = null;
        Calendar c = Calendar.getInstance();
        // Six days back, so the range from that date through today covers seven calendar days,
        // both ends included.
        c.add(Calendar.DATE, -6);
        nearDate = c.getTime();
        return getDateToSDFTime(nearDate, "");
    }

    /**
     * 时间段获取具体到天上
     *
     * @param dayNum 多少天
     * @return
     */
    public static List<DayInfoBean> getDayInfoRangeList(int dayNum) {
        //get temp array
        List<DayInfoBean> lst = new ArrayList<>();
        //get current time
        Calendar cal = Calendar.getInstance();
        //set the days

        for (int i = 0; i < dayNum; i++) {
            // A new Calendar on each pass is moved i days ahead of now, so entry 0 is today and
            // the last entry is dayNum - 1 days ahead. A dayNum of zero or less returns an empty
            // list.
            Calendar caldemo = Calendar.getInstance();
            caldemo.add(Calendar.DATE, i);
            Date beforeDate = caldemo.getTime();
            //get curr day of week
            int dayOfWeek = caldemo.get(Calendar.DAY_OF_WEEK);
            //tran week name
            String strWeek = WEEK_DAY_LIST[dayOfWeek - 1];
            // Each DayInfoBean receives the full yyyy-MM-dd date first, then the weekday name,
            // then the short MM-dd form.
            String day = getDateToSDFTime(beforeDate, "MM-dd");
            String day4Start = getDateToSDFTime(beforeDate, "yyyy-MM-dd");
            //add array
            lst.add(new DayInfoBean(day4Start, strWeek, day));
        }
        return lst;
    }

    //获取一个月前的日期
    public static String getNearDay30() {
        Date nearDate = null;
        Calendar c = Calendar.getInstance();
        // Goes back a fixed 30 days rather than one calendar month, so the result's day of the
        // month can differ from today's.
        c.add(Calendar.DATE, -30);
        nearDate = c.getTime();
        return getDateToSDFTime(nearDate, "");
    }

    //获取本月第一天
    public static String getCurMonthFristDay() {
        Date monthFristDay = null;
        Calendar c = Calendar.getInstance();
        c.setTime(getCurDate());
        // Only year, month and day change. The time of day from getCurDate stays but does not
        // appear in the yyyy-MM-dd output.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        monthFristDay = c.getTime();
        return getDateToSDFTime(monthFristDay, "");
    }

    //获取本月最后一天
    public static String getCurMonthLastDay() {
        Date monthLastDay = null;
        Calendar c = Calendar.getInstance();
        c.setTime(getCurDate());
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1);
        // roll changes the day inside the same month without carrying into the month, so rolling
        // day 1 back by one wraps to that month's last day, e.g. 28 for February in a non-leap
        // year.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        monthLastDay = c.getTime();
        return getDateToSDFTime(monthLastDay, "");
    }

    //获取上一个月第一天
    public static String getYesMonthFristDay() {
        Date monthFristDay = null;
        Calendar c = Calendar.getInstance();
        c.setTime(getCurDate());
        // In January Calendar.MONTH is 0, so -1 is passed here; the lenient default Calendar
        // normalises it to December of the previous year.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, 1);
        monthFristDay = c.getTime();
        return getDateToSDFTime(monthFristDay, "");
    }

    //获取上一个月最后一天
    public static String getYesMonthLastDay() {
        Date monthLastDay = null;
        Calendar c = Calendar.getInstance();
        c.setTime(getCurDate());
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH) - 1, 1);
        // Uses the same roll as getCurMonthLastDay, applied to the previous month set above.
        c.roll(Calendar.DAY_OF_MONTH, -1);
        monthLastDay = c.getTime();
        return getDateToSDFTime(monthLastDay, "");
    }

    //获取当前的date
    public static Date getCurDate() {
        // Goes through the seconds string, so the Date carries no milliseconds.
        Long time = Long.valueOf(getTimeStamp());
        return new Date(time * 1000);
    }

    /**
     * 转换时间字符串为时间戳
     */
    public static String getDateToTimeStamp(String timeStr, String SDFPattern) {
        long timestamp = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SDFPattern, Locale.CHINA);
            // The result is seconds as text. Any failure, including a bad pattern, prints the
            // stack trace and returns an empty string instead of a number.
            timestamp = simpleDateFormat.parse(timeStr).getTime() / 1000;
            return String.valueOf(timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // 格式:SimpleDateFormat(“yyyy年MM月dd日 HH时mm分ss秒“)
    public static String getStrToTime() {
        //创建 simpleDateFormat 实例，并指定样式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA);
        //上面返回的是时间戳字符串也就是秒.
        //如果需要用到Date输出到客户端,需要乘以1000转换为毫秒
        Long time = Long.valueOf(getTimeStamp());
        return simpleDateFormat.format(new Date(time * 1000));
    }

    /**
     * 转换时间戳为时间格式
     *
     * @return
     */
    public static String getStrToTime(String timeStamp) {
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Long time = Long.valueOf(timeStamp);
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前日期 年月日 2017-05-01
     *
     * @return 当前日期
     */
    public static String getSDFTimeYMd() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前日期 年月日 2017/05/01
     *
     * @return 当前日期
     */
    public static String getSDFTimeYMd2() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前日期 时间 年月日 时分 2017-05-01 20:20
     *
     * @return 当前日期
     */
    public static String getSDFTimeYMdHm() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前日期 时间 年月日 时分 2017-05-01 20:20:20
     *
     * @return 当前日期
     */
    public static String getSDFTimeYMdHms() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 自定义当时间格式
     *
     * @param pattern
     * @return
     */
    public static String getSDFTimeYMdHms(String pattern) {
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException; unlike getSDFTime, a null or empty pattern is not replaced by
        // a default.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    public static String getSDFTimeYMdHmsS() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        // Reads System.currentTimeMillis directly instead of going through getTimeStamp, because
        // the seconds round trip would always leave the .SSS field at 000.
        return format.format(new Date(System.currentTimeMillis()));
    }

    public static String getSDFTimeCST() {
        // G prints the era and z the time zone name, both worded for Locale.CHINA.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前时间 时分 20:20
     *
     * @return 当前日期
     */
    public static String getSDFTimeHm() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前时间30分钟前的 时分 20:10
     *
     * @return 当前日期
     */
    public static String getSDFTimeHmNear30() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Subtracts 30 × 60 = 1800 seconds before scaling to milliseconds; near midnight it wraps,
        // so at 00:10 it returns "23:40".
        Long time = Long.valueOf(getTimeStamp()) - 30 * 60;
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前时间 时分 a  9:14 下午
     *
     * @return 当前日期
     */
    public static String getSDFTimeHmA() {
        // h is the 12-hour clock without zero padding, and a is the AM/PM marker in the Chinese
        // locale's wording.
        SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 当前时间 时分 20:20:20
     *
     * @return 当前日期
     */
    public static String getSDFTimeHms() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 自定义日期格式
     *
     * @param pattern
     * @return
     */
    public static String getSDFTime(String pattern) {
        // A null or empty pattern falls back to the full yyyy-MM-dd HH:mm:ss form.
        pattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Long time = Long.valueOf(getTimeStamp());
        return format.format(new Date(time * 1000));
    }

    /**
     * 自定义格式 时间戳转时间
     *
     * @param timeStamp
     * @param pattern
     * @return
     */
    public static String getStrToSDFTime(String timeStamp, String pattern) {
        // Combines the seconds-string checks of getStrToTimeYMdHms with the pattern default of
        // getSDFTime.
        if (timeStamp == null || timeStamp.isEmpty() || timeStamp.equals("null")) {
            return "";
        }
        pattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        Long time = Long.valueOf(timeStamp);
        return format.format(new Date(time * 1000));
    }

    public static String getDateToSDFTime(Date date, String pattern) {
        // The default here is the date-only yyyy-MM-dd, unlike getSDFTime; the relative-day and
        // month methods pass an empty pattern to get it.
        pattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd" : pattern;
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    /**
     * 换算年份得到月份天数
     *
     * @param year
     * @param month
     * @return
     */
    public static int getMonthOfDay(int year, int month) {
        int day = 0;
        boolean isLeapYear = false;//是否为闰年
        // && binds tighter than ||, so this is the Gregorian rule: divisible by 4 but not by 100,
        // or divisible by 400. A year divisible by 100 but not by 400 therefore gets a 28-day
        // February.
        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
            isLeapYear = true;
        }
        // month is 1-based here (1 is January), unlike Calendar.MONTH; any value outside 1 to 12
        // returns 0.
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                if (isLeapYear) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            default:
                day = 0;
                break;
        }
        return day;
    }

    public static String tranWeekName(int curWeek) {
        String curWeekName;
        // Numbers Monday as 1 through Saturday as 6, and every other value, including 0 and 7,
        // maps to Sunday; this differs from Calendar.DAY_OF_WEEK, where 1 is Sunday.
        switch (curWeek) {
            case 1:
                curWeekName = "星期一";
                break;
            case 2:
                curWeekName = "星期二";
                break;
            case 3:
                curWeekName = "星期三";
                break;
            case 4:
                curWeekName = "星期四";
                break;
            case 5:
                curWeekName = "星期五";
                break;
            case 6:
                curWeekName = "星期六";
                break;
            default:
                curWeekName = "星期日";
        }
        return curWeekName;
    }

    //星座
    public static String getConstellation(int month, int day) {
        //星座名
        final String[] constellations = {"魔羯座", "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
                "天秤座", "天蝎座", "射手座"};
        //每个月的星座分界日期
        final int[] SHUXING_ALL = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // Months outside 1 to 12 and days outside 1 to 31 return a fixed placeholder name; the day
        // is not checked against the real length of the month.
        if (month <= 0 || day <= 0) {
            return "猴年马月座";
        }
        if (month > 12 || day > 31) {
            return "猴年马月座";
        }
        //区分下标 针对于 月日对应的下标查询
        int subIndex = month - 1;
        //比较月日 大或则小, 小的话就是 上一个月上一星座, 大的话就是当月月号对应的那星座(12月后回到魔羯座)
        int index = day < SHUXING_ALL[subIndex] ? subIndex : month % 12;
        // SHUXING_ALL[m - 1] is the first day of the sign that begins in month m. Before that day
        // the date still belongs to the sign at index month - 1, and from that day on it belongs
        // to index month % 12. So month 1 day 10 gives index 0, month 1 day 25 gives index 1, and
        // month 12 day 25 gives 12 % 12 = 0, wrapping to the first sign.
        return constellations[index];
    }

    //对应时间点的时间戳
    public static long getTimeForCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        //预约时间 的小时 和分钟
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        // Builds today's date at the given H:mm with seconds set to zero and returns epoch
        // milliseconds; the milliseconds of the current clock are not cleared.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    //对应明天时间点的时间戳
    public static long getStartTomorrowCalendar(String time) {
        Calendar calendar = Calendar.getInstance();
        //预约时间 的小时 和分钟
        int hour = Integer.parseInt(time.split(":")[0]);
        int minute = Integer.parseInt(time.split(":")[1]);
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        // Adds one day through DAY_OF_YEAR; the lenient Calendar carries a value past the year's
        // last day into the first day of the next year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据出生日期 yyyy-MM-dd 计算年龄
     *
     * @param birthDay .
     * @return
     */
    public static int getAge(String birthDay) {
        int age = 0;
        try {
            if (TextUtils.isEmpty(birthDay)) {
                return age;
            }
            // No locale is given, so this formatter uses the device default.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = dateFormat.parse(birthDay);
            Calendar cal = Calendar.getInstance();
            //出生日期晚于当前时间，无法计算
            if (cal.getTime().before(date)) {
                throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
            }
            //当前年月日
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH);
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(date);
            int yearBirthDay = cal.get(Calendar.YEAR);
            int monthBirthDay = cal.get(Calendar.MONTH);
            int dayOfMonthBirthDay = cal.get(Calendar.DAY_OF_MONTH);
            // Starts from the year difference and subtracts one if this year's birthday has not
            // come yet: with a birthday on the 20th of the current month, the age drops by one
            // while today is the 10th, but not from the 20th on.
            age = yearNow - yearBirthDay;
            if (monthNow <= monthBirthDay) {
                if (monthNow == monthBirthDay) {
                    if (dayOfMonthNow < dayOfMonthBirthDay) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return age;
    }

    /* 计算两个时间相隔的天、时、分、秒
        * format.parse 转成yyyy-MM-dd HH:mm:ss的日期格式
        * 它们相减获取的毫秒数
        * 1天=24小时=1440分钟=86400秒=86400000毫秒
           1小时=60分钟=3600秒=3600000毫秒
           1分钟=60秒=60000毫秒
        *
        * 计算 a 到 b 的时间差
        */
    public static String calcTimes(String a, String b) {
        String totalTime = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The difference is b minus a, so b is expected to be the later time; both must match
            // yyyy-MM-dd HH:mm:ss.
            Date d1 = simpleDateFormat.parse(b);
            Date d2 = simpleDateFormat.parse(a);
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();

            // Days, hours, minutes and seconds are taken off the millisecond difference in turn,
            // so 95,415,000 ms becomes 1 day, 2 hours, 30 minutes and 15 seconds.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            diff -= diffDays * 24 * 60 * 60 * 1000;
            long diffHours = diff / (60 * 60 * 1000);
            diff -= diffHours * 60 * 60 * 1000;
            long diffMinutes = diff / (60 * 1000);
            diff -= diffMinutes * 60 * 1000;
            long diffSeconds = diff / 1000;

            // Leading zero units are dropped: more than zero days shows all four parts, otherwise
            // hours and smaller units, otherwise minutes and seconds. A negative difference gives
            // parts of zero or below and reaches the last branch, e.g. -90,000 ms gives
            // "-1分钟-30秒".
            if (diffDays > 0) {
                totalTime = "" + diffDays + "天" + diffHours + "小时" + diffMinutes + "分钟" + diffSeconds + "秒";
            } else if (diffHours > 0){
                totalTime = "" + diffHours + "小时" + diffMinutes + "分钟" + diffSeconds + "秒";
            }else {
                totalTime = "" + diffMinutes + "分钟" + diffSeconds + "秒";
            }
            LogUtil.i("剩余:" + diffDays + "天" + diffHours + "小时" + diffMinutes + "分" + diffSeconds + "秒");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure returns the empty string.
        return totalTime;
    }

    /**
     * 计算两个时间的时间差
     *
     * @param dateDetete     时间
     * @param dateCompare    时间
     * @param simpleDateUnit 日期格式
     * @return
     */
    public static long calcTimeSecond(String dateDetete, String dateCompare, final String simpleDateUnit) {
        long seconds = 0;
        // Null or empty input returns 0 before parsing, and a parse failure also returns 0, the
        // same value as for two equal times.
        if (TextUtils.isEmpty(dateDetete) || TextUtils.isEmpty(dateCompare)) {
            return seconds;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(simpleDateUnit);
            Date d1 = simpleDateFormat.parse(dateCompare);
            Date d2 = simpleDateFormat.parse(dateDetete);
            // 毫秒ms
            long diff = d1.getTime() - d2.getTime();
            // The result is dateCompare minus dateDetete in whole seconds, truncated toward zero,
            // and negative when dateCompare is the earlier time.
            seconds = diff / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return seconds;
    }

    /**
     * 两个时间差
     *
     * @param dateDetete
     * @param dateCompare
     * @return
     */
    public static long calcTimeSecond(String dateDetete, String dateCompare) {
        return calcTimeSecond(dateDetete, dateCompare, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 日期计算是今天的几个tag
     *
     * @param dealDate
     * @return
     */
    public static String calcDateSubTag(String dealDate) {
        String dateTag = "";
        try {
            // days is dealDate minus today, so a past date is negative and gets an empty tag. An
            // unparsable dealDate makes calcDateSubs return 0, so it is tagged as today.
            int days = calcDateSubs(DateUtil.getToday(), dealDate);
            if (days == 0) {
                dateTag = "今天";
            } else if (days == 1) {
                dateTag = "明天";
            } else if (days == 2) {
                dateTag = "后天";
            } else if (days > 2) {
                // e.g. five days ahead gives "5天后".
                dateTag = days + "天后";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTag;
    }

    /**
     * 日期计算不是今天的几个tag
     *
     * @param dealDate
     * @return
     */
    public static String calcDateNotTodaySubTag(String dealDate) {
        String dateTag = "";
        try {
            // Same as calcDateSubTag except that today gives an empty tag, which lets getAddTime
            // show a bare time for today's slots.
            int days = calcDateSubs(DateUtil.getToday(), dealDate);
            if (days == 1) {
                dateTag = "明天";
            } else if (days == 2) {
                dateTag = "后天";
            } else if (days > 2) {
                dateTag = days + "天后";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTag;
    }

    /* 1.计算两个日期相隔几天
     * format.parse 转成yyyy-MM-dd的日期格式
     * 它们相减获取的毫秒数
     * 1天=24小时=1440分钟=86400秒=86400000毫秒
        1小时=60分钟=3600秒=3600000毫秒
        1分钟=60秒=60000毫秒
     * 最后就看看求出来的天数
     */
    public static int calcDateSubs(String curDateStr, String dealDateStr) {
        int day = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // curDate holds the parsed dealDateStr and dealDate holds curDateStr, so the
            // difference below is dealDateStr minus curDateStr: from today, tomorrow gives 1 and
            // yesterday gives -1.
            Date curDate = simpleDateFormat.parse(dealDateStr);
            Date dealDate = simpleDateFormat.parse(curDateStr);
            // 毫秒ms
            long diff = curDate.getTime() - dealDate.getTime(); //86400000
            // Both dates are at midnight, so day differences divide by 86,400,000 and the cast
            // truncates toward zero; a parse failure leaves 0.
            day = (int) (diff / (24 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 计算分钟单位传值
     *
     * @param minute
     * @return
     */
    public static String getMinuteTag(int minute) {
        String dateTag = "";
        // Below 60 the minutes are shown as they are; from 60 they become float hours, and from 24
        // hours float days. So 45 gives "45分钟", 90 gives "1.5小时", 120 gives "2.0小时" and 2880 gives
        // "2.0天".
        if (minute < HOUR) {
            dateTag = minute + "分钟";
        } else {//大于等于一个小时
            float hour = (float) minute / HOUR;
            if (hour < DAY) {//小于24小时
                dateTag = "" + hour + "小时";
            } else {
                float day = hour / DAY;
                dateTag = "" + day + "天";
            }
        }
        return dateTag;
    }

    /**
     * 秒数转换为 时分秒
     *
     * @param unit
     * @return
     */
    public static String secondConvertHms(Long unit) {
        // Null or negative input returns a fixed all-zero string.
        if (unit == null || unit < 0) {
            return "00时00分00秒";
        }
        StringBuilder returnDate = new StringBuilder("");
        Long hour = 60 * 60L;//1小时的秒数
        Long minute = 60L;//1分钟的秒数
        Long second = 1L;//1秒
        // Hours and minutes are left out when zero, seconds always appear, and every part below 10
        // gets a leading zero: 3725 gives "01时02分05秒", 65 gives "01分05秒" and 3605 gives "01时05秒".
        Long h = unit / hour;
        if (h > 0L) {
            returnDate.append(h < 10 ? "0" + h : h).append("时");
        }
        Long m = unit % hour / minute;
        if (m > 0L) {
            returnDate.append(m < 10 ? "0" + m : m).append("分");
        }
        Long s = unit % minute / second;
        returnDate.append(s < 10 ? "0" + s : s).append("秒");
        return returnDate.toString();
    }

    /**
     * 秒数转换为 时:分
     *
     * @param unit
     * @return
     */
    public static String secondConvertHm(Long unit) {
        if (unit == null || unit < 0) {
            return "00分00";
        }
        StringBuilder returnDate = new StringBuilder("");
        Long hour = 60 * 60L;//1小时的秒数
        Long minute = 60L;//1分钟的秒数
        // Both parts always appear and are zero-padded, and leftover seconds are dropped, so 3725
        // gives "01:02" and 59 gives "00:00".
        Long h = unit / hour;
        if (h > 0) {
            returnDate.append(h < 10 ? "0" + h : h).append(":");
        } else {
            returnDate.append("00:");
        }
        Long m = unit % hour / minute;
        if (m > 0) {
            returnDate.append(m < 10 ? "0" + m : m);
        } else {
            returnDate.append("00");
        }
        return returnDate.toString();
    }

    /**
     * 计算 * 时 * 分 * 秒 传入为秒级单位
     *
     * @param duation
     * @return
     */
    public static String calHMS(int duation) {
        int h = 0;
        int d = 0;
        int s = 0;
        // Hours, minutes and seconds always appear, even when zero, without padding: 3725 gives
        // "1时2分5秒", 125 gives "0时2分5秒" and 7200 gives "2时0分0秒".
        int temp = duation % 3600;
        if (duation >= 3600) {
            h = duation / 3600;
            if (temp != 0) {
                if (temp >= 60) {
                    d = temp / 60;
                    if (temp % 60 != 0) {
                        s = temp % 60;
                    }
                } else {
                    s = temp;
                }
            }
        } else {
            d = duation / 60;
            if (duation % 60 != 0) {
                s = duation % 60;
            }
        }
        return "" + h + "时" + d + "分" + s + "秒";
    }
}
