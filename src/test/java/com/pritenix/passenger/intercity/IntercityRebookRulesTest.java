/*
 * Runs two rebooks with opposite price differences through the shared helpers. It checks the
 * rebook dialog text, the stored rebookType and prices, and what the following page shows. In the
 * first, a 45-yuan ticket moves to a 40-yuan stop and is refunded at once. In the second, a
 * 40-yuan ticket booked from another departure moves to a 45-yuan stop and is left owing the
 * difference.
 */
package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The rebook outcome by price difference: dearer stops pay the difference (type 1), cheaper ones refund it (type 2). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercityRebookRulesTest {
    @Test
    public void rebookTypeByPriceDifference() {
        MainActivity main = AppFlow.loggedIn();
        // 45 yuan → 40 yuan: 5 yuan back, confirmed at once
        CityOrderInfoActivity info = (CityOrderInfoActivity) Intercity.book(main, 0, "张三");
        long first = Intercity.lastOrder();
        Intercity.pay(first);
        // The rebook button only shows once the paid state reaches the page, so it is polled.
        Host.waitFor("rebook offered", 10000, () -> info.findViewById(R.id.tv_changesTicket).isShown());
        // The old drop-off is read before the rebook, so that the later check proves it changed.
        String oldEnd = Host.server.store.cityOrder(first).get("endAddressName").getAsString();
        // Prices are stored in hundredths of a yuan: 4500 paid minus 4000 for the new ticket is
        // 500, shown as 5.0 yuan back.
        assertTrue(Intercity.rebook(info, 1, true).contains("本次改签将退5.0元"));
        CityOrderInfoActivity moved = (CityOrderInfoActivity) Host.follow();
        assertEquals(2, Host.server.store.cityOrder(first).get("rebookType").getAsInt());
        // payPrice becomes 4000, the cheaper fare, once the difference is refunded.
        assertEquals(4000, Host.server.store.cityOrder(first).get("payPrice").getAsInt());
        // the order shows the new ticket's drop-off
        String newEnd = Host.server.store.cityOrder(first).get("endAddressName").getAsString();
        assertNotEquals(oldEnd, newEnd);
        // The page shows the new end name only after reloading the order, so it is polled.
        Host.waitFor("new drop-off shown", 10000, () -> ((TextView) moved.findViewById(R.id.tv_addressEnd)).getText().toString().equals(newEnd));
        moved.finish();
        // Both pages are closed before the second booking starts from the main screen.
        info.finish();

        // 40 yuan → 45 yuan: 5 yuan to pay, the order page asks for it
        CityOrderInfoActivity second = (CityOrderInfoActivity) Intercity.book(
                Intercity.toSure(Intercity.pickDeparture(Intercity.departures(main), 1, 0), true), "李四");
        long id = Intercity.lastOrder();
        Intercity.pay(id);
        Host.waitFor("rebook offered", 10000, () -> second.findViewById(R.id.tv_changesTicket).isShown());
        // Here the difference runs the other way: 4500 minus 4000 is 500 owed, and the dialog
        // names the amount to pay.
        assertTrue(Intercity.rebook(second, 1, false).contains("本次改签将补5.0元"));
        CityOrderInfoActivity toPay = (CityOrderInfoActivity) Host.follow();
        Host.screen(toPay);
        assertEquals(1, Host.server.store.cityOrder(id).get("rebookType").getAsInt());
        // Type 1 together with rebookPayStatus 0 is the stored form of an unpaid difference, and
        // the page's hint starts with the same 5.0 yuan.
        assertEquals(0, Host.server.store.cityOrder(id).get("rebookPayStatus").getAsInt());
        assertTrue(((TextView) toPay.findViewById(R.id.tv_payHint)).getText().toString().startsWith("改签订单需补差价,5.0元待支付"));
    }
}
