/*
 * Shows one tab of the user's complaint list. It reads a tab index and title from the fragment
 * arguments, maps the index to a status filter, and requests pages through
 * ApiHttp.queryComplaintPage into mDataOrders, which LoadMoreComplaintAdapter displays.
 * Pull-to-refresh resets page to 1 and replaces the list, while the adapter's load-more module
 * raises page by one and appends. The success and failure callbacks then settle the refresh
 * indicator and the load-more state. Tapping a row opens ComplaintFlowsActivity for result, and
 * position and TAG are static, so every instance shares them.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.pritenix.passenger.entity.CompaintBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.setting.ComplaintFlowsActivity;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreComplaintAdapter;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的投诉单 item
 */
public class ItemComplaintFragment extends BaseFragment {
    /**
     * 清除登录信息
     */
    public static final int CLEAR_LOGIN_INFO = 0;
    /**
     * Request tag passed to ApiHttp; getArgumentsData rebuilds it as TAG_NAME plus the tab index,
     * so position 2 gives "ItemComplaintFragment2".
     */
    private static String TAG = "ItemComplaintFragment";
    private static String TAG_NAME = "ItemComplaintFragment";
    public static String POSITION = "position";
    /**
     * Tab index from the arguments; being static, it holds whatever the instance that last read
     * its arguments stored, and re-reading arguments before a query restores this instance's
     * value.
     */
    private static int position = 0;
    public static String TITLE = "title";

    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;

    private LoadMoreComplaintAdapter mAdapter = null;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place, so the
     * adapter always sees the same list object.
     */
    private List<CompaintBean> mDataOrders = new ArrayList<>();

    private String title = "";
    /**
     * One-based page of the latest request: reset to 1 on refresh, raised by load-more, and
     * stepped back when that load-more fails.
     */
    private int page = 1;

    @Override
    protected void initData() {
        // Arguments are read first so the query below uses this tab's position and TAG.
        getArgumentsData();
        LogUtil.i("position:" + position + " title:" + title);
        queryComplaintPage();
        if (ItemComplaintFragment.position == 0) {

        }
    }

    /**
     * Copies position and title from the arguments and rebuilds TAG; with no Bundle the previous
     * static values stay, and a missing POSITION key reads as 0.
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(POSITION);
            title = bundle.getString(TITLE);
            TAG = TAG_NAME + position;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化 RecyclerView
        initRecyclerView();
        //初始化下拉刷新
        initSwipeRefresh();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible only re-reads the arguments, restoring the shared static position to
        // this tab's index; no request is made here.
        if (isVisibleToUser) {
            getArgumentsData();
            LogUtil.i("isVisibleToUser:" + isVisibleToUser + " position:" + position + " title:" + title);
        }
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFristPageData();
            }

        });

    }


    /**
     * Public entry for a forced reload: page returns to 1, and the success callback then clears
     * mDataOrders before adding the new items.
     */
    public void requestFristPageData() {
        getArgumentsData();
        LogUtil.i("position:" + position + " title:" + title);
        page = 1;
        queryComplaintPage();
    }


