/*
 * Binds ForgetPwdActivity's six views and routes clicks on the countdown view and the OK button to
 * onViewClick. Each required lookup fails if the id is missing or the view has another type. The
 * two clickable views are kept in fields so unbind can remove their listeners.
 * DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClick. unbind
 * clears the activity's fields and the listeners, and throws IllegalStateException if called a
 * second time.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.CountDownTextView;

/**
 * 忘记密码界面ViewBinding
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
    private ForgetPwdActivity target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    private View tvCountDownView;
    private View btnOkView;

    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        View view;
        // Looked up as a plain View first, then cast, because the same View is also needed to
        // attach the click listener.
        view = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tv_countDown' and method 'onViewClick'");
        target.tv_countDown = Utils.castView(view, R.id.tv_countDown, "field 'tv_countDown'", CountDownTextView.class);
        tvCountDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_pwdNew = Utils.findRequiredViewAsType(source, R.id.et_pwdNew, "field 'et_pwdNew'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        btnOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_name = null;
        target.et_phone = null;
        target.tv_countDown = null;
        target.et_code = null;
        target.et_pwdNew = null;
        target.btn_ok = null;

        // Removing the listeners means the views no longer hold the activity through the final
        // target captured by the anonymous listeners.
        tvCountDownView.setOnClickListener(null);
        tvCountDownView = null;
        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
