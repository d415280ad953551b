/*
 * Lets the user pick the server environment the app uses, as one of the codes dev, tes or pro, and
 * restarts the app to apply it. initView reads the saved code from SPManager and checks the
 * matching radio button. OnCheckedChangeListener keeps the pending choice in buildtype. reboot
 * saves that choice, clears the login info, and after 1000 ms closes the thread pools and restarts
 * the app. Depending on Constants.IS_PHONE, the restart is started from the title bar's right
 * button or from btn_ok.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.WeakHandler;

/**
 * 服务器切换当前：
 * 开发环境（dev);
 * 测试环境(tes)
 * 生产环境(pro)
 */
public class ServiceSettingsActivity extends BaseTitleActivity {

    @BindView(R.id.rb_dev) RadioButton rb_dev;
    @BindView(R.id.rb_release) RadioButton rb_release;
    @BindView(R.id.rb_test) RadioButton rb_test;
    @BindView(R.id.btn_ok) Button btn_ok;
    /**
     * Pending environment code, starting as the saved value. It is persisted only by reboot, so
     * leaving the screen without restarting drops the choice.
     */
    private String buildtype;

    @Override
    public int setLayoutId() {
        return R.layout.activity_service_settings;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if(titleBar != null) {
            titleBar.setTitle(getString(R.string.title_service_switch));
            // On phones the right title is empty and btn_ok handles the restart; otherwise the
            // right title 重启 (restart) does it and btn_ok is hidden.
            titleBar.setRightTitle(Constants.IS_PHONE ?"":"重启");
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View titleBarTitle) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View titleBarTitle) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View titleBarTitle) {
                    LogUtil.i("onRightClick");
                    reboot();
                }
            });
        }
    }

    /**
     * The build type is saved and the login info cleared before the delayed step, so both are
     * stored before the thread pools close and the app restarts.
     */
    private void reboot() {
        LogUtil.i("reboot");
        SPManager.getInstance().setBuildType(buildtype);
        SPManager.getInstance().clearLoginInfoToLogin();
        mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThreadPoolManager.getInstance().closeAll();
                    AppUtil.restartAPP();
                }
            },1000);
    }

    @Override
    protected void initData() {
    }

    /**
     * Used only for the delayed restart in reboot; the callback handles no messages.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            int what = msg.what;
            return false;
        }
    });

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_ok.setText("重启");
        btn_ok.setVisibility(Constants.IS_PHONE?View.VISIBLE:View.GONE);

        rb_dev.setText("开发环境:\nHTTP:http://203.0.113.10:7101/\nMQTT:tcp://saas.alpha.example:8322");
        rb_test.setText("测试环境:\nHTTP:https://saas.alpha.example:7416/\nMQTT:tcp://saas.alpha.example:8322" +
                "\nWEB(注册/支付):https://saas.alpha.example:7415/");
        rb_release.setText("生产环境:\nHTTP:https://www.beta.example:7416/" +
                "\nMQTT:ssl://saas.beta.example:8883" +
                "\nWEB(注册/支付):https://saas.beta.example:7415/");
        // getBuildType must not return null, since equals is called on it. A value that matches
        // none of the three codes leaves every button unchecked and stays in buildtype until the
        // user picks one.
        buildtype = SPManager.getInstance().getBuildType();
        if(buildtype.equals("dev"))
        {
            rb_dev.setChecked(true);
        }
        else if(buildtype.equals("tes"))
        {
            rb_test.setChecked(true);
        }
        else if(buildtype.equals("pro"))
        {
            rb_release.setChecked(true);
        }
    }

    @OnCheckedChanged({R.id.rb_dev, R.id.rb_release, R.id.rb_test})
    public void OnCheckedChangeListener(CompoundButton button, boolean isChecked) {
        switch (button.getId()) {
            case R.id.rb_dev:
                LogUtil.i("rb_dev ischanged:"+isChecked);
                if(isChecked) buildtype = "dev";
                break;

            case R.id.rb_release:
                LogUtil.i("rb_release ischanged:"+isChecked);
                if(isChecked) buildtype = "pro";
                break;

            case R.id.rb_test:
                LogUtil.i("rb_test ischanged:"+isChecked);
                if(isChecked) buildtype = "tes";
                break;
        }
        if(isChecked)
            LogUtil.i("buildtype:"+SPManager.getInstance().getBuildType());
    }

    @OnClick({R.id.btn_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                reboot();
                break;
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {
        LogUtil.i("NetType:"+netType.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
