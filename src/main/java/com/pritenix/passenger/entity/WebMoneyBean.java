package com.pritenix.passenger.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Parameters of the H5 pay page (#/pay) and the page's full url. timeStamp is in seconds.
 */
public class WebMoneyBean extends JsonBean implements Serializable {
    private String timeStamp;
    private String id;
    private String couponRecordld;
    private String appId;
    private String url;

    /**
     * Query string for a taxi order, "?timeStamp=..&id=..&appId=..", with couponRecordld only
     * when one is set.
     */
    public String toUrlGetParams() {
        StringBuilder sb = new StringBuilder();
        sb.append("?timeStamp=").append(timeStamp);
        sb.append("&id=").append(id);
        if (!TextUtils.isEmpty(couponRecordld)) {
            sb.append("&couponRecordld=").append(couponRecordld);
        }
        sb.append("&appId=").append(appId);
        return sb.toString();
    }

    /**
     * The same for an intercity order, marked with isCity=true.
     */
    public String toUrlGetCityParams() {
        return toUrlGetParams() + "&isCity=true";
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCouponRecordld(String couponRecordld) {
        this.couponRecordld = couponRecordld;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
