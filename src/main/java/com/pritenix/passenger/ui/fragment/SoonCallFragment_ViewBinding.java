/*
 * Connects SoonCallFragment's bound fields to views found by id in the inflated layout, and sends
 * clicks on both address fields, the call button, the pay button and the call-car container to
 * onViewClick. Each clickable view is kept in its own field so unbind can detach its listener
 * later. unbind also nulls every bound field and may run only once.
 */
package com.pritenix.passenger.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.RippleBackground;

public class SoonCallFragment_ViewBinding implements Unbinder {
  private SoonCallFragment target;

  private View viewTvAddsStart;
  private View viewTvAddsEnd;
  private View viewTvCall;
  private View viewTvSurePay;
  private View viewLlCallCar;

  /**
   * Each id looked up here must exist in the layout with the expected type; otherwise the lookup
   * throws and naming the field or method in the message helps trace which one.
   */
  public SoonCallFragment_ViewBinding(final SoonCallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_addsStart, "field 'tv_addsStart' and method 'onViewClick'");
    target.tv_addsStart = Utils.castView(view, R.id.tv_addsStart, "field 'tv_addsStart'", TextView.class);
    viewTvAddsStart = view;
    // The debouncing listener filters rapid repeat clicks before passing the view on, so
    // onViewClick can tell the source apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addsEnd, "field 'tv_addsEnd' and method 'onViewClick'");
    target.tv_addsEnd = Utils.castView(view, R.id.tv_addsEnd, "field 'tv_addsEnd'", TextView.class);
    viewTvAddsEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rippleView = Utils.findRequiredViewAsType(source, R.id.rippleView, "field 'rippleView'", RippleBackground.class);
    target.iv_imgBg = Utils.findRequiredViewAsType(source, R.id.iv_imgBg, "field 'iv_imgBg'", ImageView.class);
    target.iv_carImg = Utils.findRequiredViewAsType(source, R.id.iv_carImg, "field 'iv_carImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onViewClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    viewTvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cl_noPayedHint = Utils.findRequiredViewAsType(source, R.id.cl_noPayedHint, "field 'cl_noPayedHint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_surePay, "field 'tv_surePay' and method 'onViewClick'");
    target.tv_surePay = Utils.castView(view, R.id.tv_surePay, "field 'tv_surePay'", TextView.class);
    viewTvSurePay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ll_callCar has no field in the fragment and gets only a click listener; the view is kept so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.ll_callCar, "method 'onViewClick'");
    viewLlCallCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SoonCallFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addsStart = null;
    target.tv_addsEnd = null;
    target.rippleView = null;
    target.iv_imgBg = null;
    target.iv_carImg = null;
    target.tv_call = null;
    target.cl_noPayedHint = null;
    target.tv_surePay = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    viewTvAddsStart.setOnClickListener(null);
    viewTvAddsStart = null;
    viewTvAddsEnd.setOnClickListener(null);
    viewTvAddsEnd = null;
    viewTvCall.setOnClickListener(null);
    viewTvCall = null;
    viewTvSurePay.setOnClickListener(null);
    viewTvSurePay = null;
    viewLlCallCar.setOnClickListener(null);
    viewLlCallCar = null;
  }
}
