/*
 * When the stub server pushes MQTT type 0 (another device, "another-phone") to the logged-in
 * passenger, the app publishes an offline notice on Yh/Drive/Offline, closes its MQTT connection
 * and clears the stored user. A second broker client subscribed to that topic catches the notice.
 * The banner on Home stays hidden afterwards.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.gson.JsonObject;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.SPManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.host.Host;

/** MQTT type 0 (device offline) logs out: the app says offline on the broker, leaves it, and Home drops its MQTT banner. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MqttLogoutTest {
    @Test
    public void type0SendsOfflineAndDisconnects() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        AppServicesTest.subscribed();
        List<String> offline = new CopyOnWriteArrayList<>();
        MqttClient platform = AppServicesTest.brokerClient("platform-test");
        // Payloads go into a CopyOnWriteArrayList because the Paho callback runs on its own thread
        // while the test reads the list.
        platform.subscribe("Yh/Drive/Offline", (topic, m) -> offline.add(new String(m.getPayload())));

        JsonObject data = new JsonObject();
        data.addProperty("deviceId", "another-phone");
        Host.server.driver.publish(AppServicesTest.USER_ID, 0, data);
        Host.waitFor("the offline notice", 10000, () -> !offline.isEmpty());
        // The notice body must be exactly the driver id 1 as JSON.
        assertEquals("{\"driverId\":1}", offline.get(0));
        Host.waitFor("MQTT closed", 10000, () -> !MqttUtil.getInstance().isConnected());
        assertNull(SPManager.getInstance().getUserInfoBean());
        Host.advance(100);
        assertEquals(View.GONE, main.findViewById(R.id.ll_net).getVisibility());
        // The helper client is the test's to close.
        platform.disconnect();
    }
}
