/*
 * Test screen that starts a chosen number of MQTT clients under the saved user's phone number and
 * stops them again, listing each client's connection state and heartbeat count. initData reads the
 * phone number, and initView fills in the defaults, builds the list and registers for EventBus.
 * Turning the switch on or off rebuilds the bean list on the main thread and then creates or
 * disconnects clients on a pool thread. Each of those runs asks the weak handler for a delayed
 * full refresh. EventBus messages update heartbeat counts, but only rows inside the last recorded
 * visible range are redrawn. onDestroy unregisters and stops every client.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.ClientBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.mqtt.MqttClient;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * <pre>
 *
 * MQTT多客户端测试页面
 *
 * </pre>
 */
public class MqttClientsTestActivity extends BaseTitleActivity {
    private static final String TAG = "MqttClientsTestActivity";
    @BindView(R.id.et_deviceNum)
    EditText et_deviceNum;
    @BindView(R.id.sw_start)
    SwitchCompat sw_start;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    /**
     * Number of clients to create, parsed from et_deviceNum each time the switch changes; 5 until
     * then.
     */
    private int clientSize = 5;
    private BaseAdapterHelper mAdapter = null;
    private List<ClientBean> mDatas = new ArrayList<>();
    //用户信息
    private UserBean infoBean = null;
    /**
     * Used as every client's user name and as the prefix of each client id; it stays at this
     * initial value when no user is saved.
     */
    private String phoneNum = "";

    /**
     * Visible row range written by the scroll listener and read by onEventMessage. Because the
     * fields are static, the values are shared by all instances and outlive the activity. The
     * start range of 0 to 5 covers the first six rows before any scroll.
     */
    private static int firstVisible = 0;
    private static int lastVisible = 5;

    /**
     * What-codes for the handler: 10 redraws every row, and 11 redraws the one row whose position
     * travels in message.obj.
     */
    private final int MSG_NOTIFY_DATASET_CHANGED = 10;
    private final int MSG_NOTIFY_DATASET_CHANGED_ITEM = 11;

