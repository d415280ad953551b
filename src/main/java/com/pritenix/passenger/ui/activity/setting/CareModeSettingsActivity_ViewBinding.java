/*
 * Binds CareModeSettingsActivity's open/close button and sends its clicks to onViewClick through a
 * debouncing listener that swallows rapid repeat taps. The view is kept in btnOpenView so unbind
 * can detach the listener after the target's field is cleared.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class CareModeSettingsActivity_ViewBinding implements Unbinder {
    private CareModeSettingsActivity target;

    private View btnOpenView;

    @UiThread
    public CareModeSettingsActivity_ViewBinding(CareModeSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CareModeSettingsActivity_ViewBinding(final CareModeSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and castView checks that
        // the view is a Button, so a layout mismatch fails at bind time rather than leaving a null
        // field.
        target.btn_open = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_open, "field 'btn_open' and method 'onViewClick'"), R.id.btn_open, "field 'btn_open'", Button.class);
        btnOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CareModeSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_open = null;

        btnOpenView.setOnClickListener(null);
        btnOpenView = null;
    }
}
