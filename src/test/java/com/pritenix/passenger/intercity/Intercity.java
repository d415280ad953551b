package com.pritenix.passenger.intercity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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

import android.content.Context;
import android.view.WindowManagerImpl;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritenix.passenger.ui.activity.OrderTypeListActivity;
import com.pritenix.passenger.ui.activity.intercity.CityOrderInfoActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import stub.host.Host;

/** The intercity booking path as a person takes it: Home in intercity mode up to the order confirmation. */
class Intercity {

    /** The row view at an adapter position, once the list has laid it out. */
    static View row(RecyclerView rv, int pos) {
        View[] v = new View[1];
        rv.scrollToPosition(pos);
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
        // the tapped day's answer replaces the list shown before: its departure is on sale
        Host.waitFor("departure on sale", 10000, () -> row(times.findViewById(R.id.rv_lines), dep).isEnabled());
        Host.screen(times);
        tap(row(times.findViewById(R.id.rv_lines), dep));
        return (BuildOrderAddressActivity) Host.follow();
    }

    /** Opens the map picker from spot row {@code pos} of a spot list, puts the camera on the spot's centre and confirms. */
    static void pickSpot(BuildOrderAddressActivity addr, int listId, int pos, double lat, double lng) {
        tap(row(addr.findViewById(listId), pos).findViewById(R.id.tv_spotAddress));
        Activity map = Host.follow();
        ((MapView) map.findViewById(R.id.mv_mapView)).getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));
        Host.advance(500);
        AppFlow.click(map, R.id.tv_sure);
        Host.waitFor("picker closed", 5000, map::isFinishing);
        Host.advance(100);
    }

    /** Adds a passenger through PassengerAddModActivity started from the passenger list. */
    static void addPassenger(PassengerListActivity list, String name, String phone) {
        RecyclerView rv = list.findViewById(R.id.rv_items);
        int[] before = {0};
        Intent[] form = {null};
        // the footer of the list as loaded: a tap on one the list's answer replaced opens nothing
        Host.waitFor("passenger form", 10000, () -> {
            before[0] = rv.getAdapter().getItemCount();
            tap(((android.view.ViewGroup) row(rv, before[0] - 1)).getChildAt(0));
            return (form[0] = Host.nextStarted()) != null;
        });
        PassengerAddModActivity add = (PassengerAddModActivity) Host.startIntent(form[0]);
        fill(add, name, phone);
        Host.waitFor("passenger saved", 10000, add::isFinishing);
        Host.deliverResult(list, add);
        Host.waitFor("passenger listed", 10000, () -> rv.getAdapter().getItemCount() > before[0]);
    }

    static void fill(PassengerAddModActivity add, String name, String phone) {
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) add.findViewById(R.id.et_cardNo)).setText("370102199001011234");
        AppFlow.click(add, R.id.btn_commit);
    }

    /** The passenger row's action dialog ("删除" 0, "修改" 1). */
    static void rowAction(PassengerListActivity list, int pos, int action) {
        tap(row(list.findViewById(R.id.rv_items), pos).findViewById(R.id.iv_more));
        tap(row(Host.dialog().findViewById(R.id.rv_view), action));
    }

    /** From the confirmation screen: the passenger list, where the passengers are checked and returned. */
    static PassengerListActivity passengers(BuildOrderSureActivity sure) {
        RecyclerView rv = sure.findViewById(R.id.rv_passengers);
        View footer = row(rv, rv.getAdapter().getItemCount() - 1);
        tap(((android.view.ViewGroup) footer).getChildAt(0));
        return (PassengerListActivity) Host.follow();
    }

    static void choose(BuildOrderSureActivity sure, PassengerListActivity list, int... rows) {
        for (int r : rows) {
            tap(row(list.findViewById(R.id.rv_items), r).findViewById(R.id.iv_choose));
        }
        AppFlow.click(list, R.id.btn_commit);
        Host.deliverResult(sure, list);
    }

    /** Home → … → the confirmation screen for 济南西站 → 泰山景区, tomorrow's departure {@code dep}. */
    static BuildOrderSureActivity sureScreen(MainActivity main, int dep) {
        return toSure(pickDeparture(departures(main), 1, dep), false);
    }

    /** Boards at 济南西站, alights at 泰山景区 (45 yuan) or, with {@code taian}, at 泰安站 (40 yuan); on to the confirmation. */
    static BuildOrderSureActivity toSure(BuildOrderAddressActivity addr, boolean taian) {
        pickSpot(addr, R.id.rv_lineStarts, 1, 36.6700, 116.8900);
        RecyclerView ends = addr.findViewById(R.id.rv_lineEnds);
        pickSpot(addr, R.id.rv_lineEnds, ends.getAdapter().getItemCount() - (taian ? 2 : 1), taian ? 36.1830 : 36.2100, taian ? 117.1060 : 117.1240);
        Host.screen(addr);
        AppFlow.click(addr, R.id.btn_next);
        return (BuildOrderSureActivity) Host.follow();
    }

    /** Commits the confirmation screen and accepts the confirmation dialog. */
    static void commit(BuildOrderSureActivity sure) {
        AppFlow.click(sure, R.id.btn_commit);
        Host.waitFor("confirmation", 10000, () -> Host.dialog() != null && Host.dialog().isShowing()
                && Host.dialog().findViewById(R.id.tv_addrStart) != null);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
    }

    /** Books departure {@code dep} tomorrow for one new passenger; returns the order screen. */
    static android.app.Activity book(MainActivity main, int dep, String name) {
        return book(toSure(pickDeparture(departures(main), 1, dep), false), name);
    }

    static android.app.Activity book(BuildOrderSureActivity sure, String name) {
        PassengerListActivity list = passengers(sure);
        addPassenger(list, name, "13800000011");
        choose(sure, list, list.findViewById(R.id.rv_items) == null ? 0 : ((RecyclerView) list.findViewById(R.id.rv_items)).getAdapter().getItemCount() - 2);
        commit(sure);
        return Host.follow();
    }

    /** The id of the passenger's latest intercity order. */
    static long lastOrder() {
        List<JsonObject> all = Host.server.store.ordersOf("cityOrders", 1);
        return all.get(all.size() - 1).get("id").getAsLong();
    }

    /** The test alone pays: the stored order set paid, then the stub reports 173. */
    static void pay(long id) {
        synchronized (Host.server.store) {
            Host.server.store.cityOrder(id).addProperty("payStatus", 1);
        }
        Host.server.driver.notifyCityPaid(id);
        Host.advance(500);
        while (Host.nextStarted() != null) {
            // screens the 173 notice may open
        }
    }

    /** Puts the stored order's departure {@code minutes} and half a minute from now (order and tickets' trips). */
    static void departIn(long id, long minutes) {
        Date d = new Date(System.currentTimeMillis() + minutes * 60000L + 30000L);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(d), time = new SimpleDateFormat("HH:mm:ss").format(d);
        synchronized (Host.server.store) {
            JsonObject o = Host.server.store.cityOrder(id);
            o.addProperty("boardTime", day + " " + time);
            for (JsonElement t : o.getAsJsonArray("ticketInfo")) {
                t.getAsJsonObject().getAsJsonObject("tripInfo").addProperty("tripTime", day + " 00:00:00");
                t.getAsJsonObject().getAsJsonObject("tripInfo").addProperty("departureTime", time);
            }
        }
    }

    /** Third tab → trip list → intercity tab → the first order's detail, as the server has it now. */
    static CityOrderInfoActivity fromHistory(MainActivity main) {
        OrderTypeListActivity list = (OrderTypeListActivity) AppFlow.fromOther(main, R.id.tv_itinerary);
        Host.waitFor("pages", 5000, () -> list.getSupportFragmentManager().getFragments().size() > 1);
        ((ViewPager) list.findViewById(R.id.vp_viewPager)).setCurrentItem(1);
        RecyclerView rv = list.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_item);
        tap(row(rv, 0));
        list.finish();
        return (CityOrderInfoActivity) Host.follow();
    }

    /** The app's overlay window (AppDialogWindow) showing {@code text}. */
    static View window(String text) {
        WindowManagerImpl wm = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        View[] w = new View[1];
        Host.waitFor("window " + text, 10000, () -> {
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
                if (String.join("|", Host.texts(v)).contains(text)) {
                    w[0] = v;
                }
            }
            return w[0] != null;
        });
        return w[0];
    }

    /** On a paid order: rebook to departure {@code dep} tomorrow; returns the outcome window's texts after agreeing. */
    static String rebook(CityOrderInfoActivity info, int dep, boolean taian) {
        AppFlow.click(info, R.id.tv_changesTicket);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        BuildOrderSureActivity sure = toSure(pickDeparture((LineInfoListTimeActivity) Host.follow(), 1, dep), taian);
        commit(sure);
        View w = window("本次改签");
        String text = String.join("|", Host.texts(w));
        tap(w.findViewById(R.id.tv_sure));
        return text;
    }
}
