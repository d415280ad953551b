/*
 * Schedules broadcast alarms through the system AlarmManager: a one-minute wake-up alarm and
 * alarms for named dark-mode times, picking the scheduling call by SDK level. Callers share one
 * instance from getInstance, and the constructor fetches the alarm service from the application.
 * The wake-up PendingIntent is held in one field and each dark-mode PendingIntent goes into a
 * list, so cancel can later withdraw them all from AlarmManager.
 */
package com.pritenix.passenger.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.concurrent.CopyOnWriteArrayList;

public class AlarmManagerUtils {

    /**
     * Static, so each construction of this class reassigns the one AlarmManager that every
     * instance uses.
     */
    private static AlarmManager mAlarmManager;
    /**
     * Latest wake-up alarm from startPoolAlarm; null until one is set and again after cancel.
     */
    private PendingIntent mPendingIntentPool = null;

    public static final String ACTION_ALARM_WAKEUP = "action_alarm_wakeup"; // 定时唤醒广播
    public static final String KEY = "key";
    public static final String TIME = "time";

    /**
     * Copy-on-write, so cancel can remove entries inside its loop without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<PendingIntent> pendingIntentList = new CopyOnWriteArrayList<>();

    private static volatile AlarmManagerUtils alarmUtils;

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that read it without locking.
     */
    public static AlarmManagerUtils getInstance() {
        if (alarmUtils == null) {
            synchronized (AlarmManagerUtils.class) {
                if (alarmUtils == null) {
                    alarmUtils = new AlarmManagerUtils();
                }
            }
        }
        return alarmUtils;
    }

    public AlarmManagerUtils() {
        mAlarmManager = (AlarmManager) MyApplication.getApplication().getSystemService(Context.ALARM_SERVICE);
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });


    /**
     * hasDelay is only logged; on API 19 and up the alarm is always one minute ahead, and below
     * API 19 it repeats starting now.
     */
    public void startPoolAlarm(Context context, boolean hasDelay) {
        LogUtil.i("设置唤醒闹钟 hasDelay：" + hasDelay);

        long currentTime = System.currentTimeMillis();
        LogUtil.i("当前时间currentTime:" + DateUtil.getSDFTimeYMdHms());

        Intent intent = new Intent();
        intent.setAction(ACTION_ALARM_WAKEUP);
        intent.putExtra(KEY, ACTION_ALARM_WAKEUP);
        intent.putExtra(TIME, String.valueOf(currentTime));
        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same
        // action before making this one, because extras do not count in that match, so a repeat
        // call replaces the previous wake-up.
        mPendingIntentPool = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // 60 * 1000 = 60000 ms; on API 23+ the alarm fires at currentTime + 60000 on the wall
        // clock, even while the device is idle.
        long delay = 60 * 1000L;
        LogUtil.i("Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 23) {
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currentTime + delay, mPendingIntentPool);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // API 19 to 22 measure the minute on the elapsed-realtime clock, which wall-clock
            // changes do not shift.
            mAlarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 1000 * 60, mPendingIntentPool);
        } else {
            // Below API 19 the first firing is at currentTime, so at once, and then every 60000 ms
            // until cancelled.
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, currentTime, 1000 * 60, mPendingIntentPool);
        }
    }


    /**
     * 定时--深色模式
     */
    public void setAlarmNightTime(String actionName, String time, NightModeBean alarmBean) {
        LogUtil.w("setAlarm Start------------>");
        LogUtil.i("设置深色模式 闹钟名称action：" + actionName + " time:" + time);
        Intent intentNotice = new Intent();
        intentNotice.setAction(actionName);
        intentNotice.putExtra(KEY, actionName);
        intentNotice.putExtra(TIME, time);
        // Different action names give different PendingIntents despite the shared request code 0;
        // reusing an action cancels and replaces its earlier one.
        PendingIntent mPendingIntentNotice = PendingIntent.getBroadcast(MyApplication.getContext(), 0,
                intentNotice, PendingIntent.FLAG_CANCEL_CURRENT);
        // Kept so that cancel can withdraw every dark-mode alarm set so far.
        if (pendingIntentList != null) {
            pendingIntentList.add(mPendingIntentNotice);
        }

        long currentTime = System.currentTimeMillis();

        long targetTime = 0;
        // Compared directly with System.currentTimeMillis() below, so the result is used as epoch
        // milliseconds.
        targetTime = DateUtil.getTimeForCalendar(time);

        LogUtil.i("当前时间 currentTime:" + currentTime);
        LogUtil.i("目标时间 targetTime:" + targetTime);
        LogUtil.i("当前时间 >= 目标时间：" + (currentTime >= targetTime));
        //当期钟时间超过设定的时间，将其设置为明天
        if (currentTime >= targetTime) {
            // An equal time also moves to tomorrow, so an alarm set at its exact moment does not
            // fire at once.
            targetTime = DateUtil.getStartTomorrowCalendar(time);
        }
        LogUtil.w(actionName + " 最终目标时间 targetTime: " + DateUtil.getStrToTimeYMdHms(targetTime));
        LogUtil.i("SDK_INT: " + Build.VERSION.SDK_INT);
        // 版本大于22 6.0
        if (Build.VERSION.SDK_INT >= 23) {
            // 允许在手机空闲状态下唤醒设备
            mAlarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, targetTime, mPendingIntentNotice);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // 设置单次唤醒5秒内
            mAlarmManager.setWindow(AlarmManager.RTC_WAKEUP, targetTime, 5 * DateUtils.SECOND_IN_MILLIS, mPendingIntentNotice);
        } else {
            // Below API 19 a plain set is used; the API 19 to 22 branch above allows delivery
            // anywhere in a 5 * 1000 = 5000 ms window starting at targetTime.
            mAlarmManager.set(AlarmManager.RTC_WAKEUP, targetTime, mPendingIntentNotice);
        }
        LogUtil.w("setAlarm end ------------>\n\n");
    }

    /**
     * 取消警报
     */
    public void cancel() {
        LogUtil.i("AlarmManagerUtils cancel :" + (null != mAlarmManager));
        if (null != mAlarmManager) {
            // 关闭 定时唤醒
            if (null != mPendingIntentPool) {
                // Withdraws the alarm from AlarmManager, then cancels the PendingIntent itself so
                // it can no longer be sent; the null marks that no wake-up is pending.
                mAlarmManager.cancel(mPendingIntentPool);
                mPendingIntentPool.cancel();
                mPendingIntentPool = null;
            }

            if (pendingIntentList != null && !pendingIntentList.isEmpty()) {
                for (PendingIntent pendingIntent : pendingIntentList) {
                    if (pendingIntent != null) {
                        mAlarmManager.cancel(pendingIntent);
                        pendingIntent.cancel();
                        // The copy-on-write iterator walks a snapshot, so removing here is
                        // allowed; once the loop ends, every non-null entry has been removed from
                        // the list.
                        pendingIntentList.remove(pendingIntent);
                    }
                }
            }
        }
    }

}
