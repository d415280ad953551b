/*
 * Resets the seed passenger's password from the login screen with an SMS code read from the stub
 * server, waits for the reset screen to finish, then logs in with the new password. type is a
 * static helper that sets an EditText's text directly and is reused by ChangePasswordTest.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Forgot password from the login screen (SMS type "10"), then login with the new password. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ForgotPasswordTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void forgotPasswordThenLogin() {
        LoginActivity login = AppFlow.loginFromPrompt(AppFlow.startMain());
        // No phone is typed on the reset screen, so its code request for AppFlow.PHONE relies on
        // this entry made before opening it.
        type(login, R.id.et_userName, AppFlow.PHONE);
        AppFlow.click(login, R.id.tv_forgetPwd);
        Activity forget = Host.follow();
        AppFlow.click(forget, R.id.tv_countDown);
        Host.waitFor("SMS code", 10000, () -> Host.server.lastSmsCode(AppFlow.PHONE) != null);
        type(forget, R.id.et_code, Host.server.lastSmsCode(AppFlow.PHONE));
        type(forget, R.id.et_pwdNew, "newpass1");
        AppFlow.click(forget, R.id.btn_ok);
        Host.waitFor("reset", 10000, forget::isFinishing);
        // Only checks that the stored user has a password field; the login below proves the new
        // password works.
        assertTrue(Host.server.store.userOf(AppFlow.PHONE).has("passWord"));

        type(login, R.id.et_pwd, "newpass1");
        AppFlow.click(login, R.id.tv_consent);
        AppFlow.click(login, R.id.btn_login);
        // The login screen finishes on success, and the stored user must be the seed phone.
        Host.waitFor("login", 10000, login::isFinishing);
        assertEquals(AppFlow.PHONE, SPManager.getInstance().getUserInfoBean().getPhone());
    }
}
