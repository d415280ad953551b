/*
 * A complaint record that formats itself for display and converts between numeric codes and
 * Chinese labels. toInfos builds a multi-line styled summary, with each field label coloured gray.
 * It calls getComplaintObjName and getCompStatusName for the object and status lines.
 * getObjNameForNum performs the reverse lookup, turning an object label back into its code. The
 * items and imgs payloads are left as raw Gson JsonElement values.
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

import java.io.Serializable;

public class CompaintBean extends JsonBean implements Serializable {

    /**
     * The labels are in the order of the codes 10 to 50 below, and they match the strings that
     * getObjNameForNum switches on.
     */
    public static final String[] COMPLAINT_TYPES = {"平台", "乘客", "司机", "客服", "其它"};
    public static final int STATUS_CREATE = 0;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_USER_CLOSED = 2;
    public static final int STATUS_PLATFORM_CLOSED = 3;
    public static final int STATUS_ALL_CLOSED = 4;

    /**
     * This has the same value, 30, as DRIVER, but it describes where a complaint came from, not
     * who it targets.
     */
    public static final int SOURCE_DRIVER = 30;

    /**
     * Complaint-object codes go up in steps of 10. getComplaintObjName turns a code into a label,
     * and getObjNameForNum turns a label back into a code.
     */
    public static final int PLATFORM = 10;
    public static final int SMALL = 20;
    public static final int DRIVER = 30;
    public static final int CUSTOMER = 40;
    public static final int OTHOR = 50;
    private Long id;
    private String appId;
    private Integer source;
    private Long orderId;
    private String contactsName;
    private String contactsPhone;
    private Integer complObjType;
    private Long complObjId;
    private String content;
    private Integer compStatus;


    /**
     * These are kept as untyped JsonElement trees, so this class fixes no structure for them.
     */
    private JsonElement items;
    private JsonElement imgs;

    public SpannableStringBuilder toInfos() {
        // The colour is resolved through the application context, so MyApplication must be
        // initialised before toInfos is called.
        int textColor = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The three-argument append applies the span only to the label text. With
        // SPAN_INCLUSIVE_EXCLUSIVE the span's end is exclusive, so the value appended after it
        // stays in the default colour.
        spannableStringBuilder.append("投诉对象:  ", new ForegroundColorSpan(textColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(getComplaintObjName());
        spannableStringBuilder.append("\n");
        // The trip line is skipped when orderId is null or not positive, so the summary then has
        // five lines instead of six.
        if (orderId != null && orderId > 0) {
            spannableStringBuilder.append("投诉行程:  ", new ForegroundColorSpan(textColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(String.valueOf(orderId));
            spannableStringBuilder.append("\n");
        }
        spannableStringBuilder.append("投诉内容:  ", new ForegroundColorSpan(textColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Newlines are removed from free text so that each field stays on one line; a null or
        // empty value leaves the label followed by nothing.
        spannableStringBuilder.append(TextUtils.isEmpty(content) ? "" : content.replace("\n", ""));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("联  系  人:  ", new ForegroundColorSpan(textColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(TextUtils.isEmpty(contactsName) ? "" : contactsName.replace("\n", ""));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("联系电话:  ", new ForegroundColorSpan(textColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Unlike content and contactsName, the phone number is appended without newline removal.
        spannableStringBuilder.append(TextUtils.isEmpty(contactsPhone) ? "" : contactsPhone);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("投诉状态:  ", new ForegroundColorSpan(textColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The last line has no trailing newline, so the summary does not end with a blank line.
        spannableStringBuilder.append(getCompStatusName());

        return spannableStringBuilder;
    }

    public String getComplaintObjName() {
        // A null code is checked first because switching on a null Integer would throw when it is
        // unboxed; unknown codes also give an empty label.
        if (complObjType == null) {
            return "";
        }
        String name = "";
        switch (complObjType) {
            case PLATFORM:
                name = "平台";
                break;
            case SMALL:
                name = "乘客";
                break;
            case DRIVER:
                name = "司机";
                break;
            case CUSTOMER:
                name = "客服";
                break;
            case OTHOR:
                name = "其它";
                break;
        }

        return name;
    }

    /**
     * An unknown label falls back to PLATFORM (10). A null name throws NullPointerException,
     * because a switch on a null String throws.
     */
    public int getObjNameForNum(String name) {
        int type = PLATFORM;
        switch (name) {
            case "平台":
                type = PLATFORM;
                break;
            case "乘客":
                type = SMALL;
                break;
            case "司机":
                type = DRIVER;
                break;
            case "客服":
                type = CUSTOMER;
                break;
            case "其它":
                type = OTHOR;
                break;
        }
        return type;
    }

    public Integer getCompStatus() {
        return compStatus;
    }

    public void setCompStatus(Integer compStatus) {
        this.compStatus = compStatus;
    }

    public String getCompStatusName() {
        // A null status shows the same label as STATUS_CREATE; codes outside 0 to 4 give an empty
        // string.
        if (compStatus == null) {
            return "未受理";
        }
        String name = "";
        switch (compStatus) {
            case STATUS_CREATE:
                name = "未受理";
                break;
            case STATUS_PROCESSING:
                name = "处理中";
                break;
            case STATUS_USER_CLOSED:
                name = "用户关闭";
                break;
            case STATUS_PLATFORM_CLOSED:
                name = "平台关闭";
                break;
            case STATUS_ALL_CLOSED:
                name = "已关闭";
                break;
        }
        return name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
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

    public Integer getComplObjType() {
        return complObjType;
    }

    public void setComplObjType(Integer complObjType) {
        this.complObjType = complObjType;
    }

    public Long getComplObjId() {
        return complObjId;
    }

    public void setComplObjId(Long complObjId) {
        this.complObjId = complObjId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JsonElement getItems() {
        return items;
    }

    public void setItems(JsonElement items) {
        this.items = items;
    }

    public JsonElement getImgs() {
        return imgs;
    }

    public void setImgs(JsonElement imgs) {
        this.imgs = imgs;
    }
}
