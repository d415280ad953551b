/*
 * Binds DriverSelectActivity's rv_view field to the required view with id rv_view under a source
 * view. The one-argument constructor uses the window's decor view as that source. unbind nulls the
 * field and may run only once; a second call throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class DriverSelectActivity_ViewBinding implements Unbinder {
  private DriverSelectActivity target;

  @UiThread
  public DriverSelectActivity_ViewBinding(DriverSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverSelectActivity_ViewBinding(DriverSelectActivity target, View source) {
    this.target = target;

    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriverSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_view = null;
  }
}
