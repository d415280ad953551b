/*
 * Binds the activity's swipe-refresh layout and order RecyclerView by view id, and sets both
 * fields back to null on unbind.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class OrderToGoActivity_ViewBinding implements Unbinder {
  private OrderToGoActivity target;

  public OrderToGoActivity_ViewBinding(OrderToGoActivity target) {
    // Without an explicit source view, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OrderToGoActivity_ViewBinding(OrderToGoActivity target, View source) {
    this.target = target;

    // Throws if an id is missing from the layout or the view has another type, so the layout must
    // contain both ids.
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_orderList = Utils.findRequiredViewAsType(source, R.id.rv_orderList, "field 'rv_orderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderToGoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_orderList = null;
  }
}
