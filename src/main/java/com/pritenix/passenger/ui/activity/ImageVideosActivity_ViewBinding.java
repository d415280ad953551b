/*
 * Binds ImageVideosActivity's vp_viewPager field to the required ViewPagerImgs with id
 * vp_viewPager under a source view. The one-argument constructor uses the window's decor view as
 * that source. unbind nulls the field and may run only once; a second call throws
 * IllegalStateException.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.ViewPagerImgs;

public class ImageVideosActivity_ViewBinding implements Unbinder {
  private ImageVideosActivity target;

  @UiThread
  public ImageVideosActivity_ViewBinding(ImageVideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageVideosActivity_ViewBinding(ImageVideosActivity target, View source) {
    this.target = target;

    target.vp_viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPager, "field 'vp_viewPager'", ViewPagerImgs.class);
  }

  @Override
  public void unbind() {
    ImageVideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_viewPager = null;
  }
}
