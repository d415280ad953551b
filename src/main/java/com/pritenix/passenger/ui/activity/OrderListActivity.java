/*
 * Shows the passenger's orders as a paged list, filtered by an int type read from the launching
 * intent. initView registers for EventBus, sets up pull-to-refresh and the RecyclerView with a
 * load-more adapter, and then requests page 1. Refresh, load-more and a payment-success event all
 * lead into queryOrderListPage. That method reads the shared page counter and type, turns type
 * into filter values, and merges each returned page into mDataOrders, the list the adapter
 * displays. In choose mode a tapped order is handed back to the calling screen as a result; in
 * every other mode the tap opens that order's details.
 */
package com.pritenix.passenger.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreOrderAdapter;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseTitleActivity {

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_orderList)
    RecyclerView rv_orderList;

    private static final String TAG = OrderListActivity.class.getSimpleName();
    /**
     * Intent extra key under which the launchers store the list type and from which initData reads
     * it back.
     */
    public static final String TAG_TYPE = "type";
    public static final int TYPE_ALL = 10;//所有订单
    public static final int TYPE_DONE = 20;//已完成
    public static final int TYPE_NOTPAY = 30;//待支付
    public static final int TYPE_CHOOSE = 40;//选择行程

    /**
     * REQUEST_TAG is the result key for the picked order and REQUEST_CODE is the request code that
     * gotoActivityForResult starts with; both are passed to finishResultData when choosing a trip.
     */
    public static final String REQUEST_TAG = "request_tag";
    public static final int REQUEST_CODE = 100;
    private int type = TYPE_ALL;

    /**
     * Page numbers start at 1. Refresh and the payment event set it back to 1, load-more raises it
     * before the request, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * This same list instance is handed to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen. Click positions also index into it directly, so it
     * must not be replaced by another list.
     */
    private List<OrderBean> mDataOrders = new ArrayList<>();
    private LoadMoreOrderAdapter mAdapter = null;
    private TitleBar titleBar = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_order_not_pay));
            titleBar.setRightTitle("");
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    // Only the left button acts, by going back; the title and right-button
                    // callbacks just log.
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
        // If the extra is absent this falls back to TYPE_ALL. initRecyclerView and
        // queryOrderListPage both read type, so it has to be set before they run.
        type = getIntent().getIntExtra(TAG_TYPE, OrderListActivity.TYPE_ALL);
        LogUtil.i("type:" + type);
        if (type == OrderListActivity.TYPE_ALL) {
            titleBar.setTitle("订单列表");
        } else if (type == OrderListActivity.TYPE_NOTPAY) {
            titleBar.setTitle(getString(R.string.title_order_not_pay));
        } else if (type == OrderListActivity.TYPE_DONE) {
            titleBar.setTitle("已完成订单");
        } else if (type == OrderListActivity.TYPE_CHOOSE) {
            titleBar.setTitle("选择行程");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus(this);
        initSwipeRefresh();
        initRecyclerView();
        queryOrderListPage();//查询订单列表
    }

    /**
     * putSerializable boxes the int into an Integer under TAG_TYPE, the key that initData reads
     * back with getIntExtra.
     */
    public static void gotoActivity(int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_TYPE, type);
        ActManager.startActivity(OrderListActivity.class, bundle);
    }

    /**
     * Used to pick a trip. With TYPE_CHOOSE the tapped order comes back to the caller's result
     * callback under REQUEST_TAG.
     */
    public static void gotoActivityForResult(Activity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_TYPE, type);
        ActManager.startActivityForResult(activity, OrderListActivity.class.getName(), bundle,REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化刷新控件
    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success handler clear the old rows before adding the
                // fresh first page.
                page = 1;
                LogUtil.i("onRefresh page:" + page);
                queryOrderListPage();//查询订单列表
            }
        });
    }

    //初始化列表
    private void initRecyclerView() {
        // The IS_SMART_MIRRORS flag switches to a two-column grid; otherwise the list is a single
        // column. Both use 10dp spacing.
        if (!Constants.IS_SMART_MIRRORS) {
            rv_orderList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rv_orderList.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            rv_orderList.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            rv_orderList.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }
        // The adapter gets 0 for TYPE_ALL and TYPE_DONE, and its own TYPE_CHOOSE or TYPE_NOTPAY
        // constant for the two matching list types.
        int titleType = 0;
        if (type == TYPE_CHOOSE) {
            titleType = LoadMoreOrderAdapter.TYPE_CHOOSE;
        } else if (type == TYPE_NOTPAY) {
            titleType = LoadMoreOrderAdapter.TYPE_NOTPAY;
        }
        mAdapter = new LoadMoreOrderAdapter(R.layout.item_order_layout, mDataOrders, titleType);
        rv_orderList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes mDataOrders, which is valid because the adapter is backed
                // by this same list.
                OrderBean orderBean = mDataOrders.get(position);
                if (orderBean != null) {
                    LogUtil.i("position:" + position + " orderBean:" + orderBean.toJson());
                    LogUtil.i("OrderType:" + orderBean.getOrderType() + " OrderStatus:" + orderBean.getOrderStatus());
                    if (type == TYPE_CHOOSE) {
                        finishResultData(OrderListActivity.this, REQUEST_TAG, REQUEST_CODE, orderBean);
                        return;
                    }
                    OrderInfoShowActivity.gotoActivity(orderBean);//订单详情
                }
            }
        });
        //设置加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is increased before the request, so the handlers see the page being
                // fetched; onFailure lowers it again.
                page++;
                LogUtil.i("onLoadMore... page:" + page);
                queryOrderListPage();//查询订单列表
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    //查询订单列表
    private void queryOrderListPage() {
        // The spinner is only shown for a first-page load, because later pages show the load-more
        // footer instead.
        if (page == 1 && srl_Layout != null && !srl_Layout.isRefreshing()) {
            srl_Layout.setRefreshing(true);
        }
        // TYPE_ALL and TYPE_CHOOSE send orderStatus -100 and payStatus -1. TYPE_NOTPAY sends
        // payStatus 0 and orderStatus -1. TYPE_DONE sends orderStatus 999 and payStatus -1.
        int orderStatus = -100;
        int payStatus = -1;
        if (type == TYPE_NOTPAY) {
            payStatus = 0;
            orderStatus = -1;
        } else if (type == TYPE_DONE) {
            orderStatus = 999;//订单已完成
        }
        LogUtil.i("type:" + type + " payStatus:" + payStatus + " orderStatus:" + orderStatus);
        ApiHttp.getInstance().queryOrderStatusListPage(TAG, orderStatus, payStatus, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("查询订单 queryOrderStatusListPage ");
                // When the result is null nothing in the list changes; only the spinner is stopped
                // further down.
                if (response.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(response.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("pageListBean:" + pageListBean.toString());
                        // The items are turned back into a JSON string with toString and then
                        // parsed into OrderBean objects.
                        List<OrderBean> tempDataList = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(),
                                OrderBean.class);
                        boolean hasNextPage = pageListBean.getHasNextPage();
                        // On page 1, rows replace the current list; later pages are appended. For
                        // example, if 10 rows are shown and page 2 returns 10 more, the list grows
                        // to 20.
                        if (!tempDataList.isEmpty()) {
                            if (page == 1 && !mDataOrders.isEmpty()) {
                                mDataOrders.clear();
                            }
                            mDataOrders.addAll(tempDataList);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (page == 1) {
                            ToastUtil.warning("暂无数据");
                            if (mDataOrders != null && !mDataOrders.isEmpty()) {
                                mDataOrders.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        // loadMoreEnd stops further automatic loads when the server reports no
                        // next page; loadMoreComplete lets scrolling trigger the next page.
                        if (mAdapter != null) {
                            if (!hasNextPage) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }
                // The spinner is stopped after every response, including ones where the result is
                // missing.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询未支付订单失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("查询未支付订单失败", statusCode, error_msg);
                // Rows already loaded stay; a later page is stepped back and its load-more footer
                // is marked failed so it can be requested again.
                if (page > 1) {
                    page--;
                    if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
                }
                // The spinner is stopped here too, so a failed refresh does not leave it running.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Runs on the main thread, so it can start the query and touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        String code = msg.getCode();
        // A switch on a String throws NullPointerException if code is null.
        switch (code) {
            case "code_order_pay_refresh"://支付成功后刷新列表
                OrderBean orderBean = (OrderBean) msg.getObject();
                // The order in the event is only checked for null. When it is present, the whole
                // list is reloaded from page 1.
                if (orderBean != null) {//刷新
                    LogUtil.i("乘客支付成功,刷新列表当前列表 page:" + page);
                    page = 1;
                    queryOrderListPage();//刷新当前列表
                }
                break;
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {
        // Both network callbacks only log, so the list is not reloaded when the connection comes
        // back.
        LogUtil.i("NetType:" + netType.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerEventBus call made in initView, so events stop reaching this screen
        // once it is destroyed.
        unRegisterEventBus(this);

    }
}
