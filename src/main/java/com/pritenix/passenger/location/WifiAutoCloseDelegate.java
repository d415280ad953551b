package com.pritenix.passenger.location;

import android.content.Context;

import com.pritenix.passenger.utils.LogUtil;

/**
 * The app does not switch Wi-Fi on or off around locating: isUseful is false, so LocationService
 * never calls the other hooks; they only log.
 */
public class WifiAutoCloseDelegate implements IWifiAutoCloseDelegate {

    @Override
    public void initOnServiceStarted(Context context) {
        LogUtil.i("initOnServiceStarted");
    }

    @Override
    public boolean isUseful(Context context) {
        return false;
    }

    @Override
    public void onLocateSuccess(Context context, boolean isOpenByMe, boolean isFirstUse) {
        LogUtil.i("onLocateSuccess isOpenByMe:" + isOpenByMe + " isFirstUse:" + isFirstUse);
    }

    @Override
    public void onLocateFail(Context context, int locType, boolean isOpenByMe, boolean isFirstUse) {
        LogUtil.i("onLocateFail locType:" + locType + " isOpenByMe:" + isOpenByMe + " isFirstUse:" + isFirstUse);
    }
}
