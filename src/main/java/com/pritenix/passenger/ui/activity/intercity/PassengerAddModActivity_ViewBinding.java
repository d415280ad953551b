/*
 * Connects PassengerAddModActivity to its layout. The constructor looks up each required view
 * under the given root, stores it in the activity's fields, and routes clicks on tv_cardType and
 * btn_commit to onViewClick through debouncing listeners. The two clickable views are kept so that
 * unbind can detach their listeners. unbind clears the activity's fields and works once; a second
 * call throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class PassengerAddModActivity_ViewBinding implements Unbinder {
    private PassengerAddModActivity target;

    private View view7f09038c;
    private View view7f090074;

    public PassengerAddModActivity_ViewBinding(PassengerAddModActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public PassengerAddModActivity_ViewBinding(final PassengerAddModActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout mismatch fails at binding time.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cardType, "field 'tv_cardType' and method 'onViewClick'");
        target.tv_cardType = Utils.castView(view, R.id.tv_cardType, "field 'tv_cardType'", TextView.class);
        view7f09038c = view;
        // DebouncingOnClickListener drops clicks that follow another too quickly, so a quick
        // double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_cardNo = Utils.findRequiredViewAsType(source, R.id.et_cardNo, "field 'et_cardNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClick'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", TextView.class);
        view7f090074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PassengerAddModActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above.
        this.target = null;

        target.et_name = null;
        target.et_phone = null;
        target.tv_cardType = null;
        target.et_cardNo = null;
        target.btn_commit = null;

        // Removing the listeners stops these views from calling back into the activity.
        view7f09038c.setOnClickListener(null);
        view7f09038c = null;
        view7f090074.setOnClickListener(null);
        view7f090074 = null;
    }
}
