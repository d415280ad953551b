/*
 * Puts two finished orders in the stub store: one from the one-tap path and one from the stub
 * driver's roadOrder call. It opens the fixed tab and fires its pull-to-refresh listener directly.
 * After the refresh ends, the tab's adapter must hold exactly the one-tap order, so the road order
 * must not leak into this tab.
 */
package com.pritenix.passenger.history;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderTypeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TripTabRefreshTest {
    /** A tab keeps its own order type when pulled to refresh (G6: the fixed tab used to query road orders). */
    @Test
    public void tabKeepsItsOrdersAcrossRefresh() {
        MainActivity main = AppFlow.loggedIn();
        long fixedId = TripHistoryTest.finishedOneTapOrder(main);
        // The road order exists only in the stub's store; the app never drove it.
        JsonObject road = Host.server.driver.roadOrder(1, 302, "经十路");
        // paid offline: billing is outside, the test marks it paid
        synchronized (Host.server.store) {
            road.addProperty("payStatus", 1);
            road.addProperty("orderStatus", 5);
        }
        OrderTypeListActivity list = TripHistoryTest.openHistory(main);
        RecyclerView fixed = TripHistoryTest.taxiTab(list, 2);
        // Both the adapter count and laid-out children must be non-zero, so the first load has
        // been drawn before refreshing.
        Host.waitFor("fixed tab rows", 10000, () -> fixed.getAdapter().getItemCount() > 0 && fixed.getChildCount() > 0);
        // The cast relies on the list's direct parent being the refresh layout.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) fixed.getParent();
        // Reading the private listener and calling it runs the same refresh a pull gesture would,
        // without simulating touches.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(srl, "mListener");
        pull.onRefresh();
        Host.waitFor("refreshed", 10000, () -> !srl.isRefreshing());
        // Lets the adapter rebind after the refreshing flag clears, before its data is read.
        Host.advance(200);
        Host.screen(list);
        List<?> shown = ((BaseQuickAdapter<?, ?>) fixed.getAdapter()).getData();
        // A refresh that also loaded the road order would leave two items here.
        assertEquals(1, shown.size());
        assertEquals(fixedId, (long) ((OrderBean) shown.get(0)).getId());
    }

}
