/*
 * Registers or modifies a driver account, in a mode taken from the intent extras, and shows one of
 * two panels depending on Constants.IS_PHONE. gotoActivity puts the mode and an optional phone
 * number into a Bundle. initData reads them back, and initView sets the title, prefills the
 * account field, and shows either the account/password form or a QR code to scan. On the form,
 * onViewClick allows registration only after the consent toggle is on; commitRegister then
 * validates the fields, SM2-encrypts the password and sends it through ApiHttp, closing the screen
 * on success.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CarTeamBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.WebBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.personal.AgreeWebActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.QRCodeUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.security.SM2.SM2Util;
import com.pritenix.passenger.utils.security.utils.Util;

import java.util.List;

public class RegisterActivity extends BaseTitleActivity {
    private static final String TAG = "RegisterActivity";
    //--------------------------startActivity()传值参数
    private final static String TAG_PHONE="tag_phone";
    /**
     * TYPE is the Bundle key for the mode and TAG_PHONE the key for the phone; gotoActivity writes
     * both and initData reads both, so renaming one side makes the read fall back to its default.
     */
    private final static String TYPE="TAG_TYPE";
    /**
     * initView compares against exactly these two values, so any other int leaves the default
     * title and tip text unchanged.
     */
    public final static int TYPE_REG=0;//注册
    public final static int TYPE_MOD=1;//修改
    //---------------
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_registerDevice)
    LinearLayout ll_registerDevice;
    @BindView(R.id.iv_regQrCode)
    ImageView iv_regQrCode;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.cl_registerPhone)
    ConstraintLayout cl_registerPhone;
    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_pwdSure)
    EditText et_pwdSure;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.tv_consent)
    TextView tv_consent;
    /** 导航栏 */
    private TitleBar titleBar = null;
    //(0->注册 1->修改)
    private int type=TYPE_REG;
    /**
     * initData overwrites this with the extra, which is null when the key is absent; initView
     * checks it only through TextUtils.isEmpty, which accepts null.
     */
    private String phone = "";

    @Override
    public int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // Keeps the bar so initView can set its title later. Only the left button acts, going back
        // through onBackPressed; title and right clicks are only logged.
        if (titleBar != null) {
            this.titleBar = titleBar;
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
    protected void initData() {
        // A missing extra falls back to TYPE_REG, so starting this screen without the mode key
        // gives registration mode.
        type=getIntent().getIntExtra(TYPE, TYPE_REG);
        phone=getIntent().getStringExtra(TAG_PHONE);
    }

    /**
     * 界面跳转 APP注册
     */
    public static void gotoActivity(int type,String phone) {
        // Any phone is stored, including null or empty; initView skips prefilling in those cases.
        Bundle bundle=new Bundle();
        bundle.putInt(TYPE, type);
        bundle.putString(TAG_PHONE, phone);
        ActManager.startActivity(RegisterActivity.class,bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects type to be read by initData and titleBar to be set by setTitelBar; if no bar was
        // supplied, titleBar is null and this call throws a NullPointerException.
        if(type==TYPE_REG){
            titleBar.setTitle(getString(R.string.register));
        }else if(type==TYPE_MOD){
            titleBar.setTitle(getString(R.string.modify));
        }

        if(!TextUtils.isEmpty(phone)){
            et_userName.setText(phone);
        }
        // IS_PHONE picks the panel. True shows the account/password form; false hides it and shows
        // a QR code, so the register button can only be reached in the first case.
        if(Constants.IS_PHONE){
            ll_registerDevice.setVisibility(View.GONE);
            cl_registerPhone.setVisibility(View.VISIBLE);
        }else{
            ll_registerDevice.setVisibility(View.VISIBLE);
            cl_registerPhone.setVisibility(View.GONE);

            if(type==TYPE_REG){
                tv_tip.setText("请用手机打开微信扫一扫,扫码进行司机注册");
            }else if(type==TYPE_MOD){
                tv_tip.setText("请用手机打开微信扫一扫,扫码进行司机信息修改");
            }
            String url="";
            // The QR target is chosen by build type. equals is called on the returned value, so it
            // must not be null, and any type other than the three listed leaves url as first set.
            String mBuildType= SPManager.getInstance().getBuildType();
            if(mBuildType.equals("dev")){
                url="http://203.0.113.10:6800/login/";
            }else if(mBuildType.equals("tes")){
                url="https://saas.test.example:7415/";
            }else if(mBuildType.equals("pro")){
                url="https://saas.prod.example:7415/";
            }
            // In modify mode with stored user info, the result is base + "#/login" + "?token=" +
            // the access token; without stored info, only the base is encoded.
            if(type==TYPE_MOD){
                UserBean info=SPManager.getInstance().getUserInfoBean();
                if(info!=null){
                    String accessToken=info.getAccessToken();
                    String orgAddress="#/login";//组织登陆
                    String reqFleetAllInfo="?token="+accessToken;
                    url += orgAddress + reqFleetAllInfo;
                }
            }
            // Encodes the assembled URL as a 300 by 300 bitmap.
            iv_regQrCode.setImageBitmap(QRCodeUtil.createQRImage(url, 300, 300));
        }

    }

    @OnClick({R.id.iv_userImg, R.id.btn_register, R.id.tv_consent,
            R.id.tv_userAgreement,R.id.tv_privacyPolicy,R.id.tv_platformRules,})//控件点击事件
    public void onViewClick(View v) {
        // The user image is also bound to this method but has no case here, so clicking it does
        // nothing.
        switch (v.getId()) {
            case R.id.btn_register:
                // Registration is refused until the consent view is selected, which the tv_consent
                // case toggles.
                if(!tv_consent.isSelected()){
                    LogUtil.i("请勾选同意<用户协议><隐私政策><平台规则>");
                    ToastUtil.warning("请勾选同意<用户协议><隐私政策><平台规则>");
                    return;
                }
                LogUtil.i("注册");
                commitRegister();
                break;
            case R.id.tv_consent:
                LogUtil.i("tv_consent");
                // The consent view's selected flag is the only record of agreement; each click
                // flips it, and the register case reads it.
                if(!tv_consent.isSelected()){
                    tv_consent.setSelected(true);
                }else{
                    tv_consent.setSelected(false);
                }
                break;
            case R.id.tv_platformRules:
                LogUtil.i("平台规则");
                // All three document links pass the same id and differ only in the WebBean type
                // given to AgreeWebActivity.
                AgreeWebActivity.gotoActivity(new WebBean(1300000000001L,WebBean.TYPE_PLATFORM));
                break;
            case R.id.tv_privacyPolicy:
                LogUtil.i("隐私政策");
                AgreeWebActivity.gotoActivity(new WebBean(1300000000001L,WebBean.TYPE_PRIVACY));
                break;
            case R.id.tv_userAgreement:
                LogUtil.i("用户协议");
                AgreeWebActivity.gotoActivity(new WebBean(1300000000001L,WebBean.TYPE_USER));
                break;
        }
    }

    private void commitRegister(){
        String userName=et_userName.getText().toString();
        String userPwd=et_pwd.getText().toString();
        String userPwdSure=et_pwdSure.getText().toString();
        // Checks run in order and stop at the first failure with a toast: account, password,
        // confirmation, then equality. For example, password "abc" with confirmation "abd" passes
        // the empty checks, stops at the mismatch and sends nothing.
        if(TextUtils.isEmpty(userName)){
            ToastUtil.warning("请输入账号");
            return;
        }
        if(TextUtils.isEmpty(userPwd)){
            ToastUtil.warning("请输入密码");
            return;
        }
        if(TextUtils.isEmpty(userPwdSure)){
            ToastUtil.warning("请输入确认密码");
            return;
        }
        if(!userPwd.equals(userPwdSure)){
            ToastUtil.warning("密码与确认密码不一致");
            return;
        }
        // The loading indicator shown here is closed in both onSuccess and onFailure, so each path
        // must keep its closeLoading call.
        showLoading();
        //------------公钥加解密------------
        String pub_key="046EE0671342FFE377E558DC339067B19E7E86E1D7B9CE51950BED5BAC80AEC60526073310998077946D5638A58CE0DE2DF79652932A4585726DBC07DFA3C6BAFE";
        // The hex key is turned into bytes and the password bytes are SM2-encrypted with it; the
        // ciphertext is then hex-encoded, so only the encrypted form is sent. getBytes uses the
        // platform default charset.
        byte[] arrayData = Util.hexStr2Bytes(pub_key);
        String pwdSM2 = Util.byte2HexStr(SM2Util.encrypt(arrayData, userPwd.getBytes()));
        LogUtil.i("pwdEncrypt:"+pwdSM2);
        // Sends the account and the encrypted password, with 0L as the second argument. On success
        // the screen finishes; on failure the status code and message are shown and the form stays
        // for another try.
        ApiHttp.getInstance().register(TAG, 0L, userName, pwdSM2, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean httpBaseBean) {
                closeLoading();
                LogUtil.i("result:" + httpBaseBean.toJson());
                ToastUtil.warning("注册成功");
                ActManager.getInstance().finishActivity(com.pritenix.passenger.ui.activity.RegisterActivity.this);
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("注册请求失败 code：" + statusCode+ " error:" +error_msg);
                showToastWarming("注册失败", statusCode, error_msg);
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:"+type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog, if one exists, so it is not left attached to a destroyed window.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

//------------dialog--------------

    //dialog选择司机所属车队
    private List<CarTeamBean> carTeamBeanList=null;
    //弹窗视图
    private CustomDialog mDialog = null;

    /**我的车队名称适配器 *******************************************/
    private BaseAdapterHelper mAdapterFleeNames = null;
    private CarTeamBean carTeamBeanChecked =null;
}
