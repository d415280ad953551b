/*
 * Binds the tl_bar and vp_viewPager fields of ItemOrderTypeTaxiFragment to the TabLayout and
 * ViewPager with those ids in the source view. findRequiredViewAsType throws when either id is
 * missing or has another type. unbind nulls both fields once.
 */
package com.pritenix.passenger.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritenix.passenger.R;

public class ItemOrderTypeTaxiFragment_ViewBinding implements Unbinder {
  private ItemOrderTypeTaxiFragment target;

  @UiThread
  public ItemOrderTypeTaxiFragment_ViewBinding(ItemOrderTypeTaxiFragment target, View source) {
    this.target = target;

    target.tl_bar = Utils.findRequiredViewAsType(source, R.id.tl_bar, "field 'tl_bar'", TabLayout.class);
    target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemOrderTypeTaxiFragment target = this.target;
    // The first unbind clears target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_bar = null;
    target.vp_viewPager = null;
  }
}
