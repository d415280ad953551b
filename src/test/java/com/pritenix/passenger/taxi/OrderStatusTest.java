package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The order status messages not met on the trip: offline arrival, platform close, call failed. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class OrderStatusTest {
    @Test
    public void statusMessagesMoveStoredOrder() {
        MainActivity main = AppFlow.loggedIn();
        long id = Taxi.running(main);
        Taxi.waitStatus(id, 2);
        Host.server.driver.arrive(id, 12.0, false);
        Taxi.waitStatus(id, 4);
        assertEquals(1, (int) Taxi.stored(id).getPayType());
        Host.server.driver.cancel(id, 191, "平台已关闭订单");
        Taxi.waitStatus(id, 996);

        // the Home tab's running list keeps the closed order until it asks the server again (on its return)
        MainActivity again = Host.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Host.advance(1500);
        Taxi.chooseEnd(again, "恒隆广场");
        long next = Taxi.call(again, R.id.tv_promptly);
        Host.server.driver.cancel(next, 7, "附近暂无车辆");
        Taxi.waitStatus(next, 997);
    }
}
