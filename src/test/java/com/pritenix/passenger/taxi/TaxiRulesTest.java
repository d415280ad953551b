package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.host.Host;

/** The rules the taxi call rests on: the booking limit, a booking beside an immediate call, and the passenger cancelling while the call waits. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class TaxiRulesTest {
    @Test
    public void bookingLimitAndCancelWhileWaiting() {
        MainActivity main = AppFlow.loggedIn();
        Taxi.chooseEnd(main, "千佛山");
        AppFlow.click(main, R.id.rb_orderBooking);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        // a slot picked earlier that is now only 10 minutes ahead
        ReflectionHelpers.setField(home, "chooseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 10 * 60000L)));
        AppFlow.click(main, R.id.tv_promptly);
        assertEquals("选择预约出发时间已超时(30分钟后),请修改出发时间", ShadowToast.getTextOfLatestToast());
        assertNull(HomeFragment.orderBeanCallWating);
        assertNull(Host.nextStarted());

        // the day after tomorrow's first slot from the time dialog is far enough ahead
        AppFlow.click(main, R.id.tv_chooseTime);
        RecyclerView days = Host.dialog().findViewById(R.id.rv_item);
        RecyclerView times = Host.dialog().findViewById(R.id.rv_itemCentent);
        Host.waitFor("days", 5000, () -> days.getChildCount() > 2);
        days.getChildAt(2).performClick();
        Host.advance(50);
        times.getChildAt(0).performClick();
        Host.advance(50);
        long booking = Taxi.call(main, R.id.tv_promptly);
        assertEquals(1, Host.server.store.order(booking).get("orderType").getAsInt());

        // a booking two days ahead does not hold back an immediate call
        Taxi.last.onBackPressed();
        AppFlow.click(main, R.id.rb_orderPromptly);
        Taxi.chooseEnd(main, "大明湖");
        long id = Taxi.call(main, R.id.tv_promptly);
        assertEquals(0, Host.server.store.order(id).get("orderType").getAsInt());

        AppFlow.click(Taxi.last, R.id.tv_cancelCall);
        Taxi.sure(Host.dialog());
        Host.waitFor("cancelled", 5000, () -> Host.server.store.order(id).get("orderStatus").getAsInt() == 998);
        Host.waitFor("waiting closed", 5000, () -> Taxi.last.isFinishing());
        assertNull(HomeFragment.orderBeanCallWating);
    }
}
