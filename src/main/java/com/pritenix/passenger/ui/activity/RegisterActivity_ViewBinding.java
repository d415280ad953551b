/*
 * Connects RegisterActivity's annotated fields and its click handler to the views of its layout,
 * and later removes that link. The constructors look up each required view under a root view and
 * cast it into the matching activity field. For the six clickable views they attach a debouncing
 * listener that forwards clicks to onViewClick. Those six views are also kept in this class, so
 * unbind can remove their listeners after nulling the activity's fields; unbind may run only once.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private RegisterActivity target;

    /**
     * Each of these holds one clicked view so unbind can remove its listener. For the four views
     * with no activity field, these references exist only for that purpose.
     */
    private View view2131296388;
    private View view2131297194;
    private View view2131296667;
    private View view2131297414;
    private View view2131297320;
    private View view2131297317;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window's decor view as the search root, so every bound id must be in the
        // activity's content once its layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when a view is missing or
        // has the wrong type. A layout change therefore fails here, not later as a null field.
        target.ll_registerDevice = Utils.findRequiredViewAsType(source, R.id.ll_registerDevice, "field 'll_registerDevice'", LinearLayout.class);
        target.iv_regQrCode = Utils.findRequiredViewAsType(source, R.id.iv_regQrCode, "field 'iv_regQrCode'", ImageView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.cl_registerPhone = Utils.findRequiredViewAsType(source, R.id.cl_registerPhone, "field 'cl_registerPhone'", ConstraintLayout.class);
        target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
        target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_pwdSure = Utils.findRequiredViewAsType(source, R.id.et_pwdSure, "field 'et_pwdSure'", EditText.class);
        // A view that is both a field and a click target is found once, cast into the field, then
        // given the listener.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'onViewClick'");
        target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", Button.class);
        view2131296388 = view;
        // The debouncing listener drops clicks that arrive before the main thread enables it
        // again, which keeps near-simultaneous taps from reaching onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consent, "field 'tv_consent' and method 'onViewClick'");
        target.tv_consent = Utils.castView(view, R.id.tv_consent, "field 'tv_consent'", TextView.class);
        view2131297194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // iv_userImg and the agreement, privacy and platform-rules views are looked up only for
        // their listeners; the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.iv_userImg, "method 'onViewClick'");
        view2131296667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_userAgreement, "method 'onViewClick'");
        view2131297414 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacyPolicy, "method 'onViewClick'");
        view2131297320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_platformRules, "method 'onViewClick'");
        view2131297317 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call finds target null and throws, so unbind must be called exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields, then detaches each listener. Each listener holds the
        // activity through its captured target.
        target.ll_registerDevice = null;
        target.iv_regQrCode = null;
        target.tv_tip = null;
        target.cl_registerPhone = null;
        target.ll_title = null;
        target.et_userName = null;
        target.et_pwd = null;
        target.et_pwdSure = null;
        target.btn_register = null;
        target.tv_consent = null;

        view2131296388.setOnClickListener(null);
        view2131296388 = null;
        view2131297194.setOnClickListener(null);
        view2131297194 = null;
        view2131296667.setOnClickListener(null);
        view2131296667 = null;
        view2131297414.setOnClickListener(null);
        view2131297414 = null;
        view2131297320.setOnClickListener(null);
        view2131297320 = null;
        view2131297317.setOnClickListener(null);
        view2131297317 = null;
    }
}
