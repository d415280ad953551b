/*
 * Connects OrderInfoShowActivity's view fields and click handling to an inflated layout. The
 * constructor looks up each required view by resource id under the source view and stores it in
 * the matching activity field. For nine of those views it also installs a debouncing click
 * listener that forwards to target.onViewClick. Those nine views are also kept in this binding's
 * own fields so that unbind can detach their listeners later. Build the binding once, after the
 * layout exists. Call unbind once: it nulls every bound activity field and listener, and a second
 * call throws.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pritenix.passenger.R;

/**
 * 订单详情
 *
 */
public class OrderInfoShowActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields get filled. Set in the constructor and nulled by unbind, so null means
   * the bindings were already cleared.
   */
  private OrderInfoShowActivity target;

  /**
   * Each of these holds a view that received a click listener, so unbind can remove exactly those
   * listeners without looking the views up again.
   */
  private View salceClickView;
  private View orderTypeClickView;
  private View phoneTagClickView;
  private View phoneClickView;
  private View addressClickView;
  private View timesClickView;
  private View commitAppraiseClickView;
  private View addBlackClickView;
  private View complaintClickView;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set or the required lookups will fail.
   */
  public OrderInfoShowActivity_ViewBinding(OrderInfoShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the field if the id is absent under
   * source, and the cast step throws if the view has another type. A layout missing any of these
   * ids therefore fails here rather than later with a null field.
   */
  public OrderInfoShowActivity_ViewBinding(final OrderInfoShowActivity target, View source) {
    this.target = target;

    // Reused scratch holder for each view that needs both a field assignment and a click listener.
    View view;
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mMapView'", MapView.class);
    target.sl_bottom = Utils.findRequiredViewAsType(source, R.id.sl_bottom, "field 'sl_bottom'", ScrollView.class);
    // The description text names both the field and the method, so a failed lookup reports both of
    // the bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.tv_salce, "field 'tv_salce' and method 'onViewClick'");
    target.tv_salce = Utils.castView(view, R.id.tv_salce, "field 'tv_salce'", TextView.class);
    salceClickView = view;
    // Every listener in this constructor forwards to the same onViewClick. The handler must tell
    // the views apart by the clicked view, for example by its id. The debouncing base class drops
    // repeat taps that arrive before it re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cl_driverInfo = Utils.findRequiredViewAsType(source, R.id.cl_driverInfo, "field 'cl_driverInfo'", ConstraintLayout.class);
    target.tv_carInfo = Utils.findRequiredViewAsType(source, R.id.tv_carInfo, "field 'tv_carInfo'", TextView.class);
    target.iv_headImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'iv_headImg'", ImageView.class);
    // The field tv_orderType is filled from the view with id tv_orderHint. Layout changes must
    // keep that id, not one named after the field.
    view = Utils.findRequiredView(source, R.id.tv_orderHint, "field 'tv_orderType' and method 'onViewClick'");
    target.tv_orderType = Utils.castView(view, R.id.tv_orderHint, "field 'tv_orderType'", TextView.class);
    orderTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoneTag, "field 'tv_phoneTag' and method 'onViewClick'");
    target.tv_phoneTag = Utils.castView(view, R.id.tv_phoneTag, "field 'tv_phoneTag'", TextView.class);
    phoneTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'onViewClick'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Plain display fields like these get no listener and no entry in the click-view fields.
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_orderStateTag = Utils.findRequiredViewAsType(source, R.id.tv_orderStateTag, "field 'tv_orderStateTag'", TextView.class);
    target.tv_orderState = Utils.findRequiredViewAsType(source, R.id.tv_orderState, "field 'tv_orderState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_addressEnd = Utils.findRequiredViewAsType(source, R.id.tv_addressEnd, "field 'tv_addressEnd'", TextView.class);
    target.tv_specialTag = Utils.findRequiredViewAsType(source, R.id.tv_specialTag, "field 'tv_specialTag'", TextView.class);
    target.tv_special = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'tv_special'", TextView.class);
    target.tv_cancelHint = Utils.findRequiredViewAsType(source, R.id.tv_cancelHint, "field 'tv_cancelHint'", TextView.class);
    target.cl_timeInfo = Utils.findRequiredViewAsType(source, R.id.cl_timeInfo, "field 'cl_timeInfo'", ConstraintLayout.class);
    target.tv_timesTag = Utils.findRequiredViewAsType(source, R.id.tv_timesTag, "field 'tv_timesTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_times, "field 'tv_times' and method 'onViewClick'");
    target.tv_times = Utils.castView(view, R.id.tv_times, "field 'tv_times'", TextView.class);
    timesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_driverOutTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_driverOutTimeTag, "field 'tv_driverOutTimeTag'", TextView.class);
    target.tv_driverOutTime = Utils.findRequiredViewAsType(source, R.id.tv_driverOutTime, "field 'tv_driverOutTime'", TextView.class);
    target.tv_passengerDowTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_passengerDowTimeTag, "field 'tv_passengerDowTimeTag'", TextView.class);
    target.tv_passengerDowTime = Utils.findRequiredViewAsType(source, R.id.tv_passengerDowTime, "field 'tv_passengerDowTime'", TextView.class);
    target.tv_useTime = Utils.findRequiredViewAsType(source, R.id.tv_useTime, "field 'tv_useTime'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.cl_payInfo = Utils.findRequiredViewAsType(source, R.id.cl_payInfo, "field 'cl_payInfo'", ConstraintLayout.class);
    target.tv_payType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tv_payType'", TextView.class);
    target.tv_payState = Utils.findRequiredViewAsType(source, R.id.tv_payState, "field 'tv_payState'", TextView.class);
    target.tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tv_payTime'", TextView.class);
    target.tv_goodsAmount = Utils.findRequiredViewAsType(source, R.id.tv_goodsAmount, "field 'tv_goodsAmount'", TextView.class);
    target.tv_meterPrice = Utils.findRequiredViewAsType(source, R.id.tv_meterPrice, "field 'tv_meterPrice'", TextView.class);
    target.tv_highwayPrice = Utils.findRequiredViewAsType(source, R.id.tv_highwayPrice, "field 'tv_highwayPrice'", TextView.class);
    // tv_couponPrice takes the view with id tv_couponChoose. Renaming either side breaks the
    // lookup at bind time.
    target.tv_couponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponChoose, "field 'tv_couponPrice'", TextView.class);
    target.tv_commissionAmount = Utils.findRequiredViewAsType(source, R.id.tv_commissionAmount, "field 'tv_commissionAmount'", TextView.class);
    target.tv_payedAmount = Utils.findRequiredViewAsType(source, R.id.tv_payedAmount, "field 'tv_payedAmount'", TextView.class);
    target.iv_wxQrCode = Utils.findRequiredViewAsType(source, R.id.iv_wxQrCode, "field 'iv_wxQrCode'", ImageView.class);
    target.tv_amountTag = Utils.findRequiredViewAsType(source, R.id.tv_amountTag, "field 'tv_amountTag'", TextView.class);
    target.cl_appraise = Utils.findRequiredViewAsType(source, R.id.cl_appraise, "field 'cl_appraise'", ConstraintLayout.class);
    target.tv_appraiseTag = Utils.findRequiredViewAsType(source, R.id.tv_appraiseTag, "field 'tv_appraiseTag'", TextView.class);
    target.tv_appraiseDriver = Utils.findRequiredViewAsType(source, R.id.tv_appraiseDriver, "field 'tv_appraiseDriver'", TextView.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
    target.et_appraise = Utils.findRequiredViewAsType(source, R.id.et_appraise, "field 'et_appraise'", EditText.class);
    // Submitting an appraisal goes through the shared onViewClick too. The rating bar and text
    // field above are only bound, so the handler reads them itself.
    view = Utils.findRequiredView(source, R.id.btn_commitAppraise, "field 'btn_commitAppraise' and method 'onViewClick'");
    target.btn_commitAppraise = Utils.castView(view, R.id.btn_commitAppraise, "field 'btn_commitAppraise'", Button.class);
    commitAppraiseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_hleps = Utils.findRequiredViewAsType(source, R.id.ll_hleps, "field 'll_hleps'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addBlack, "field 'tv_addBlack' and method 'onViewClick'");
    target.tv_addBlack = Utils.castView(view, R.id.tv_addBlack, "field 'tv_addBlack'", TextView.class);
    addBlackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // tv_complaint gets only a click listener and no activity field, so unbind clears its listener
    // but has no field to null.
    view = Utils.findRequiredView(source, R.id.tv_complaint, "method 'onViewClick'");
    complaintClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Releases the activity's references to views and listeners so the view tree is not held after
   * the activity no longer needs it.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below work on the same
    // reference.
    OrderInfoShowActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field resets, so any later unbind call hits the check above and throws
    // instead of running the clearing twice.
    this.target = null;

    // Nulls every field set in the constructor. Any field added there must also be cleared here,
    // or the activity keeps that view alive.
    target.ll_show = null;
    target.mMapView = null;
    target.sl_bottom = null;
    target.tv_salce = null;
    target.cl_driverInfo = null;
    target.tv_carInfo = null;
    target.iv_headImg = null;
    target.tv_orderType = null;
    target.tv_phoneTag = null;
    target.tv_phone = null;
    target.tv_orderId = null;
    target.tv_orderStateTag = null;
    target.tv_orderState = null;
    target.tv_address = null;
    target.tv_addressEnd = null;
    target.tv_specialTag = null;
    target.tv_special = null;
    target.tv_cancelHint = null;
    target.cl_timeInfo = null;
    target.tv_timesTag = null;
    target.tv_times = null;
    target.tv_driverOutTimeTag = null;
    target.tv_driverOutTime = null;
    target.tv_passengerDowTimeTag = null;
    target.tv_passengerDowTime = null;
    target.tv_useTime = null;
    target.tv_distance = null;
    target.cl_payInfo = null;
    target.tv_payType = null;
    target.tv_payState = null;
    target.tv_payTime = null;
    target.tv_goodsAmount = null;
    target.tv_meterPrice = null;
    target.tv_highwayPrice = null;
    target.tv_couponPrice = null;
    target.tv_commissionAmount = null;
    target.tv_payedAmount = null;
    target.iv_wxQrCode = null;
    target.tv_amountTag = null;
    target.cl_appraise = null;
    target.tv_appraiseTag = null;
    target.tv_appraiseDriver = null;
    target.rb_star = null;
    target.et_appraise = null;
    target.btn_commitAppraise = null;
    target.ll_hleps = null;
    target.tv_addBlack = null;

    // Removing each listener drops the anonymous listener's reference to the activity. Nulling the
    // holder then drops this binding's reference to the view. All nine holders are non-null here
    // because the constructor either set every one or threw.
    salceClickView.setOnClickListener(null);
    salceClickView = null;
    orderTypeClickView.setOnClickListener(null);
    orderTypeClickView = null;
    phoneTagClickView.setOnClickListener(null);
    phoneTagClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    timesClickView.setOnClickListener(null);
    timesClickView = null;
    commitAppraiseClickView.setOnClickListener(null);
    commitAppraiseClickView = null;
    addBlackClickView.setOnClickListener(null);
    addBlackClickView = null;
    complaintClickView.setOnClickListener(null);
    complaintClickView = null;
  }
}
