/*
 * Binds the map-based address picker: a clickable city name, the search input, a clickable address
 * line, a confirm control, and a search row with a loading bar, a hint text, a result list and the
 * map view. Clicks on the city name, the address and the confirm control all reach the activity's
 * one onViewClick, which branches on the view it is given. The constructor fills every field up
 * front, and unbind clears them and detaches the listeners of all three clickable views, once
 * only.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.pritenix.passenger.R;

public class CityChooseAddrMapActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so any later unbind call throws instead of touching released views.
   */
  private CityChooseAddrMapActivity target;

  /**
   * These three views are held only so their listeners can be detached in unbind.
   */
  private View cityNameView;

  private View addressView;

  private View sureView;

  public CityChooseAddrMapActivity_ViewBinding(CityChooseAddrMapActivity target) {
    // Resolves views under the window's decor view, which works only after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public CityChooseAddrMapActivity_ViewBinding(final CityChooseAddrMapActivity target,
      View source) {
    this.target = target;

    View view;
    // Found as a plain View, then cast into tv_cityName; the same instance receives the listener,
    // so both refer to one widget.
    view = Utils.findRequiredView(source, R.id.tv_cityName, "field 'tv_cityName' and method 'onViewClick'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    cityNameView = view;
    // Debounced: a second tap on the city name that arrives while the first is still being handled
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    sureView = view;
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
    // The field mMapView is filled from the id mv_mapView; renaming either one needs the matching
    // change here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CityChooseAddrMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields ensures that a retry after this point throws
    // instead of nulling the fields again.
    this.target = null;

    target.tv_cityName = null;
    target.et_search = null;
    target.tv_address = null;
    target.tv_sure = null;
    target.ll_search = null;
    target.pb_loading = null;
    target.tv_searchHint = null;
    target.rv_addressSearch = null;
    target.mMapView = null;

    // Removing listeners ends the views' hold on the activity through the anonymous classes.
    cityNameView.setOnClickListener(null);
    cityNameView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