    /**
     * Threads from the pool and from EventBus do not touch the adapter themselves; they send a
     * message here and the adapter is notified in this callback.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what) {
                case MSG_NOTIFY_DATASET_CHANGED:
                    if (mAdapter != null&&mAdapter.getAdapter()!=null){
                        mAdapter.getAdapter().notifyDataSetChanged();
                    }
                    break;
                case MSG_NOTIFY_DATASET_CHANGED_ITEM:
                    // Unboxes the Integer row position that was passed to
                    // sendMessage(MSG_NOTIFY_DATASET_CHANGED_ITEM, position).
                    int position = (int) message.obj;
                    if (mAdapter != null&&mAdapter.getAdapter()!=null){
                        mAdapter.getAdapter().notifyItemChanged(position);
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public int setLayoutId() {
        return R.layout.activity_mqtt_client_test;
    }

    /**
     * @Purpose:设置title
     */
    @Override
    protected void setTitelBar(TitleBar mTitleBar) {
        if (mTitleBar != null) {
            mTitleBar.setTitle("MQTT多终端测试");
            mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    // The left title button runs the base class's back navigation; the title and
                    // right buttons only log.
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
        //1.默认的终端数量5个
        clientSize = 5;
        //2.获取手机号
        infoBean = SPManager.getInstance().getUserInfoBean();
        if (infoBean != null) {
            phoneNum = infoBean.getPhone();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //默认启动测试5个终端
        sw_start.setText("启动测试(" + clientSize + ")");
        // Seeds the input with the same default that the switch label shows.
        et_deviceNum.setText(String.valueOf(clientSize));
        //设备列表
        initRecyclerView();
        //订阅 一定要填写注册和注销事件的写法
        registerEventBus(this);
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_items);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A 10 dp gap between rows, converted to pixels for the decoration.
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        // Rows are drawn from mDatas, which the switch handler fills before it calls
        // notifyDataSetChanged.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<ClientBean, BaseViewHolder>(R.layout.item_mqtt_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ClientBean item) {
                helper.setText(R.id.tv_userName, TextColorUtil.toSpannable("账号:  ", item.getUserName()));
                // Shows the zero-based row index, the same index startMqttClients passes to
                // setPosition and events carry as position.
                helper.setText(R.id.tv_position, String.valueOf(helper.getLayoutPosition()));
                helper.setText(R.id.tv_clientid, TextColorUtil.toSpannable("终端ID:  ", item.getClientid()));
                // A bean whose client has not been created yet, or was never created, shows false.
                boolean flag = false;
                MqttClient mqttClient = item.getMqttClient();
                if (mqttClient != null) {
                    flag = mqttClient.isConnected();
                }
                helper.setText(R.id.tv_connectState, TextColorUtil.toSpannable("连接状态:  ", String.valueOf(flag)));
                // The count comes from the bean, which onEventMessage updates and stopMqttClients
                // resets to 0.
                helper.setText(R.id.tv_heartBeats, TextColorUtil.toSpannable("发送心跳次数:  ", item.getHeartBeats() + ""));
            }
        });

        // Item clicks do nothing, and the long-click handler returns false, so long presses are
        // not consumed.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                return false;
            }
        });
        // Records the visible range on each scroll so that events for off-screen rows cause no
        // redraw. For example, after scrolling to rows 3 through 8, an event for row 10 is
        // ignored.
        rv_items.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv_items.getLayoutManager();
                if (layoutManager != null) {
                    firstVisible = layoutManager.findFirstVisibleItemPosition();
                    lastVisible = layoutManager.findLastVisibleItemPosition();
                    LogUtil.i("firstVisible:" + firstVisible + " lastVisible:" + lastVisible);
                }
            }
        });
    }

    @OnCheckedChanged(R.id.sw_start)
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // Guards the shared handler signature so that only the start switch acts.
        if (buttonView.getId() == R.id.sw_start) {
            LogUtil.i("isChecked:" + isChecked);
            String deviceNum = et_deviceNum.getText().toString();
            // An empty input aborts before parsing, leaving the switch checked state as the user
            // set it.
            if (TextUtils.isEmpty(deviceNum)) {
                ToastUtil.warning("请输入设备终端数量");
                return;
            }
            // Non-numeric or out-of-range text aborts with the same toast.
            try {
                // For example, the input "8" gives clientSize 8 and the label 启动测试(8).
                clientSize = Integer.parseInt(deviceNum);
            } catch (NumberFormatException e) {
                ToastUtil.warning("请输入设备终端数量");
                return;
            }
            sw_start.setText("启动测试(" + clientSize + ")");
            // The list is rebuilt here, on the main thread that draws it. With a size of 0 or less
            // the old list is kept, and start runs over those beans.
            if (isChecked && clientSize > 0) {
                if (!mDatas.isEmpty()) {
                    mDatas.clear();
                }
                //构造设备参数
                for (int i = 1; i <= clientSize; i++) {
                    // With phone number P and a size of 3, this builds client ids P1, P2 and P3,
                    // all with password "123456".
                    mDatas.add(new ClientBean(phoneNum, "123456", phoneNum + i));
                }
                mAdapter.getAdapter().notifyDataSetChanged();
            }
            // The work is moved off the main thread because startMqttClients sleeps 3 seconds per
            // client. isChecked is final, so the runnable reads the value the switch had when it
            // was toggled.
            ThreadPoolManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    if (isChecked) {
                        startMqttClients();
                    } else {
                        stopMqttClients();
                    }
                }
            });
        }
    }

    //-------------------------------------MQTT客户端--------------------------------------------

    private void startMqttClients() {
        LogUtil.i("--------start Mqtt Clients-------- size：" + mDatas.size());
        // With 5 beans this takes about 15 seconds of sleeping, and the full refresh follows 3
        // seconds later.
        for (int i = 0; i < mDatas.size(); i++) {
            ClientBean clientBean = mDatas.get(i);
            // Spaces out client creation by 3 seconds each, including before the first client.
            SystemClock.sleep(3000);
            if (clientBean != null) {
                MqttClient client = new MqttClient(clientBean.getUserName(), clientBean.getPassword(), clientBean.getClientid());
                // Gives the client its list index, which onEventMessage later uses as the mDatas
                // index and row position.
                client.setPosition(i);
                clientBean.setMqttClient(client);
            }
        }
        // A single delayed full redraw once every client exists, so the connection states can be
        // seen.
        mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_DATASET_CHANGED, 3000);
    }

    private void stopMqttClients() {
        LogUtil.i("stop Mqtt Clients");
        for (int i = 0; i < mDatas.size(); i++) {
            ClientBean clientBean = mDatas.get(i);
            if (clientBean != null) {
                MqttClient mqttClient = clientBean.getMqttClient();
                if (mqttClient != null) {
                    mqttClient.disconnect();
                }
                // Resets the count so the row shows 0 after the delayed redraw.
                clientBean.setHeartBeats(0);
                LogUtil.i("UserName:" + clientBean.getUserName() + " Clientid:" + clientBean.getClientid() + " disconnect");
            }
        }
        mHandler.sendEmptyMessageDelayed(MSG_NOTIFY_DATASET_CHANGED, 3000);
    }

    /**
     * BACKGROUND delivery runs this off the main thread when events are posted from it. That is
     * why every redraw is requested through mHandler instead of through the adapter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventMessage(EventMessage eventMsg) {
        if (eventMsg != null) {
            switch (eventMsg.getCode()) {
                case "code_mqtt_client_noify":
                    // A heartbeat event carries the row position and the new count in a
                    // LocationInfoBean.
                    LocationInfoBean beatsInfo = (LocationInfoBean) eventMsg.getObject();
                    if (beatsInfo != null) {
                        int position = beatsInfo.getPosition();
                        int heartBeats = beatsInfo.getHeartBeats();
                        // The event's position is used directly as the index into mDatas.
                        ClientBean clientBean = mDatas.get(position);
                        if (clientBean != null) {
                            clientBean.setHeartBeats(heartBeats);
                        }
                        LogUtil.i("position:" + position + " " + firstVisible + ":" + lastVisible + " heartBeats:" + heartBeats);
                        // Redraws only visible rows and skips this while finishing. With the range
                        // 0 to 5, row 3 is redrawn and row 7 is not, though its count is still
                        // stored.
                        if (firstVisible <= position && position <= lastVisible && !isFinishing()) {
                            mHandler.sendMessage(MSG_NOTIFY_DATASET_CHANGED_ITEM, position);
                        }
                    }
                    break;
                case "code_mqtt_client_state":
                    // A state event's payload is the row position itself, as a boxed Integer.
                    int position = (int) eventMsg.getObject();
                    if (firstVisible <= position && position <= lastVisible && !isFinishing()) {
                        mHandler.sendMessage(MSG_NOTIFY_DATASET_CHANGED_ITEM, position);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network changes are only logged on this screen.
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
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
        // Unregisters first, so no more EventBus events arrive while the clients disconnect.
        unRegisterEventBus(this);
        // Disconnecting runs on the pool thread, as it does for the switch; stopMqttClients also
        // posts a delayed full refresh.
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                stopMqttClients();
            }
        });
    }
}
