/*
 * Files a complaint about a trip's driver and then follows the thread to its close. The add screen
 * takes a target, a trip chosen from an order list, details and a photo. After the send, the
 * server record is checked for the order id, the target type and the image. A platform reply is
 * then injected on the server side. The test opens the thread, expects the reply, sends an answer
 * and closes the complaint through the title bar. It checks the thread length and the stored
 * status at each step.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderListActivity;
import com.pritenix.passenger.ui.activity.setting.ComplaintFlowsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ComplaintTest {
    @Test
    public void filesAboutTripThenRepliesAndCloses() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        // The seeded trip's id is used later to check both the displayed order and the stored
        // orderId.
        long trip = Desk.pastTrip();
        Desk.photo("receipt.png");
        Activity list = AppFlow.fromOther(main, R.id.tv_complaint);
        Desk.right(list);
        Activity add = Host.follow();
        // the complaint is about the driver of a trip
        Desk.driverTarget(add);
        assertEquals("司机", ((TextView) add.findViewById(R.id.tv_obj)).getText().toString());
        // Opens the order picker; the trip chosen there is returned to the add screen.
        AppFlow.click(add, R.id.cl_order);
        Activity orders = Host.follow();
        assertTrue(orders instanceof OrderListActivity);
        RecyclerView rows = orders.findViewById(R.id.rv_orderList);
        Host.waitFor("trips", 10000, () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // Returns the picker's result to the add screen, which shows the chosen trip's id.
        Desk.back(orders, add);
        assertEquals(String.valueOf(trip), ((TextView) add.findViewById(R.id.tv_order)).getText().toString());
        ((EditText) add.findViewById(R.id.et_details)).setText("司机绕路");
        Desk.addPhoto(add);
        Desk.right(add);
        Host.waitFor("complaint sent", 10000, add::isFinishing);
        List<JsonObject> stored = Host.server.store.records("complaints", Desk.userId());
        JsonObject c = stored.get(0);
        assertEquals(trip, c.get("orderId").getAsLong());
        // A driver target is stored as complObjType 30.
        assertEquals(30, c.get("complObjType").getAsInt());
        assertEquals(1, c.getAsJsonArray("imgs").size());
        // Adds a platform answer on the server, so the thread has something to show before the
        // user replies.
        Host.server.driver.replyComplaint(c.get("id").getAsLong(), "已联系司机核实");
        Desk.back(add, list);

        // the thread: the platform's answer, a reply, then closing it
        RecyclerView items = list.findViewById(R.id.rv_item);
        // Waits for the complaint's details text to appear in the reloaded list.
        Host.waitFor("complaint listed", 10000, () -> String.join("|", Host.texts(items)).contains("司机绕路"));
        items.getChildAt(0).performClick();
        Activity flows = Host.follow();
        assertTrue(flows instanceof ComplaintFlowsActivity);
        RecyclerView thread = flows.findViewById(R.id.rv_items);
        // Lets the thread load before its text is read.
        Host.advance(100);
        assertTrue(String.join("|", Host.texts(thread)).contains("已联系司机核实"));
        ((EditText) flows.findViewById(R.id.et_content)).setText("请尽快处理");
        AppFlow.click(flows, R.id.tv_send);
        // Three items: the complaint itself, the platform's answer and the user's reply.
        Host.waitFor("reply shown", 10000, () -> thread.getAdapter().getItemCount() == 3);
        // The stored record must also hold three items after the reply.
        assertEquals(3, c.getAsJsonArray("items").size());
        Desk.right(flows);
        // Closing asks for confirmation, and the screen finishes once the close is accepted.
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        Host.waitFor("closed", 10000, flows::isFinishing);
        // A closed complaint is stored with compStatus 2.
        assertEquals(2, c.get("compStatus").getAsInt());
        Desk.back(flows, list);
        Host.screen(list);
    }
}
