/*
 * Wires the views of a LostReportAddActivity to its fields with ButterKnife. The constructor looks
 * up eight required views by id, casts each one to its field type, and puts a debouncing click
 * listener on ll_target that forwards to target.onViewClick. unbind is meant to run once after
 * binding: it clears the fields, removes the listener, and throws if it is called again.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class LostReportAddActivity_ViewBinding implements Unbinder {
  private LostReportAddActivity target;

  private View llTarget;

  /**
   * Binds against the activity's window decor view, so the content view must already be set, or
   * the required lookups throw.
   */
  public LostReportAddActivity_ViewBinding(LostReportAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LostReportAddActivity_ViewBinding(final LostReportAddActivity target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.et_carNo = Utils.findRequiredViewAsType(source, R.id.et_carNo, "field 'et_carNo'", EditText.class);
    target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'et_details'", EditText.class);
    target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
    View view;
    // The view is kept in llTarget so unbind can detach its listener later; the debouncing
    // listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ll_target, "method 'onViewClick'");
    llTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    LostReportAddActivity target = this.target;
    // target doubles as the "still bound" flag, so a second unbind finds it null and throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.tv_time = null;
    target.et_carNo = null;
    target.et_contact = null;
    target.et_tel = null;
    target.et_address = null;
    target.et_details = null;
    target.rv_item = null;

    llTarget.setOnClickListener(null);
    llTarget = null;
  }
}
