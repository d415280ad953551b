/*
 * Binds MqttClientsTestActivity's device-count input, start switch and client list for
 * ButterKnife. It sends the switch's checked changes to the activity's onCheckedChanged, which
 * starts or stops the test clients. unbind clears those fields and the listener, and only works
 * once.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class MqttClientsTestActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private MqttClientsTestActivity target;

  /**
   * Kept apart from target.sw_start, so the listener can still be removed after that field is
   * nulled.
   */
  private View swStartView;

  public MqttClientsTestActivity_ViewBinding(MqttClientsTestActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MqttClientsTestActivity_ViewBinding(final MqttClientsTestActivity target, View source) {
    this.target = target;

    View view;
    target.et_deviceNum = Utils.findRequiredViewAsType(source, R.id.et_deviceNum, "field 'et_deviceNum'", EditText.class);
    // If the switch is missing, the error names both the field and the bound method.
    view = Utils.findRequiredView(source, R.id.sw_start, "field 'sw_start' and method 'onCheckedChanged'");
    target.sw_start = Utils.castView(view, R.id.sw_start, "field 'sw_start'", SwitchCompat.class);
    swStartView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MqttClientsTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_deviceNum = null;
    target.sw_start = null;
    target.rv_items = null;

    ((CompoundButton) swStartView).setOnCheckedChangeListener(null);
    swStartView = null;
  }
}
