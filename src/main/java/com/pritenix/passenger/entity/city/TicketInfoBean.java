/*
 * Holds one passenger's ticket on a trip: ids linking it to order, line, trip, passenger and
 * stops, a sale state and a boarding status, nested passenger and trip details, and the times and
 * place names recorded when the passenger boarded, got off or was not seen. getStateName maps the
 * boarding status to a label. toBoardTimeInfos builds styled multi-line text from whichever
 * recorded times and place names are non-empty, reading a gray color through the application
 * context. Equality and hashing go only through the nested passenger details, so tickets compare
 * by passenger and not by id.
 */
package com.pritenix.passenger.entity.city;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 车票信息
 *
 */
public class TicketInfoBean extends JsonBean implements Serializable {


    /**
     * Boarding-status codes held in status; getStateName turns each into a display label and any
     * other value into the not-boarded label.
     */
    public static final int STATE_GET_ON_NOT = 10; //未上车
    public static final int STATE_GET_ON = 20;     //上车
    public static final int STATE_RECEIVED = 30;   //已送达
    public static final int STATE_NOTPERSON = 40;  //未见乘客

    /**
     * 出售状态
     * TICKET_TYPE_SOLD             已出售
     * TICKET_TYPE_RESERVED         已预订
     * TICKET_TYPE_REFUNDED         已退票
     * TICKET_TYPE_CANCELED         已取消
     * TICKET_TYPE_REBOOK           已改签
     */
    public static final int TICKET_TYPE_SOLD = 20;
    /**
     * Values meant for ticketType; setTicketType accepts any int without checking it against
     * these.
     */
    public static final int TICKET_TYPE_RESERVED = 10;
    public static final int TICKET_TYPE_REFUNDED = 30;
    public static final int TICKET_TYPE_CANCELED = 40;
    public static final int TICKET_TYPE_REBOOK = 50;


    private long id;
    private long orderId; //所属订单id
    private long lineId;  //线路id
    private long tripId;   //所在班次id
    private long passengerId; //所属乘车人id

    private long startStopSpotId;    //起点id
    private long endStopSpotId;      //终点id
    private int ticketType;   //车票出售状态
    private String seatNumber; //座位编号
    private PassengerInfoBean passengerInfo;   //乘车人id详细信息
    private TripInfoBean tripInfo;      //所在班次详细信息
    /**
     * Starts at STATE_GET_ON_NOT, so a ticket whose status was never set reads as not boarded.
     */
    private int status = STATE_GET_ON_NOT; //      10未上车    20上车     30已送达    40未见乘客
    /**
     * Defaults to true, so a ticket built without calling setRebook reports isRebook() as true.
     */
    private boolean isRebook = true;//true 改签

    //上车时间、地点  下车时间、地点  未见乘客时间、地点
    private String onBoardTime;
    /**
     * Only the LocationName fields feed toBoardTimeInfos; onBoardLocation, offBoardLocation and
     * noSeenLocation are stored but not shown there.
     */
    private String onBoardLocation;
    private String onBoardLocationName;

    private String offBoardTime;
    private String offBoardLocation;
    private String offBoardLocationName;

    private String noSeenTime;
    private String noSeenLocation;
    private String noSeenLocationName;

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public long getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(long passengerId) {
        this.passengerId = passengerId;
    }

    public PassengerInfoBean getPassengerInfo() {
        return passengerInfo;
    }

    /**
     * Returns an empty string rather than null when passenger details are absent, so callers can
     * display the result directly.
     */
    public String getPassengerName() {
        if (passengerInfo != null) {
            return passengerInfo.getName();
        }
        return "";
    }

