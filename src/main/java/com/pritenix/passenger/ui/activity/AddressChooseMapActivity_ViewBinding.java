/*
 * Binds AddressChooseMapActivity's layout views to the activity's fields, including the MapView,
 * and routes clicks on four views (city name, address, address mark, confirm) to the activity's
 * onViewClick. Binding happens once in the constructor, and any required id that is missing or of
 * the wrong class throws there. The four clickable views are stored privately so unbind can detach
 * their listeners. unbind nulls every bound field and may run only once.
 */
package com.pritenix.passenger.ui.activity;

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

public class AddressChooseMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on this to detect a repeat call.
   */
  private AddressChooseMapActivity target;

  private View viewCityName;

  private View viewAddress;

  private View viewAddressMark;

  private View viewSure;

  /**
   * Searches the window's decor view, so it must run after the activity's layout is set.
   */
  public AddressChooseMapActivity_ViewBinding(AddressChooseMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressChooseMapActivity_ViewBinding(final AddressChooseMapActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cityName, "field 'tv_cityName' and method 'onViewClick'");
    target.tv_cityName = Utils.castView(view, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    viewCityName = view;
    // Each click listener calls the same onViewClick, which has to branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onViewClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tv_latlng is display-only: it is bound to a field but gets no listener.
    target.tv_latlng = Utils.findRequiredViewAsType(source, R.id.tv_latlng, "field 'tv_latlng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addressMark, "field 'tv_addressMark' and method 'onViewClick'");
    target.tv_addressMark = Utils.castView(view, R.id.tv_addressMark, "field 'tv_addressMark'", TextView.class);
    viewAddressMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    viewSure = view;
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
    // The field name mMapView does not follow the id mv_mapView; the lookup uses the id.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    AddressChooseMapActivity target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cityName = null;
    target.et_search = null;
    target.tv_address = null;
    target.tv_latlng = null;
    target.tv_addressMark = null;
    target.tv_sure = null;
    target.ll_search = null;
    target.pb_loading = null;
    target.tv_searchHint = null;
    target.rv_addressSearch = null;
    target.mMapView = null;

    // Clearing the listeners breaks the reference from each view back to the activity through the
    // anonymous listener.
    viewCityName.setOnClickListener(null);
    viewCityName = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewAddressMark.setOnClickListener(null);
    viewAddressMark = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
  }
}
