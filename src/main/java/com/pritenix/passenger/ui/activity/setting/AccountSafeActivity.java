/*
 * Shows the account-safety screen, whose one action row opens an account-revocation confirmation
 * dialog and, once the user ticks the checkbox and confirms, sends a revoke request with the
 * stored user id. On success it deletes the local user record, clears the saved login info and
 * closes this screen and UserInfoActivity after a short delay. The user loaded in initData is
 * shared state read by the click guard, the request and the logout step, so initData must run
 * before any click. mDialog holds the single dialog instance, which is replaced on each open and
 * dismissed in onDestroy.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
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
import com.pritenix.passenger.ui.activity.UserInfoActivity;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.List;

/**
 *  账号安全
 */
public class AccountSafeActivity extends BaseTitleActivity {

    private static final String TAG = "AccountSafeActivity";

    @BindView(R.id.rl_accountRevoked)
    RelativeLayout rl_accountRevoked;

    private UserBean userBean = null;
    private CustomDialog mDialog = null;
    /**
     * Fixed body text for the revocation dialog; it can exceed the dialog height, which is why the
     * content view is made scrollable.
     */
    private String revokedHint = "1、账号注销后，您的信息将被清空且无法找回，包括但不限于：订单信息、行程轨迹等。\n" +
            "2、账号注销后，我们将停止为您提供服务，并根据法律法规及平台隐私政策约定的期限分区加密保存您的个人信息。在保存期限内，我们将不再对您的个人信息进行任何使用。保存期限届满后我们将对您的个人信息进行匿名化处理。\n" +
            "3、如您使用服务过程中存在违反法律法规、使用协议、规则等的情形，您的违法、违约记录、服务分及相应的信用记录将不会随着账号的注销而清除，将会被长久保存。\n" +
            "4、如您注销账号后，重新注册账号，服务分、违法、违约记录及相应的信用记录将会恢复。\n" +
            "5、有未完成支付的订单，需结清之后方可注销。\n" +
            "6、账号内有未使用的优惠券、奖励金等将会被作废，请确认账号内无任何财产。\n";

    /**
     * Handles no message codes and returns false for every message; in this class it is only used
     * to post the delayed logout step.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch(msg.what){
            }
            return false;
        }
    });

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // Left click goes back through the base class's onBackPressed(getActivity()); title and
        // right clicks only log.
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_account_safe));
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
                }
            });
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // May be null if nothing is stored; the click guard and revokedAccount both check for
        // that.
        userBean = SPManager.getInstance().getUserInfoBean();
    }

    @OnClick({R.id.rl_accountRevoked})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_accountRevoked:

                // Both the global login flag and a loaded user are required; otherwise the click
                // only logs and no dialog opens.
                if (!Constants.IS_LOGIN_SUESS || userBean == null) {
                    LogUtil.i("您还未登录,请先登录");
                    return;
                }
                showRevokedHintDialog();
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_account_safe;
    }

    private void showRevokedHintDialog() {
        // Dismisses any earlier dialog before building a new one, so repeated clicks never leave
        // two dialogs open and mDialog always refers to the one on screen.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        final boolean cancel = false;
        // Size and placement depend on device flags: a phone gets 0.99 by 0.65 at the bottom;
        // otherwise the width is 0.7 and the height is 0.75 when IS_SMART_MIRRORS is set or 0.6 if
        // not, centered.
        final float width = (Constants.IS_PHONE) ? (float) 0.99 : (float) 0.7;
        final float height = (Constants.IS_PHONE) ? (float) 0.65 : (Constants.IS_SMART_MIRRORS) ? (float) 0.75 : (float) 0.6;
        final int gravity = (Constants.IS_PHONE) ? Gravity.BOTTOM : Gravity.CENTER;
        mDialog = new CustomDialog(getContext(), R.layout.dialog_text_revoked_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.cb_check, R.id.tv_sure, R.id.tv_cancel},
                cancel, true, width, height, gravity);
        mDialog.show();

        // The casts read getViews() as ordered like the id array passed above: 0 title, 2 content,
        // 3 checkbox, 4 confirm, 5 cancel; index 1, the close icon, is only handled by id in the
        // click listener.
        List<View> views = mDialog.getViews();
        final TextView tv_title = (TextView) views.get(0); //标题
        tv_title.setText("账号注销提示");
        final TextView tv_content = (TextView) views.get(2); //内容
        tv_content.setText(revokedHint);
        //设置文本过大时可上下滑动
        tv_content.setMovementMethod(new ScrollingMovementMethod());
        final CheckBox cb_check = (CheckBox) views.get(3); //勾选
        final TextView tv_sure = (TextView) views.get(4);
        tv_sure.setText("申请注销");
        final TextView tv_cancel = (TextView) views.get(5);
        tv_cancel.setText("取消");

        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View contentView) {
                switch (contentView.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        mDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        // Confirm does nothing but warn until the checkbox is ticked.
                        if (!cb_check.isChecked()) {
                            ToastUtil.warning("请同意我已阅读");
                            return;
                        }
                        revokedAccount();
                        // The dialog closes right after the request is started, whatever its
                        // outcome; a failure is only reported by a toast, and the user must reopen
                        // the dialog to retry.
                        mDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 注销账号
     */
    private void revokedAccount() {
        // With no user, nothing is sent and no message is shown.
        if (null != userBean) {
            ApiHttp.getInstance().revokedAccount(TAG, userBean.getId(), new JsonResponseHandler() {
                @Override
                public void onSuccess(int statusCode, HttpBaseBean response) {
                    LogUtil.i("revokedAccount 注销账号成功:" + response.toJson());
                    ToastUtil.success("注销账号成功");
                    logout();
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    LogUtil.e("revokedAccount 注销账号 code:" + statusCode + " error:" + errorMsg);
                    ToastUtil.warning("注销账号失败 code:" + statusCode + " error:" + errorMsg);
                }
            });
        }
    }

    /**
     * Shows a loading indicator and waits 500 ms before clearing state, so the success toast from
     * revokedAccount is visible before the screens close.
     */
    private void logout() {
        showLoading();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeLoading();
                if (userBean != null) {
                    LogUtil.w("logout..." + userBean.getName());
                    // Removes the user's row from the local database before the saved login info
                    // is cleared.
                    DBUserInfoBeanManager.getInstance().delete(userBean);
                }
                SPManager.getInstance().clearLoginInfoToLogin();
                // Finishes this activity and then UserInfoActivity through ActManager.
                ActManager.getInstance().finishActivity(getActivity());
                ActManager.getInstance().finishActivity(UserInfoActivity.class);
            }
        }, 500);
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
    protected void onDestroy() {
        // Dismisses the dialog before the activity is torn down so it does not outlive its window.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }
}
