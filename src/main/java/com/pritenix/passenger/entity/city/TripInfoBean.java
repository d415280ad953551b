/*
 * Holds one scheduled trip: ids for fleet, line, driver, car and tenant, plus direction, departure
 * time and number, trip time, approved seat count, two status codes, a shift flag, and nested
 * driver and car details. Its two formatting methods turn the nested car and driver details into
 * three labelled lines (plate number, driver name, car brand) with gray labels. toDriveInfos
 * colors only the driver name black, while toDriveInfoColors colors every value with a color
 * resource chosen by the caller. Both read colors through the application context and return empty
 * text unless both nested objects are present.
 */
package com.pritenix.passenger.entity.city;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.CarInfoBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.entity.JsonBean;

import java.io.Serializable;

/**
 * 班次信息
 *
 */
public class TripInfoBean extends JsonBean implements Serializable {

    private long id;
    private long fleetId; //车队id
    private long lineId; //所属线路id
    private int direction; //		方向

    private long driverId; //	司机id
    private boolean isShift;//		是否调班
    //驾驶员信息
    private DriverInfoBean driverInfo;
    private String driverWorkTime;

    private long carId; //车辆	id
    //车辆信息
    private CarInfoBean carInfo;

    private String departureTime;//		出发时间
    private int departureNo;//			发车编号

    private String tripTime;//		行程时间
    private int legalSeatCount;//		核定座位数
    private int departureStatus;//		发车状态
    private int tripStatus;//		进行状态

    private long tenantId;//		租户id

    /**
     * Builds plate, driver-name and brand lines separated by newlines, with no trailing newline.
     * Plate and brand values get no span and take the view's default color, while the name gets
     * the black_text color.
     */
    public SpannableStringBuilder toDriveInfos() {
        int gray = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        int black = ContextCompat.getColor(MyApplication.getContext(), R.color.black_text);
        SpannableStringBuilder infos = new SpannableStringBuilder();
        // Both nested objects are required because the lines mix car and driver fields; if either
        // is null the method returns an empty builder rather than a partial block.
        if (driverInfo != null && carInfo != null) {
            // Labels end in two spaces to separate them from their values, and the
            // inclusive-exclusive span keeps the gray from spreading onto the value appended next.
            infos.append("车牌号码:  ", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String carNo = carInfo.getCarNo();
            // A null or empty plate becomes an empty string, so the label still appears with
            // nothing after it; for example, a car without a plate yields just the plate label on
            // the first line.
            infos.append(TextUtils.isEmpty(carNo) ? "" : carNo);
            infos.append("\n");
            infos.append("司机姓名:  ", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String name = driverInfo.getName();
            infos.append(TextUtils.isEmpty(name) ? "" : name, new ForegroundColorSpan(black), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append("\n");
            infos.append("车辆品牌:  ", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String brand = carInfo.getCarBrand();
            infos.append(TextUtils.isEmpty(brand) ? "" : brand);
        }

        return infos;
    }

    /**
     * colorId is passed to ContextCompat.getColor, so it must be a color resource id such as
     * R.color.black_text and not an ARGB value; an unknown id makes that lookup throw.
     */
    public SpannableStringBuilder toDriveInfoColors(int colorId) {
        int gray = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        int valueColor = ContextCompat.getColor(MyApplication.getContext(), colorId);
        SpannableStringBuilder infos = new SpannableStringBuilder();
        if (driverInfo != null && carInfo != null) {
            infos.append("车牌号码:  ", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String carNo = carInfo.getCarNo();
            // Unlike toDriveInfos, every value gets its own span here, so all three values share
            // valueColor.
            infos.append(TextUtils.isEmpty(carNo) ? "" : carNo, new ForegroundColorSpan(valueColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append("\n");
            infos.append("司机姓名:  ", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String name = driverInfo.getName();
            infos.append(TextUtils.isEmpty(name) ? "" : name, new ForegroundColorSpan(valueColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infos.append("\n");
            infos.append("车辆品牌:  ", new ForegroundColorSpan(gray), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            String brand = carInfo.getCarBrand();
            infos.append(TextUtils.isEmpty(brand) ? "" : brand, new ForegroundColorSpan(valueColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The layout and the empty result when details are missing match toDriveInfos; only the
        // coloring of the values differs.
        return infos;
    }

    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public long getDriverId() {
        return driverId;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public boolean isShift() {
        return isShift;
    }

    public void setShift(boolean shift) {
        isShift = shift;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public String getDriverWorkTime() {
        return driverWorkTime;
    }

    public void setDriverWorkTime(String driverWorkTime) {
        this.driverWorkTime = driverWorkTime;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public int getDepartureNo() {
        return departureNo;
    }

    public void setDepartureNo(int departureNo) {
        this.departureNo = departureNo;
    }

    public String getTripTime() {
        return tripTime;
    }

    public void setTripTime(String tripTime) {
        this.tripTime = tripTime;
    }

    public int getLegalSeatCount() {
        return legalSeatCount;
    }

    public void setLegalSeatCount(int legalSeatCount) {
        this.legalSeatCount = legalSeatCount;
    }

    public int getDepartureStatus() {
        return departureStatus;
    }

    public void setDepartureStatus(int departureStatus) {
        this.departureStatus = departureStatus;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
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
}
