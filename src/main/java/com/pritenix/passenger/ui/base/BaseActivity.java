/*
 * Completes the screen creation sequence on top of the compat base. It repeats the window flag
 * setup, prepares the system bars and sets the layout. It then binds views with ButterKnife, runs
 * the subclass's data and view setup, and registers the screen with ActManager.
 */
package com.pritenix.passenger.ui.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.pritenix.passenger.ui.activity.LaunchActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;

public abstract class BaseActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initSystemBarUIDevice();
        // The layout must be set before ButterKnife binds, and initData runs before initView, so
        // views can be filled from data that is already loaded.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initData();
        initView(savedInstanceState);

        // The screen is matched against LaunchActivity by simple class name, and only the launch
        // screen is left out of ActManager's tracked activities.
        if (!getClass().getSimpleName().equals(LaunchActivity.class.getSimpleName())) {
            ActManager.getInstance().addActivity(this);
        }
    }
}
