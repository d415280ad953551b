/*
 * Binds the list screen's two views. The constructors look up srl_Layout and rv_items under a root
 * view, which is the activity's window decor view by default, and write them into the activity's
 * package-visible fields. unbind clears those fields and its own target, so a second call throws.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class LatLngListActivity_ViewBinding implements Unbinder {
  private LatLngListActivity target;

  @UiThread
  public LatLngListActivity_ViewBinding(LatLngListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LatLngListActivity_ViewBinding(LatLngListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // field name appears in the message.
    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatLngListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_items = null;
  }
}
