/*
 * Binds the tv_test and rv_demo fields of DemoActivity from its layout, and sends debounced taps
 * on tv_test to onViewClick. unbind clears both fields and the listener, and a second unbind
 * throws.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

/**
 * //创建类 自动绑定Butterknife注解
 */

public class DemoActivity_ViewBinding implements Unbinder {
  private DemoActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View tvTestView;

  public DemoActivity_ViewBinding(DemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DemoActivity_ViewBinding(final DemoActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click target. It is then cast to TextView,
    // failing at once if the id holds another view type.
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClick'");
    target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
    tvTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });

    // Fails at once if the layout lacks rv_demo or holds a non-RecyclerView under that id.
    target.rv_demo = Utils.findRequiredViewAsType(source, R.id.rv_demo, "field 'rv_demo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DemoActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_test = null;
    target.rv_demo = null;

    tvTestView.setOnClickListener(null);
    this.tvTestView = null;
  }
}
