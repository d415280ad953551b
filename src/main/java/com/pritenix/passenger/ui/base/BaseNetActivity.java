/*
 * Adds network-change callbacks to BaseCompatActivity. onCreate builds an observer that forwards
 * connect and disconnect events to the abstract onNetworkConnected and onNetworkDisConnected,
 * registers it with NetStateReceiver, and onDestroy removes it. isNetworkAvailable answers from
 * NetStateReceiver.
 */
package com.pritenix.passenger.ui.base;

import android.os.Bundle;

import com.pritenix.passenger.http.netstatus.NetChangeObserver;
import com.pritenix.passenger.http.netstatus.NetStateReceiver;
import com.pritenix.passenger.utils.NetUtils;

/**
 * 网络监听基Activity
 *
 */
public abstract class BaseNetActivity extends BaseCompatActivity {

    protected NetChangeObserver mNetChangeObserver = null;

    /**
     * 初始化数据
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens only after super.onCreate returns, so changes during the parent's
        // creation steps are not forwarded.
        initNetStatus();
    }

    /**
     * 初始化网络变化的类
     */
    private void initNetStatus() {
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                // The parent observer's handler runs before the subclass hook.
                super.onNetConnected(type);
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                onNetworkDisConnected();
            }
        };
        //注册网络变化监听
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    /**
     * 网络是否可用
     */
    @Override
    public boolean isNetworkAvailable() {
        return NetStateReceiver.isNetworkAvailable();
    }

    /**
     * Redeclaring the inherited method as abstract forces every concrete subclass to implement it.
     */
    @Override
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    @Override
    protected abstract void onNetworkDisConnected();

    /**
     * 移除网络的监听方法
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }

}
