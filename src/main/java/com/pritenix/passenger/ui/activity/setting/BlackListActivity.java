/*
 * Shows a paged blacklist and lets the user remove entries from it. Loading follows the same
 * pattern as the advice list: the first load or a swipe refresh fetches page 1 and replaces
 * mDatas, the auto load-more listener requests the following pages, and a failed later page steps
 * the counter back. Tapping an item's tv_cancel child opens a confirm dialog. Confirming calls
 * driverComplaintDelete, which sends the entry's id and phone to the server and, on success,
 * removes the entry from mDatas. No user check runs before a request.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.BlackInfoBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreBlackListAdapter;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class BlackListActivity extends BaseTitleActivity {

    /**
     * Passed as the request tag with each ApiHttp call.
     */
    private static final String TAG = "BlackListActivity";

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    /**
     * The page to request next; while it is 1, the reply replaces the list instead of being
     * appended.
     */
    private int page = 1;
    private LoadMoreBlackListAdapter mAdapter = null;
    /**
     * The rows shown by mAdapter; each change is followed by notifyDataSetChanged.
     */
    private List<BlackInfoBean> mDatas = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_lostreports;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setTitelBar(TitleBar mTitle) {
        if (mTitle != null) {
            mTitle.setTitle(getString(R.string.title_black_list));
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
                    ActManager.startActivityForResult(getActivity(), AdviceAddActivity.class.getName(), null, 100);
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
        // Initial load of page 1, with the refresh spinner showing.
        queryDriverComplaintPage();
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
        // Reset first so the reply replaces mDatas instead of adding to it.
        page = 1;
        LogUtil.i("onRefresh page:" + page);
        queryDriverComplaintPage();
    }

    private void initRecyclerView() {
        // Phones get one vertical column and other devices a two-column grid, each with 10 dp
        // spacing converted to pixels.
        if (Constants.IS_PHONE) {
            rv_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            rv_items.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }
        mAdapter = new LoadMoreBlackListAdapter(R.layout.item_black_info_layout, mDatas);
        rv_items.setAdapter(mAdapter);
        // Registers tv_cancel so taps on it reach the child click listener below, not only the row
        // click listener.
        mAdapter.addChildClickViewIds(R.id.tv_cancel);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping the row itself only logs its data.
                BlackInfoBean blackInfoBean = mDatas.get(position);
                if (blackInfoBean != null) {
                    LogUtil.i("position:" + position + " blackInfoBean:" + blackInfoBean.toJson());
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the tv_cancel child opens the removal dialog, because it is the only
                // registered child id.
                if (view.getId() == R.id.tv_cancel) {
                    BlackInfoBean blackInfoBean = mDatas.get(position);
                    if (blackInfoBean != null) {
                        // The message quotes the entry's user name; nothing is sent unless the
                        // user confirms.
                        DialogUtils.getInstance().creatDialog(BlackListActivity.this.getContext(), "移除黑名单提醒", "确认把乘客'" + blackInfoBean.getUserName() + "' 移除黑名单吗?", new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isSure, CustomDialog mDialog) {
                                if (isSure) {
                                    LogUtil.i("移除:" + blackInfoBean.toJson());
                                    // The tapped item itself is removed after the server
                                    // replies.
                                    driverComplaintDelete(position, blackInfoBean);
                                }
                                // The dialog is closed on either answer.
                                mDialog.dismiss();
                            }
                        });
                    }
                }
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LogUtil.i("onLoadMore...");
                // Incremented before the request so the counter names the page being fetched;
                // onFailure rolls it back if that page fails.
                page++;
                queryDriverComplaintPage();
            }
        });
        // Lets the adapter call onLoadMore by itself when the end of the list is reached.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
    }

    private void queryDriverComplaintPage() {
        // Only the first page shows the swipe spinner; later pages use the load-more footer.
        if (page == 1) {
            if (srl_Layout != null && !srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }
        ApiHttp.getInstance().queryDriverComplaintPage(TAG, page, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpBaseBean httpBaseBean) {
                if (httpBaseBean.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(httpBaseBean.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("黑名单列表 pageListBean json:" + pageListBean.toJson());
                        // The items value is re-serialized to JSON and parsed as a list of
                        // BlackInfoBean.
                        List<BlackInfoBean> listAllotBean = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), BlackInfoBean.class);
                        boolean hasNext = pageListBean.getHasNextPage();
                        if (!listAllotBean.isEmpty()) {//有数据
                            // For example, a refresh returning 8 rows replaces the list with those
                            // 8, and page 2 returning 8 more makes 16.
                            if (page == 1) {
                                if (!mDatas.isEmpty()) mDatas.clear();
                            }
                            mDatas.addAll(listAllotBean);
                            if (mAdapter != null) mAdapter.notifyDataSetChanged();
                        } else {//没有数据
                            // An empty later page changes nothing; only the footer below reacts to
                            // it.
                            if (page == 1) {
                                ToastUtil.warning("尚无黑名单数据");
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
                LogUtil.i("黑名单列表失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("黑名单列表失败", statusCode, error_msg);
                // On failure mDatas is left as it was; a failed later page is rolled back.
                if (page > 1) {
                    // For example, if page 2 fails, the counter returns to 1, so the next
                    // load-more asks for page 2 again.
                    page--;
                    if (mAdapter != null) mAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Asks the server to remove the entry identified by id and phone, then removes that item
     * locally. The caller already skips null items.
     */
    private void driverComplaintDelete(int position, BlackInfoBean item) {
        // A loading indicator covers the request, and both callbacks close it before doing
        // anything else.
        showLoading();
        long id = 0;
        String phone = "";
        if (item != null) {
            id = item.getId();
            phone = item.getPhone();
        }
        ApiHttp.getInstance().driverComplaintDelete(TAG, id, phone, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, HttpBaseBean httpBaseBean) {
                closeLoading();
                LogUtil.d("移除黑名单成功 driverComplaintDelete:" + httpBaseBean.toJson());
                ToastUtil.success("移除黑名单成功");
                //删除移除项
                if (mDatas != null && !mDatas.isEmpty()) {
                    // Removal goes by the item object through equals, not by position; if no equal
                    // element is present, the list stays as it was.
                    mDatas.remove(item);
                    if (mAdapter != null) mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("移除黑名单失败 code:" + statusCode + " error:" + error_msg);
                // On failure the entry stays in the list, and the user can tap tv_cancel again.
                showToastWarming("移除黑名单失败", statusCode, error_msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class, so returning from the screen opened by the right title
        // click does not reload this list.
        super.onActivityResult(requestCode, resultCode, data);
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
