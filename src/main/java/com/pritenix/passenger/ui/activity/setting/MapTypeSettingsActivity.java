/*
 * Lets the user pick between two map types, each shown with its stored key name and key, and
 * applies the choice by restarting the app. initView reads the stored key infos and map type from
 * SPManager and checks the matching radio button. Checking a button replaces mapTypeBean in memory
 * only, and long-pressing the checked rb_aMap opens a list dialog that sets checkInfoBean. Nothing
 * is written until reboot() is confirmed: it saves both beans, clears the stored location list,
 * stops the service and restarts the app one second later.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.MapKeyInfoBean;
import com.pritenix.passenger.entity.MapTypeBean;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogItemBaseUtils;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.List;

public class MapTypeSettingsActivity extends BaseTitleActivity {
    @BindView(R.id.rb_aMap)
    RadioButton rb_aMap;
    @BindView(R.id.rb_bMap)
    RadioButton rb_bMap;
    @BindView(R.id.btn_reset)
    Button btn_reset;

    /**
     * Key picked in the key dialog. It is null until a long press on a checked rb_aMap loads the
     * stored key, and it is reset to null whenever rb_bMap becomes checked. Null means reboot()
     * saves no key.
     */
    private MapKeyInfoBean checkInfoBean = null;
    /**
     * Holds the map type loaded in initView, and is replaced on each check. It is persisted only
     * when the reboot dialog is confirmed.
     */
    private MapTypeBean mapTypeBean;

    /**
     * Has no message cases and returns false. It is used only for the delayed restart in reboot().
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
        return R.layout.activity_map_type_settings;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            //设置标题栏
            titleBar.setTitle(getString(R.string.title_map_switch));
            // On a phone the right title is empty and btn_reset (made visible in initView) starts
            // the restart. Otherwise this title action does.
            titleBar.setRightTitle(Constants.IS_PHONE ? "" : "重启");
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
                    reboot();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_reset.setText("重启");
        btn_reset.setVisibility(Constants.IS_PHONE ? View.VISIBLE : View.GONE);
        MapKeyInfoBean mapKeyInfoBean = SPManager.getInstance().getMapKeyInfoBean();
        if (mapKeyInfoBean != null) {
            String rbText = "";
            rbText += "高德地图:" + "\n";
            // Label, newline, then name and key. For example, name "n" and key "k" give the label
            // line followed by "n:k".
            rbText += mapKeyInfoBean.getName() + ":" + mapKeyInfoBean.getKey();
            rb_aMap.setText(rbText);
        }

        MapKeyInfoBean mapKeyInfoBeanBMap = SPManager.getInstance().getMapKeyInfoBeanBMap();
        if (mapKeyInfoBeanBMap != null) {
            String rbText = "";
            rbText += "百度地图:" + "\n";
            rbText += mapKeyInfoBeanBMap.getName() + ":" + mapKeyInfoBeanBMap.getKey();
            rb_bMap.setText(rbText);
        }

        // If no type is stored, or the stored type is neither kind, both buttons stay as the
        // layout set them.
        mapTypeBean = SPManager.getInstance().getMapTypeBean();
        if (mapTypeBean!=null){
            if (mapTypeBean.isAMap()){
                rb_aMap.setChecked(true);
            }else if (mapTypeBean.isBMap()){
                rb_bMap.setChecked(true);
            }
        }

    }

    @OnCheckedChanged({R.id.rb_aMap, R.id.rb_bMap})
    public void OnCheckedChangeListener(CompoundButton button, boolean isChanged) {
        switch (button.getId()) {
            case R.id.rb_aMap:
                LogUtil.i("rb_aMap ischanged:" + isChanged);
                if (isChanged) {
                    mapTypeBean = new MapTypeBean(MapTypeBean.MAP_TYPE_AMAP,"高德地图",true);
                }
                break;
            case R.id.rb_bMap:
                LogUtil.i("rb_bMap ischanged:" + isChanged);
                if (isChanged) {
                    mapTypeBean = new MapTypeBean(MapTypeBean.MAP_TYPE_BMAP,"百度地图",true);
                    // Drops any key chosen for rb_aMap, so switching types never carries that key
                    // into the reboot save.
                    checkInfoBean = null;
                }
                break;
            default:
                break;
        }

        if (isChanged){
            LogUtil.i("mapTypeBean:"+ (mapTypeBean != null ? mapTypeBean.toJson() : null));
        }

    }

    @OnClick(R.id.btn_reset)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
                reboot();
                break;
        }
    }

    @OnLongClick({R.id.rb_aMap, R.id.rb_bMap})
    public void onLongClick(View view) {
        switch (view.getId()) {
            case R.id.rb_aMap:
                LogUtil.i("onLongClick rb_aMap isChecked:" + rb_aMap.isChecked());
                if (rb_aMap.isChecked()) {
                    // Starts the selection from the stored key so the dialog highlights it. If no
                    // key is stored, no dialog opens.
                    checkInfoBean = SPManager.getInstance().getMapKeyInfoBean();
                    if (checkInfoBean != null) {
                        //高德地图
                        List<MapKeyInfoBean> mapKeyInfoBeanList = MapKeyInfoBean.getAMapKeyInfos();
                        showMapKeyChooseDialog(true, mapKeyInfoBeanList);
                    }
                }
                break;
            case R.id.rb_bMap:
                LogUtil.i("onLongClick rb_bMap isChecked:" + rb_bMap.isChecked());
                if (rb_bMap.isChecked()) {
                    // For rb_bMap only a warning toast is shown and no key list is offered.
                    ToastUtil.warning("暂不支持切换KEY");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the key-choice dialog over mapKeyInfoBeanList. Rows are a vertical list on a phone
     * and a two-column grid otherwise, both with 10 dp spacing. The confirm button leads to
     * reboot(), which asks for confirmation again.
     */
    private void showMapKeyChooseDialog(boolean isAMap, List<MapKeyInfoBean> mapKeyInfoBeanList) {

        BaseAdapterHelper mAdapter = new BaseAdapterHelper();
        if (Constants.IS_PHONE) {
            mAdapter.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.VERTICAL, false));
            mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            mAdapter.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            mAdapter.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }

        DialogItemBaseUtils.getInstance()
                .creatDialog(getContext(),
                        "请选择地图KEY",
                        mAdapter,
                        2,
                        "重启",
                        "取消",
                        new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean canOk, CustomDialog dialog) {
                                // The dialog is dismissed on both buttons, before any restart
                                // prompt appears.
                                dialog.dismiss();

                                if (canOk) {
                                    reboot();
                                }

                            }
                        });

        // Each row shows info.toInfos().
        mAdapter.setCommonAdapter(new BaseQuickAdapter<MapKeyInfoBean, BaseViewHolder>(R.layout.item_map_key_info, mapKeyInfoBeanList) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, MapKeyInfoBean info) {
                TextView tv_name = baseViewHolder.getView(R.id.tv_name);
                tv_name.setText(info.toInfos());

                // The checked state is recomputed from checkInfoBean with equals on every bind.
                // This way exactly the rows equal to the selection are highlighted, and stale
                // flags on the beans are overwritten.
                if (checkInfoBean != null && checkInfoBean.equals(info)) {
                    info.setChecked(true);
                    tv_name.setSelected(true);
                } else {
                    info.setChecked(false);
                    tv_name.setSelected(false);
                }

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (mapKeyInfoBeanList != null && !mapKeyInfoBeanList.isEmpty()) {
                    // Stores the tapped row as the selection. notifyDataSetChanged then rebinds
                    // every row so the highlight moves to it.
                    checkInfoBean = mapKeyInfoBeanList.get(position);
                    LogUtil.i("checkInfoBean:" + checkInfoBean.toJson());
                    if (mAdapter != null) {
                        mAdapter.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Asks for confirmation and, only if confirmed, persists and restarts. The beans are saved
     * first, then the location list is cleared and the service stopped. Thread pools are closed
     * and the app restarted on mHandler 1000 ms later.
     */
    private void reboot() {
        LogUtil.i("reboot");

        DialogUtils.getInstance().creatDialog(getContext(),
                "更换地图提醒",
                "更换地图需要重启应用才能生效",
                new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean canOk, CustomDialog customDialog) {
                        if (canOk) {

                            if (mapTypeBean!=null){
                                LogUtil.i("mapTypeBean:"+mapTypeBean.toJson());
                                SPManager.getInstance().saveMapTypeBean(mapTypeBean);
                            }

                            if (checkInfoBean!=null){
                                LogUtil.i(rb_aMap.isChecked() +" 保存MapKeyInfoBean:"+checkInfoBean.toJson());
                                // Which key slot receives checkInfoBean depends on the button
                                // checked at the moment of confirmation.
                                if (rb_aMap.isChecked()){
                                    SPManager.getInstance().saveMapKeyInfoBean(checkInfoBean);
                                }else {
                                    SPManager.getInstance().saveMapKeyInfoBeanBMap(checkInfoBean);
                                }
                            }

                            SPManager.getInstance().clearLocationLinkedList();
                            MyApplication.getApplication().stopMyService();

                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ThreadPoolManager.getInstance().closeAll();
                                    AppUtil.restartAPP();
                                }
                            }, 1000);
                        }

                        // Dismissed on both confirm and cancel; the restart already scheduled
                        // still runs.
                        customDialog.dismiss();

                    }
                });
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
        // Dismisses whatever dialog the shared DialogUtils instance holds, so none outlives this
        // activity.
        DialogUtils.getInstance().dismiss();
    }
}
