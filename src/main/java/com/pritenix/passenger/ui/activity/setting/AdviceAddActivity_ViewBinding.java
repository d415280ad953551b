/*
 * Connects AdviceAddActivity to its layout. The constructor looks up five required views and
 * stores them in the activity's fields, and it wires the cl_target view to the activity's
 * onViewClick. unbind later undoes all of this. The one-argument constructor searches from the
 * activity window's decor view. unbind may run once per binding, and it keeps its own reference to
 * the click view so it can detach the listener after the activity fields are nulled.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class AdviceAddActivity_ViewBinding implements Unbinder {
    private AdviceAddActivity target;

    /**
     * Kept here so unbind can remove the listener it installs, because the activity has no field
     * for this view.
     */
    private View clTargetView;

    public AdviceAddActivity_ViewBinding(AdviceAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdviceAddActivity_ViewBinding(final AdviceAddActivity target, View source) {
        this.target = target;

        target.tv_target = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tv_target'", TextView.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
        target.et_details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'et_details'", EditText.class);
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
        // The lookup throws if the id is missing from the layout, and the text names the bound
        // method for that error message.
        clTargetView = Utils.findRequiredView(source, R.id.cl_target, "method 'onViewClick'");
        // The debouncing listener drops rapid repeat taps, so onViewClick is not run several times
        // for one burst of clicks.
        clTargetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdviceAddActivity target = this.target;
        // A second unbind call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_target = null;
        target.et_contact = null;
        target.et_tel = null;
        target.et_details = null;
        target.rv_item = null;

        clTargetView.setOnClickListener(null);
        clTargetView = null;
    }
}
