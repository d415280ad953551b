/*
 * Holds an identity card record as a JsonBean, formats it as styled text, and converts sex between
 * numeric codes and labels. toInfo builds the summary line by line. It derives the age from
 * barthday through DateUtil.getAge and uses getSexName for the sex line. getSexCode is the inverse
 * mapping for the three known labels.
 */
package com.pritenix.passenger.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.DateUtil;

/**
 * sex starts at 3, which getSexName turns into the undisclosed label. A bean whose sex is never
 * set therefore shows that label rather than a blank.
 */
public class UpdateIdCardBean extends JsonBean {
    private Long id;
    private String createTime;
    private String updateTime;
    private Long createUserId;
    private Long updateUserId;
    /**
     * Unlike the driving licence bean, this field has only the getIsDelete/setIsDelete accessor
     * pair.
     */
    private Boolean isDelete;
    private Long deleteUserId;
    private Long tenantId;
    private String idCardNo;
    private String name;
    //3保密 1男 2女
    private Integer sex = 3;
    /**
     * toInfo reads this field twice: once shown as-is, and once passed to DateUtil.getAge for the
     * age line. When it is null or empty, both lines are blank and getAge is not called.
     */
    private String barthday;
    private String address;
    //头像id
    private Long idCardPhotoId;
    //头像地址
    private String idCardPhotoUrl;
    //国徽id
    private Long idCardNationalId;
    //国徽地址
    private String idCardNationalUrl;

    /**
     * Uses the same styling as the driving licence summary: gray labels, values in the default
     * color, and blanks for null or empty values. sex defaults to 3; a null sex gives a blank.
     */
    public SpannableStringBuilder toInfo() {
        // The age is not stored in any field; each call to toInfo recomputes it from barthday. The
        // last line, the card number, has no newline after it.
        int color = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        spb.append("身份证信息:\n");
        spb.append("姓　　名:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(name) ? "" : name);
        spb.append("\n");
        spb.append("性　　别:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // sex unboxes to int for getSexName. A code outside 1 to 3, such as 0, therefore gives a
        // blank value just as null does.
        spb.append(sex == null ? "" : getSexName(sex));
        spb.append("\n");
        spb.append("出　　生:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(barthday) ? "" : barthday);
        spb.append("\n");
        spb.append("年　　龄:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(barthday) ? "" : String.valueOf(DateUtil.getAge(barthday)));
        spb.append("\n");
        spb.append("住　　址:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(address) ? "" : address);
        spb.append("\n");
        spb.append("身份证号码:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(idCardNo) ? "" : idCardNo);

        return spb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Boolean getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Long getDeleteUserId() {
        return deleteUserId;
    }

    public void setDeleteUserId(Long deleteUserId) {
        this.deleteUserId = deleteUserId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    /**
     * A switch on a String calls hashCode on it, so a null sexName throws NullPointerException.
     * Any label other than the female or undisclosed one falls to the default and gives 1, so an
     * unknown string such as "" maps to male. Round trip: getSexCode(getSexName(2)) is 2, but
     * getSexName(0) is "" and getSexCode("") is 1, so code 0 does not survive.
     */
    public static int getSexCode(String sexName) {
        int sex;
        switch (sexName) {
            case "女":
                sex = 2;
                break;
            case "保密":
                sex = 3;
                break;
            case "男":
            default:
                sex = 1;
                break;
        }
        return sex;
    }

    /**
     * Maps 1, 2 and 3 to their labels and every other int to the empty string, which toInfo prints
     * as a blank.
     */
    public static String getSexName(int sex) {
        String sexName;
        switch (sex) {
            case 1:
                sexName = "男";
                break;
            case 2:
                sexName = "女";
                break;
            case 3:
                sexName = "保密";
                break;
            default:
                sexName = "";
                break;
        }
        return sexName;
    }

    public String getBarthday() {
        return barthday;
    }

    public void setBarthday(String barthday) {
        this.barthday = barthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getIdCardPhotoId() {
        return idCardPhotoId;
    }

    public void setIdCardPhotoId(Long idCardPhotoId) {
        this.idCardPhotoId = idCardPhotoId;
    }

    public String getIdCardPhotoUrl() {
        return idCardPhotoUrl;
    }

    public void setIdCardPhotoUrl(String idCardPhotoUrl) {
        this.idCardPhotoUrl = idCardPhotoUrl;
    }

    public Long getIdCardNationalId() {
        return idCardNationalId;
    }

    public void setIdCardNationalId(Long idCardNationalId) {
        this.idCardNationalId = idCardNationalId;
    }

    public String getIdCardNationalUrl() {
        return idCardNationalUrl;
    }

    public void setIdCardNationalUrl(String idCardNationalUrl) {
        this.idCardNationalUrl = idCardNationalUrl;
    }


}
