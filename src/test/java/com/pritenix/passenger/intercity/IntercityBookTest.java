package com.pritenix.passenger.intercity;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.intercity.BuildOrderAddressActivity;
import com.pritenix.passenger.ui.activity.intercity.LineInfoListTimeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Job 15: book an intercity ticket from the Home tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class IntercityBookTest {
    @Test
    public void booksTicket() {
        MainActivity main = AppFlow.loggedIn();
        LineInfoListTimeActivity times = Intercity.departures(main);
        BuildOrderAddressActivity addr = Intercity.pickDeparture(times, 1, 0);
        Host.screen(addr);
    }
}
