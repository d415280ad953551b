/*
 * Fills OrderRunInfoActivity's view fields by looking up their ids under a root view; by default
 * that root is the window's decor view. It routes clicks on five of those views (arrow, alarm,
 * phone-driver, cancel-order and wait-pay) to the activity's onViewClick, using debouncing
 * listeners. Each clickable view is also kept in a field of this binder, so unbind can remove its
 * listener after the activity's fields have been cleared. unbind works only once; a second call
 * throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pritenix.passenger.R;

public class OrderRunInfoActivity_ViewBinding implements Unbinder {
  private OrderRunInfoActivity target;

  /**
   * These references belong to the binder rather than the activity, because the activity fields
   * are set to null in unbind before the listeners are removed.
   */
  private View arrowClickView;
  private View alarm110ClickView;
  private View phoneDriverClickView;
  private View cancelOrderClickView;
  private View waitPayClickView;

  public OrderRunInfoActivity_ViewBinding(OrderRunInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it and calls onViewClick on it.
   */
  public OrderRunInfoActivity_ViewBinding(final OrderRunInfoActivity target, View source) {
    this.target = target;

    View view;
    target.ll_orderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderInfo, "field 'll_orderInfo'", LinearLayout.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.ll_disTimePrice = Utils.findRequiredViewAsType(source, R.id.ll_disTimePrice, "field 'll_disTimePrice'", LinearLayout.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_arriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arriveTime, "field 'tv_arriveTime'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_addrStart = Utils.findRequiredViewAsType(source, R.id.tv_addrStart, "field 'tv_addrStart'", TextView.class);
    target.tv_addrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addrEnd, "field 'tv_addrEnd'", TextView.class);
    // The untyped view is looked up first and then cast for the field, so the same instance can be
    // stored for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow' and method 'onViewClick'");
    target.iv_arrow = Utils.castView(view, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    arrowClickView = view;
    // Every listener passes the clicked view to the same onViewClick, so that method has to tell
    // the five views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_addressInfo = Utils.findRequiredViewAsType(source, R.id.ll_addressInfo, "field 'll_addressInfo'", LinearLayout.class);
    target.tv_codeHint = Utils.findRequiredViewAsType(source, R.id.tv_codeHint, "field 'tv_codeHint'", TextView.class);
    target.tv_carNo = Utils.findRequiredViewAsType(source, R.id.tv_carNo, "field 'tv_carNo'", TextView.class);
    target.iv_headImg = Utils.findRequiredViewAsType(source, R.id.iv_headImg, "field 'iv_headImg'", ImageView.class);
    target.iv_carImg = Utils.findRequiredViewAsType(source, R.id.iv_carImg, "field 'iv_carImg'", ImageView.class);
    target.tv_driverInfo = Utils.findRequiredViewAsType(source, R.id.tv_driverInfo, "field 'tv_driverInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm110, "field 'tv_alarm110' and method 'onViewClick'");
    target.tv_alarm110 = Utils.castView(view, R.id.tv_alarm110, "field 'tv_alarm110'", TextView.class);
    alarm110ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phoneDriver, "field 'tv_phoneDriver' and method 'onViewClick'");
    target.tv_phoneDriver = Utils.castView(view, R.id.tv_phoneDriver, "field 'tv_phoneDriver'", TextView.class);
    phoneDriverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancelOrder, "field 'tv_cancelOrder' and method 'onViewClick'");
    target.tv_cancelOrder = Utils.castView(view, R.id.tv_cancelOrder, "field 'tv_cancelOrder'", TextView.class);
    cancelOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waitPay, "field 'tv_waitPay' and method 'onViewClick'");
    target.tv_waitPay = Utils.castView(view, R.id.tv_waitPay, "field 'tv_waitPay'", TextView.class);
    waitPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The layout id mv_mapView goes into the field named mMapView; the two names differ, so a
    // rename has to change both places.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    OrderRunInfoActivity target = this.target;
    // Clearing target first makes any later call fail at this check instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's references are dropped here; the views themselves are still reachable
    // through the click-view fields below.
    target.ll_orderInfo = null;
    target.tv_hint = null;
    target.ll_disTimePrice = null;
    target.tv_distance = null;
    target.tv_arriveTime = null;
    target.tv_price = null;
    target.tv_addrStart = null;
    target.tv_addrEnd = null;
    target.iv_arrow = null;
    target.ll_addressInfo = null;
    target.tv_codeHint = null;
    target.tv_carNo = null;
    target.iv_headImg = null;
    target.iv_carImg = null;
    target.tv_driverInfo = null;
    target.tv_alarm110 = null;
    target.tv_phoneDriver = null;
    target.tv_cancelOrder = null;
    target.tv_waitPay = null;
    target.mMapView = null;

    // Listeners are removed through the saved views, since the activity fields pointing to the
    // same views are already null.
    arrowClickView.setOnClickListener(null);
    arrowClickView = null;
    alarm110ClickView.setOnClickListener(null);
    alarm110ClickView = null;
    phoneDriverClickView.setOnClickListener(null);
    phoneDriverClickView = null;
    cancelOrderClickView.setOnClickListener(null);
    cancelOrderClickView = null;
    waitPayClickView.setOnClickListener(null);
    waitPayClickView = null;
  }
}
