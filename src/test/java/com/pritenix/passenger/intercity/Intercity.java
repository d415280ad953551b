package com.pritenix.passenger.intercity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.intercity.BuildOrderAddressActivity;
import com.pritenix.passenger.ui.activity.intercity.BuildOrderSureActivity;
import com.pritenix.passenger.ui.activity.intercity.LineInfoListActivity;
import com.pritenix.passenger.ui.activity.intercity.LineInfoListTimeActivity;
import com.pritenix.passenger.ui.activity.intercity.PassengerAddModActivity;
import com.pritenix.passenger.ui.activity.intercity.PassengerListActivity;

import stub.host.Host;

/** The intercity booking path as a person takes it: Home in intercity mode up to the order confirmation. */
class Intercity {

    /** The row view at an adapter position, once the list has laid it out. */
    static View row(RecyclerView rv, int pos) {
        View[] v = new View[1];
        Host.waitFor("row " + pos, 10000, () -> {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            return h != null && (v[0] = h.itemView) != null;
        });
        return v[0];
    }

    static void tap(View v) {
        v.performClick();
        Host.advance(50);
    }

    /** Picks province 0, city {@code city} of the seed tree in the city dialog the view opens. */
    static void pickCity(MainActivity main, int viewId, int city) {
        Host.waitFor("city tree", 10000, () -> {
            AppFlow.click(main, viewId);
            Dialog d = Host.dialog();
            return d != null && d.isShowing() && d.findViewById(R.id.rv_prots) != null;
        });
        Dialog d = Host.dialog();
        tap(row(d.findViewById(R.id.rv_prots), 0));
        tap(row(d.findViewById(R.id.rv_citys), city));
        AppFlow.click(d, R.id.tv_ok);
    }

    /** Home → intercity 济南 → 泰安 → the line list → line 济南-泰安 (going) → its departures. */
    static LineInfoListTimeActivity departures(MainActivity main) {
        AppFlow.click(main, R.id.rb_modeCity);
        pickCity(main, R.id.tv_cityStart, 0);
        pickCity(main, R.id.tv_cityEnd, 1);
        AppFlow.click(main, R.id.tv_search);
        LineInfoListActivity lines = (LineInfoListActivity) Host.follow();
        Host.screen(lines);
        tap(row(lines.findViewById(R.id.rv_lines), 0));
        return (LineInfoListTimeActivity) Host.follow();
    }

    /** On the departures screen: the date tab {@code day} (0 today), then departure {@code dep}. */
    static BuildOrderAddressActivity pickDeparture(LineInfoListTimeActivity times, int day, int dep) {
        tap(row(times.findViewById(R.id.rv_dates), day));
        Host.waitFor("departures", 10000, () -> ((RecyclerView) times.findViewById(R.id.rv_lines)).getAdapter().getItemCount() > dep);
        Host.screen(times);
        View r = row(times.findViewById(R.id.rv_lines), dep);
        assertTrue("departure on sale", r.isEnabled());
        tap(r);
        return (BuildOrderAddressActivity) Host.follow();
    }
}
