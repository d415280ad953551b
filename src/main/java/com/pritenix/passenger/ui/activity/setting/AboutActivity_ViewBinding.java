/*
 * Wires AboutActivity's layout to its fields and handlers. It finds the logo, name and info views,
 * attaches debouncing click listeners that forward to onViewClick on six views, and adds
 * long-click listeners that forward to OnLongViewClick on the agreement and rules rows. Each view
 * that gets a listener is kept in a field so unbind can detach exactly those listeners before
 * dropping the references. unbind clears the target first and throws if it is called again.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131231148;

  private View view2131231147;

  private View view2131231371;

  private View view2131231368;

  private View view2131231369;

  private View view2131230766;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // tv_appName is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_appName, "field 'tv_appName' and method 'onViewClick'");
    target.tv_appName = Utils.castView(view, R.id.tv_appName, "field 'tv_appName'", TextView.class);
    view2131231148 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables it after the previous click, which limits how fast the five-tap counter in
    // onViewClick can be driven.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appInfos, "field 'tv_appInfos' and method 'onViewClick'");
    target.tv_appInfos = Utils.castView(view, R.id.tv_appInfos, "field 'tv_appInfos'", TextView.class);
    view2131231147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_userAgreement, "method 'onViewClick' and method 'OnLongViewClick'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Returning true consumes the long press, so lifting the finger does not also deliver a click
    // to onViewClick.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.OnLongViewClick(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacyPolicy, "method 'onViewClick'");
    view2131231368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_platformRules, "method 'onViewClick' and method 'OnLongViewClick'");
    view2131231369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.OnLongViewClick(p0);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_app, "method 'onViewClick'");
    view2131230766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_logo = null;
    target.tv_appName = null;
    target.tv_appInfos = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131231148.setOnClickListener(null);
    view2131231148 = null;
    view2131231147.setOnClickListener(null);
    view2131231147 = null;
    view2131231371.setOnClickListener(null);
    view2131231371.setOnLongClickListener(null);
    view2131231371 = null;
    view2131231368.setOnClickListener(null);
    view2131231368 = null;
    view2131231369.setOnClickListener(null);
    view2131231369.setOnLongClickListener(null);
    view2131231369 = null;
    view2131230766.setOnClickListener(null);
    view2131230766 = null;
  }
}
