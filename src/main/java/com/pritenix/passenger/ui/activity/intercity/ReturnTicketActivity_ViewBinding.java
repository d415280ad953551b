/*
 * Wires the refund screen's views into the fields of ReturnTicketActivity and forwards clicks on
 * the commit button and the rules text to onViewClick; unbind reverses all of it.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class ReturnTicketActivity_ViewBinding implements Unbinder {
  private ReturnTicketActivity target;

  private View view2131296372;

  private View view2131297337;

  public ReturnTicketActivity_ViewBinding(ReturnTicketActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnTicketActivity_ViewBinding(final ReturnTicketActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type.
    target.tv_returnAmount = Utils.findRequiredViewAsType(source, R.id.tv_returnAmount, "field 'tv_returnAmount'", TextView.class);
    target.tv_returnCause = Utils.findRequiredViewAsType(source, R.id.tv_returnCause, "field 'tv_returnCause'", TextView.class);
    target.et_causes = Utils.findRequiredViewAsType(source, R.id.et_causes, "field 'et_causes'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296372 = view;
    // The debouncing listener drops a click that comes too soon after another before forwarding
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The rules text has no field; only its click is bound, and it is kept here so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_returnRule, "method 'onViewClick'");
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnTicketActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_returnAmount = null;
    target.tv_returnCause = null;
    target.et_causes = null;
    target.btn_commit = null;

    // Listeners are removed so the views no longer call into the activity.
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
  }
}
