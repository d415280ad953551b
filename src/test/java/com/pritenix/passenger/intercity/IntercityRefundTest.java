package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;
import com.pritenix.passenger.ui.activity.intercity.ReturnTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/**
 * The refund of a paid 45-yuan intercity order, and its rule: the CITY_ORDERREFUND fee by minutes before departure
 * (seed 60/0.5, 180/0.2, 1440/0.1). The app charges, for minutes in (tier[i-1], tier[i]], tier[i-1]'s fee, and past the last tier its fee.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h1400dp")
public class IntercityRefundTest {
    @Test
    public void refundAmountByMinutesBeforeDeparture() {
        MainActivity main = AppFlow.loggedIn();
        Intercity.book(main, 0, "张三").finish();
        long id = Intercity.lastOrder();
        Intercity.pay(id);
        // a tier's fee up to its end (the first and the second tier), the last tier's fee past it
        int[][] cases = {{180, 2250}, {1440, 3600}, {1441, 4050}};
        for (int[] c : cases) {
            Intercity.departIn(id, c[0]);
            CityOrderInfoActivity info = Intercity.fromHistory(main);
            Host.waitFor("refund offered", 10000, () -> info.findViewById(R.id.tv_returnTicket).isShown());
            AppFlow.click(info, R.id.tv_returnTicket);
            ReturnTicketActivity refund = (ReturnTicketActivity) Host.follow();
            ((EditText) refund.findViewById(R.id.et_causes)).setText("行程有变");
            // the page takes a refund once its rules arrived
            Host.waitFor("refund at " + c[0] + " min", 15000, () -> {
                AppFlow.click(refund, R.id.btn_commit);
                try {  // one request at a time: its answer comes before the next tap
                    Host.waitFor("refund answer", 2000, () -> Host.server.store.cityOrder(id).get("payStatus").getAsInt() == 2);
                    return true;
                } catch (AssertionError notYet) {
                    return false;
                }
            });
            assertEquals(c[0] + " min", c[1], Host.server.store.cityOrder(id).get("refPrice").getAsInt());
            assertEquals("可退款金额:¥" + c[1] / 100.0, ((TextView) refund.findViewById(R.id.tv_returnAmount)).getText().toString());
            info.finish();
            synchronized (Host.server.store) {
                Host.server.store.cityOrder(id).addProperty("payStatus", 1);  // paid again for the next case
            }
        }
    }
}
