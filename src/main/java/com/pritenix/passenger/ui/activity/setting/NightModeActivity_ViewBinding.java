/*
 * Looks up the night-mode settings views in a given view tree and stores them in the matching
 * fields of NightModeActivity. Clicks on the start and end time texts and on their two tag labels
 * all go to the activity's one onViewClick method. The four clicked views are also kept here so
 * unbind can detach their listeners. unbind may run only once; it nulls every field it filled and
 * drops the listeners.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class NightModeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released,
   * which is how a second unbind is caught.
   */
  private NightModeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the tv_timeStart view; the three fields
   * below do the same for the other clicked views.
   */
  private View view7f09046d;

  private View view7f090468;

  private View view7f09046f;

  private View view7f090469;

  public NightModeActivity_ViewBinding(NightModeActivity target) {
    // Uses the window's decor view, so every id is searched in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public NightModeActivity_ViewBinding(final NightModeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or of another type, and the quoted text
    // names the field in that error.
    target.cl_followSystem = Utils.findRequiredViewAsType(source, R.id.cl_followSystem, "field 'cl_followSystem'", ConstraintLayout.class);
    target.sw_followSystem = Utils.findRequiredViewAsType(source, R.id.sw_followSystem, "field 'sw_followSystem'", SwitchCompat.class);
    target.ll_modeHand = Utils.findRequiredViewAsType(source, R.id.ll_modeHand, "field 'll_modeHand'", LinearLayout.class);
    target.rg_nightMode = Utils.findRequiredViewAsType(source, R.id.rg_nightMode, "field 'rg_nightMode'", RadioGroup.class);
    target.rb_modeNormal = Utils.findRequiredViewAsType(source, R.id.rb_modeNormal, "field 'rb_modeNormal'", RadioButton.class);
    target.rb_modeNight = Utils.findRequiredViewAsType(source, R.id.rb_modeNight, "field 'rb_modeNight'", RadioButton.class);
    target.sw_nightMode = Utils.findRequiredViewAsType(source, R.id.sw_nightMode, "field 'sw_nightMode'", SwitchCompat.class);
    target.sw_custom = Utils.findRequiredViewAsType(source, R.id.sw_custom, "field 'sw_custom'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_timeStart, "field 'tv_timeStart' and method 'onViewClick'");
    target.tv_timeStart = Utils.castView(view, R.id.tv_timeStart, "field 'tv_timeStart'", TextView.class);
    view7f09046d = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap runs
    // onViewClick once; the activity must tell the four views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeEnd, "field 'tv_timeEnd' and method 'onViewClick'");
    target.tv_timeEnd = Utils.castView(view, R.id.tv_timeEnd, "field 'tv_timeEnd'", TextView.class);
    view7f090468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_timeTomorrow = Utils.findRequiredViewAsType(source, R.id.tv_timeTomorrow, "field 'tv_timeTomorrow'", TextView.class);
    target.ll_times = Utils.findRequiredViewAsType(source, R.id.ll_times, "field 'll_times'", LinearLayout.class);
    // The tag labels are only clicked, never stored in the activity, so they are kept in fields of
    // this object alone.
    view = Utils.findRequiredView(source, R.id.tv_timeStartTag, "method 'onViewClick'");
    view7f09046f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timeEndTag, "method 'onViewClick'");
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NightModeActivity target = this.target;
    // Nulling target first makes any second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_followSystem = null;
    target.sw_followSystem = null;
    target.ll_modeHand = null;
    target.rg_nightMode = null;
    target.rb_modeNormal = null;
    target.rb_modeNight = null;
    target.sw_nightMode = null;
    target.sw_custom = null;
    target.tv_timeStart = null;
    target.tv_timeEnd = null;
    target.tv_timeTomorrow = null;
    target.ll_times = null;

    // Removing each listener stops it from reaching the activity, which the anonymous listeners
    // hold through target.
    view7f09046d.setOnClickListener(null);
    view7f09046d = null;
    view7f090468.setOnClickListener(null);
    view7f090468 = null;
    view7f09046f.setOnClickListener(null);
    view7f09046f = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
  }
}
