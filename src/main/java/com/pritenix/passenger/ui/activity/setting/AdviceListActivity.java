/*
 * Shows a paged list of advice entries. A swipe-refresh gesture, or the add screen returning
 * result code 100, reloads page 1, and reaching the end of the list loads the next page. Every
 * request goes through queryRecommendationPage, which reads the shared page counter, merges the
 * reply into mDatas, and updates the adapter, its load-more footer and the refresh spinner. The
 * counter is changed before a request (reset to 1 or incremented) and stepped back when a later
 * page fails. Nothing is requested while userBean, read from SPManager in initData, is null.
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
import com.pritenix.passenger.entity.AdviceBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreAdviceAdapter;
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
 * 投诉建议
 */
public class AdviceListActivity extends BaseTitleActivity {

    /**
     * Also passed as the request tag on every ApiHttp call from this screen.
     */
    private static final String TAG = "AdviceListActivity";

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    /**
     * While this is null, queryRecommendationPage returns at once without sending anything or
     * showing the spinner.
     */
    private UserBean userBean = null;
    /**
     * The page to request next; while it is 1, the reply replaces mDatas instead of being
     * appended.
     */
    private int page = 1;
    private LoadMoreAdviceAdapter mAdapter = null;
    /**
     * The rows shown by mAdapter; each change here is followed by notifyDataSetChanged so the list
     * redraws.
     */
    private List<AdviceBean> mDatas = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_lostreports;
    }

    @Override
    protected void setTitelBar(TitleBar mTitle) {
        if (mTitle != null) {
            mTitle.setTitle(getString(R.string.title_advice));
            //手机端右侧显示添加 减少文字显示
            if(Constants.IS_PHONE){
                mTitle.setRightTitle(getString(R.string.title_add));
            }else{
                mTitle.setRightTitle(getString(R.string.title_advice_add));
            }
            mTitle.setOnTitleBarListener(new OnTitleBarListener() {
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
                    LogUtil.i("onRightClick");//添加
                    // Opens the add screen for a result; onActivityResult reloads page 1 when it
                    // comes back with result code 100.
                    ActManager.startActivityForResult(getActivity(), AdviceAddActivity.class.getName(), null, 100);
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
        initSwipeRefresh();
        initRecyclerView();
        // First load; page is still 1, so the spinner shows and the list is filled from scratch.
        queryRecommendationPage();
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFristPageData();
            }
        });
    }

    //请求第一页数据
    private void requestFristPageData() {
        // Resetting before the request makes the reply replace the current rows instead of adding
        // to them.
        page = 1;
        LogUtil.i("onRefresh page:" + page);
        queryRecommendationPage();
    }

    private void initRecyclerView() {
        // Phones get a single vertical column and other devices a two-column grid, each with 10 dp
        // spacing converted to pixels.
        if (Constants.IS_PHONE) {
            rv_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            rv_items.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }
        mAdapter = new LoadMoreAdviceAdapter(R.layout.item_text_imgs_layout, mDatas);
        rv_items.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a row only logs its data.
                AdviceBean adviceBean = mDatas.get(position);
                if (adviceBean != null) {
                    LogUtil.i("position:" + position + " adviceBean:" + adviceBean.toJson());
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtil.i("onLoadMore...");
                // Incremented before the request so the shared counter names the page being
                // fetched; onFailure steps it back if that page fails.
                page++;
                queryRecommendationPage();
            }
        });
        // Lets the adapter call onLoadMore by itself when the user scrolls to the end of the list.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    private void queryRecommendationPage() {
        if (userBean == null) {
            LogUtil.i("失物列表 driverInfoBean == null");
            return;
        }
        // Only the first page shows the swipe spinner; later pages show progress through the
        // adapter's load-more footer.
        if (page == 1) {
            if (srl_Layout != null && !srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }
        ApiHttp.getInstance().queryRecommendationPage(TAG, page, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpBaseBean httpBaseBean) {
                if (httpBaseBean.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(httpBaseBean.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("pageListBean json:" + pageListBean.toJson());
                        // The items value is turned back into a JSON string and then parsed as a
                        // list of AdviceBean.
                        List<AdviceBean> listAllotBean = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), AdviceBean.class);
                        boolean hasNext = pageListBean.getHasNextPage();
                        if (!listAllotBean.isEmpty()) {//有数据
                            // For example, a refresh that returns 10 rows replaces the old list
                            // with those 10, and page 2 returning 10 more makes 20.
                            if (page == 1) {
                                if (!mDatas.isEmpty()) mDatas.clear();
                            }
                            mDatas.addAll(listAllotBean);
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        } else {//没有数据
                            // An empty later page leaves the list unchanged; only the footer state
                            // below reacts to it.
                            if (page == 1) {
                                ToastUtil.warning("尚无建议");
                                if (mDatas != null && !mDatas.isEmpty()) {
                                    mDatas.clear();
                                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        if (mAdapter != null) {
                            // When hasNext is false, load-more is ended so no further page is
                            // requested; when it is true, the footer is re-armed for the next
                            // page.
                            if (!hasNext) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }
                // The spinner stops whether or not the reply held a usable result.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询失物列表失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("查询失物列表失败", statusCode, error_msg);
                // On failure mDatas is left as it was; a later page is stepped back and its
                // load-more footer is marked failed so it can be requested again.
                if (page > 1) {
                    // For example, if page 3 fails, the counter returns to 2, so the next
                    // load-more asks for page 3 again.
                    page--;
                    if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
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
        // Result code 100 from the add screen triggers a reload from page 1; other results are
        // ignored here.
        if (resultCode == 100) {
            LogUtil.i("刷新界面 onActivityResult");
            requestFristPageData();
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network state changes are only logged and do not trigger a reload.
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
