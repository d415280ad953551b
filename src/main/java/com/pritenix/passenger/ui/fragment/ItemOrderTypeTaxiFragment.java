/*
 * Hosts three ItemFragment pages in a ViewPager under a TabLayout, titled by the instant,
 * appointment and fixed order strings. initTabPageView fills the shared title list and builds one
 * custom tab view per fragment. It then wires the pager and tabs both ways. Swiping moves the tab
 * through TabLayoutOnPageChangeListener. Picking a tab moves the pager and toggles its label's
 * selected state through ViewPagerOnTabSelectedListener.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.adapter.ItemFragmentAdapter;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡游订单
 * 立即单，预约单，固定线路单
 */
public class ItemOrderTypeTaxiFragment extends BaseFragment {
    public static final String TAG = "ItemOrderTypeTaxiFragment";
    // 标签标题
    public static List<String> mDataTitleList = new ArrayList<>();
    @BindView(R.id.tl_bar)
    TabLayout tl_bar;
    @BindView(R.id.vp_viewPager)
    ViewPager vp_viewPager;
    /**
     * Pages in tab order. Its size sets the number of tabs and the offscreen page limit.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ItemFragment itemFragmentPromptly = null;// 立即单
    private ItemFragment itemFragmentBooking = null;// 预约单
    private ItemFragment itemFragmentFixed = null;

    private int mqttCount = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dispatch_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabPageView();
    }

    /**
     * 初始化 tabPageView
     */
    private void initTabPageView() {
        // mDataTitleList is static, so it is cleared here before the three titles are added. The
        // tabs read only indexes 0 to 2.
        mDataTitleList.clear();
        mDataTitleList.add(getString(R.string.bar_instant_order));
        mDataTitleList.add(getString(R.string.bar_appointment_order));
        mDataTitleList.add(getString(R.string.bar_fixed_order));

        itemFragmentPromptly = new ItemFragment();
        itemFragmentBooking = new ItemFragment();
        itemFragmentFixed = new ItemFragment();

        mFragmentList.add(itemFragmentPromptly);
        mFragmentList.add(itemFragmentBooking);
        mFragmentList.add(itemFragmentFixed);

        // 给TabLayout添加Tab标签
        for (int i = 0; i < mFragmentList.size(); i++) {
            // Each tab gets its own tab_item_layout view tagged with its index. The first label
            // starts selected to match setCurrentItem(0), because the selection listener is added
            // only after all tabs exist.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
            view.setTag(i);
            TabLayout.Tab tab = tl_bar.newTab();

            // Makes the tab's own background transparent, so the custom view alone sets the look.
            tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            TextView tvTabName = view.findViewById(R.id.tv_tabName);
            tvTabName.setText(mDataTitleList.get(i));
            if (i == 0) {
                tvTabName.setSelected(true);
            } else {
                tvTabName.setSelected(false);
            }

            tab.setCustomView(view);
            tl_bar.addTab(tab);
        }

        // 应用ViewPager适配器
        vp_viewPager.setAdapter(new ItemFragmentAdapter(getChildFragmentManager(), mFragmentList, mDataTitleList));
        // 应用ViewPager监听器
        vp_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_bar));
        // 为TabLayout 标签添加选中监听器
        tl_bar.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp_viewPager));
        // With three pages, a limit of 3 keeps all of them created while switching tabs.
        vp_viewPager.setOffscreenPageLimit(mFragmentList.size());// 加载
        vp_viewPager.setCurrentItem(0);
    }

    /**
     * Keeps the pager on the chosen tab and marks only the chosen label selected. It relies on
     * initTabPageView having set a custom view with tv_tabName on every tab.
     */
    private class ViewPagerOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final ViewPager viewPager;

        public ViewPagerOnTabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            LogUtil.i("onTabSelected position:" + position);
            viewPager.setCurrentItem(position);
            TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tabName);
            tvTabName.setSelected(true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LogUtil.i("onTabUnselected:" + tab.getPosition());
            TextView tvTabName = tab.getCustomView().findViewById(R.id.tv_tabName);
            tvTabName.setSelected(false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting a tab only logs; the pager and labels stay as they are.
            LogUtil.i("onTabReselected:" + tab.getPosition());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
