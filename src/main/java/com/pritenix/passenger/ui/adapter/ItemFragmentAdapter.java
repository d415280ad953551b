/*
 * Serves pre-built fragments from a list and stamps each with its page index and title just before
 * the pager first uses it; the page count comes from fragmentList.
 */
package com.pritenix.passenger.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pritenix.passenger.ui.fragment.ItemFragment;

import java.util.List;

/**
 * Pager of ItemFragment tabs: page i gets its index and title i as ItemFragment.POSITION and
 * ItemFragment.TITLE arguments.
 */
public class ItemFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ItemFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        // titleList must be at least as long as fragmentList, or getItem throws
        // IndexOutOfBoundsException.
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(ItemFragment.POSITION, position);
        bundle.putString(ItemFragment.TITLE, titleList.get(position));
        // FragmentPagerAdapter asks for an item only when that page's fragment is not already in
        // the FragmentManager, so each fragment gets its arguments before it is added.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
