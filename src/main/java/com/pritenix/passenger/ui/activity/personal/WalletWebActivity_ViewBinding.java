/*
 * Binds WalletWebActivity's DWebView field to the view with id dWebView, searching the window's
 * decor view when only the activity is given. unbind nulls the field and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.pritenix.passenger.ui.activity.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

import wendu.dsbridge.DWebView;

public class WalletWebActivity_ViewBinding implements Unbinder {
    private WalletWebActivity target;

    public WalletWebActivity_ViewBinding(WalletWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WalletWebActivity_ViewBinding(WalletWebActivity target, View source) {
        this.target = target;

        target.dWebView = Utils.findRequiredViewAsType(source, R.id.dWebView, "field 'dWebView'", DWebView.class);
    }

    @Override
    public void unbind() {
        WalletWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dWebView = null;
    }
}
