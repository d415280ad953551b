/*
 * Shows the signed-in user's profile (avatar, real name, phone, nickname) and refreshes it from
 * the server when asked. On start, the cached user from SPManager is rendered. The title bar's
 * right button or the modify link opens UserInfoModifyActivity with request code 100. A result
 * code of 100, or an EventBus message with code "code_update_driver_infos", triggers
 * queryDriverInfo. That call merges the fetched profile with locally held credentials, saves it to
 * the database and preferences, and redraws the views.
 */
package com.pritenix.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoActivity extends BaseTitleActivity {
    private static final String TAG = "UserInfoActivity";

    @BindView(R.id.iv_userImg)
    ImageView iv_userImg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;

    /**
     * Last profile shown; null until initData finds a cached user, and replaced only after a
     * successful database write in queryDriverInfo.
     */
    private UserBean userBean=null;
    @Override
    public int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null){
            titleBar.setTitle(getString(R.string.title_user_info));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View view) {
                    LogUtil.i("onTitleClick");

                }

                @Override
                public void onRightClick(View view) {
                    LogUtil.i("onRightClick");
                    // Same target and request code 100 as the tv_modifyInfo click, so both entry
                    // points are refreshed through onActivityResult.
                    ActManager.startActivityForResult(getActivity(), UserInfoModifyActivity.class.getName(), null, 100);
                }
            });
        }
    }

    @Override
    protected void initData() {
        userBean= SPManager.getInstance().getUserInfoBean();
        if (userBean != null){
            LogUtil.i("userBean:" + userBean.toJson());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration is paired with unRegisterEventBus in onDestroy, so events reach
        // onEventMessage only while the activity exists.
        registerEventBus(this);
        // Without a cached user the text views keep their layout defaults until a refresh
        // succeeds.
        if (userBean!= null){
            showDriverInfos(userBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.iv_userImg,R.id.tv_modifyInfo})
    public void onViewClick(View view){
        int id= view.getId();
        switch (id){
            case R.id.iv_userImg:
                // Avatar taps are bound but only logged.
                LogUtil.i("iv_userImg");
                break;
            case R.id.tv_modifyInfo:
                LogUtil.i("tv_modifyInfo");
                ActManager.startActivityForResult(getActivity(), UserInfoModifyActivity.class.getName(), null, 100);
                break;
        }
    }




    /**
     * 获取司机个人信息
     */
    private void queryDriverInfo(){
        LogUtil.i("queryDriverInfo");
        // Both callbacks call closeLoading, so the indicator is cleared on success and failure
        // alike.
        showLoading();
        ApiHttp.getInstance().queryUserInfo(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.largeLog("query UserInfo:" + response.toJson());
                UserBean localDriverBean= SPManager.getInstance().getUserInfoBean();
                UserBean driverInfoBean= GsonUtil.getInstance().gsonToBean(response.getResult(), UserBean.class);
                // If no user is cached locally or the result does not parse into a UserBean,
                // nothing is saved or redrawn, and the screen keeps its previous data.
                if (localDriverBean != null && driverInfoBean != null) {
                    // keep the locally stored credentials and phone on the fetched profile
                    driverInfoBean.setAccessToken(localDriverBean.getAccessToken());
                    driverInfoBean.setRefreshToken(localDriverBean.getRefreshToken());

                    driverInfoBean.setPassWord(localDriverBean.getPassWord());
                    driverInfoBean.setPhone(localDriverBean.getPhone());
                    driverInfoBean.setSetPwd(localDriverBean.isSetPwd());
                    // The database write gates every later step: if it fails, the field,
                    // SharedPreferences copy and views all keep the old profile.
                    boolean insertOrUpdateOk = DBUserInfoBeanManager.getInstance().insertOrUpdate(driverInfoBean);
                    if (insertOrUpdateOk) {
                        userBean = driverInfoBean;
                        LogUtil.d("insertOrUpdateOk:" + insertOrUpdateOk + " driverInfoBean:" + driverInfoBean.toJson());
                        SPManager.getInstance().saveUserInfoBean(driverInfoBean);
                        showDriverInfos(driverInfoBean);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("获取个人信息失败"+" code:"+statusCode+" error:"+error_msg);
                // Failures only warn; the profile already on screen is left as it was.
                showToastWarming("获取个人信息失败", statusCode, error_msg);
            }
        });
    }

    /**
     * 显示司机个人信息
     * @param driverInfoBean
     */
    private void showDriverInfos(UserBean driverInfoBean){
        String avatar= driverInfoBean.getAvatar();
        // An empty avatar URL skips loading, so whatever image the view already holds stays in
        // place.
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.loadCircleImage(getContext(), avatar, iv_userImg);
        }
        tv_name.setText(driverInfoBean.getRealName());
        tv_phone.setText(driverInfoBean.getPhone());
        tv_nickName.setText(driverInfoBean.getNickName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String code = event.getCode();
        switch (code){
            // A refetch is triggered here regardless of the event's data, which is only logged.
            case "code_update_driver_infos":
                LogUtil.i("修改用户信息:"+event.getData());
                queryDriverInfo();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, not requestCode, so any returning screen that sets result 100
        // triggers a refetch.
        if (resultCode==100){
            LogUtil.i("刷新界面 onActivityResult");
            queryDriverInfo();
        }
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
        // Unregistering after super.onDestroy ends delivery of further events to this instance.
        unRegisterEventBus(this);
    }
}
