/*
 * Books and pays an intercity order, then rebooks it to the second option from the detail page.
 * The stored order must then hold a single ticket whose trip departs at 10:30, rebookType 3, and
 * the original price.
 */
package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The intercity rebook: a paid order moved to a later departure, same stops and price (type 3, neither pay nor refund). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercityRebookTest {
    @Test
    public void rebooksToLaterDeparture() {
        CityOrderInfoActivity info = (CityOrderInfoActivity) Intercity.book(AppFlow.loggedIn(), 0, "张三");
        long id = Intercity.lastOrder();
        Intercity.pay(id);
        // The rebook button appears only after the paid state has reached the page, hence the
        // wait.
        Host.waitFor("rebook offered", 10000, () -> info.findViewById(R.id.tv_changesTicket).isShown());
        assertTrue(Intercity.rebook(info, 1, false).contains("本次改签不退不补"));
        CityOrderInfoActivity after = (CityOrderInfoActivity) Host.follow();
        Host.screen(after);
        JsonObject o = Host.server.store.cityOrder(id);
        assertEquals(3, o.get("rebookType").getAsInt());
        // One ticket means the rebook replaced the trip inside the same ticket rather than adding
        // another.
        assertEquals(1, o.getAsJsonArray("ticketInfo").size());
        assertEquals("10:30", o.getAsJsonArray("ticketInfo").get(0).getAsJsonObject().getAsJsonObject("tripInfo").get("departureTime").getAsString());
        // 4500 hundredths is the 45 yuan paid at booking, so no money moved either way.
        assertEquals(4500, o.get("payPrice").getAsInt());
    }
}
