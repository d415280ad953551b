/*
 * Shows complaints as three swipeable pages under a fixed tab bar, and opens the add-complaint
 * screen from the right-hand title action. initTabPageView fills the shared title list and makes
 * one page fragment per title, reusing any fragment the fragment manager has already restored. It
 * gives each tab a custom text view and links the tab bar and the pager in both directions. The
 * pager adapter gives each fragment its position and title as arguments. When a screen started
 * from here returns result code 100, every page fragment reloads its first page.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.ItemComplaintFragment;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表
 */
public class ComplaintListActivity extends BaseTitleActivity {

    private static final String TAG = ComplaintListActivity.class.getSimpleName();
    /**
     * Static and shared by all instances. initTabPageView clears it and appends three titles,
     * and tabs read indices 0 to 2.
     */
    public static List<String> mDataTitleList = new ArrayList<>();
    @BindView(R.id.tl_bar)
    TabLayout tl_bar;
    @BindView(R.id.vp_viewPager)
    ViewPager vp_viewPager;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();


    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_complaint));
            // Constants.IS_PHONE decides between the short and the long add label.
            if (Constants.IS_PHONE) {
                titleBar.setRightTitle(getString(R.string.title_add));
            } else {
                titleBar.setRightTitle(getString(R.string.title_complaint_add));
            }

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

                    Bundle bundle = new Bundle();
                    bundle.putString("tag_type", "type_from_list");
                    // Uses ComplaintFlowsActivity.REQUEST_CODE as the request code.
                    // onActivityResult checks only the result code, so the request code does not
                    // affect whether the pages refresh.
                    ActManager.startActivityForResult(getActivity(), ComplaintAddActivity.class.getName(), bundle, ComplaintFlowsActivity.REQUEST_CODE);
                }
            });

        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dispatch_details;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initTabPageView();

    }

    private void initTabPageView() {
        tl_bar.setTabMode(TabLayout.MODE_FIXED);  //固定TAB

        // Cleared before filling, so creating the screen again does not make the shared list grow
        // past three titles.
        mDataTitleList.clear();
        mDataTitleList.add(getString(R.string.bar_complaint_all));
        mDataTitleList.add(getString(R.string.bar_complaint_ing));
        mDataTitleList.add(getString(R.string.bar_complaint_close));

        for (int i = 0; i < mDataTitleList.size(); i++) {
            // FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager
            // id>:<position>". Looking them up by that tag lets a recreated screen reuse restored
            // fragments instead of holding copies the pager would never show.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp_viewPager.getId() + ":" + i);
            mFragmentList.add(restored != null ? restored : new ItemComplaintFragment());
        }


        for (int i = 0; i < mFragmentList.size(); i++) {
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
            // The tag stores the tab's index, so the custom view can be matched back to its
            // position.
            customView.setTag(i);
            TabLayout.Tab tab = tl_bar.newTab();
            tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            TextView tv_tabName = customView.findViewById(R.id.tv_tabName);
            tv_tabName.setText(mDataTitleList.get(i));
            // Only the first tab starts selected, which matches setCurrentItem(0) at the end.
            if (i == 0) {
                tv_tabName.setSelected(true);
            } else {
                tv_tabName.setSelected(false);
            }
            tab.setCustomView(customView);
            tl_bar.addTab(tab);
        }

        vp_viewPager.setAdapter(new ItemFragmentAdapter(getSupportFragmentManager(), mFragmentList, mDataTitleList));
        // The two listeners keep the tabs and the pager in step: a swipe moves the tab indicator,
        // and a tap on a tab turns the page.
        vp_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_bar));
        tl_bar.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp_viewPager));
        // With the limit equal to the page count, here 3, no page is destroyed while you swipe. So
        // every fragment stays alive to be refreshed in onActivityResult.
        vp_viewPager.setOffscreenPageLimit(mFragmentList.size()); //缓存全部请求当前页面
        vp_viewPager.setCurrentItem(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 100) {
            LogUtil.i("刷新界面 resultCode:" + resultCode);

            for (int i = 0; i < mFragmentList.size(); i++) {
                // The cast relies on every entry being an ItemComplaintFragment, which holds for
                // newly created fragments. Restored ones are taken from the same tags this adapter
                // uses.
                ItemComplaintFragment itemFragment = (ItemComplaintFragment) mFragmentList.get(i);
                if (itemFragment != null) {
                    itemFragment.requestFristPageData();
                }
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


    /**
     * Turns the selected tab into the pager page and shows the selected state on the tab text. It
     * reads each tab's custom view, which every tab gets in initTabPageView, so getCustomView is
     * not null here.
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
            // A tab's position is the same as its page index, because tabs and fragments are
            // created in the same loop order.
            viewPager.setCurrentItem(position);

            TextView tv_tabName = tab.getCustomView().findViewById(R.id.tv_tabName);
            tv_tabName.setSelected(true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LogUtil.i("onTabUnselected:" + tab.getPosition());

            TextView tv_tabName = tab.getCustomView().findViewById(R.id.tv_tabName);
            tv_tabName.setSelected(false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            LogUtil.i("onTabReselected:" + tab.getPosition());
        }
    }


    /**
     * Serves the fragments from the given list instead of creating them, so the list in the
     * activity and the pages shown are the same objects.
     */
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
            // FragmentPagerAdapter calls this only when no fragment is attached for the position
            // yet. At that point the fragment gets its position, for example 2 for the third tab,
            // and the title at that index.
            ItemComplaintFragment itemFragment = (ItemComplaintFragment) fragmentList.get(position);
            String typeStr = titleList.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt(ItemComplaintFragment.POSITION, position);
            bundle.putString(ItemComplaintFragment.TITLE, typeStr);
            itemFragment.setArguments(bundle);
            return itemFragment;
        }


        @Override
        public int getCount() {
            // The count follows the fragment list, which has three entries, one per title.
            return fragmentList.size();
        }
    }
}
