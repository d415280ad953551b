/*
 * Books an intercity order from the first departure and taps the navigation tag until a navigation
 * screen is started. It checks that screen's end point, then moves the simulated device position
 * onto that point so navigation finishes. It then cancels the order through the confirm dialog and
 * waits until both the server's record and the page show the cancellation. The position property
 * is JVM-wide, so it is set back to the host's default position once navigation has ended.
 */
package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.navi.model.NaviLatLng;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.NaviTargetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** A booked, unpaid intercity order: navigate to the boarding point, then cancel the order. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercityCancelNaviTest {
    @Test
    public void navigatesToBoardingThenCancels() {
        Activity info = Intercity.book(AppFlow.loggedIn(), 0, "张三");
        long id = Intercity.lastOrder();
        // the tap opens navigation once the page has the device position
        Intent[] navi = new Intent[1];
        // The click is repeated inside the wait because it starts nothing until the page has a
        // position. The one-element array lets the lambda pass the started intent out.
        Host.waitFor("navigation", 10000, () -> {
            AppFlow.click(info, R.id.tv_naivTag);
            return (navi[0] = Host.nextStarted()) != null;
        });
        assertEquals(NaviTargetActivity.class.getName(), navi[0].getComponent().getClassName());
        // The end point travels as a NaviLatLng extra, and it must match the boarding point within
        // 1e-4 degrees.
        NaviLatLng end = navi[0].getParcelableExtra("tag_latlng_end");
        assertEquals(36.67, end.getLatitude(), 1e-4);
        assertEquals(116.89, end.getLongitude(), 1e-4);
        Activity nav = Host.startIntent(navi[0]);
        // the passenger walks to the boarding point: navigation follows and ends there
        System.setProperty(AMapLocationClient.POSITION_PROPERTY, "36.6700,116.8900");
        // Navigation counts as arrived once its activity is finishing, after the position equals
        // the end point.
        Host.waitFor("arrived", 10000, nav::isFinishing);
        System.setProperty(AMapLocationClient.POSITION_PROPERTY, Host.LAT + "," + Host.LNG);

        AppFlow.click(info, R.id.tv_cancelOrder);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // The cancel request completes asynchronously, so the stored payStatus is polled until it
        // reads 99.
        Host.waitFor("cancelled", 10000, () -> Host.server.store.cityOrder(id).get("payStatus").getAsInt() == 99);
        Host.waitFor("pay panel gone", 10000, () -> info.findViewById(R.id.cl_payedTime).getVisibility() == android.view.View.GONE);
    }
}
