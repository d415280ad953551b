/*
 * Holds a record about a passenger and, optionally, a driver, with a message, a status flag and
 * its creator, and renders it as styled text with masked phone numbers. toInfos and toDriverInfos
 * build gray-labelled lines. They take their numbers from getUserPhoneNumTail and
 * getDriverPhoneNumTail, which prefer a nested bean's number over the local phone field and hide
 * the middle digits.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

public class BlackInfoBean extends JsonBean {



    private long id;
    /**
     * String fields start empty rather than null, so display code reads "" for anything never set.
     */
    private String phone = "";

    private String userName = "";
    private DriverInfoBean driver;

    /**
     * wechatUserId and wechatUser are stored separately; setting one does not update the other.
     */
    private long wechatUserId;
    private WxUserBean wechatUser;

    private String msg = "";
    /**
     * One boolean backs three readers (isStatus, getStatus and getIsStatus) and two setters, so
     * every naming style reads and writes the same flag.
     */
    private boolean isStatus;
    private long createUserId;
    private String createUserName = "";
    private int complaitType;


    /**
     * Two lines: the labelled userName, then the masked passenger number, with no trailing
     * newline.
     */
    public SpannableStringBuilder toInfos(){
        int grayColor = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("乘客名称:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(userName);
        builder.append("\n");
        builder.append("电话号码:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(getUserPhoneNumTail());

        return builder;
    }

    /**
     * Returns an empty builder when driver is null; otherwise it holds the driver's name line and
     * masked number.
     */
    public SpannableStringBuilder toDriverInfos(){
        int grayColor = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
       if (driver!=null){
           builder.append("司机名称:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
           builder.append(driver.getName());
           builder.append("\n");
           builder.append("电话号码:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
           builder.append(getDriverPhoneNumTail());
       }

        return builder;
    }

    /**
     * A non-null wechatUser replaces the phone field entirely, even when its mobile is empty, and
     * an empty mobile gives an empty result. An 11-character number keeps the first 3 and last 4
     * characters around four asterisks, e.g. 13812345678 gives 138****5678. A 10-character one
     * keeps the first 2, e.g. 0101234567 gives 01****4567. Other lengths of at least four keep
     * only the last 4.
     */
    public String getUserPhoneNumTail(){
        StringBuilder builder = new StringBuilder();
        String phone = this.phone;
        if (null!=wechatUser){
            phone=wechatUser.getMobile();
        }
        if (!TextUtils.isEmpty(phone)){
            if (phone.length()==11){
                builder.append(phone.substring(0,3));
                builder.append("****");
            }else if (phone.length()==10){
                builder.append(phone.substring(0,2));
                builder.append("****");
            }

            builder.append(phone.substring(phone.length()-4,phone.length()));
        }

        String numTail = builder.toString();
        // Clearing the builder after toString leaves the returned String intact.
        builder.setLength(0);

        return numTail;
    }

    /**
     * Same masking as getUserPhoneNumTail, but it reads driver.getPhone() when a driver is set and
     * falls back to the record's own phone field otherwise.
     */
    public String getDriverPhoneNumTail(){
        StringBuilder builder = new StringBuilder();
        String phone = this.phone;
        if (null!=driver){
            phone=driver.getPhone();
        }
        if (!TextUtils.isEmpty(phone)){
            if (phone.length()==11){
                builder.append(phone.substring(0,3));
                builder.append("****");
            }else if (phone.length()==10){
                builder.append(phone.substring(0,2));
                builder.append("****");
            }

            builder.append(phone.substring(phone.length()-4,phone.length()));
        }

        String numTail = builder.toString();
        builder.setLength(0);

        return numTail;
    }






    public WxUserBean getWechatUser() {
        return wechatUser;
    }

    public void setWechatUser(WxUserBean wechatUser) {
        this.wechatUser = wechatUser;
    }

    public DriverInfoBean getDriver() {
        return driver;
    }

    public void setDriver(DriverInfoBean driver) {
        this.driver = driver;
    }

    public boolean isStatus() {
        return isStatus;
    }

    public boolean getStatus() {
        return isStatus;
    }

    public void setStatus(boolean status) {
        isStatus = status;
    }

    public long getWechatUserId() {
        return wechatUserId;
    }

    public void setWechatUserId(long wechatUserId) {
        this.wechatUserId = wechatUserId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getComplaitType() {
        return complaitType;
    }

    public void setComplaitType(int complaitType) {
        this.complaitType = complaitType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean getIsStatus() {
        return isStatus;
    }

    public void setIsStatus(boolean status) {
        isStatus = status;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
