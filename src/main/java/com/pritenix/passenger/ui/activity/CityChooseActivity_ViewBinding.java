/*
 * Binds the label, both city grids and the indexable city list of CityChooseActivity from its
 * layout, and nulls them again in unbind. None of these views gets a click listener here; clicks
 * are wired by the activity itself.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

import me.yokeyword.indexablerv.IndexableLayout;

/**
 * 城市选择页面
 */

public class CityChooseActivity_ViewBinding implements Unbinder {
  private CityChooseActivity target;

  /**
   * Binding against the window's decor view lets lookups reach any view in the activity's content.
   */
  public CityChooseActivity_ViewBinding(CityChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is missing from the layout or has another view type.
   */
  public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
    this.target = target;

    target.tv_cityName = Utils.findRequiredViewAsType(source, R.id.tv_cityName, "field 'tv_cityName'", TextView.class);
    target.rv_nears = Utils.findRequiredViewAsType(source, R.id.rv_nears, "field 'rv_nears'", RecyclerView.class);
    target.rv_hots = Utils.findRequiredViewAsType(source, R.id.rv_hots, "field 'rv_hots'", RecyclerView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
  }

  @Override
  public void unbind() {
    CityChooseActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than repeat the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cityName = null;
    target.rv_nears = null;
    target.rv_hots = null;
    target.indexableLayout = null;
  }
}
