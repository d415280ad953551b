/*
 * Runs two periodic jobs on one single-threaded scheduler: a keep-alive heartbeat through APIMqtt,
 * and a minute tick that posts UI refresh and night mode events through EventBusUtils. start
 * creates the executor and records the current night mode flag as the baseline; stop shuts the
 * executor down and clears that baseline, so a later start begins fresh. Both jobs share one
 * thread, so a slow run of one delays the other.
 */
package com.pritenix.passenger.utils;

import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.mqtt.APIMqtt;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The app's main timer (started by MyService, stopped when the app closes):
 * every TIME_HEART_BEAT seconds, while logged in, the MQTT keep-alive heartbeat;
 * every minute, "code_update_main_ui", and "code_night_mode" when NightModeBean.isShowNightMode
 * changes since the last check.
 */
public class MainTimerUtil {
    /**
     * Seconds, matching the TimeUnit.SECONDS used when scheduling.
     */
    private static final long PERIOD_UPDATE_UI = 60L;

    private static volatile MainTimerUtil mainTimerUtil;
    private ScheduledExecutorService executor = null;
    /**
     * Null before start and after stop; checkNightMode treats null as no earlier value and posts
     * nothing.
     */
    private Boolean isNightModeLast = null;

    private MainTimerUtil() {
    }

    public static MainTimerUtil getInstance() {
        if (mainTimerUtil == null) {
            synchronized (MainTimerUtil.class) {
                if (mainTimerUtil == null) {
                    mainTimerUtil = new MainTimerUtil();
                }
            }
        }
        return mainTimerUtil;
    }

    public synchronized void start() {
        if (executor != null) {
            LogUtil.i("MainTimer already started");
            return;
        }
        LogUtil.i("MainTimer start");
        // Taken before scheduling, so the first tick posts a night mode event only if the setting
        // changed after start.
        isNightModeLast = isShowNightMode();
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    // Checked on every tick, so the heartbeat stops and resumes with login without
                    // restarting the timer.
                    if (Constants.IS_LOGIN_SUESS) {
                        sendlocationStateHeartBeat();
                    }
                } catch (Exception e) {
                    // Caught inside run because scheduleAtFixedRate cancels all later runs of a
                    // task once one run throws.
                    e.printStackTrace();
                }
            }
        }, Constants.TIME_HEART_BEAT, Constants.TIME_HEART_BEAT, TimeUnit.SECONDS);
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                try {
                    checkNightMode();
                    EventBusUtils.getInstance().sendEventPost("code_update_main_ui", "定时更新");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, PERIOD_UPDATE_UI, PERIOD_UPDATE_UI, TimeUnit.SECONDS);
    }

    public synchronized void stop() {
        LogUtil.i("MainTimer stop");
        if (executor != null) {
            // shutdownNow interrupts a running task and drops pending ones; the null lets start
            // create a new executor.
            executor.shutdownNow();
            executor = null;
        }
        isNightModeLast = null;
    }

    /**
     * Refreshes the cached location record from the latest fix (isStart: the first upload of
     * this run).
     */
    public void startSendHeartbeat(boolean isStart) {
        APIMqtt.getInstance().sendLocationHeartbeat(isStart);
    }

    /**
     * Sends the state (keep-alive) heartbeat now, on the calling thread.
     */
    public void sendlocationStateHeartBeat() {
        APIMqtt.getInstance().onSendKeepAliveHeartbeat();
    }

    private void checkNightMode() {
        boolean isNightMode = isShowNightMode();
        // Example: last check false, setting now true, so "code_night_mode" is posted with "true"
        // and the baseline becomes true; the next tick, still true, posts nothing.
        if (isNightModeLast != null && isNightModeLast != isNightMode) {
            LogUtil.i("深色模式变化 isNightMode:" + isNightMode);
            EventBusUtils.getInstance().sendEventPost("code_night_mode", String.valueOf(isNightMode));
        }
        isNightModeLast = isNightMode;
    }

    private boolean isShowNightMode() {
        NightModeBean nightModeBean = SPManager.getInstance().getNightModeBean();
        // A missing NightModeBean counts as night mode off.
        return nightModeBean != null && nightModeBean.isShowNightMode();
    }
}
