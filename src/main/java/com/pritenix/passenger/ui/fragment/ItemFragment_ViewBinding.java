/*
 * Binds ItemFragment's RecyclerView and SwipeRefreshLayout from its root view and nulls them
 * again. The constructor fills both fields, and a single unbind releases them.
 */
package com.pritenix.passenger.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class ItemFragment_ViewBinding implements Unbinder {
  private ItemFragment target;

  public ItemFragment_ViewBinding(ItemFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the quoted field
    // name appears in that error.
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ItemFragment target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item = null;
    target.srl_Layout = null;
  }
}
