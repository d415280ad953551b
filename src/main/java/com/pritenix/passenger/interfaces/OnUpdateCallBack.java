/*
 * Outcome of an app update check: a flag plus AppUpdateInfo, or an error code and message.
 */
package com.pritenix.passenger.interfaces;

import com.pritenix.passenger.entity.AppUpdateInfo;

public interface OnUpdateCallBack {
    void onCallBack(boolean isUpadteApp, AppUpdateInfo updateInfo);
    void onFailure(int errCode,String errMessage);
}
