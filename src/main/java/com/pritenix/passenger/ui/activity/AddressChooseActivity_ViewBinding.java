/*
 * Binds AddressChooseActivity's layout views to the activity's fields and sends clicks on nine of
 * them to the activity's single onViewClick handler. All lookups happen in the constructor, under
 * a source view. A missing id makes Utils.findRequiredView throw, and a view of the wrong class
 * fails the cast. Each clickable view is also kept in a private field, so unbind can detach its
 * listener later. unbind may run only once: it nulls the activity's fields, and a second call
 * throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class AddressChooseActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null afterwards, which is what the guard in unbind
   * checks.
   */
  private AddressChooseActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners; the activity itself
   * keeps only some of these views.
   */
  private View viewCityName;

  private View viewHomeAdds;

  private View viewCompanyAdds;

  private View viewHomeMore;

  private View viewClear;

  private View viewHomeTag;

  private View viewCompanyTag;

  private View viewCompanyMore;

  private View viewChoose;

  /**
   * Convenience constructor that searches the whole window, so the activity's content view must
   * already be set or every required lookup fails.
   */
  public AddressChooseActivity_ViewBinding(AddressChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressChooseActivity_ViewBinding(final AddressChooseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is not found in the
    // source view.
    view = Utils.findRequiredView(source, R.id.tv_cityName, "field 'tv_cityName' and method 'onViewClick'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    viewCityName = view;
    // ButterKnife's debouncing listener drops a further click while a previously posted click is
    // still pending, so quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views without a click binding are looked up and cast in one step.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.cl_home = Utils.findRequiredViewAsType(source, R.id.cl_home, "field 'cl_home'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_homeAdds, "field 'tv_homeAdds' and method 'onViewClick'");
    target.tv_homeAdds = Utils.castView(view, R.id.tv_homeAdds, "field 'tv_homeAdds'", TextView.class);
    viewHomeAdds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_companyAdds, "field 'tv_companyAdds' and method 'onViewClick'");
    target.tv_companyAdds = Utils.castView(view, R.id.tv_companyAdds, "field 'tv_companyAdds'", TextView.class);
    viewCompanyAdds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_chooseAdds = Utils.findRequiredViewAsType(source, R.id.tv_chooseAdds, "field 'tv_chooseAdds'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClick'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_searchHint = Utils.findRequiredViewAsType(source, R.id.tv_searchHint, "field 'tv_searchHint'", TextView.class);
    target.rv_addressSearch = Utils.findRequiredViewAsType(source, R.id.rv_addressSearch, "field 'rv_addressSearch'", RecyclerView.class);
    target.rv_addressHistory = Utils.findRequiredViewAsType(source, R.id.rv_addressHistory, "field 'rv_addressHistory'", RecyclerView.class);
    // tv_homeTag is bound for clicks only; the activity gets no field for it, so this private
    // field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.tv_homeTag, "method 'onViewClick'");
    viewHomeTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_homeMore, "method 'onViewClick'");
    viewHomeMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_companyTag, "method 'onViewClick'");
    viewCompanyTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_companyMore, "method 'onViewClick'");
    viewCompanyMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // cl_choose is also click-only; onViewClick must tell the nine views apart by id.
    view = Utils.findRequiredView(source, R.id.cl_choose, "method 'onViewClick'");
    viewChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddressChooseActivity target = this.target;
    // Guards against a double unbind; it fires because this.target is nulled on the next line
    // before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released once the layout is gone.
    target.tv_cityName = null;
    target.et_search = null;
    target.cl_home = null;
    target.tv_homeAdds = null;
    target.tv_companyAdds = null;
    target.tv_chooseAdds = null;
    target.tv_clear = null;
    target.ll_search = null;
    target.pb_loading = null;
    target.tv_searchHint = null;
    target.rv_addressSearch = null;
    target.rv_addressHistory = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity.
    viewCityName.setOnClickListener(null);
    viewCityName = null;
    viewHomeAdds.setOnClickListener(null);
    viewHomeAdds = null;
    viewCompanyAdds.setOnClickListener(null);
    viewCompanyAdds = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewHomeTag.setOnClickListener(null);
    viewHomeTag = null;
    viewHomeMore.setOnClickListener(null);
    viewHomeMore = null;
    viewCompanyTag.setOnClickListener(null);
    viewCompanyTag = null;
    viewCompanyMore.setOnClickListener(null);
    viewCompanyMore = null;
    viewChoose.setOnClickListener(null);
    viewChoose = null;
  }
}
