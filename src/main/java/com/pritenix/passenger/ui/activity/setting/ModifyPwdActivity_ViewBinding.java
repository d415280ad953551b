/*
 * Wires the password-change screen's views into the activity's fields and routes the OK button's
 * clicks to onViewClick, then undoes all of it in unbind. Either constructor looks up every view
 * under the given root. unbind may run only once, because a second call finds target already null
 * and throws.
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

/*
    修改密码 界面
 */
public class ModifyPwdActivity_ViewBinding implements Unbinder {
    private ModifyPwdActivity target;
    private View btnOkView;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set when this runs.
     */
    public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_oldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'et_oldPwd'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.et_pwdSure = Utils.findRequiredViewAsType(source, R.id.et_pwdSure, "field 'et_pwdSure'", EditText.class);
        // The button is kept as a plain View in btnOkView so that unbind can still detach its
        // listener after the activity's btn_ok field has been nulled.
        View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        btnOkView = view;

        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not call onViewClick twice.
        btnOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.et_oldPwd = null;
        target.et_pwd = null;
        target.et_pwdSure = null;
        target.btn_ok = null;

        btnOkView.setOnClickListener(null);
        btnOkView = null;
    }
}
