package com.pritenix.passenger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.pritenix.passenger.ui.activity.LaunchActivity;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.robolectric.RuntimeEnvironment;

import stub.host.Host;

/** The steps every test starts with: the app's first start, and a login through LoginActivity. */
public class AppFlow {
    /** The passenger of the stub server's seed data. */
    public static final String PHONE = "13800000001";

    /** First start: LaunchActivity, the agreement accepted, MainActivity on screen. */
    public static MainActivity startMain() {
        Host.boot();
        Host.start(LaunchActivity.class, null);
        click(Host.dialog(), R.id.tv_sure);
        return (MainActivity) Host.follow();
    }

    /** Logs in by phone and password as the login prompt's LoginActivity does, and waits for the stored user. */
    public static LoginActivity login(String phone, String password) {
        LoginActivity login = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        dismissDialogs();
        ((EditText) login.findViewById(R.id.et_userName)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login, R.id.tv_consent);
        click(login, R.id.btn_login);
        Host.waitFor("login", 10000, () -> Constants.IS_LOGIN_SUESS && SPManager.getInstance().getUserInfoBean() != null);
        return login;
    }

    /** The app started and logged in as the seed passenger. */
    public static MainActivity loggedIn() {
        MainActivity main = startMain();
        login(PHONE, "123456");
        Host.idle();
        return main;
    }

    /** Logged out on MainActivity: the one-tap call tab asks for a login; "确定" opens LoginActivity. */
    public static LoginActivity loginFromPrompt(MainActivity main) {
        Host.advance(100);  // the first frames: the tabs' views are laid out before a person taps
        click(main, R.id.rb_callSoon);
        click(main, R.id.tv_call);
        click(Host.dialog(), R.id.tv_sure);
        LoginActivity login = (LoginActivity) Host.follow();
        dismissDialogs();
        return login;
    }

    /** On LoginActivity: switches to code login, asks for the SMS code (type "30") and logs in with the code issued. */
    public static void loginBySms(LoginActivity login, String phone) {
        if (!login.findViewById(R.id.tv_loginType).isSelected()) {
            click(login, R.id.tv_loginType);
        }
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        click(login, R.id.tv_countDown);
        Host.waitFor("SMS code", 10000, () -> Host.server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(Host.server.lastSmsCode(phone));
        if (!login.findViewById(R.id.tv_consent).isSelected()) {
            click(login, R.id.tv_consent);
        }
        click(login, R.id.btn_loginCode);
        Host.waitFor("SMS login", 10000, () -> Constants.IS_LOGIN_SUESS && SPManager.getInstance().getUserInfoBean() != null);
    }

    /** The third tab (OtherFragment), then one of its rows: the screen it opens. */
    public static Activity fromOther(MainActivity main, int rowId) {
        click(main, R.id.rb_other);
        click(main, rowId);
        return Host.follow();
    }

    public static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Host.advance(50);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // ButterKnife takes the next click after a frame
        Host.advance(50);
    }

    /** Closes the purpose and hint dialogs a screen shows on its first opening. */
    public static void dismissDialogs() {
        Dialog d = Host.dialog();
        if (d != null && d.isShowing()) {
            d.dismiss();
            Host.idle();
        }
    }
}
