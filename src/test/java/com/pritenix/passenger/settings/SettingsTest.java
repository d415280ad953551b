/*
 * Opens the settings hub from the logged-in main screen and clicks each row in turn, checking
 * which activity it starts. Rows and expected classes are paired by index in two parallel arrays,
 * so both must keep the same length and order. Dialogs are dismissed after each screen so they
 * don't block the next click on the hub. Finally it checks the last row's label and that the
 * system-settings row starts the platform settings intent.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.UserInfoModifyActivity;
import com.pritenix.passenger.ui.activity.setting.CareModeSettingsActivity;
import com.pritenix.passenger.ui.activity.setting.MapTypeSettingsActivity;
import com.pritenix.passenger.ui.activity.setting.ModifyPwdActivity;
import com.pritenix.passenger.ui.activity.setting.NightModeActivity;
import com.pritenix.passenger.ui.activity.setting.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The settings hub, from the third tab, opening each of its screens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingsTest {
    @Test
    public void opensEachScreen() {
        MainActivity main = AppFlow.loggedIn();
        Activity settings = AppFlow.fromOther(main, R.id.tv_settings);
        assertEquals(SettingsActivity.class, settings.getClass());
        // There are six rows. The last one, rl_driverSettings, pairs with UserInfoModifyActivity,
        // the same screen as the first row.
        int[] rows = {R.id.rl_modfiyUserInfo, R.id.rl_modfiyPwd, R.id.rl_nightMode, R.id.rl_mapSwitch, R.id.rl_care, R.id.rl_driverSettings};
        Class<?>[] screens = {UserInfoModifyActivity.class, ModifyPwdActivity.class, NightModeActivity.class,
                MapTypeSettingsActivity.class, CareModeSettingsActivity.class, UserInfoModifyActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppFlow.click(settings, rows[i]);
            Activity screen = Host.follow();
            assertEquals(screens[i], screen.getClass());
            // Any dialog the opened screen shows is dismissed so the hub's next row can be
            // clicked.
            AppFlow.dismissDialogs();
        }
        // the last row is labelled for the profile editor it opens
        assertEquals("[编辑资料]", Host.texts(settings.findViewById(R.id.rl_driverSettings)).toString());
        AppFlow.click(settings, R.id.rl_sysSet);
        // System settings open through an implicit intent rather than an app activity, so the
        // intent is taken from the started queue instead of followed.
        Intent sys = Host.nextStarted();
        assertEquals(Settings.ACTION_SETTINGS, sys.getAction());
    }
}
