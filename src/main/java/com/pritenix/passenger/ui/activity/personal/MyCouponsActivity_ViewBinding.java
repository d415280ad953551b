/*
 * Looks up MyCouponsActivity's TabLayout and ViewPager by id and stores them in its tl_bar and
 * vp_viewPager fields; the one-argument constructor searches the window's decor view. unbind nulls
 * both fields and clears its own target first, so a second unbind throws IllegalStateException
 * instead of touching the activity again.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritenix.passenger.R;

public class MyCouponsActivity_ViewBinding implements Unbinder {
    private MyCouponsActivity target;

    public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
        this.target = target;

        target.tl_bar = Utils.findRequiredViewAsType(source, R.id.tl_bar, "field 'tl_bar'", TabLayout.class);
        target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MyCouponsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl_bar = null;
        target.vp_viewPager = null;
    }
}
