/*
 * Binds the tab screen's views. The constructors look up tl_bar and vp_viewPager under a root
 * view, which is the activity's window decor view by default, and store them in the activity's
 * fields. unbind clears both fields and its own target; because the target is nulled first, a
 * second unbind throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pritenix.passenger.R;

public class LogCrashFileActivity_ViewBinding implements Unbinder {
  private LogCrashFileActivity target;

  @UiThread
  public LogCrashFileActivity_ViewBinding(LogCrashFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogCrashFileActivity_ViewBinding(LogCrashFileActivity target, View source) {
    this.target = target;

    target.tl_bar = Utils.findRequiredViewAsType(source, R.id.tl_bar, "field 'tl_bar'", TabLayout.class);
    target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogCrashFileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_bar = null;
    target.vp_viewPager = null;
  }
}
