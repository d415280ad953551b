/*
 * Shows one tab of paged orders with pull-to-refresh and automatic load-more, opens an order's
 * details on tap, and reacts to appraisal and payment events. getArgumentsData turns the tab index
 * argument into an order type and rebuilds the static TAG, and the code calls it again before each
 * request or navigation. page holds the last requested page: refresh and payment events reset it
 * to 1 and load-more raises it. The query callback compares a captured copy with page to replace,
 * append, drop a stale reply or roll back after a failure. The adapter shares mDataOrders.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.OrderInfoShowActivity;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreOrderAdapter;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemFragment extends BaseFragment {

    private static String TAG_NAME = "ItemFragment";
    /**
     * Static and shared by every instance; getArgumentsData sets it to the name plus the mapped
     * type, e.g. tab 3 gives "ItemFragment6".
     */
    private static String TAG = TAG_NAME;

    public static String POSITION = "position";
    public static String TITLE = "title";

    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;

    private LoadMoreOrderAdapter mAdapter = null;
    private List<OrderBean> mDataOrders = new ArrayList<>();
    /**
     * This tab's order type, read from its arguments before each use.
     */
    private int position = 0;
    private String title = "";
    /**
     * One-based number of the most recently requested page.
     */
    private int page = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initData() {
        // Every tab loads page 1 as soon as its data is initialised, whatever its position.
        getArgumentsData();
        LogUtil.i("position:" + position + " title:" + title);
        queryOrderListPage();
    }

    private void getArgumentsData() {
        Bundle args = getArguments();
        if (args != null) {
            position = args.getInt(POSITION);
            // Tab indexes 0 and 1 map to themselves, 2 to 5 and 3 to 6; any other index passes
            // through unchanged. Later code uses the mapped type, never the raw index.
            switch (position) {
                case 0:
                case 1:
                    position = position;
                    break;
                case 2:
                    position = 5;
                    break;
                case 3:
                    position = 6;
                    break;
            }
            title = args.getString(TITLE);
            TAG = TAG_NAME + position;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This registration pairs with unregisterEventBus in onDestroyView, so events reach only
        // fragments whose views exist.
        registerEventBus(this);
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            getArgumentsData();
            LogUtil.i("isVisibleToUser:" + isVisibleToUser + " position:" + position + " title:" + title);
        }
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getArgumentsData();
                LogUtil.i("onRefresh position:" + position + " title:" + title);
                // The reset comes before the query so the reply replaces the list rather than
                // appending to it.
                page = 1;
                queryOrderListPage();
            }
        });
    }

    /**
     * 列表
     */
    private void initRecyclerView() {
        // With IS_SMART_MIRRORS set, orders lay out in two grid columns with 10dp gaps; otherwise
        // in one spaced vertical column.
        if (!Constants.IS_SMART_MIRRORS) {
            rv_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rv_item.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            //列表的话改成两列
            rv_item.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            rv_item.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), true));//列表间距
        }
        //有加载更多的适配器
        mAdapter = new LoadMoreOrderAdapter(R.layout.item_order_layout, mDataOrders, 0);
        rv_item.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // The adapter position indexes mDataOrders directly, because the adapter holds the
                // same list.
                OrderBean orderBean = mDataOrders.get(pos);
                if (orderBean != null) {
                    LogUtil.i("pos:" + pos + " orderBean:" + orderBean.toJson());
                    LogUtil.i("OrderType:" + orderBean.getOrderType() + " OrderStatus:" + orderBean.getOrderStatus());
                    getArgumentsData();
                    // The mapped order type and the row index go along with the order, not the raw
                    // tab index.
                    OrderInfoShowActivity.gotoActivity(orderBean, position, pos);
                }
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getArgumentsData();
                LogUtil.i("onLoadMore... position:" + position + " title:" + title);
                // The page advances before the request. A failed request rolls it back.
                page++;
                queryOrderListPage();
            }
        });
        // With auto load-more on, scrolling near the end fires onLoadMore by itself, with no
        // footer tap needed.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    /**
     * 分页查询订单列表
     */
    private void queryOrderListPage() {
        // Only first-page loads show the pull spinner; load-more pages use the adapter's footer
        // instead.
        if (page == 1) {
            if (srl_Layout != null) {
                if (!srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(true);
                }
            }
        }
        LogUtil.i("查询订单 position:" + position + " page:" + page);
        // page can change before the reply arrives, so the page this request asked for is kept in
        // a final copy.
        final int requestPage = page;
        ApiHttp.getInstance().queryOrderListPage(TAG, position, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("查询订单 queryOrderListPage :" + response.getType() + " position:" + position);
                // A reply for a later page than the current one is dropped. For example, load-more
                // asks for page 3, a refresh then sets page to 1, and the page-3 reply returns
                // here without touching the list or the spinner.
                if (requestPage > page) {
                    return;
                }
                if (response.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(response.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("pageListBean:" + pageListBean.toString());
                        // Items are parsed from the string form of the page's item list into
                        // OrderBean objects.
                        List<OrderBean> beans = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), OrderBean.class);
                        boolean HasNextPage = pageListBean.getHasNextPage();
                        // Page 1 replaces the list, and later pages append to it. An empty
                        // first page clears the list.
                        if (requestPage == 1) {
                            if (!mDataOrders.isEmpty()) {
                                mDataOrders.clear();
                            }
                        }
                        if (!beans.isEmpty()) {
                            mDataOrders.addAll(beans);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        if (mAdapter != null) {
                            // Without a next page, loadMoreEnd stops further auto-loading;
                            // otherwise loadMoreComplete lets the next scroll request another
                            // page.
                            if (!HasNextPage) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }
                if (srl_Layout != null) {
                    if (srl_Layout.isRefreshing()) {
                        srl_Layout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询订单失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("查询订单失败", statusCode, error_msg);
                // Only a load-more page that is still current rolls back. For example, page goes
                // from 1 to 2, the request fails, page returns to 1 and the footer shows a failure
                // so the user can retry. A failed page 1 keeps page at 1.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                if (srl_Layout != null) {
                    if (srl_Layout.isRefreshing()) {
                        srl_Layout.setRefreshing(false);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume ");
    }

    /**
     * Subscribed on the main thread, so the list and adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程中执行
    public void onEventMessage(EventMessage event) {
        switch (event.getCode()) {
            case "code_order_appraise_update"://订单评价更新列表
                getArgumentsData();
                String position_name = event.getData();
                int positionType = -1;//默认-1
                // Event data carries the order type as decimal text, and empty text means -1;
                // non-numeric text makes parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(position_name)) {
                    positionType = Integer.parseInt(position_name);
                }
                LogUtil.i("乘客评价刷新列表当前列表 position:" + position + " positionType:" + positionType);
                // Only the tab whose mapped type matches reacts. It replaces the single row given
                // by the event message and redraws that row alone.
                if (position == positionType) {
                    //刷新列表对应条目：局部刷新
                    position_name = event.getMsg();
                    int positionItem = -1;
                    if (!TextUtils.isEmpty(position_name)) {
                        positionItem = Integer.parseInt(position_name);
                    }
                    OrderBean orderBean = (OrderBean) event.getObject();
                    if (orderBean != null) {
                        LogUtil.i("positionItem:" + positionItem + " orderBean:" + orderBean.toJson());
                        if (mDataOrders != null) {
                            mDataOrders.set(positionItem, orderBean);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(positionItem);
                        }
                    }
                }
                break;
            // Every registered tab reloads from page 1 when the event carries an order, whatever
            // its type.
            case "code_order_pay_refresh"://订单支付更新列表
                OrderBean orderBean1 = (OrderBean) event.getObject();
                if (orderBean1 != null) {
                    getArgumentsData();
                    LogUtil.i("乘客支付成功,刷新列表当前列表 position:" + position + " title:" + title);
                    page = 1;
                    queryOrderListPage();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the subscription made in initView before the view is gone.
        unregisterEventBus(this);
    }

}
