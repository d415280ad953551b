/*
 * Looks up the revoke row in the activity's layout, stores it in the activity field and routes its
 * clicks through a debouncing listener to onViewClick. unbind clears the field and the listener
 * and works only once per binding.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  private View rlAccountRevokedView;

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_accountRevoked, "field 'rl_accountRevoked' and method 'onViewClick'");
    target.rl_accountRevoked = Utils.castView(view, R.id.rl_accountRevoked, "field 'rl_accountRevoked'", RelativeLayout.class);
    rlAccountRevokedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_accountRevoked = null;

    rlAccountRevokedView.setOnClickListener(null);
    rlAccountRevokedView = null;
  }
}
