/*
 * Binds BlackListActivity's swipe-refresh layout and item list to their views with ButterKnife,
 * and clears them again on unbind. The one-argument constructor searches the activity's window
 * decor view, while the two-argument one accepts any root view.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlackListActivity_ViewBinding(BlackListActivity target, View source) {
        this.target = target;

        target.srl_Layout = Utils.findRequiredViewAsType(source, R.id.srl_Layout, "field 'srl_Layout'", SwipeRefreshLayout.class);
        target.rv_items = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackListActivity target = this.target;
        // The target is nulled before the fields, so a second unbind call finds it null and throws
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.srl_Layout = null;
        target.rv_items = null;
    }
}
