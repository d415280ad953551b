/*
 * Shows a pull-to-refresh list of coupons the user can still claim, and a button on each row
 * claims that coupon. getArgumentsData copies the tab position and title from the arguments into
 * fields and rebuilds the static TAG that each ApiHttp call receives. Position is static too, so
 * every instance shares it, and the code re-reads the arguments before requests and in callbacks.
 * Only an instance whose position is 0 loads in initData; the others load when pulled. A load
 * replaces mDataCoupons, which the adapter shares, and a claim posts an event rather than editing
 * the list.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CouponReceiveBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class ItemCouponReceiveFragment extends BaseFragment {

    private static String TAG_NAME = "ItemCouponReceiveFragment";
    /**
     * Static, so all instances share one TAG: it starts as the bare name and getArgumentsData
     * rewrites it, e.g. position 2 gives "ItemCouponReceiveFragment2".
     */
    private static String TAG = TAG_NAME;

    public final static int CLEAR_LOGIN_INFO = 0;

    /**
     * Argument keys: the creator stores an int under POSITION and a String under TITLE. A missing
     * int reads as 0 from the Bundle, which makes the fragment load in initData.
     */
    public static String POSITION = "position";
    public static String TITLE = "title";

    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;

    private BaseAdapterHelper mAdapter = null;
    /**
     * The adapter is built on this same list object, so callers change it in place and then notify
     * the adapter rather than assigning a new list.
     */
    private List<CouponReceiveBean> mDataCoupons = new ArrayList<>();
    /**
     * Static, so the value read by one instance is seen by all until another instance calls
     * getArgumentsData.
     */
    private static int position = 0;
    private String title = "";

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_item;
    }

    @Override
    protected void initData() {
        getArgumentsData();
        LogUtil.i("position:" + position + " title:" + title);
        // Non-zero tabs start empty and wait for a pull-to-refresh before their first request.
        if (position == 0) {
            querymeUnclaimedPage();
        }
    }

    private void getArgumentsData() {
        Bundle args = getArguments();
        // With null arguments the position, title and TAG keep their last values, which may have
        // come from another instance.
        if (args != null) {
            position = args.getInt(POSITION);
            title = args.getString(TITLE);
            TAG = TAG_NAME + position;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        initSwipeRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only the visible case re-reads arguments; becoming hidden changes nothing here.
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
                querymeUnclaimedPage();
            }
        });
    }

    private void initRecyclerView() {
        // BaseAdapterHelper is bound to rv_item and receives the vertical layout, 10dp spacing
        // converted to pixels, and the row adapter.
        mAdapter = new BaseAdapterHelper(rv_item);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<CouponReceiveBean, BaseViewHolder>(R.layout.item_coupon_reveive_layout, mDataCoupons) {
            @Override
            protected void convert(BaseViewHolder holder, CouponReceiveBean item) {

                TextView tvNameNo = holder.getView(R.id.tv_nameNo);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvInfo = holder.getView(R.id.tv_info);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvPrice = holder.getView(R.id.tv_price);

                // Each row shows the name, description, expiry time after a fixed label, and
                // price; tv_nameNo is looked up but given no text.
                tvName.setText(item.getName());
                tvInfo.setText(item.getReleContent());
                tvTime.setText("截止时间:" + item.getExpireTime());

                tvPrice.setText(item.getRelePrice());
            }
        });
        // tv_goUse must be registered here, or taps on it never reach the child-click listener
        // below.
        mAdapter.getAdapter().addChildClickViewIds(R.id.tv_goUse);
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.tv_goUse) {
                    // The adapter position indexes mDataCoupons directly, which holds only while
                    // the list and the adapter contents agree.
                    if (mDataCoupons != null && !mDataCoupons.isEmpty()) {
                        CouponReceiveBean receiveBean = mDataCoupons.get(position);
                        if (receiveBean != null) {
                            LogUtil.i("receiveBean:" + receiveBean.toJson());
                            receiveCoupon(receiveBean.getId());
                        }
                    }
                }
            }
        });
    }

    private void receiveCoupon(long userCouponId) {
        showLoading();
        // Re-read the arguments first, because another instance may have overwritten the shared tag.
        getArgumentsData();
        // The claim API takes an array of ids, so a single coupon goes in a one-element array.
        long[] ids = new long[1];
        ids[0] = userCouponId;

        ApiHttp.getInstance().receiveCoupon(TAG, ids, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                // A null response only closes the loading view, with no toast or event.
                if (response != null) {
                    LogUtil.d("领优惠券 baseBean:" + response.toJson());
                    ToastUtil.success("领优惠券成功");
                    // Broadcasts a refresh code through EventBusUtils. This method does not reload
                    // the list itself.
                    EventBusUtils.getInstance().sendEventPost("code_coupon_refresh_page","领优惠券成功");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("领优惠券失败：" + statusCode + " " + error_msg);
                showToastWarming("领优惠券失败", statusCode, error_msg);
            }
        });
    }

    /**
     * 查询可领取优惠券
     */
    private void querymeUnclaimedPage() {

        // Show the spinner unless the pull gesture has already turned it on, so a manual pull and
        // a programmatic load look the same.
        if (srl_Layout != null) {
            if (!srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }

        LogUtil.i("查询可领取优惠券 ");
        // The constant 1 goes with every call, so there is no paging: each load fetches the whole
        // claimable set again.
        ApiHttp.getInstance().querymeUnclaimedList(TAG, 1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                getArgumentsData();
                LogUtil.largeLog("查询可领取优惠券 querymeUnclaimedList:" + response.toJson());
                // A null result keeps the old list on screen; only a non-null result is parsed
                // from its string form and swapped in.
                if (response.getResult() != null) {
                    List<CouponReceiveBean> beans = GsonUtil.getInstance().jsonToList(response.getResult().toString(), CouponReceiveBean.class);
                    // The result replaces the list, so claimed coupons leave it, the last one too.
                    mDataCoupons.clear();
                    mDataCoupons.addAll(beans);
                    if (mAdapter != null) {
                        mAdapter.getAdapter().notifyDataSetChanged();
                    }
                }
                // The spinner stops after success whether or not a result arrived, as it does in
                // onFailure.
                if (srl_Layout != null) {
                    if (srl_Layout.isRefreshing()) {
                        srl_Layout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询可领取优惠券失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("查询可领取优惠券失败", statusCode, error_msg);
                if (srl_Layout != null) {
                    if (srl_Layout.isRefreshing()) {
                        srl_Layout.setRefreshing(false);
                    }
                }
            }
        });
    }

    /**
     * Resume and pause only log. Loading is started by initData and by pull-to-refresh.
     */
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

    WeakHandler mWeakHandler = new WeakHandler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case CLEAR_LOGIN_INFO:

                    break;
            }
            return false;
        }
    });

}
