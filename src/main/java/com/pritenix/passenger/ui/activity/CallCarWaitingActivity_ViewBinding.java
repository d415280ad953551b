/*
 * Binds the call-waiting screen's views into the fields of a CallCarWaitingActivity and sends taps
 * on the cancel-call view to target.onViewClick. unbind undoes both steps. Every lookup searches
 * under the given source view, so the layout must already be set when the binding is built.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.CountDownTextView;
import com.pritenix.passenger.ui.view.RippleBackground;

/**
 * 呼叫等待页面
 */

public class CallCarWaitingActivity_ViewBinding implements Unbinder {
  private CallCarWaitingActivity target;

  /**
   * Kept only so that unbind can detach the click listener installed below. The activity itself
   * has no field for this view.
   */
  private View tvCancelCallView;

  public CallCarWaitingActivity_ViewBinding(CallCarWaitingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if the layout lacks the id or holds a view of another type.
   * The layout and these fields must therefore be changed together.
   */
  public CallCarWaitingActivity_ViewBinding(final CallCarWaitingActivity target, View source) {
    this.target = target;

    target.tv_addsStart = Utils.findRequiredViewAsType(source, R.id.tv_addsStart, "field 'tv_addsStart'", TextView.class);
    target.tv_addsEnd = Utils.findRequiredViewAsType(source, R.id.tv_addsEnd, "field 'tv_addsEnd'", TextView.class);
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.rippleView, "field 'rippleView'", RippleBackground.class);
    target.tv_countDown = Utils.findRequiredViewAsType(source, R.id.tv_countDown, "field 'tv_countDown'", CountDownTextView.class);
    this.tvCancelCallView = Utils.findRequiredView(source, R.id.tv_cancelCall, "method 'onViewClick'");
    // The debouncing listener guards against rapid repeated taps, so a quick double tap on cancel
    // triggers onViewClick once rather than twice.
    tvCancelCallView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CallCarWaitingActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addsStart = null;
    target.tv_addsEnd = null;
    target.rippleView = null;
    target.tv_countDown = null;

    tvCancelCallView.setOnClickListener(null);
    this.tvCancelCallView = null;
  }
}