    private void initRecyclerView() {
        // Phones get one vertical column with 10dp gaps; other devices get a two-column grid with
        // the same spacing.
        if (Constants.IS_PHONE) {
            rv_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rv_item.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            rv_item.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            rv_item.addItemDecoration(new GridSpacingItemDecoration(2,
                    TransitionUtil.dip2px(10), true));
        }

        mAdapter = new LoadMoreComplaintAdapter(R.layout.item_text_imgs_complaint_layout, mDataOrders);
        rv_item.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                if (mDataOrders == null || mDataOrders.isEmpty()) {
                    return;
                }

                // The position parameter here is the adapter row, not the tab index stored in the
                // static field.
                CompaintBean compaintBean = mDataOrders.get(position);
                if (compaintBean != null) {
                    LogUtil.i("position:" + position + " compaintBean:" + compaintBean.toJson());
                    // The complaint's items are handed on as their string form; a row whose items
                    // stringify to empty opens nothing.
                    String compaintBeanStr = compaintBean.getItems().toString();
                    if (!TextUtils.isEmpty(compaintBeanStr)) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("tag_id", compaintBean.getId());
                        bundle.putString("tag_bean", compaintBeanStr);
                        bundle.putInt("tag_compStatus", compaintBean.getCompStatus());
                        // Started for result with request code 100 through the fragment's host
                        // activity, carrying the id, items string and status.
                        ActManager.startActivityForResult(ItemComplaintFragment.this.getActivity(),
                                ComplaintFlowsActivity.class.getName(), bundle, 100);
                    }
                }

            }
        });

        // Each load-more re-reads the arguments, advances page by one and requests it; the result
        // is appended.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getArgumentsData();
                page += 1;
                LogUtil.i("onLoadMore... position:" + position + " title:" + title);
                queryComplaintPage();
            }
        });

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);


    }


    /**
     * 查询 投诉单 列表
     */
    private void queryComplaintPage() {

        // Only first-page requests show the pull-to-refresh indicator; load-more requests leave it
        // alone.
        if (page == 1 && srl_Layout != null) {
            if (!srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }
        // Tab index to status filter: tab 0 sends -1, tab 1 sends 1, tab 2 sends 4, and any other
        // index sends 0.
        int compStatus = 0;
        switch (position) {
            case 0:
                compStatus = -1;
                break;
            case 1:
                compStatus = 1;
                break;
            case 2:
                compStatus = 4;
                break;
        }

        LogUtil.i("查询 投诉订单 position:" + position + " compStatus:" + compStatus + " page:" + page);

        // Captures the page this request is for, so the callbacks can tell whether a later refresh
        // or load-more has moved page since.
        final int requestPage = page;
        ApiHttp.getInstance().queryComplaintPage(TAG, compStatus, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean bean) {

                LogUtil.i("查询投诉订单 queryOrderListPage :" + bean.getType() + " position:" + position);
                // Stale reply: if a load-more for page 3 is pending when a pull refresh sets page
                // to 1, the page-3 reply returns here without touching the list or the indicators.
                if (requestPage != page) {
                    return;
                }

                // A null result skips the list and load-more updates; only the refresh indicator
                // is stopped below.
                if (bean.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance()
                            .gsonToBean(bean.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.largeLog("pageListBean:" + pageListBean.toJson());
                        List<CompaintBean> mGloblaCompaintBeans = GsonUtil.getInstance()
                                .jsonToList(pageListBean.getItems().toString(), CompaintBean.class);
                        boolean hasNextPage = pageListBean.getHasNextPage();
                        if (!mGloblaCompaintBeans.isEmpty()) {

                            // On page 1 the new items replace the list; on later pages they are
                            // appended after the existing ones.
                            if (page == 1) {
                                if (!mDataOrders.isEmpty()) {
                                    mDataOrders.clear();
                                }
                            }
                            mDataOrders.addAll(mGloblaCompaintBeans);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page empties the list, while an empty later page
                            // leaves it unchanged.
                            if (page == 1) {
                                if (mDataOrders != null && !mDataOrders.isEmpty()) {
                                    mDataOrders.clear();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            // With no next page, load-more is ended so reaching the bottom stops
                            // requesting; otherwise it is marked complete and can fire again.
                            if (!hasNextPage) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }

                // Reached on every non-stale success, including a null result, so the indicator
                // stops however the page turned out.
                if (srl_Layout != null) {
                    if (srl_Layout.isRefreshing()) {
                        srl_Layout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(int code, String error) {
                LogUtil.i("查询投诉订单失败 code：" + code + " error:" + error);
                showToastWarming("查询投诉订单失败", code, error);

                // On failure the list is left as it was. A failed load-more restores the page and
                // reports the failure to the load-more module.
                if (requestPage > 1 && requestPage == page) {
                    // For example, a load-more for page 3 fails, so page returns to 2 and the next
                    // load-more requests 3 again; a failed page 1 or a stale reply leaves page
                    // unchanged.
                    page -= 1;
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

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case CLEAR_LOGIN_INFO:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("onResume ");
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
    }

    @Override
    protected int setLayoutId() {
        // Layout that holds rv_item and srl_Layout, which the binding class looks up by id.
        return R.layout.fragment_item;
    }
}
