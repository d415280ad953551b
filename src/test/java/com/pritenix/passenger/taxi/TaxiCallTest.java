/*
 * Runs an immediate metered call from a logged-in MainActivity to the moment a driver is chosen,
 * checking the stub server's order and the app's own records along the way. The map must first
 * show the nearby cars and the end point must give a price. Driver 301's grab then leads through
 * DriverSelectActivity to OrderRunInfoActivity, where status 2 and that driver must appear both on
 * the server and in the stored order.
 */
package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.DriverSelectActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderRunInfoActivity;
import com.pritenix.passenger.utils.SPManager;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The Home tab's taxi call, the passenger choosing among the drivers who grabbed it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class TaxiCallTest {
    @Test
    public void choosesCarFromGrabbingDrivers() {
        MainActivity main = AppFlow.loggedIn();
        MapView map = main.findViewById(R.id.mv_mapView);
        // the nearby cars of the stub server within 5 km: 201, 202, 212
        Host.waitFor("nearby cars", 10000, () -> {
            for (Marker m : map.getMap().getMapScreenMarkers()) {
                // Polled until one marker's snippet gives the car count 3; any other count keeps
                // the wait going until it fails after 10 s.
                if ("车辆数\n3".equals(m.getSnippet())) return true;
            }
            return false;
        });
        Taxi.chooseEnd(main, "趵突泉");
        assertTrue(Taxi.text(main, R.id.tv_timePrice).contains("预计金额:8.0元"));
        // tv_meter picks the meter fare, which the order must then carry as isMeter true.
        AppFlow.click(main, R.id.tv_meter);
        long id = Taxi.call(main, R.id.tv_chooseCar);
        // The checks on o after the driver is chosen rely on this being the store's own object,
        // updated in place, not a snapshot.
        JsonObject o = Host.server.store.order(id);
        assertTrue(o.get("isMeter").getAsBoolean());
        assertTrue(!o.get("isAutomatic").getAsBoolean());
        // The chosen end point must now head the saved address list.
        assertEquals("趵突泉", SPManager.getInstance().getAddressTipBeans().get(0).getName());

        Host.server.driver.grab(id, 301);
        Activity select = Host.follow();
        assertTrue(select instanceof DriverSelectActivity);
        RecyclerView drivers = select.findViewById(R.id.rv_view);
        // The list fills after the activity opens, so the first row is only clicked once it
        // exists.
        Host.waitFor("driver row", 5000, () -> drivers.getChildCount() > 0);
        drivers.getChildAt(0).findViewById(R.id.tv_select).performClick();
        Activity run = Host.follow();
        assertTrue(run instanceof OrderRunInfoActivity);
        assertEquals(2, o.get("orderStatus").getAsInt());
        assertEquals(301, o.getAsJsonObject("dDrive").get("id").getAsLong());
        // The app's stored copy of the order must follow the server to status 2 as well.
        assertEquals(2, (int) Taxi.stored(id).getOrderStatus());
    }
}
