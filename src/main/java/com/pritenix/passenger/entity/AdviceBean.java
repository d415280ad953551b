/*
 * Holds one passenger suggestion record (contact name and phone, images, a business type code and
 * message text) and turns it into display text. The business type is an Integer code in steps of
 * ten from 10 to 60. getComplaintObjName maps a code to its label in AdviceTypes, and
 * getObjNameForNum maps a label back to its code, so the two undo each other for the six known
 * values. toInfos builds a four-line styled summary from the fields and calls getComplaintObjName
 * for its first line.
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

public class AdviceBean extends JsonBean {

    private Long id;
    private String contactsName;
    private String contactsPhone;
    /**
     * Kept as an untyped JsonElement, so whatever JSON shape arrives is stored without conversion;
     * readers must check whether it is an array, a primitive or null before using it.
     */
    private JsonElement imgs; //图片地址(可多张图片)
    private Integer busInessType; //业务类型：10->即时叫车 20->预约叫车 30->路招 40->城际拼车 50->城际包车 60->其它
    private String recomMsg;   //内容


    /**
     * Order matters: index i holds the label for code (i + 1) * 10, and getComplaintObjName relies
     * on that, e.g. code 30 reads index 2.
     */
    public static final String[] AdviceTypes = {"即时叫车", "预约叫车", "路招", "城际拼车", "城际包车", "其它"};
    public static final int PROMPTLY = 10; //即时叫车
    public static final int BOOKING = 20; // 预约叫车
    public static final int LOAD = 30; // 路招

    public static final int CITY_PING = 40;// 城际拼车
    public static final int CITY_ALL = 50; //城际包车
    public static final int OTHOR = 60; // 其它


    /**
     * Each label gets a gray ForegroundColorSpan whose end is exclusive, so the value appended
     * right after it stays in the default color. Null or empty text fields become empty strings,
     * so a bean with only busInessType 20 still yields all four labels. Lines are joined by
     * newlines, and there is no newline after the phone.
     */
    public SpannableStringBuilder toInfos(){
        // Looked up from the app's color resources on every call.
        int grayColor = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("建议对象:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(getComplaintObjName());
        builder.append("\n");

        builder.append("建议内容:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(recomMsg)?"":recomMsg);
        builder.append("\n");
        builder.append("联  系  人:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(contactsName)?"":contactsName);
        builder.append("\n");
        builder.append("联系电话:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(contactsPhone)?"":contactsPhone);

        return builder;
    }

    /**
     * The null check must come first, because switching on a null Integer throws when it is
     * unboxed. The result is the label, or an empty string for any code outside the six, e.g. 40
     * gives AdviceTypes[3] and 45 gives "".
     */
    public String getComplaintObjName() {
        if (null == busInessType) {
            return "";
        }
        String typeName = "";
        switch (busInessType) {
            case PROMPTLY:
                typeName = AdviceTypes[0];
                break;
            case BOOKING:
                typeName = AdviceTypes[1];
                break;
            case LOAD:
                typeName = AdviceTypes[2];
                break;
            case CITY_PING:
                typeName = AdviceTypes[3];
                break;
            case CITY_ALL:
                typeName = AdviceTypes[4];
                break;
            case OTHOR:
                typeName = AdviceTypes[5];
                break;
            default:

                break;

        }
        return typeName;
    }


    /**
     * The label must match exactly and must not be null, since a string switch on null throws;
     * e.g. the fourth AdviceTypes entry gives 40.
     */
    public int getObjNameForNum(String typeName){
        // unknown names fall back to 即时叫车
        int nub = PROMPTLY;

        switch (typeName){
            case "即时叫车":
                nub = PROMPTLY;
                break;
            case "预约叫车":
                nub = BOOKING;
                break;
            case "路招":
                nub = LOAD;
                break;
            case "城际拼车":
                nub = CITY_PING;
                break;
            case "城际包车":
                nub = CITY_ALL;
                break;
            case "其它":
                nub = OTHOR;
                break;
            default:

                break;
        }

        return nub;
    }


    /**
     * id
     *
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**
     * id
     *
     * @param id 
     */
    public void setId(Long id) {
        this.id = id;
    }



    /**
     * 联系人姓名
     *
     * @return contactsName
     */
    public String getContactsName() {
        return contactsName;
    }

    /**
     * 联系人姓名
     *
     * @param contactsName 
     */
    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }



    /**
     * 联系人电话
     *
     * @return contactsPhone
     */
    public String getContactsPhone() {
        return contactsPhone;
    }

    /**
     * 联系人电话
     *
     * @param contactsPhone 
     */
    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }



    /**
     * 图片地址(可多张图片)
     *
     * @return imgs
     */
    public JsonElement getImgs() {
        return imgs;
    }

    /**
     * 图片地址(可多张图片)
     *
     * @param imgs 
     */
    public void setImgs(JsonElement imgs) {
        this.imgs = imgs;
    }



    /**
     * 业务类型：10->即时叫车 20->预约叫车 30->路招 40->城际拼车 50->城际包车 60->其它
     *
     * @return busInessType
     */
    public Integer getBusInessType() {
        return busInessType;
    }

    /**
     * 业务类型：10->即时叫车 20->预约叫车 30->路招 40->城际拼车 50->城际包车 60->其它
     *
     * @param busInessType 
     */
    public void setBusInessType(Integer busInessType) {
        // No check is made that the value is one of the six codes; any other value makes
        // getComplaintObjName return an empty label.
        this.busInessType = busInessType;
    }



    /**
     * 内容
     *
     * @return recomMsg
     */
    public String getRecomMsg() {
        return recomMsg;
    }

    /**
     * 内容
     *
     * @param recomMsg 
     */
    public void setRecomMsg(String recomMsg) {
        this.recomMsg = recomMsg;
    }


}
