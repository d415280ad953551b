/*
 * Wires UserInfoActivity's layout to its fields and click handler. The constructor looks up each
 * required view by id, casts it into the matching activity field, and attaches debouncing click
 * listeners to iv_userImg and tv_modifyInfo that forward to onViewClick. unbind reverses this: it
 * nulls the activity fields, detaches both listeners and drops its own references. It can run only
 * once.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Kept so unbind can detach the listener from the avatar view.
   */
  private View view7f09019b;

  private View view7f0903ee;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_userImg, "field 'iv_userImg' and method 'onViewClick'");
    target.iv_userImg = Utils.castView(view, R.id.iv_userImg, "field 'iv_userImg'", ImageView.class);
    view7f09019b = view;
    // A debouncing listener drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    // Only the click is bound here; tv_modifyInfo has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_modifyInfo, "method 'onViewClick'");
    view7f0903ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag: a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_userImg = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_nickName = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the activity.
    view7f09019b.setOnClickListener(null);
    view7f09019b = null;
    view7f0903ee.setOnClickListener(null);
    view7f0903ee = null;
  }
}
