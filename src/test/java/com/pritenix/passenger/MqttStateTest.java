package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.pritenix.passenger.db.DBMqttBaseMsgBeanManager;
import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.DeviceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The MQTT connection states: -101 when the connection is lost (stored, and Home shows its banner), -100 again on reconnect. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MqttStateTest {
    private static boolean reconnectStored() {
        for (MqttBaseMsgBean m : DBMqttBaseMsgBeanManager.getInstance().queryAll()) {
            if (m.getMsgType() == -100 && m.getData().getAsJsonObject().get("reconnect").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void connectionStatesShowOnHome() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        AppServicesTest.subscribed();

        // another client logs in with the app's client id: the broker drops the app's connection (the app's
        // reconnect drops it in turn)
        AppServicesTest.brokerClient(DeviceUtil.getDeviceIdIMEI() + "_" + AppServicesTest.USER_ID);
        Host.waitFor("connection lost", 10000, () -> AppServicesTest.stored(-101));
        Host.advance(100);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_net).getVisibility());
        assertEquals("MQTT服务连接失败", ((TextView) main.findViewById(R.id.tv_net)).getText().toString());

        Host.waitFor("reconnected", 20000, MqttStateTest::reconnectStored);
        Host.advance(100);
        assertEquals(View.GONE, main.findViewById(R.id.ll_net).getVisibility());
    }
}
