/*
 * Lets the user reset a password using a phone number and an SMS code. gotoActivity passes an
 * optional phone number as an extra; initData reads it, and initView prefills the field and sets
 * up the countdown view. Tapping the countdown view requests a code and, on success, starts a
 * 60-second countdown with the view disabled. commit checks the three fields, SM2-encrypts the new
 * password and hex-encodes it, then calls the server. On phones btn_ok submits; on other devices
 * the button is hidden and the title bar's right text submits instead.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CountDownTextView;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;
import com.pritenix.passenger.utils.security.SM2.SM2Util;
import com.pritenix.passenger.utils.security.utils.Util;

/**
 * 忘记密码界面
 */

public class ForgetPwdActivity extends BaseTitleActivity {

    private final static String TAG = ForgetPwdActivity.class.getSimpleName();

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_countDown)
    CountDownTextView tv_countDown;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwdNew)
    EditText et_pwdNew;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Extras key shared by gotoActivity, which writes it, and initData, which reads it.
     */
    private static final String TAG_BEAN = "tag_bean";
    /**
     * Holds the number passed to gotoActivity. It becomes null when the extra is absent, a case
     * the isEmpty check in initView covers.
     */
    private String phone = "";
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (null != titleBar) {
            titleBar.setTitle(getString(R.string.forget_pwd));
            // Right text is the screen title only on non-phone devices. On phones it is empty and
            // btn_ok is shown instead, as initView sets.
            titleBar.setRightTitle(Constants.IS_PHONE ? "" : getString(R.string.forget_pwd));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View v) {
                    LogUtil.i("onRightClick");
                    commit();
                }
            });
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initData() {
        phone = getIntent().getStringExtra(TAG_BEAN);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_ok.setText(getString(R.string.modify_pwd));
        btn_ok.setVisibility(Constants.IS_PHONE ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(phone)) et_phone.setText(phone);
        initTimeCountDown();
    }

    public static void gotoActivity(String phone){
        Bundle bundle=new Bundle();
        bundle.putString(TAG_BEAN,phone);
        ActManager.startActivity(ForgetPwdActivity.class,bundle);
    }

    private void initTimeCountDown() {
        // A non-empty value means a countdown from an earlier send is still pending, so the
        // remaining seconds are shown in front of the retry suffix instead of the default prompt.
        String lastTime = CountDownTextView.getLoastCountTime();
        if (!TextUtils.isEmpty(lastTime)) {
            LogUtil.i("lastTime:" + lastTime);
            //初始化发现有验证码尚未过期
            tv_countDown.setNormalText(lastTime + "s后重试");
        } else {
            tv_countDown.setNormalText("获取验证码");
        }
        // commit turns this back off after a successful change.
        tv_countDown.setCloseKeepCountDown(true);
        tv_countDown.setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                LogUtil.i("onFinish() isFinishing:" + getActivity().isFinishing());
                // The timer may end after the screen has begun closing; in that case the view is
                // left as it is.
                if (getActivity().isFinishing()) {
                    return;
                }
                tv_countDown.setNormalText("获取验证码");
                tv_countDown.setEnabled(true);
            }
        });

        tv_countDown.setOnCountDownTickListener(new CountDownTextView.OnCountDownTickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i("onTick:" + millisUntilFinished);
                tv_countDown.setCountDownText("", "s后重试");
            }
        });
    }

    @OnClick({R.id.tv_countDown, R.id.btn_ok})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                commit();
                break;

            case R.id.tv_countDown:
                doSendSms();
                break;
            default:
                break;
        }
    }

    private void doSendSms() {
        // This local shadows the phone field: the current text of et_phone is used, not the extra.
        final String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.warning("请输入手机号");
            return;
        }
        showLoading();
        // The loading indicator shown above is closed in both callbacks.
        ApiHttp.getInstance().doSendSms(TAG, phone, "10", new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.i("获取验证码 result:" + response.toJson());
                ToastUtil.success("获取验证码成功");
                // tv_countDown can be null if the views were unbound before the response arrived.
                if (null != tv_countDown) {
                    // Counts down 60 seconds. The view stays disabled until onFinish re-enables
                    // it.
                    tv_countDown.startCountDown(60);
                    tv_countDown.setEnabled(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("获取验证码失败 code:" + statusCode + " error:" + error_msg);
                showToastWarming("获取验证码失败", statusCode, error_msg);
            }
        });
    }

    private void commit() {
        final String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        String pwdNew = et_pwdNew.getText().toString();
        // Fields are checked in order: phone, code, new password. The first empty one shows a
        // warning and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.warning("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.warning("请输入验证码");
        } else if (TextUtils.isEmpty(pwdNew)) {
            ToastUtil.warning("请输入新密码");
        } else {
            showLoading();
            String sm2PublicKey = "046EE0671342FFE377E558DC339067B19E7E86E1D7B9CE51950BED5BAC80AEC60526073310998077946D5638A58CE0DE2DF79652932A4585726DBC07DFA3C6BAFE";
            // getBytes() uses the platform default charset. The bytes are encrypted with the fixed
            // SM2 public key and replaced by their hex string, which is what upPassWord receives.
            byte[] encryptedPassword = SM2Util.encrypt(Util.hexStr2Bytes(sm2PublicKey), pwdNew.getBytes());
            pwdNew = Util.byte2HexStr(encryptedPassword);
            ApiHttp.getInstance().upPassWord(TAG, phone, code, pwdNew, new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpBaseBean response) {
                    closeLoading();
                    LogUtil.i("忘记密码修改 result:" + response.toJson());
                    ToastUtil.success("修改密码成功,请登录");
                    // Closes this screen, then resets the countdown: cancel it, restart it at
                    // zero, turn the keep flag off and clear the stored last-count timestamp.
                    ActManager.getInstance().finishActivity(ForgetPwdActivity.class);
                    if (null != tv_countDown) {
                        tv_countDown.cancelCountDown();
                        tv_countDown.startCountDown(0);
                        tv_countDown.setCloseKeepCountDown(false);
                    }
                    SPManager.getInstance().clearLastCountTimestamp();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    closeLoading();
                    LogUtil.i("修改密码失败 code：" + statusCode + " error:" + error_msg);
                    showToastWarming("修改密码失败", statusCode, error_msg);
                }
            });
        }
    }

    /**
     * Clears the stored login info, then restarts the app after a 1000 ms delay posted through
     * mHandler.
     */
    private void reboot() {
        LogUtil.i("修改密码reboot");
        SPManager.getInstance().clearLoginInfoToLogin();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.restartAPP();
            }
        }, 1000);
    }

    /**
     * Its callback handles no message types and returns false. Here the handler only posts
     * reboot's delayed restart.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 网络可用
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    /**
     * 网络断开
     */
    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
