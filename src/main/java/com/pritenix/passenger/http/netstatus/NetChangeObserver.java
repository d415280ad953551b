package com.pritenix.passenger.http.netstatus;

import com.pritenix.passenger.utils.NetUtils;

/**
 * 网络变化观察者
 */
public class NetChangeObserver {

    /**
     * 有网络
     */
    public void onNetConnected(NetUtils.NetType type) {
    }

    /**
     * 没有网络
     */
    public void onNetDisConnect() {
    }

}
