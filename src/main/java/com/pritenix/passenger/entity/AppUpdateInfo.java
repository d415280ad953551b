/*
 * Read-only record of the newest app version. It has only getters, so its fields can only be
 * filled reflectively, by whatever deserializes it.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * Latest app version (api/platform/appVersion/queryRecentlyAppVersion). url is the APK that
 * DownLoadIntentService fetches.
 */
public class AppUpdateInfo extends JsonBean implements Serializable {
    /**
     * A missing value reads as 0.
     */
    private int versionCode;
    private String versionName;
    private String desc;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }
}
