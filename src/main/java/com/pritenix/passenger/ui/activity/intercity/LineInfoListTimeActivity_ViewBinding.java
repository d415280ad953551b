/*
 * Binds the activity's four annotated fields to layout views looked up by id, and routes taps on
 * tv_dateAll to onViewClick through a debouncing click listener; unbind undoes both.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class LineInfoListTimeActivity_ViewBinding implements Unbinder {
  private LineInfoListTimeActivity target;

  private View tvDateAllView;

  public LineInfoListTimeActivity_ViewBinding(LineInfoListTimeActivity target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LineInfoListTimeActivity_ViewBinding(final LineInfoListTimeActivity target, View source) {
    this.target = target;

    View view;
    target.rv_dates = Utils.findRequiredViewAsType(source, R.id.rv_dates, "field 'rv_dates'", RecyclerView.class);
    // Fetched as a plain View first, so the same reference gets the click listener and is kept in
    // tvDateAllView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_dateAll, "field 'tv_dateAll' and method 'onViewClick'");
    target.tv_dateAll = Utils.castView(view, R.id.tv_dateAll, "field 'tv_dateAll'", TextView.class);
    tvDateAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_lines = Utils.findRequiredViewAsType(source, R.id.rv_lines, "field 'rv_lines'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LineInfoListTimeActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_dates = null;
    target.tv_dateAll = null;
    target.srl_Layout = null;
    target.rv_lines = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    tvDateAllView.setOnClickListener(null);
    tvDateAllView = null;
  }
}
