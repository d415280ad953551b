/*
 * Pages between two ItemLogsFragment instances, one titled for crash files and one for log files.
 * initTabPageView fills the title list and fragment list in the same order, builds one custom tab
 * view per fragment, and hands both lists to ItemFragmentAdapter, which gives each fragment its
 * position and title as arguments. Tabs and pager are kept in step both ways: page changes select
 * the matching tab, and tab selection moves the pager and flips the selected state of the tab's
 * title text.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.pritenix.passenger.ui.fragment.ItemLogsFragment;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class LogCrashFileActivity extends BaseTitleActivity {
    private static final String TAG = "LogCrashFileActivity";

    @BindView(R.id.tl_bar)
    TabLayout tl_bar;

    @BindView(R.id.vp_viewPager)
    ViewPager vp_viewPager;

    /**
     * Static, so one list is shared by all instances of this screen; initTabPageView clears it
     * before adding, which keeps it at two titles however often the screen is built.
     */
    public static List<String> mDataTitleList = new ArrayList<String>();
    /**
     * Index i here pairs with index i of mDataTitleList for both the tab label and the fragment
     * arguments.
     */
    private ArrayList<ItemLogsFragment> mFragmentList = new ArrayList<ItemLogsFragment>();

    @Override
    protected void setTitelBar(TitleBar bar) {
        if (bar != null){
            bar.setTitle(getString(R.string.bar_log_file));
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

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabPageView();
    }

    private void initTabPageView(){
        tl_bar.setTabMode(TabLayout.MODE_FIXED);

        mDataTitleList.clear();
        mDataTitleList.add(getString(R.string.bar_crash_file));
        mDataTitleList.add(getString(R.string.bar_log_file));

        mFragmentList.add(new ItemLogsFragment());
        mFragmentList.add(new ItemLogsFragment());

        for (int i = 0; i < mFragmentList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_layout, null);
            view.setTag(i);
            TabLayout.Tab tabTemp = tl_bar.newTab();
            // A transparent background on the tab's own view lets only the custom layout's look
            // show.
            tabTemp.view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent));
            TextView cumTabTitleName = (TextView) view.findViewById(R.id.tv_tabName);
            cumTabTitleName.setText(mDataTitleList.get(i));
            // Only the first title starts selected, to match setCurrentItem(0) below; after that,
            // ViewPagerOnTabSelectedListener toggles the state.
            if (i == 0){
                cumTabTitleName.setSelected(true);
            }else {
                cumTabTitleName.setSelected(false);
            }
            tabTemp.setCustomView(view);
            tl_bar.addTab(tabTemp);
        }
        vp_viewPager.setAdapter(new ItemFragmentAdapter(getSupportFragmentManager(),mFragmentList, mDataTitleList));
        // Two-way sync. For example, swiping to page 1 makes TabLayoutOnPageChangeListener select
        // tab 1. The listener added next then unselects tab 0's title, selects tab 1's title, and
        // sets the pager to 1, where it already is.
        vp_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_bar));
        tl_bar.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp_viewPager));
        // A limit equal to the page count keeps every other page alive, so with two pages both
        // fragments stay created.
        vp_viewPager.setOffscreenPageLimit(mFragmentList.size());
        vp_viewPager.setCurrentItem(0);
    }

    /**
     * Serves pre-built fragments in list order; getCount comes from the fragment list, so the
     * title list must have at least as many entries.
     */
    public class ItemFragmentAdapter extends FragmentPagerAdapter {
        private List<ItemLogsFragment> fragmentList = new ArrayList<ItemLogsFragment>();
        private List<String> titleList = new ArrayList<String>();

        public ItemFragmentAdapter(FragmentManager fm, List<ItemLogsFragment> fragmentList, List<String> titleList) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titleList = titleList;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment for the position is already in
            // the manager. It returns the existing fragment after setting its arguments; for
            // example, position 1 gets POSITION 1 and the log-file title.
            ItemLogsFragment fm = fragmentList.get(position);
            String title = titleList.get(position);

            Bundle bundle = new Bundle();
            bundle.putInt(ItemLogsFragment.POSITION, position);
            bundle.putString(ItemLogsFragment.TITLE, title);
            fm.setArguments(bundle);
            return fm;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


    /**
     * Moves the pager to the chosen tab and keeps the custom title's selected state in line with
     * tab selection.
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
            // Relies on every tab having the custom view built in initTabPageView, which holds a
            // tv_tabName TextView.
            TextView cumTabTitleName = (TextView) tab.getCustomView().findViewById(R.id.tv_tabName);
            cumTabTitleName.setSelected(true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LogUtil.i("onTabUnselected:" + tab.getPosition());
            TextView cumTabTitleName = (TextView) tab.getCustomView().findViewById(R.id.tv_tabName);
            cumTabTitleName.setSelected(false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting the current tab only logs, and the pager stays where it is.
            LogUtil.i("onTabReselected:" + tab.getPosition());
        }
    }



    @Override
    public int setLayoutId() {
        // The layout must hold tl_bar and vp_viewPager for the view binding.
        return R.layout.activity_dispatch_details;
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


    //@formatter:off
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // No message codes are handled, so every message falls through to return false.
            switch (msg.what) {
            }
            return false;
        }
    });
    //@formatter:on
}
