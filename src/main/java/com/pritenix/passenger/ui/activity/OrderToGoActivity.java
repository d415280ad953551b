/*
 * Shows a list of orders passed in through the launching Intent and refreshes each entry from the
 * local order database whenever the screen resumes or the user pulls to refresh. It also patches
 * single rows when an order-status event arrives on the event bus. gotoActivity packs the list
 * into a Bundle and getIntentData reads it back. The adapter built in initRecyclerView renders
 * mDataOrders, which the reload and event handlers change element by element. Tapping a row opens
 * one of three screens, chosen by the order's flow state and its driver-grab list.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.DriverGrabOrderBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderToGoActivity extends BaseTitleActivity {

    /**
     * Bundle key written by gotoActivity and read by getIntentData, so both sides must use this
     * same constant.
     */
    private static final String TAG_ORDER_BEAN = "order_beans";

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;

    @BindView(R.id.rv_orderList)
    RecyclerView rv_orderList;

    private int orderType = -1;
    /**
     * Backing list handed to the adapter in initRecyclerView. The reload and event handlers
     * replace elements by index instead of swapping the list, so the adapter keeps seeing their
     * changes.
     */
    private List<OrderBean> mDataOrders = new ArrayList<>();
    /**
     * Null until initRecyclerView runs, which is why every notify call checks it first.
     */
    private BaseAdapterHelper mAdapter = null;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if(titleBar != null){
            titleBar.setTitle(getString(R.string.title_order_togo));
            titleBar.setRightTitle("");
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
                }
            });
        }
    }

    @Override
    protected void initData() {
        getIntentData();
    }

    /**
     * The cast throws ClassCastException if the given List implementation is not Serializable; an
     * ArrayList passes.
     */
    public static void gotoActivity(List<OrderBean> orderBeanList) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, (Serializable) orderBeanList);
        ActManager.startActivity(OrderToGoActivity.class, bundle);
    }

    /**
     * Replaces mDataOrders with the list stored under TAG_ORDER_BEAN. The value read may be null,
     * and the later null checks in getReLoadDbData and onEventMessage tolerate that.
     */
    public void getIntentData(){
       if(!mDataOrders.isEmpty())
           mDataOrders.clear();
       mDataOrders = (List<OrderBean>) getIntent().getExtras().getSerializable(TAG_ORDER_BEAN);
       if(mDataOrders != null)
           LogUtil.i("mDataOrders size:"+mDataOrders.size());

       if(mAdapter != null)
           mAdapter.getAdapter().notifyDataSetChanged();
    }

    /**
     * Re-reads each order by id and keeps the list's order and length. An id with no database row
     * leaves the old entry in place: with three orders where only the second is found, only index
     * 1 changes. It then notifies the adapter and stops the pull-to-refresh spinner.
     */
    public void getReLoadDbData(){
        if(mDataOrders != null && !mDataOrders.isEmpty()){
            for (int i = 0; i < mDataOrders.size(); i++) {
                OrderBean orderTemp = mDataOrders.get(i);
                if(orderTemp != null){
                    OrderBean orderNew = DBOrderBeanManager.getInstance().queryById(orderTemp.getId());
                    if(orderNew != null){
                        mDataOrders.set(i, orderNew);
                    }
                }
            }
        }

        if(mAdapter != null)
            mAdapter.getAdapter().notifyDataSetChanged();

        // Also reached from onResume, where the spinner is normally not showing and this step does
        // nothing.
        if(srl_Layout != null && srl_Layout.isRefreshing()){
            srl_Layout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up status changes stored while another screen, such as
        // one opened by a row tap, was in front.
        getReLoadDbData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This registration is undone in onDestroy, so onEventMessage only receives events between
        // the two calls.
        registerEventBus(this);
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("onRefresh");
                getReLoadDbData();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_orderList);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Rows are spaced by 10 dp, converted to pixels for the current screen density.
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10f)));

        // 设置adapter
        mAdapter.setCommonAdapter(new BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_order_layout, mDataOrders) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean item) {
                helper.setText(R.id.tv_orderHint, TextColorUtil.toSpannable("订单类型:  ", item.getOrderTypeName()));
                helper.setText(R.id.tv_address, item.getStartName());
                helper.setText(R.id.tv_addressEnd, item.getEndName());

                String time = "";
                // Booked orders show their appointment time and others their creation time. In
                // both cases the "T" between date and time becomes a space, and a null or empty
                // value is left as it is.
                if(item.isTypeBooking()){
                    time = item.getAppointTime();
                    if(!TextUtils.isEmpty(time))
                        time = time.replace("T", " ");
                }else{
                    time = item.getCreateTime();
                    if(!TextUtils.isEmpty(time))
                        time = time.replace("T", " ");
                }
                helper.setText(R.id.tv_time, TextColorUtil.toSpannable("出发时间:  ", time));

                // Visibility is set on each bind so the label shows regardless of the layout's
                // default or a reused holder's earlier state.
                TextView tv_orderState = helper.getView(R.id.tv_orderState);
                String stateHint = item.getOrderStateHint();
                tv_orderState.setText(stateHint);
                tv_orderState.setVisibility(View.VISIBLE);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // The position indexes mDataOrders directly, which relies on the adapter
                // displaying that same list.
                OrderBean orderBean = mDataOrders.get(position);
                if(orderBean != null) {
                    LogUtil.i("position:" + position+" orderTypeName:"+orderBean.toJson());

                    if(orderBean != null){
                        // Orders still in the calling flow go to driver selection or the waiting
                        // screen; every other order opens the running-order details screen.
                        if(orderBean.isFlowTypeing()){
                            List<DriverGrabOrderBean> driverGrabList = orderBean.getDriverGrabList();
                            LogUtil.i("isAutomatic:"+orderBean.getAutomatic());
                            LogUtil.i("driverGrabList == null:"+(driverGrabList == null));
                            // When this order has no grab list, the one held on
                            // HomeFragment.orderBeanCallWating is used instead and stored on the
                            // order, so the next screen receives it.
                            if(driverGrabList == null){
                                if(HomeFragment.orderBeanCallWating != null){
                                    driverGrabList = HomeFragment.orderBeanCallWating.getDriverGrabList();
                                    if(driverGrabList != null){
                                        orderBean.setDriverGrabList(driverGrabList );
                                    }
                                }
                            }

                            // Driver selection opens only for a non-automatic order with at least
                            // one grabbing driver. For example, automatic false with two drivers
                            // opens DriverSelectActivity, while automatic true, or a null or empty
                            // list, opens CallCarWaitingActivity.
                            boolean isGoDrvList = !(orderBean.getAutomatic() || driverGrabList == null || driverGrabList.isEmpty());
                            if(isGoDrvList){
                                DriverSelectActivity.gotoActivity(orderBean);
                            }else{
                                CallCarWaitingActivity.gotoActivity(orderBean);
                            }
                        }else{
                            OrderRunInfoActivity.gotoActivity(orderBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the list and adapter are updated on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        String code = msg.getCode();
        switch (code) {
            // Replaces the matching order in place and redraws only that row. contains and indexOf
            // match through OrderBean's equals, and orders not in this list are ignored.
            case "code_order_status_changed"://订单状态改变
                OrderBean orderBeanResult = (OrderBean) msg.getObject();
                if(orderBeanResult != null) {
                    LogUtil.i("更新订单详情 orderBeanResult:" + orderBeanResult.toJson());
                    if(mDataOrders != null && !mDataOrders.isEmpty() && mDataOrders.contains(orderBeanResult)){
                        int index = mDataOrders.indexOf(orderBeanResult);
                        LogUtil.i("更新订单详情 index:" + index);
                        mDataOrders.set(index, orderBeanResult);
                        if(mAdapter != null)
                            mAdapter.getAdapter().notifyItemChanged(index);
                    }
                }
                break;
            default:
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
        unRegisterEventBus(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_order_list;
    }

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
}
