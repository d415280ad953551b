/*
 * Connects the activity's avatar image, name fields and commit button to the views in its layout.
 * Clicks on the avatar and the commit button are sent to onViewClick through debouncing listeners.
 * unbind undoes this by clearing the fields and the listeners, and may run only once.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class UserInfoModifyActivity_ViewBinding implements Unbinder {
  private UserInfoModifyActivity target;

  private View viewHeadImg;

  private View viewCommit;

  public UserInfoModifyActivity_ViewBinding(UserInfoModifyActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoModifyActivity_ViewBinding(final UserInfoModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string is only used in that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_headImg, "field 'iv_headImg' and method 'onViewClick'");
    target.iv_headImg = Utils.castView(view, R.id.iv_headImg, "field 'iv_headImg'", ImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClick'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoModifyActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.iv_headImg = null;
    target.et_name = null;
    target.et_nickName = null;
    target.btn_commit = null;

    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
