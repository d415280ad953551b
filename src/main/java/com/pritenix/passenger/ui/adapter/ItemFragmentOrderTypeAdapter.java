package com.pritenix.passenger.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritenix.passenger.ui.fragment.ItemOrderTypeCityFragment;

import java.util.List;

/**
 * Pager of the order-type tabs (taxi, intercity): page i gets its index and title i as the
 * POSITION and TITLE arguments ItemOrderTypeCityFragment reads.
 */
public class ItemFragmentOrderTypeAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ItemFragmentOrderTypeAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(ItemOrderTypeCityFragment.POSITION, position);
        bundle.putString(ItemOrderTypeCityFragment.TITLE, titleList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
