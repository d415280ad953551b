/*
 * Gives a location service subclass its keep-alive pairing: applyNotiKeepMech puts the service in
 * the foreground under Constants.NOTI_ID and binds LocationHelperService, and once connected
 * passes that same id over ILocationHelperServiceAIDL. unApplyNotiKeepMech removes the
 * notification and drops the binding; mConnection is set when binding starts and cleared on
 * unbind, which keeps bind and unbind paired.
 */
package com.pritenix.passenger.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.pritenix.passenger.ILocationHelperServiceAIDL;
import com.pritenix.passenger.ILocationServiceAIDL;
import com.pritenix.passenger.location.Utils;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

/**
 * Base of the location service in the keep-alive pair with LocationHelperService.
 * applyNotiKeepMech runs it in the foreground and binds the helper, telling it the notification id
 * (onFinishBind); unApplyNotiKeepMech undoes both. onBind returns ILocationServiceAIDL for the
 * helper's own bind.
 */
public class NotiService extends Service {
    private ServiceConnection mConnection = null;
    private LocationBinder mBinder = null;

    @Override
    public IBinder onBind(Intent intent) {
        // One binder is created on the first bind and returned to every later bind.
        if (mBinder == null) {
            mBinder = new LocationBinder();
        }
        return mBinder;
    }

    /**
     * Foreground notification plus the bound helper service.
     */
    protected void applyNotiKeepMech() {
        startForeground(Constants.NOTI_ID, Utils.buildNotification(getBaseContext()));
        startBindHelperService();
    }

    protected void unApplyNotiKeepMech() {
        // true also removes the notification from the status bar.
        stopForeground(true);
        if (mConnection != null) {
            unbindService(mConnection);
            mConnection = null;
        }
    }

    private void startBindHelperService() {
        // A second call while bound does nothing, so repeated applyNotiKeepMech calls never leave
        // two bindings to the helper.
        if (mConnection != null) {
            return;
        }
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ILocationHelperServiceAIDL helper = ILocationHelperServiceAIDL.Stub.asInterface(service);
                try {
                    // The call crosses into the helper's binder; a RemoteException, thrown when
                    // that process has died, is only printed.
                    helper.onFinishBind(Constants.NOTI_ID);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil.i("helper service disconnected");
            }
        };
        // BIND_AUTO_CREATE starts the helper if it is not running and keeps it alive while this
        // binding lasts.
        bindService(new Intent(this, LocationHelperService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    private class LocationBinder extends ILocationServiceAIDL.Stub {

        @Override
        public void onFinishBind() throws RemoteException {
            LogUtil.i("helper service bound " + getClass().getSimpleName());
        }
    }
}
