/*
 * Models a lost-item report parsed from JSON and renders it as styled text for display. toInfos
 * writes eight labelled lines: item name, time, plate, contact name, contact phone, address,
 * details and whether the item was returned. Each label is tinted with the gray_text color
 * resource, and each value keeps the default color. loseType and imgs are only stored; imgs stays
 * a raw JsonElement, so any JSON shape is kept as it arrived.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonElement;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

public class LostReportBean extends JsonBean{

    private Long id;
    private String loseName;
    private String loseTime;
    private String carNo;
    private String loseAddress;
    private String contactsName;
    private String contactsPhone;
    private Integer loseType;
    private String details;
    private boolean isSolve;
    /**
     * Kept unparsed as a JsonElement, so callers must inspect its shape themselves before reading
     * image entries.
     */
    private JsonElement imgs;

    /**
     * Needs the application context for the color lookup. A null or empty string value becomes
     * empty text, so its label is still printed with nothing after it. The last line has no
     * trailing newline, so the text ends right after the status word.
     */
    public SpannableStringBuilder toInfos() {
        int color = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the span's end fixed, so the value appended right after
        // the label does not pick up the gray color. An end-inclusive flag would stretch the span
        // over the value as well.
        builder.append("失物名称:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(loseName) ? "" : loseName);
        builder.append("\n");
        builder.append("丢失时间:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(loseTime) ? "" : loseTime);
        builder.append("\n");
        builder.append("车牌号码:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(carNo) ? "" : carNo);
        builder.append("\n");
        builder.append("联  系  人:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(contactsName) ? "" : contactsName);
        builder.append("\n");
        builder.append("联系电话:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(contactsPhone) ? "" : contactsPhone);
        builder.append("\n");
        builder.append("地址信息:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(loseAddress) ? "" : loseAddress);
        builder.append("\n");
        builder.append("详细描述:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(details) ? "" : details);
        builder.append("\n");
        builder.append("是否处理:  ", new ForegroundColorSpan(color), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // isSolve is a primitive, so exactly one of the two status words is always written, and a
        // report that was never marked reads as not returned.
        builder.append(isSolve ? "已归还" : "未归还");
        return builder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoseName() {
        return loseName;
    }

    public void setLoseName(String loseName) {
        this.loseName = loseName;
    }

    public String getLoseTime() {
        return loseTime;
    }

    public void setLoseTime(String loseTime) {
        this.loseTime = loseTime;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getLoseAddress() {
        return loseAddress;
    }

    public void setLoseAddress(String loseAddress) {
        this.loseAddress = loseAddress;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public Integer getLoseType() {
        return loseType;
    }

    public void setLoseType(Integer loseType) {
        this.loseType = loseType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public boolean isSolve() {
        return isSolve;
    }

    public void setSolve(boolean solve) {
        isSolve = solve;
    }

    public JsonElement getImgs() {
        return imgs;
    }

    public void setImgs(JsonElement imgs) {
        this.imgs = imgs;
    }
}
