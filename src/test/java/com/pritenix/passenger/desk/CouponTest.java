/*
 * Follows coupons across the app in three stages. First, a launch while logged in pops up
 * unclaimed coupons on Home, and the first offer is claimed. Next, the coupon centre's remaining
 * coupon is claimed, which switches to the unused tab. Last, paying a trip offers the coupons, and
 * only the one that applies can be chosen. Each claim is confirmed against the user's claim
 * records on the server through claimed. The pager's tab lists are found through page. The helpers
 * page, claimed and touch are also used by CouponRuleTest.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.ui.activity.LaunchActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.PayInfoActivity;
import com.pritenix.passenger.ui.activity.personal.ChooseCouponActivity;
import com.pritenix.passenger.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponTest {
    @Test
    public void popupCentreMyCouponsAndChoiceAtPayment() throws Exception {
        AppFlow.loggedIn();
        // the next start of the day, logged in: the Home tab offers the unclaimed coupons
        Host.start(LaunchActivity.class, null);
        MainActivity main = (MainActivity) Host.follow();
        // A one-slot array, so the polling lambda can keep the dialog it found for use after the
        // wait.
        Dialog[] popup = new Dialog[1];
        Host.waitFor("coupon popup", 10000, () -> {
            popup[0] = Host.dialog();
            List<String> texts = popup[0] == null || !popup[0].isShowing() ? new ArrayList<>() : Host.texts(popup[0].getWindow().getDecorView());
            // A location-permission purpose dialog may come first; confirming it lets the coupon
            // popup show on a later poll.
            if (texts.contains("位置权限使用目的")) {
                AppFlow.click(popup[0], R.id.tv_sure);
            }
            return texts.contains("恭喜获取优惠券");
        });
        RecyclerView offered = popup[0].findViewById(R.id.rv_view);
        Host.waitFor("offered", 5000, () -> offered.getChildCount() > 0);
        assertEquals("新人立减5元", ((TextView) offered.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        offered.getChildAt(0).performClick();
        // The claim must reach the server and the popup must close.
        Host.waitFor("claimed", 10000, () -> claimed().contains(1001L) && !popup[0].isShowing());

        // the coupon centre offers what is left; claiming it opens the unused coupons
        Activity mine = AppFlow.fromOther(main, R.id.tv_myCoupons);
        ViewPager pager = mine.findViewById(R.id.vp_viewPager);
        Host.waitFor("pages", 5000, () -> page(mine, 0) != null);
        RecyclerView centre = page(mine, 0);
        // Only one coupon is left in the centre after the popup claim.
        Host.waitFor("centre", 10000, () -> centre.getChildCount() == 1);
        assertEquals("城际出行8折券", ((TextView) centre.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // the unused page has its first answer (the popup's coupon) before the claim refreshes it
        Host.waitFor("unused loaded", 10000, () -> page(mine, 1) != null && String.join("|", Host.texts(page(mine, 1))).contains("新人立减5元"));
        centre.getChildAt(0).findViewById(R.id.tv_goUse).performClick();
        // Claiming in the centre must both record the claim and move the pager to tab 1, the
        // unused coupons.
        Host.waitFor("claimed in centre", 10000, () -> claimed().contains(1002L) && pager.getCurrentItem() == 1);
        Host.waitFor("unused listed", 10000, () -> ((BaseQuickAdapter<?, ?>) page(mine, 1).getAdapter()).getData().size() == 2);
        // Page 3 is the expired tab; it is expected to list an expired coupon as well.
        Host.waitFor("expired listed", 10000, () -> String.join("|", Host.texts(page(mine, 3))).contains("春节出行券"));

        // paying a trip: the taxi coupon is offered and chosen
        long trip = Desk.pastTrip();
        JsonObject o = Host.server.store.order(trip);
        // Marks the seeded trip as unpaid, so the pay screen offers coupons.
        o.addProperty("payStatus", 0);
        Host.server.driver.arrive(trip, 30, true);
        PayInfoActivity.gotoActivity(0, GsonUtil.getInstance().gsonToBean(o, OrderBean.class));
        Activity pay = Host.follow();
        TextView choose = pay.findViewById(R.id.tv_couponChoose);
        Host.waitFor("coupons offered", 10000, () -> choose.getVisibility() == View.VISIBLE);
        AppFlow.click(pay, R.id.tv_couponChoose);
        Activity chooser = Host.follow();
        assertTrue(chooser instanceof ChooseCouponActivity);
        RecyclerView rows = chooser.findViewById(R.id.rv_items);
        // Both unused coupons are listed, the one that applies first.
        Host.waitFor("choices", 5000, () -> rows.getChildCount() == 2);
        assertEquals("新人立减5元", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // a touch on the greyed-out city coupon selects nothing; one on the taxi coupon selects it
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.tv_notInfo).getVisibility());
        // A real touch and not performClick, so a disabled row gets the events but does not
        // select.
        touch(rows.getChildAt(1));
        assertFalse(rows.getChildAt(1).findViewById(R.id.cl_view).isSelected());
        touch(rows.getChildAt(0));
        assertTrue(rows.getChildAt(0).findViewById(R.id.cl_view).isSelected());
        AppFlow.click(chooser, R.id.tv_sure);
        Desk.back(chooser, pay);
        // After the choice, the pay screen shows the chosen coupon's details.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.cl_couponInfo).getVisibility());
        assertEquals("新人立减5元", ((TextView) pay.findViewById(R.id.tv_couponPriceTag)).getText().toString());
    }

    /** A finger's tap on the view's centre, which a disabled view takes without a click. */
    static void touch(View v) {
        // One timestamp serves as the down time of both events, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // A 200 ms hold, under the system long-press timeout, so the gesture counts as a tap.
        Host.advance(200);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        // the click, then the frame that rebinds the rows
        Host.advance(50);
        Host.advance(50);
    }

    /** The list of a tab of MyCouponsActivity: 0 centre, 1 unused, 2 used, 3 expired. */
    static RecyclerView page(Activity a, int tab) {
        // Relies on the fragment manager listing the pager's fragments in tab order; a tab whose
        // fragment or view does not exist yet gives null.
        List<Fragment> pages = ((FragmentActivity) a).getSupportFragmentManager().getFragments();
        return pages.size() > tab && pages.get(tab).getView() != null ? pages.get(tab).getView().findViewById(R.id.rv_item) : null;
    }

    /**
     * The coupon ids of all claim records the server store holds for the logged-in user; a coupon
     * claimed twice appears twice.
     */
    static List<Long> claimed() {
        List<Long> ids = new ArrayList<>();
        for (JsonObject r : Host.server.store.records("couponRecords", Desk.userId())) {
            ids.add(r.get("couponId").getAsLong());
        }
        return ids;
    }
}
