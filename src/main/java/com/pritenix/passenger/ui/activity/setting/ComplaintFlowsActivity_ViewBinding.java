/*
 * Connects the complaint thread screen to its views. It looks up the input field, the send button
 * and the list by id from a root view, and routes send-button clicks to onViewClick; unbind
 * releases all of them. The one-argument constructor uses the window's decor view as the root. A
 * required view that is missing makes the lookup throw, and the quoted description names the
 * field.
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

public class ComplaintFlowsActivity_ViewBinding implements Unbinder {
  private ComplaintFlowsActivity target;

  /**
   * Holds the send button so that unbind can remove its click listener.
   */
  private View view7f09044a;

  public ComplaintFlowsActivity_ViewBinding(ComplaintFlowsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ComplaintFlowsActivity_ViewBinding(final ComplaintFlowsActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onViewClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    view7f09044a = view;
    // A debouncing listener ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ComplaintFlowsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_send = null;
    target.rv_items = null;

    // Removing the listener drops the button's reference to the activity.
    view7f09044a.setOnClickListener(null);
    view7f09044a = null;
  }
}
