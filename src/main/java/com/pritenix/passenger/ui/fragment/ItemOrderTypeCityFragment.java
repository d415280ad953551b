/*
 * Shows a paged list of intercity orders with pull-to-refresh and load-more. queryOrderListPage
 * requests the current page through ApiCityHttp, and its callback replaces or appends rows in
 * mDataOrders for the adapter to show. It also tells the load-more module whether more pages
 * exist. Refresh, load-more and EventBus messages all drive the list by changing page and then
 * calling queryOrderListPage. So page is the shared state that decides both what is asked for and
 * how a reply is applied. Tapping a row opens CityOrderInfoActivity for that order.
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
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreCityOrderAdapter;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemOrderTypeCityFragment extends BaseFragment {
    /**
     * Passed as the request tag on every queryCityOrderPage call.
     */
    private static String TAG = "ItemOrderTypeCityFragment";

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    private LoadMoreCityOrderAdapter mAdapter = null;
    /**
     * Rows shown by mAdapter. Every shown path changes this list in place and follows with a
     * notify call on mAdapter.
     */
    private List<CityOrderResultBean> mDataOrders = new ArrayList<>();

    /**
     * Static, so all instances of this fragment share one value, set by whichever instance last
     * ran getArgumentsData. onEventMessage compares it with the tab index carried by an appraise
     * event.
     */
    private static int position;
    public static String POSITION = "position";
    public static String TITLE = "title";
    private String title = "";

    /**
     * Page of the newest request, where 1 means a fresh list. Refresh and payment events reset it
     * to 1, load-more raises it, and a failed later page lowers it again.
     */
    private int page = 1; // 页码

    public ItemOrderTypeCityFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initData() {
        getArgumentsData();
        LogUtil.i("position:" + position + " title:" + title);
        // page starts at 1, so this first query also turns on the refresh spinner.
        queryOrderListPage();
    }

    private void getArgumentsData() {
        // A missing bundle leaves position and title as they were. A bundle without the keys gives
        // 0 for position and null for title.
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(POSITION);
            title = bundle.getString(TITLE);

        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unregisterEventBus in onDestroyView.
        registerEventBus(this);
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible only rereads the arguments, so the shared position matches this tab. It
        // starts no request.
        if (isVisibleToUser) {
            getArgumentsData();
            LogUtil.i("isVisibleToUser:" + isVisibleToUser + " position:" + position + " title:" + title);
        }

    }

    /**
     * 初始化 swipe refresh.
     */
    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getArgumentsData();
                LogUtil.i("onRefresh position:" + position + " title:" + title);
                page = 1;//刷新时重置成第一页
                queryOrderListPage();
            }
        });
    }

    /**
     * 初始化 RecyclerView
     */
    private void initRecyclerView() {
        // Without IS_SMART_MIRRORS the orders form a single vertical list with 10dp gaps. With it
        // they form a two-column vertical grid with 10dp spacing.
        if (!Constants.IS_SMART_MIRRORS) {
            rv_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rv_item.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            rv_item.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            rv_item.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), true));
        }

        mAdapter = new LoadMoreCityOrderAdapter(R.layout.item_city_order_layout, mDataOrders, 0);
        rv_item.setAdapter(mAdapter);

        // 监听点击时间
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CityOrderResultBean orderBean = mDataOrders.get(position);
                // Null rows are ignored; otherwise the row's bean itself is handed to
                // CityOrderInfoActivity.
                if (orderBean != null) {
                    LogUtil.largeLog("pos:" + position + " orderBean:" + orderBean.toJson());
                    getArgumentsData();
                    CityOrderInfoActivity.gotoActivity(orderBean);
                }
            }
        });

        // 加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtil.i("onLoadMore... position:" + position + " title:" + title);
                // The page number goes up before the request, and onFailure lowers it again.
                page++;
                queryOrderListPage();
            }
        });

        // Lets the load-more module call onLoadMore by itself when the list end is reached.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);// 是否自动加载更多
    }

    /**
     * 查询订单列表（用户界面）
     */
    private void queryOrderListPage() {
        // The spinner is shown only for first-page loads, so load-more requests don't cover the
        // list. The isRefreshing check leaves a spinner that a pull gesture already started.
        if (page == 1 && srl_Layout != null && !srl_Layout.isRefreshing()) {// 刷新等待
            srl_Layout.setRefreshing(true);
        }

        LogUtil.i("查询城际订单 page:" + page);
        // page can change before the reply arrives, so the page this request was made for is kept
        // here for both callbacks to compare.
        final int requestPage = page;
        ApiCityHttp.getInstance().queryCityOrderPage(TAG, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.largeLog("查询城际订单 queryCityOrderPage :" + response.toJson());
                // Drops a reply for a page later than the current one. For example, if a refresh
                // resets page to 1 while page 3 is in flight, requestPage 3 > page 1, so the old
                // rows are not appended to the new list. This return also skips turning off the
                // spinner.
                if (requestPage > page) {
                    return;
                }

                if (response.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(response.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("pageListBean:" + pageListBean.toString());
                        // The items are read by turning getItems() back into JSON text and parsing
                        // that as a list of CityOrderResultBean.
                        List<CityOrderResultBean> items = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), CityOrderResultBean.class);
                        boolean hasNextPage = pageListBean.getHasNextPage();
                        // Page 1 replaces the rows, and later pages append to them. An empty
                        // first page clears them.
                        if (requestPage == 1 && !mDataOrders.isEmpty()) {
                            mDataOrders.clear();
                        }
                        mDataOrders.addAll(items);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }

                        if (mAdapter != null) {
                            // loadMoreEnd stops further load-more requests for this list.
                            // loadMoreComplete lets the next page be requested.
                            if (!hasNextPage) { // 没有更多数据
                                // 加载更多完毕，
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }

                // A null result or unparsable page skips the row update but still reaches this
                // step, so the spinner is turned off.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询城际订单失败 code:" + statusCode + " error:" + error_msg);
                // On failure the rows stay unchanged. A failed later page is asked for again.
                showToastWarming("查询城际订单失败", statusCode, error_msg);
                // Only the newest later page is undone. For example, page 2 failing while page is
                // still 2 sets page to 1 and marks load-more failed. If a refresh already set page
                // to 1, or page 1 failed, page stays as it is.
                if (requestPage > 1 && requestPage == page) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                if (srl_Layout != null && srl_Layout.isRefreshing()) {// 关闭refresh
                    srl_Layout.setRefreshing(false);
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
     * 收到订单支付成功或评价更新，通知界面刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    //方法名随意，但是只能有一个参数，参数类型是EventMessage,否则抛异常
    public void onEventMessage(EventMessage message) {
        // Payment events reload from the first page. Appraise events replace one row in place when
        // they target this tab.
        switch (message.getCode()) {
            case "code_city_order_pay_result":
            case "code_order_pay_refresh":
                getArgumentsData();
                LogUtil.i("刷新城际订单列表:" + message.getData());
                page = 1;//刷新时重置成第一页
                queryOrderListPage();
                break;
            case "code_order_appraise_update":
                getArgumentsData();
                String positionTypeStr = message.getData();
                int positionType = -1;
                // The event data carries the tab index as text. Empty data gives -1, and
                // non-numeric text makes parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(positionTypeStr)) {
                    positionType = Integer.parseInt(positionTypeStr);
                }
                LogUtil.i("乘客评价刷新列表当前列表 position:" + position + " positionType:" + positionType);
                if (position == positionType) {
                    // The message text carries the row index and the event object the updated
                    // order. That row is replaced and only that item is redrawn.
                    String str_position = message.getMsg();
                    int intPosition = -1;
                    if (!TextUtils.isEmpty(str_position)) {
                        intPosition = Integer.parseInt(str_position);
                    }
                    Object object = message.getObject();
                    CityOrderResultBean orderBean = null;
                    if (object != null) {
                        orderBean = (CityOrderResultBean) object;
                    }
                    if (orderBean != null) {
                        LogUtil.i("positionItem:" + intPosition + " orderBean:" + orderBean.toJson());
                        if (mDataOrders != null) {
                            mDataOrders.set(intPosition, orderBean);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyItemChanged(intPosition);
                        }
                    }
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
        // Ends the subscription started in initView, so events after the view is gone no longer
        // reach onEventMessage.
        unregisterEventBus(this);
    }

}
