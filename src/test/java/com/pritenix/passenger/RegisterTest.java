/*
 * Registers a new phone from the login screen and then logs in with it on the same login screen.
 * The register screen is expected to take its phone from the login field, and finishing the
 * registration returns control to that still-open login activity. The server store must hold the
 * new user, and the login must leave that user, with a nickname derived from the phone, in
 * SPManager.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;

import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Register from the login screen, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RegisterTest {

    @Test
    public void registerThenLogin() {
        // A phone that no other test registers, so the server has no account for it beforehand.
        String phone = "13800000077";
        LoginActivity login = AppFlow.loginFromPrompt(AppFlow.startMain());
        ((EditText) login.findViewById(R.id.et_userName)).setText(phone);
        AppFlow.click(login, R.id.tv_register);
        Activity register = Host.follow();
        // The register screen is filled in from the phone typed on the login screen.
        assertEquals(phone, ((EditText) register.findViewById(R.id.et_userName)).getText().toString());
        ((EditText) register.findViewById(R.id.et_pwd)).setText("abc123");
        ((EditText) register.findViewById(R.id.et_pwdSure)).setText("abc123");
        // The consent box must be ticked, or the register button does not send the request.
        AppFlow.click(register, R.id.tv_consent);
        AppFlow.click(register, R.id.btn_register);
        Host.waitFor("register", 10000, register::isFinishing);
        assertNotNull(Host.server.store.userOf(phone));

        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc123");
        // The login screen needs its own consent tick; the one on the register screen does not
        // carry over.
        AppFlow.click(login, R.id.tv_consent);
        AppFlow.click(login, R.id.btn_login);
        Host.waitFor("login", 10000, login::isFinishing);
        assertEquals(phone, SPManager.getInstance().getUserInfoBean().getPhone());
        // The server names new accounts from the last four digits of the phone: 13800000077 gives
        // 乘客0077.
        assertEquals("乘客0077", SPManager.getInstance().getUserInfoBean().getNickName());
    }
}
