package com.pritenix.passenger.utils;

import com.pritenix.passenger.entity.AppUpdateInfo;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnUpdateCallBack;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

/**
 * Asks the server for the newest app version and tells the caller whether it is newer than the
 * installed one (versionName compared part by part, "1.0.91" > "1.0.90"). The caller shows the
 * update dialog and starts the download.
 */
public class CheckAppUpdateUtils {

    public static void checkAppUpdate(String tag, final OnUpdateCallBack callBack) {
        ApiHttp.getInstance().checkAppUpdate(tag, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("checkAppUpdate:" + response.toJson());
                AppUpdateInfo bean = null;
                if (response.getResult() != null && response.getResult().isJsonObject()) {
                    bean = GsonUtil.getInstance().gsonToBean(response.getResult(), AppUpdateInfo.class);
                }
                boolean hasUpdate = bean != null && bean.getVersionName() != null
                        && compareVersion(bean.getVersionName(), AppUtil.getAppVersionName()) > 0;
                LogUtil.i("hasUpdate:" + hasUpdate + " cur:" + AppUtil.getAppVersionName());
                if (callBack != null) {
                    callBack.onCallBack(hasUpdate, bean);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.w("checkAppUpdate onFailure:" + statusCode + " " + error_msg);
                if (callBack != null) {
                    callBack.onFailure(statusCode, error_msg);
                }
            }
        });
    }

    /**
     * Compares dotted numeric version names part by part; a missing part counts as 0.
     */
    private static int compareVersion(String version1, String version2) {
        String[] parts1 = version1.split("\\.");
        String[] parts2 = version2.split("\\.");
        for (int i = 0; i < Math.max(parts1.length, parts2.length); i++) {
            long p1 = i < parts1.length ? Long.parseLong(parts1[i].trim()) : 0;
            long p2 = i < parts2.length ? Long.parseLong(parts2[i].trim()) : 0;
            if (p1 != p2) {
                return Long.compare(p1, p2);
            }
        }
        return 0;
    }
}
