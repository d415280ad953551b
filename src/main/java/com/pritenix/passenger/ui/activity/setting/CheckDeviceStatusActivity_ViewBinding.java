/*
 * Binds CheckDeviceStatusActivity's result list and check button, sending button clicks to
 * onViewClick through ButterKnife's debouncing listener and undoing both on unbind. btnOkView
 * keeps the button so its listener can be removed after the target fields are nulled.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class CheckDeviceStatusActivity_ViewBinding implements Unbinder {
    private CheckDeviceStatusActivity target;

    private View btnOkView;

    @UiThread
    public CheckDeviceStatusActivity_ViewBinding(CheckDeviceStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckDeviceStatusActivity_ViewBinding(final CheckDeviceStatusActivity target, View source) {
        this.target = target;

        View view;
        // Both views are required, so a missing id or a wrong view type makes binding throw rather
        // than leave a null field.
        target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
        target.btn_ok = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClick'"), R.id.btn_ok, "field 'btn_ok'", Button.class);
        btnOkView = view;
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
        CheckDeviceStatusActivity target = this.target;
        // Nulling the target first makes any second unbind call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_view = null;
        target.btn_ok = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
