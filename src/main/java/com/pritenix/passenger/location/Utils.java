/*
 * Builds the foreground notification the location services show, and supplies the filter and
 * receiver that let another component stop a service by broadcasting
 * CLOSE_BRODECAST_INTENT_ACTION_NAME. A service registers CloseServiceReceiver with
 * getCloseServiceFilter(); each matching broadcast then calls stopSelf on it.
 */
package com.pritenix.passenger.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.LogUtil;

/**
 * Support for the keep-alive location services: their foreground notification and the broadcast
 * that closes the helper service.
 */
public final class Utils {
    private static final String NOTIFICATION_CHANNEL_ID = "location_service_channel_id";
    /**
     * Broadcast action that stops the helper service.
     */
    public static final String CLOSE_BRODECAST_INTENT_ACTION_NAME = "com.pritenix.passenger.action.CLOSE_LOCATION_SERVICE";

    private Utils() {
    }

    /**
     * Foreground notification of the app's services; tapping it opens the app.
     */
    public static Notification buildNotification(Context context) {
        NotificationCompat.Builder builder;
        // From Android 8.0 a notification needs a channel; creating a channel whose id already
        // exists does not add a second one, so repeating this on each build leaves a single
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, AppUtil.getAppName(), NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        } else {
            // Below 8.0 there are no channels, so the builder takes the context alone.
            builder = new NotificationCompat.Builder(context);
        }
        // getLaunchIntentForPackage returns null when the package has no launcher activity; the
        // notification is then built without a tap action.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, 0));
        }
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(AppUtil.getAppName())
                .setContentText("正在后台运行")
                .setWhen(System.currentTimeMillis());
        return builder.build();
    }

    public static IntentFilter getCloseServiceFilter() {
        return new IntentFilter(CLOSE_BRODECAST_INTENT_ACTION_NAME);
    }

    /**
     * Stops the given service when the close broadcast arrives.
     */
    public static class CloseServiceReceiver extends BroadcastReceiver {
        private final Service mService;

        public CloseServiceReceiver(Service service) {
            this.mService = service;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("CloseServiceReceiver:" + mService.getClass().getSimpleName());
            // stopSelf stops the service regardless of how many start requests it has received.
            mService.stopSelf();
        }
    }
}
