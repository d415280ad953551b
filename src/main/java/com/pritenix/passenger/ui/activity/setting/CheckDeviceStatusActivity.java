/*
 * Runs a set of connectivity and state checks and lists each one as a pass/fail row in a
 * RecyclerView. addDatas rebuilds mDatas at once with network, map-key, crash-log and MQTT rows.
 * It then starts an HTTP request whose callback adds the last row, refreshes the adapter and shows
 * a success toast when every row passes. The check runs from initData and again from the title-bar
 * right action on non-phone builds or from btn_ok on phone builds. Tapping a row opens map or
 * crash-log settings, and long-pressing a URL row shows the URL in a toast.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.DeviceInfoBean;
import com.pritenix.passenger.entity.MapKeyInfoBean;
import com.pritenix.passenger.entity.MapTypeBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnCallBack;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.FileUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TTSManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CheckDeviceStatusActivity extends BaseTitleActivity{

    /**
     * The item click handler also uses this value as the key for the crash-log row, so both uses
     * must stay equal.
     */
    public final static String ITEM_FILE_TAG = "错误日志:";

    private static final String TAG = CheckDeviceStatusActivity.class.getSimpleName();

    @BindView(R.id.rv_view)
    RecyclerView rv_view;

    @BindView(R.id.btn_ok)
    Button btn_ok;

    private BaseAdapterHelper mAdapter = null;
    /**
     * Rows behind the adapter. addDatas clears and refills this list on each run, and the HTTP
     * callback adds the final row.
     */
    private List<DeviceInfoBean> mDatas = new ArrayList<>();

    private UserBean userBean = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_car_check;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {

            titleBar.setTitle(getString(R.string.title_device_status));

            // On phone builds the right title stays empty and btn_ok, made visible in initView,
            // starts the check instead, so each device type shows only one of the two triggers.
            String rightT = Constants.IS_PHONE ? "" : getString(R.string.check_start);

            titleBar.setRightTitle(rightT);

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
                    addDatas();
                }
            });
        }
    }

    @Override
    protected void initData() {
        userBean = SPManager.getInstance().getUserInfoBean();
        addDatas();

    }

    private void addDatas(){
        // Clearing first stops a repeated check from piling a second set of rows on top of the
        // first.
        if (!mDatas.isEmpty()) {
            mDatas.clear();
        }

        LogUtil.i("开始检测 start");
        TTSManager.getInstance().speakTTS("开始检测 start");

        boolean isNet = NetUtils.isNetWorkConnected(getContext());
        LogUtil.i("isNet:" + isNet);

        NetUtils.NetType netType = NetUtils.getAPNType(getContext());
        LogUtil.i("netType:" + netType.toString());
        // Row 0 is always the network row. Its pass state comes from isNetWorkConnected, while its
        // info text is the APN type.
        mDatas.add(new DeviceInfoBean("网络:", netType.toString(), isNet));

        int amapStatus = Constants.AMAP_STATE;

        String mapInfo = "";
        String map_title = "";

        MapTypeBean mapTypeBean = SPManager.getInstance().getMapTypeBean();
        // The map row is added only when a map type is saved, so every later row moves up by one
        // when it is missing. It always counts as passing and shows the stored key info for the
        // selected map, or empty text if none is stored.
        if (mapTypeBean != null) {
            if (mapTypeBean.isAMap()) {
                map_title = "高德地图:";
                MapKeyInfoBean mapKeyInfoBean = SPManager.getInstance().getMapKeyInfoBean();
                if (mapKeyInfoBean != null) {
                    mapInfo = mapKeyInfoBean.toInfos();
                }
            } else {
                map_title = "百度地图:";
                MapKeyInfoBean mapKeyInfoBean = SPManager.getInstance().getMapKeyInfoBeanBMap();
                if (mapKeyInfoBean != null) {
                    mapInfo = mapKeyInfoBean.toInfos();
                }
            }
            mDatas.add(new DeviceInfoBean(map_title, mapInfo, true));
        }

        // The crash-log row always passes and only reports how many files are in the crash
        // directory; a null or empty listing gives zero.
        int fileSize = 0;
        List<File> files = FileUtil.listFilesInDir(Constants.PATH_LOGCAT_CRASH_DIR);

        if (files != null && !files.isEmpty()) {
            fileSize = files.size();
        }

        mDatas.add(new DeviceInfoBean(ITEM_FILE_TAG, "错误文件数:" + fileSize, true));

        boolean isMqttConnect = false;
        // MQTT passes only when the client reports a live connection; the URL is shown either way.
        String mqttUrl = MqttUtil.getInstance().buildUrl();
        if (MqttUtil.getInstance().isConnected()) {
            isMqttConnect = true;
        }
        mDatas.add(new DeviceInfoBean("MQTT服务器:", mqttUrl, isMqttConnect));


        // HTTP is checked last and asynchronously, so its row is added only when the request
        // answers. notifyDataSetChanged is called only inside this callback, so the earlier rows
        // are not redrawn until then either.
        checkHttpConnect(new OnCallBack() {
            @Override
            public void onCallBack(boolean success, String msg) {
                String httpUrl = ApiHttp.buildActionUrl("");
                boolean isHttpConnect = false;
                if (success) {
                    isHttpConnect = true;
                }
                mDatas.add(new DeviceInfoBean("HTTP服务器:", httpUrl, isHttpConnect));

                if (mAdapter != null) {
                    mAdapter.getAdapter().notifyDataSetChanged();
                }

                // The all-pass check runs after the HTTP row is added, so a failed HTTP request
                // alone is enough to withhold the success toast.
                if (checkAllPass()) {
                    // 所有项目都检测通过
                    ToastUtil.success("系统状态一切正常!去叫车吧!");
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_ok.setText(getString(R.string.check_start));

        btn_ok.setVisibility(Constants.IS_PHONE ? View.VISIBLE : View.GONE);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_view);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10.0f)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<DeviceInfoBean, BaseViewHolder>(R.layout.item_device_status_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceInfoBean item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                String tmpInfo = item.getInfo();
                // Rows whose info starts with http or tcp show only the name, and the long-press
                // handler below reveals the URL instead. All other rows show the name and the info
                // on two lines.
                if (!TextUtils.isEmpty(tmpInfo) && (tmpInfo.startsWith("http") || tmpInfo.startsWith("tcp"))) {
                    tv_name.setText(item.getName());
                } else {
                    tv_name.setText(item.getName() + "\n" + tmpInfo);
                }


                TextView tv_status = helper.getView(R.id.tv_status);
                // The selected state drives the status styling: selected with the normal text for
                // a passing row, unselected with the abnormal text otherwise.
                if (item.isChecked()) {
                    tv_status.setSelected(true);
                    tv_status.setText("正常");
                } else {
                    tv_status.setSelected(false);
                    tv_status.setText("异常");
                }

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceInfoBean tmpBean = mDatas.get(position);
                if (tmpBean != null) {
                    // Position 1 opens the map settings unless it is the crash-log row. The crash-log
                    // row is recognised by name, since it sits at 1 or 2 depending on the map row.
                    if (position == 1 && !tmpBean.getName().equals(ITEM_FILE_TAG)) {
                        ActManager.startActivity(MapTypeSettingsActivity.class);
                    } else if (position == 1 || position == 2) {
                        if (tmpBean.getName().equals(ITEM_FILE_TAG)) {
                            ActManager.startActivity(LogCrashFileActivity.class);
                        }

                    }

                }
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                DeviceInfoBean tmpBean = mDatas.get(position);
                if (tmpBean != null) {
                    String tmpInfo = tmpBean.getInfo();
                    // Only rows whose info starts with http or tcp react to a long press.
                    // Returning false reports the press as not consumed.
                    if (!TextUtils.isEmpty(tmpInfo) && (tmpInfo.startsWith("http") || tmpInfo.startsWith("tcp"))) {
                        ToastUtil.normal(tmpInfo);
                    }
                }

                return false;
            }
        });
    }


    /**
     * Probes the HTTP server by calling checkAppUpdate, and the result of that request decides the
     * HTTP row. The loading indicator is closed in both outcomes before the callback runs. A
     * failure also shows a warning with the status code and message.
     */
    private void checkHttpConnect(OnCallBack onCallBack) {
        showLoading();
        ApiHttp.getInstance().checkAppUpdate(TAG + "", new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean o) {
                closeLoading();
                LogUtil.d("HTTP 连接正常 result:" + o.toJson());
                onCallBack.onCallBack(true, "正常");
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("HTTP连接异常 code:" + statusCode + error_msg);
                showToastWarming("HTTP连接异常", statusCode, error_msg);
                onCallBack.onCallBack(false, error_msg);
            }
        });
    }

    /**
     * Returns true only when no row fails, and an empty list also counts as passing. Example:
     * network passing, MQTT failing and HTTP passing gives false at the MQTT row, which also ends
     * the loop.
     */
    private boolean checkAllPass() {
        boolean flag = true;
        if (!mDatas.isEmpty()) {
            for (DeviceInfoBean tb : mDatas) {
                if (!tb.isChecked()) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }

    @OnClick(R.id.btn_ok)
    public void onViewClick(View view) {
        // Reruns the full check, the same as the title-bar right action.
        if (view.getId() == R.id.btn_ok) {
            addDatas();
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
