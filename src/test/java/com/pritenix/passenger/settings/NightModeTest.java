/*
 * Walks the night-mode screen on a phone. Turning off follow-system shows the manual choices;
 * choosing night and confirming through the title bar's right view and a dialog stores a
 * NightModeBean with followSystem false and nightMode true. The test then posts "code_night_mode"
 * and checks the default night mode was not switched to night while this screen is open, before
 * expecting a ProcessPhoenix restart.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Night mode on a phone: leave "follow the system", choose night, restart
 * (MainTimerUtil's "code_night_mode" leaves the theme alone while the screen is open). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NightModeTest {
    @Test
    public void choosesNightAndRestartsIntoIt() {
        Activity settings = AppFlow.fromOther(AppFlow.startMain(), R.id.tv_settings);
        AppFlow.click(settings, R.id.rl_nightMode);
        Activity night = Host.follow();
        CompoundButton follow = night.findViewById(R.id.sw_followSystem);
        assertTrue(follow.isChecked());
        // While follow-system is on, the manual choices stay hidden.
        assertEquals(View.GONE, night.findViewById(R.id.ll_modeHand).getVisibility());
        follow.performClick();
        Host.advance(50);
        assertEquals(View.VISIBLE, night.findViewById(R.id.ll_modeHand).getVisibility());
        AppFlow.click(night, R.id.rb_modeNight);
        // The right title view saves the choice through a confirm dialog. The looper is advanced
        // so the dialog exists before its tv_sure is clicked.
        Screens.right(night).performClick();
        Host.advance(50);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        NightModeBean saved = SPManager.getInstance().getNightModeBean();
        assertFalse(saved.isFollowSystem());
        assertTrue(saved.isNightMode());
        // MainTimerUtil's "code_night_mode": MainActivity leaves the theme alone while this screen is open
        EventBusUtils.getInstance().sendEventPost("code_night_mode", "true");
        // Host.idle runs the delivery of the posted event before the theme is checked.
        Host.idle();
        // At this point the default mode must still be anything but MODE_NIGHT_YES, even though
        // night was stored.
        assertFalse(AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        // The restart is delayed, so 1000 ms are advanced before checking for it.
        Host.advance(1000);
        Screens.assertRestarted();
    }
}
