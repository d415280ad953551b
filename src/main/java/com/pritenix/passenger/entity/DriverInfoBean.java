/*
 * Holds one driver's profile and turns parts of it into display text. Getters and setters map one
 * to one onto the fields and store whatever they are given. toInfos and getDriverPhoneNumTail
 * build derived strings from carNo, name, serviceScore and phone without changing them. toJson
 * gives a JSON form through the shared GsonUtil instance, and toString gives a field-by-field
 * debug form. The class implements Serializable, so whole objects can be passed or written with
 * Java serialization.
 */
package com.pritenix.passenger.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.GsonUtil;

import java.io.Serializable;

/**
 * Extends JsonBean and overrides its toJson below. No setter checks its argument, so any value can
 * be stored, including null for the boxed types.
 */
public class DriverInfoBean extends JsonBean implements Serializable {

    private long id;
    private String phone;
    private String name;
    //登录密码
    protected String passWord;
    /**
     * Boxed fields with an initializer start at 0, 0L or false. Fields without one, such as
     * gender, start as null, so unboxing getGender() into a primitive needs a null check first.
     */
    private Integer age = 0;
    private String carNo;
    private String deviceNo;
    private String createTime;
    private String updateTime;
    private Long userImageId = 0L;
    //驾驶员照片地址
    private String userImageUrl;
    //性别
    private Integer gender;
    //    '会员等级',
    private Integer vipGrade = 0;
    //    '租户id',
    private Long tenantId = 0L;
    //    '是否认证',
    private Boolean isAuth = false;
    //民族
    private String nation;
    //国籍
    private String nationality;
    //车队id
    private String fleetId;
    //车队名称
    private String fleeName;
    //车企id
    private String corporationId;
    //黑名单
    private Boolean isBlack = false;
    //司机证件
    private String idDriverLicenseId;
    //资格证书
    private String qualificationFrontUrl;
    //默认: 0111
    private String workState = "0111";
    //缺省0 分数
    private Integer serviceScore = 0;
    //缺省0
    private Integer schedule = 0;
    //缺省0 true已审核 false 未审核需要审核
    private Boolean isExamine = false;

    /**
     * Leaves every field at its declared default. The one-argument form below differs only in
     * setting name.
     */
    public DriverInfoBean() {
    }

    public DriverInfoBean(String name) {
        this.name = name;
    }

    /**
     * Builds four labelled lines joined by newlines, with no newline after the last. Each label is
     * appended with a gray_text ForegroundColorSpan, and each value is appended uncoloured. A null
     * or empty carNo or name shows as nothing. serviceScore goes through String.valueOf, so a null
     * score shows as the text null. The colour is looked up through MyApplication.getContext() on
     * every call, so that context must be available first.
     */
    public SpannableStringBuilder toInfos() {
        final int color2 = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // With SPAN_INCLUSIVE_EXCLUSIVE, text added at the span's end falls outside it, so the
        // value appended next stays uncoloured.
        spannableStringBuilder.append("车牌号:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(TextUtils.isEmpty(carNo) ? "" : carNo);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("司机姓名:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(TextUtils.isEmpty(name) ? "" : name);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("车辆品牌:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(TextUtils.isEmpty(carNo) ? "" : carNo);
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append("服务分:  ", new ForegroundColorSpan(color2), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(String.valueOf(serviceScore));

        return spannableStringBuilder;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 司机手机号 phone本地使用号码隐藏处理并返回
     */
    public String getDriverPhoneNumTail() {

        // The result depends only on phone's length. The branches choose how many leading
        // characters come before four stars, and every non-empty phone keeps its last four
        // characters.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(phone)) {
            // An 11-character number keeps three leading characters: 13812345678 becomes
            // 138****5678.
            if (phone.length() == 11) {
                sb.append(phone.substring(0, 3));
                sb.append("****");
            } else if (phone.length() == 10) {
                // A 10-character number keeps two leading characters: 0123456789 becomes
                // 01****6789.
                sb.append(phone.substring(0, 2));
                sb.append("****");
            }
            // Any other length shows only the last four characters with no stars, so 12345678
            // gives 5678. A non-empty phone shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            sb.append(phone.substring(phone.length() - 4, phone.length()));
        }
        // phone itself stays as it is. A null or empty phone gives "".
        String phoneTail = sb.toString();
        sb.setLength(0);
        return phoneTail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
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


    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public Long getUserImageId() {
        return userImageId;
    }

    public void setUserImageId(Long userImageId) {
        this.userImageId = userImageId;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * The Boolean accessors return the boxed value. They return null if null was stored, so
     * callers that test them directly in an if need a null check.
     */
    public Boolean getAuth() {
        return isAuth;
    }

    public void setAuth(Boolean auth) {
        isAuth = auth;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getFleeName() {
        return fleeName;
    }

    public void setFleeName(String fleeName) {
        this.fleeName = fleeName;
    }

    public String getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(String corporationId) {
        this.corporationId = corporationId;
    }

    public Boolean getExamine() {
        return isExamine;
    }

    public void setExamine(Boolean examine) {
        isExamine = examine;
    }

    public Boolean getBlack() {
        return isBlack;
    }

    public void setBlack(Boolean black) {
        isBlack = black;
    }

    public String getIdDriverLicenseId() {
        return idDriverLicenseId;
    }

    public void setIdDriverLicenseId(String idDriverLicenseId) {
        this.idDriverLicenseId = idDriverLicenseId;
    }

    public String getQualificationFrontUrl() {
        return qualificationFrontUrl;
    }

    public void setQualificationFrontUrl(String qualificationFrontUrl) {
        this.qualificationFrontUrl = qualificationFrontUrl;
    }

    public Integer getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(Integer serviceScore) {
        this.serviceScore = serviceScore;
    }

    public Integer getSchedule() {
        return schedule;
    }

    public void setSchedule(Integer schedule) {
        this.schedule = schedule;
    }

    public String getWorkState() {
        return workState;
    }

    public void setWorkState(String workState) {
        this.workState = workState;
    }

    /**
     * Serializes this whole object with the GsonUtil singleton instead of JsonBean's version.
     */
    @Override
    public String toJson() {
        return GsonUtil.getInstance().toJson(this);
    }

    @Override
    public String toString() {
        // Lists the fields by name for debugging. passWord is not among them, so printing this
        // object does not show it.
        return "DriverInfoBean{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", age=" + age +
                ", carNo='" + carNo + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userImageId=" + userImageId +
                ", userImageUrl='" + userImageUrl + '\'' +
                ", gender=" + gender +
                ", vipGrade=" + vipGrade +
                ", tenantId=" + tenantId +
                ", isAuth=" + isAuth +
                ", nation='" + nation + '\'' +
                ", nationality='" + nationality + '\'' +
                ", fleetId='" + fleetId + '\'' +
                ", fleeName='" + fleeName + '\'' +
                ", corporationId='" + corporationId + '\'' +
                ", isBlack=" + isBlack +
                ", idDriverLicenseId='" + idDriverLicenseId + '\'' +
                ", qualificationFrontUrl='" + qualificationFrontUrl + '\'' +
                ", workState='" + workState + '\'' +
                ", serviceScore=" + serviceScore +
                ", schedule=" + schedule +
                ", isExamine=" + isExamine +
                '}';
    }
}
