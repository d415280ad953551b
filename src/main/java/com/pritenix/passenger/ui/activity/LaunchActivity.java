/*
 * Startup screen that decides, after the user has accepted the user agreement and privacy policy,
 * whether a saved login exists, and then always moves on to MainActivity. initView sets the night
 * mode and, outside test mode, calls checkAgreement. checkAgreement either calls back at once when
 * the stored flag says the terms were accepted, or shows a two-stage consent dialog whose "agree"
 * button stores that flag and calls back. The callback runs loginActions, which checks the saved
 * user and posts MSG_OK or MSG_FAILED to mWeakHandler. The handler sets the global
 * Constants.IS_LOGIN_SUESS flag, on success may start the MQTT client, opens MainActivity and
 * closes this screen.
 */
package com.pritenix.passenger.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.WebBean;
import com.pritenix.passenger.interfaces.OnCallBack;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.activity.personal.AgreeWebActivity;
import com.pritenix.passenger.ui.base.BaseActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DeviceUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.List;

public class LaunchActivity extends BaseActivity {

    private static final String TAG = "LaunchActivity";

    /**
     * Message codes that loginActions posts to mWeakHandler; each one only picks which branch of
     * the handler runs.
     */
    private static final int MSG_OK= 0;
    private static final int MSG_FAILED= 1;

    /**
     * 登录验证
     */
    WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both branches start MainActivity and differ only in the global login flag and the
            // MQTT start, so MainActivity must read Constants.IS_LOGIN_SUESS to know which case it
            // got.
            switch (msg.what) {
                case MSG_OK:
                    // On success nothing happens once the activity is finishing, but on failure
                    // MainActivity is started anyway and only finish() is guarded.
                    if (!isFinishing()) {
                        Constants.IS_LOGIN_SUESS = true;
                        // The MQTT client is started only with a live network and only if MqttUtil
                        // is not yet initialised, so a relaunch does not start a second
                        // connection.
                        if (NetUtils.isNetWorkConnected(getContext()) && !MqttUtil.getInstance().isInitialize()) {
                            AppCache.getInstance().getService().initMqttClient();//连接服务mq
                        }
                        LogUtil.i("登录成功 start MainActivity");
                        ActManager.startActivity(MainActivity.class);
                        finish();
                    }
                    break;
                case MSG_FAILED:
                    LogUtil.i("登录失败 关闭界面 跳转登录界面 MainActivity");
                    Constants.IS_LOGIN_SUESS = false;
                    ActManager.startActivity(MainActivity.class);
                    if (!isFinishing()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    @Override
    protected void initView(Bundle savedInstanceState) {
        // IS_LAUNCH is set first, before any branch below, so it is true even on the test-mode
        // shortcut.
        Constants.IS_LAUNCH = true;
        AppUtil.initNightMode(true);//初始化主题
        // Test mode skips both the agreement and the login check, leaving Constants.IS_LOGIN_SUESS
        // at whatever value it already had.
        if (Constants.IS_TEST) {
            ActManager.startActivity(MainActivity.class);
            ActManager.getInstance().finishActivity(getActivity());
        } else {
            checkAgreement(new OnCallBack() {
                @Override
                public void onCallBack(boolean isSure, String content) {
                    LogUtil.i("用户协议隐私政策 isSure:"+isSure+" content:"+content);
                    // Both paths in checkAgreement pass true, so loginActions runs whenever this
                    // callback fires; declining in the dialog never reaches this callback.
                    if (isSure) {
                        loginActions();
                    }
                    //获取设备信息
                    LogUtil.i("设备厂商:"+ DeviceUtil.getBuildMANUFACTURER());
                    LogUtil.i("型号:"+ DeviceUtil.getMobilePhoneTypeInfo());
                    LogUtil.i("IMEI:"+ DeviceUtil.getDeviceIdIMEI());
                    LogUtil.i("AndroidId:"+ DeviceUtil.getAndroidId());
                    LogUtil.i("sim卡是否准备好:"+ DeviceUtil.isSimCardReady());
                    LogUtil.i("运营商名称:"+ DeviceUtil.getSimOperatorName());
                    LogUtil.i("系统版本:"+ DeviceUtil.getAndroidSystemVersion());
                    LogUtil.i("设备是否是手机:"+ DeviceUtil.isPhone());
                }
            });
        }

    }

    /***
     * 判断用户是否同意
     */
    private void checkAgreement(OnCallBack onCallBack) {
        // A false stored flag means the terms were never accepted, so the dialog is shown;
        // otherwise the callback runs right away with "已同意".
        if (!SPManager.getInstance().getShowAgreement()) {
            showAgreementDialog(getContext(), onCallBack);
        } else {
            if (onCallBack != null) {
                onCallBack.onCallBack(true, "已同意");
            }
        }
    }

    /***
     * 登录
     */
    private void loginActions() {
        // Only the locally saved user is checked, with no server request: both the phone and the
        // access token must be non-empty, so a stored phone with an empty token still posts
        // MSG_FAILED.
        UserBean driverInfoBean = SPManager.getInstance().getUserInfoBean();
        if (driverInfoBean != null) {
            LogUtil.i("driverInfoBean:" + driverInfoBean.toString());
            String phone = driverInfoBean.getPhone();
            String accessToken = driverInfoBean.getAccessToken();
            LogUtil.i("phone isEmpty:" + TextUtils.isEmpty(phone) + " isEmpty(pwd): isEmpty(accessToken):" + TextUtils.isEmpty(accessToken));
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(accessToken)) {
                LogUtil.i("driverInfoBean isAuth s check failed");
                mWeakHandler.sendEmptyMessage(MSG_FAILED);
            } else {
                mWeakHandler.sendEmptyMessage(MSG_OK);
            }
        } else {
            LogUtil.i("driverInfoBean == null failed");
            mWeakHandler.sendEmptyMessage(MSG_FAILED);
        }
    }

    @Override
    public void setOrientaction() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The smaller side gives the smallest width whatever the rotation; for 1080x2340 pixels at
        // densityDpi 440 it is 1080 / (440 / 160) = 1080 / 2.75 ≈ 392.7 dp. The method only logs
        // this next to the base_dpi resource string and changes no orientation.
        int smallestWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        LogUtil.i("densityDpi:" + metrics.densityDpi + " density:" + metrics.density + " width: " + metrics.widthPixels
                + " height:" + metrics.heightPixels);
        float swxdp = smallestWidth / (metrics.densityDpi / 160f);
        LogUtil.i("smallest width:" + smallestWidth + " swxdp:" + swxdp + " 使用资源:" + getString(R.string.base_dpi));
    }

