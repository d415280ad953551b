/*
 * Binds the views of ComplaintAddActivity's complaint form: the target's text and image, the order
 * row and its text, the contact, phone and detail inputs, and an item list. Two clickable areas,
 * cl_order and cl_target, send clicks to onViewClick through debouncing listeners. unbind nulls
 * every field and detaches both listeners.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class ComplaintAddActivity_ViewBinding implements Unbinder {
    private ComplaintAddActivity target;

    /**
     * Click sources kept so unbind can remove their listeners. clTargetView is the only reference
     * held to cl_target, since no target field is bound for it.
     */
    private View clOrderView;
    private View clTargetView;

    @UiThread
    public ComplaintAddActivity_ViewBinding(ComplaintAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintAddActivity_ViewBinding(final ComplaintAddActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view, so its value must be stored in the matching
        // field before the next lookup overwrites it.
        View view;
        target.tv_obj = Utils.findRequiredViewAsType(source, R.id.tv_obj, "field 'tv_obj'", TextView.class);
        target.iv_obj = Utils.findRequiredViewAsType(source, R.id.iv_obj, "field 'iv_obj'", ImageView.class);
        target.cl_order = Utils.castView(view = Utils.findRequiredView(source, R.id.cl_order, "field 'cl_order' and method 'onViewClick'"), R.id.cl_order, "field 'cl_order'", ConstraintLayout.class);
        clOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tv_order = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tv_order'", TextView.class);
        target.et_contact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'et_contact'", EditText.class);
        target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
        target.et_details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'et_details'", EditText.class);
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rv_item'", RecyclerView.class);
        // cl_target is looked up only for its click handler, so the error description names the
        // method alone.
        view = Utils.findRequiredView(source, R.id.cl_target, "method 'onViewClick'");
        clTargetView = view;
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
        ComplaintAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_obj = null;
        target.iv_obj = null;
        target.cl_order = null;
        target.tv_order = null;
        target.et_contact = null;
        target.et_tel = null;
        target.et_details = null;
        target.rv_item = null;

        // Detaching the listeners drops each view's link back to the target through the click
        // callback.
        clOrderView.setOnClickListener(null);
        clOrderView = null;
        clTargetView.setOnClickListener(null);
        clTargetView = null;
    }
}
