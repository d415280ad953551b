/*
 * Changes the seed passenger's password from Settings, then checks that the app logs out and the
 * database user carries the password the server now holds. After 1000 ms the app restarts through
 * LaunchActivity straight into MainActivity, still logged out. Opening the user info row there
 * only shows the login hint and starts nothing.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.ui.activity.LaunchActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Change password in Settings; the app logs out and restarts (ProcessPhoenix) to the logged-out state. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChangePasswordTest {

    @Test
    public void changePasswordRestartsLoggedOut() {
        MainActivity main = AppFlow.loggedIn();
        Host.advance(100);
        Activity settings = AppFlow.fromOther(main, R.id.tv_settings);
        AppFlow.click(settings, R.id.rl_modfiyPwd);
        Activity modify = Host.follow();
        // ForgotPasswordTest.type sets the text directly: old password, new one, and its
        // confirmation.
        ForgotPasswordTest.type(modify, R.id.et_oldPwd, "123456");
        ForgotPasswordTest.type(modify, R.id.et_pwd, "654321");
        ForgotPasswordTest.type(modify, R.id.et_pwdSure, "654321");
        AppFlow.click(modify, R.id.btn_ok);
        // Logout shows as the user removed from preferences.
        Host.waitFor("logout", 10000, () -> SPManager.getInstance().getUserInfoBean() == null);
        assertFalse(Constants.IS_LOGIN_SUESS);
        // the saved user keeps the new password the server took
        assertEquals(Host.server.store.userOf(AppFlow.PHONE).get("passWord").getAsString(),
                DBUserInfoBeanManager.getInstance().queryByPhone(AppFlow.PHONE).getPassWord());

        Host.advance(1000);
        // The restart must bring up LaunchActivity; Host.follow then yields MainActivity with no
        // agreement dialog in between.
        assertTrue(Host.rebirth() instanceof LaunchActivity);
        MainActivity restarted = (MainActivity) Host.follow();
        assertFalse(Constants.IS_LOGIN_SUESS);
        Host.advance(100);
        AppFlow.click(restarted, R.id.rb_other);
        AppFlow.click(restarted, R.id.tv_userInfo);
        // Logged out, the user info row shows "请先登录" instead of opening a screen, and the
        // assertion below confirms nothing was started.
        assertTrue(Host.screen(restarted).contains("请先登录"));
        assertNull(Host.nextStarted());
    }
}
