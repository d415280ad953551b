/*
 * Connects a fragment to the views of its layout through the Butter Knife library. The constructor
 * looks up each required view by id inside a root view, casts it and assigns it to a field of the
 * fragment. Most tappable views send their clicks to the fragment's single onViewClick method, and
 * four radio buttons send check changes to its OnCheckedChangeListener method. Each view that gets
 * a listener is also kept in a field here, so that unbind can later detach the listener and clear
 * every reference. The constructor must run before unbind, and unbind can succeed only once.
 */
package com.pritenix.passenger.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pritenix.passenger.R;

/**
 * Each instance serves one fragment and one root view, from construction until unbind.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind call is detected.
   */
  private HomeFragment target;

  /**
   * This and the other View fields below hold only views that received a listener, and unbind is
   * their only reader; views bound without a listener are never stored here.
   */
  private View view7f09039b;

  private View view7f090277;

  private View view7f090276;

  private View view7f090398;

  private View view7f090364;

  private View view7f090363;

  private View view7f0903e9;

  private View view7f09044e;

  private View view7f090390;

  private View view7f090196;

  private View view7f09042a;

  private View view7f090395;

  private View view7f090407;

  private View view7f0901ca;

  private View view7f090275;

  private View view7f090272;

  private View view7f09039c;

  private View view7f090182;

  private View view7f09039a;

  private View view7f0903bb;

  private View view7f0903bd;

  private View view7f090445;

  private View view7f09045b;

  /**
   * Every id is searched inside source. If one is missing, Butter Knife throws, construction
   * stops, and the fragment is left with only the fields assigned before that point.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused as scratch for each view that needs both a field assignment and a listener.
    View view;
    // Finds and casts in one step. The quoted text names the field in the exception raised when
    // the id is absent or the view has a different type.
    target.ll_titleInfo = Utils.findRequiredViewAsType(source, R.id.ll_titleInfo, "field 'll_titleInfo'", LinearLayout.class);
    target.ll_net = Utils.findRequiredViewAsType(source, R.id.ll_net, "field 'll_net'", LinearLayout.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    // Views that also get a listener are found first and cast in a separate call, so the same
    // untyped reference can be stored and given its listener. The description names both the field
    // and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.tv_cityName, "field 'tv_cityName' and method 'onViewClick'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    // Stored separately because unbind nulls the fragment's field before it removes the listener,
    // and it still needs this reference to do so.
    view7f09039b = view;
    // Butter Knife's debouncing listener drops a click that arrives before an earlier accepted
    // click has been re-enabled on the main thread. A rapid double tap therefore reaches
    // onViewClick once, and the guard is shared across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click listener in this class calls this same handler with the tapped view, so the
        // fragment must tell the sources apart from v alone.
        target.onViewClick(v);
      }
    });
    // The group itself gets no listener here; its buttons are wired one by one below.
    target.rg_orderType = Utils.findRequiredViewAsType(source, R.id.rg_orderType, "field 'rg_orderType'", RadioGroup.class);
    // The handler named in the description is the fragment method OnCheckedChangeListener, not the
    // Android interface of the same name.
    view = Utils.findRequiredView(source, R.id.rb_orderPromptly, "field 'rb_orderPromptly' and method 'OnCheckedChangeListener'");
    target.rb_orderPromptly = Utils.castView(view, R.id.rb_orderPromptly, "field 'rb_orderPromptly'", RadioButton.class);
    // The listener setter is declared on CompoundButton, and view is typed as plain View, so the
    // cast is needed; castView has already checked that it is a RadioButton, which extends
    // CompoundButton.
    view7f090277 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Runs on both checking and unchecking. Inside a RadioGroup, moving the selection from
        // rb_orderPromptly to rb_orderBooking gives two calls, one with (rb_orderPromptly, false)
        // and one with (rb_orderBooking, true), so the handler should test checked.
        target.OnCheckedChangeListener(button, checked);
      }
    });
    // Shares the handler with rb_orderPromptly; the button argument is what tells them apart.
    view = Utils.findRequiredView(source, R.id.rb_orderBooking, "field 'rb_orderBooking' and method 'OnCheckedChangeListener'");
    target.rb_orderBooking = Utils.castView(view, R.id.rb_orderBooking, "field 'rb_orderBooking'", RadioButton.class);
    view7f090276 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnCheckedChangeListener(button, checked);
      }
    });
    // Every onViewClick source from here on repeats the same find, cast, store and
    // debounced-listener pattern.
    view = Utils.findRequiredView(source, R.id.tv_chooseTime, "field 'tv_chooseTime' and method 'onViewClick'");
    target.tv_chooseTime = Utils.castView(view, R.id.tv_chooseTime, "field 'tv_chooseTime'", TextView.class);
    view7f090398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addsStart, "field 'tv_addsStart' and method 'onViewClick'");
    target.tv_addsStart = Utils.castView(view, R.id.tv_addsStart, "field 'tv_addsStart'", TextView.class);
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addsEnd, "field 'tv_addsEnd' and method 'onViewClick'");
    target.tv_addsEnd = Utils.castView(view, R.id.tv_addsEnd, "field 'tv_addsEnd'", TextView.class);
    view7f090363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meter, "field 'tv_meter' and method 'onViewClick'");
    target.tv_meter = Utils.castView(view, R.id.tv_meter, "field 'tv_meter'", TextView.class);
    view7f0903e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_specialNeeds, "field 'tv_specialNeeds' and method 'onViewClick'");
    target.tv_specialNeeds = Utils.castView(view, R.id.tv_specialNeeds, "field 'tv_specialNeeds'", TextView.class);
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changeRoutes, "field 'tv_changeRoutes' and method 'onViewClick'");
    target.tv_changeRoutes = Utils.castView(view, R.id.tv_changeRoutes, "field 'tv_changeRoutes'", TextView.class);
    view7f090390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The id and field name iv_salce are used exactly as they stand.
    view = Utils.findRequiredView(source, R.id.iv_salce, "field 'iv_salce' and method 'onViewClick'");
    target.iv_salce = Utils.castView(view, R.id.iv_salce, "field 'iv_salce'", ImageView.class);
    view7f090196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.cl_addsActions = Utils.findRequiredViewAsType(source, R.id.cl_addsActions, "field 'cl_addsActions'", ConstraintLayout.class);
    target.cl_orderInfo = Utils.findRequiredViewAsType(source, R.id.cl_orderInfo, "field 'cl_orderInfo'", ConstraintLayout.class);
    target.tv_timePrice = Utils.findRequiredViewAsType(source, R.id.tv_timePrice, "field 'tv_timePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_promptly, "field 'tv_promptly' and method 'onViewClick'");
    target.tv_promptly = Utils.castView(view, R.id.tv_promptly, "field 'tv_promptly'", TextView.class);
    view7f09042a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chooseCar, "field 'tv_chooseCar' and method 'onViewClick'");
    target.tv_chooseCar = Utils.castView(view, R.id.tv_chooseCar, "field 'tv_chooseCar'", TextView.class);
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.ll_runningHint = Utils.findRequiredViewAsType(source, R.id.ll_runningHint, "field 'll_runningHint'", LinearLayout.class);
    target.tv_orderRunningTag = Utils.findRequiredViewAsType(source, R.id.tv_orderRunningTag, "field 'tv_orderRunningTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderRunning, "field 'tv_orderRunning' and method 'onViewClick'");
    target.tv_orderRunning = Utils.castView(view, R.id.tv_orderRunning, "field 'tv_orderRunning'", TextView.class);
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The field name mMapView differs from the layout id mv_mapView. The map view is only bound
    // here and gets no listener.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.ll_mapHint, "field 'll_mapHint' and method 'onViewClick'");
    target.ll_mapHint = Utils.castView(view, R.id.ll_mapHint, "field 'll_mapHint'", LinearLayout.class);
    view7f0901ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // A second radio group, bound without a listener like rg_orderType.
    target.rg_modeItem = Utils.findRequiredViewAsType(source, R.id.rg_modeItem, "field 'rg_modeItem'", RadioGroup.class);
    // The mode buttons use the same fragment handler as the order-type buttons, so that one method
    // receives changes from all four radio buttons across both groups.
    view = Utils.findRequiredView(source, R.id.rb_modeTaxi, "field 'rb_modeTaxi' and method 'OnCheckedChangeListener'");
    target.rb_modeTaxi = Utils.castView(view, R.id.rb_modeTaxi, "field 'rb_modeTaxi'", RadioButton.class);
    view7f090275 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnCheckedChangeListener(button, checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_modeCity, "field 'rb_modeCity' and method 'OnCheckedChangeListener'");
    target.rb_modeCity = Utils.castView(view, R.id.rb_modeCity, "field 'rb_modeCity'", RadioButton.class);
    view7f090272 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.OnCheckedChangeListener(button, checked);
      }
    });
    // Container views bound only for visibility or content changes by the fragment; they are not
    // stored in this class.
    target.ll_orderInfo = Utils.findRequiredViewAsType(source, R.id.ll_orderInfo, "field 'll_orderInfo'", LinearLayout.class);
    target.cl_cityView = Utils.findRequiredViewAsType(source, R.id.cl_cityView, "field 'cl_cityView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cityStart, "field 'tv_cityStart' and method 'onViewClick'");
    target.tv_cityStart = Utils.castView(view, R.id.tv_cityStart, "field 'tv_cityStart'", TextView.class);
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_handOff, "field 'iv_handOff' and method 'onViewClick'");
    target.iv_handOff = Utils.castView(view, R.id.iv_handOff, "field 'iv_handOff'", ImageView.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cityEnd, "field 'tv_cityEnd' and method 'onViewClick'");
    target.tv_cityEnd = Utils.castView(view, R.id.tv_cityEnd, "field 'tv_cityEnd'", TextView.class);
    view7f09039a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tv_date and tv_dateTag both get click listeners, so taps on either label reach onViewClick
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'onViewClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    view7f0903bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dateTag, "field 'tv_dateTag' and method 'onViewClick'");
    target.tv_dateTag = Utils.castView(view, R.id.tv_dateTag, "field 'tv_dateTag'", TextView.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    view7f090445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound without a listener, while the tv_surePay text inside it is clickable below.
    target.cl_noPayedHint = Utils.findRequiredViewAsType(source, R.id.cl_noPayedHint, "field 'cl_noPayedHint'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_surePay, "field 'tv_surePay' and method 'onViewClick'");
    target.tv_surePay = Utils.castView(view, R.id.tv_surePay, "field 'tv_surePay'", TextView.class);
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Last lookup; it gets no listener, so no View field is kept for it.
    target.rv_cityNears = Utils.findRequiredViewAsType(source, R.id.rv_cityNears, "field 'rv_cityNears'", RecyclerView.class);
  }

  /**
   * Call this once, when the fragment's view goes away, so the fragment stops holding views from a
   * layout that is being discarded.
   */
  @Override
  public void unbind() {
    // Read into a local because the field is cleared right away, while the fragment fields still
    // need clearing through it.
    HomeFragment target = this.target;
    // A second call throws instead of failing later on the already-nulled View fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call is rejected by the check above.
    this.target = null;

    // Nulls every fragment field the constructor assigned, including those without listeners, so
    // no stale view can be used after unbind.
    target.ll_titleInfo = null;
    target.ll_net = null;
    target.tv_net = null;
    target.tv_cityName = null;
    target.rg_orderType = null;
    target.rb_orderPromptly = null;
    target.rb_orderBooking = null;
    target.tv_chooseTime = null;
    target.tv_addsStart = null;
    target.tv_addsEnd = null;
    target.tv_meter = null;
    target.tv_specialNeeds = null;
    target.tv_changeRoutes = null;
    target.iv_salce = null;
    target.cl_addsActions = null;
    target.cl_orderInfo = null;
    target.tv_timePrice = null;
    target.tv_promptly = null;
    target.tv_chooseCar = null;
    target.ll_runningHint = null;
    target.tv_orderRunningTag = null;
    target.tv_orderRunning = null;
    target.mMapView = null;
    target.ll_mapHint = null;
    target.rg_modeItem = null;
    target.rb_modeTaxi = null;
    target.rb_modeCity = null;
    target.ll_orderInfo = null;
    target.cl_cityView = null;
    target.tv_cityStart = null;
    target.iv_handOff = null;
    target.tv_cityEnd = null;
    target.tv_date = null;
    target.tv_dateTag = null;
    target.tv_search = null;
    target.cl_noPayedHint = null;
    target.tv_surePay = null;
    target.rv_cityNears = null;

    // The anonymous listeners captured the constructor's target parameter, not the field. Until
    // they are detached, each view keeps the fragment reachable, which clearing this.target alone
    // does not prevent.
    view7f09039b.setOnClickListener(null);
    // Nulled right after detaching; the same two steps follow for every stored view.
    view7f09039b = null;
    ((CompoundButton) view7f090277).setOnCheckedChangeListener(null);
    // The radio button listeners are removed through the same CompoundButton cast that was used to
    // attach them.
    view7f090277 = null;
    ((CompoundButton) view7f090276).setOnCheckedChangeListener(null);
    view7f090276 = null;
    view7f090398.setOnClickListener(null);
    view7f090398 = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
    view7f090363.setOnClickListener(null);
    view7f090363 = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
    view7f090390.setOnClickListener(null);
    view7f090390 = null;
    view7f090196.setOnClickListener(null);
    view7f090196 = null;
    view7f09042a.setOnClickListener(null);
    view7f09042a = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
    view7f0901ca.setOnClickListener(null);
    view7f0901ca = null;
    ((CompoundButton) view7f090275).setOnCheckedChangeListener(null);
    // The mode buttons are detached the same way as the order-type buttons.
    view7f090275 = null;
    ((CompoundButton) view7f090272).setOnCheckedChangeListener(null);
    view7f090272 = null;
    // The stored views are detached in the same order they were bound, and each one is nulled
    // right after its listener is removed.
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f09039a.setOnClickListener(null);
    view7f09039a = null;
    view7f0903bb.setOnClickListener(null);
    view7f0903bb = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
    // The last stored view; after this no reference from this object to the layout remains.
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
  }
}
