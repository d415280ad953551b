/*
 * Shows one tab of the user's coupon list. It reads a tab index and title from the fragment
 * arguments and passes the index straight to ApiHttp.queryCouponListPage, together with the saved
 * user's appId. Results fill mDataCoupons, which LoadMoreCouponAdapter displays, and
 * pull-to-refresh resets page to 1 and replaces the list while load-more raises page and appends.
 * Tapping a row's use button posts an event naming the coupon's first order type and finishes the
 * host activity. position and TAG are static and shared by every instance.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CouponBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreCouponAdapter;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表 组件
 */

public class ItemCouponFragment extends BaseFragment {

    /**
     * 清除登录信息
     */
    public static final int CLEAR_LOGIN_INFO = 0;
    /**
     * Request tag for ApiHttp, rebuilt by getArgumentsData as TAG_NAME plus the tab index, so tab
     * 1 gives "ItemCouponFragment1".
     */
    private static String TAG = "ItemCouponFragment";
    private static String TAG_NAME = "ItemCouponFragment";
    public static String POSITION = "position";
    /**
     * Static tab index shared by all instances; each query path re-reads the arguments first to
     * put this tab's value back.
     */
    private static int position = 0;
    public static String TITLE = "title";
    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;

    private LoadMoreCouponAdapter mAdapter = null;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, never
     * reassigned.
     */
    private List<CouponBean> mDataCoupons = new ArrayList<>();
    private String title = "";
    /**
     * One-based page of the latest request; refresh sets it to 1, load-more raises it, and a
     * failure above page 1 lowers it again.
     */
    private int page = 1;

    @Override
    protected void initData() {

        getArgumentsData();
        LogUtil.i("position:" + position + " title:" + title);
        // Only tabs 1 to 3 load on creation; tab 0 or any other index shows nothing until a pull
        // refresh, which queries whatever the index.
        if (ItemCouponFragment.position == 0) {

        } else if (ItemCouponFragment.position > 0 && ItemCouponFragment.position <= 3) {
            queryCouponListPage();
        }

    }

    /**
     * With no Bundle the previous static values remain; a missing POSITION key reads as 0.
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(ItemCouponFragment.POSITION);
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


    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPage();
            }

        });

    }

    /**
     * Public so a host can force a reload of the first page; the success callback clears the list
     * before adding the new items.
     */
    public void refreshPage() {
        getArgumentsData();
        LogUtil.i("onRefresh position:" + position + " title:" + title);
        page = 1;
        queryCouponListPage();
    }


    private void initRecyclerView() {
        rv_item.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rv_item.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter = new LoadMoreCouponAdapter(R.layout.item_coupon_layout, mDataCoupons,
                0);
        rv_item.setAdapter(mAdapter);

        // Registers tv_goUse so that child clicks on it reach the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_goUse);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_goUse) {
                    if (mDataCoupons == null || mDataCoupons.isEmpty()) {
                        return;
                    }

                    // The position parameter here is the tapped adapter row, not the tab index.
                    CouponBean couponBean = mDataCoupons.get(position);
                    if (couponBean != null) {
                        LogUtil.i("去使用 couponBean:" + couponBean.toJson());
                        String orderTypes = couponBean.getCouponInfo().getOrderTypes();
                        // Defaults used when the coupon lists no order types: type 1 named 专车.
                        int orderType = 1;
                        String orderTypeName = "专车";
                        if (!TextUtils.isEmpty(orderTypes)) {
                            // Only the first comma-separated entry is used; "2,3" gives orderType
                            // 2 and the name OrderBean.getOrderTypeName returns for "2".
                            String[] orderTypeArr = orderTypes.split(",");
                            String orderTypeStr = orderTypeArr[0];
                            if (!TextUtils.isEmpty(orderTypeStr)) {
                                orderType = Integer.parseInt(orderTypeStr);
                                orderTypeName = OrderBean.getOrderTypeName(orderTypeStr);
                            }

                        }
                        // Posts the order type and its name to subscribers under "code_main_show",
                        // then closes the host activity unless it is already finishing.
                        EventBusUtils.getInstance().sendEventPost("code_main_show",
                                "跳转首页显示", orderTypeName, orderType);
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ActManager.getInstance().finishActivity(getActivity());
                        }

                    }
                }
            }
        });

        // Each load-more re-reads the arguments, advances page by one and appends the result.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getArgumentsData();
                LogUtil.i("onLoadMore... position:" + position + " title:" + title);
                page += 1;
                queryCouponListPage();
            }
        });

        mAdapter.getLoadMoreModule().setAutoLoadMore(true);


    }


    /**
     * 查询 优惠券 列表
     */
    private void queryCouponListPage() {

        // Only first-page requests turn on the pull-to-refresh indicator.
        if (page == 1 && srl_Layout != null) {
            if (!srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }

        // appId comes from the saved user info and is sent with every page request.
        String appId = SPManager.getInstance().getUserInfoBean().getAppId();
        LogUtil.i("查询优惠券 position:" + position + " page:" + page + " appId:" + appId);
        ApiHttp.getInstance().queryCouponListPage(TAG, position, appId, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean bean) {
                // Re-reads the arguments so the logged position is this tab's index again.
                getArgumentsData();
                LogUtil.largeLog("查询优惠券 position:" + position + " queryCouponListPage:" + bean.toJson());

                // A null result skips the list and load-more updates; the refresh indicator is
                // still stopped below.
                if (bean.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance()
                            .gsonToBean(bean.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        LogUtil.i("pageListBean:" + pageListBean.toString());
                        List<CouponBean> mGloblaCouponBeans = GsonUtil.getInstance()
                                .jsonToList(pageListBean.getItems().toString(), CouponBean.class);
                        boolean hasNextPage = pageListBean.getHasNextPage();
                        if (!mGloblaCouponBeans.isEmpty()) {

                            // On page 1 the new items replace the list; on later pages they are
                            // appended.
                            if (page == 1) {
                                if (!mDataCoupons.isEmpty()) {
                                    mDataCoupons.clear();
                                }
                            }
                            mDataCoupons.addAll(mGloblaCouponBeans);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page empties the list; an empty later page leaves it
                            // unchanged.
                            if (page == 1) {
                                if (!mDataCoupons.isEmpty()) {
                                    mDataCoupons.clear();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            // With no next page, load-more is ended so it stops firing; otherwise
                            // it is marked complete and may fire again.
                            if (!hasNextPage) {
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
            public void onFailure(int code, String error) {
                LogUtil.i("查询优惠券失败 code：" + code + " error:" + error);
                showToastWarming("查询优惠券失败", code, error);

                // Any failure while page is above 1 steps page back by one and marks load-more
                // failed; for example, a failed load-more for page 4 sets page to 3, so the next
                // load-more asks for 4 again.
                if (page > 1) {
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


    WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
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
