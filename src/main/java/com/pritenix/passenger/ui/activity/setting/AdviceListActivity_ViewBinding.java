/*
 * Sets the swipe-refresh layout and list view of AdviceListActivity from a root view, which
 * defaults to the window's decor view, and nulls both fields again in unbind. It installs no
 * listeners, so unbind only clears fields, and calling it a second time throws.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class AdviceListActivity_ViewBinding implements Unbinder {
    private AdviceListActivity target;

    public AdviceListActivity_ViewBinding(AdviceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AdviceListActivity_ViewBinding(AdviceListActivity target, View source) {
        this.target = target;

        // Either lookup throws if its id is missing from the layout.
        target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
        target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AdviceListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_Layout = null;
        target.rv_items = null;
    }
}
