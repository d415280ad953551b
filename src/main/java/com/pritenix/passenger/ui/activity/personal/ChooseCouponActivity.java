/*
 * Lets the user pick at most one coupon from a list handed over by the caller and sends that
 * choice back. gotoActivity packs the list, the already selected coupon and a type into extras and
 * starts this screen for a result. initData reads them into mDataCoupons, couponBeanCur and the
 * static type, and initView builds the list and shows the hint for the city type. Tapping a row
 * toggles couponBeanCur and redraws all rows; tv_sure returns couponBeanCur through
 * finishResultData, while tv_cancel leaves without it.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CouponBean;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 卡券选择页面
 */
public class ChooseCouponActivity extends BaseTitleActivity {
    public static final String TAG = ChooseCouponActivity.class.getSimpleName();
    /**
     * Passed with REQUEST_TAG to finishResultData when tv_sure confirms; it is separate from the
     * requestCode the caller gives gotoActivity.
     */
    public final static int REQUEST_CODE = 101;
    public final static String REQUEST_TAG = "request_tag";
    public final static String TAG_BEAN = "coupons_tag";
    /**
     * Extra key for the coupon chosen before this screen opened; it becomes the initial
     * couponBeanCur and so the first highlighted row.
     */
    public final static String COUPON_BEAN = "coupon_bean";
    public final static String TAG_TYPE = "TAG_TYPE";
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    /**
     * Replaced in initData by the extra list; the adapter and the click handler both index this
     * same list, so it must be set before initRecyclerView and not reassigned afterwards.
     */
    public List<CouponBean> mDataCoupons = new ArrayList<>();
    /**
     * The one selected coupon, or null for none; this is the value tv_sure returns.
     */
    private CouponBean couponBeanCur = null;
    private BaseQuickAdapter mAdapter = null;

    public final static int TEYP_TAXI = 0;//打车卡券
    public final static int TEYP_CITY = 1;
    /**
     * Static, so one value is shared by every instance; initData overwrites it from TAG_TYPE and
     * falls back to TEYP_TAXI when the extra is missing.
     */
    public static int type = TEYP_TAXI;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_coupon_choose));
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
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Unchecked cast of the list stored by gotoActivity under TAG_BEAN; null when the caller
        // passed no list.
        mDataCoupons = (List<CouponBean>) getIntent().getSerializableExtra(TAG_BEAN);
        if(mDataCoupons!=null){
            LogUtil.i("mDataCoupons:"+ mDataCoupons.size());
        }
        couponBeanCur = (CouponBean)getIntent().getSerializableExtra(COUPON_BEAN);
        if(couponBeanCur!=null){
            LogUtil.i("已选择 couponBeanCur:"+ couponBeanCur.toJson());
        }
        type = getIntent().getIntExtra(TAG_TYPE, TEYP_TAXI);
        LogUtil.i("type:"+ type);

    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1000: {

                    break;
                }

            }
            return false;
        }
    });

    /**
     * 绑定布局Xml文件
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_item_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        // Only TEYP_CITY shows tv_hint; TEYP_TAXI and any other value hide it.
        if(type==TEYP_CITY){
            tv_hint.setVisibility(View.VISIBLE);
        }else{
            tv_hint.setVisibility(View.GONE);
        }
    }


    /**
     * 跳转至选择卡券页面
     * @param activity
     * @param mList
     * @param bean     已选择的
     * @param requestType
     * @param requestCode requestCode
     */
    public static void gotoActivity(Activity activity,
                                    List<CouponBean> mList, CouponBean bean, int requestType, int requestCode) {
        Bundle bundle = new Bundle();
        // The cast only satisfies the Bundle signature; the list's runtime class must itself be
        // serializable, as ArrayList is.
        bundle.putSerializable(TAG_BEAN, (Serializable) mList);
        bundle.putInt(TAG_TYPE, requestType);
        bundle.putSerializable(COUPON_BEAN, bean);
        ActManager.startActivityForResult(activity, ChooseCouponActivity.class.getName(), bundle, requestCode);
    }

    private void initRecyclerView() {
        rv_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // 10 dp between rows, converted to pixels for the decoration.
        rv_items.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10.0F)));
        // Each row binding reads couponBeanCur, so a change of selection shows only after the
        // adapter is notified.
        mAdapter = new BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon_choose_layout, mDataCoupons) {
            @Override
            protected void convert(BaseViewHolder helper, CouponBean item) {
                ConstraintLayout cl_view = helper.getView(R.id.cl_view);
                TextView tv_nameNo = helper.getView(R.id.tv_nameNo);
                TextView tv_name = helper.getView(R.id.tv_name);
                TextView tv_info = helper.getView(R.id.tv_info);
                TextView tv_time = helper.getView(R.id.tv_time);
                TextView tv_price = helper.getView(R.id.tv_price);
                TextView tv_notInfo = helper.getView(R.id.tv_notInfo);
                //是否可用
                if (!item.isMatche()) {//不可用
                    cl_view.setEnabled(false);
                    tv_notInfo.setVisibility(View.VISIBLE);
                    tv_name.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_text));
                    tv_price.setTextColor(ContextCompat.getColor(getContext(),R.color.gray_text));
                    tv_notInfo.setText(TextColorUtil.toSpans(R.color.red_text,"不可用原因:",
                            R.color.gray_text,item.getMarks()));
                }else{                  //可用
                    cl_view.setEnabled(true);
                    tv_notInfo.setVisibility(View.GONE);
                }
                //是否选中
                if(couponBeanCur!=null){
                    // Highlighting compares ids, so the preselected coupon matches its row by id
                    // rather than by object reference.
                    if(couponBeanCur.getId() == item.getId()){
                        cl_view.setSelected(true);
                    }else{
                        cl_view.setSelected(false);
                    }
                }else{
                    cl_view.setSelected(false);
                }
                CouponBean.CouponInfoBean infoBean = item.getCouponInfo();
                // Name, description, expiry and price are set only when the coupon carries info.
                if (infoBean != null) {
                    tv_name.setText(infoBean.getName());
                    tv_info.setText(infoBean.getReleContent());
                    tv_time.setText("截止时间:" + infoBean.getExpireTime());
                    tv_price.setText(infoBean.getRelePrice());
                }
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Toggle rule: with A selected, tapping A clears the choice to null and tapping B
                // switches it to B; with nothing selected, the tapped coupon becomes the choice.
                CouponBean bean = mDataCoupons.get(position);
                if (bean != null) {
                    if(couponBeanCur==null){
                        couponBeanCur = bean;
                    }else{
                        if(couponBeanCur.equals(bean)){
                            couponBeanCur=null;
                        }else{
                            couponBeanCur=bean;
                        }
                    }

                    LogUtil.i("couponBean:"+bean.toJson());
                    if(mAdapter!=null){
                        // A full refresh redraws both the previously and the newly selected rows.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        rv_items.setAdapter(mAdapter);
    }

    @OnClick(value = {R.id.tv_sure, R.id.tv_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure: {
                LogUtil.i("tv_sure");
                // couponBeanCur may be null here, which hands back a "no coupon" choice.
                finishResultData(this.getActivity(), ChooseCouponActivity.REQUEST_TAG, REQUEST_CODE, couponBeanCur);
                break;
            }
            case R.id.tv_cancel: {
                LogUtil.i("tv_cancel");
                // Cancel goes through the base back handling without calling finishResultData.
                onBackPressed(this.getActivity());
                break;
            }
        }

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
