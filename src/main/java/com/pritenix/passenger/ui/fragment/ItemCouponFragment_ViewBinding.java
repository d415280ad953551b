/*
 * Binds the two views of ItemCouponFragment. The constructor looks up rv_item and srl_Layout by id
 * and assigns them, failing with a message naming the field if a view is absent. unbind then
 * clears both fields and the target.
 */
package com.pritenix.passenger.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class ItemCouponFragment_ViewBinding implements Unbinder {
  private ItemCouponFragment target;

  @UiThread
  public ItemCouponFragment_ViewBinding(ItemCouponFragment target, View source) {
    this.target = target;

    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemCouponFragment target = this.target;
    // Calling unbind twice throws here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item = null;
    target.srl_Layout = null;
  }
}
