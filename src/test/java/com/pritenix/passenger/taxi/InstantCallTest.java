/*
 * Waits for the start to be located, switches to the one-tap call and places it. It then checks
 * that the stub server's stored order has type 5, automatic dispatch and no destination. Once the
 * MQTT session is ready, driver 302 accepts and the app must move to OrderRunInfoActivity, with
 * the stored order at status 2.
 */
package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.CallCarWaitingActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderRunInfoActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The one-tap call of the second tab, dispatched automatically, with no destination. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class InstantCallTest {
    @Test
    public void oneTapCallIsDispatched() {
        MainActivity main = AppFlow.loggedIn();
        TextView start = main.findViewById(R.id.tv_addsStart);
        // The start field shows its placeholder prompt until location resolves, and the call needs
        // a start.
        Host.waitFor("located start", 10000, () -> !start.getText().toString().equals("您在哪上车"));
        AppFlow.click(main, R.id.rb_callSoon);
        AppFlow.click(main, R.id.tv_call);
        Activity waiting = Host.follow();
        assertTrue(waiting instanceof CallCarWaitingActivity);
        // The order id comes from HomeFragment's static waiting order, which the call sets.
        long id = HomeFragment.orderBeanCallWating.getId();
        JsonObject o = Host.server.store.order(id);
        assertEquals(5, o.get("orderType").getAsInt());
        assertTrue(o.get("isAutomatic").getAsBoolean());
        // No destination may mean the field is absent, JSON null or an empty string; all three
        // pass.
        assertTrue(!o.has("endSeat") || o.get("endSeat").isJsonNull() || o.get("endSeat").getAsString().isEmpty());
        // The app must be subscribed before the driver accepts, since the acceptance reaches it
        // over MQTT.
        Taxi.mqtt();
        Host.server.driver.accept(id, 302);
        assertTrue(Host.follow() instanceof OrderRunInfoActivity);
        Taxi.waitStatus(id, 2);
    }
}
