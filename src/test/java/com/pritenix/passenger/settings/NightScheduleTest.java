/*
 * Checks NightModeBean.isInNightTime against night windows built from offsets to the current
 * clock, including windows that run across midnight. It also checks that the start alarm scheduled
 * at boot is set for 19:00 and that firing it applies the stored manual night mode to
 * AppCompatDelegate's default.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.host.Host;

/** Rules under night mode: the schedule deciding night or day now; the schedule alarms MyService sets applying the theme. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NightScheduleTest {
    /**
     * Formats the current time plus the offset as HH:mm. Negative offsets give earlier times, and
     * the Date arithmetic wraps past midnight: at 23:50, an offset of 30 gives "00:20". The 60000L
     * literal keeps the product a long.
     */
    private static String at(int minutesFromNow) {
        return new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis() + minutesFromNow * 60000L));
    }

    /**
     * Builds a manual-night bean from the two HH:mm edges and asks whether now falls inside its
     * window.
     */
    private static boolean night(int startFromNow, int endFromNow) {
        return new NightModeBean(false, true, at(startFromNow), at(endFromNow)).isInNightTime();
    }

    @Test
    public void scheduleDecidesNightOrDay() {
        // A window from 30 minutes ago to 30 minutes ahead contains now; one starting 30 minutes
        // ahead does not.
        assertTrue(night(-30, 30));
        assertFalse(night(30, 60));
        // the start later in the day than the end: the window runs across midnight, from the start
        // (19:00-07:00 at 20:00) and until the end (19:00-07:00 at 02:00)
        assertTrue(night(-30, -60));
        // At 20:00 this is 21:00-20:30. The start is later than the end, so the window wraps, and
        // 20:00 lies before its 20:30 end.
        assertTrue(night(60, 30));
    }

    @Test
    public void scheduleAlarmsApplyTheStoredMode() {
        // Host.boot starts the app, and its scheduled alarms are read through Robolectric's
        // AlarmManager shadow.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) Host.boot().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm start = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            // The start alarm is found by its saved intent action. If none matches, start stays
            // null and the assertion below throws.
            if ("alarm_name_start".equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                start = a;
            }
        }
        long at = DateUtil.getTimeForCalendar("19:00");
        // The expected trigger is today's 19:00 if it is still ahead, otherwise tomorrow's, within
        // 1000 ms. A run at 20:00 expects tomorrow's 19:00.
        assertEquals(at > System.currentTimeMillis() ? at : DateUtil.getStartTomorrowCalendar("19:00"), start.triggerAtTime, 1000);
        NightModeBean bean = SPManager.getInstance().getNightModeBean();
        bean.setFollowSystem(false);
        bean.setNightMode(true);
        // The manual night setting is stored before the alarm fires, so the handling it starts
        // reads this setting.
        SPManager.getInstance().setNightModeBean(bean);
        alarms.fireAlarm(start);
        Host.idle();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
