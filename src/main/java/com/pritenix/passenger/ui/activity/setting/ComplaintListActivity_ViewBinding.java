/*
 * Connects the complaint list screen to its tab bar and pager by id from a root view, and unbind
 * releases both. The one-argument constructor uses the window's decor view as the root, and a
 * missing view makes the lookup throw.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritenix.passenger.R;

public class ComplaintListActivity_ViewBinding implements Unbinder {
  private ComplaintListActivity target;

  public ComplaintListActivity_ViewBinding(ComplaintListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintListActivity_ViewBinding(ComplaintListActivity target, View source) {
    this.target = target;

    target.tl_bar = Utils.findRequiredViewAsType(source, R.id.tl_bar, "field 'tl_bar'", TabLayout.class);
    target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ComplaintListActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_bar = null;
    target.vp_viewPager = null;
  }
}
