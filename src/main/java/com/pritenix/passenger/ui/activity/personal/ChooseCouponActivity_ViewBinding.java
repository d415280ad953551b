/*
 * Connects ChooseCouponActivity's four view fields and routes clicks on tv_sure and tv_cancel to
 * onViewClick. The constructor looks the views up under the given root, the decor view by default,
 * and keeps the two clickable views so that unbind can detach their listeners. unbind then nulls
 * every field and can run only once.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class ChooseCouponActivity_ViewBinding implements Unbinder {
    private ChooseCouponActivity target;

    private View tvSureView;
    private View tvCancelView;

    public ChooseCouponActivity_ViewBinding(ChooseCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChooseCouponActivity_ViewBinding(final ChooseCouponActivity target, View source) {
        this.target = target;

        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
        View view;
        // findRequiredView is used instead of findRequiredViewAsType because the raw view is also
        // needed for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
        target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
        tvSureView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClick'");
        target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ChooseCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_hint = null;
        target.rv_items = null;
        target.tv_sure = null;
        target.tv_cancel = null;

        // Clearing the listeners drops the views' references back to the activity through target.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
