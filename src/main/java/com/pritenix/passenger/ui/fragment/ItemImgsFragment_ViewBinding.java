/*
 * Connects ItemImgsFragment to its inflated layout and sends taps on the image and the play icon
 * to onViewClick through debouncing listeners. The constructor finds each required view by id,
 * casts it and stores it in the fragment's field. It also keeps the two clickable views so unbind
 * can detach their listeners. unbind clears the fragment's fields and those listeners, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.pritenix.passenger.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.pritenix.passenger.R;

public class ItemImgsFragment_ViewBinding implements Unbinder {
  private ItemImgsFragment target;

  private View pvImgView;

  private View ivVideoView;

  public ItemImgsFragment_ViewBinding(final ItemImgsFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error reported when the layout
    // lacks this id.
    view = Utils.findRequiredView(source, R.id.pv_img, "field 'pv_img' and method 'onViewClick'");
    target.pv_img = Utils.castView(view, R.id.pv_img, "field 'pv_img'", PhotoView.class);
    pvImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onViewClick'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The background needs no listener, so only the typed lookup is done.
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ItemImgsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.pv_img = null;
    target.iv_video = null;
    target.cl_bg = null;

    pvImgView.setOnClickListener(null);
    pvImgView = null;
    ivVideoView.setOnClickListener(null);
    ivVideoView = null;
  }
}
