/*
 * Checks the permission manager's battery-optimisation row: it must show its label and the
 * not-enabled state, and tapping it must start the system request. Once the app's MQTT session is
 * up, the test opens the device self-check and expects each of its five rows to report the normal
 * state against the stub server and broker.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

/** The permission manager's rows and settings intents; the device self-check against the stub server and broker. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PermissionCheckTest {
    @Test
    public void permissionsAndSelfCheck() {
        MainActivity main = AppFlow.loggedIn();
        Activity perms = AppFlow.fromOther(main, R.id.tv_permission);
        RecyclerView rows = perms.findViewById(R.id.rv_items);
        // The index is counted from the end, so it stays correct however many permission rows come
        // before it. With 7 items, battery is at 5 and overlay at 6.
        int battery = rows.getAdapter().getItemCount() - 2;   // the header, then the permissions, then battery and overlay
        // The row is scrolled into view and laid out before its holder is looked up, because an
        // unlaid position yields null.
        rows.scrollToPosition(battery);
        Host.advance(50);
        List<String> row = Host.texts(rows.findViewHolderForAdapterPosition(battery).itemView);
        assertTrue(row.contains("忽略电池优化"));
        assertTrue(row.contains("未开启"));
        rows.findViewHolderForAdapterPosition(battery).itemView.performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Host.nextStarted().getAction());

        // The MQTT session must be connected before the check opens, or the MQTT row could not
        // report the normal state.
        Host.waitFor("MQTT", 10000, () -> MqttUtil.getInstance().isConnected());
        Activity check = AppFlow.fromOther(main, R.id.tv_deviceStatus);
        RecyclerView items = check.findViewById(R.id.rv_view);
        // The list reaches five rows only once the HTTP check has answered.
        Host.waitFor("the HTTP row", 10000, () -> items.getAdapter().getItemCount() == 5);
        for (int i = 0; i < 5; i++) {   // network, map key, crash files, MQTT, HTTP
            items.scrollToPosition(i);
            Host.advance(50);
            assertTrue(Host.texts(items.findViewHolderForAdapterPosition(i).itemView).contains("正常"));
        }
    }
}
