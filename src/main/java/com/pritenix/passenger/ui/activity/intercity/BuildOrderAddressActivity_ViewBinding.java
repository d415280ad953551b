/*
 * Looks up the address-step screen's date, time, spot, price, ticket and amount text views and its
 * two RecyclerViews, stores them in the activity's fields, and sends clicks on the next button to
 * the activity's onViewClick. The constructor does every lookup at once, so the layout must
 * already be inflated. unbind reverses this by nulling the fields and detaching the one listener,
 * and it may run only once per instance.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class BuildOrderAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the bindings as cleared, so a second unbind
   * throws.
   */
  private BuildOrderAddressActivity target;

  /**
   * Kept apart from btn_next so unbind can still detach the listener after nulling the activity's
   * field.
   */
  private View btnNextView;

  public BuildOrderAddressActivity_ViewBinding(BuildOrderAddressActivity target) {
    // Searches from the window's decor view, so call this only after setContentView; before that,
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BuildOrderAddressActivity_ViewBinding(final BuildOrderAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_spotStart = Utils.findRequiredViewAsType(source, R.id.tv_spotStart, "field 'tv_spotStart'", TextView.class);
    target.tv_spotEnd = Utils.findRequiredViewAsType(source, R.id.tv_spotEnd, "field 'tv_spotEnd'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_tickets = Utils.findRequiredViewAsType(source, R.id.tv_tickets, "field 'tv_tickets'", TextView.class);
    target.rv_lineStarts = Utils.findRequiredViewAsType(source, R.id.rv_lineStarts, "field 'rv_lineStarts'", RecyclerView.class);
    target.rv_lineEnds = Utils.findRequiredViewAsType(source, R.id.rv_lineEnds, "field 'rv_lineEnds'", RecyclerView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    // The debouncing listener ignores a repeat click that arrives while one is still being
    // handled, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuildOrderAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_time = null;
    target.tv_spotStart = null;
    target.tv_spotEnd = null;
    target.tv_price = null;
    target.tv_tickets = null;
    target.rv_lineStarts = null;
    target.rv_lineEnds = null;
    target.tv_amount = null;
    target.btn_next = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity alive.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
