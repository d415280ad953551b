/*
 * Finds the swipe-refresh layout and the recycler view of NoticeMsgListActivity in a view tree and
 * assigns them to its fields; unbind nulls them again.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class NoticeMsgListActivity_ViewBinding implements Unbinder {
  private NoticeMsgListActivity target;

  public NoticeMsgListActivity_ViewBinding(NoticeMsgListActivity target) {
    // Searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeMsgListActivity_ViewBinding(NoticeMsgListActivity target, View source) {
    this.target = target;

    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NoticeMsgListActivity target = this.target;
    // unbind nulls target first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_view = null;
  }
}
