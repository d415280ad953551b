/*
 * Binds the order detail screen to its activity: a map, a bottom scroll view, a payment countdown
 * block with pay and cancel actions, trip date, line name, order id and code, a QR image, start
 * and end addresses, passengers, payment state and time, and a price breakdown of amount, coupon,
 * rebook, refund and total. Six clickable views (pay, cancel, change ticket, return ticket, rules
 * and tv_naivTag) all call the activity's onViewClick, which tells them apart by the view passed
 * in. tv_naivTag receives only a listener and no activity field. unbind nulls every bound field
 * and then detaches all six listeners, and it may run only once.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.google.android.flexbox.FlexboxLayout;
import com.pritenix.passenger.R;

public class CityOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are gone.
   */
  private CityOrderInfoActivity target;

  /**
   * This and the other kept views let unbind detach their listeners after the activity's fields
   * are cleared.
   */
  private View goPayedView;

  private View cancelOrderView;

  private View changesTicketView;

  private View returnTicketView;

  private View rulesView;

  /**
   * This is the only record of the tv_naivTag view, because the activity has no field for it.
   */
  private View naivTagView;

  public CityOrderInfoActivity_ViewBinding(CityOrderInfoActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run or the first
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CityOrderInfoActivity_ViewBinding(final CityOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // The field name mMapView differs from its id mv_mapView; a rename on either side must be
    // mirrored here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mMapView'", MapView.class);
    target.sl_bottom = Utils.findRequiredViewAsType(source, R.id.sl_bottom, "field 'sl_bottom'", ScrollView.class);
    target.tv_salce = Utils.findRequiredViewAsType(source, R.id.tv_salce, "field 'tv_salce'", TextView.class);
    // Cast to ConstraintLayout, so the lookup throws if the layout declares this id with another
    // widget type.
    target.cl_payedTime = Utils.findRequiredViewAsType(source, R.id.cl_payedTime, "field 'cl_payedTime'", ConstraintLayout.class);
    target.tv_payHint = Utils.findRequiredViewAsType(source, R.id.tv_payHint, "field 'tv_payHint'", TextView.class);
    target.tv_payTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_payTimeHint, "field 'tv_payTimeHint'", TextView.class);
    // Found once as a View so the same instance is cast into tv_goPayed and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_goPayed, "field 'tv_goPayed' and method 'onViewClick'");
    target.tv_goPayed = Utils.castView(view, R.id.tv_goPayed, "field 'tv_goPayed'", TextView.class);
    goPayedView = view;
    // Debounced, so a fast double tap on the pay action reaches onViewClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The cancel action shares onViewClick with pay; the handler must branch on the view's id to
    // choose which one runs.
    view = Utils.findRequiredView(source, R.id.tv_cancelOrder, "field 'tv_cancelOrder' and method 'onViewClick'");
    target.tv_cancelOrder = Utils.castView(view, R.id.tv_cancelOrder, "field 'tv_cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_dateTime = Utils.findRequiredViewAsType(source, R.id.tv_dateTime, "field 'tv_dateTime'", TextView.class);
    target.tv_lineName = Utils.findRequiredViewAsType(source, R.id.tv_lineName, "field 'tv_lineName'", TextView.class);
    target.tv_orderId = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tv_orderId'", TextView.class);
    target.tv_orderCode = Utils.findRequiredViewAsType(source, R.id.tv_orderCode, "field 'tv_orderCode'", TextView.class);
    target.iv_qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qrCode, "field 'iv_qrCode'", ImageView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_addressEnd = Utils.findRequiredViewAsType(source, R.id.tv_addressEnd, "field 'tv_addressEnd'", TextView.class);
    target.rv_passengers = Utils.findRequiredViewAsType(source, R.id.rv_passengers, "field 'rv_passengers'", RecyclerView.class);
    target.tv_cancelHint = Utils.findRequiredViewAsType(source, R.id.tv_cancelHint, "field 'tv_cancelHint'", TextView.class);
    target.tv_payState = Utils.findRequiredViewAsType(source, R.id.tv_payState, "field 'tv_payState'", TextView.class);
    target.tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tv_payTime'", TextView.class);
    target.tv_couponPrice = Utils.findRequiredViewAsType(source, R.id.tv_couponChoose, "field 'tv_couponPrice'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_amountCoupon = Utils.findRequiredViewAsType(source, R.id.tv_amountCoupon, "field 'tv_amountCoupon'", TextView.class);
    target.tv_rebookPrice = Utils.findRequiredViewAsType(source, R.id.tv_rebookPrice, "field 'tv_rebookPrice'", TextView.class);
    target.tv_refPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_refPriceTag, "field 'tv_refPriceTag'", TextView.class);
    target.tv_refPrice = Utils.findRequiredViewAsType(source, R.id.tv_refPrice, "field 'tv_refPrice'", TextView.class);
    target.tv_totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalAmount, "field 'tv_totalAmount'", TextView.class);
    target.tv_timesContent = Utils.findRequiredViewAsType(source, R.id.tv_timesContent, "field 'tv_timesContent'", TextView.class);
    // A FlexboxLayout from a separate library, so this cast needs that dependency and a matching
    // widget in the layout.
    target.fl_hleps = Utils.findRequiredViewAsType(source, R.id.fl_hleps, "field 'fl_hleps'", FlexboxLayout.class);
    // The change and return ticket actions are wired the same way as pay and cancel, each with its
    // own kept view.
    view = Utils.findRequiredView(source, R.id.tv_changesTicket, "field 'tv_changesTicket' and method 'onViewClick'");
    target.tv_changesTicket = Utils.castView(view, R.id.tv_changesTicket, "field 'tv_changesTicket'", TextView.class);
    changesTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_returnTicket, "field 'tv_returnTicket' and method 'onViewClick'");
    target.tv_returnTicket = Utils.castView(view, R.id.tv_returnTicket, "field 'tv_returnTicket'", TextView.class);
    returnTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rules, "field 'tv_rules' and method 'onViewClick'");
    target.tv_rules = Utils.castView(view, R.id.tv_rules, "field 'tv_rules'", TextView.class);
    rulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The description names only the method, because only a listener is attached to tv_naivTag and
    // no field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_naivTag, "method 'onViewClick'");
    naivTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityOrderInfoActivity target = this.target;
    // Refuses a second call, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so none of them still points at a
    // view of this layout after unbind.
    target.mMapView = null;
    target.sl_bottom = null;
    target.tv_salce = null;
    target.cl_payedTime = null;
    target.tv_payHint = null;
    target.tv_payTimeHint = null;
    target.tv_goPayed = null;
    target.tv_cancelOrder = null;
    target.tv_dateTime = null;
    target.tv_lineName = null;
    target.tv_orderId = null;
    target.tv_orderCode = null;
    target.iv_qrCode = null;
    target.tv_address = null;
    target.tv_addressEnd = null;
    target.rv_passengers = null;
    target.tv_cancelHint = null;
    target.tv_payState = null;
    target.tv_payTime = null;
    target.tv_couponPrice = null;
    target.tv_amount = null;
    target.tv_amountCoupon = null;
    target.tv_rebookPrice = null;
    target.tv_refPriceTag = null;
    target.tv_refPrice = null;
    target.tv_totalAmount = null;
    target.tv_timesContent = null;
    target.fl_hleps = null;
    target.tv_changesTicket = null;
    target.tv_returnTicket = null;
    target.tv_rules = null;

    // Listeners are removed after the fields are cleared, using the views this binding kept, which
    // still works because it no longer needs the activity's fields.
    goPayedView.setOnClickListener(null);
    goPayedView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    changesTicketView.setOnClickListener(null);
    changesTicketView = null;
    returnTicketView.setOnClickListener(null);
    returnTicketView = null;
    rulesView.setOnClickListener(null);
    rulesView = null;
    // tv_naivTag is released here like the others, even though the activity never held it in a
    // field.
    naivTagView.setOnClickListener(null);
    naivTagView = null;
  }
}
