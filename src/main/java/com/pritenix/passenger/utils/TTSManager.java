/*
 * Plays texts held in textLists one at a time. When Constants.IS_PHONE is set it uses the platform
 * TextToSpeech engine; otherwise it broadcasts each text as an Intent. All queue decisions run on
 * one background HandlerThread: MSG_CHECK_TTS decides whether playback may start, and MSG_PLAY_TTS
 * takes the front text and plays it. The static isSpeaking flag and result code are shared by that
 * thread, the engine's init and progress callbacks, and the timed runnable after a device
 * broadcast. Phone playback needs initTTS to have built an engine whose result became SUCCESS, and
 * destroy resets both.
 */
package com.pritenix.passenger.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import com.pritenix.passenger.application.MyApplication;

import java.util.LinkedList;
import java.util.Locale;

public class TTSManager {

    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private volatile static TTSManager ttsInstance;
    private HandlerThread handlerThread = null;
    private WeakHandler mHandler = null;
    /**
     * Front element is the next to play and is removed only when it is handed to playTts.
     */
    private LinkedList<String> textLists = new LinkedList<>();   // 存放需要合成语音的文本
    private static final int MSG_PLAY_TTS = 10;
    private static final int MSG_CHECK_TTS = 11;

    /**
     * True from an utterance's onStart until onDone or onError, or for 3000 ms after a device
     * broadcast; MSG_CHECK_TTS holds the queue while it is set.
     */
    private static boolean isSpeaking = false;
    private static TextToSpeech tts;
    /**
     * ERROR until onInit stores setLanguage's return and again after destroy; phone playback and
     * stopTts act only when it equals SUCCESS.
     */
    private static int result = TextToSpeech.ERROR;
    /**
     * Last text handed to the engine, cleared on done or stop; stopTts compares the caller's text
     * with it.
     */
    private static String curPlayText = "";

