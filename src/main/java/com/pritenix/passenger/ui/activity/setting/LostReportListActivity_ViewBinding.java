/*
 * Binds the swipe-refresh layout and the list of a LostReportListActivity by id, and throws if
 * either view is missing or of the wrong type. unbind sets both fields to null and throws on a
 * second call, so the activity's code must not use srl_Layout or rv_items after unbinding.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class LostReportListActivity_ViewBinding implements Unbinder {
  private LostReportListActivity target;

  public LostReportListActivity_ViewBinding(LostReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LostReportListActivity_ViewBinding(LostReportListActivity target, View source) {
    this.target = target;

    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LostReportListActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_items = null;
  }
}
