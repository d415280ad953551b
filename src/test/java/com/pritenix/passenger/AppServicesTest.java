/*
 * Checks what the app does by itself after login: the MQTT connection with its -100 record, the
 * hidden network banner, and a location fix saved to preferences. Its static helpers are shared:
 * stored scans saved MQTT records, brokerClient opens a second broker connection as the seed user,
 * and subscribed waits for the app's connection; MqttLogoutTest and MqttStateTest build on them.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pritenix.passenger.db.DBMqttBaseMsgBeanManager;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.SPManager;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;
import stub.server.StubServer;

/** S: what the app runs by itself once started: its services, the MQTT connection and the location fix. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppServicesTest {
    /**
     * The seed passenger's user id; brokerClient logs in under it.
     */
    static final long USER_ID = 1;

    /**
     * A linear scan over every stored MQTT record; false when the table is empty or no record has
     * this type.
     */
    static boolean stored(int msgType) {
        for (MqttBaseMsgBean m : DBMqttBaseMsgBeanManager.getInstance().queryAll()) {
            if (m.getMsgType() == msgType) {
                return true;
            }
        }
        return false;
    }

    /**
     * A separate Paho client on the stub broker, with the user id as user name and the stub
     * password; MemoryPersistence keeps no files, and the caller owns the connection and must
     * disconnect it.
     */
    static MqttClient brokerClient(String clientId) throws Exception {
        MqttClient c = new MqttClient("tcp://" + StubServer.HOST + ":" + StubServer.MQTT_PORT, clientId, new MemoryPersistence());
        MqttConnectOptions o = new MqttConnectOptions();
        o.setUserName(String.valueOf(USER_ID));
        o.setPassword(StubServer.MQTT_PASSWORD.toCharArray());
        c.connect(o);
        return c;
    }

    /** Connected to the broker and subscribed (the -100 record follows the subscribe). */
    static void subscribed() {
        Host.waitFor("MQTT connected", 10000, () -> MqttUtil.getInstance().isConnected() && stored(-100));
        // Sleeps 300 ms of real time once both conditions hold; an interruption is rethrown
        // unchecked so callers need no throws clause.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void servicesRunAndMqttConnects() {
        MainActivity main = AppFlow.loggedIn();
        AppServicesTest.subscribed();
        // The ll_net banner stays hidden while the connection is up.
        assertEquals(View.GONE, main.findViewById(R.id.ll_net).getVisibility());
        // LocationService (started by MyService) reports the device position through MyReceiver
        Host.waitFor("a location fix", 10000, () -> SPManager.getInstance().getLocationInfoBean() != null);
        // The fix must match Host.LAT to within 1e-6 degrees.
        assertEquals(Host.LAT, SPManager.getInstance().getLocationInfoBean().getLat(), 1e-6);
    }
}