    /**
     * The constructor is public, so each direct construction starts another HandlerThread besides
     * the getInstance one.
     */
    public TTSManager() {
        initHandlerThread();
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each building an instance.
     */
    public static TTSManager getInstance() {
        if (ttsInstance == null) {
            synchronized (TTSManager.class) {
                if (ttsInstance == null) {
                    ttsInstance = new TTSManager();
                }
            }
        }
        return ttsInstance;
    }

    public void initHandlerThread() {
        handlerThread = new HandlerThread("tts_HandlerThread");
        handlerThread.start();
        // The callback runs on the HandlerThread's looper, so play and check messages are handled
        // one after another, off the main thread.
        mHandler = new WeakHandler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PLAY_TTS:
                        // Text is taken from the front of the list only when the engine is ready.
                        // Otherwise a missing engine is built and the text stays queued, since
                        // initTTS("") speaks nothing by itself.
                        if (textLists.size() > 0) {
                            if (Constants.IS_PHONE) {
                                if (null != tts && result == TextToSpeech.SUCCESS) {
                                    playTts(textLists.removeFirst());
                                } else if (null == tts) {
                                    initTTS();
                                }
                            } else {
                                playTts(textLists.removeFirst());
                            }
                        }
                        break;
                    // Right after initTTS builds an engine, tts is non-null while result is still
                    // ERROR, so the MSG_PLAY_TTS sent here does nothing; the queue is picked up
                    // again when onInit sends MSG_CHECK_TTS.
                    case MSG_CHECK_TTS:
                        if (Constants.IS_PHONE) {
                            if (null == tts) initTTS();
                            if (null != tts) {
                                LogUtil.i("isSpeaking:" + isSpeaking + " size:" + textLists.size());
                                if (!isSpeaking) {   //tts引擎没在朗读了
                                    mHandler.sendEmptyMessage(MSG_PLAY_TTS);
                                } else {
                                    // The engine is busy, so the queue is checked again after 4000 ms
                                    // instead of cutting the current utterance.
                                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_TTS, 4000);  // 正在朗读，延迟4s后再尝试播放
                                }
                            }
                        } else {
                            // No retry is scheduled here while speaking; the runnable from
                            // playTtsDevice sends MSG_CHECK_TTS once its 3000 ms end.
                            if (!isSpeaking)  //tts引擎没在朗读了
                                mHandler.sendEmptyMessage(MSG_PLAY_TTS);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * 文本合成语音
     */
    public void initTTS() {
        initTTS("");
    }

    /**
     * Synchronized on the instance. The old engine is torn down first. Off phone, the text is
     * broadcast at once, yet an engine is still built.
     */
    public synchronized void initTTS(String text) {

        LogUtil.i("initTTS...");
        // destroy puts result back to ERROR, so nothing is spoken until onInit sets it again.
        destroy();

        if (!Constants.IS_PHONE) {
            playTtsDevice(text);
        }
        // The constructor returns before onInit fires, which is why every user of tts also checks
        // result.
        tts = new TextToSpeech(MyApplication.getContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    if (null != tts) {
                        result = tts.setLanguage(Locale.CHINESE);
                        LogUtil.w("tts 语音引擎初始化结果成功 CHINESE result：" + result);
                        //tts 引擎支持语言，LANG_AVAILABLE 表示可用
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            LogUtil.w("TTS语音引擎不支持");
                            ToastUtil.warning("TTS语音引擎不支持");
                        } else if (result == TextToSpeech.LANG_AVAILABLE && !TextUtils.isEmpty(text) && !isSpeaking) {
                            playTts(text);
                        } else if (result == TextToSpeech.SUCCESS && textLists.size() > 0) {
                            mHandler.sendEmptyMessage(MSG_CHECK_TTS);
                        }
                    }
                } else {
                    // Clearing tts makes the next MSG_CHECK_TTS or MSG_PLAY_TTS call initTTS
                    // again.
                    tts = null;
                    LogUtil.i("tts 数据丢失或不支持");
                }
            }
        });

        // isSpeaking gates the queue. onStart sets it. onDone clears it and checks the queue again
        // after 200 ms if texts remain. onError does the same.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
                LogUtil.i("onStart utteranceId:" + utteranceId);
                isSpeaking = true;
            }

            @Override
            public void onDone(String utteranceId) {
                LogUtil.i("onDone utteranceId:" + utteranceId);
                isSpeaking = false;
                curPlayText = "";

                if (textLists.size() > 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_TTS, 200);
                }
            }

            @Override
            public void onError(String utteranceId) {
                LogUtil.i("onError utteranceId:" + utteranceId);
                isSpeaking = false;
                if (textLists.size() > 0) {
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_TTS, 200);
                }

            }
        });
    }

    /**
     * Only logs the current state and speaks nothing.
     */
    public void speakTTS(String filePath) {
        LogUtil.i("result:" + result + " isPhone:" + Constants.IS_PHONE);
    }

    /**
     * 【播放】
     *
     * @param content
     */
    private void playTts(String content) {
        LogUtil.i("pl result:" + result + " isPhone:" + Constants.IS_PHONE);
        if (Constants.IS_PHONE) {
            if (null != tts && result == TextToSpeech.SUCCESS) {
                curPlayText = content;
                //setPitch(float pitch)：设置音调，值越大声音越尖（女生），值越小则变成男声,1.0是常规
                tts.setPitch(1.0f);
                //setSpeechRate(float speechRate)：设置语速，1.0正常语速
                tts.setSpeechRate(1.0f);
                // QUEUE_FLUSH drops anything the engine still holds. Every utterance uses the id
                // "tts", so the progress callbacks cannot tell utterances apart.
                tts.speak(content, TextToSpeech.QUEUE_FLUSH, null, "tts");
            }
        } else {
            playTtsDevice(content);
        }
    }

    /**
     * 【中止】
     *
     * @param text
     */
    public void stopTts(String text) {
        // Acts only on a phone with a ready engine that is speaking, and only when text equals
        // curPlayText; any other call just logs.
        LogUtil.i("stopTts result:" + result + " isSpeaking:" + isSpeaking + " curPlayText:" + curPlayText);
        if (Constants.IS_PHONE) {
            if (null != tts && result == TextToSpeech.SUCCESS) {
                boolean textEqCurPlay = !TextUtils.isEmpty(curPlayText) && curPlayText.equals(text);
                LogUtil.i("text equals curPlayText:" + textEqCurPlay);
                if (isSpeaking && textEqCurPlay) {
                    //停止正在播放的TTS
                    tts.stop();
                    isSpeaking = false;
                    curPlayText = "";
                    //从TtsList中移除
                    LogUtil.i("textLists romove:" + textLists.remove(""));
                }
            }
        }
    }

    /**
     * Marks speaking for a fixed 3000 ms whatever the text length, then clears the flag and checks
     * the queue, so queued device texts go out at least 3 s apart.
     */
    private void playTtsDevice(String content) {
        isSpeaking = true;
        Intent ttsMessage = new Intent("com.car.tts");
        ttsMessage.putExtra("content", content);
        ttsMessage.putExtra("type", 0);
        MyApplication.getApplication().sendBroadcast(ttsMessage);
        LogUtil.i("content:" + content);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isSpeaking = false;
                mHandler.sendEmptyMessage(MSG_CHECK_TTS);
            }
        }, 3000);
    }

    /**
     * Resetting isSpeaking and result before shutdown keeps the play paths from using the engine
     * being released.
     */
    public void destroy() {
        try {
            LogUtil.i("destroy");
            isSpeaking = false;
            result = TextToSpeech.ERROR;
            if (tts != null) {
                tts.stop();
                tts.shutdown();
                tts = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (tts != null) {
                tts = null;
            }
        }
    }

}
