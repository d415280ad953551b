/*
 * Changes the logged-in user's password. It checks that the old, new and confirmation fields are
 * filled and that the new password matches its confirmation. Both passwords are SM2-encrypted with
 * a fixed public key and sent as hex along with the user id. On success the encrypted new password
 * is stored in the user bean in the database and in SPManager, login info is cleared and the app
 * restarts after one second; on failure a warning is shown.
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
import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;
import com.pritenix.passenger.utils.security.SM2.SM2Util;
import com.pritenix.passenger.utils.security.utils.Util;

public class ModifyPwdActivity extends BaseTitleActivity {
    private static final String TAG = "ModifyPwdActivity";
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.et_oldPwd)
    EditText et_oldPwd;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwdSure)
    EditText et_pwdSure;
    private UserBean userBean = null;

    /**
     * Has no message cases and is used only to delay the restart in reboot().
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

    @Override
    public int setLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            //设置标题栏
            titleBar.setTitle(getString(R.string.modify_pwd));
            // Without a phone, the title bar's right action submits the change. On a phone btn_ok
            // does, since initView shows it only there.
            titleBar.setRightTitle(Constants.IS_PHONE ? "" : getString(R.string.modify_pwd));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View view) {
                    LogUtil.i("onRightClick");
                    commit();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_ok.setText(getString(R.string.modify_pwd));
        btn_ok.setVisibility(Constants.IS_PHONE ? View.VISIBLE : View.GONE);

        userBean = SPManager.getInstance().getUserInfoBean();
        if (userBean != null) {
            // The account shown is the stored user's phone value. If no user is stored, the label
            // is left unchanged.
            tv_name.setText("登录账号:" + userBean.getPhone());
        }
    }

    @OnClick(R.id.btn_ok)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                commit();
                break;
        }
    }

    /**
     * Each check that fails shows one toast and returns before any request. The order is old, new,
     * confirm, then equality.
     */
    private void commit() {
        String oldPwd = et_oldPwd.getText().toString();
        String pwd = et_pwd.getText().toString();
        String pwdSure = et_pwdSure.getText().toString();

        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.warning("请输入原密码");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.warning("请输入新密码");
            return;
        }
        if (TextUtils.isEmpty(pwdSure)) {
            ToastUtil.warning("请输入确认密码");
            return;
        }
        // Exact string comparison, so "abc1" and "abc1 " are rejected as different.
        if (!pwd.equals(pwdSure)) {
            ToastUtil.warning("密码与确认密码不一致");
            return;
        }

        showLoading();

        UserBean bean = SPManager.getInstance().getUserInfoBean();
        // The bean read here is the one updated and saved in the success callback.
        long id = bean.getId();

        // SM2 public key used to encrypt the passwords before sending them
        String strPublicKey ="046EE0671342FFE377E558DC339067B19E7E86E1D7B9CE51950BED5BAC80AEC60526073310998077946D5638A58CE0DE2DF79652932A4585726DBC07DFA3C6BAFE";
        // Each password's bytes, in the platform charset, are SM2-encrypted with the hex-decoded
        // public key. The ciphertext is hex-encoded for the request.
        String oldPwdInfo = Util.byte2HexStr( SM2Util.encrypt( Util.hexStr2Bytes(strPublicKey), oldPwd.getBytes()));
        String pwdInfo = Util.byte2HexStr( SM2Util.encrypt( Util.hexStr2Bytes(strPublicKey), pwd.getBytes()));

        ApiHttp.getInstance().refPassWord(TAG, id, oldPwdInfo, pwdInfo, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean httpBaseBean) {
                closeLoading();
                LogUtil.i("修改密码 result:" + httpBaseBean.toJson());
                ToastUtil.warning("修改密码成功");
                // The saved password is the hex ciphertext of the new password, not the typed
                // text.
                bean.setPassWord(pwdInfo);

                // The database and preferences are both updated; the database result is only
                // logged.
                boolean insertOrUpdateOk = DBUserInfoBeanManager.getInstance().insertOrUpdate(bean);
                SPManager.getInstance().saveUserInfoBean(bean);
                LogUtil.i("保存修改后的密码 insertOrUpdateOk:" + insertOrUpdateOk + " " + bean.getName());
                reboot();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("修改密码失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("修改密码失败", statusCode, error_msg);
            }
        });

    }

    private void reboot() {
        LogUtil.i("修改密码reboot");

        // Stored login info is cleared before the restart is scheduled.
        SPManager.getInstance().clearLoginInfoToLogin();
        // The restart runs on mHandler 1000 ms after the success toast.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtil.restartAPP();
            }
        }, 1000);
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
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
