/*
 * Wraps a passenger's order together with the assigned car and driver, plus a status and a
 * message. It builds masked display text from them. toInfos lists the call time, masked contact
 * phone, masked driver name, plate and expected boarding time, reading each from the nested
 * OrderBean, CarInfoBean and DriverInfoBean. getUserPhoneNumTail and getDriverNameMaster supply
 * the masked parts. When a nested bean is null, its entries show as empty text.
 */
package com.pritenix.passenger.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

public class GuestsOrderInfoBean extends JsonBean {

    public static final int STATE_UNREAD = 0;
    public static final int STATE_READ = 2;
    private long id;
    private long orderId;
    private OrderBean orderInfo;
    private CarInfoBean carInfo;
    private DriverInfoBean driverInfo;
    private int status;
    private String msg;
    /**
     * Reused buffer for getDriverNameMaster, created on first use. It is emptied after each call,
     * so no name carries over between calls.
     */
    private StringBuffer sbDriverName = null;

    public SpannableStringBuilder toInfos() {
        final int color2 = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        final int colorMainDeep = ContextCompat.getColor(MyApplication.getContext(), R.color.main_color_deep);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();


        String startTime = "";
        // This local shadows the field of the same name and refers to the same object.
        OrderBean orderInfo = getOrderInfo();
        if (orderInfo != null) {
            startTime = orderInfo.getCreateTime();
            // Stays empty unless the order has a non-empty createTime. Every T is replaced by a
            // space, so yyyy-MM-ddTHH:mm:ss shows as yyyy-MM-dd HH:mm:ss.
            if (!TextUtils.isEmpty(startTime)) {
                startTime = startTime.replace("T", " ");
            } else {
                startTime = "";
            }
        }
        spannableStringBuilder.append("叫车时间:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(startTime);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("叫车号码:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(getUserPhoneNumTail());
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("司机名称:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The masked name and the plate below are coloured main_color_deep instead of being left
        // plain like the other values.
        spannableStringBuilder.append(getDriverNameMaster(), new ForegroundColorSpan(colorMainDeep), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("车牌号码:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(carInfo != null ? carInfo.getCarNo() : "", new ForegroundColorSpan(colorMainDeep), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append("\n");
        // Gets the same T-to-space treatment as the call time. A null order or an empty value
        // gives empty text.
        String riseTime = orderInfo != null ? orderInfo.getExpectedBoardingTime() : "";
        spannableStringBuilder.append("上车时间(预计):  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(TextUtils.isEmpty(riseTime) ? "" : riseTime.replace("T", " "));

        return spannableStringBuilder;
    }

    /**
     * Applies the same rule as DriverInfoBean.getDriverPhoneNumTail to the order's user contact
     * phone. Eleven characters keep three leading and four trailing (13812345678 gives
     * 138****5678), ten keep two and four, and other lengths keep only the last four. A null
     * order, null user info or empty phone returns an empty string. A phone shorter than four
     * characters throws, as it does there.
     */
    public String getUserPhoneNumTail() {
        StringBuilder sb = new StringBuilder();

        String phoneNum = "";
        if (orderInfo != null) {
            UserInfoBean userinfo = orderInfo.getUserInfo();
            phoneNum = userinfo != null ? userinfo.getContactPhone() : "";
            if (!TextUtils.isEmpty(phoneNum)) {
                if (phoneNum.length() == 11) {
                    sb.append(phoneNum.substring(0, 3));
                    sb.append("****");
                } else if (phoneNum.length() == 10) {
                    sb.append(phoneNum.substring(0, 2));
                    sb.append("****");
                }
                sb.append(phoneNum.substring(phoneNum.length() - 4, phoneNum.length()));
            }
            phoneNum = sb.toString();
        }

        sb.setLength(0);
        return phoneNum;
    }

    /**
     * Keeps the first character, replaces the second with one star and keeps the rest: ABCD gives
     * A*CD, AB gives A*, and A stays A. A null driver or empty name gives an empty string.
     */
    public String getDriverNameMaster() {
        if (sbDriverName == null) {
            sbDriverName = new StringBuffer();
        }
        if (driverInfo != null) {
            sbDriverName.setLength(0);
            String driverName = driverInfo.getName();
            if (!TextUtils.isEmpty(driverName)) {
                int count = driverName.length();
                sbDriverName.append(driverName.charAt(0));
                if (count >= 2) {
                    sbDriverName.append("*");
                    if (count > 2) {
                        driverName = driverName.substring(2, count);
                        sbDriverName.append(driverName);
                    }
                }
            }
        }
        String maskedName = sbDriverName.toString();
        // The buffer is cleared at the top only when driverInfo is set. Without this clearing, a
        // later call with no driver would return the previous masked name.
        sbDriverName.setLength(0);
        return maskedName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public OrderBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public DriverInfoBean getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfoBean driverInfo) {
        this.driverInfo = driverInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
