/*
 * Lists the app's permissions with an enabled or not-enabled state, and sends the user to the
 * matching system settings screen when a row is tapped. initData fills mDatas with the rows from
 * DataUtils.getPermissionMapAlls, then appends two rows built here: one tagged with the
 * battery-optimization settings action and one with the overlay settings action. Each row's tag
 * decides how convert reads its state and which screen onItemClick opens. For those two tags,
 * convert re-reads the live system state on every bind. Because of that, onResume and the
 * pull-to-refresh handler only call notifyDataSetChanged to show changes made in system settings.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.PermissionBean;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 权限管理
 *
 * 悬浮窗：可检查应用是否有此悬浮权限，若无则请求，有权限则打开设置页面。
 * 其他权限：可打开设置页，让手动设置权限。
 */
public class PermissionManagerActivity extends BaseTitleActivity {
    private static final String TAG = PermissionManagerActivity.class.getSimpleName();

    /**
     * Bound by PermissionManagerActivity_ViewBinding, so it is null before binding and again after
     * unbind.
     */
    @BindView(R.id.srl_Layout) SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items) RecyclerView rv_items;

    /**
     * Wraps rv_items and is created in initRecyclerView, which is why onResume and the refresh
     * callback null-check it and its adapter before using them.
     */
    private BaseAdapterHelper mAdapter = null;
    /**
     * Backing list handed to the adapter; the click handler indexes into this same list with the
     * position it receives.
     */
    private List<PermissionBean> mDatas = new ArrayList<>();
    /**
     * Used only to post delayed runnables; the callback reads the message code but handles nothing
     * and returns false.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            int what = message.what;
            return false;
        }
    });

    /**
     * Request code for the app details screen; onActivityResult only logs whatever code comes
     * back.
     */
    private static final int REQUEST_PERMISSION_SETTING = 55;

    @Override
    public int setLayoutId() {
        return R.layout.activity_permission_list;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if(titleBar != null) {
            titleBar.setTitle(getString(R.string.title_permission));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View titleBarTitle) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View titleBarTitle) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View titleBarTitle) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {
        Map<String, PermissionBean> permissionBeanMap = DataUtils.getPermissionMapAlls(getActivity());
        List<PermissionBean> permissionBeanList = new ArrayList<>(permissionBeanMap.values());
        if(!permissionBeanList.isEmpty()) mDatas.addAll(permissionBeanList);

        String des = "用于程序能在后台正常运行";
        // The tag is the settings action string itself; convert and the click handler compare
        // against it to choose the special handling.
        PermissionBean permissionBean= new PermissionBean("忽略电池优化",des,Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        permissionBean.setState(isIgnoringBatteryOpt());
        mDatas.add(permissionBean);

        des = "用于程序退到后台,能正常显示信息提醒-搜索-"+getString(R.string.app_name);
        permissionBean= new PermissionBean("显示应用上层",des,Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        permissionBean.setState(AppUtil.isCanDrawOverlays(getContext()));
        mDatas.add(permissionBean);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
    }

    /**
     * Pull-to-refresh loads no new data. After a 1000 ms delay it stops the spinner and rebinds
     * the rows, which makes convert query the battery and overlay states again.
     */
    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srl_Layout.setRefreshing(false);
                        if (mAdapter != null && mAdapter.getAdapter()!=null){
                            mAdapter.getAdapter().notifyDataSetChanged();
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Builds a vertical list whose items are spaced by 10 dp, converted to pixels by
     * TransitionUtil.dip2px, and adds a header above the rows.
     */
    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_items);
        boolean isPhone = Constants.IS_PHONE;
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<PermissionBean, BaseViewHolder>
                (R.layout.item_text_2_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, PermissionBean item) {
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_infos,item.getInfos());
                TextView tv_state = helper.getView(R.id.tv_state);
                // equals is called on the tag, so every bean in mDatas must carry a non-null tag.
                String tag = item.getTag();
                if(tag.equals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS))
                {
                    boolean b = isIgnoringBatteryOpt();
                    item.setState(b);
                    if(b) {
                        tv_state.setText("已开启");
                        tv_state.setSelected(true);
                    }else {
                        tv_state.setText("未开启");
                        tv_state.setSelected(false);
                    }
                }else if (tag.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                {
                    boolean b = AppUtil.isCanDrawOverlays(getContext());
                    item.setState(b);
                    if(b) {
                        tv_state.setText("已开启");
                        tv_state.setSelected(true);
                    }else {
                        tv_state.setText("未开启");
                        tv_state.setSelected(false);
                    }
                }
                else {
                    boolean b = item.isState();
                    LogUtil.i("isRationale:"+b+" tag:"+item.getTag());
                    item.setState(b);
                    if(!b) {
                        tv_state.setText("未开启");
                        tv_state.setSelected(false);
                    }else {
                        tv_state.setText("已开启");
                        tv_state.setSelected(true);
                    }
                }
            }
        });

        // Inflated without a parent, so the inflater does not apply the layout params of the
        // header's root element.
        View head_view = LayoutInflater.from(getContext()).inflate(R.layout.head_text_permiss_layout, null);
        mAdapter.getAdapter().addHeaderView(head_view);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PermissionBean item = mDatas.get(position);
                if(item != null)
                {
                    String json = item.toJson();
                    LogUtil.i("position:"+position+" bean:"+json);
                    String tag = item.getTag();
                    boolean b = item.isState();
                    if(tag.equals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                        if(!b) {
                            reqIgnoreBatteryOpt();
                        }else openAppInfoPage();
                    }
                    else if (tag.equals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                    {
                        if(!b) {
                            reqOverlays();
                        }else openAppInfoPage();
                    }else {
                        openAppInfoPage();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Rebinding when the user returns from a settings screen makes convert re-read the two
        // live states, so a change made there shows without a manual refresh.
        super.onResume();
        if (mAdapter != null && mAdapter.getAdapter()!=null){
            mAdapter.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 打开应用详情界面。
     * 用户主动申请相关权限。
     */
    private void openAppInfoPage() {
        // The screen is started for a result with REQUEST_PERMISSION_SETTING. If the launch
        // throws, for example when no activity handles the action, a 跳转失败 (navigation failed)
        // warning toast is shown instead.
        Intent appInfoIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        appInfoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package scheme with this app's package name selects whose details page opens.
        appInfoIntent.setData(Uri.fromParts("package", MyApplication.getApplication().getPackageName(), null));
        try {
            startActivityForResult(appInfoIntent,REQUEST_PERMISSION_SETTING);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.warning("跳转失败");
        }
    }

    /**
     * Launches an explicit component in another package. Any exception, such as that package not
     * being installed, shows a warning toast and falls back to goIntentSetting.
     */
    private void goHuaWeiMainager() {
        try {
            Intent intent = new Intent(MyApplication.getApplication().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
            intent.setComponent(comp);
            startActivity(intent);
        }catch(Exception e){
            ToastUtil.warning("跳转失败");
            e.printStackTrace();
            goIntentSetting();//打开本应用的设置界面
        }
    }

    /**
     * 跳转到应用设置界面
     */
    private void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package",MyApplication.getApplication().getPackageName(), null));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.warning("跳转失败");
        }
    }

    private boolean isIgnoringBatteryOpt() {
        // Below API 23 there is no battery optimization, so the app counts as exempt.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // When the power service is unavailable the method returns false, and the row then shows
        // as not enabled.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            return pm.isIgnoringBatteryOptimizations(getPackageName());
        }
        return false;
    }

    /**
     * Opens the system prompt that asks to exempt this package from battery optimization. A launch
     * failure is only printed; unlike openAppInfoPage, no toast appears.
     */
    public void reqIgnoreBatteryOpt( ) {
        try {
            Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the overlay permission screen for this package with request code 10. Below API 23 it
     * does nothing, and the canDrawOverlays result is only logged and does not stop the launch.
     */
    private void reqOverlays() {
        //判断当前版本大于等于6.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //判断是否具有权限
            boolean isCanDrawOverlays = Settings.canDrawOverlays(this);
            LogUtil.i("isCanDrawOverlays:"+isCanDrawOverlays);
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent,10);
        }
    }

    /**
     * Network changes are only logged; this screen does no network work.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {
        LogUtil.i("NetType:"+netType.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("requestCode:"+requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
