/*
 * Binds AgreeWebActivity's dWebView field: the constructor looks up R.id.dWebView under the given
 * root, the window's decor view by default, and unbind clears that field again.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

import wendu.dsbridge.DWebView;

public class AgreeWebActivity_ViewBinding implements Unbinder {
    private AgreeWebActivity target;

    public AgreeWebActivity_ViewBinding(AgreeWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AgreeWebActivity_ViewBinding(AgreeWebActivity target, View source) {
        this.target = target;

        target.dWebView = Utils.findRequiredViewAsType(source, R.id.dWebView, "field 'dWebView'", DWebView.class);
    }

    @Override
    public void unbind() {
        AgreeWebActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dWebView = null;
    }
}
