/*
 * Shows a payment page in a DWebView. gotoActivity packs a WebMoneyBean into a Bundle under
 * TAG_BEAN and starts this activity through ActManager, initData reads the bean back, and initView
 * loads its URL. initView also records the activity with ActManager and registers it with
 * EventBus, and onDestroy unregisters it, so onEventMessage only receives events between those two
 * points. Title-bar back clicks go to onBackPressed, and network changes are only logged.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.WebMoneyBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.WeakHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class WalletWebActivity extends BaseTitleActivity {
    public static final String TAG = WalletWebActivity.class.getSimpleName();
    /**
     * Bundle key shared by gotoActivity, which writes the bean, and initData, which reads it, so
     * both sides must use this same key.
     */
    private static final String TAG_BEAN = "WEB_MONEY_BEAN";

    private WebMoneyBean webMoneyBean = null;

    public static final String URL_PAY = "https://saas.example:7415/#/pay";
    @BindView(R.id.dWebView)
    DWebView dWebView;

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
        return R.layout.activity_wallet_web;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_pay_info));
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
        // The bean is read from the launch extras; if nothing was stored under TAG_BEAN it stays
        // null and no page is loaded later.
        webMoneyBean = (WebMoneyBean) getIntent().getExtras().getSerializable(TAG_BEAN);
        if (webMoneyBean != null) {
            LogUtil.i("webMoneyBean:" + webMoneyBean.toJson());
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        registerEventBus(this);//注册订阅
        // Remote inspection of page content is turned on only when the app's manifest marks it
        // debuggable; the setting is static and applies to every WebView in the process.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        LogUtil.i("isCanDrawOverlays:" + AppUtil.isCanDrawOverlays(getContext()));
        // Loads only when initData found a bean, and then uses exactly the URL the bean carries.
        if (webMoneyBean != null) {
            dWebView.loadUrl(webMoneyBean.getUrl());
            LogUtil.i("url:" + webMoneyBean.getUrl());
        }
    }

    /*** * 跳转到界面 */
    public static void gotoActivity(WebMoneyBean webMoneyBean) {
        // ActManager starts the activity with this Bundle as its extras, which initData reads back
        // under TAG_BEAN.
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, webMoneyBean);
        ActManager.startActivity(WalletWebActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * EventBus delivers each posted EventMessage here on the main thread, but only while the
     * activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String code = event.getCode();
        switch (code) {
            case "code_service_pay_result":
                break;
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
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the registerEventBus call in initView, so EventBus no longer
        // holds this destroyed activity.
        unRegisterEventBus(this);//取消订阅
    }
}
