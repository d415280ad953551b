/*
 * Binds the file text view. The constructors look up tv_content under a root view, which is the
 * activity's window decor view by default, and store it in the activity's field. unbind clears
 * that field and its own target, and a second call throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class LogContentActivity_ViewBinding implements Unbinder {
  private LogContentActivity target;

  @UiThread
  public LogContentActivity_ViewBinding(LogContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogContentActivity_ViewBinding(LogContentActivity target, View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