    public void setPassengerInfo(PassengerInfoBean passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public TripInfoBean getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(TripInfoBean tripInfo) {
        this.tripInfo = tripInfo;
    }

    public long getStartStopSpotId() {
        return startStopSpotId;
    }

    public void setStartStopSpotId(long startStopSpotId) {
        this.startStopSpotId = startStopSpotId;
    }

    public long getEndStopSpotId() {
        return endStopSpotId;
    }

    public void setEndStopSpotId(long endStopSpotId) {
        this.endStopSpotId = endStopSpotId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public boolean isRebook() {
        return isRebook;
    }

    public void setRebook(boolean rebook) {
        isRebook = rebook;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Starts from the not-boarded label, so an unmatched status such as 0 from an unfilled field
     * still yields a label.
     */
    public String getStateName() {
        String name = "未上车";
        switch (status) {
            case STATE_GET_ON_NOT:
                name = "未上车";
                break;
            case STATE_GET_ON:
                name = "已上车";
                break;
            case STATE_NOTPERSON:
                name = "未见乘客";
                break;
            case STATE_RECEIVED:
                name = "已送达";
                break;
        }
        return name;
    }

    public String getOnBoardTime() {
        return onBoardTime;
    }

    public void setOnBoardTime(String onBoardTime) {
        this.onBoardTime = onBoardTime;
    }

    public String getOnBoardLocation() {
        return onBoardLocation;
    }

    public void setOnBoardLocation(String onBoardLocation) {
        this.onBoardLocation = onBoardLocation;
    }

    public String getOnBoardLocationName() {
        return onBoardLocationName;
    }

    public void setOnBoardLocationName(String onBoardLocationName) {
        this.onBoardLocationName = onBoardLocationName;
    }

    public String getOffBoardTime() {
        return offBoardTime;
    }

    public void setOffBoardTime(String offBoardTime) {
        this.offBoardTime = offBoardTime;
    }

    public String getOffBoardLocation() {
        return offBoardLocation;
    }

    public void setOffBoardLocation(String offBoardLocation) {
        this.offBoardLocation = offBoardLocation;
    }

    public String getOffBoardLocationName() {
        return offBoardLocationName;
    }

    public void setOffBoardLocationName(String offBoardLocationName) {
        this.offBoardLocationName = offBoardLocationName;
    }

    public String getNoSeenTime() {
        return noSeenTime;
    }

    public void setNoSeenTime(String noSeenTime) {
        this.noSeenTime = noSeenTime;
    }

    public String getNoSeenLocation() {
        return noSeenLocation;
    }

    public void setNoSeenLocation(String noSeenLocation) {
        this.noSeenLocation = noSeenLocation;
    }

    public String getNoSeenLocationName() {
        return noSeenLocationName;
    }

    public void setNoSeenLocationName(String noSeenLocationName) {
        this.noSeenLocationName = noSeenLocationName;
    }

    /**
     * 乘车信息  上车、下车信息
     */
    public SpannableStringBuilder toBoardTimeInfos() {
        // The color is looked up through the application context on every call, so the application
        // context must already be available when this runs.
        int gray = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder infos = new SpannableStringBuilder();

        // Each block is appended only when its text is non-empty, and every block after this first
        // one puts a newline before itself. So with no boarding time the text starts with a
        // newline: for example, setting only offBoardTime gives a newline followed by the drop-off
        // label and time.
        if (!TextUtils.isEmpty(onBoardTime)) {
            // The gray span covers only the label, and because it is inclusive at the start and
            // exclusive at the end, the value appended right after it does not inherit the gray
            // and keeps the view's default color.
            infos.append("上车时间:", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append(onBoardTime);
        }
        if (!TextUtils.isEmpty(onBoardLocationName)) {
            infos.append("\n");
            infos.append("上车地点:", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append(onBoardLocationName);
        }
        if (!TextUtils.isEmpty(offBoardTime)) {
            infos.append("\n");
            infos.append("下车时间:", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append(offBoardTime);
        }
        if (!TextUtils.isEmpty(offBoardLocationName)) {
            infos.append("\n");
            infos.append("下车地点:", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append(offBoardLocationName);
        }
        // Not-seen details come after the boarding and drop-off ones, so a ticket with every field
        // filled yields six lines in a fixed order: boarding time, boarding place, drop-off time,
        // drop-off place, not-seen time, not-seen place.
        if (!TextUtils.isEmpty(noSeenTime)) {
            infos.append("\n");
            infos.append("未见乘客时间:", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append(noSeenTime);
        }
        if (!TextUtils.isEmpty(noSeenLocationName)) {
            infos.append("\n");
            infos.append("未见乘客地点:", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append(noSeenLocationName);
        }

        // An empty builder comes back when all six fields are null or empty.
        return infos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof TicketInfoBean))
            return false;
        // Only the nested passenger details decide equality. Two distinct tickets are never equal
        // when either side has null passenger info, and tickets for the same passenger are equal
        // even with different ids, trips or seats.
        if (this.getPassengerInfo() != null && ((TicketInfoBean) o).getPassengerInfo() != null) {
            return this.getPassengerInfo().equals(((TicketInfoBean) o).getPassengerInfo());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the passenger info, in line with equals, so all tickets without passenger
        // info share one hash value and, in a HashSet, tickets for the same passenger collapse
        // into one entry.
        return Objects.hash(this.getPassengerInfo());
    }
}
