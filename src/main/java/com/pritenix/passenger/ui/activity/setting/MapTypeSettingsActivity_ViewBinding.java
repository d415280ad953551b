/*
 * Connects MapTypeSettingsActivity to its layout in the ButterKnife style. It finds the three
 * views, assigns the activity's fields, and forwards check changes, long presses and debounced
 * clicks to the activity's methods. unbind() detaches the listeners and nulls the fields and views
 * again.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class MapTypeSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); used to reject a second unbind.
   */
  private MapTypeSettingsActivity target;

  private View rbAMapView;
  private View rbBMapView;
  private View btnResetView;

  public MapTypeSettingsActivity_ViewBinding(MapTypeSettingsActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MapTypeSettingsActivity_ViewBinding(final MapTypeSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error thrown when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rb_aMap, "field 'rb_aMap', method 'OnCheckedChangeListener', and method 'onLongClick'");
    target.rb_aMap = Utils.castView(view, R.id.rb_aMap, "field 'rb_aMap'", RadioButton.class);
    rbAMapView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChangeListener(buttonView, isChecked);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClick(v);
        // Returning true marks the long press handled, so no normal click follows it.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bMap, "field 'rb_bMap', method 'OnCheckedChangeListener', and method 'onLongClick'");
    target.rb_bMap = Utils.castView(view, R.id.rb_bMap, "field 'rb_bMap'", RadioButton.class);
    rbBMapView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.OnCheckedChangeListener(buttonView, isChecked);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        target.onLongClick(v);
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onViewClick'");
    target.btn_reset = Utils.castView(view, R.id.btn_reset, "field 'btn_reset'", Button.class);
    btnResetView = view;
    // Debounced so rapid repeated taps do not start several restart dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MapTypeSettingsActivity target = this.target;
    // Unbinding is allowed once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_aMap = null;
    target.rb_bMap = null;
    target.btn_reset = null;

    ((CompoundButton) rbAMapView).setOnCheckedChangeListener(null);
    rbAMapView.setOnLongClickListener(null);
    rbAMapView = null;
    ((CompoundButton) rbBMapView).setOnCheckedChangeListener(null);
    rbBMapView.setOnLongClickListener(null);
    rbBMapView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
