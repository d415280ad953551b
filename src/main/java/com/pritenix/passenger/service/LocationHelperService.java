/*
 * Keeps a bound link to LocationService and starts that service again when the link drops.
 * onCreate registers this instance in AppCache, binds to LocationService by explicit component
 * when Constants.IS_LOGIN_SUESS is set, and registers a close receiver from Utils. onDestroy
 * undoes the binding and the receiver. When the other service connects it is notified through its
 * AIDL onFinishBind, and the HelperBinder returned from onBind answers the matching call made from
 * the other side.
 */
package com.pritenix.passenger.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.pritenix.passenger.ILocationHelperServiceAIDL;
import com.pritenix.passenger.ILocationServiceAIDL;
import com.pritenix.passenger.location.Utils;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

/**
 * 后台辅助服务
 */
public class LocationHelperService extends Service {

    /**
     * Used both as the Intent action and as the class name of the explicit component, with the
     * package taken from AppUtil.getPackageName.
     */
    private final String locationServiceName="com.pritenix.passenger.service.LocationService";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("onCreate");
        AppCache.getInstance().setLocationHelperService(this);
        startBind();
        //注册广播接收者
        mCloseReceiver = new Utils.CloseServiceReceiver(this);
        registerReceiver(mCloseReceiver, Utils.getCloseServiceFilter());
    }

    @Override
    public void onDestroy() {
        LogUtil.i("onDestroy");
        // mIsBound is true only when a bind was attempted, so unbindService is never called for a
        // connection that was never bound.
        if (mInnerConnection != null && mIsBound) {
            unbindService(mInnerConnection);
            mIsBound = false;
            mInnerConnection = null;
        }
        if (mCloseReceiver != null) {
            unregisterReceiver(mCloseReceiver);
            mCloseReceiver = null;
        }
        super.onDestroy();
    }


    private HelperBinder mBinder;


    @Override
    public IBinder onBind(Intent intent) {
        // A single binder is created lazily and then returned to every client that binds.
        if (mBinder == null) {
            mBinder = new HelperBinder();
        }
        return mBinder;
    }

    private class HelperBinder extends ILocationHelperServiceAIDL.Stub {

        @Override
        public void onFinishBind(int myPid) throws RemoteException {
            try {
                // On API 26 and later, briefly enters the foreground using the caller's pid as the
                // notification id, then leaves it and removes the notification. Any error is
                // printed and ignored.
                if (Build.VERSION.SDK_INT >= 26) {
                    startForeground(myPid, Utils.buildNotification(getApplicationContext())); //开启前台服务
                    stopForeground(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private Utils.CloseServiceReceiver mCloseReceiver;

    /**
     * 与定位服务的连接
     */
    private ServiceConnection mInnerConnection;

    private boolean mIsBound;

    private void startBind() {

        mInnerConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                String packageName=AppUtil.getPackageName();
                Intent intent = new Intent();
                intent.setAction(locationServiceName);//启动远程Service
                intent.setComponent(new ComponentName(packageName, locationServiceName));
                startService(intent);
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ILocationServiceAIDL inner = ILocationServiceAIDL.Stub.asInterface(service);
                try {
                    inner.onFinishBind();
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
            }
        };

        //开启服务
        if(Constants.IS_LOGIN_SUESS) {
            // Binding happens only once login has been flagged. Otherwise mInnerConnection exists
            // but is never bound, and mIsBound stays false.
            Intent intent = new Intent();
            String packageName=AppUtil.getPackageName();
            intent.setAction(locationServiceName);//启动远程Service
            intent.setComponent(new ComponentName(packageName, locationServiceName));
            bindService(intent, mInnerConnection, Context.BIND_AUTO_CREATE);
            mIsBound = true;
            LogUtil.i("bindService:"+locationServiceName);
        }
    }



}
