/*
 * Shows one button that switches a stored care-mode flag and then restarts the app so the change
 * takes effect. initView reads the flag from SPManager and sets the button label to the close or
 * open string. A tap compares that label with the same strings to choose a direction and asks for
 * confirmation through DialogUtils. On confirm it writes the new flag and calls AppUtil.restartAPP
 * one second later through mHandler.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.WeakHandler;

public class CareModeSettingsActivity extends BaseTitleActivity {

    private static final String TAG = CareModeSettingsActivity.class.getSimpleName();

    @BindView(R.id.btn_open)
    Button btn_open;

    /**
     * Labels loaded in initData. The click handler compares the button text against these fields,
     * so initView must set the label from these same values.
     */
    private String open = "";
    private String close = "";
    /**
     * Used only to post the delayed restart. Its callback returns false for every message, so no
     * message is handled here.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    public int setLayoutId() {
        return R.layout.activity_care_settings;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_care_mode));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick " + TAG);
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick " + TAG);
                }

                @Override
                public void onRightClick(View v) {
                    LogUtil.i("onRightClick " + TAG);
                }
            });
        }
    }

    @Override
    protected void initData() {
        close = getResources().getString(R.string.close);
        open = getResources().getString(R.string.open);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A true flag means care mode is on, so the button offers to turn it off with the close
        // label; otherwise it offers the open label.
        boolean isCareMode = SPManager.getInstance().getCareMode();
        if (isCareMode) {
            btn_open.setText(close);
        } else {
            btn_open.setText(open);
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The confirmation dialog is created and dismissed through the DialogUtils instance, so
        // any dialog still showing is closed here when the activity is destroyed.
        DialogUtils.getInstance().dismiss();
    }

    @OnClick(R.id.btn_open)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_open) {
            // The current label picks the direction: the open label enables care mode, the close
            // label disables it, and any other text does nothing.
            String open_close_str = btn_open.getText().toString();
            if (open_close_str.equals(open)) {
                // 开启相关
                DialogUtils.getInstance().creatDialog(getContext(), "开启关怀模式", "开启关怀模式" + "相关设置需要重启应用才能生效", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isConfirm, CustomDialog dialog) {
                        if (isConfirm) {
                            // The flag is saved before the restart is scheduled. The restart runs
                            // 1000 ms later on mHandler, after this callback has already dismissed
                            // the dialog.
                            SPManager.getInstance().setCareMode(true);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtil.restartAPP();
                                }
                            }, 1000);
                        }
                        // Dismissed on both confirm and cancel; cancelling leaves the flag and
                        // label unchanged.
                        DialogUtils.getInstance().dismiss();
                    }

                });

            } else if (open_close_str.equals(close)) {
                // 关闭相关
                DialogUtils.getInstance().creatDialog(getContext(), "关闭关怀模式", "关闭关怀模式" + "相关设置需要重启应用才能生效", new OnDialogCallBack() {

                    @Override
                    public void onCallBack(boolean isConfirm, CustomDialog dialog) {
                        if (isConfirm) {
                            // Mirrors the enable branch but writes false. The label is not changed
                            // here, so it still reads close until the screen is built again.
                            SPManager.getInstance().setCareMode(false);
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AppUtil.restartAPP();
                                }
                            }, 1000);
                        }
                        DialogUtils.getInstance().dismiss();
                    }
                });
            }
        }
    }

}
