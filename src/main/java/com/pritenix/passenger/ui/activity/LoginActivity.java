/*
 * Login screen that signs a user in with either phone and password or phone and SMS code, and
 * shows a short row of previously logged-in users for one-tap sign-in. initData loads saved users
 * from the local database into mDataDriverInfos, which the horizontal RecyclerView adapter holds,
 * and tapping one calls commitLogin with that user's stored encrypted password. commitLogin checks
 * the input, SM2-encrypts a typed password, calls the login API and, on success, saves the user to
 * shared preferences and the database, posts an EventBus event and finishes the activity. After
 * the view is set up, a one-time phone-state permission prompt may run, followed by a delayed app
 * update check whose download progress comes back as EventBus messages.
 */
package com.pritenix.passenger.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonElement;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.entity.AppUpdateInfo;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.PermissionBean;
import com.pritenix.passenger.entity.TokenBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.WebBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnUpdateCallBack;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.service.DownLoadIntentService;
import com.pritenix.passenger.ui.activity.personal.AgreeWebActivity;
import com.pritenix.passenger.ui.activity.setting.AboutActivity;
import com.pritenix.passenger.ui.activity.setting.ForgetPwdActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CountDownTextView;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.CheckAppUpdateUtils;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogProgressUtils;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.RegexUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;
import com.pritenix.passenger.utils.security.SM2.SM2Util;
import com.pritenix.passenger.utils.security.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends BaseTitleActivity {

    /**
     * Passed as the request tag to the SMS, login and update-check calls.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * 默认错误图
     */
    public final static int placeholderError = R.drawable.ic_login_head;

    /**
     * 显示的用户数量
     */
    private static final int USER_SHOW_COUNT = Constants.IS_PHONE ? 3 : 5;
    /**
     * Holds the phone and SMS code inputs; shown only while tv_loginType is selected.
     */
    @BindView(R.id.cl_loginCode)
    ConstraintLayout cl_loginCode;
    /**
     * Holds the user name and password inputs; shown while tv_loginType is not selected.
     */
    @BindView(R.id.cl_loginAccount)
    ConstraintLayout cl_loginAccount;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_loginCode)
    Button btn_loginCode;
    /**
     * Its selected state is the consent flag; both login buttons refuse to proceed until a tap on
     * it has set it.
     */
    @BindView(R.id.tv_consent)
    TextView tv_consent;
    @BindView(R.id.rv_users)
    RecyclerView rv_users;
    @BindView(R.id.tv_register)
    TextView tv_register;
    /**
     * Selected means SMS code mode. commitLogin reads this state to decide which fields to check.
     */
    @BindView(R.id.tv_loginType)
    TextView tv_loginType;
    @BindView(R.id.tv_loginHint)
    TextView tv_loginHint;
    @BindView(R.id.tv_forgetPwd)
    TextView tv_forgetPwd;
    @BindView(R.id.tv_countDown)
    CountDownTextView tv_countDown;
    /**
     * The list the adapter displays, capped at USER_SHOW_COUNT entries. The item listeners index
     * into it by adapter position, and addDriverInfoNotify refills it in place.
     */
    private List<UserBean> mDataDriverInfos = new ArrayList<>();
    private BaseAdapterHelper mAdapter = null;
    private List<String> permissionList = new ArrayList<>();
    private Map<String, PermissionBean> repPermissMap = new HashMap<>();

    /**
     * Set by commitLogin just before the request and read again in the success callback. The
     * callback therefore sees the value from the most recent commitLogin call.
     */
    private String pwdEncrypt = "";

    /**
     * The only message code handleMessage acts on. Returning false leaves the message unconsumed
     * by this callback.
     */
    private final int MSG_CHECK_APP_UPDATE = 10;
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The isFinishing check prevents the update dialog from opening on a screen that is
            // closing during the 2000 ms delay.
            if (msg.what == MSG_CHECK_APP_UPDATE && !isFinishing()) {
                checkAppUpdate();
            }
            return false;
        }
    });


    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // Left does the same as back. The title and right clicks only log.
        if (titleBar != null) {
            titleBar.setTitle("登录/注册");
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
    public int setLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData() {
        LogUtil.i("initData");
        // Only the first USER_SHOW_COUNT saved users are kept. For example, 7 saved users on a
        // phone build (limit 3) leave the first 3 from queryAll.
        List<UserBean> dbDrivers = DBUserInfoBeanManager.getInstance().queryAll();
        mDataDriverInfos = dbDrivers;
        if (null != mDataDriverInfos && mDataDriverInfos.size() > USER_SHOW_COUNT) {
            mDataDriverInfos = dbDrivers.subList(0, USER_SHOW_COUNT);
        }
        LogUtil.largeLog("mDataDriverInfos size:" + (null != mDataDriverInfos ? mDataDriverInfos.size() : 0));


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化recyclerView
        initRecyclerView();
        // Paired with unRegisterEventBus in onDestroy. onEventMessage only receives update
        // messages while this registration is active.
        registerEventBus(this);
        // Starts in password mode, matching the initial text and layout shown by the tv_loginType
        // toggle.
        tv_loginType.setSelected(false);
        // Prefills both phone fields and the password from the last saved user. The prefilled
        // password is the stored encrypted form, which isSavedPassword later recognises.
        UserBean spUserInfoBean = SPManager.getInstance().getUserInfoBean();
        if (null != spUserInfoBean) {
            et_userName.setText(spUserInfoBean.getPhone());
            et_phone.setText(spUserInfoBean.getPhone());
            et_pwd.setText(spUserInfoBean.getPassWord());
        }
        // Defers the permission prompt by one second. Whatever that prompt leads to, the update
        // check is chained after it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                repDialogPhoneState(Manifest.permission.READ_PHONE_STATE);
            }
        }, 1000);

        // A long press opens the About screen and closes this one.
        tv_register.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ActManager.startActivity(AboutActivity.class);
                ActManager.getInstance().finishActivity(LoginActivity.class);
                return false;
            }
        });

        initTimeCountDown();
    }

    private void repDialogPhoneState(String permission) {
        boolean isPermission = PermissionUtils.checkPermission(permission);
        LogUtil.i("isPermission:" + isPermission + " " + permission);
        // The dialog appears only while the stored prompt flag is still true and the permission is
        // missing. The flag is cleared after either answer, so the prompt is offered once. If the
        // user refuses, no update check is scheduled from here.
        if (SPManager.getInstance().getPermissionStatePhoneState() && !isPermission) {
            DialogUtils.getInstance().creatDialog(getContext(), "设备信息使用目的",
                "设备信息权限:\n用于读取设备参数信息,连接平台,精准派单推送提醒", "同意", "拒绝", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isSure, CustomDialog dialog) {
                        dialog.dismiss();
                        if (isSure) {
                            repPermission(permission);
                        }
                        SPManager.getInstance().setPermissionStatePhoneState(false);
                    }
                });
        } else {
            // When no prompt is needed, the update check is queued 2000 ms later, the same delay
            // used after a successful grant.
            mHandler.sendEmptyMessageDelayed(MSG_CHECK_APP_UPDATE, 2000);
        }

    }

    private void repPermission(String permission) {
        String[] strPisition = {permission};

        PermissionManager.getInstance().init(getActivity())
            .permissions(strPisition).request(new PermissionListener() {
                @Override
                public void onSucceed() {
                    LogUtil.i("reqPermissions onSucceed " + permission);
                    // The update check follows only a successful grant. On failure the user sees a
                    // warning and no check is queued.
                    mHandler.sendEmptyMessageDelayed(MSG_CHECK_APP_UPDATE, 2000);
                }

                @Override
                public void onFiled() {
                    LogUtil.i("reqPermissions onFiled 设备信息权限授权失败");
                    ToastUtil.warning("设备信息权限授权失败");
                }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume");

    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // The quick adapter is given mDataDriverInfos itself, not a copy. The list must therefore
        // be changed in place, which is what addDriverInfoNotify does, so that
        // notifyDataSetChanged shows the change.
        mAdapter = new BaseAdapterHelper(rv_users);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_layout, null));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.item_empty_layout, mDataDriverInfos) {
            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                ImageView imageView = helper.getView(R.id.iv_userImg);
                GlideUtils.loadCircleImage(getContext(), item.getAvatar(), imageView, placeholderError);
                helper.setText(R.id.tv_name, item.getPhone());
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogUtil.i("position:" + position);
                // The adapter position maps directly to an index in mDataDriverInfos because the
                // adapter displays that same list.
                UserBean item = mDataDriverInfos.get(position);
                if (null != item) {
                    LogUtil.i("头像列表 点击 登录 ---" + item.getPhone() + " id:" + item.getId());
                    et_userName.setText(item.getPhone());
                    et_pwd.setText(item.getPassWord());

                    // In test builds a tap makes the tapped user current and closes the screen
                    // without a network login.
                    if (Constants.IS_TEST) {
                        SPManager.getInstance().saveUserInfoBean(item);
                        ActManager.getInstance().finishActivity(getActivity());
                    } else {
                        // Passes isEncrypt false because the saved password is already encrypted.
                        // In code mode this also sends the call into the password branch of
                        // commitLogin.
                        commitLogin(item.getPhone(), item.getPassWord(), false, "");
                    }
                }

            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LogUtil.i("长按---" + position);
                // A long press deletes the user from the database and the visible list, then
                // reloads from the database. This lets a hidden user move up; for example, 6 saved
                // users with a limit of 5 become 5, all shown.
                UserBean bean = mDataDriverInfos.get(position);

                if (null != bean) {
                    LogUtil.i("delete---：" + bean.getPhone());
                    DBUserInfoBeanManager.getInstance().delete(bean);
                    mDataDriverInfos.remove(bean);
                    addDriverInfoNotify();
                }
                return true;
            }
        });
    }


    private void addDriverInfoNotify() {

        // Rebuilds the visible list from the database in place and caps it at USER_SHOW_COUNT.
        // With no saved users, the list is emptied and the adapter shows its empty view.
        List<UserBean> dbDrivers = DBUserInfoBeanManager.getInstance().queryAll();
        if (null != dbDrivers && !dbDrivers.isEmpty()) {
            LogUtil.i("已登录数量---" + dbDrivers.size());
            if (!mDataDriverInfos.isEmpty()) {
                mDataDriverInfos.clear();
            }
            if (dbDrivers.size() > USER_SHOW_COUNT) {
                // 填充到适配器持有的同一个列表
                mDataDriverInfos.addAll(dbDrivers.subList(0, USER_SHOW_COUNT));
            } else {
                mDataDriverInfos.addAll(dbDrivers);
            }
        } else {
            mDataDriverInfos.clear();
        }

        if (null != mAdapter) {
            mAdapter.getAdapter().notifyDataSetChanged();
        }
    }


    @OnClick({R.id.btn_login, R.id.tv_countDown, R.id.tv_loginType, R.id.tv_register,
        R.id.tv_forgetPwd, R.id.tv_consent, R.id.tv_userAgreement, R.id.tv_privacyPolicy,
        R.id.tv_platformRules, R.id.btn_loginCode})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_loginCode:
                // The code login also requires consent.
                if (!tv_consent.isSelected()) {
                    ToastUtil.warning("请勾选并阅读<车队出行协议>");
                    return;
                }
                String phoneCode = et_phone.getText().toString();
                String code = et_code.getText().toString();
                LogUtil.i("phoneCode:" + phoneCode + " code:" + code);
                // Sends isEncrypt true with an empty password. The code-mode branch of commitLogin
                // then checks the phone and code and sends no password.
                commitLogin(phoneCode, "", true, code);
                break;
            case R.id.tv_loginType:
                boolean isSelected = tv_loginType.isSelected();
                LogUtil.i("isSelected:" + isSelected);
                // Toggles between the two layouts and sets the label to the mode the next tap
                // would switch to.
                if (isSelected) {
                    tv_loginType.setSelected(false);
                    cl_loginCode.setVisibility(View.GONE);
                    cl_loginAccount.setVisibility(View.VISIBLE);
                    tv_loginType.setText(R.string.login_code);
                } else {
                    tv_loginType.setSelected(true);
                    cl_loginCode.setVisibility(View.VISIBLE);
                    cl_loginAccount.setVisibility(View.GONE);
                    tv_loginType.setText(R.string.login_account);

                    // On entering code mode with an empty phone field, the SIM line number is
                    // tried. It is filled in only if both the raw number and its formatted form
                    // are non-empty.
                    String phone = et_phone.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        String line1Number = AppUtil.getLine1Number(getContext());
                        if (!TextUtils.isEmpty(line1Number)) {
                            phone = line1Number;
                            phone = RegexUtil.formatPhoneNumber(phone);
                            if (!TextUtils.isEmpty(phone))
                                et_phone.setText(phone);
                        }
                    }
                }
                break;
            case R.id.tv_register:
                RegisterActivity.gotoActivity(0, et_userName.getText().toString());
                break;
            case R.id.tv_forgetPwd:
                LogUtil.i("tv_forgetPwd");
                ForgetPwdActivity.gotoActivity(et_userName.getText().toString());
                break;
            case R.id.tv_countDown:
                doSendSms();
                break;
            case R.id.tv_consent:
                LogUtil.i("tv_consent");
                if (!tv_consent.isSelected()) {
                    tv_consent.setSelected(true);
                } else {
                    tv_consent.setSelected(false);
                }
                break;
            case R.id.tv_userAgreement:
                LogUtil.i("用户协议");
                // All three agreement pages open AgreeWebActivity with the same id and differ only
                // in the WebBean type.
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
            case R.id.btn_login:
                if (!tv_consent.isSelected()) {
                    ToastUtil.warning("请勾选同意<用户协议><隐私政策><平台规则>");
                    return;
                }

                String phone = et_userName.getText().toString();
                String pwd = et_pwd.getText().toString();
                LogUtil.i("phone:" + phone);

                // In test builds the typed values are saved directly as the current user, with the
                // password unencrypted, and no network request is made.
                if (Constants.IS_TEST) {
                    //测试修改当前登录用户
                    UserBean deviceBean = new UserBean(phone, phone, pwd);
                    boolean insertOk = DBUserInfoBeanManager.getInstance().insertOrUpdate(deviceBean);
                    LogUtil.i("insertOk:" + insertOk);
                    SPManager.getInstance().saveUserInfoBean(deviceBean);
                    ActManager.getInstance().finishActivity(getActivity());
                } else {
                    // A password left as prefilled from a saved user is already the encrypted form.
                    commitLogin(phone, pwd, !isSavedPassword(phone, pwd), "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码发送间隔时间
     */
    private void initTimeCountDown() {
        // A countdown left over from an earlier send is shown as remaining seconds, so reopening
        // the screen does not offer a new code too soon.
        String lastTime = CountDownTextView.getLoastCountTime();
        if (!TextUtils.isEmpty(lastTime)) {
            LogUtil.i("lastTime:" + lastTime);
            tv_countDown.setNormalText(lastTime + "s" + "后重试");
        } else {
            tv_countDown.setNormalText("获取验证码");
        }

        tv_countDown.setCloseKeepCountDown(true);
        // When the countdown ends, the button text is restored and the button is re-enabled.
        // Nothing happens if the activity is finishing.
        tv_countDown.setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                LogUtil.i("onFinish() isFinishing:" + getActivity().isFinishing());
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
                tv_countDown.setCountDownText("", "s" + "后重试");
            }
        });
    }

    private void doSendSms() {
        String phone = et_phone.getText().toString();
        // An empty phone field stops here before the loading dialog or the request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.warning("请输入手机号");
            return;
        }
        showLoading();
        ApiHttp.getInstance().doSendSms(TAG, phone, "30", new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean result) {
                closeLoading();
                LogUtil.i("获取验证码 result:" + result.toJson());
                ToastUtil.success("获取验证码成功");
                // Starts a 60 second countdown and disables the button so it cannot be tapped
                // again. Both steps are skipped if the view is null.
                if (null != tv_countDown) {
                    tv_countDown.startCountDown(60L);//获取验证码计时
                    tv_countDown.setEnabled(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                closeLoading();
                LogUtil.i("获取验证码失败 code:" + errorCode + " error:" + errorMsg);
                showToastWarming("获取验证码失败", errorCode, errorMsg);
            }
        });

    }

    /**
     * 提交登录
     *
     * @param isEncrypt true 为输入的内容，需校验，密码需加密；false 为已保存的加密密码
     */
    private void commitLogin(String phoneCode, String pwd, boolean isEncrypt, String verifyCode) {
        LogUtil.i("tv_loginType:" + tv_loginType.isSelected() + " true:pwd,false:code  isEncrypt:" + isEncrypt);

        //选中为验证码登录，否则为密码登录
        if (tv_loginType.isSelected() && isEncrypt) {
            if (TextUtils.isEmpty(phoneCode)) {
                LogUtil.i("请输入手机号 phone code");
                ToastUtil.warning("请输入手机号");
                return;
            }

            if (TextUtils.isEmpty(verifyCode)) {
                LogUtil.i("请输入验证码");
                ToastUtil.warning("请输入验证码");
                return;
            }
            // Clearing pwdEncrypt matters because the success callback reads it. An empty value
            // makes the callback keep the password already saved for this phone.
            pwdEncrypt = "";
        } else {
            if (TextUtils.isEmpty(phoneCode)) {
                LogUtil.i("请输入手机号 phone pwd");
                ToastUtil.warning("请输入手机号");
                return;
            }
            // A typed password must be non-empty. It is then SM2-encrypted with the fixed public
            // key and sent as a hex string. A saved password is passed through unchanged.
            if (isEncrypt) {
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.warning("请输入密码");
                    return;
                }
                //加密
                byte[] pwdbytes = SM2Util.encrypt(Util.hexStr2Bytes("046EE0671342FFE377E558DC339067B19E7E86E1D7B9CE51950BED5BAC80AEC60526073310998077946D5638A58CE0DE2DF79652932A4585726DBC07DFA3C6BAFE"), pwd.getBytes());
                pwdEncrypt = Util.byte2HexStr(pwdbytes);
            } else {
                pwdEncrypt = pwd;
            }
            // The password branch always sends an empty verification code, even if one was typed.
            verifyCode = "";

        }


        showLoading("登录中...");
        ApiHttp.getInstance().login(TAG, phoneCode, pwdEncrypt, verifyCode, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean result) {
                LogUtil.d("login result code:" + code);
                closeLoading();
                // Builds the user to save from the returned token object. It stores the phone that
                // was sent and both tokens from the response.
                JsonElement res = result.getResult();
                TokenBean tokenBean = GsonUtil.getInstance().gsonToBean(res, TokenBean.class);
                UserBean userInfoBean = tokenBean.getUserInfo();
                userInfoBean.setPhone(phoneCode);
                // The encrypted form is stored, not the typed text. This is what lets a later tap
                // on the saved-user list log in again with isEncrypt false. A code login sends no
                // password, so the one saved for this phone stays.
                UserBean savedUser = TextUtils.isEmpty(pwdEncrypt) ? DBUserInfoBeanManager.getInstance().queryByPhone(phoneCode) : null;
                userInfoBean.setPassWord(null != savedUser ? savedUser.getPassWord() : pwdEncrypt);
                userInfoBean.setAccessToken(tokenBean.getAccessToken());
                userInfoBean.setRefreshToken(tokenBean.getRefreshToken());

                LogUtil.largeLog("userBean id:" + userInfoBean.getId());
                //隐藏登录提示
                tv_loginHint.setVisibility(View.GONE);

                //保存当前登录用户
                SPManager.getInstance().saveUserInfoBean(userInfoBean);
                //插入 数据库存储
                boolean insertOk = DBUserInfoBeanManager.getInstance().insertOrUpdate(userInfoBean);
                LogUtil.i("insertOrUpdateOk:" + insertOk + " id:" + userInfoBean.getId());
                Constants.IS_LOGIN_SUESS = true;
                // Tells other screens that the logged-in user has changed.
                EventBusUtils.getInstance().sendEventPost("code_update_driver_infos", "登录成功");

                //create mqttclient connect
                if (NetUtils.isNetWorkConnected(getContext()) && !MqttUtil.getInstance().isInitialize()) {
                    AppCache.getInstance().getService().initMqttClient();
                }

                ActManager.getInstance().finishActivity(LoginActivity.this);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                closeLoading();
                LogUtil.i("登录请求失败 code：" + errorCode + " error:" + errorMsg);
                showToastWarming("登录请求失败", errorCode, errorMsg);
            }
        });


    }

    /**
     * True when the phone and password match a saved user, so the password is the stored encrypted form.
     */
    private boolean isSavedPassword(String phone, String pwd) {
        // An empty password is never treated as saved, so commitLogin always checks and rejects
        // it.
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        // Checks the current saved user first, then the visible saved users. The phone and the
        // password must both match exactly. For example, a password retyped by hand differs from
        // the stored hex form and is encrypted again.
        UserBean spBean = SPManager.getInstance().getUserInfoBean();
        if (null != spBean && phone.equals(spBean.getPhone()) && pwd.equals(spBean.getPassWord())) {
            return true;
        }
        if (null != mDataDriverInfos) {
            for (UserBean bean : mDataDriverInfos) {
                if (null != bean && phone.equals(bean.getPhone()) && pwd.equals(bean.getPassWord())) {
                    return true;
                }
            }
        }
        return false;
    }

    private long exitTime = 0;

    // 接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String code = event.getCode();
        switch (code) {
            // Download messages are ignored while AboutActivity exists. The progress data must be
            // a decimal integer string, because Integer.parseInt throws on anything else.
            case "msg_app_update_progress":
                if (ActManager.getInstance().isExistActivity(AboutActivity.class)) {
                    return;
                }
                LogUtil.d("MSG_APP_UPDATE_NUM content:" + event.getData());
                if (null != DialogProgressUtils.getInstance().getProgressLoading()) {
                    DialogProgressUtils.getInstance().getProgressLoading().setProgress(Integer.parseInt(event.getData()));
                }

                break;
            case "msg_app_update":
                if (ActManager.getInstance().isExistActivity(AboutActivity.class)) {
                    return;
                }
                LogUtil.d("MSG_APP_UPDATE content:" + event.getData());
                ToastUtil.cancel();
                // The exact text "下载完成" switches the screen to an installing state. Any other text
                // is shown as a warning and closes the loading dialog. The progress dialog is
                // dismissed in both cases.
                if (event.getData().equals("下载完成")) {
                    ToastUtil.success(event.getData());
                    showLoading("安装中...");
                } else {
                    ToastUtil.warning(event.getData());
                    closeLoading();
                }
                if (null != DialogProgressUtils.getInstance().getProgressLoading())
                    DialogProgressUtils.getInstance().dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 检查APP更新
     */
    private void checkAppUpdate() {
        // Runs only through the delayed handler message. An update dialog is shown only when one
        // exists and the screen is not finishing, and failures are only logged.
        CheckAppUpdateUtils.checkAppUpdate(TAG, new OnUpdateCallBack() {
            @Override
            public void onCallBack(boolean hasUpdate, AppUpdateInfo bean) {
                if (hasUpdate) {
                    if (!isFinishing()) {
                        showDialogSure(bean);
                    }

                } else {
                    LogUtil.i("无新版本");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtil.w("检查更新失败 code：" + errorCode + " error:" + errorMsg);
            }
        });
    }


    private void showDialogSure(AppUpdateInfo bean) {
        DialogUtils.getInstance().creatDialogUpdate(getContext(), "升级提醒",
            "有新版本v" + bean.getVersionName() + ",确定下载？" + "\n" + "更新内容:" + bean.getDesc(),
            new OnDialogCallBack() {
                @Override
                public void onCallBack(boolean isSure, CustomDialog dialog) {
                    // Confirming opens a progress dialog first, then starts the download service.
                    // The service reports back through the EventBus messages handled in
                    // onEventMessage.
                    if (isSure) {
                        //show download
                        DialogProgressUtils.getInstance().creatDialog(getContext(), "下载中", bean.getDesc(),
                            new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean isSure, CustomDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        //download
                        DownLoadIntentService.gotoDownLoadIntentService(bean, getActivity());

                    } else {
                        // Cancelling calls DownLoadIntentService.testDefaultPath instead of
                        // downloading. The update dialog is dismissed after either choice.
                        DownLoadIntentService.testDefaultPath();
                    }
                    dialog.dismiss();
                }
            });

    }


    //网络连接 回调
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    private void exit() {
        // Two presses within 2000 ms leave the app. For example, presses at 0 and 1500 ms exit,
        // while a second press at 2500 ms only shows the toast again and resets the timer.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtil.warning("再按一次退出程序");
            exitTime = System.currentTimeMillis();
            ActManager.getInstance().printAllActivity();
        } else {
            LogUtil.d("exit");
            actionHomeIntent();
            onBackPressed(getActivity());
        }
    }

    private void actionHomeIntent() {
        // An ACTION_MAIN intent with CATEGORY_HOME brings up the device home screen before the
        // activity is closed.
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.addCategory(Intent.CATEGORY_HOME);
        getActivity().startActivity(main);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //处理返回值
        LogUtil.d("requestCode:" + requestCode + " resultCode:" + resultCode);
        switch (requestCode) {
            // Request code 10 reports whether overlay permission is now granted. Below Android M
            // the result is ignored.
            case 10:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        LogUtil.d("显示应用上层权限失败");
                        ToastUtil.warning("显示应用上层权限失败");
                    } else {
                        LogUtil.d("显示应用上层权限成功");
                        ToastUtil.success("显示应用上层权限成功");
                    }
                }
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.i("onPause");

    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy");
        // Unregisters the EventBus subscription made in initView, after which update events no
        // longer reach this activity.
        unRegisterEventBus(this);
    }
}
