/*
 * Wires MainActivity's menu views for ButterKnife. The constructor finds the radio group, three
 * radio buttons and the non-scrolling pager in the source view and stores them in the activity's
 * fields. It sends each button's checked changes to the activity's OnCheckedChangeListener, and it
 * also sends call-soon clicks through a debouncing listener to onViewClick. Each button view is
 * also kept here, so unbind can detach those listeners after it has nulled the activity's fields.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.ViewPagerNotScroll;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where null marks the bindings as cleared and makes a second unbind throw.
   */
  private MainActivity target;

  /**
   * Kept apart from target.rb_home because unbind nulls that field before it removes this view's
   * listener.
   */
  private View rbHomeView;

  private View rbCallSoonView;

  private View rbOtherView;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's layout can be
   * found.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error that is raised if the id is missing or
    // the view has the wrong type.
    target.rg_menuType = Utils.findRequiredViewAsType(source, R.id.rg_menuType, "field 'rg_menuType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_home, "field 'rb_home' and method 'OnCheckedChangeListener'");
    target.rb_home = Utils.castView(view, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    rbHomeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // This button carries two bindings, so its description names the field and both methods.
    view = Utils.findRequiredView(source, R.id.rb_callSoon, "field 'rb_callSoon', method 'OnCheckedChangeListener', and method 'onViewClick'");
    target.rb_callSoon = Utils.castView(view, R.id.rb_callSoon, "field 'rb_callSoon'", RadioButton.class);
    rbCallSoonView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    // The debouncing listener ignores clicks that come in until the previous one has been handled,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_other, "field 'rb_other' and method 'OnCheckedChangeListener'");
    target.rb_other = Utils.castView(view, R.id.rb_other, "field 'rb_other'", RadioButton.class);
    rbOtherView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    target.vp_main = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp_main'", ViewPagerNotScroll.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Fails on the second call, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_menuType = null;
    target.rb_home = null;
    target.rb_callSoon = null;
    target.rb_other = null;
    target.vp_main = null;

    ((CompoundButton) rbHomeView).setOnCheckedChangeListener(null);
    rbHomeView = null;
    ((CompoundButton) rbCallSoonView).setOnCheckedChangeListener(null);
    // Only the call-soon button got a click listener, so only it needs one removed.
    rbCallSoonView.setOnClickListener(null);
    rbCallSoonView = null;
    ((CompoundButton) rbOtherView).setOnCheckedChangeListener(null);
    rbOtherView = null;
  }
}
