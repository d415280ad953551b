/*
 * Keeps a process-wide queue of location records waiting to be uploaded again, and sends them one
 * at a time on a dedicated background looper. checkReUpLoadLocatBeans is the entry point. It drops
 * the queue when either the network or MQTT is down, leaves a non-empty queue alone, and otherwise
 * posts a drain message. The handler sends the head record over MQTT, removes it, and reposts
 * itself every 300 ms, with curReupBean marking the record in flight.
 */
package com.pritenix.passenger.location;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.mqtt.APIMqtt;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class ReuploadLocationManager {

    /**
     * volatile lets the double-checked getInstance publish a fully constructed instance to other
     * threads.
     */
    private static volatile ReuploadLocationManager mInstance;
    /**
     * Copy-on-write, so the calling thread and the handler thread can read and remove entries
     * without extra locking; index 0 is always the next record to send.
     */
    private        CopyOnWriteArrayList<LocationInfoBean> locationInfoBeans          = new CopyOnWriteArrayList<>();
    /**
     * While this is non-null, checkReUpLoadLocatBeans posts no new drain message.
     */
    private        LocationInfoBean                       curReupBean       = null;
    private        Handler                                mHandler      = null;
    private        HandlerThread                          mHandlerThread = null;
    private final  int                                    MSG_RE_UP_LOCATION = 10;


    public ReuploadLocationManager() {
        try {
            initHandlerThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ReuploadLocationManager getInstance() {
        if (mInstance == null) {
            synchronized (ReuploadLocationManager.class) {
                if (mInstance == null) {
                    mInstance = new ReuploadLocationManager();
                }
            }
        }
        return mInstance;
    }

    public void checkReUpLoadLocatBeans() {
        try {
            // Connectivity is checked first, so a queued backlog is discarded rather than kept for
            // a dead link.
            if (!NetUtils.isNetWorkConnected(MyApplication.getApplication())) {
                LogUtil.i("网络未连接 size:" + locationInfoBeans.size());
                if (!locationInfoBeans.isEmpty()) {
                    locationInfoBeans.clear();
                }
                return;
            }

            if (!MqttUtil.getInstance().isConnected()) {
                LogUtil.i("MQTT未连接:" + locationInfoBeans.size());
                if (!locationInfoBeans.isEmpty()) {
                    locationInfoBeans.clear();
                }
                return;
            }

            // A non-empty queue may still be draining, so posting here could start a second loop
            // over the same head.
            if (!locationInfoBeans.isEmpty()) {
                LogUtil.i("上次查询未补传完,剩余数量size:" + locationInfoBeans.size());
                return;
            }

            if (curReupBean == null) {
                mHandler.obtainMessage(MSG_RE_UP_LOCATION).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initHandlerThread() {

        mHandlerThread = new HandlerThread("report location");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_RE_UP_LOCATION) {
                    if (locationInfoBeans.isEmpty()) {
                        return false;
                    }
                    curReupBean = locationInfoBeans.get(0);
                    if (curReupBean != null) {
                        // Only state 0 records are sent; any other state leaves the record at the
                        // head with no repost.
                        if (curReupBean.getState() == 0) {
                            curReupBean.setReportType(1);
                            boolean isSend = APIMqtt.getInstance().reSendLocationData(curReupBean);

                            // The record is removed whether or not the send succeeded, so this
                            // loop never retries a failed send.
                            boolean isRemove = locationInfoBeans.remove(curReupBean);
                            LogUtil.i("reUp id:" + curReupBean.getId() + " isSend:" + isSend + " isRemove:" + isRemove + " size:" + locationInfoBeans.size());
                            if (isRemove) {
                                curReupBean = null;
                            }
                            // With three queued records, sends happen at about 0, 300 and 600 ms,
                            // and the fourth run finds the queue empty and stops.
                            mHandler.sendEmptyMessageDelayed(MSG_RE_UP_LOCATION, 300);
                        }
                    }
                }
                return false;
            }
        });
    }
}
