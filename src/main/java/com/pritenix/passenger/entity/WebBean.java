package com.pritenix.passenger.entity;

import com.pritenix.passenger.http.ApiHttp;

import java.io.Serializable;

/**
 * A legal page of the tenant: user agreement, privacy policy or platform rules. The page is the
 * HTML that api/agreement/contentHtml serves for the tenant and type.
 */
public class WebBean extends JsonBean implements Serializable {
    public static final String TYPE_USER = "user";
    public static final String TYPE_PRIVACY = "privacy";
    public static final String TYPE_PLATFORM = "platform";

    private long tenantId;
    private String type;

    public WebBean(long tenantId, String type) {
        this.tenantId = tenantId;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return ApiHttp.buildActionUrl(ApiHttp.API_AGREEMENT_HTML) + "?tenantId=" + tenantId + "&type=" + type;
    }
}
