/*
 * Sends a suggestion from the suggestions list: pick a type, write details, attach a photo, delete
 * it and attach it again, then submit. Desk helpers seed the gallery photo, tap the title bar's
 * right action and carry the result back to the list. The test checks the list's text and the
 * server record: the type sent and exactly one image after the delete and re-add.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.setting.AdviceAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdviceTest {
    @Test
    public void sendsSuggestionWithPhoto() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        // Puts an image in the gallery before the screens open, so addPhoto has something to pick.
        Desk.photo("screen.png");
        Activity list = AppFlow.fromOther(main, R.id.tv_advice);
        // The title bar's right action on the list opens the add screen.
        Desk.right(list);
        Activity add = Host.follow();
        assertTrue(add instanceof AdviceAddActivity);
        AppFlow.click(add, R.id.cl_target);
        RecyclerView types = Host.dialog().findViewById(R.id.rv_view);
        // The type dialog fills its list asynchronously; the first row is clicked only after it
        // appears.
        Host.waitFor("types", 5000, () -> types.getChildCount() > 0);
        types.getChildAt(0).performClick();
        // Runs the pending main-looper work, so the chosen type is applied before the details are
        // typed.
        Host.idle();
        ((EditText) add.findViewById(R.id.et_details)).setText("希望支持常用路线");
        Desk.addPhoto(add);
        // a deleted photo can be picked and uploaded again
        RecyclerView grid = add.findViewById(R.id.rv_item);
        Host.advance(100);
        // Deletes the first picked photo through its row's delete button.
        grid.getChildAt(0).findViewById(R.id.iv_del).performClick();
        Host.advance(100);
        Desk.addPhoto(add);
        Desk.right(add);
        Host.waitFor("suggestion sent", 10000, add::isFinishing);
        Desk.back(add, list);
        // The list reloads after the result comes back and must show the new details text.
        Host.waitFor("suggestion listed", 10000, () -> String.join("|", Host.texts(list.findViewById(R.id.rv_items))).contains("希望支持常用路线"));
        List<JsonObject> stored = Host.server.store.records("suggestions", Desk.userId());
        // The first type in the dialog is expected to be sent as busInessType 10.
        assertEquals(10, stored.get(0).get("busInessType").getAsInt());
        // One image, not two: the deleted photo must not be sent along with the re-added one.
        assertEquals(1, stored.get(0).getAsJsonArray("imgs").size());
    }
}
