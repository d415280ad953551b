/*
 * Application entry point that, in the main process only, stores a static handle to itself and
 * then starts crash handling, logging, text-to-speech, the load-more view, background services,
 * the HTTP client, a network-state receiver and the map key, in that order. getApplication and
 * getContext give that stored instance to code that has no Context of its own. closeApp undoes
 * most of this: it unregisters the receiver, stops both services, the timer and the MQTT
 * connection, writes a closing log and then exits the activities.
 */
package com.pritenix.passenger.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.amap.api.maps.MapsInitializer;
import com.chad.library.adapter.base.module.LoadMoreModuleConfig;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pritenix.passenger.entity.MapKeyInfoBean;
import com.pritenix.passenger.entity.MapTypeBean;
import com.pritenix.passenger.http.OkHttpManager;
import com.pritenix.passenger.http.netstatus.NetStateReceiver;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.service.MyService;
import com.pritenix.passenger.service.PlayerMusicService;
import com.pritenix.passenger.ui.view.CustomLoadMoreView;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.CrashHandler;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.MainTimerUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TTSManager;

public class MyApplication extends MultiDexApplication {
    /**
     * Set only in onCreate, so it is null before onCreate runs and stays null in the
     * ProcessPhoenix restart process.
     */
    private static MyApplication myApplication;
    /**
     * Kept so that stopMyService stops the same service it started; null means not started or
     * already stopped.
     */
    private Intent myServiceIntent = null;
    /**
     * 后台播放服务
     */
    private Intent intentMusicService = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // In the ProcessPhoenix restart helper process onCreate returns here, so none of the setup
        // below runs in that process.
        if (ProcessPhoenix.isPhoenixProcess(getApplicationContext())) {
            return;
        }
        //分包方案采用谷歌提供的multidex 兼容包的方案
        //在继承MultiDexApplication的情况下 第一步初始化multidex
        MultiDex.install(this);
        // Assigned before the init calls so that any static getContext() call made during them
        // gets this instance and not null.
        myApplication = this;
        initUtils();
        initBaseAdapter();
        initService();//启动service
        initOkHttp();
        //注册一个网络监听服务
        NetStateReceiver.registerNetworkStateReceiver(this);
        initMapConfig();
    }

    private void initMapConfig() {
        // The map API key is set only when a saved map type says AMap and a saved key bean exists;
        // if either is missing, no key is set here.
        MapTypeBean mapTypeBean = SPManager.getInstance().getMapTypeBean();
        if (mapTypeBean != null) {
            LogUtil.i("mapTypeBean:" + mapTypeBean.toJson());
            if (mapTypeBean.isAMap()) {
                MapKeyInfoBean mapKeyInfoBean = SPManager.getInstance().getMapKeyInfoBean();
                if (mapKeyInfoBean != null) {
                    LogUtil.i("mapKeyInfoBean:" + mapKeyInfoBean.toJson());
                    MapsInitializer.setApiKey(mapKeyInfoBean.getKey());
                }
            }
        }
    }

    private void initService() {
        // Test builds start no services at all, and the music service is started only when
        // IS_PHONE is also set.
        if (!Constants.IS_TEST) {
            startMyService();
            if (Constants.IS_PHONE) {
                startPlayMusicService();
            }
        }
    }

    public static MyApplication getApplication() {
        return myApplication;
    }

    public static Context getContext() {
        return myApplication;
    }

    private void initUtils() {
        CrashHandler.getInstance().init(this);
        if (Constants.IS_WRITE_SDCASD) {//写入sdcard
            LogUtil.initHandlerThread();
        }
        TTSManager.getInstance().initTTS();
        LogUtil.i("版本v:" + AppUtil.getAppVersionName());//打印版本
        LogUtil.i("版本号:" + AppUtil.getAppVersionCode());//打印版本
    }

    private void initOkHttp() {
        OkHttpManager.getInstance().init();
    }


    private void initBaseAdapter() {
        LoadMoreModuleConfig.setDefLoadMoreView(new CustomLoadMoreView());
    }

    public void startMyService() {
        LogUtil.i("startMyService");
        myServiceIntent = new Intent(this, MyService.class);
        // Android 8.0使用startForegroundService在前台启动新服务
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(myServiceIntent);
        } else {
            startService(myServiceIntent);
        }
    }

    public void stopMyService() {
        try {
            LogUtil.i("stopMyService");
            // Clearing the intent after stopping makes a second call do nothing; any exception is
            // printed, not thrown.
            if (myServiceIntent != null) {
                stopService(myServiceIntent);
                myServiceIntent = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startPlayMusicService() {
        intentMusicService = new Intent(this, PlayerMusicService.class);
        startService(intentMusicService);
    }

    private void stopPlayMusicService() {
        if (intentMusicService != null) {
            stopService(intentMusicService);
        }
    }

    /**
     * 关闭app
     */
    public void closeApp() {
        // The receiver, services, timer and MQTT connection are all stopped, and the closing log
        // is written, before ActManager exits the activities.
        LogUtil.i("closeApp...");
        NetStateReceiver.unRegisterNetworkStateReceiver(this);//取消注册网络监听
        stopPlayMusicService();
        stopMyService();
        MainTimerUtil.getInstance().stop();
        MqttUtil.getInstance().disconnect();
        LogUtil.startWirteLogSdcard();//打印app关闭的日志
        ActManager.getInstance().AppExit();
    }

    public void actionHomeIntent(Activity activity) {
        // Opens the launcher home screen, which sends the app to the background without finishing
        // its activities.
        final Intent goHome = new Intent(Intent.ACTION_MAIN);
        goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        goHome.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(goHome);
    }
}
