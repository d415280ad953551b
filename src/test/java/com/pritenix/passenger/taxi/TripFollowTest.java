/*
 * Follows one running order through the driver hook's steps, waiting after each for the status it
 * leads to: 2, 21 after goPick, 22 at the pickup with an urge notice, 3 on board, then a price
 * estimate after two moves. The 110 alarm must end in a direct call. A fresh MainActivity must
 * find the running order and reopen its trip screen. Arrival then gives status 4 with pay type 0,
 * and the pay reminder opens PayInfoActivity.
 */
package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderRunInfoActivity;
import com.pritenix.passenger.ui.activity.PayInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Following the running trip as the driver hook moves it, and the reminder when the app comes back. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class TripFollowTest {
    @Test
    public void followsTripFromPickUpToArrival() {
        MainActivity main = AppFlow.loggedIn();
        // Taxi.running gives the id of an order already under way and leaves its screen in
        // Taxi.last.
        long id = Taxi.running(main);
        Activity run = Taxi.last;
        assertTrue(run instanceof OrderRunInfoActivity);
        // Each driver step starts only after the previous status is reached, so the hook never
        // acts on an order still in an earlier state.
        Taxi.waitStatus(id, 2);
        Host.server.driver.goPick(id);
        Taxi.waitStatus(id, 21);
        Host.server.driver.arrivePickup(id);
        Taxi.waitStatus(id, 22);
        Host.server.driver.urge(id, "司机已到达,请尽快上车");
        // The urge text must show on the trip screen under the 催客提醒 heading within 5 s.
        Host.waitFor("urge", 5000, () -> Host.screen(run).contains("催客提醒"));
        Host.server.driver.onBoard(id);
        Taxi.waitStatus(id, 3);
        Host.server.driver.move(id, 36.6650, 117.0230);
        Host.server.driver.move(id, 36.6745, 117.0240);
        // The estimate only needs the two moves above to have reached the screen; the exact figure
        // is not checked.
        Host.waitFor("meter price", 5000, () -> Taxi.text(run, R.id.tv_price).contains("预计金额"));
        Host.dialog().dismiss();
        AppFlow.click(run, R.id.tv_alarm110);
        Taxi.sure(Host.dialog());  // the phone permission's purpose
        Taxi.sure(Host.dialog());  // 报警提醒
        // After both confirmations the app must start a direct ACTION_CALL to tel:110, not just
        // open a dialer.
        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:110", call.getDataString());

        // the app comes back: the Home tab finds the running order and offers to open it
        MainActivity again = Host.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Up to 10 s is allowed for the new Home tab to look up the running order and show its
        // reminder.
        Host.waitFor("order reminder", 10000, () -> Host.screen(again).contains("订单提醒"));
        Taxi.sure(Host.dialog());
        Activity back = Host.follow();
        assertTrue(back instanceof OrderRunInfoActivity);

        Host.server.driver.arrive(id, 30.0, true);
        Taxi.waitStatus(id, 4);
        // The stored copy of the order must carry pay type 0 once status 4 is reached, before the
        // pay reminder is answered.
        assertEquals(0, (int) Taxi.stored(id).getPayType());
        Host.waitFor("pay reminder", 5000, () -> Host.screen(back).contains("支付提醒"));
        Taxi.sure(Host.dialog());
        assertTrue(Host.follow() instanceof PayInfoActivity);
    }
}
