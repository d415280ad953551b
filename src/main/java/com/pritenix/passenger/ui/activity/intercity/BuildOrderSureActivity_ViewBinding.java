/*
 * Binds the order-confirmation screen's views into the activity's fields: trip date and time,
 * start and end city and address, the phone input, the coupon tag and chooser, ticket counts, the
 * amount, the commit button and the passenger list. Clicks on the coupon chooser and on the commit
 * button both call the activity's single onViewClick, which has to tell them apart by the view it
 * receives. All lookups run eagerly in the constructor, and it fails on the first id missing from
 * the layout or bound to a different widget type. unbind clears the fields and both listeners, and
 * it is valid only once.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class BuildOrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check relies on this to reject a second
   * call.
   */
  private BuildOrderSureActivity target;

  /**
   * Holds the coupon chooser view so its listener can be removed in unbind, which runs after the
   * matching activity field has been nulled.
   */
  private View couponChooseView;

  private View commitView;

  public BuildOrderSureActivity_ViewBinding(BuildOrderSureActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public BuildOrderSureActivity_ViewBinding(final BuildOrderSureActivity target, View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_cityStart = Utils.findRequiredViewAsType(source, R.id.tv_cityStart, "field 'tv_cityStart'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_cityEnd = Utils.findRequiredViewAsType(source, R.id.tv_cityEnd, "field 'tv_cityEnd'", TextView.class);
    target.tv_addrStart = Utils.findRequiredViewAsType(source, R.id.tv_addrStart, "field 'tv_addrStart'", TextView.class);
    target.tv_addrEnd = Utils.findRequiredViewAsType(source, R.id.tv_addrEnd, "field 'tv_addrEnd'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_couponPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_couponPriceTag, "field 'tv_couponPriceTag'", TextView.class);
    // The description names both the field and the method, so the error for a missing view covers
    // both.
    view = Utils.findRequiredView(source, R.id.tv_couponChoose, "field 'tv_couponChoose' and method 'onViewClick'");
    target.tv_couponChoose = Utils.castView(view, R.id.tv_couponChoose, "field 'tv_couponChoose'", TextView.class);
    couponChooseView = view;
    // Passes the clicked view to onViewClick so it can branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_ticketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticketNum, "field 'tv_ticketNum'", TextView.class);
    target.tv_ticketChooseNum = Utils.findRequiredViewAsType(source, R.id.tv_ticketChooseNum, "field 'tv_ticketChooseNum'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    commitView = view;
    // Routes to the same onViewClick as the coupon chooser; only the id of v separates a commit
    // click from a coupon click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rv_passengers = Utils.findRequiredViewAsType(source, R.id.rv_passengers, "field 'rv_passengers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BuildOrderSureActivity target = this.target;
    // Checked before any field is touched, so a repeated unbind fails without changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_cityStart = null;
    target.tv_time = null;
    target.tv_cityEnd = null;
    target.tv_addrStart = null;
    target.tv_addrEnd = null;
    target.et_phone = null;
    target.tv_couponPriceTag = null;
    target.tv_couponChoose = null;
    target.tv_ticketNum = null;
    target.tv_ticketChooseNum = null;
    target.tv_amount = null;
    target.btn_commit = null;
    target.rv_passengers = null;

    // The click listeners are removed only after every field is cleared, using the views this
    // binding kept for itself.
    couponChooseView.setOnClickListener(null);
    couponChooseView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
