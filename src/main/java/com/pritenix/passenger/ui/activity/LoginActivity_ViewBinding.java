/*
 * Wires a login screen's views to a LoginActivity: the constructor looks up each view by id in a
 * source view, assigns typed references into the activity's fields, and routes clicks on ten of
 * those views to the activity's single onViewClick method. Each clickable view is also kept in a
 * field here so that unbind can later detach its listener. The expected order is one constructor
 * call when the layout is ready and at most one unbind afterwards; a second unbind throws.
 */
package com.pritenix.passenger.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.CountDownTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose onViewClick receives clicks; set to null by unbind,
   * which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * This and the following View fields hold each view that received a click listener, so unbind
   * can remove the listeners even for the three views with no matching field on the activity.
   */
  private View btnLoginView;

  private View forgetPwdView;

  private View registerView;

  private View consentView;

  private View countDownView;

  private View btnLoginCodeView;

  private View loginTypeView;

  private View userAgreementView;

  private View privacyPolicyView;

  private View platformRulesView;

  /**
   * Binds against the activity's whole window decor view, so any view in the activity's layout can
   * be found by id.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Finds every view in source; Butter Knife's findRequired calls throw if an id is missing, using
   * the quoted description in the message, so a partially bound activity is not produced.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.rv_users = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rv_users'", RecyclerView.class);
    target.cl_loginAccount = Utils.findRequiredViewAsType(source, R.id.cl_loginAccount, "field 'cl_loginAccount'", ConstraintLayout.class);
    target.et_userName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'et_userName'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.tv_loginHint = Utils.findRequiredViewAsType(source, R.id.tv_loginHint, "field 'tv_loginHint'", TextView.class);
    // Clickable views are found as plain View first so the same reference can be cast for the
    // field, stored here, and given a listener.
    View btnLoginView = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClick'");
    target.btn_login = Utils.castView(btnLoginView, R.id.btn_login, "field 'btn_login'", Button.class);
    this.btnLoginView = btnLoginView;
    // The debouncing listener suppresses repeat clicks arriving in quick succession, so a double
    // tap on login sends one onViewClick, not two.
    btnLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every click handler passes the clicked view through, so onViewClick must tell the
        // buttons apart, for example by the view's id.
        target.onViewClick(clickedView);
      }
    });
    View forgetPwdView = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tv_forgetPwd' and method 'onViewClick'");
    target.tv_forgetPwd = Utils.castView(forgetPwdView, R.id.tv_forgetPwd, "field 'tv_forgetPwd'", TextView.class);
    this.forgetPwdView = forgetPwdView;
    forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    View registerView = Utils.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onViewClick'");
    target.tv_register = Utils.castView(registerView, R.id.tv_register, "field 'tv_register'", TextView.class);
    this.registerView = registerView;
    registerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    View consentView = Utils.findRequiredView(source, R.id.tv_consent, "field 'tv_consent' and method 'onViewClick'");
    target.tv_consent = Utils.castView(consentView, R.id.tv_consent, "field 'tv_consent'", TextView.class);
    this.consentView = consentView;
    consentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.cl_loginCode = Utils.findRequiredViewAsType(source, R.id.cl_loginCode, "field 'cl_loginCode'", ConstraintLayout.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    View countDownView = Utils.findRequiredView(source, R.id.tv_countDown, "field 'tv_countDown' and method 'onViewClick'");
    // Cast to the app's CountDownTextView rather than TextView; if the layout declares a different
    // class at tv_countDown, the cast fails here instead of later in the activity.
    target.tv_countDown = Utils.castView(countDownView, R.id.tv_countDown, "field 'tv_countDown'", CountDownTextView.class);
    this.countDownView = countDownView;
    countDownView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View btnLoginCodeView = Utils.findRequiredView(source, R.id.btn_loginCode, "field 'btn_loginCode' and method 'onViewClick'");
    target.btn_loginCode = Utils.castView(btnLoginCodeView, R.id.btn_loginCode, "field 'btn_loginCode'", Button.class);
    this.btnLoginCodeView = btnLoginCodeView;
    btnLoginCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    View loginTypeView = Utils.findRequiredView(source, R.id.tv_loginType, "field 'tv_loginType' and method 'onViewClick'");
    target.tv_loginType = Utils.castView(loginTypeView, R.id.tv_loginType, "field 'tv_loginType'", TextView.class);
    this.loginTypeView = loginTypeView;
    loginTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The agreement, privacy policy and platform rules views only get click handling and are not
    // assigned to any activity field.
    View userAgreementView = Utils.findRequiredView(source, R.id.tv_userAgreement, "method 'onViewClick'");
    this.userAgreementView = userAgreementView;
    userAgreementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    View privacyPolicyView = Utils.findRequiredView(source, R.id.tv_privacyPolicy, "method 'onViewClick'");
    this.privacyPolicyView = privacyPolicyView;
    privacyPolicyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    View platformRulesView = Utils.findRequiredView(source, R.id.tv_platformRules, "method 'onViewClick'");
    this.platformRulesView = platformRulesView;
    platformRulesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the activity's fields can still
    // be nulled below.
    LoginActivity target = this.target;
    // Calling unbind twice, or after the bindings were otherwise cleared, fails fast instead of
    // touching null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all fifteen activity fields set in the constructor so the activity no longer
    // references the views after unbinding; code in the activity that reads them afterwards will
    // see null.
    target.rv_users = null;
    target.cl_loginAccount = null;
    target.et_userName = null;
    target.et_pwd = null;
    target.tv_loginHint = null;
    target.btn_login = null;
    target.tv_forgetPwd = null;
    target.tv_register = null;
    target.tv_consent = null;
    target.cl_loginCode = null;
    target.et_phone = null;
    target.tv_countDown = null;
    target.et_code = null;
    target.btn_loginCode = null;
    target.tv_loginType = null;

    // Removing each listener drops the listener's captured reference to the activity, then the
    // stored view is released too.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    consentView.setOnClickListener(null);
    consentView = null;
    countDownView.setOnClickListener(null);
    countDownView = null;
    btnLoginCodeView.setOnClickListener(null);
    btnLoginCodeView = null;
    loginTypeView.setOnClickListener(null);
    loginTypeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    platformRulesView.setOnClickListener(null);
    platformRulesView = null;
  }
}
