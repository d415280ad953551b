/*
 * Opens the confirm screen for the first departure, adds seven passengers through the passenger
 * list, selects all of them and submits. The app must refuse with a toast while the screen still
 * shows six seats left, and the store must hold no intercity order afterwards.
 */
package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.intercity.BuildOrderSureActivity;
import com.pritenix.passenger.ui.activity.intercity.PassengerListActivity;

import org.robolectric.shadows.ShadowToast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The passenger count against the seats left: seven passengers for a six-seat departure are refused. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercitySeatsTest {
    @Test
    public void morePassengersThanSeatsRefused() {
        BuildOrderSureActivity sure = Intercity.sureScreen(AppFlow.loggedIn(), 0);
        PassengerListActivity list = Intercity.passengers(sure);
        for (int i = 0; i < 7; i++) {
            // Phone numbers differ in the last digit, from 13800000020 to 13800000026, so each
            // added passenger is distinct.
            Intercity.addPassenger(list, "乘客" + i, "1380000002" + i);
        }
        // All seven list positions are chosen at once, one more than the six seats shown.
        Intercity.choose(sure, list, 0, 1, 2, 3, 4, 5, 6);
        AppFlow.click(sure, R.id.btn_commit);
        Host.waitFor("refused", 10000, () -> "乘客数不可大于余票数".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Host.screen(sure).contains("余票:6"));
        // An empty order list shows the refusal came before any order was created on the server.
        assertEquals(0, Host.server.store.ordersOf("cityOrders", 1).size());
    }
}
