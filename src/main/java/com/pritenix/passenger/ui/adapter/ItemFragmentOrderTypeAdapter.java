package com.pritenix.passenger.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager of the order-type tabs (taxi, intercity): page i gets its index and title i as the
 * POSITION and TITLE arguments, the same keys ItemOrderTypeCityFragment reads.
 */
public class ItemFragmentOrderTypeAdapter extends ItemFragmentAdapter {

    public ItemFragmentOrderTypeAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm, fragmentList, titleList);
    }
}
