/*
 * Butter Knife binding for PermissionManagerActivity. The constructor finds srl_Layout and
 * rv_items under the given root view, or under the window's decor view, and assigns them to the
 * activity; it fails if either view is missing or has the wrong type. unbind nulls both fields and
 * works only once; a second call throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class PermissionManagerActivity_ViewBinding implements Unbinder {
  private PermissionManagerActivity target;

  @UiThread
  public PermissionManagerActivity_ViewBinding(PermissionManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionManagerActivity_ViewBinding(PermissionManagerActivity target, View source) {
    this.target = target;

    target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
    target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PermissionManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_Layout = null;
    target.rv_items = null;
  }
}
