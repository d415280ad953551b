/*
 * Represents one driver's grab of an order: the flow order id, car, driver and a time code, plus a
 * styled summary for display. Equality and hashing use only the flow order id.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

import java.io.Serializable;
import java.util.Objects;

public class DriverGrabOrderBean extends JsonBean implements Serializable {

    private long flowOrderId;
    private CarInfoBean carInfo;
    private DriverInfoBean driver;
    private String timeCode;

    /**
     * Builds the plate number, then the driver name, phone tail and service score, each with a
     * gray label. A null carInfo drops the plate line, and a null driver drops the other three.
     */
    public SpannableStringBuilder toInfos() {
        final int gray_text = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (carInfo != null) {
            spannableStringBuilder.append("车牌号:  ", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(TextUtils.isEmpty(carInfo.getCarNo()) ? "" : carInfo.getCarNo());
        }
        if (driver!= null){
            // This newline comes before the driver block, so when carInfo is null the text starts
            // with an empty line.
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("抢单司机:  ", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(!TextUtils.isEmpty(driver.getName()) ? driver.getName() : "");
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("电话:  ", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(String.valueOf(driver.getDriverPhoneNumTail()));
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append("服务分:  ", new ForegroundColorSpan(gray_text), 17);
            spannableStringBuilder.append(String.valueOf(driver.getServiceScore()));
        }

        return spannableStringBuilder;
    }

    public DriverInfoBean getDriver() {
        return driver;
    }

    public void setDriver(DriverInfoBean driver) {
        this.driver = driver;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    public long getFlowOrderId() {
        return flowOrderId;
    }

    public void setFlowOrderId(long flowOrderId) {
        this.flowOrderId = flowOrderId;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Two grabs with the same flowOrderId are equal whatever their car, driver or time code, and
     * hashCode hashes that same id, so sets and list lookups treat them as one entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DriverGrabOrderBean)) return false;
        DriverGrabOrderBean that = (DriverGrabOrderBean) o;
        return getFlowOrderId() == that.getFlowOrderId() ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getFlowOrderId());
    }
}
