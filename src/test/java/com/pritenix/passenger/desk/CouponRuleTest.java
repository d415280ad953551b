/*
 * Checks that the coupon centre drops each coupon once it is claimed, including the last one,
 * which leaves the list empty. The coupon pages are found through CouponTest.page and the server's
 * claim records through CouponTest.claimed. refresh triggers the pull-to-refresh listener
 * directly, because setting the refreshing state by code does not call it. The claim counts of two
 * and then three are the totals of the user's claim records on the server.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CouponRuleTest {
    /** Claimed coupons leave the coupon centre on its next refresh, the last one as well. */
    @Test
    public void claimedCouponsLeaveTheCentre() {
        MainActivity main = AppFlow.loggedIn();
        Activity mine = AppFlow.fromOther(main, R.id.tv_myCoupons);
        // The pager's fragments are created asynchronously; page returns null until the centre's
        // view exists.
        Host.waitFor("pages", 5000, () -> CouponTest.page(mine, 0) != null);
        RecyclerView centre = CouponTest.page(mine, 0);
        // Two coupons must be on offer, and at least one row bound, before the first claim.
        Host.waitFor("centre", 10000, () -> centre.getAdapter().getItemCount() == 2 && centre.getChildCount() > 0);
        centre.getChildAt(0).findViewById(R.id.tv_goUse).performClick();
        // A second claim record for the user means the first tap succeeded on the server.
        Host.waitFor("first claimed", 10000, () -> CouponTest.claimed().size() == 2);
        refresh(mine);
        // After the refresh one coupon is left.
        Host.waitFor("first gone", 10000, () -> centre.getAdapter().getItemCount() == 1);
        // Gives the rebound row time to settle before its button is tapped.
        Host.advance(50);
        centre.getChildAt(0).findViewById(R.id.tv_goUse).performClick();
        Host.waitFor("last claimed", 10000, () -> CouponTest.claimed().size() == 3);
        refresh(mine);
        // Waits for the spinner to stop, so the count is read after the refresh answer, including
        // an empty one.
        Host.waitFor("refreshed", 10000, () -> !((SwipeRefreshLayout) centre.getParent()).isRefreshing());
        assertEquals(0, centre.getAdapter().getItemCount());
    }

    /** Pulls the coupon centre down. */
    private static void refresh(Activity mine) {
        // The centre's list sits directly inside its SwipeRefreshLayout.
        SwipeRefreshLayout srl = (SwipeRefreshLayout) CouponTest.page(mine, 0).getParent();
        srl.setRefreshing(true);
        // setRefreshing(true) only shows the spinner, so the layout's private listener is fetched
        // by reflection and called directly to start the reload.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
        // Runs the looper work the reload posted.
        Host.idle();
    }
}
