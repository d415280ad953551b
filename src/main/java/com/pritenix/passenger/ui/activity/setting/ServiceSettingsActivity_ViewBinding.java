/*
 * Butter Knife binding for ServiceSettingsActivity. It finds the three radio buttons and btn_ok
 * under the root view, assigns them to the activity's fields, and routes their events to its
 * methods. Check changes on any radio button go to OnCheckedChangeListener, and btn_ok clicks go
 * to onViewClick through a debouncing listener. The views are also kept in this object's own
 * fields, so unbind can still detach the listeners after it has cleared the activity's fields.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class ServiceSettingsActivity_ViewBinding implements Unbinder {
  private ServiceSettingsActivity target;

  /**
   * These references are held here because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View devView;
  private View releaseView;
  private View testView;
  private View okView;

  @UiThread
  public ServiceSettingsActivity_ViewBinding(ServiceSettingsActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceSettingsActivity_ViewBinding(final ServiceSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_dev, "field 'rb_dev' and method 'OnCheckedChangeListener'");
    target.rb_dev = Utils.castView(view, R.id.rb_dev, "field 'rb_dev'", RadioButton.class);
    devView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_test, "field 'rb_test' and method 'OnCheckedChangeListener'");
    target.rb_test = Utils.castView(view, R.id.rb_test, "field 'rb_test'", RadioButton.class);
    testView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_release, "field 'rb_release' and method 'OnCheckedChangeListener'");
    target.rb_release = Utils.castView(view, R.id.rb_release, "field 'rb_release'", RadioButton.class);
    releaseView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.OnCheckedChangeListener(button, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClick'");
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
    okView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a rapid double tap does not call reboot twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_dev = null;
    target.rb_test = null;
    target.rb_release = null;
    target.btn_ok = null;

    ((CompoundButton) devView).setOnCheckedChangeListener(null);
    devView = null;
    ((CompoundButton) testView).setOnCheckedChangeListener(null);
    testView = null;
    ((CompoundButton) releaseView).setOnCheckedChangeListener(null);
    releaseView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
