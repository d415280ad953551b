/*
 * Shows the stored MQTT messages in a pull-to-refresh list. initView sets up the refresh listener
 * and a vertical RecyclerView whose adapter renders mDatas. initData fills mDatas from
 * DBMqttBaseMsgBeanManager through queryDatas, and each pull-to-refresh runs that same query
 * again. Tapping a row only logs the message as JSON. pasreMqttMsg decodes a message's data into
 * an order, notice or payment bean chosen by message type, and logs it.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.pritenix.passenger.db.DBMqttBaseMsgBeanManager;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.TopicMsgBean;
import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;
import com.pritenix.passenger.mqtt.bean.OrderMsgBean;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

//服务器 mqtt 通知消息界面
public class MqttMsgListActivity extends BaseTitleActivity {
    private static final String TAG = MqttMsgListActivity.class.getSimpleName();
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;

    private int page = 1;

    private BaseAdapterHelper mAdapter = null;
    /**
     * The adapter is built over this exact list object, so queryDatas refills it in place instead
     * of assigning a new list; a new list would leave the adapter still showing the old rows.
     */
    private List<MqttBaseMsgBean> mDatas = new ArrayList<>();


    @Override
    protected void setTitelBar(TitleBar mTitleBar) {
        // When the base class supplies no title bar, the screen gets no title and no back handling
        // from here.
        if(mTitleBar != null) {
            mTitleBar.setTitle(getString(R.string.title_topic_mqtt));
            mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    // The left button of the title bar acts as back navigation.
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
        return R.layout.activity_topic_msg;
    }

    @Override
    protected void initData() {
         queryDatas();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the page counter before reloading; queryDatas itself reads every stored
                // row.
                page = 1;
                LogUtil.i("onRefresh page:"+page);
                queryDatas();
            }
        });
    }

    private void initRecyclerView() {
        // The helper attaches to rv_view and applies a vertical linear layout with 10dp of spacing
        // between rows, converted to pixels by dip2px.
        mAdapter = new BaseAdapterHelper(rv_view);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<MqttBaseMsgBean, BaseViewHolder>(R.layout.item_mqtt_msg_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, MqttBaseMsgBean bean) {
                // The title joins the type name and the numeric type. For example, a name "Cancel"
                // with type 3 reads "Cancel:3".
                helper.setText(R.id.tv_title ,bean.getMsgTypeName() + ":" + bean.getMsgType());
                TextView view = helper.getView(R.id.tv_time);
                String detTime = bean.getDetTime();
                // Every field is set in both branches because rows are recycled; a view left
                // untouched on empty input would keep the text of the row bound to it before.
                if (!TextUtils.isEmpty(detTime)) {
                    // A timestamp in the form "<date>T<time>" is shown as "<date> <time>".
                    view.setText(detTime.replace("T", " "));
                } else {
                    view.setText("");
                }
                // When data is null the content text is cleared.
                if(bean.getData() != null) {
                    helper.setText(R.id.tv_content , bean.getData().toString());
                } else {
                    helper.setText(R.id.tv_content , "");
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mDatas directly, which holds because the adapter renders that
                // same list in the same order.
                MqttBaseMsgBean msgBean = mDatas.get(position);
                if(msgBean != null) {
                    LogUtil.i("msgBean:" + msgBean.toJson());
                }
            }
        });
    }

    private void queryDatas() {
        // Loads every stored message. A null result leaves the current list and adapter untouched.
        List<MqttBaseMsgBean>  baseMsgBeans = DBMqttBaseMsgBeanManager.getInstance().queryAll();
        if(baseMsgBeans != null) {
            LogUtil.i("baseMsgBeans size:"+baseMsgBeans.size());
            // Clearing and then adding all rows keeps the list object the adapter holds. Clearing
            // an empty list is skipped.
            if(!mDatas.isEmpty()) {
                mDatas.clear();
            }
            mDatas.addAll(baseMsgBeans);
            if(mAdapter != null) {
                // Redraws all rows, since the whole content may have changed.
                mAdapter.getAdapter().notifyDataSetChanged();
            }
        }
        // The spinner is stopped even when the query returned null, so a pull-to-refresh never
        // keeps spinning. On the first load nothing is refreshing, so this does nothing.
        if(srl_Layout != null && srl_Layout.isRefreshing()) {
            srl_Layout.setRefreshing(false);
        }
    }


    /**
     * Picks the target type from msgType, decodes data with GsonUtil into that type and logs the
     * result. The decoded beans stay local. The method returns an empty string in every case,
     * including null input and a type that matches no case.
     */
    private String pasreMqttMsg(MqttBaseMsgBean baseMsgBean) {
        if(baseMsgBean != null){
            OrderMsgBean orderMsgBean = null;
            OrderBean orderBean = null;
            TopicMsgBean topicMsgBean = null;
            OrderBean resultOrderBean = null;
            OrderBean payOrderBean = null;

            int msgType = baseMsgBean.getMsgType();
            switch (msgType) {
                case MqttBaseMsgBean.TYPE_NEW_ORDER://新订单
                // Both new-order types fall through to the same OrderBean decoding.
                case MqttBaseMsgBean.TYPE_NEW_NOW_ORDER:
                    orderBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), OrderBean.class);
                    if (orderBean != null) {
                        LogUtil.i("新订单orderBean:" + orderBean.toJson());
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_CANCEL://取消订单
                    // The cancel branch decodes only when data is present, and it copies the
                    // message's detTime onto the decoded OrderMsgBean.
                    if(baseMsgBean.getData() != null) {
                        LogUtil.i("取消订单 orderBean:" + baseMsgBean.getData().toString());
                        orderMsgBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), OrderMsgBean.class);
                        if(orderMsgBean != null){
                            orderMsgBean.setDetTime(baseMsgBean.getDetTime());
                        }
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_RESULT://抢单结果
                    resultOrderBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), OrderBean.class);
                    if(resultOrderBean != null) {
                        LogUtil.i("抢单结果 resultOrderBean:"+resultOrderBean.toJson());
                    }
                    break;
                case MqttBaseMsgBean.TYPE_DIVER_TOPIC_MESSAGE: //公告
                    topicMsgBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), TopicMsgBean.class);
                    if(topicMsgBean != null) {
                        LogUtil.i("公告 topicMsgBean:"+topicMsgBean.toJson());
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_PAY_RESULT://线上付款成功
                    payOrderBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), OrderBean.class);
                    if(payOrderBean != null) {
                        LogUtil.i("线上付款成功 payOrderBean:"+payOrderBean.toJson());
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_TIME_HINT://预约订单，倒计时提示
                    orderMsgBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), OrderMsgBean.class);
                    if(orderMsgBean != null) {
                        LogUtil.i("预约订单 倒计时提示 orderMsgBean:"+orderMsgBean.toJson());
                    }
                    break;
                case MqttBaseMsgBean.TYPE_ORDER_CANCEL_PLATFORM://强制关闭订单
                    orderBean = GsonUtil.getInstance().gsonToBean(baseMsgBean.getData(), OrderBean.class);
                    if(orderBean != null) {
                        LogUtil.i("强制关闭订单 datas:"+orderBean.toJson());
                    }
                    break;
            }
        }
        return  "";
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType mNetType) {
        // Network changes are only logged; the list is not reloaded.
        LogUtil.i("NetType:" + mNetType.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
