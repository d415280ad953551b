/*
 * Holds a driving licence record as a JsonBean and formats it for display as styled text. toInfo
 * reads a gray color from app resources through MyApplication's context. It then builds a
 * SpannableStringBuilder in which each label is gray and its value follows in the default color.
 * The audit fields, tenant, deletion flag and photo references are carried but never shown.
 */
package com.pritenix.passenger.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

public class UpdateDriverCardBean extends JsonBean {
    private Long id;
    private String name;
    private String nationAlity;
    private String address;
    private String createTime;
    private String updateTime;
    private Long createUserId;
    private Long updateUserId;
    /**
     * The JSON key is "class", a Java keyword that cannot be a field name, so Gson maps that key
     * onto classX through this annotation. Renaming classX leaves the key unchanged, while
     * changing the annotation value changes which key is read and written.
     */
    @SerializedName("class")
    private String classX;
    /**
     * Two accessor pairs, getIsDelete/setIsDelete and getDelete/setDelete, read and write this
     * same field.
     */
    private Boolean isDelete;
    private Long deleteUserId;
    private Long tenantId;
    private String idNo;
    private String beginTime;
    private String endTime;
    private String drawTime;
    private String drawUnit;
    /**
     * Each side of the card has both a photo id and a FileInfoBean. This class does not keep the
     * two in step, and toInfo uses neither.
     */
    private FileInfoBean backFile;
    private Long backPhotoId;
    private Long frontPhotoId;
    private FileInfoBean frontFile;

    /**
     * MyApplication.getContext() must return a usable context, because the color lookup runs
     * before anything is appended. Null or empty values are written as blanks, so a missing field
     * still keeps its label. Lines are separated by newlines, and the last line, the issuing unit,
     * has no newline after it.
     */
    public SpannableStringBuilder toInfo() {
        int color = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        spb.append("驾驶证信息:\n");
        // Each label is appended with its own ForegroundColorSpan and SPAN_INCLUSIVE_EXCLUSIVE, so
        // the span covers only the label. The value appended right after it lies past the span's
        // end and stays uncolored. The two full-width spaces give this two-character label the
        // width of four-character labels such as the address label.
        spb.append("姓　　名:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(name) ? "" : name);
        spb.append("\n");
        spb.append("国　　籍:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(nationAlity) ? "" : nationAlity);
        spb.append("\n");
        spb.append("详细地址:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(address) ? "" : address);
        spb.append("\n");
        spb.append("初次领证日期:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(drawTime) ? "" : drawTime);
        spb.append("\n");
        spb.append("准驾车型:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(classX) ? "" : classX);
        spb.append("\n");
        spb.append("有效期限:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The separator always appears between the two dates, so when both are missing the line
        // still shows it alone.
        spb.append((TextUtils.isEmpty(beginTime) ? "" : beginTime) + " 至 " + (TextUtils.isEmpty(endTime) ? "" : endTime));
        spb.append("\n");
        spb.append("驾驶证号:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(idNo) ? "" : idNo);
        spb.append("\n");
        spb.append("发证单位:  ", new ForegroundColorSpan(color), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spb.append(TextUtils.isEmpty(drawUnit) ? "" : drawUnit);
        return spb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNationAlity() {
        return nationAlity;
    }

    public void setNationAlity(String nationAlity) {
        this.nationAlity = nationAlity;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getClassX() {
        return classX;
    }

    public void setClassX(String classX) {
        this.classX = classX;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDrawTime() {
        return drawTime;
    }

    public void setDrawTime(String drawTime) {
        this.drawTime = drawTime;
    }

    public String getDrawUnit() {
        return drawUnit;
    }

    public void setDrawUnit(String drawUnit) {
        this.drawUnit = drawUnit;
    }

    public Long getFrontPhotoId() {
        return frontPhotoId;
    }

    public void setFrontPhotoId(Long frontPhotoId) {
        this.frontPhotoId = frontPhotoId;
    }

    public Long getBackPhotoId() {
        return backPhotoId;
    }

    public void setBackPhotoId(Long backPhotoId) {
        this.backPhotoId = backPhotoId;
    }

    public Boolean getDelete() {
        return isDelete;
    }

    public void setDelete(Boolean delete) {
        isDelete = delete;
    }


    public FileInfoBean getFrontFile() {
        return frontFile;
    }

    public void setFrontFile(FileInfoBean frontFile) {
        this.frontFile = frontFile;
    }

    public FileInfoBean getBackFile() {
        return backFile;
    }

    public void setBackFile(FileInfoBean backFile) {
        this.backFile = backFile;
    }
}
