/*
 * Shrinks its own window to one pixel at the top-left corner and registers itself with
 * SinglePixelManager as soon as it is created.
 */
package com.pritenix.passenger.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SinglePixelManager;

/**
 * The 1x1 pixel activity SinglePixelManager shows while the screen is off.
 */
public class SinglePixelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i("onCreate");
        Window window = getWindow();
        // START|TOP gravity makes x and y count from the top-left corner, so the 1x1 window sits
        // at the screen's origin.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        SinglePixelManager.getInstance(this).setSingleActivity(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.i("onDestroy");
        super.onDestroy();
    }
}
