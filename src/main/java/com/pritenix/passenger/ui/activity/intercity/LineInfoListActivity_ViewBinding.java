/*
 * Binds LineInfoListActivity's rv_lines field to the RecyclerView with id rv_lines, found under
 * the activity's decor view or a given root view, and sets the field back to null on unbind.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class LineInfoListActivity_ViewBinding implements Unbinder {
  private LineInfoListActivity target;

  public LineInfoListActivity_ViewBinding(LineInfoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineInfoListActivity_ViewBinding(LineInfoListActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or is not a RecyclerView.
    target.rv_lines = Utils.findRequiredViewAsType(source, R.id.rv_lines, "field 'rv_lines'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LineInfoListActivity target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_lines = null;
  }
}
