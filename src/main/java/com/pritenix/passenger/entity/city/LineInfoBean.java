/*
 * Holds one transit line's settings and its stop list, and derives direction-specific views of
 * those stops. getNameForLineSpotNames, getLineSpotNames and the boarding and alighting filters
 * each first call getLineStopSpotInfoReverse. That call reorders the shared stop list in place, so
 * the list's order reflects the last direction 1 or 2 passed. getLineSpotBeansUp and
 * getLineSpotBeansDown copy matching stops into new lists and write a remark on the shared stop
 * objects. isUpPotLastBeanEnble builds on the boarding list and writes estimated times and enabled
 * flags back onto those same stops. Lines compare equal by id alone.
 */
package com.pritenix.passenger.entity.city;

import android.text.TextUtils;

import com.pritenix.passenger.entity.JsonBean;
import com.pritenix.passenger.entity.TimeInfoBean;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class LineInfoBean extends JsonBean implements Serializable, Cloneable{

    private long tenantId;
    private long id;
    private long fleetId;
    private String name;
    private boolean isLoop;
    private boolean isDynamic;

    /**
     * 提前多少分钟暂停售票 单位：分钟
     */
    private int pauseMinute;
    private int distance;
    private int timeOut;
    private int restMinute;
    //上下行 1上行,2下行,3双向
    private int direction;

    /**
     * The sort and the filters test only 1 and 2. With DIRECTION_BOTH the sort keeps the stored
     * order, and getLineSpotBeansUp and getLineSpotBeansDown return empty lists.
     */
    public final static int DIRECTION_GO = 1;
    public final static int DIRECTION_BACK= 2;
    public final static int DIRECTION_BOTH = 3;
    private boolean isPullTrip;

    public int getDirection() {
        return direction;
    }


    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds "first-last" from the stops after sorting for the direction. Stops with orderNo 1 A,
     * 2 B, 3 C give "A-C" for direction 1 and "C-A" for direction 2, and a single stop A gives
     * "A-A". With no stops it falls back to the plain name, and a stop without stop info
     * contributes an empty name.
     */
    public String getNameForLineSpotNames(int direction) {
        String lineNames = getName();
        List<LineStopSpotInfoBean> lineStopSpotInfoBeans = getLineStopSpotInfoReverse(direction);
        if (lineStopSpotInfoBeans == null || lineStopSpotInfoBeans.isEmpty()) {
            return name;
        }
        LineStopSpotInfoBean lineStopSpotInfoBean = lineStopSpotInfoBeans.get(0);
        if (lineStopSpotInfoBean != null) {
            lineNames = lineStopSpotInfoBean.getStopSpotName() + "-";
        }
        lineStopSpotInfoBean = lineStopSpotInfoBeans.get(lineStopSpotInfoBeans.size() - 1);
        if (lineStopSpotInfoBean != null) {
            lineNames += lineStopSpotInfoBean.getStopSpotName();
        }
        return lineNames;
    }

    public String getSpotNameStart(int direction) {
        return name;
    }


    public boolean isPullTrip() {
        return isPullTrip;
    }

    public void setPullTrip(boolean pullTrip) {
        isPullTrip = pullTrip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }

    /**
     * isIsLoop/isLoop and setIsLoop/setLoop read and write the same field, as do the
     * isIsDynamic/isDynamic and setIsDynamic/setDynamic pairs.
     */
    public boolean isIsLoop() {
        return isLoop;
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public boolean isIsDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    public int getPauseMinute() {
        return pauseMinute;
    }

    public void setPauseMinute(int pauseMinute) {
        this.pauseMinute = pauseMinute;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getRestMinute() {
        return restMinute;
    }

    public void setRestMinute(int restMinute) {
        this.restMinute = restMinute;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setDynamic(boolean dynamic) {
        isDynamic = dynamic;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * Stored by reference by setLineStopSpotInfo. The direction queries reorder it in place, and
     * the filters and isUpPotLastBeanEnble change fields on its elements.
     */
    private List<LineStopSpotInfoBean> lineStopSpotInfo;

    public List<LineStopSpotInfoBean> getLineStopSpotInfo() {
        return lineStopSpotInfo;
    }

    /**
     * Sorts the stored list in place and returns that same list, not a copy. Every later caller
     * sees the new order. Direction 1 sorts by orderNo ascending, 2 descending, and any other
     * value leaves the order as it was. A line without stops gives null.
     */
    public List<LineStopSpotInfoBean> getLineStopSpotInfoReverse(int direction) {
        if (lineStopSpotInfo == null) {
            return null;
        }
        if (direction == 1) {
            // Collections.sort is stable, so stops sharing an orderNo keep their current relative
            // order, which may come from an earlier sort in the other direction.
            Collections.sort(lineStopSpotInfo, new Comparator<LineStopSpotInfoBean>() {
                @Override
                public int compare(LineStopSpotInfoBean lineStopSpotInfo1, LineStopSpotInfoBean lineStopSpotInfo2) {
                    if (lineStopSpotInfo1.getOrderNo() < lineStopSpotInfo2.getOrderNo()) {
                        return -1;
                    } else if (lineStopSpotInfo1.getOrderNo() == lineStopSpotInfo2.getOrderNo()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        } else if (direction == 2) {
            Collections.sort(lineStopSpotInfo, new Comparator<LineStopSpotInfoBean>() {
                @Override
                public int compare(LineStopSpotInfoBean lineStopSpotInfo1, LineStopSpotInfoBean lineStopSpotInfo2) {
                    if (lineStopSpotInfo1.getOrderNo() > lineStopSpotInfo2.getOrderNo()) {
                        return -1;
                    } else if (lineStopSpotInfo1.getOrderNo() == lineStopSpotInfo2.getOrderNo()) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            });
        }

        return lineStopSpotInfo;
    }


    /**
     * 线路站点名称
     */
    public String getLineSpotNames(int direction) {
        // Joins stop names in direction order, adding " - " only before a name that is actually
        // appended. Null stops and stops without stop info are skipped without doubling the
        // separator, so A, (no info), C gives "A - C". With no stops the result is the empty
        // string.
        StringBuilder lineSpotNames = new StringBuilder();
        List<LineStopSpotInfoBean> lineStopSpotInfoBeans = getLineStopSpotInfoReverse(direction);
        if (lineStopSpotInfoBeans == null || lineStopSpotInfoBeans.isEmpty()) {
            return "";
        }
        for (int pos = 0; pos < lineStopSpotInfoBeans.size(); pos++) {
            LineStopSpotInfoBean lineStopSpotInfo = lineStopSpotInfoBeans.get(pos);
            if (lineStopSpotInfo == null) continue;
            StopSpotInfoBean stopSpotInfo = lineStopSpotInfo.getStopSpotInfo();
            if (stopSpotInfo == null) continue;
            if (lineSpotNames.length() > 0) {
                lineSpotNames.append(" - ");
            }
            lineSpotNames.append(stopSpotInfo.getName());
        }
        String result = lineSpotNames.toString();
        lineSpotNames.setLength(0);
        return result;
    }

    /**
     * 获取可上车
     */
    public List<LineStopSpotInfoBean> getLineSpotBeansUp(int direction) {
        LogUtil.i("direction:" + direction);
        // A fresh list each call, so callers may clear it without touching the stored stop list.
        List<LineStopSpotInfoBean> stopSpotList = new ArrayList<>();
        List<LineStopSpotInfoBean> lineStopSpotInfoBeans = getLineStopSpotInfoReverse(direction);
        if (lineStopSpotInfoBeans == null || lineStopSpotInfoBeans.isEmpty()) {
            return stopSpotList;
        }
        for (LineStopSpotInfoBean stopSpotInfo : lineStopSpotInfoBeans) {
            if (stopSpotInfo == null) continue;
            // The remark is written on every non-null stop before filtering, including stops left
            // out. These are the shared stop objects, so a later getLineSpotBeansDown call
            // overwrites it with REMARK_SPOTEND.
            stopSpotInfo.setRemark(LineStopSpotInfoBean.REMARK_SPOTSTART);
            LogUtil.i("SpotName:" + stopSpotInfo.getStopSpotName() + "getGoToPassengerAction:" + stopSpotInfo.getGoToPassengerAction());
            // Keeps every stop not marked alight-only for the chosen direction, so actions 0 and 3
            // count as boardable. Direction 3 or any other value matches neither branch and gives
            // an empty list.
            if (direction == LineInfoBean.DIRECTION_GO) {
                if (stopSpotInfo.getGoToPassengerAction() != LineStopSpotInfoBean.ACTION_ONLY_DOWN) {
                    stopSpotList.add(stopSpotInfo);
                }
            } else if (direction == LineInfoBean.DIRECTION_BACK) {
                if (stopSpotInfo.getRoundPassengerAction() != LineStopSpotInfoBean.ACTION_ONLY_DOWN) {
                    stopSpotList.add(stopSpotInfo);
                }
            }
        }

        return stopSpotList;
    }

    /**
     * 获取可下车
     */
    public List<LineStopSpotInfoBean> getLineSpotBeansDown(int direction) {
        LogUtil.i("direction:" + direction);
        List<LineStopSpotInfoBean> stopSpotList = new ArrayList<>();
        List<LineStopSpotInfoBean> lineStopSpotInfoBeans = getLineStopSpotInfoReverse(direction);
        if (lineStopSpotInfoBeans == null || lineStopSpotInfoBeans.isEmpty()) {
            return stopSpotList;
        }
        for (LineStopSpotInfoBean stopSpotInfo : lineStopSpotInfoBeans) {
            if (stopSpotInfo == null) continue;
            // Mirrors getLineSpotBeansUp: it overwrites the remark on the shared stops, and for
            // direction 1 or 2 it excludes only board-only stops.
            stopSpotInfo.setRemark(LineStopSpotInfoBean.REMARK_SPOTEND);
            LogUtil.i("SpotName:" + stopSpotInfo.getStopSpotName() + "getGoToPassengerAction:" + stopSpotInfo.getGoToPassengerAction());
            if (direction == LineInfoBean.DIRECTION_GO) {
                if (stopSpotInfo.getGoToPassengerAction() != LineStopSpotInfoBean.ACTION_ONLY_UP) {
                    stopSpotList.add(stopSpotInfo);
                }
            } else if (direction == LineInfoBean.DIRECTION_BACK) {
                if (stopSpotInfo.getRoundPassengerAction() != LineStopSpotInfoBean.ACTION_ONLY_UP) {
                    stopSpotList.add(stopSpotInfo);
                }
            }
        }
        return stopSpotList;
    }


    /**
     * 计算各上车站点的预计时间及是否可订票，返回最后一个上车站点是否可订票
     *
     * @param direction   1 上行  2 下行
     */
    public boolean isUpPotLastBeanEnble(final String currentDate, final String currentTime, final int direction) {
        // Boarding stops in travel order. For direction 3 the list is empty, so the method returns
        // true without setting any time or flag.
        List<LineStopSpotInfoBean> spotBeansUp = getLineSpotBeansUp(direction);
        try {
            if (!spotBeansUp.isEmpty()) {
                for (int k = 0; k < spotBeansUp.size(); k++) {
                    LineStopSpotInfoBean lineStopSpotInfoBean = spotBeansUp.get(k);
                    String estimateTime = "";
                    TimeInfoBean timeInfoBean = null;
                    // The first boarding stop starts from the given date and time. Each later stop
                    // starts from the time already stored on the previous boarding stop, so times
                    // accumulate: currentTime 08:00 with minutes 0, 10 and 15 gives 08:00, 08:10
                    // and 08:25.
                    if (k == 0) {
                        estimateTime = currentDate + " " + currentTime;
                        timeInfoBean = new TimeInfoBean();
                        timeInfoBean.setTimeYMdHm(estimateTime);
                        timeInfoBean.setTimeHm(currentTime);
                        timeInfoBean.setTimeName(currentTime);
                    } else {
                        // If the previous stop has no stored time, the next line throws and the
                        // catch returns false.
                        timeInfoBean = spotBeansUp.get(k - 1).getTimeInfoBean();
                        estimateTime = timeInfoBean.getTimeYMdHm();
                        LogUtil.i("estimateTime pos > 1:" + estimateTime);
                    }
                    if (direction == LineInfoBean.DIRECTION_GO && !TextUtils.isEmpty(estimateTime)) {
                        int goMinute = lineStopSpotInfoBean.getGoMinute();
                        // Only positive minutes shift the time. Otherwise the stop keeps the start
                        // time, and for a later stop that is the previous stop's own TimeInfoBean
                        // instance.
                        if (goMinute > 0) {
                            timeInfoBean = DateUtil.getAddTime(estimateTime, goMinute);
                        }
                    } else if (direction == LineInfoBean.DIRECTION_BACK && !TextUtils.isEmpty(estimateTime)) {
                        int roundMinute = lineStopSpotInfoBean.getRoundMinute();
                        if (roundMinute > 0) {
                            timeInfoBean = DateUtil.getAddTime(estimateTime, roundMinute);
                        }
                    }
                    if (timeInfoBean != null) {
                        lineStopSpotInfoBean.setTimeInfoBean(timeInfoBean);
                    }
                    LogUtil.i("前多少分钟暂停售票 pauseMinute:" + getPauseMinute());
                    // Subtracts pauseMinute from the stop's estimated time to get when sales stop,
                    // so 08:25 with pauseMinute 30 gives 07:55. It then compares that with the
                    // current clock, and the stop is enabled when calcTimeSecond returns zero or
                    // less.
                    String estimateTime30 = DateUtil.getSubtractDateTime(timeInfoBean.getTimeYMdHm(), getPauseMinute());
                    String curTime = DateUtil.getSDFTimeYMdHm();
                    long times = DateUtil.calcTimeSecond(estimateTime30, curTime, "yyyy-MM-dd HH:mm");
                    LogUtil.i("curTime:" + curTime + " - estimateTime30:" + estimateTime30 + " = times:" + times + " >0 :" + (times <= 0));
                    if (times <= 0) {
                        lineStopSpotInfoBean.setEnabled(true);
                    } else {
                        lineStopSpotInfoBean.setEnabled(false);
                    }
                    LogUtil.i("spotBeansUp isEnabled:" + lineStopSpotInfoBean.isEnabled());
                    // Only the last boarding stop's flag is returned, but by then every earlier
                    // boarding stop has had its time and flag written.
                    if (k == spotBeansUp.size() - 1) {
                        return lineStopSpotInfoBean.isEnabled();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (spotBeansUp != null) {
                spotBeansUp.clear();
            }
        }
        // Reached only when there are no boarding stops.
        return true;
    }

    public void setLineStopSpotInfo(List<LineStopSpotInfoBean> lineStopSpotInfo) {
        this.lineStopSpotInfo = lineStopSpotInfo;
    }


    /**
     * Equality uses the id alone, so two beans for the same line with different stops or settings
     * are equal and collapse into one entry in hash sets.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LineInfoBean)) return false;
        LineInfoBean that = (LineInfoBean) obj;
        return getId() == that.getId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
