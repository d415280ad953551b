/*
 * Keeps one process-wide network state in static fields and passes each connectivity broadcast on
 * to registered observers. registerNetworkStateReceiver seeds isNetAvailable and registers one
 * shared receiver; each CONNECTIVITY_ACTION then updates isNetAvailable and mNetType and calls
 * every observer, while isNetworkAvailable lets any code poll the last known state.
 */
package com.pritenix.passenger.http.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

import java.util.ArrayList;

/**
 * Watches CONNECTIVITY_ACTION (registered at run time by MyApplication) and tells every
 * registered NetChangeObserver when the network comes or goes.
 */
public class NetStateReceiver extends BroadcastReceiver {
    private static boolean isNetAvailable = false;
    private static NetUtils.NetType mNetType;
    private static final ArrayList<NetChangeObserver> mNetChangeObservers = new ArrayList<>();
    private static BroadcastReceiver mBroadcastReceiver;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver changes no state and notifies nobody.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        if (NetUtils.isNetWorkConnected(context)) {
            mNetType = NetUtils.getAPNType(context);
            isNetAvailable = true;
            LogUtil.i("网络连接 NetType:" + mNetType);
        } else {
            mNetType = NetUtils.NetType.NONE;
            isNetAvailable = false;
            LogUtil.i("网络断开");
        }
        notifyObserver();
    }

    private static BroadcastReceiver getReceiver() {
        if (mBroadcastReceiver == null) {
            synchronized (NetStateReceiver.class) {
                if (mBroadcastReceiver == null) {
                    mBroadcastReceiver = new NetStateReceiver();
                }
            }
        }
        return mBroadcastReceiver;
    }

    public static void registerNetworkStateReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        isNetAvailable = NetUtils.isNetWorkConnected(context);
        // Registering on the application context ties the receiver to the process rather than to
        // the caller's activity, and getReceiver returns the same instance each time so
        // unRegisterNetworkStateReceiver can remove it.
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    public static void unRegisterNetworkStateReceiver(Context context) {
        if (mBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, for example on a second call; that is logged and ignored, and the
                // instance is kept for a later register.
                context.getApplicationContext().unregisterReceiver(mBroadcastReceiver);
            } catch (Exception e) {
                LogUtil.w("unRegisterNetworkStateReceiver:" + e.getMessage());
            }
        }
    }

    public static boolean isNetworkAvailable() {
        return isNetAvailable;
    }

    public static void registerObserver(NetChangeObserver observer) {
        synchronized (mNetChangeObservers) {
            // Null and an observer already in the list are ignored, so an observer is called at
            // most once per change.
            if (observer != null && !mNetChangeObservers.contains(observer)) {
                mNetChangeObservers.add(observer);
            }
        }
    }

    public static void removeRegisterObserver(NetChangeObserver observer) {
        synchronized (mNetChangeObservers) {
            mNetChangeObservers.remove(observer);
        }
    }

    private static void notifyObserver() {
        ArrayList<NetChangeObserver> observers;
        synchronized (mNetChangeObservers) {
            // Copying under the lock lets observers register or remove themselves from inside
            // their callback without a ConcurrentModificationException, and the callbacks run
            // without holding the lock.
            observers = new ArrayList<>(mNetChangeObservers);
        }
        for (NetChangeObserver observer : observers) {
            if (isNetAvailable) {
                observer.onNetConnected(mNetType);
            } else {
                observer.onNetDisConnect();
            }
        }
    }
}
