/*
 * Sets the home address through the map picker reached from the destination chooser, checks it is
 * stored, and checks it is offered and reused as the destination. It then picks the start as a map
 * point and waits for the price estimate. The fixed 360x800dp screen keeps the layout the same on
 * every run.
 */
package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.AddressChooseMapActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The home address set on the map, then reused as the destination; a map point as the start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class AddressChooseTest {
    @Test
    public void homeSetOnMapIsReused() {
        MainActivity main = AppFlow.loggedIn();
        AppFlow.click(main, R.id.tv_addsEnd);
        Activity choose = Host.follow();
        AppFlow.click(choose, R.id.tv_homeAdds);
        Activity map = Host.follow();
        assertTrue(map instanceof AddressChooseMapActivity);
        // Confirming waits until the map screen shows the stub location's street name, meaning the
        // point has been resolved.
        Host.waitFor("map point", 10000, () -> Host.screen(map).contains("泺源大街"));
        AppFlow.click(map, R.id.tv_sure);
        // Confirming on the map stores a home address in SPManager.
        assertTrue(SPManager.getInstance().getAddressHome() != null);
        String home = SPManager.getInstance().getAddressHome().getName();

        AppFlow.click(main, R.id.tv_addsEnd);
        Activity again = Host.follow();
        // Reopening the chooser shows the stored home name on its home entry.
        assertEquals(home, Taxi.text(again, R.id.tv_homeAdds));
        AppFlow.click(again, R.id.tv_homeAdds);
        // Tapping the home entry fills the main screen's destination directly with the stored
        // name; no further screen is followed.
        assertEquals(home, Taxi.text(main, R.id.tv_addsEnd));

        // the start picked as the point on the map
        AppFlow.click(main, R.id.tv_addsStart);
        Activity start = Host.follow();
        AppFlow.click(start, R.id.cl_choose);
        Activity point = Host.follow();
        Host.waitFor("map point", 10000, () -> Host.screen(point).contains("泺源大街"));
        AppFlow.click(point, R.id.tv_sure);
        // With both ends set, the Home tab's price text gains the estimate label.
        Host.waitFor("estimate", 10000, () -> Taxi.text(main, R.id.tv_timePrice).contains("预计金额"));
    }
}
