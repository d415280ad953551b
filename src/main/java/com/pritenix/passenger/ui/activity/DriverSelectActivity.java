/*
 * Shows the drivers who have bid on an order and lets the passenger accept one of them.
 * gotoActivity puts the order in a Bundle. initView registers the page with ActManager and
 * EventBus and builds the list. loadNewDriverData copies the order's grab list into mDataDrivers,
 * the list the adapter shows. Later bids arrive as EventBus events and are appended to that list.
 * Tapping a row's select view calls acceptDriverOrder, whose success merges the server's order
 * into orderBean, caches it and opens the running-order page, while an order-result event either
 * shows a dialog or opens that page, and then leaves.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.DriverGrabOrderBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择车辆信息展示页面
 */
public class DriverSelectActivity extends BaseTitleActivity {
    public static final String TAG = "DriverSelectActivity";
    /**
     * Intent extra key: gotoActivity writes the order under it and loadNewDriverData reads it
     * back, so both must use this same key.
     */
    private static final String TAG_ORDER_BEAN = "order_bean";

    /**
     * Filled from the intent in loadNewDriverData, updated in place when an accept succeeds, and
     * set to null in onDestroy.
     */
    private OrderBean orderBean = null;

    @BindView(R.id.rv_view)
    RecyclerView rv_view;
    /**
     * The adapter is built over this same list instance, so rows are added here and then shown
     * with notifyDataSetChanged. onDestroy sets it to null.
     */
    private List<DriverGrabOrderBean> mDataDrivers = new ArrayList<>();
    private BaseAdapterHelper mAdapter = null;
    /**
     * 消息回调接收
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    /**
     * The order goes into the Bundle with putSerializable, so everything it holds must be
     * Serializable for the extra to be written.
     */
    public static void gotoActivity(OrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivity(DriverSelectActivity.class, bundle);
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // A null title bar skips all setup, leaving no title and no back handling.
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_driver_switch));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    //返回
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
        //加载抢单的新增司机信息
        loadNewDriverData();
    }

    /**
     * Reads the order from the intent again on each call. A missing order, or a null or empty grab
     * list, returns early and leaves mDataDrivers as it was. Bids already in the list are skipped
     * through contains, which relies on DriverGrabOrderBean.equals: with the list holding [A] and
     * a grab list of [A, B], the result is [A, B].
     */
    public void loadNewDriverData() {
        orderBean = (OrderBean) getIntent().getSerializableExtra(TAG_ORDER_BEAN);
        if (orderBean != null) {
            LogUtil.i("orderBean:" + orderBean.toJson());
            List<DriverGrabOrderBean> grabOrderBeans = orderBean.getDriverGrabList();
            if (grabOrderBeans == null || grabOrderBeans.isEmpty()) {
                return;
            }
            for (DriverGrabOrderBean grabOrderBean : grabOrderBeans) {
                if (!mDataDrivers.contains(grabOrderBean)) {
                    mDataDrivers.add(grabOrderBean);
                }
            }
            // The adapter may not exist yet. Because it wraps this same list, rows added now still
            // appear once it is built.
            if (mAdapter != null && mAdapter.getAdapter() != null) {
                mAdapter.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        registerEventBus(this);
        initRecyclerView();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_car_check;
    }

    /**
     * 初始化数据,RecyclerView适配器
     */
    private void initRecyclerView() {
        // With Constants.IS_SMART_MIRRORS false, rows form one vertical column with 10dp spacing.
        // With it true, they form a two-column vertical grid whose item decoration is given the
        // same span count of 2 and 10dp spacing.
        mAdapter = new BaseAdapterHelper(rv_view);
        if (!Constants.IS_SMART_MIRRORS) {
            mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            mAdapter.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            mAdapter.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }
        // The adapter is built over mDataDrivers itself, not a copy, so every add to that list is
        // what the next notifyDataSetChanged shows.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<DriverGrabOrderBean, BaseViewHolder>(R.layout.item_car_layout, mDataDrivers) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, DriverGrabOrderBean driverGrabOrderBean) {
                ImageView iv_carImg = holder.getView(R.id.iv_carImg);
                DriverInfoBean driverInfoBean = driverGrabOrderBean.getDriver();
                // A row whose bid has no driver info skips the avatar load; the info and time
                // texts are still set.
                if (driverInfoBean != null) {
                    GlideUtils.loadCircleImage(getContext(), driverInfoBean.getUserImageUrl(), iv_carImg);
                }
                TextView tv_carInfo = holder.getView(R.id.tv_carInfo);
                tv_carInfo.setText(driverGrabOrderBean.toInfos());

                TextView tv_delayTime = holder.getView(R.id.tv_delayTime);
                // Builds the text "预计 " followed by the time code in TextColorUtil's span, then
                // appends " 分钟后上车". For example, a time code of "5" reads "预计 5 分钟后上车".
                tv_delayTime.setText(TextColorUtil.toSpanCententRed("预计 ", driverGrabOrderBean.getTimeCode()));
                tv_delayTime.append(" 分钟后上车");
            }
        });
        // Only tv_select is registered as a clickable child view, so the listener below receives
        // clicks from that view alone.
        mAdapter.getAdapter().addChildClickViewIds(R.id.tv_select);
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.tv_select) {
                    // The position indexes mDataDrivers directly, which works because that list is
                    // the adapter's data.
                    DriverGrabOrderBean driverGrabOrderBean = mDataDrivers.get(position);
                    if (driverGrabOrderBean != null) {
                        LogUtil.i("driverInfoBean :" + driverGrabOrderBean.toInfos());
                        //选择对应的车辆接单
                        acceptDriverOrder(driverGrabOrderBean);
                    }
                }
            }
        });
    }

    /**
     * 同意司机接单
     */
    private void acceptDriverOrder(DriverGrabOrderBean grabOrderBean) {
        // The loading indicator opened here is closed by both onSuccess and onFailure.
        showLoading();
        // Each id stays 0 when the order, the bid or its driver is missing, and the request is
        // still sent with those zeros.
        long orderId = 0;
        if (orderBean != null) {
            orderId = orderBean.getId();
        }
        long driverId = 0;
        long flowOrderId = 0;
        if (grabOrderBean != null) {
            flowOrderId = grabOrderBean.getFlowOrderId();
            DriverInfoBean driverInfo = grabOrderBean.getDriver();
            if (driverInfo != null) {
                driverId = driverInfo.getId();
            }
        }
        LogUtil.i("同意司机订单 orderId:" + orderId + " driverId:" + driverId + " flowOrderId:" + flowOrderId);
        ApiHttp.getInstance().acceptDriverOrder(TAG, orderId, driverId, flowOrderId, false, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.i("同意司机订单:" + response.toJson());
                // With a null result, or a result that fails to parse, only the loading indicator
                // closes and the page stays open.
                if (response.getResult() != null) {
                    OrderBean result = GsonUtil.getInstance().gsonToBean(response.getResult(), OrderBean.class);
                    if (result != null && orderBean != null) {
                        // Status, random code and goods amount come from the server's reply, while
                        // driver and car come from the bid the passenger picked.
                        orderBean.setOrderStatus(result.getOrderStatus());
                        orderBean.setDDrive(grabOrderBean.getDriver());
                        orderBean.setCarInfo(grabOrderBean.getCarInfo());
                        orderBean.setRrandomCode(result.getRrandomCode());
                        orderBean.setGoodsAmount(result.getGoodsAmount());
                        LogUtil.i("orderBean:" + orderBean.toJson());
                        //缓存对应状态
                        SPManager.getInstance().saveOrderInfo(orderBean);
                        //接收到信息后
                        SPManager.getInstance().clearLastCountTimestamp();
                        // Clears a static field on HomeFragment, so this page changes state that
                        // outlives it.
                        HomeFragment.orderBeanCallWating = null;//清除等待订单的信息
                        //跳转运行中界面
                        OrderRunInfoActivity.gotoActivity(orderBean);
                        //关闭该页面
                        if (!getActivity().isFinishing()) {
                            onBackPressed(getActivity());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // On failure the page stays open with its list intact, so the passenger can pick a
                // driver again.
                closeLoading();
                LogUtil.i("同意司机订单失败 " + statusCode + " " + responseString);
                showToastWarming("同意司机订单失败", statusCode, responseString);
            }
        });
    }

    /**
     * Delivered on the main thread, so the handler can change the list and notify the adapter
     * directly. It stays subscribed until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        String code = eventMessage.getCode();
        // The code must not be null, because a switch on a null String throws
        // NullPointerException. Codes that match neither case are ignored.
        switch (code) {
            case "code_order_diver_grab_notify":
                //司机订单报价信息
                DriverGrabOrderBean driverGrabOrderBean = (DriverGrabOrderBean) eventMessage.getObject();
                if (driverGrabOrderBean != null) {
                    LogUtil.i("更新抢单司机界面:" + driverGrabOrderBean.toInfos());
                    // mDataDrivers is null after onDestroy. Grab events arriving after that are not
                    // stored.
                    if (mDataDrivers != null) {
                        // Unlike loadNewDriverData, this path does not check contains, so the same
                        // bid sent twice appears twice.
                        mDataDrivers.add(driverGrabOrderBean);
                    }
                    if (mAdapter != null) {
                        mAdapter.getAdapter().notifyDataSetChanged();
                    }
                }
                break;
            case "code_order_result":
                OrderBean order = (OrderBean) eventMessage.getObject();
                if (order != null) {
                    // Only statuses 997 and 998 take the dialog branch; every other status opens
                    // the running page or just closes this one. getOrderStatus is unboxed here, so
                    // a null status throws.
                    if (order.getOrderStatus().intValue() == 997 || order.getOrderStatus().intValue() == 998) {
                        LogUtil.i("关闭选车界面:" + order.getOrderStateName());
                        String stateName = order.getOrderStateHint();
                        String hint = order.getRemarks();
                        DialogUtils.getInstance().creatDialog(getContext(), stateName + "提醒", hint, new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isConfirm, CustomDialog dialog) {
                                dialog.dismiss();
                                // The callback ignores isConfirm, so either dialog button
                                // dismisses it, clears the cached order and leaves the page.
                                SPManager.getInstance().clearOrderFinishPageSendEvent("选车界面-取消订单");//清除取消订单
                                if (!getActivity().isFinishing()) {
                                    onBackPressed(getActivity());
                                }
                            }
                        });
                    } else {
                        LogUtil.i("叫车成功:关闭选车界面,跳转运行中界面");
                        //跳转到运行中的界面
                        if (order.isTypePromptly() || order.isTypeBooking()) {
                            OrderRunInfoActivity.gotoActivity(order);
                        }
                        //关闭页面
                        if (!getActivity().isFinishing()) {
                            onBackPressed(getActivity());
                        }
                    }
                }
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
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregistering here, not in onStop, means events still arrive between stop and destroy.
     * Drops the order and the driver list when the page is destroyed. Code that runs after this
     * must treat mDataDrivers and orderBean as possibly null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
        // Dismisses any dialog open through DialogUtils, such as the order-result dialog from
        // onEventMessage, when the page goes away.
        DialogUtils.getInstance().dismiss();
        if (orderBean != null) {
            orderBean = null;
        }
        if (mDataDrivers != null) {
            mDataDrivers.clear();
            mDataDrivers = null;
        }
    }
}
