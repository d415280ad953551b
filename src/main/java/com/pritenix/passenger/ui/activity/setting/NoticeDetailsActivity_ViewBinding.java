/*
 * Finds the time, title and content text views of NoticeDetailsActivity in a view tree and assigns
 * them to its fields. unbind clears those fields and may run only once, since it nulls target
 * first and throws when target is already null.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class NoticeDetailsActivity_ViewBinding implements Unbinder {
  private NoticeDetailsActivity target;

  public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target) {
    // Searches the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NoticeDetailsActivity_ViewBinding(NoticeDetailsActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_title = null;
    target.tv_content = null;
  }
}
