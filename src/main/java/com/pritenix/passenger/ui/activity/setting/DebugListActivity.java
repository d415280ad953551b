/*
 * Shows a grid of fixed debug actions and runs the one the user taps. initData fills mDatas with
 * eight labels, initRecyclerView builds the grid adapter over that same list, and the click
 * listener switches on the list position, so the label order must match the switch cases. The
 * actions are: check and request the battery-optimization exemption, open system settings,
 * reconnect MQTT, switch which of two launcher components is enabled, set a global mock-order
 * flag, and open the MQTT message list. initView also builds the two launcher ComponentNames that
 * the icon-switch actions use.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试列表界面
 */

public class DebugListActivity extends BaseTitleActivity {

    private final static String TAG = DebugListActivity.class.getSimpleName();

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    /**
     * Wraps rv_items. It is created in initRecyclerView, which also gives it its layout manager,
     * spacing, adapter and click listener.
     */
    private BaseAdapterHelper mAdapter = null;
    /**
     * Labels for the grid. Each entry's index is the position that onItemClick handles, so
     * inserting or reordering entries changes which action a tile runs.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Built in initView from the runtime package name. Case 4 of the click handler enables this
     * component and disables componentAlias; case 5 does the reverse.
     */
    private ComponentName componentDefault;
    private ComponentName componentAlias;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (null != titleBar) {
            titleBar.setTitle(getString(R.string.title_debugs));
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
        return R.layout.activity_rv_list;
    }

    @Override
    protected void initData() {
        // Adds eight labels at positions 0 to 7, one for each case of the switch in onItemClick.
        if (null != mDatas) {
            mDatas.add("忽略电池优化");
            mDatas.add("申请忽略电池优化");
            mDatas.add("打开手机设置");
            mDatas.add("MQTT重连接");
            mDatas.add("更换应用别名图标1");
            mDatas.add("更换应用别名图标2");
            mDatas.add("模拟接单");
            mDatas.add("MQTT信息列表");
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
        // Both names are formed from getPackageName() plus a fixed class path, so they follow the
        // application id at runtime.
        componentDefault = new ComponentName(this,  getPackageName() + ".ui.activity.LaunchActivity");
        componentAlias = new ComponentName(this, getPackageName() + ".ui.activity.LaunchActivityNew");
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_items);
        // Two columns when Constants.IS_PHONE is true and four otherwise.
        int mSpanCount = 2;
        if (!Constants.IS_PHONE) {
            mSpanCount = 4;
        }
        mAdapter.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount, GridLayoutManager.VERTICAL, false));
        // The decoration is given the same span count as the layout manager so its spacing lines
        // up with the columns; 10 dp is converted to pixels first.
        mAdapter.setItemDecoration(new GridSpacingItemDecoration(mSpanCount, TransitionUtil.dip2px(10), true));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_debug_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_text, item);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mDatas directly, so it is always one of the labels added in
                // initData.
                LogUtil.i("position:" + position + " content:" + mDatas.get(position));
                switch (position) {
                    case 0: {
                        // Only reports the current exemption state, in the log and a toast,
                        // without changing anything.
                        boolean isIgnore = isIgnoringBatteryOptimizations();
                        LogUtil.i("是否在白名单中:" + isIgnore);
                        ToastUtil.warning("是否在白名单中:" + isIgnore);
                        break;
                    }
                    case 1: {
                        LogUtil.i("申请忽略电池优化");
                        requestIgnoreBatteryOptimizations();
                        break;
                    }
                    case 2: {
                        LogUtil.i("打开手机设置");
                        toSettingAct();
                        break;
                    }
                    case 3: {
                        LogUtil.i("MQTT重连接");
                        MqttUtil.getInstance().reConnect();
                        break;
                    }
                    case 4: {
                        // Enables the default launcher component and disables the alias; case 5
                        // swaps the two so exactly one stays enabled.
                        AppUtil.updateAlias(true, componentDefault);
                        AppUtil.updateAlias(false, componentAlias);
                        break;
                    }
                    case 5: {
                        AppUtil.updateAlias(false, componentDefault);
                        AppUtil.updateAlias(true, componentAlias);
                        break;
                    }
                    case 6: {
                        // Sets a process-wide static flag. Nothing in this screen resets it, so it
                        // stays set until other code changes it or the process restarts.
                        Constants.IS_MOCK_ORDER = true;
                        break;
                    }

                    case 7: {
                        LogUtil.i("MQTT消息列表");
                        ActManager.startActivity(MqttMsgListActivity.class);
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void toSettingAct() {
        try {
            LogUtil.i("系统设置");
            // Phones open the standard settings through AppUtil; other devices launch a separate
            // settings app by package name. Any exception is printed and swallowed, so a missing
            // target leaves the screen running.
            if (Constants.IS_PHONE) {
                AppUtil.openSetting();
            } else {
                AppUtil.launchApp("com.car.carsetting");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isIgnoringBatteryOptimizations() {
        // Below API 23 there is no battery optimization, so the app counts as exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // Stays false when the PowerManager service cannot be obtained, so the method reports "not
        // exempt" in that case.
        boolean isIgnoring = false;
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(this.getPackageName());
        }
        return isIgnoring;
    }

    /**
     * Opens the system screen that asks the user to exempt this package; the "package:" URI names
     * the app. If no activity handles the intent, startActivity throws and the exception is
     * printed.
     */
    @SuppressLint("BatteryLife")
    public void requestIgnoreBatteryOptimizations() {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前系统是否是华为
     */
    public boolean isHuawei() {
        // A null brand yields false. Otherwise the lowercased brand is compared against two fixed
        // names.
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("huawei")
                    || Build.BRAND.toLowerCase().equals("honor");
        }
    }

    /**
     * Tries one system activity first and falls back to a second one in the same package if
     * starting the first throws.
     */
    private void goHuaweiSetting() {
        try {
            ActManager.startActivity("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            ActManager.startActivity("com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
        }
    }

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
