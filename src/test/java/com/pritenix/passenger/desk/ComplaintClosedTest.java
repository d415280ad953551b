/*
 * Checks that a complaint the server already holds as closed can be read but gets no further
 * messages. The complaint is created and closed through direct API posts, so no screen is used to
 * set it up. compStatus 2 is the value ComplaintTest's close action stores. The test then opens
 * the complaint from the list and sends a reply. It checks the toast, the unchanged thread, the
 * untouched input field and the server's message count.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.setting.ComplaintFlowsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ComplaintClosedTest {
    /** A closed complaint offers no close action; a reply to it is refused by the server and the thread stays as it was. */
    @Test
    public void closedComplaintRefusesReplies() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        // Creates the complaint through the API and keeps the id the server returns in result.
        long id = Desk.post("api/platform/complaint/add", "{\"complObjType\":10,\"source\":30,\"content\":\"客服电话打不通\"}")
                .get("result").getAsLong();
        // Marks it closed, using the same status value the app's close action writes.
        Desk.post("api/platform/complaint/updateStatus", "{\"id\":" + id + ",\"compStatus\":2}");
        Activity list = AppFlow.fromOther(main, R.id.tv_complaint);
        // rv_item is looked up again on every poll, since the list view may not exist yet.
        Host.waitFor("complaint listed", 10000, () -> list.findViewById(R.id.rv_item) != null
                && ((RecyclerView) list.findViewById(R.id.rv_item)).getChildCount() > 0);
        ((RecyclerView) list.findViewById(R.id.rv_item)).getChildAt(0).performClick();
        Activity flows = Host.follow();
        assertTrue(flows instanceof ComplaintFlowsActivity);
        // The right title action is what closes a complaint; it must be gone for a closed one.
        assertEquals(View.GONE, Desk.titleBar(flows).getRightView().getVisibility());
        RecyclerView thread = flows.findViewById(R.id.rv_items);
        EditText content = flows.findViewById(R.id.et_content);
        content.setText("还在吗");
        AppFlow.click(flows, R.id.tv_send);
        Host.waitFor("refused", 10000, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("投诉已关闭"));
        // The thread still has only its opening item: the refused reply was not added locally.
        assertEquals(1, thread.getAdapter().getItemCount());
        // The typed text stays in the field, so a rejected reply is not lost.
        assertEquals("还在吗", content.getText().toString());
        // The server store also keeps a single item.
        assertEquals(1, Host.server.store.records("complaints", Desk.userId()).get(0).getAsJsonArray("items").size());
    }
}