    /**
     * Views of the consent dialog, kept as fields because the click listener switches their texts
     * between the two stages.
     */
    private TextView tv_title, tv_content, tv_sure, tv_cancel;

    private TextView tv_userAgreement, tv_privacyPolicy, tv_platformRules;

    private CustomDialog mDialog = null;

    private LinearLayout ll_agreement;

    /**
     * title and content fill the first stage; title2 and content2 replace them after the user
     * presses "不同意".
     */
    private String title = "用户协议及隐私政策";

    private String title2 = "温馨提示";

    private String content2 = "本平台非常重视对您个人信息的保护,承诺严格按照本平台用户协议与隐私政策保护及处理您的信息,如不同意该协议,很遗憾我们将无法提供服务.";

    /**
     * Rendered as HTML through Html.fromHtml, so only the tags it supports, such as p and b, take
     * effect.
     */
    private String content = "<p>尊敬的用户您好:</p>" +
            "<p>为了更好地保护您的权益，在使用本平台服务前,请您务必认真阅读并充分理解服务协议及隐私政策内容(简称“协议”).当您点击<b>“同意”</b>按钮,即表示您已完整理解并同意该协议内容.</p>" +
            "<p>1、保护用户隐私是本平台的一项基本政策,平台将依据相关法律法规及协议保护您的个人信息安全.</p>" +
            "<p>2、本平台将依据相关法律法规及协议,基于您的授权,向您申请和使用以下权限和信息:</p>" +
            "<p><b>位置权限:</b>用于精准定位订单叫车服务,包括静默,后台状态上报位置用于接送,并提供导航服务;</p>" +
            "<p><b>储存权限:</b>用于下载及缓存相关文件;</p>" +
            "<p><b>设备信息:</b>读取设备参数信息,用于推送订单和安全风控;</p>" +
            "<p><b>电话权限:</b>用于联系司机,获取本机号码,快捷登录;</p>" +
            "<p><b>相机相册权限:</b>上传用户头像,上传驾驶证等证件信息,行程报备拍照;</p>" +
            "<p><b>消息通知权限:</b>用于推送订单及公告,优惠券等重要信息;</p>" +
            "<p>3、上述权限以及摄像头、麦克风等权限均不会默认或者强制开启收集信息,未经您的授权同意,本平台不会将您的信息共享给第三方或用于您未授权的其他用途</p>";

