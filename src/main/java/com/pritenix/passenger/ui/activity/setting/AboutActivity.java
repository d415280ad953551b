/*
 * Builds the About screen: app name, launcher icon and a coloured block of build and package
 * details, plus rows that open agreement, privacy and platform-rule pages in AgreeWebActivity. A
 * button runs an update check; if a newer version exists the user confirms in a dialog, a progress
 * dialog opens and DownLoadIntentService downloads, and its EventBus messages drive the progress
 * bar and the finished or failed state through onEventMessage. Repeated taps on the title, name or
 * info text open debug-list and service-settings screens, counted in the shared clickCount.
 * EventBus registration happens in initView and is undone in onDestroy, which also closes both
 * singleton dialogs.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.AppUpdateInfo;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.WebBean;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnUpdateCallBack;
import com.pritenix.passenger.service.DownLoadIntentService;
import com.pritenix.passenger.ui.activity.personal.AgreeWebActivity;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.CheckAppUpdateUtils;
import com.pritenix.passenger.utils.DialogProgressUtils;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类/接口描述:  关于（APP下载、平台规则、用户协议、隐私协议）
 */
public class AboutActivity extends BaseTitleActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_appName)
    TextView tv_appName;
    @BindView(R.id.tv_appInfos)
    TextView tv_appInfos;

    /**
     * Shared by the title-bar handler and the name/info handler, so taps on either add up: 3 title
     * taps then 2 name taps reach 5 and open ServiceSettingsActivity.
     */
    private int clickCount = 0;//标题及应用信息的连续点击次数
    /**
     * Used only to post the delayed clickCount resets; its message callback acts on no message
     * codes.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    @Override
    public int setLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_about));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                    // Each tap adds one; once the count reaches 5, this and every further tap
                    // opens DebugListActivity and posts a reset to 0 after 2 seconds, so taps 5
                    // and 6 inside that window both open the screen.
                    clickCount++;
                    if (clickCount >= 5) {
                        ActManager.startActivity(DebugListActivity.class);
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickCount = 0;
                            }
                        }, 2 * 1000);
                    }
                }

                @Override
                public void onRightClick(View v) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus(this);//注册订阅
        tv_appName.setText(getString(R.string.APP_NAME_ALIAS));
        iv_logo.setImageResource(R.mipmap.ic_launcher);
        tv_appInfos.setText(toAppInfos());
        // Returning false leaves the long press unconsumed, so Android also delivers a click when
        // the finger lifts; that runs onViewClick and adds one to clickCount after
        // ServiceSettingsActivity opens.
        tv_appInfos.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActManager.startActivity(ServiceSettingsActivity.class);
                return false;
            }
        });
    }

    /*** * 获取APP信息 */
    public SpannableStringBuilder toAppInfos() {
        // Each label is appended with a grey foreground span and its value after it without one;
        // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over text appended at its end, so
        // values keep the default colour. The colour is read through the application context.
        int gray_text = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append("租户名称:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("tenant_");
        sb.append("\n");

        sb.append("租户ID:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(String.valueOf(1300000000001L));
        sb.append("\n");


        sb.append("版本名称:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("v1.0.90");
        sb.append("\n");

        sb.append("版本编号:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(String.valueOf(91));
        sb.append("\n");

        sb.append("包名:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("com.pritenix.passenger.id_1300000000001");
        sb.append("\n");

        sb.append("高德KEY:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append(getString(R.string.AMAP_KEY));
        sb.append("\n");

        sb.append("构建时间:", new ForegroundColorSpan(gray_text), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        sb.append("2024-10-30 16:00:22");
        return sb;
    }


    /**
     * One handler for all six bound views, which ButterKnife's generated binding calls and which
     * dispatches on the view id.
     */
    @OnClick({R.id.rl_userAgreement, R.id.rl_privacyPolicy, R.id.rl_platformRules, R.id.tv_appName, R.id.tv_appInfos, R.id.btn_update_app})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_userAgreement:
                LogUtil.i("用户协议");
                // Each agreement row opens AgreeWebActivity with the same fixed id literal used in
                // the info text, differing only in the WebBean type constant.
                AgreeWebActivity.gotoActivity(new WebBean(1300000000001L, WebBean.TYPE_USER));
                break;

            case R.id.rl_privacyPolicy:
                LogUtil.i("隐私政策");
                AgreeWebActivity.gotoActivity(new WebBean(1300000000001L, WebBean.TYPE_PRIVACY));
                break;

            case R.id.rl_platformRules:
                LogUtil.i("平台规则");
                AgreeWebActivity.gotoActivity(new WebBean(1300000000001L, WebBean.TYPE_PLATFORM));
                break;
            // Same five-tap rule as the title bar, on the same counter, but this path opens
            // ServiceSettingsActivity.
            case R.id.tv_appInfos:
            case R.id.tv_appName:
                clickCount++;
                if (clickCount >= 5) {
                    ActManager.startActivity(ServiceSettingsActivity.class);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clickCount = 0;
                        }
                    }, 2 * 1000);
                }
                break;
            case R.id.btn_update_app:
                checkAppUpdate();

                break;
        }
    }

    /**
     * The binding attaches this handler to these two rows only, and its listener returns true, so
     * a long press on them does not also fire onViewClick; the agreement row opens
     * LogCrashFileActivity and the rules row only logs.
     */
    @OnLongClick({R.id.rl_userAgreement, R.id.rl_platformRules})
    public void OnLongViewClick(View v) {
        switch (v.getId()) {
            case R.id.rl_userAgreement:
                ActManager.startActivity(LogCrashFileActivity.class);
                break;

            case R.id.rl_privacyPolicy:
                break;

            case R.id.rl_platformRules:
                LogUtil.i("On LongViewClick User Agreement ");
                break;
        }
    }

    /***
     * * 检查更新版本
     */
    private void checkAppUpdate() {
        // The loading indicator shown here is closed in both callbacks, after the result has been
        // handled or the failure reported.
        showLoading();
        CheckAppUpdateUtils.checkAppUpdate(TAG, new OnUpdateCallBack() {
            @Override
            public void onCallBack(boolean hasVersionUp, AppUpdateInfo bean) {
                if (hasVersionUp) {
                    //有新版本
                    if (!isFinishing()) {
                        showDialogSure(bean);
                    }
                } else {
                    LogUtil.i("无新版本");
                    ToastUtil.warning("无新版本");
                }
                closeLoading();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                closeLoading();
                LogUtil.w("检查更新失败 code：" + code + " error:" + errorMessage);
                ToastUtil.warning("检查更新失败:" + code + ":" + errorMessage);
            }
        });
    }

    /***
     * * 显示用户是否确定更新
     * * @param upVersionBean 版本更新信息
     */
    private void showDialogSure(AppUpdateInfo upVersionBean) {
        // On confirm, the progress dialog is opened before the download service starts, so it
        // exists when progress events arrive; on decline testDefaultPath is called instead. In
        // either case the confirm dialog passed to the callback and the DialogUtils singleton's
        // dialog are dismissed afterwards.
        DialogUtils.getInstance().creatDialogUpdate(getContext(), "升级提醒", "有新版本v" + upVersionBean.getVersionName() + ",确定下载？\n更新内容:" + upVersionBean.getDesc(), new OnDialogCallBack() {
            @Override
            public void onCallBack(boolean success, CustomDialog sureDialog) {
                if (success) {
                    //显示下载更新进度对话框
                    DialogProgressUtils.getInstance().creatDialog(getContext(), "下载中", upVersionBean.getDesc(), new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean success, CustomDialog customDialog) {
                            // Any callback from the progress dialog only dismisses it and does not
                            // touch the download.
                            customDialog.dismiss();
                        }
                    });
                    //下载APP
                    DownLoadIntentService.gotoDownLoadIntentService(upVersionBean, getActivity());
                } else {
                    DownLoadIntentService.testDefaultPath();
                }

                sureDialog.dismiss();//确定无论如何都需要关闭
                DialogUtils.getInstance().dismiss();//关闭升级提示对话框
            }
        });
    }

    /***
     * * 更新应用消息通知处理
     * * @param msg 广播事件消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        String code = msg.getCode();
        // A status message ends the download phase: the text "下载完成" switches to an installing
        // indicator, any other text is shown as a warning and loading is closed, and in both cases
        // the progress dialog is dismissed if it is open.
        if (code.equals("msg_app_update")) {
            LogUtil.d("MSG_APP_UPDATE content:" + msg.getData());
            //关闭Toast
            ToastUtil.cancel();
            //显示安装
            if (msg.getData().equals("下载完成")) {
                ToastUtil.success(msg.getData());
                showLoading("安装中...");
            } else {
                ToastUtil.warning(msg.getData());
                closeLoading();
            }
            if (DialogProgressUtils.getInstance().getProgressLoading() != null) {
                DialogProgressUtils.getInstance().dismiss();
            }
        } else if (code.equals("msg_app_update_progress")) {
            LogUtil.d("MSG_APP_UPDATE_NUM content:" + msg.getData());
            //显示下载进度
            if (DialogProgressUtils.getInstance().getProgressLoading() != null) {
                // The progress data must be a decimal integer string; for example "42" sets the
                // bar to 42, while non-numeric text makes parseInt throw NumberFormatException on
                // the main thread.
                DialogProgressUtils.getInstance().getProgressLoading().setProgress(Integer.parseInt(msg.getData()));
            }
        }
    }

    @Override
    protected void onNetworkConnected(final NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        // Both dialog helpers are singletons, so their dialogs are dismissed here to keep them
        // from outliving this activity's window.
        super.onDestroy();
        unRegisterEventBus(this);//取消订阅
        DialogUtils.getInstance().dismiss();//退出关闭所有对话框
        DialogProgressUtils.getInstance().dismiss();//退出关闭所有对话框
    }
}
