/*
 * Drives a logged-in passenger through intercity booking against the stub server, up to one
 * committed order. It reaches the confirmation screen for departure 0 on tomorrow's tab, adds two
 * passengers, renames the first and deletes the second, then chooses the one left and commits. The
 * checks read the stub's stored order rather than the screen, so price and passenger name are
 * verified as the server received them.
 */
package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.intercity.BuildOrderSureActivity;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;
import com.pritenix.passenger.ui.activity.intercity.PassengerAddModActivity;
import com.pritenix.passenger.ui.activity.intercity.PassengerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

/** Book an intercity ticket from the Home tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercityBookTest {
    @Test
    public void booksTicket() {
        MainActivity main = AppFlow.loggedIn();
        // Tomorrow's departure 0, boarding at 济南西站 and alighting at 泰山景区, whose 45 yuan fare is
        // awaited below.
        BuildOrderSureActivity sure = Intercity.sureScreen(main, 0);
        Host.screen(sure);
        PassengerListActivity list = Intercity.passengers(sure);
        Intercity.addPassenger(list, "张三", "13800000011");
        Intercity.addPassenger(list, "李四", "13800000012");
        // edit the first, delete the second
        Intercity.rowAction(list, 0, 1);
        // Action 1 is 修改, so this opens the edit form for row 0; its result is handed back to the
        // list by hand after it finishes.
        PassengerAddModActivity mod = (PassengerAddModActivity) Host.follow();
        Intercity.fill(mod, "张三丰", "13800000011");
        Host.waitFor("passenger updated", 10000, mod::isFinishing);
        Host.deliverResult(list, mod);
        RecyclerView rv = list.findViewById(R.id.rv_items);
        Host.waitFor("edited name", 10000, () -> "张三丰".equals(((TextView) Intercity.row(rv, 0).findViewById(R.id.tv_name)).getText().toString()));
        Intercity.rowAction(list, 1, 0);
        // Waits on the stub's store, not the list: the delete counts as done once one stored
        // passenger record is left.
        Host.waitFor("passenger deleted", 10000, () -> Host.server.store.records("passengers", 1).size() == 1);
        Intercity.choose(sure, list, 0);
        Host.waitFor("price", 10000, () -> ((TextView) sure.findViewById(R.id.tv_amount)).getText().toString().contains("45.0"));
        Intercity.commit(sure);
        CityOrderInfoActivity info = (CityOrderInfoActivity) Host.follow();
        Host.screen(info);
        List<JsonObject> orders = Host.server.store.ordersOf("cityOrders", 1);
        assertEquals(1, orders.size());
        // The stored price is in hundredths of a yuan, so the 45.0 shown on screen is 4500 here.
        assertEquals(4500, orders.get(0).get("payPrice").getAsInt());
        assertEquals("张三丰", orders.get(0).getAsJsonArray("ticketInfo").get(0).getAsJsonObject()
                .getAsJsonObject("passengerInfo").get("name").getAsString());
    }
}
