/*
 * Shows the user's coupons in four swipeable tabs: a receive-center fragment and three
 * ItemCouponFragment pages. initData reads the starting tab from the intent, and initView
 * subscribes to EventBus and builds the tab strip and ViewPager over shared title and fragment
 * lists. A page-change listener and a tab-selected listener keep the two in step. A refresh event
 * reloads the second page and switches to it.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.ItemCouponFragment;
import com.pritenix.passenger.ui.fragment.ItemCouponReceiveFragment;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的优惠卷页面
 */
public class MyCouponsActivity extends BaseTitleActivity {
    public final static String TAG = MyCouponsActivity.class.getSimpleName();
    /**
     * Extra key for the starting tab index, written by gotoActivity and read by initData.
     */
    public static final String TAG_BEAN = "tag_type";

    /**
     * Tab indices, matching the order in which initTabPageView fills both lists.
     */
    public final static int posTypeOne = 0;//领券中心
    public final static int posTypeTwo = 1;//未使用
    @BindView(R.id.tl_bar)
    TabLayout tl_bar;
    @BindView(R.id.vp_viewPager)
    ViewPager vp_viewPager;
    /**
     * Static; initTabPageView clears and refills it for each instance, so it holds exactly the
     * four current titles.
     */
    public static List<String> mDataTitleList = new ArrayList<>();//tabs名称
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Stays posTypeOne (0) when the intent has no TAG_BEAN extra.
     */
    private int posType = posTypeOne;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_my_cards));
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
        posType = getIntent().getIntExtra(TAG_BEAN, posTypeOne);
        LogUtil.i("tagType:"+posType);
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unRegisterEventBus in onDestroy.
        registerEventBus(this);

        initTabPageView();
    }

    /**
     * 绑定布局Xml文件
     */
    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_details;
    }

    public static void gotoActivity(int tagType) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_BEAN, tagType);
        ActManager.startActivity(MyCouponsActivity.class, bundle);
    }

    /**
     * 滑动布局
     */
    private void initTabPageView() {
        mDataTitleList.clear();
        mDataTitleList.add(getString(R.string.bar_receive));//"领券中心"
        mDataTitleList.add(getString(R.string.bar_not_use));//"未使用"
        mDataTitleList.add(getString(R.string.bar_used));//"已使用"
        mDataTitleList.add(getString(R.string.bar_expired));//"已失效"

        // This order fixes the tab positions; index 1 must stay an ItemCouponFragment because
        // onEventMessage casts it.
        mFragmentList.add(new ItemCouponReceiveFragment());
        mFragmentList.add(new ItemCouponFragment());
        mFragmentList.add(new ItemCouponFragment());
        mFragmentList.add(new ItemCouponFragment());

        // One custom tab per fragment, labelled with the title at the same index; only the first
        // label starts selected, matching TabLayout, which selects the first tab added.
        for (int i = 0; i < mFragmentList.size(); i++) {
            View cView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
            cView.setTag(i);
            TabLayout.Tab tab = tl_bar.newTab();
            tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            TextView itemText = (TextView) cView.findViewById(R.id.tv_tabName);
            itemText.setText(mDataTitleList.get(i));
            if (i == 0) {
                itemText.setSelected(true);
            } else {
                itemText.setSelected(false);
            }
            tab.setCustomView(cView);
            tl_bar.addTab(tab);
        }
        // The adapter keeps references to these same lists, so its instantiateItem writes back
        // into mFragmentList.
        vp_viewPager.setAdapter(new ItemFragmentAdapter(getSupportFragmentManager(), mFragmentList, mDataTitleList));
        // Swiping the pager moves the tab selection; the listener on the next line does the
        // reverse, so taps and swipes stay in step.
        vp_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_bar));
        tl_bar.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp_viewPager));
        // A limit of 4 covers the three pages that can be off screen, so no page is destroyed
        // while swiping and each fragment keeps its state.
        vp_viewPager.setOffscreenPageLimit(mFragmentList.size());
        //设置初始tab
        vp_viewPager.setCurrentItem(posType);
    }

    private class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Selecting a tab drives the pager and marks its custom label selected;
            // onTabUnselected clears the label of the tab that lost selection.
            int position = tab.getPosition();
            LogUtil.i("onTabSelected position:" + position);
            this.viewPager.setCurrentItem(position);

            View cView = tab.getCustomView();
            TextView itemText = (TextView) cView.findViewById(R.id.tv_tabName);
            itemText.setSelected(true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LogUtil.i("onTabUnselected:" + tab.getPosition());
            View cView = tab.getCustomView();
            TextView itemText = (TextView) cView.findViewById(R.id.tv_tabName);
            itemText.setSelected(false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            LogUtil.i("onTabReselected:" + tab.getPosition());
        }
    }

    public class ItemFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();

        public ItemFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call stamps the stored fragment with its position and title as arguments before
            // returning it.
            Fragment fragment = this.fragmentList.get(position);
            String title = this.titleList.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt(ItemCouponFragment.POSITION, position);
            bundle.putString(ItemCouponFragment.TITLE, title);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds
            // instead of the one from getItem; storing it keeps mFragmentList pointing at the live
            // instances that onEventMessage refreshes.
            this.fragmentList.set(position, (Fragment) item);
            return item;
        }

        @Override
        public int getCount() {
            return this.fragmentList.size();
        }
    }


    /**
     * Eventbus 消息处理
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        String code = msg.getCode();
        switch (code) {

            // Refresh event: reload the not-used list and bring that tab forward.
            case "code_coupon_refresh_page": {
                LogUtil.i("msg:" + msg.getData());
                if (mFragmentList != null) {
                    // Index 1 is the first ItemCouponFragment, the not-used tab.
                    ItemCouponFragment fragment1 = (ItemCouponFragment)mFragmentList.get(posTypeTwo);
                    if(fragment1!=null){
                        fragment1.refreshPage();
                    }
                    if(vp_viewPager!=null){
                        vp_viewPager.setCurrentItem(posTypeTwo);
                    }
                }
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
        // Unsubscribes after super.onDestroy, closing the registration made in initView.
        unRegisterEventBus(this);
    }

}
