/*
 * Shows lost-item reports as a paged list: one column on phones, a two-column grid on other
 * devices. Loading starts in initView and has three triggers that share the page counter.
 * Pull-to-refresh and a result code of 100 reset the counter to 1, and the adapter's auto
 * load-more increments it. queryLoseItemsPage sends the request; on success it replaces or appends
 * mDatas and tells the load-more module whether more pages exist, and on failure it rolls the
 * counter back. The title bar's right button opens LostReportAddActivity for a result.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.content.Intent;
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
import com.pritenix.passenger.entity.LostReportBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreLostAdapter;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *  兼容手机平板
 **/
public class LostReportListActivity extends BaseTitleActivity {
    private static final String TAG = "LostReportListActivity";

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    /**
     * Set in initData from SPManager; while it is null, queryLoseItemsPage returns without sending
     * any request.
     */
    private UserBean userBean = null;//用户信息
    /**
     * 1-based number of the page to request next, shared by refresh, load-more and the failure
     * rollback.
     */
    private int page = 1;

    private LoadMoreLostAdapter mAdapter = null;
    private List<LostReportBean> mDatas = new ArrayList<>();

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_lost_report_list));
            titleBar.setRightTitle(getString(R.string.title_add));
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
                    // Request code 100 is passed here, and onActivityResult reloads from page 1
                    // when the returned result code is 100.
                    LogUtil.i("onRightClick");
                    //添加失物记录
                    ActManager.startActivityForResult(getActivity(), LostReportAddActivity.class.getName(), null, 100);
                }
            });
        }
    }

    @Override
    protected void initData() {
        userBean = SPManager.getInstance().getUserInfoBean();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();//初始化下拉刷新
        initRecyclerView();//初始化列表
        // This is the first load; because page is still 1, it also shows the refresh spinner.
        queryLoseItemsPage();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_lostreports;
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
     * Resetting to page 1 makes the next non-empty response replace mDatas instead of appending to
     * it.
     */
    private void requestFristPageData() {
        page = 1;
        LogUtil.i("onRefresh page:" + page);
        queryLoseItemsPage();
    }

    private void initRecyclerView() {
        // Both layouts use 10dp spacing converted to pixels; only the column count and decoration
        // class differ.
        if (Constants.IS_PHONE) {//手机
            rv_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),2);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rv_items.setLayoutManager(gridLayoutManager);
            rv_items.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }

        // The callbacks change mDatas in place and then call notifyDataSetChanged, instead of
        // giving the adapter a new list.
        mAdapter = new LoadMoreLostAdapter(R.layout.item_text_imgs_lost_layout, mDatas);
        rv_items.setAdapter(mAdapter);
        //列表点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes mDatas directly, and the click only logs the tapped item.
                LostReportBean lostReportBean = mDatas.get(position);
                if (lostReportBean != null) {
                    LogUtil.i("position:" + position + " lostReportBean:" + lostReportBean.toJson());
                }
            }
        });
        //上拉加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtil.i("onLoadMore...");
                // The page is advanced before the request is sent; onFailure decrements it again,
                // so a retry asks for the same page.
                page++;
                queryLoseItemsPage();
            }
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);//设置是否自动加载更多

    }

    private void queryLoseItemsPage() {
        if (userBean == null) {
            LogUtil.i("失物列表 driverInfoBean == null");
            return;
        }
        // Only page 1 shows the pull-to-refresh spinner, while later pages rely on the load-more
        // footer. The isRefreshing check skips setting it when the user's own pull has already
        // started it.
        if (page == 1 && srl_Layout != null && !srl_Layout.isRefreshing()) {
            srl_Layout.setRefreshing(true);
        }

        ApiHttp.getInstance().queryLoseItemsPage(TAG, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean httpBaseBean) {
                if (httpBaseBean.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(httpBaseBean.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("pageListBean json:" + pageListBean.toJson());
                        // The raw items are turned back into a string and parsed into a list of
                        // LostReportBean.
                        List<LostReportBean> lostReportBeans = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), LostReportBean.class);
                        boolean hasNextPage = pageListBean.getHasNextPage();
                        // Example: a refresh that returns 5 items, with 20 already shown, clears
                        // the list and leaves 5. Page 2 returning 5 items after 10 are shown
                        // appends them to make 15.
                        if (!lostReportBeans.isEmpty()) {
                            if (page == 1 && !mDatas.isEmpty()) {//刷新前，先删除
                                mDatas.clear();
                            }
                            mDatas.addAll(lostReportBeans);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else if (page == 1) {
                            // An empty first page shows a warning and clears any old rows; an
                            // empty later page leaves the data unchanged.
                            ToastUtil.warning("尚无失物列表数据");
                            if (mDatas != null && !mDatas.isEmpty()) {
                                mDatas.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (mAdapter != null) {
                            // When hasNextPage is false, loadMoreEnd stops further load-more
                            // callbacks. Otherwise loadMoreComplete lets the next scroll to the
                            // end fire onLoadMore again.
                            if (!hasNextPage) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }

                }
                // This runs whether or not the result parsed, so each success callback stops the
                // spinner.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.i("查询失物列表失败 code：" + i + " error:" + s);
                showToastWarming("查询失物列表失败", i, s);
                // A failure on page 1 leaves page at 1. A later page is rolled back, e.g. a failed
                // page 3 sets page to 2, so the next onLoadMore asks for page 3 again, and
                // loadMoreFail shows the footer's failed state.
                if (page > 1) {
                    page--;
                    if (mAdapter != null) {
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch tests resultCode, not requestCode, so result 100 from any launched activity
        // reloads from page 1.
        switch (resultCode) {
            case 100://刷新界面
                LogUtil.i("刷新界面 onActivityResult");
                requestFristPageData();
                break;
        }
    }

    /**
     * Network changes are only logged here; reconnecting does not trigger a reload.
     */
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
    }

}