    /***
     * 用户协议 隐私政策
     */
    public CustomDialog showAgreementDialog(Context context, OnCallBack onCallBack) {
        // Any earlier dialog is dismissed first, so at most one consent dialog is open.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Two size pairs as fractions of the screen: the full agreement stage, such as 0.99 by
        // 0.76 on a phone, and the shorter refusal stage, 0.99 by 0.4 on a phone; on
        // IS_SMART_MIRRORS both stages use a height of 0.97.
        float widthScale = Constants.IS_PHONE ? 0.99f : 0.90f;//宽度
        float heightScale = Constants.IS_PHONE ? 0.76f : Constants.IS_SMART_MIRRORS ? 0.97f : 0.92f;//高度

        float widthScale2 = Constants.IS_PHONE ? 0.99f : 0.90f;//宽度
        float heightScale2 = Constants.IS_PHONE ? 0.4f : Constants.IS_SMART_MIRRORS ? 0.97f : 0.6f;//高度

        // The casts below read getViews() by position in this id array: 0 is the title, 2 the
        // content, 4 and 5 the buttons and 6 to 9 the agreement links, while index 3 (cl_bottom)
        // is not read. Inserting an id shifts every later index.
        mDialog = new CustomDialog(context, R.layout.dialog_agree_text_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.cl_bottom, R.id.tv_sure, R.id.tv_cancel, R.id.ll_agreement, R.id.tv_userAgreement, R.id.tv_privacyPolicy, R.id.tv_platformRules}, false, false, widthScale, heightScale, Gravity.BOTTOM);
        // The context is cast to Activity, so a non-Activity context throws here; when the
        // activity is finishing the dialog is built and wired but not shown.
        if (context != null && !((Activity) context).isFinishing()){
            mDialog.show();
        }
        List<View> viewList = mDialog.getViews();
        if (viewList != null && !viewList.isEmpty()) {
            tv_title = (TextView) viewList.get(0);
            tv_title.setText(title);

            ImageView iv_cancel = (ImageView) viewList.get(1);
            iv_cancel.setVisibility(View.GONE);

            tv_content = (TextView) viewList.get(2);
            tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
            tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());//是否支持滑动

            tv_sure = (TextView) viewList.get(4);
            tv_sure.setText(R.string.agree);

            tv_cancel = (TextView) viewList.get(5);
            tv_cancel.setText(R.string.disagree);

            ll_agreement = (LinearLayout) viewList.get(6);

            tv_userAgreement = (TextView) viewList.get(7);//用户协议
            tv_privacyPolicy = (TextView) viewList.get(8);//隐私政策
            tv_platformRules = (TextView) viewList.get(9);//平台规则
        }

        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View v) {
                // The dialog stage is kept only in the button labels, which are compared with
                // literal strings, so R.string.agree, disagree, check_again and exit_app must
                // resolve to exactly "同意", "不同意", "再次查看" and "退出应用", or these clicks do nothing.
                String btnName = "";
                switch (v.getId()) {
                    case R.id.tv_sure:
                        btnName = tv_sure.getText().toString();
                        if (btnName.equals("再次查看")) {
                            tv_title.setText(title);
                            tv_content.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
                            tv_sure.setText(R.string.agree);
                            tv_cancel.setText(R.string.disagree);
                            ll_agreement.setVisibility(View.VISIBLE);
                            if (mDialog != null) {
                                // Restores the larger first-stage size along with the agreement
                                // text and the link row.
                                mDialog.setWidthHeight(widthScale, heightScale);//设置宽度和高度
                            }
                        } else if (btnName.equals("同意")) {
                            // The flag is saved before the dialog closes and the callback runs, so
                            // later launches skip the dialog in checkAgreement.
                            SPManager.getInstance().setShowAgreement(true);
                            LogUtil.i("同意 用户协议及隐私政策");
                            customDialog.dismiss();
                            if (onCallBack != null) {
                                onCallBack.onCallBack(true, "同意");
                            }
                        }
                        break;
                    case R.id.tv_cancel:
                        btnName = tv_cancel.getText().toString();
                        if (btnName.equals("不同意")) {
                            tv_title.setText(title2);
                            tv_content.setText(content2);
                            // Resets the scroll position, because the long agreement text may have
                            // been scrolled down before the short notice replaced it.
                            tv_content.scrollTo(0, 0);
                            tv_sure.setText(R.string.check_again);
                            tv_cancel.setText(R.string.exit_app);
                            ll_agreement.setVisibility(View.GONE);
                            if (mDialog != null) {
                                mDialog.setWidthHeight(widthScale2, heightScale2);//设置宽度和高度
                            }
                        } else if (btnName.equals("退出应用")) {
                            LogUtil.i("退出应用");
                            // In the second stage the cancel button exits the whole app instead of
                            // going back to the agreement.
                            MyApplication.getApplication().closeApp();
                        }
                        break;
                    case R.id.tv_userAgreement:
                        LogUtil.i("用户协议");
                        // The three link buttons pass the same WebBean id and differ only in the
                        // document type.
                        AgreeWebActivity.gotoActivity(new WebBean(1300000000001L, WebBean.TYPE_USER));
                        break;
                    case R.id.tv_privacyPolicy:
                        LogUtil.i("隐私政策");
                        AgreeWebActivity.gotoActivity(new WebBean(1300000000001L, WebBean.TYPE_PRIVACY));
                        break;
                    case R.id.tv_platformRules:
                        LogUtil.i("平台规则");
                        AgreeWebActivity.gotoActivity(new WebBean(1300000000001L, WebBean.TYPE_PLATFORM));
                        break;
                }
            }
        });
        return mDialog;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // The network callbacks only log; the MQTT start in the handler checks connectivity on its
        // own.
        if (type != null) {
            LogUtil.i("NetType:" + type.toString());
        }
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy");
        // The dialog is dismissed here as well, so it does not outlive the activity's window.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
