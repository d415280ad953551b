/*
 * Fills OrderListActivity's refresh layout and list fields by looking up their ids under a root
 * view; the one-argument constructor uses the window's decor view as that root. unbind sets both
 * fields back to null, and it can only be called once.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_orderList = Utils.findRequiredViewAsType(source, R.id.rv_orderList, "field 'rv_orderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind finds target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_orderList = null;
  }
}
