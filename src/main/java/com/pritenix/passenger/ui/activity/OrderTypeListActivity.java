/*
 * Hosts two order-list fragments, one per tab, in a ViewPager under a TabLayout whose tabs use a
 * custom view holding the title text. initTabPageView fills the static title list and the fragment
 * list in matching order and builds one tab per fragment. It then links pager and tabs both ways:
 * a page change selects the tab, and ViewPagerOnTabSelectedListener moves the pager and toggles
 * each title's selected state. Tapping the title bar three times opens the MQTT message list.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.setting.MqttMsgListActivity;
import com.pritenix.passenger.ui.adapter.ItemFragmentOrderTypeAdapter;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.ItemOrderTypeCityFragment;
import com.pritenix.passenger.ui.fragment.ItemOrderTypeTaxiFragment;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderTypeListActivity extends BaseTitleActivity {

    public static final String TAG = "OrderTypeListActivity";
    /**
     * Static, so it is shared by every instance of this activity and outlives them; the title at
     * index i labels fragment i.
     */
    public static List<String> mDataTitleList = new ArrayList<>();

    @BindView(R.id.tl_bar)
    TabLayout tl_bar;

    @BindView(R.id.vp_viewPager)
    ViewPager vp_viewPager;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ItemOrderTypeTaxiFragment taxiFragment = null;
    private ItemOrderTypeCityFragment cityFragment = null;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if(titleBar != null){
            titleBar.setTitle(getString(R.string.title_itinerary));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View view) {
                    LogUtil.i("onTitleClick");

                    LogUtil.i("onTitleClick");
                    // Taps add up over the activity's lifetime with no time limit. Every third tap
                    // opens the message list and resets the count, so taps 3, 6 and 9 each open
                    // it.
                    mqttCount++;
                    if(mqttCount >= 3){
                        mqttCount = 0;
                        ActManager.startActivity(MqttMsgListActivity.class);
                    }
                }

                @Override
                public void onRightClick(View view) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    private int mqttCount = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTabPageView();
    }

    private void initTabPageView() {
        // the title list is static, so drop titles left from an earlier instance
        mDataTitleList.clear();
        mDataTitleList.add(getString(R.string.bar_taxi));
        mDataTitleList.add(getString(R.string.bar_city));

        taxiFragment = new ItemOrderTypeTaxiFragment();
        cityFragment = new ItemOrderTypeCityFragment();

        mFragmentList.add(taxiFragment);
        mFragmentList.add(cityFragment);

        // Builds one tab per fragment, taking the title for index i from mDataTitleList, so both
        // lists must match in length and order. The view's tag stores the tab index.
        for (int i = 0; i < mFragmentList.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_item_type_layout, null);
            view.setTag(i);
            TabLayout.Tab tab = tl_bar.newTab().setCustomView(view);
            tab.view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

            TextView tv_tabName = (TextView) view.findViewById(R.id.tv_tabName);
            tv_tabName.setText(mDataTitleList.get(i));
            // The first added tab is selected before the tab listener is registered below, so
            // onTabSelected never runs for it. That is why its title's selected state is set here.
            if(i == 0)
                tv_tabName.setSelected(true);
            else
                tv_tabName.setSelected(false);

            tl_bar.addTab(tab);
        }

        vp_viewPager.setAdapter(new ItemFragmentOrderTypeAdapter(getSupportFragmentManager(), mFragmentList, mDataTitleList));
        // These two listeners keep swipes and tab taps in step in both directions.
        vp_viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_bar));
        tl_bar.addOnTabSelectedListener(new ViewPagerOnTabSelectedListener(vp_viewPager));
        // With the limit equal to the fragment count (2), both pages stay alive while off screen.
        vp_viewPager.setOffscreenPageLimit(mFragmentList.size());
        vp_viewPager.setCurrentItem(0);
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

    @Override
    public int setLayoutId() {
        return R.layout.activity_order_type_table;
    }

    /**
     * Besides moving the pager to the chosen tab, toggles the selected state of the custom tab
     * view's title so its styling follows the current tab.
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
            this.viewPager.setCurrentItem(position);

            // getCustomView is non-null here because initTabPageView builds every tab with
            // setCustomView.
            TextView contentV = (TextView) tab.getCustomView().findViewById(R.id.tv_tabName);
            contentV.setSelected(true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            LogUtil.i("onTabUnselected:" + tab.getPosition());
            TextView contentV = (TextView) tab.getCustomView().findViewById(R.id.tv_tabName);
            contentV.setSelected(false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            LogUtil.i("onTabReselected:" + tab.getPosition());

        }
    }
}
