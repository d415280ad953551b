/*
 * Shows one order's location points as a vertical, swipe-refreshable list. gotoActivity packs an
 * OrderBean into a Bundle under TAG_ORDER_BEAN and starts the screen through ActManager. initData
 * reads the order back from the intent extras under the same key. initView builds the list: a
 * quick adapter over mDatas renders each LocationInfoBean as one text row, with the layout and
 * spacing set through the adapter helper. The title bar's left button hands back handling to the
 * base class, while its title and right clicks only log.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

public class LatLngListActivity extends BaseTitleActivity {
    private static final String TAG = LatLngListActivity.class.getSimpleName();

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    /**
     * Extras key written by gotoActivity and read by initData; both sides must use this same
     * constant.
     */
    private static final String TAG_ORDER_BEAN = "ORDER_BEAN";
    private OrderBean orderBean = null;

    private BaseAdapterHelper mAdapter = null;
    /**
     * The quick adapter is built over this list, so its rows are whatever entries the list holds.
     */
    private List<LocationInfoBean> mDatas = new ArrayList<>();

    @Override
    protected void setTitelBar(TitleBar bar) {
        if (bar != null){
            bar.setTitle(getString(R.string.title_latLngs));
            bar.setOnTitleBarListener(new OnTitleBarListener() {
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
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {
        // getExtras() returns null when the activity was started without extras, so this needs a
        // launch that supplies a Bundle, as gotoActivity does; the bean itself is null if null was
        // passed in.
        orderBean = (OrderBean) getIntent().getExtras().getSerializable(TAG_ORDER_BEAN);
    }

    /**
     * Static entry point: callers pass only the order, and ActManager starts the screen with it in
     * the extras Bundle.
     */
    public static void gotoActivity(OrderBean orderBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderBean);
        ActManager.startActivity(LatLngListActivity.class,bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
    }

    private void initSwipeRefresh(){
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
    }


    private void initRecyclerView(){
        mAdapter = new BaseAdapterHelper(rv_items);
        // Vertical and not reversed, so the first entry in mDatas is drawn at the top.
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false));
        // The gap between rows is 10 dp, converted to pixels for the current screen before it
        // reaches the decoration.
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<LocationInfoBean, BaseViewHolder>(R.layout.item_latlng_layout,mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, LocationInfoBean item) {
                // Each row is a single line of text, taken from the bean's simpleToString.
                helper.setText(R.id.tv_content, item.simpleToString());
            }
        });
    }


    @Override
    public int setLayoutId() {
        // The layout must hold views with ids srl_Layout and rv_items, which the view binding
        // requires.
        return R.layout.activity_rv_list;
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
