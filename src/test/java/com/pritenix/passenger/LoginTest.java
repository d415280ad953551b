/*
 * Covers password login from MainActivity's prompt: empty fields are refused with a toast before
 * any request, and a valid login stores the server's tokens, saves the user in the database and
 * connects MQTT. It then adds a second saved user under another phone and reopens LoginActivity.
 * Tapping the seed user's row logs in again with fresh tokens, and a long press deletes it.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

/** Login by password: from MainActivity's login prompt, then again from the saved-user list. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {

    /** The toast shows and, a while later, is still the last one: no request went out and came back. */
    static void refusedBeforeRequest(String toast) throws InterruptedException {
        // The toast must appear at once and still be the latest after 500 ms of real time plus 100
        // ms of looper time; a request that went out and came back would have replaced it or
        // stored a user.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        Host.advance(100);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(SPManager.getInstance().getUserInfoBean());
    }

    @Test
    public void passwordLoginThenSavedUser() throws Exception {
        MainActivity main = AppFlow.startMain();
        LoginActivity login = AppFlow.loginFromPrompt(main);
        // Consent is ticked before the first tap, so the refusals below come from the empty
        // fields.
        AppFlow.click(login, R.id.tv_consent);
        AppFlow.click(login, R.id.btn_login);
        refusedBeforeRequest("请输入手机号");
        ((EditText) login.findViewById(R.id.et_userName)).setText(AppFlow.PHONE);
        AppFlow.click(login, R.id.btn_login);
        refusedBeforeRequest("请输入密码");

        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        AppFlow.click(login, R.id.btn_login);
        Host.waitFor("login", 10000, login::isFinishing);
        UserBean user = SPManager.getInstance().getUserInfoBean();
        assertTrue(Constants.IS_LOGIN_SUESS);
        // the tokens the server issued, which later calls send as Authorization / X-Authorization
        assertEquals(Host.server.store.tokensOf(1)[0], user.getAccessToken());
        // tokensOf(1) returns the access token first and the refresh token second.
        assertEquals(Host.server.store.tokensOf(1)[1], user.getRefreshToken());
        // The password kept in preferences equals the one in the database row for the phone.
        assertEquals(user.getPassWord(), DBUserInfoBeanManager.getInstance().queryByPhone(AppFlow.PHONE).getPassWord());
        Host.waitFor("MQTT", 10000, () -> MqttUtil.getInstance().isConnected());

        // the saved users, side by side: one tap logs in again with the stored password, a long press removes it
        UserBean second = SPManager.getInstance().getUserInfoBean();
        // The stored user's fields under a second phone and name give the database two users.
        second.setPhone("13800000002");
        second.setName("13800000002");
        DBUserInfoBeanManager.getInstance().insertOrUpdate(second);
        LoginActivity again = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Host.advance(100);
        RecyclerView users = again.findViewById(R.id.rv_users);
        // Both saved users are listed, one row each.
        assertEquals(2, users.getChildCount());
        View saved = users.getChildAt(0);
        // Row order is not fixed, so the row that shows the seed phone is chosen.
        if (!AppFlow.PHONE.equals(((TextView) saved.findViewById(R.id.tv_name)).getText().toString())) {
            saved = users.getChildAt(1);
        }
        assertEquals(AppFlow.PHONE, ((TextView) saved.findViewById(R.id.tv_name)).getText().toString());
        String oldToken = user.getAccessToken();
        saved.performClick();
        Host.waitFor("saved-user login", 10000, again::isFinishing);
        // A fresh login replaces the access token, which must equal the server's latest one for
        // user 1.
        assertTrue(!oldToken.equals(SPManager.getInstance().getUserInfoBean().getAccessToken()));
        assertEquals(Host.server.store.tokensOf(1)[0], SPManager.getInstance().getUserInfoBean().getAccessToken());
        saved.performLongClick();
        // The long press removes the seed user from the database.
        assertNull(DBUserInfoBeanManager.getInstance().queryByPhone(AppFlow.PHONE));
    }
}
