/*
 * Builds a finished, paid one-tap order by driving the stub driver through accept, pickup, moves
 * and arrival, then marking payment in the store. The test then walks trip history to the fixed
 * tab and that order's detail screen. There it checks the trace markers and QR code, submits a
 * rating and blacklists the driver. It also checks the call intent and opens the route-points
 * list. finishedOneTapOrder, openHistory and taxiTab are shared with TripTabRefreshTest, so the
 * app's screens and the stub store pass between them.
 */
package com.pritenix.passenger.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderInfoShowActivity;
import com.pritenix.passenger.ui.activity.OrderTypeListActivity;
import com.pritenix.passenger.ui.activity.setting.LatLngListActivity;
import com.pritenix.passenger.ui.fragment.ItemOrderTypeTaxiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

/** Trip history and order detail, for a one-tap order the driver finished and the test marked paid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TripHistoryTest {

    /** A one-tap (固定用车, type 5) order through SoonCallFragment, driven to the end and paid. */
    static long finishedOneTapOrder(MainActivity main) {
        AppFlow.click(main, R.id.rb_callSoon);
        // Snapshot of user 1's orders, so the new order is detected by the list growing rather
        // than by id.
        List<JsonObject> before = Host.server.store.ordersOf("orders", 1);
        // Calling is only tapped once the start address has been filled in.
        Host.waitFor("located start", 10000, () -> ((android.widget.TextView) main.findViewById(R.id.tv_addsStart)).getText().length() > 0);
        AppFlow.click(main, R.id.tv_call);
        Host.waitFor("order created", 10000, () -> Host.server.store.ordersOf("orders", 1).size() > before.size());
        List<JsonObject> all = Host.server.store.ordersOf("orders", 1);
        // The newest order is taken as the last one in the store's list.
        long id = all.get(all.size() - 1).get("id").getAsLong();
        Host.server.driver.accept(id, 301);
        Host.server.driver.goPick(id);
        // The two moves give the trip a route: one point near the start before boarding, one
        // further on before arrival.
        Host.server.driver.move(id, 36.6615, 117.0210);
        Host.server.driver.onBoard(id);
        Host.server.driver.move(id, 36.6700, 117.0400);
        Host.server.driver.arrive(id, 12.5, true);
        JsonObject o = Host.server.store.order(id);
        // The order object is shared with the stub server's threads, so it is changed only while
        // holding the store's lock.
        synchronized (Host.server.store) {
            o.addProperty("payStatus", 1);
            o.addProperty("orderStatus", 5);
            o.addProperty("payedAmount", 12.5);
            // Payment time reuses passengerDowTime, which must already be on the order when arrive
            // returns.
            o.addProperty("paymentTime", o.get("passengerDowTime").getAsString());
        }
        // Only after the store shows the order paid is the app told, so anything it reloads
        // already sees the paid state.
        Host.server.driver.notifyPaid(id);
        Host.advance(2000);
        // Drains every pending started intent, so later Host.follow and nextStarted calls see only
        // what the test itself triggers.
        while (Host.nextStarted() != null) {
            // the run screens the MQTT messages opened; history is reached from the third tab
        }
        return id;
    }

    static OrderTypeListActivity openHistory(MainActivity main) {
        return (OrderTypeListActivity) AppFlow.fromOther(main, R.id.tv_itinerary);
    }

    /** The list of tab i of the taxi page (0 instant, 1 booked, 2 fixed). */
    static RecyclerView taxiTab(OrderTypeListActivity list, int i) {
        // Fragments are added asynchronously; index 0 is expected to be the taxi page.
        Host.waitFor("history pages", 5000, () -> !list.getSupportFragmentManager().getFragments().isEmpty());
        Fragment taxi = list.getSupportFragmentManager().getFragments().get(0);
        assertTrue(taxi instanceof ItemOrderTypeTaxiFragment);
        ViewPager pager = taxi.getView().findViewById(R.id.vp_viewPager);
        pager.setCurrentItem(i);
        // Child fragments are created as the pager reaches them. Once there are more than i,
        // fragment i is taken to be tab i.
        Host.waitFor("taxi tabs", 5000, () -> taxi.getChildFragmentManager().getFragments().size() > i);
        return taxi.getChildFragmentManager().getFragments().get(i).getView().findViewById(R.id.rv_item);
    }

    @Test
    public void showsFinishedTripAndItsDetail() {
        MainActivity main = AppFlow.loggedIn();
        long id = finishedOneTapOrder(main);
        OrderTypeListActivity list = openHistory(main);
        // One-tap orders are listed under tab 2, the fixed tab.
        RecyclerView fixed = taxiTab(list, 2);
        Host.waitFor("fixed tab rows", 10000, () -> fixed.getChildCount() > 0);
        Host.screen(list);
        fixed.getChildAt(0).performClick();
        Activity detail = Host.follow();
        assertTrue(detail instanceof OrderInfoShowActivity);
        Host.screen(detail);
        // the trace replay (start, end and car markers) and the WeChat QR code
        ImageView qr = detail.findViewById(R.id.iv_wxQrCode);
        // The map must hold at least three markers (start, end and car) and the QR image must have
        // loaded.
        Host.waitFor("trace and QR code", 10000, () -> qr.getDrawable() != null
                && ((com.amap.api.maps.MapView) detail.findViewById(R.id.mv_mapView)).getMap().getMapScreenMarkers().size() >= 3);
        // rate the driver
        ((RatingBar) detail.findViewById(R.id.rb_star)).setRating(4);
        ((EditText) detail.findViewById(R.id.et_appraise)).setText("准时");
        AppFlow.click(detail, R.id.btn_commitAppraise);
        JsonObject o = Host.server.store.order(id);
        // The commit button's going GONE marks the evaluation as saved; the stored order is
        // checked only after that.
        Host.waitFor("evaluation stored", 10000, () -> detail.findViewById(R.id.btn_commitAppraise).getVisibility() == View.GONE);
        assertEquals(4, o.getAsJsonObject("weChatEvaluate").get("evaluateLv").getAsInt());
        // blacklist the driver
        View addBlack = detail.findViewById(R.id.tv_addBlack);
        // The blacklist entry is waited for rather than assumed, since it becomes visible only
        // after the detail has loaded.
        Host.waitFor("blacklist entry", 10000, () -> addBlack.getVisibility() == View.VISIBLE);
        AppFlow.click(detail, R.id.tv_addBlack);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // INVISIBLE rather than GONE is the state the screen uses once the driver is blacklisted.
        Host.waitFor("blacklisted", 10000, () -> addBlack.getVisibility() == View.INVISIBLE);
        // The stored phone is the same number the call intent dials below.
        assertEquals("13900000001", Host.server.store.records("blacklist", 1).get(0).get("phone").getAsString());
        // call the driver: purpose dialog, then the call confirmation
        AppFlow.click(detail, R.id.tv_phone);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // The first sure confirms the purpose dialog, and the second confirms the call itself.
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // The call is observed as a started intent, not followed as an activity.
        Intent call = Host.nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());
        // the route points list from the title
        TitleBar bar = findTitleBar(detail.getWindow().getDecorView());
        ((ViewGroup) bar).getChildAt(1).performClick();
        Activity points = Host.follow();
        assertTrue(points instanceof LatLngListActivity);
        Host.screen(points);
    }

    /**
     * Depth-first search in child order; returns the first TitleBar found, or null if the tree has
     * none.
     */
    private static TitleBar findTitleBar(View v) {
        if (v instanceof TitleBar) {
            return (TitleBar) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TitleBar t = findTitleBar(((ViewGroup) v).getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
