/*
 * Blocks a past trip's driver from the trip detail and then removes that driver from the blacklist
 * screen. Desk.pastTrip seeds a completed trip, which the done-orders list shows as its first row.
 * Each change is confirmed on screen and then counted in the server's blacklist records for the
 * user: one after blocking, none after removal.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderInfoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlacklistTest {
    @Test
    public void blocksDriverFromTripThenRemoves() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        // Seeds a completed trip, so the done-orders list has a row to open.
        Desk.pastTrip();
        Activity done = AppFlow.fromOther(main, R.id.tv_orderDone);
        RecyclerView trips = done.findViewById(R.id.rv_orderList);
        Host.waitFor("trips", 10000, () -> trips.getChildCount() > 0);
        trips.getChildAt(0).performClick();
        Activity detail = Host.follow();
        assertTrue(detail instanceof OrderInfoShowActivity);
        View add = detail.findViewById(R.id.tv_addBlack);
        // The block button appears only after the detail has loaded, so the tap waits for it.
        Host.waitFor("blacklist button", 10000, () -> add.getVisibility() == View.VISIBLE);
        AppFlow.click(detail, R.id.tv_addBlack);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // Once the driver is blocked the button hides, which shows that the request succeeded.
        Host.waitFor("driver blocked", 10000, () -> add.getVisibility() != View.VISIBLE);
        assertEquals(1, Host.server.store.records("blacklist", Desk.userId()).size());

        Activity list = AppFlow.fromOther(main, R.id.tv_blackList);
        RecyclerView rows = list.findViewById(R.id.rv_items);
        // The blacklist screen must list the driver by name before the remove button is used.
        Host.waitFor("driver listed", 10000, () -> String.join("|", Host.texts(rows)).contains("王师傅"));
        rows.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
        // Runs the click's work, so the confirmation dialog exists before Host.dialog looks for
        // it.
        Host.idle();
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // Either an empty adapter or the name gone counts as removed, because the list may keep
        // other rows.
        Host.waitFor("driver removed", 10000, () -> rows.getAdapter().getItemCount() == 0 || !String.join("|", Host.texts(rows)).contains("王师傅"));
        assertEquals(0, Host.server.store.records("blacklist", Desk.userId()).size());
    }
}
