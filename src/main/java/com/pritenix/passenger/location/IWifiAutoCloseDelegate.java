package com.pritenix.passenger.location;

import android.content.Context;

/**
 * Hooks around locating that let a caller decide whether toggling WiFi is worth it. Results report
 * whether this side opened WiFi.
 */
public interface IWifiAutoCloseDelegate {

    /**
     * 须初始化一些活动
     *
     * @param context
     */
    public void initOnServiceStarted(Context context);

    /**
     * 调用方确认开关连WiFi打开是否有用。
     *
     * @param context context
     * @return true-开关WiFi有用,继续检测连接GPS；false-就别开关折腾了
     */
    public boolean isUseful(Context context);

    /**
     * 定位成功
     *
     * @param context    context
     * @param isOpenByMe 是否为自己打开的
     * @param isFirstUse 是否具有使用权
     */
    public void onLocateSuccess(Context context, boolean isOpenByMe, boolean isFirstUse);

    /**
     * 定位失败
     *
     * @param context
     * @param locType    定位错误码
     * @param isOpenByMe 是否为自己打开的
     * @param isFirstUse 是否具有使用权
     */
    public void onLocateFail(Context context, int locType, boolean isOpenByMe, boolean isFirstUse);

}
