/*
 * Opens screens that no other screen in the app starts, one test per screen, and checks one
 * visible result on each: a connected MQTT terminal, a page title, a map marker, a navigation fix
 * and a toggled background. Screens with a static gotoActivity entry get a bean parsed from inline
 * JSON by bean, and Host.follow then returns the activity that call started. The other two are
 * started directly from an explicit Intent. Every test except the MQTT one begins with Host.boot;
 * the MQTT test begins with AppFlow.loggedIn instead.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.google.gson.Gson;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.SchedulInfoBean;
import com.pritenix.passenger.ui.activity.DemoActivity;
import com.pritenix.passenger.ui.activity.ImageViewActivity;
import com.pritenix.passenger.ui.activity.MqttClientsTestActivity;
import com.pritenix.passenger.ui.activity.NaviTaxiOrderActivity;
import com.pritenix.passenger.ui.activity.ScheduedPolygonActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;
import stub.server.StubServer;

/** O: the screens nothing in the app opens, each started by its own intent and doing its main thing. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrphanScreensTest {
    /**
     * Parses a JSON fixture into the app's own entity class with a new Gson, so each test gives
     * only the fields its screen reads.
     */
    private static <T> T bean(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

    @Test
    public void mqttClientsTestConnectsTerminals() {
        AppFlow.loggedIn();
        MqttClientsTestActivity screen = Host.start(MqttClientsTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MqttClientsTestActivity.class));
        ((EditText) screen.findViewById(R.id.et_deviceNum)).setText("1");
        AppFlow.click(screen, R.id.sw_start);
        RecyclerView rows = screen.findViewById(R.id.rv_items);
        // Passes only once the single row exists and its connection label ends with "true"; a row
        // that is still connecting keeps the wait going.
        Host.waitFor("the terminal connected", 20000, () -> rows.getChildCount() == 1
                && ((TextView) rows.getChildAt(0).findViewById(R.id.tv_connectState)).getText().toString().endsWith("true"));
        // The client id must end with the logged-in phone followed by "1", the count typed above.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_clientid)).getText().toString().endsWith(AppFlow.PHONE + "1"));
    }

    @Test
    public void demoShowsItsPage() {
        Host.boot();
        DemoActivity screen = Host.start(DemoActivity.class, new Intent(RuntimeEnvironment.getApplication(), DemoActivity.class));
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.title_text)));
    }

    @Test
    public void polygonScreenMarksTheStation() {
        Host.boot();
        // The station lies at latitude 36.6612, longitude 117.0208, inside a three-point drive
        // scope written as "lng,lat" pairs joined by semicolons.
        ScheduedPolygonActivity.gotoActivity(bean("{\"schedulName\":\"泉城广场调度站\",\"latLng\":{\"latitude\":36.6612,\"longitude\":117.0208},"
                + "\"driveScope\":\"117.01,36.65;117.03,36.65;117.03,36.67\"}", SchedulInfoBean.class));
        Activity screen = Host.follow();
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("泉城广场调度站"));
        List<Marker> markers = ((MapView) screen.findViewById(R.id.mv_mapView)).getMap().getMapScreenMarkers();
        // Exactly one marker is expected, and its latitude must equal the bean's latLng.
        assertEquals(1, markers.size());
        assertEquals(36.6612, markers.get(0).getPosition().latitude, 1e-6);
    }

    @Test
    public void naviTaxiOrderNavigates() {
        Host.boot();
        // the route starts at the device position LocationService stored and ends at the pickup (startSeat "lng,lat")
        Host.waitFor("a location fix", 10000, () -> SPManager.getInstance().getLocationInfoBean() != null);
        NaviTaxiOrderActivity.gotoActivity(bean("{\"id\":1,\"orderStatus\":2,\"orderType\":1,\"startSeat\":\"117.0250,36.6650\","
                + "\"endSeat\":\"117.0500,36.6800\"}", OrderBean.class));
        Host.follow();
        // naviLocation is a static field on the screen; it stays null until the first navigation
        // fix arrives.
        Host.waitFor("navigation fixes", 10000, () -> NaviTaxiOrderActivity.naviLocation != null);
        // The fix must carry Host.LAT, the device latitude, and not the pickup latitude 36.6650.
        assertEquals(Host.LAT, NaviTaxiOrderActivity.naviLocation.getCoord().getLatitude(), 1e-6);
    }

    @Test
    public void imageViewTogglesItsBackground() {
        Host.boot();
        ImageViewActivity.gotoActivity(bean("{\"name\":\"行程照片\",\"url\":\"http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT
                + "/photo.jpg\",\"video\":false}", FileInfoBean.class));
        Activity screen = Host.follow();
        assertTrue(Host.texts(screen.getWindow().getDecorView()).contains("行程照片"));
        // A tap on the photo view should switch cl_bg to selected.
        AppFlow.click(screen, R.id.pv_img);
        assertTrue(screen.findViewById(R.id.cl_bg).isSelected());
    }
}
