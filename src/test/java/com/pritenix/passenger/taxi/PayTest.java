/*
 * Runs a trip to arrival, claims coupon 1001 through the app's API, applies it on the pay screen,
 * and follows the pay button to the web wallet page, whose URL must carry the order id and a
 * token. The stub pay page reports unpaid and the server order has payStatus 0. The test then
 * marks the order paid in the server store itself and sends the paid notice, expecting the local
 * order and the pay screen to show paid.
 */
package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.WebMoneyBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.PayInfoActivity;
import com.pritenix.passenger.ui.activity.personal.WalletWebActivity;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.host.Host;

/** Paying an arrived trip with a coupon; the pay page stays unpaid until the order is set paid. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class PayTest {
    @Test
    public void paysWithCouponThenShowsPaid() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        long id = Taxi.running(main);
        // Taxi.last holds the trip screen the running helper followed to. It is watched below for
        // the pay reminder.
        Activity run = Taxi.last;
        // the passenger holds the 5-yuan coupon (min 10) of the seed's fleet
        boolean[] claimed = {false};
        ApiHttp.getInstance().receiveCoupon("PayTest", new long[]{1001}, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                claimed[0] = true;
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
            }
        });
        // The coupon must be claimed before arrival, so the pay screen's coupon lookup finds it.
        Host.waitFor("coupon claimed", 5000, () -> claimed[0]);
        Host.server.driver.onBoard(id);
        Taxi.waitStatus(id, 3);
        // Arrival with a fare of 30.0, the base for the coupon arithmetic below.
        Host.server.driver.arrive(id, 30.0, true);
        Host.waitFor("pay reminder", 5000, () -> Host.screen(run).contains("支付提醒"));
        // Confirming the pay reminder dialog opens PayInfoActivity.
        Taxi.sure(Host.dialog());
        Activity pay = Host.follow();
        assertTrue(pay instanceof PayInfoActivity);
        assertEquals("30.0", Taxi.text(pay, R.id.tv_payedAmount));
        // The coupon chooser only becomes visible once the coupon lookup has returned a usable
        // coupon.
        Host.waitFor("coupons", 5000, () -> pay.findViewById(R.id.tv_couponChoose).getVisibility() == View.VISIBLE);

        AppFlow.click(pay, R.id.tv_couponChoose);
        // The chooser is started for a result. The test takes that intent from the started queue
        // and starts it itself, so the same request can be answered below.
        Intent request = Host.nextStarted();
        Activity choose = Host.startIntent(request);
        RecyclerView coupons = choose.findViewById(R.id.rv_items);
        Host.waitFor("coupon row", 5000, () -> coupons.getChildCount() > 0);
        coupons.getChildAt(0).performClick();
        Host.advance(50);
        AppFlow.click(choose, R.id.tv_sure);
        // The chooser's result code and intent are handed back to the pay screen by hand, as a
        // finished child activity would deliver them.
        shadowOf(pay).receiveResult(request, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        Host.idle();
        assertEquals("-¥5.0元", Taxi.text(pay, R.id.tv_couponChoose));
        // The fare is 30.0 and the 5.0 coupon applies since 30.0 is over its minimum of 10,
        // leaving 25.0.
        assertEquals("25.0", Taxi.text(pay, R.id.tv_couponCaleAmount));

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // A package with this name is installed in the shadow package manager before the pay
        // click, so the app sees it as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        AppFlow.click(pay, R.id.btn_surePayed);
        Intent web = Host.nextStarted();
        assertEquals(WalletWebActivity.class.getName(), web.getComponent().getClassName());
        String url = ((WebMoneyBean) web.getExtras().getSerializable("WEB_MONEY_BEAN")).getUrl();
        // The URL is passed as the failure message, so a mismatch shows the full address.
        assertTrue(url, url.contains("#/pay") && url.contains("id=" + id) && url.contains("token="));
        Host.startIntent(web);
        // the pay page, opened with the order's parameters, answers unpaid
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("未支付"));
        }
        JsonObject o = Host.server.store.order(id);
        assertEquals(0, o.get("payStatus").getAsInt());

        // billing is outside: the test alone marks the order paid, then the platform tells the app (170)
        synchronized (Host.server.store) {
            o.addProperty("payStatus", 1);
            o.addProperty("orderStatus", 5);
            o.addProperty("payedAmount", 25.0);
            // The order is given the fields of a paid order: payStatus 1, orderStatus 5 and the
            // discounted 25.0.
            o.addProperty("paymentTime", "2024-05-01 12:00:00");
        }
        // Only after the store is updated is the notice sent, so whatever the app reads back
        // already shows the order paid.
        Host.server.driver.notifyPaid(id);
        Taxi.waitStatus(id, 5);
        assertEquals(1, (int) Taxi.stored(id).getPayStatus());
        // Once paid, the pay screen shows its paid hint.
        Host.waitFor("paid shown", 5000, () -> pay.findViewById(R.id.tv_payedHint).getVisibility() == View.VISIBLE);
    }
}
