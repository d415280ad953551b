/*
 * Runs account deletion end to end on a paused looper: log in as the seed passenger, open the
 * account safety screen from the third tab, tick the confirmation box in the dialog and confirm.
 * It then checks both sides: the stub server no longer knows the phone, no user is left in
 * preferences or the database, the login flag is cleared, and the server holds no tokens for user
 * 1.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;

import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Delete the account from the third tab's account safety screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountDeleteTest {

    @Test
    public void deleteAccount() {
        MainActivity main = AppFlow.loggedIn();
        Host.advance(100);
        Activity safe = AppFlow.fromOther(main, R.id.tv_accountSafe);
        AppFlow.click(safe, R.id.rl_accountRevoked);
        // The dialog opened by the revoke row; its box is ticked before tapping tv_sure.
        Dialog d = Host.dialog();
        ((CheckBox) d.findViewById(R.id.cb_check)).setChecked(true);
        AppFlow.click(d, R.id.tv_sure);
        // The server-side removal is awaited first, then the local logout, each with its own label
        // and a 10000 ms limit.
        Host.waitFor("server forgets", 10000, () -> Host.server.store.userOf(AppFlow.PHONE) == null);
        Host.waitFor("logged out", 10000, () -> SPManager.getInstance().getUserInfoBean() == null
                && DBUserInfoBeanManager.getInstance().queryByPhone(AppFlow.PHONE) == null);
        assertFalse(Constants.IS_LOGIN_SUESS);
        // 1 is the seed passenger's id, the same as AppServicesTest.USER_ID.
        assertNull(Host.server.store.tokensOf(1));
        // The safety screen finishes itself once the account is gone.
        assertTrue(safe.isFinishing());
    }
}
