/*
 * Connects an ItemLogsFragment to its layout. The constructor finds the RecyclerView and
 * SwipeRefreshLayout by id in the source view and stores them in the fragment's rv_item and
 * srl_Layout fields. unbind sets those fields back to null.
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

public class ItemLogsFragment_ViewBinding implements Unbinder {
  private ItemLogsFragment target;

  @UiThread
  public ItemLogsFragment_ViewBinding(ItemLogsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout without either view fails here at bind time.
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemLogsFragment target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws; each binding can
    // be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_item = null;
    target.srl_Layout = null;
  }
}
