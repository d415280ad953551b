/*
 * Covers login by SMS code on the login screen's code mode. A request for a code and a login
 * attempt with empty fields are both refused with a toast, before any code is issued. A wrong code
 * shows the server's message, and the issued code logs in and connects MQTT. The second half logs
 * in by password and then by code in that order, so that a password is already saved when the code
 * login is checked.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.pritenix.passenger.db.DBUserInfoBeanManager;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

/** Login by SMS code (type "30"): empty fields refused, a wrong code shows the server's message, the issued one logs in and keeps the saved password. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmsLoginTest {

    @Test
    public void smsLogin() throws Exception {
        LoginActivity login = AppFlow.loginFromPrompt(AppFlow.startMain());
        // Switches the screen from password to code login; without this the phone and code fields
        // are not in use.
        AppFlow.click(login, R.id.tv_loginType);
        // Asks for a code with the phone field still empty, which must be refused locally.
        AppFlow.click(login, R.id.tv_countDown);
        LoginTest.refusedBeforeRequest("请输入手机号");
        ((EditText) login.findViewById(R.id.et_phone)).setText(AppFlow.PHONE);
        AppFlow.click(login, R.id.tv_consent);
        AppFlow.click(login, R.id.btn_loginCode);
        LoginTest.refusedBeforeRequest("请输入验证码");
        // No code may have been issued, so the refusals above never reached the server.
        assertNull(Host.server.lastSmsCode(AppFlow.PHONE));

        ((EditText) login.findViewById(R.id.et_code)).setText("000000");
        AppFlow.click(login, R.id.btn_loginCode);
        Host.waitFor("refusal", 10000, () -> "登录请求失败 验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPManager.getInstance().getUserInfoBean());

        AppFlow.loginBySms(login, AppFlow.PHONE);
        assertEquals(AppFlow.PHONE, SPManager.getInstance().getUserInfoBean().getPhone());
        // A successful login also starts MQTT; the test waits for that connection before starting
        // a second login.
        Host.waitFor("MQTT", 10000, () -> MqttUtil.getInstance().isConnected());

        // a code login keeps the password an earlier password login saved for the phone
        LoginActivity byPassword = AppFlow.login(AppFlow.PHONE, "123456");
        Host.waitFor("password login", 10000, byPassword::isFinishing);
        String saved = DBUserInfoBeanManager.getInstance().queryByPhone(AppFlow.PHONE).getPassWord();
        // A new login screen, because the first one finished on its successful login.
        LoginActivity byCode = Host.start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Closes any dialog the new screen opened, so the code login can reach the form.
        AppFlow.dismissDialogs();
        AppFlow.loginBySms(byCode, AppFlow.PHONE);
        Host.waitFor("second SMS login", 10000, byCode::isFinishing);
        assertEquals(saved, DBUserInfoBeanManager.getInstance().queryByPhone(AppFlow.PHONE).getPassWord());
        assertEquals(saved, SPManager.getInstance().getUserInfoBean().getPassWord());
    }
}
