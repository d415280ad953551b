/*
 * Holds one scheduling entry and turns its weekly opening times into display text. getOpenTimes
 * walks openTimeSlot and asks each nested OpenTimeBean for a line. That line is the weekday name
 * followed by its TimeBean ranges, and the lines are joined with newlines. Constants.IS_PHONE
 * picks the separator between ranges within one day, so the same data gives a multi-line layout on
 * phones and a comma-separated line elsewhere. The remaining members carry scheduling, location
 * and join state without further logic.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Only getSchedulTypeName and getOpenTimes derive values; every other member stores or returns a
 * field as given. With the no-argument constructor, schedulType and hotLv start at 0 and all four
 * boolean flags start false. Such a bean therefore reads as a fixed-point entry that is not added,
 * not joined and has a closed arrow.
 */
public class SchedulInfoBean extends JsonBean implements Serializable {
    //排班信息id
    private Long id;
    //排班单名称
    private String schedulName;
    //排班单位置,1:区域排班；0：定点
    private Integer schedulType = 0;
    //排班范围：描述
    private String driveScope;
    //排班单范围
    private String schedulScope;
    //乘车范围：描述
    private String passengerScope;
    //要求车辆:num
    private Integer carNum;
    //热度等级
    private Integer hotLv = 0;
    //是否添加排班
    private boolean isAdd = false;
    //区域开放时间
    private List<OpenTimeBean> openTimeSlot;
    //开放时间
    private String onTime;
    //是否显示隐藏箭头
    private boolean isArrowOpen = false;
    //区域开放时间
    private String infoText;
    /**
     * Set only by the nine-argument constructor and setNo; nothing else in this class reads it.
     */
    private Integer no;
    //距离
    private Double distance;
    //中心点经度
    private Double centreLng;
    //中心点纬度
    private Double centreLat;
    //乘客位置
    private LatLngBean latLng;
    //乘客位置是否在区域内
    private boolean isInside;
    //是否已经加入排班
    private boolean isJoin;
    //异常提示
    private String joinEx;
    /**
     * Neither constructor sets this field; only setSchedulSetupId fills it.
     */
    private Long schedulSetupId;


    /**
     * These values are compared against schedulType in getSchedulTypeName. SCHEDUL_TYPE_REGION is
     * never compared directly: any value other than 0, including 1, takes the region branch.
     */
    public static final int SCHEDUL_TYPE_FIXED_POINT = 0;
    public static final int SCHEDUL_TYPE_REGION = 1;

    public SchedulInfoBean() {
    }

    /**
     * The primitive arguments autobox into the wrapper fields, so after this call hotLv, no,
     * carNum, distance, centreLng and centreLat are never null. schedulType, openTimeSlot and the
     * flags keep their declared defaults.
     */
    public SchedulInfoBean(Long id, String schedulName, int hotLv, int no, int carNum, String onTime, double distance, double centreLng, double centreLat) {
        this.id = id;
        this.schedulName = schedulName;
        this.hotLv = hotLv;
        this.no = no;
        this.carNum = carNum;
        this.onTime = onTime;
        this.distance = distance;
        this.centreLng = centreLng;
        this.centreLat = centreLat;
    }

    /**
     * Comparing the Integer schedulType with an int constant unboxes it, so a null stored through
     * setSchedulType(null) throws NullPointerException here. Example: 0 gives the fixed-point
     * label, while 1, or any other number such as 5, gives the region label.
     */
    public String getSchedulTypeName() {
        if (schedulType == SCHEDUL_TYPE_FIXED_POINT) {
            return "定点排班";
        } else {
            return "区域排班";
        }
    }

    public Long getSchedulSetupId() {
        return schedulSetupId;
    }

    public void setSchedulSetupId(Long schedulSetupId) {
        this.schedulSetupId = schedulSetupId;
    }

    public Integer getNo() {
        return no;
    }

    public void setNo(Integer no) {
        this.no = no;
    }

    public Integer getHotLv() {
        return hotLv;
    }

