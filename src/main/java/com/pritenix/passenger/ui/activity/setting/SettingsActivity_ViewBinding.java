/*
 * Connects the settings layout to SettingsActivity. The constructor looks up each of the seven
 * rows by id, stores two of them in the activity's fields, and gives every row a debouncing
 * listener that forwards the click to onViewClick. A reference to each row is kept so that unbind
 * can detach the listeners and clear the fields later. unbind can succeed only once, because it
 * nulls target and a second call throws.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to tell that it has
   * already run.
   */
  private SettingsActivity target;

  /**
   * One field per bound row, kept only so that unbind can remove that row's listener.
   */
  private View view7f09029c;

  private View view7f090299;

  private View view7f09029d;

  private View view7f0902a7;

  private View view7f09029b;

  private View view7f09029e;

  private View view7f090294;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * before this runs.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.rl_modfiyPwd, "field 'rl_modfiyPwd' and method 'onViewClick'");
    // castView checks that the view really is a RelativeLayout before it is assigned to the
    // activity field.
    target.rl_modfiyPwd = Utils.castView(view, R.id.rl_modfiyPwd, "field 'rl_modfiyPwd'", RelativeLayout.class);
    view7f09029c = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap starts only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_driverSettings, "field 'rl_driverSettings' and method 'onViewClick'");
    target.rl_driverSettings = Utils.castView(view, R.id.rl_driverSettings, "field 'rl_driverSettings'", RelativeLayout.class);
    view7f090299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This row and the ones after it only need click handling, so nothing is written to the
    // activity for them.
    view = Utils.findRequiredView(source, R.id.rl_modfiyUserInfo, "method 'onViewClick'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sysSet, "method 'onViewClick'");
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mapSwitch, "method 'onViewClick'");
    view7f09029b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nightMode, "method 'onViewClick'");
    view7f09029e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_care, "method 'onViewClick'");
    view7f090294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call fails here instead of dereferencing the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_modfiyPwd = null;
    target.rl_driverSettings = null;

    // Clearing the listeners drops the anonymous listeners that hold the activity, and nulling the
    // fields releases the views.
    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f090299.setOnClickListener(null);
    view7f090299 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f090294.setOnClickListener(null);
    view7f090294 = null;
  }
}
