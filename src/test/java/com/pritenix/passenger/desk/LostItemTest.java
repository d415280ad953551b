/*
 * Reports a lost item end to end. A photo is written to shared storage, the report list opens from
 * the Other page, and the title-bar button leads to the add form. There the name, address and
 * details are filled, one photo is added and uploaded, and the report is submitted. Once the form
 * finishes, its result goes back to the list, which must then show the item. The stub store must
 * hold exactly one record with one image.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.setting.LostReportAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LostItemTest {
    @Test
    public void reportsLostItemWithPhoto() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        // Written before the form opens, so it is in the gallery when Desk.addPhoto picks the
        // first entry.
        Desk.photo("umbrella.png");
        Activity list = AppFlow.fromOther(main, R.id.tv_lostReport);
        Desk.right(list);
        Activity add = Host.follow();
        assertTrue(add instanceof LostReportAddActivity);
        ((EditText) add.findViewById(R.id.et_name)).setText("黑色雨伞");
        ((EditText) add.findViewById(R.id.et_address)).setText("济南站北广场");
        ((EditText) add.findViewById(R.id.et_details)).setText("落在出租车后座");
        Desk.addPhoto(add);
        Host.screen(add);
        Desk.right(add);
        Host.waitFor("report sent", 10000, add::isFinishing);
        // The list only learns of the new report through this handed-back result, after the form
        // has finished.
        Desk.back(add, list);
        // Texts of all rows are joined with "|" so one contains check covers the whole list.
        Host.waitFor("report listed", 10000, () -> String.join("|", Host.texts(list.findViewById(R.id.rv_items))).contains("黑色雨伞"));
        Host.screen(list);
        List<JsonObject> stored = Host.server.store.records("lostItems", Desk.userId());
        assertEquals(1, stored.size());
        assertEquals(1, stored.get(0).getAsJsonArray("imgs").size());
    }
}
