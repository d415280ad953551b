/*
 * Shows a web page described by a WebBean inside a DWebView. gotoActivity puts the bean into a
 * Bundle under TAG_BEAN and starts this screen, and initData reads it back. initView then replaces
 * the default title set in setTitelBar according to the bean's type and loads the bean's URL. The
 * EventBus subscription opened in initView is closed again in onDestroy.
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
import com.pritenix.passenger.entity.WebBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.WeakHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wendu.dsbridge.DWebView;

public class AgreeWebActivity extends BaseTitleActivity {
    public static final String TAG = AgreeWebActivity.class.getSimpleName();
    /**
     * Bundle key shared by gotoActivity, which writes the bean, and initData, which reads it;
     * changing one without the other leaves webBean null.
     */
    private final static String TAG_BEAN = "WEB_BEAN";
    @BindView(R.id.dWebView)
    DWebView dWebView;

    /**
     * Kept so initView can overwrite the default title once the page type is known.
     */
    private TitleBar titleBar;
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            // Default title, which stays in place when the bean's type matches none of the three
            // known types or no bean arrives.
            this.titleBar.setTitle(getString(R.string.user_agreement));
            this.titleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

    private WebBean webBean = null;
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The cast matches the putSerializable in gotoActivity; when the extra is absent this
        // yields null and no page is loaded later.
        webBean = (WebBean) bundle.getSerializable(TAG_BEAN);
        if(webBean!=null){
            LogUtil.i("webBean:"+ webBean.toJson());
        }

    }

    /**
     * Returning false marks every message, including code 1000, as not consumed.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {

                    break;
                }

            }
            return false;
        }
    });

    /**
     * 绑定布局Xml文件
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_wallet_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        // Subscribes onEventMessage; the matching unRegisterEventBus in onDestroy keeps the bus
        // from holding and calling this activity after it is destroyed.
        registerEventBus(this);
        // This switch is static, so in debuggable builds it enables remote debugging for every
        // WebView in the process, not just this one.
        DWebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // webBean is set only in initData, so that must already have run; with no bean the WebView
        // stays empty and the default title remains.
        if(webBean!=null){
            String type = webBean.getType();
            // Example: TYPE_PRIVACY gives the privacy-policy title, while an unrecognised type
            // keeps the title from setTitelBar.
            if(type.equals(WebBean.TYPE_USER)){
                titleBar.setTitle("用户协议");
            }else if(type.equals(WebBean.TYPE_PRIVACY)){
                titleBar.setTitle("隐私政策");
            }else if(type.equals(WebBean.TYPE_PLATFORM)){
                titleBar.setTitle("平台规则");
            }
            LogUtil.i("webBean url:" + webBean.getUrl());
            dWebView.loadUrl(webBean.getUrl());
        }

    }

    /**
     * Static entry point that needs no calling Activity, since ActManager starts the screen; the
     * bean travels as a Serializable extra under TAG_BEAN.
     */
    public static void gotoActivity(WebBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, bean);
        ActManager.startActivity(AgreeWebActivity.class, bundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Eventbus 消息处理
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        String code = msg.getCode();
        // Only the listed code is matched and it takes no action; any other code falls through the
        // switch.
        switch (code) {
            case "code_service_pay_result": {

                break;
            }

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
        // Unregisters after super.onDestroy, pairing with registerEventBus in initView.
        unRegisterEventBus(this);
    }
}