    public void setHotLv(Integer hotLv) {
        this.hotLv = hotLv;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSchedulName() {
        return schedulName;
    }

    public void setSchedulName(String schedulName) {
        this.schedulName = schedulName;
    }

    public Integer getSchedulType() {
        return schedulType;
    }

    public void setSchedulType(Integer schedulType) {
        this.schedulType = schedulType;
    }

    public String getDriveScope() {
        return driveScope;
    }

    public void setDriveScope(String driveScope) {
        this.driveScope = driveScope;
    }

    public String getSchedulScope() {
        return schedulScope;
    }

    public void setSchedulScope(String schedulScope) {
        this.schedulScope = schedulScope;
    }

    public String getPassengerScope() {
        return passengerScope;
    }

    public void setPassengerScope(String passengerScope) {
        this.passengerScope = passengerScope;
    }

    public Integer getCarNum() {
        return carNum;
    }

    public void setCarNum(Integer carNum) {
        this.carNum = carNum;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public boolean isArrowOpen() {
        return isArrowOpen;
    }

    public void setArrowOpen(boolean isArrowOpen) {
        this.isArrowOpen = isArrowOpen;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Returns an empty string when openTimeSlot is null or empty. Otherwise each slot's line is
     * appended, with a newline after every slot except the last, so two slots give "line1\nline2"
     * with no trailing newline. An exception from any slot, such as a null element in the list, is
     * printed and swallowed. In that case the text built up to that point is returned.
     */
    public String getOpenTimes() {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            if (openTimeSlot != null && !openTimeSlot.isEmpty()) {
                int openTimeSlotSize = openTimeSlot.size();
                for (int i = 0; i < openTimeSlotSize; i++) {
                    OpenTimeBean openTimeBean = openTimeSlot.get(i);
                    if (i == openTimeSlotSize - 1) {
                        stringBuilder.append(openTimeBean.toInfos());
                    } else {
                        stringBuilder.append(openTimeBean.toInfos());
                        stringBuilder.append("\n");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public List<OpenTimeBean> getOpenTimeSlot() {
        return openTimeSlot;
    }

    public void setOpenTimeSlot(List<OpenTimeBean> openTimeSlot) {
        this.openTimeSlot = openTimeSlot;
    }


    public Double getCentreLng() {
        return centreLng;
    }

    public void setCentreLng(Double centreLng) {
        this.centreLng = centreLng;
    }

    public Double getCentreLat() {
        return centreLat;
    }

    public void setCentreLat(Double centreLat) {
        this.centreLat = centreLat;
    }

    public LatLngBean getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLngBean latLng) {
        this.latLng = latLng;
    }

    public boolean isInside() {
        return isInside;
    }

    public void setInside(boolean inside) {
        isInside = inside;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public String getJoinEx() {
        return joinEx;
    }

    public void setJoinEx(String joinEx) {
        this.joinEx = joinEx;
    }

    /**
     * Describes one weekday and its list of time ranges. week is passed to DateUtil.tranWeekName
     * to produce the label that starts the line.
     */
    public static class OpenTimeBean extends JsonBean implements Serializable {
        //星期
        private Integer week;
        //开放的时间
        private List<TimeBean> time;

        /**
         * Builds the weekday label, a colon and a full-width space, then each range from
         * TimeBean.toInfos. On phones the separator between ranges is a newline plus full-width
         * spaces that indent the next range; elsewhere it is " , ". With a null or empty time list
         * the result is only the label and colon. Off phone, two ranges give the label followed by
         * "08:00-10:00 , 14:00-16:00".
         */
        private String toInfos() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(DateUtil.tranWeekName(week));
            stringBuilder.append(":　");
            if (time != null && !time.isEmpty()) {
                int timeSize = time.size();
                for (int i = 0; i < timeSize; i++) {
                    TimeBean timeBean = time.get(i);
                    if (i == timeSize - 1) {
                        stringBuilder.append(timeBean.toInfos());
                    } else {
                        stringBuilder.append(timeBean.toInfos());
                        if (Constants.IS_PHONE) {
                            stringBuilder.append("\n　　　　 ");
                        } else {
                            stringBuilder.append(" , ");
                        }

                    }

                }
            }
            return stringBuilder.toString();
        }

        public Integer getWeek() {
            return week;
        }

        public void setWeek(Integer week) {
            this.week = week;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        /**
         * Unlike its enclosing classes, this class does not extend JsonBean. toInfos joins
         * startTime and endTime with a hyphen. A null endpoint shows as the text "null", because
         * StringBuilder.append writes that for a null String.
         */
        public static class TimeBean implements Serializable {
            private String startTime;
            private String endTime;

            private String toInfos() {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(startTime);
                stringBuilder.append("-");
                stringBuilder.append(endTime);
                return stringBuilder.toString();
            }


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
    }
}
