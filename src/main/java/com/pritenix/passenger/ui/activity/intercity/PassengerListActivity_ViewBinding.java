/*
 * Binds the views and the commit click of PassengerListActivity, filling its srl_Layout, rv_items
 * and btn_commit fields from the given root view. Clicks on the commit button go through a
 * butterknife DebouncingOnClickListener to onViewClick. unbind reverses this and may run only
 * once.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class PassengerListActivity_ViewBinding implements Unbinder {
  private PassengerListActivity target;

  private View commitView;

  /**
   * Uses the window's decor view as the root to search.
   */
  public PassengerListActivity_ViewBinding(PassengerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PassengerListActivity_ViewBinding(final PassengerListActivity target, View source) {
    this.target = target;

    View view;
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    // One lookup serves both the btn_commit field and the click listener, so the view is kept in
    // commitView for unbind.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PassengerListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_items = null;
    target.btn_commit = null;

    // Removing the listener drops its reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
