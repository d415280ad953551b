/*
 * Connects PayInfoActivity's fields to the views in its layout and routes their clicks. The
 * constructor looks up each view by id through Utils and gives the coupon chooser, the pay button
 * and the order info button a debouncing listener that calls onViewClick. unbind reverses this by
 * nulling the activity's fields and removing the three listeners. It may run only once, since a
 * second call finds target null and throws.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class PayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, where it also marks the binding as cleared.
   */
  private PayInfoActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View couponChooseView;
  private View surePayedView;
  private View orderInfoView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * binding.
   */
  public PayInfoActivity_ViewBinding(PayInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayInfoActivity_ViewBinding(final PayInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_addrStart = Utils.findRequiredViewAsType(source, R.id.tv_addrStart, "field 'tv_addrStart'", TextView.class);
    target.tv_addrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addrEnd, "field 'tv_addrEnd'", TextView.class);
    target.tv_payHint = Utils.findRequiredViewAsType(source, R.id.tv_payHint, "field 'tv_payHint'", TextView.class);
    target.tv_payedAmount = Utils.findRequiredViewAsType(source, R.id.tv_payedAmount, "field 'tv_payedAmount'", TextView.class);
    target.tv_meterPrice = Utils.findRequiredViewAsType(source, R.id.tv_meterPrice, "field 'tv_meterPrice'", TextView.class);
    target.tv_highwayPrice = Utils.findRequiredViewAsType(source, R.id.tv_highwayPrice, "field 'tv_highwayPrice'", TextView.class);
    target.tv_commissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commissionAmount, "field 'tv_commissionAmount'", TextView.class);
    // findRequiredView followed by castView keeps the plain View, so the same object can get the
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_couponChoose, "field 'tv_couponChoose' and method 'onViewClick'");
    target.tv_couponChoose = Utils.castView(view, R.id.tv_couponChoose, "field 'tv_couponChoose'", TextView.class);
    couponChooseView = view;
    // DebouncingOnClickListener filters rapid repeat taps before onViewClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_couponPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_couponPriceTag, "field 'tv_couponPriceTag'", TextView.class);
    target.cl_couponInfo = Utils.findRequiredViewAsType(source, R.id.cl_couponInfo, "field 'cl_couponInfo'", ConstraintLayout.class);
    target.tv_couponInfo = Utils.findRequiredViewAsType(source, R.id.tv_couponInfo, "field 'tv_couponInfo'", TextView.class);
    target.tv_couponCaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_couponCaleAmount, "field 'tv_couponCaleAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_surePayed, "field 'btn_surePayed' and method 'onViewClick'");
    target.btn_surePayed = Utils.castView(view, R.id.btn_surePayed, "field 'btn_surePayed'", Button.class);
    surePayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_payedHint = Utils.findRequiredViewAsType(source, R.id.tv_payedHint, "field 'tv_payedHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_orderInfo, "field 'btn_orderInfo' and method 'onViewClick'");
    target.btn_orderInfo = Utils.castView(view, R.id.btn_orderInfo, "field 'btn_orderInfo'", Button.class);
    orderInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayInfoActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addrStart = null;
    target.tv_addrEnd = null;
    target.tv_payHint = null;
    target.tv_payedAmount = null;
    target.tv_meterPrice = null;
    target.tv_highwayPrice = null;
    target.tv_commissionAmount = null;
    target.tv_couponChoose = null;
    target.tv_couponPriceTag = null;
    target.cl_couponInfo = null;
    target.tv_couponInfo = null;
    target.tv_couponCaleAmount = null;
    target.btn_surePayed = null;
    target.tv_payedHint = null;
    target.btn_orderInfo = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    couponChooseView.setOnClickListener(null);
    couponChooseView = null;
    surePayedView.setOnClickListener(null);
    surePayedView = null;
    orderInfoView.setOnClickListener(null);
    orderInfoView = null;
  }
}
