/*
 * Broadcast receiver that only logs: each received action along with the Constants.IS_LAUNCH flag,
 * or a warning when the action is missing.
 */
package com.pritenix.passenger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;

public class MyBootReceiver extends BroadcastReceiver {

    public MyBootReceiver() {
        LogUtil.i("MyBootReceiver init...");
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // TextUtils.isEmpty is true for both a null and an empty action, so either one ends
        // handling here.
        if (TextUtils.isEmpty(action)) {
            LogUtil.w("Boot 收到广播信息 action isEmpty ");
            return;
        }

        LogUtil.w("收到广播信息 Boot action: " + action + " IS_LAUNCH:" + Constants.IS_LAUNCH );

    }
}
