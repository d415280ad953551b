/*
 * Binds the tab layout and view pager of OrderTypeListActivity by view id and sets both fields
 * back to null on unbind.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritenix.passenger.R;

public class OrderTypeListActivity_ViewBinding implements Unbinder {
  private OrderTypeListActivity target;

  public OrderTypeListActivity_ViewBinding(OrderTypeListActivity target) {
    // Without an explicit source view, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderTypeListActivity_ViewBinding(OrderTypeListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or its view has the wrong type.
    target.tl_bar = Utils.findRequiredViewAsType(source, R.id.tl_bar, "field 'tl_bar'", TabLayout.class);
    target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderTypeListActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_bar = null;
    target.vp_viewPager = null;
  }
}
