/*
 * Holds one user's account data, login tokens, fleet details and coupon counts as a Serializable
 * bean that other code fills through setters. toJson hands the whole object to the shared
 * GsonUtil. toString builds log text from a subset of the fields. toMainInfos renders four
 * labelled lines with white labels and blank values where data is missing. No method here checks
 * fields or links them to one another, so values such as phone and mobile are kept independently.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.GsonUtil;

import java.io.Serializable;

public class UserBean implements Serializable{

    private long id; // 用户id
    private String phone; // 用户手机号
    private String passWord; // 用户密码
    private String name; // 用户登录名
    private String avatar; // 用户头像
    private boolean isSetPwd; // 用户是否设置登录密码
    private String openId;

    /**
     * The two token fields are protected rather than private, so subclasses can read and write
     * them directly without going through the accessors.
     */
    protected String refreshToken;// 刷新token
    protected String accessToken; // 访问token
    private String loginTime; // 登录时间
    private String fleeId; // 车队id
    private String fleeName; // 车队名称
    /**
     * The Integer and Long fields can be null, unlike id and isSetPwd, so callers that unbox them
     * must handle the unset case.
     */
    private Integer platformType; // 平台类型
    private String appId; // 应用id

    private String nickName;
    private String realName;
    /**
     * Stored apart from phone; toMainInfos shows phone, not this field, under the account label.
     */
    private String mobile;
    private Integer vipGrade;// 会员星级
    private Integer enableCouponNum; // 可用优惠券数量
    private Integer disableCouponNum; // 不可用优惠券数量
    private String lastLoginTime; // 上次登录时间
    private Long tenantId; //租户id

    /**
     * Leaves every field at its Java default: id is 0, isSetPwd is false, and all object fields,
     * including the Integer counts and tenantId, are null.
     */
    public UserBean() {
    }

    /**
     * Sets only phone, name and passWord; tokens, ids and profile fields stay at their defaults
     * until their setters run.
     */
    public UserBean(String phone, String name, String passWord) {
        this.phone = phone;
        this.name = name;
        this.passWord = passWord;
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

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSetPwd() {
        return isSetPwd;
    }

    public void setSetPwd(boolean setPwd) {
        isSetPwd = setPwd;
    }


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getFleeId() {
        return fleeId;
    }

    public void setFleeId(String fleeId) {
        this.fleeId = fleeId;
    }

    public String getFleeName() {
        return fleeName;
    }

    public void setFleeName(String fleeName) {
        this.fleeName = fleeName;
    }

    /**
     * Passes the whole bean to GsonUtil, so which fields reach the JSON, including passWord and
     * both tokens, depends on that utility's Gson setup. toString, by contrast, always leaves
     * those fields out.
     */
    public String toJson() {
        return GsonUtil.getInstance().toJson(this);
    }

    public Integer getPlatformType() {
        return platformType;
    }

    public void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(Integer vipGrade) {
        this.vipGrade = vipGrade;
    }

    public Integer getEnableCouponNum() {
        return enableCouponNum;
    }

    public void setEnableCouponNum(Integer enableCouponNum) {
        this.enableCouponNum = enableCouponNum;
    }

    public Integer getDisableCouponNum() {
        return disableCouponNum;
    }

    public void setDisableCouponNum(Integer disableCouponNum) {
        this.disableCouponNum = disableCouponNum;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public SpannableStringBuilder toMainInfos() {
        // Resolved once through the application context and reused for all four labels.
        int white = ContextCompat.getColor(MyApplication.getContext(), R.color.white);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The white span covers only the label text. With SPAN_INCLUSIVE_EXCLUSIVE the span does
        // not grow when text is appended at its end, so the value that follows keeps the view's
        // own colour.
        spannableStringBuilder.append("乘客姓名:  ", new ForegroundColorSpan(white), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A null or empty value appends nothing, so the label still appears with a blank value and
        // the line break keeps the following rows in place.
        spannableStringBuilder.append(TextUtils.isEmpty(realName) ? "" : realName);
        spannableStringBuilder.append("\n");

        spannableStringBuilder.append("乘客昵称:  ", new ForegroundColorSpan(white), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(TextUtils.isEmpty(nickName) ? "" : nickName);
        spannableStringBuilder.append("\n");

        spannableStringBuilder.append("登录账号:  ", new ForegroundColorSpan(white), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Shows phone, not mobile, as the login account.
        spannableStringBuilder.append(TextUtils.isEmpty(phone) ? "" : phone);
        spannableStringBuilder.append("\n");

        spannableStringBuilder.append("用户星级:  ", new ForegroundColorSpan(white), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The last line gets no trailing newline. vipGrade is concatenated as is, so 3 gives "3星"; null gives "星".
        spannableStringBuilder.append((vipGrade == null ? "" : String.valueOf(vipGrade)) +"星");
        return spannableStringBuilder;
    }

    @Override
    public String toString() {
        // Leaves out id, passWord, avatar, isSetPwd, both tokens and loginTime; every other field
        // is printed, with null shown as the text null.
        return "UserBean{" +
                "phone='" + phone + '\'' +
                ", name='" + name + '\'' +
                ", openId='" + openId + '\'' +
                ", fleeId='" + fleeId + '\'' +
                ", fleeName='" + fleeName + '\'' +
                ", platformType=" + platformType +
                ", appId='" + appId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", vipGrade=" + vipGrade +
                ", enableCouponNum=" + enableCouponNum +
                ", disableCouponNum=" + disableCouponNum +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", tenantId=" + tenantId +
                '}';
    }
}
