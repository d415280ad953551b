/*
 * Keeps the app's process running in the background by looping the raw resource R.raw.silent
 * through a MediaPlayer at near-zero volume. onCreate builds the player, and each onStartCommand
 * may promote the service to the foreground and then starts playback on a new thread. onDestroy
 * releases the player and at once starts the service again, so the new instance builds its own
 * player.
 */
package com.pritenix.passenger.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.pritenix.passenger.R;
import com.pritenix.passenger.location.Utils;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

public class PlayerMusicService extends Service {

    private static final String TAG = "PlayerMusicService";

    /**
     * MediaPlayer volume is a 0.0 to 1.0 scale per channel, so 0.001 is one thousandth of full
     * level.
     */
    private static final float VOLUME = 0.001f;

    private MediaPlayer mMediaPlayer;
    private Thread threadPlayMusic = null;

    @Override
    public void onCreate() {
        super.onCreate();
        
        LogUtil.d("musicService ----> onCreate,启动服务");
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.silent);
        mMediaPlayer.setLooping(true);// 循环播放
        mMediaPlayer.setVolume(VOLUME, VOLUME);
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("musicService ----> onStartCommand flags:" + flags + " startId:" + startId);

        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // When the system restarts a START_STICKY service it passes a null intent, and in
                // that case the service stays in the background.
                if (null != intent) {
                    startForeground(Constants.NOTI_ID, Utils.buildNotification(getBaseContext()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (threadPlayMusic!=null) {
            threadPlayMusic.interrupt();
            threadPlayMusic = null;
        }

        threadPlayMusic = new Thread(new Runnable() {
            @Override
            public void run() {
                startPlayMusic();
            }
        });
        threadPlayMusic.start();

            // START_STICKY asks the system to recreate the service after killing it.
            return START_STICKY;
        }

    private void startPlayMusic() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.setLooping(true);
                mMediaPlayer.setVolume(VOLUME, VOLUME);
                mMediaPlayer.start();
                LogUtil.d("musicService start 启动后台播放音乐");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopPlayMusic(){
        if (mMediaPlayer!=null){
            LogUtil.d("musicService 关闭后台播放音乐");
            mMediaPlayer.stop();
            mMediaPlayer.release();
            // Setting the field to null makes later startPlayMusic calls skip playback instead of
            // using a released player.
            mMediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        stopPlayMusic();
        LogUtil.d("musicService ----> onDestroy,停止服务");

        // Restart the service so background playback keeps running
        Intent intent = new Intent(getApplicationContext(), PlayerMusicService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            // From API 26 a start from the background must go through startForegroundService, and
            // onStartCommand then calls startForeground because the intent is non-null.
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

}
