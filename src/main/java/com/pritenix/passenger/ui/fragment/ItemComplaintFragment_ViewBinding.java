/*
 * Binds the two views of ItemComplaintFragment. The constructor looks up rv_item and srl_Layout by
 * id in the inflated layout and assigns them, failing with a message naming the field when a view
 * is absent. unbind clears both fields and the target.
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

public class ItemComplaintFragment_ViewBinding implements Unbinder {
  private ItemComplaintFragment target;

  @UiThread
  public ItemComplaintFragment_ViewBinding(ItemComplaintFragment target, View source) {
    this.target = target;

    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemComplaintFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item = null;
    target.srl_Layout = null;
  }
}
