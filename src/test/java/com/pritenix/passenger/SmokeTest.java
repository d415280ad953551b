package com.pritenix.passenger;

import static org.junit.Assert.assertNotNull;

import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmokeTest {
    @Test
    public void startsAndLogsIn() {
        AppFlow.loggedIn();
        assertNotNull(SPManager.getInstance().getUserInfoBean().getAccessToken());
    }
}
