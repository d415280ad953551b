/*
 * Books an intercity order, opens the wallet payment page, and checks that the stored order is
 * still unpaid. It then marks the order paid directly in the server store and sends the driver's
 * paid notice. After that it checks the page's paid state, the masked driver phone and its dial
 * intent. Finally it reaches the trip history and looks for the order in its intercity tab. The
 * store is changed first and the notice sent after it.
 */
package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.OrderTypeListActivity;
import com.pritenix.passenger.ui.activity.personal.WalletWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import stub.host.Host;

/** Pay an intercity order (173), call its driver, see it in the history's intercity tab. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercityOrderTest {
    @Test
    public void paysOrderSeesItInHistory() {
        MainActivity main = AppFlow.loggedIn();
        Activity info = Intercity.book(main, 0, "张三");
        // The freshly booked order is taken as the first entry of the store's intercity order
        // list.
        List<JsonObject> orders = Host.server.store.ordersOf("cityOrders", 1);
        long id = orders.get(0).get("id").getAsLong();
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers a package under that name with Robolectric's package manager, so the app finds
        // it installed when it checks for it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        AppFlow.click(info, R.id.tv_goPayed);
        Intent web = Host.nextStarted();
        assertEquals(WalletWebActivity.class.getName(), web.getComponent().getClassName());
        Host.startIntent(web);
        JsonObject o = Host.server.store.cityOrder(id);
        assertEquals(0, o.get("payStatus").getAsInt());
        // The store is locked while its shared JSON object changes, because the server side may
        // read the same object concurrently.
        synchronized (Host.server.store) {
            o.addProperty("payStatus", 1);
        }
        Host.server.driver.notifyCityPaid(id);
        TextView state = info.findViewById(R.id.tv_payState);
        // The status text is polled until it no longer contains the unpaid label, which happens
        // only after the notice has been handled.
        Host.waitFor("paid shown", 10000, () -> !state.getText().toString().contains("未支付"));
        Host.screen(info);
        // the ticket's driver: the masked number is shown, the whole one is called
        String driverPhone = o.getAsJsonArray("ticketInfo").get(0).getAsJsonObject().getAsJsonObject("tripInfo")
                .getAsJsonObject("driverInfo").get("phone").getAsString();
        TextView phone = ((RecyclerView) info.findViewById(R.id.rv_passengers)).getChildAt(0).findViewById(R.id.tv_phoneDriver);
        // The shown number is the first three digits, four stars, then digits from index 7 on. For
        // example, 13812345678 shows as 138****5678, while the dial intent carries the whole
        // number.
        assertEquals(driverPhone.substring(0, 3) + "****" + driverPhone.substring(7), phone.getText().toString());
        phone.performClick();
        Host.advance(50);
        // Two confirm dialogs come one after another, and each one's sure button is clicked before
        // the dial intent exists.
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        assertEquals("tel:" + driverPhone, Host.nextStarted().getDataString());
        // Drains every remaining started intent, so that later nextStarted calls only see new
        // ones.
        while (Host.nextStarted() != null) {
            // screens the 173 dialog may have opened; history is reached from the third tab
        }
        // third tab → trip list → intercity tab
        OrderTypeListActivity list = (OrderTypeListActivity) AppFlow.fromOther(main, R.id.tv_itinerary);
        // The pager must have created at least two fragments before index 1, the intercity page,
        // is fetched.
        Host.waitFor("pages", 5000, () -> list.getSupportFragmentManager().getFragments().size() > 1);
        ((ViewPager) list.findViewById(R.id.vp_viewPager)).setCurrentItem(1);
        Fragment city = list.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rv = city.getView().findViewById(R.id.rv_item);
        Host.waitFor("city rows", 10000, () -> rv.getChildCount() > 0);
        Host.screen(list);
        // The row texts are also the assertion message, so a failure shows what was listed.
        assertTrue(Host.texts(rv).toString(), Host.texts(rv).toString().contains("济南西站"));
    }
}
