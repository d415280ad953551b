/*
 * Connects ImageViewActivity's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each view by id in the source view and fails on any view that
 * is missing or of the wrong type. It keeps pvImgView and ivVideoView so their click listeners can
 * be removed later.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.pritenix.passenger.R;

public class ImageViewActivity_ViewBinding implements Unbinder {
  private ImageViewActivity target;

  private View pvImgView;
  private View ivVideoView;

  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    // Without a source view, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pv_img, "field 'pv_img' and method 'onViewClick'");
    target.pv_img = Utils.castView(view, R.id.pv_img, "field 'pv_img'", PhotoView.class);
    pvImgView = view;
    // DebouncingOnClickListener skips clicks that arrive in quick succession and passes the tapped
    // view to onViewClick, so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'onViewClick'");
    target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", ImageView.class);
    ivVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'cl_bg'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
