package com.pritenix.passenger.taxi;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.fragment.HomeFragment;

import stub.host.Host;

/** Steps the taxi tests share: the Home tab's destination and call, the stored order. */
class Taxi {
    /** The screen the last step followed to. */
    static Activity last;

    /** Waits for the located start, then picks the destination through AddressChooseActivity's search. */
    static void chooseEnd(MainActivity main, String keyword) {
        TextView start = main.findViewById(R.id.tv_addsStart);
        Host.waitFor("located start", 10000, () -> !start.getText().toString().equals("您在哪上车"));
        AppFlow.click(main, R.id.tv_addsEnd);
        Activity choose = Host.follow();
        ((EditText) choose.findViewById(R.id.et_search)).setText(keyword);
        RecyclerView rv = choose.findViewById(R.id.rv_addressSearch);
        Host.waitFor("address tips", 10000, () -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        TextView price = main.findViewById(R.id.tv_timePrice);
        Host.waitFor("estimate", 10000, () -> price.getText().toString().contains("预计金额"));
    }

    /** Clicks a call button on the Home tab and follows to the waiting screen; returns the order id. */
    static long call(MainActivity main, int button) {
        AppFlow.click(main, button);
        last = Host.follow();
        mqtt();
        return HomeFragment.orderBeanCallWating.getId();
    }

    /** Immediate auto-dispatched call to the keyword's place, taken by driver 302 (210); returns the order id. */
    static long running(MainActivity main) {
        chooseEnd(main, "大明湖");
        long id = call(main, R.id.tv_promptly);
        Host.server.driver.accept(id, 302);
        last = Host.follow();
        return id;
    }

    /** Waits for the app's MQTT session, so the driver hook's messages reach it. */
    static void mqtt() {
        Host.waitFor("mqtt connected", 10000, () -> MqttUtil.getInstance().isConnected());
        // the subscription follows the connection
        long end = System.currentTimeMillis() + 1000;
        Host.waitFor("subscribed", 5000, () -> System.currentTimeMillis() > end);
    }

    static OrderBean stored(long id) {
        return DBOrderBeanManager.getInstance().queryById(id);
    }

    /** Waits for the stored order (Room) to reach the status. */
    static void waitStatus(long id, int status) {
        Host.waitFor("order status " + status, 10000, () -> stored(id) != null && stored(id).getOrderStatus() == status);
    }

    static void sure(Dialog d) {
        AppFlow.click(d, R.id.tv_sure);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
