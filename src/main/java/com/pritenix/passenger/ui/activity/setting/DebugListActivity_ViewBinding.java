/*
 * Binds the two views DebugListActivity uses and clears them again. The one-argument constructor
 * searches the activity's decor view, while the two-argument one looks each id up in source;
 * findRequiredViewAsType fails if a view is missing or has the wrong type. unbind nulls the fields
 * and may run once only, since a second call throws IllegalStateException.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

/**
 * 调试列表界面ViewBinding
 */
public class DebugListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private DebugListActivity target;


    public DebugListActivity_ViewBinding(DebugListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DebugListActivity_ViewBinding(DebugListActivity target, View source) {
        this.target = target;

        target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
        target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DebugListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.srl_Layout = null;
        target.rv_items = null;
    }
}
