// Stands in for the platform's intercity ticketing: orders, seats, cancel, refund and rebooking.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Req;

/**
 * Intercity orders as CityOrderResultBean JSON. Prices are in fen. payStatus: 0 unpaid, 1 paid,
 * 2 refunding, 99 closed. A pending rebook keeps its new tickets with "pending": true until it
 * is confirmed (no price difference to pay, or the difference paid) or cancelled.
 */
class CityDesk {
    private final StubServer srv;
    private final Store s;
    /** Order fields before a pending rebook, restored when it is cancelled or times out. */
    private final Map<Long, JsonObject> beforeRebook = new HashMap<>();

    CityDesk(StubServer srv) {
        this.srv = srv;
        this.s = srv.store;
    }

    /** Applies what time and stored payments decide: unpaid orders close at payTimeDown, paid rebooks complete. */
    void settle() {
        long now = System.currentTimeMillis();
        for (JsonObject o : s.cityOrders.values()) {
            boolean pending = hasPending(o);
            if (o.get("payStatus").getAsInt() == 0 && !pending && Store.parse(o.get("payTimeDown").getAsString()) < now) {
                o.addProperty("payStatus", 99);
                o.addProperty("orderStatus", 99);
            } else if (pending && o.get("rebookPayStatus").getAsInt() == 1) {
                swapTickets(o);
            } else if (pending && Store.parse(o.get("payTimeDown").getAsString()) < now) {
                dropPending(o);
            }
        }
    }

    private static boolean hasPending(JsonObject o) {
        for (JsonElement t : o.getAsJsonArray("ticketInfo")) {
            if (t.getAsJsonObject().has("pending")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject mine(Req r, long id) {
        JsonObject o = s.cityOrders.get(id);
        if (o == null || o.get("userId").getAsLong() != StubServer.uid(r)) {
            throw new Fail(400, "订单不存在");
        }
        return o;
    }

    private int paramMinutes(String code) {
        for (JsonElement e : s.seed.getAsJsonObject("params").getAsJsonArray("CITY_GROUP")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return Integer.parseInt(e.getAsJsonObject().get("value").getAsString());
            }
        }
        return 0;
    }

    /** Departure time of the order's valid tickets, in millis. */
    private static long departure(JsonObject o) {
        return Store.parse(o.get("boardTime").getAsString());
    }

    /** The passengers named by the order body (passengerIds, else passengerInfoBeans[].id), all the user's. */
    private List<JsonObject> passengers(Req r) {
        List<Long> ids = new ArrayList<>();
        if (r.body.has("passengerIds") && r.body.get("passengerIds").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("passengerIds")) {
                ids.add(e.getAsLong());
            }
        }
        if (ids.isEmpty() && r.body.has("passengerInfoBeans") && r.body.get("passengerInfoBeans").isJsonArray()) {
            for (JsonElement e : r.body.getAsJsonArray("passengerInfoBeans")) {
                if (e.isJsonObject() && e.getAsJsonObject().has("id")) {
                    ids.add(e.getAsJsonObject().get("id").getAsLong());
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (long id : ids) {
            JsonObject p = s.passenger(id);
            if (p == null || p.get("createUserId").getAsLong() != StubServer.uid(r)) {
                throw new Fail(400, "乘车人不存在");
            }
            out.add(p);
        }
        if (out.isEmpty()) {
            throw new Fail(400, "请选择乘车人");
        }
        return out;
    }

    /** Tickets for the passengers on one departure, spread over its cars in order; null when seats run short. */
    private JsonArray tickets(JsonObject line, String date, int dir, String time, long startId, long endId, List<JsonObject> ps, long orderId, boolean rebook) {
        List<int[]> free = s.freeSeats(line, date, dir, time);
        JsonArray out = new JsonArray();
        int k = 0;
        for (int[] car : free) {
            JsonObject trip = s.trip(line, date, dir, time, car[0]);
            int taken = s.seatsTaken(trip.get("id").getAsLong());
            for (int n = 0; n < car[1] && k < ps.size(); n++, k++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", s.nextId());
                t.addProperty("orderId", orderId);
                t.addProperty("lineId", line.get("id").getAsLong());
                t.addProperty("tripId", trip.get("id").getAsLong());
                t.addProperty("passengerId", ps.get(k).get("id").getAsLong());
                t.addProperty("startStopSpotId", startId);
                t.addProperty("endStopSpotId", endId);
                t.addProperty("ticketType", 1);
                t.addProperty("seatNumber", String.valueOf(taken + n + 1));
                t.add("passengerInfo", ps.get(k).deepCopy());
                t.add("tripInfo", trip.deepCopy());
                t.addProperty("status", 10);
                t.addProperty("isRebook", rebook);
                if (rebook) {
                    t.addProperty("pending", true);
                }
                out.add(t);
            }
        }
        return k < ps.size() ? null : out;
    }

    /** Checks the body's line, stops (in travel order), departure and sale window; returns the line. */
    private JsonObject checkTrip(Req r) {
        JsonObject line = srv.line(r.bl("lineId"));
        int dir = r.body.get("direction").getAsInt();
        int a = Store.stopIndex(line, r.bl("startStopId")), b = Store.stopIndex(line, r.bl("endStopId"));
        if (a < 0 || b < 0 || a == b || (dir == 1) != (a < b)) {
            throw new Fail(400, "上下车站点不正确");
        }
        if (s.departure(line, dir, r.bs("departureTime")) == null) {
            throw new Fail(400, "班次不存在");
        }
        long dep = Store.parse(r.bs("date") + " " + r.bs("departureTime"));
        if (dep - line.get("pauseMinute").getAsInt() * 60000L <= System.currentTimeMillis()) {
            throw new Fail(400, "该班次已停止售票");
        }
        return line;
    }

    private JsonObject spot(long id) {
        return s.stopSpots.get(id).deepCopy();
    }

    private static String seatOf(JsonObject spot) {
        return spot.get("centerLng").getAsString() + "," + spot.get("centerLat").getAsString();
    }

    JsonElement create(Req r) {
        long uid = StubServer.uid(r);
        for (JsonObject o : s.cityOrders.values()) {
            if (o.get("userId").getAsLong() == uid && o.get("payStatus").getAsInt() == 0) {
                throw new Fail(400, "您有待支付的订单,请先完成支付或取消");
            }
        }
        JsonObject line = checkTrip(r);
        List<JsonObject> ps = passengers(r);
        long id = s.nextId();
        int dir = r.body.get("direction").getAsInt();
        JsonArray tickets = tickets(line, r.bs("date"), dir, r.bs("departureTime"), r.bl("startStopId"), r.bl("endStopId"), ps, id, false);
        if (tickets == null) {
            throw new Fail(400, "余票不足");
        }
        int unit = Store.price(line, r.bl("startStopId"), r.bl("endStopId"));
        int price = unit * ps.size();
        JsonObject record = r.bl("couponId") > 0 ? s.couponRecord(r.bl("couponId")) : null;
        if (record != null && record.get("userId").getAsLong() != uid) {
            record = null;
        }
        int discount = (int) Math.round(s.couponDiscount(record, price / 100.0) * 100);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("orderId", "C" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id);
        o.addProperty("userId", uid);
        o.addProperty("tenantId", s.tenantId);
        o.addProperty("lineId", line.get("id").getAsLong());
        o.add("lineInfo", s.lineView(line));
        o.addProperty("fleetId", line.get("fleetId").getAsLong());
        o.add("fleetInfo", s.seed.getAsJsonArray("fleets").get(0).deepCopy());
        o.addProperty("direction", dir);
        stops(o, r.body);
        o.addProperty("boardTime", r.bs("date") + " " + r.bs("departureTime") + ":00");
        o.addProperty("userNum", ps.size());
        o.addProperty("price", price);
        o.addProperty("discountPrice", discount);
        o.addProperty("discountId", record == null ? 0 : record.get("id").getAsLong());
        o.addProperty("payPrice", price - discount);
        o.addProperty("payStatus", 0);
        o.addProperty("orderStatus", 0);
        o.addProperty("departureStatus", 0);
        o.addProperty("tripStatus", 0);
        o.addProperty("verificationCode", s.digits(6));
        o.addProperty("payTimeDown", Store.fmt(System.currentTimeMillis() + line.get("timeOut").getAsInt() * 60000L));
        o.addProperty("isRebook", false);
        o.addProperty("rebookPayStatus", 0);
        o.addProperty("rebookType", 0);
        o.addProperty("rebookPrice", 0);
        o.addProperty("refPrice", 0);
        o.addProperty("createTime", Store.now());
        o.add("ticketInfo", tickets);
        s.cityOrders.put(id, o);
        return o;
    }

    /** Rebook: new tickets for the same passengers on another departure; answers {type, orderInfo}. */
    JsonElement rebook(Req r) {
        JsonObject o = mine(r, r.bl("id"));
        if (o.get("payStatus").getAsInt() != 1 || hasPending(o)) {
            throw new Fail(400, "订单当前状态不可改签");
        }
        if (departure(o) - paramMinutes("CITY_REBOOK") * 60000L <= System.currentTimeMillis()) {
            throw new Fail(400, "发车前" + paramMinutes("CITY_REBOOK") + "分钟内不可改签");
        }
        if (r.bl("lineId") != o.get("lineId").getAsLong()) {
            throw new Fail(400, "仅可改签同一线路");
        }
        JsonObject line = checkTrip(r);
        List<JsonObject> ps = new ArrayList<>();
        for (JsonElement t : o.getAsJsonArray("ticketInfo")) {
            ps.add(t.getAsJsonObject().getAsJsonObject("passengerInfo"));
        }
        int dir = r.body.get("direction").getAsInt();
        JsonArray tickets = tickets(line, r.bs("date"), dir, r.bs("departureTime"), r.bl("startStopId"), r.bl("endStopId"), ps, o.get("id").getAsLong(), true);
        if (tickets == null) {
            throw new Fail(400, "余票不足");
        }
        int newPrice = Store.price(line, r.bl("startStopId"), r.bl("endStopId")) * ps.size();
        int paid = o.get("payPrice").getAsInt() + (o.get("isRebook").getAsBoolean() ? o.get("rebookPrice").getAsInt() : 0);
        int diff = newPrice - paid;
        JsonObject prev = new JsonObject();
        for (String k : new String[]{"isRebook", "rebookType", "rebookPrice", "rebookPayStatus", "payTimeDown"}) {
            prev.add(k, o.get(k));
        }
        beforeRebook.put(o.get("id").getAsLong(), prev);
        int type = diff > 0 ? 1 : diff < 0 ? 2 : 3;
        o.addProperty("isRebook", true);
        o.addProperty("rebookType", type);
        o.addProperty("rebookPrice", Math.abs(diff));
        o.addProperty("rebookPayStatus", 0);
        o.addProperty("payTimeDown", Store.fmt(System.currentTimeMillis() + line.get("timeOut").getAsInt() * 60000L));
        o.add("rebookTarget", r.body.deepCopy());
        o.addProperty("rebookNewPrice", newPrice);
        for (JsonElement t : tickets) {
            o.getAsJsonArray("ticketInfo").add(t);
        }
        JsonObject res = new JsonObject();
        res.addProperty("type", type);
        res.add("orderInfo", o.deepCopy());
        return res;
    }

    /** Confirms a rebook that costs nothing more (types 2 and 3). */
    JsonElement confirmRebook(Req r, long id) {
        JsonObject o = mine(r, id);
        if (!hasPending(o)) {
            throw new Fail(400, "无待确认的改签");
        }
        if (o.get("rebookType").getAsInt() == 1 && o.get("rebookPayStatus").getAsInt() != 1) {
            throw new Fail(400, "请先支付改签差价");
        }
        swapTickets(o);
        return o;
    }

    /** The rebooked tickets replace the old ones and the order takes the new trip. */
    private void swapTickets(JsonObject o) {
        JsonArray keep = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("ticketInfo")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("pending")) {
                t.remove("pending");
                keep.add(t);
            }
        }
        o.add("ticketInfo", keep);
        JsonObject target = o.getAsJsonObject("rebookTarget");
        o.addProperty("boardTime", target.get("date").getAsString() + " " + target.get("departureTime").getAsString() + ":00");
        stops(o, target);
        o.addProperty("price", o.get("rebookNewPrice").getAsInt());
        if (o.get("rebookType").getAsInt() == 2) {
            // the difference goes back: what stays paid is the new price
            o.addProperty("payPrice", o.get("payPrice").getAsInt() - o.get("rebookPrice").getAsInt());
            o.addProperty("rebookPrice", 0);
        } else if (o.get("rebookType").getAsInt() == 3) {
            o.addProperty("rebookPrice", 0);
        }
        o.addProperty("rebookPayStatus", 1);
        o.remove("rebookTarget");
        o.remove("rebookNewPrice");
        beforeRebook.remove(o.get("id").getAsLong());
    }

    /** The order's stops and the places the body (a new or rebook order) names at them, else the stops' own. */
    private void stops(JsonObject o, JsonObject body) {
        JsonObject start = spot(body.get("startStopId").getAsLong()), end = spot(body.get("endStopId").getAsLong());
        o.addProperty("startStopSpotId", body.get("startStopId").getAsLong());
        o.add("startStopSpotInfo", start);
        o.addProperty("endStopSpotId", body.get("endStopId").getAsLong());
        o.add("endStopSpotInfo", end);
        o.addProperty("startAddressName", text(body, "startAddressName", start.get("name").getAsString()));
        o.addProperty("startAddressSeat", text(body, "startAddressSeat", seatOf(start)));
        o.addProperty("endAddressName", text(body, "endAddressName", end.get("name").getAsString()));
        o.addProperty("endAddressSeat", text(body, "endAddressSeat", seatOf(end)));
    }

    private static String text(JsonObject body, String key, String otherwise) {
        JsonElement v = body.get(key);
        return v == null || v.isJsonNull() || v.getAsString().isEmpty() ? otherwise : v.getAsString();
    }

    private void dropPending(JsonObject o) {
        JsonArray keep = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("ticketInfo")) {
            if (!e.getAsJsonObject().has("pending")) {
                keep.add(e);
            }
        }
        o.add("ticketInfo", keep);
        JsonObject prev = beforeRebook.remove(o.get("id").getAsLong());
        if (prev != null) {
            for (Map.Entry<String, JsonElement> e : prev.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        o.remove("rebookTarget");
        o.remove("rebookNewPrice");
    }

    JsonElement cancelRebook(Req r, long id) {
        JsonObject o = mine(r, id);
        if (!hasPending(o)) {
            throw new Fail(400, "无待支付的改签");
        }
        dropPending(o);
        return new JsonPrimitive(true);
    }

    JsonElement cancelPay(Req r, long id) {
        JsonObject o = mine(r, id);
        if (o.get("payStatus").getAsInt() != 0) {
            throw new Fail(400, "订单当前状态不可取消");
        }
        o.addProperty("payStatus", 99);
        o.addProperty("orderStatus", 99);
        return new JsonPrimitive(true);
    }

    /** api/platform/orderRefund/add: refundType 2 is an intercity ticket refund (payStatus 2, seats released). */
    JsonElement refund(Req r) {
        if (r.body.get("refundType").getAsInt() != 2) {
            throw new Fail(400, "不支持的退款类型");
        }
        JsonObject o = mine(r, r.bl("id"));
        if (o.get("payStatus").getAsInt() != 1 || hasPending(o)) {
            throw new Fail(400, "订单当前状态不可退票");
        }
        if (departure(o) - paramMinutes("CITY_REFUND") * 60000L <= System.currentTimeMillis()) {
            throw new Fail(400, "发车前" + paramMinutes("CITY_REFUND") + "分钟内不可退票");
        }
        int paid = o.get("payPrice").getAsInt() + (o.get("isRebook").getAsBoolean() ? o.get("rebookPrice").getAsInt() : 0);
        int amount = (int) Math.round(r.body.get("refundAmount").getAsDouble() * 100);
        if (amount <= 0 || amount > paid) {
            throw new Fail(400, "退款金额不正确");
        }
        o.addProperty("payStatus", 2);
        o.addProperty("refPrice", amount);
        JsonObject rf = new JsonObject();
        rf.addProperty("id", s.nextId());
        rf.addProperty("orderId", o.get("id").getAsLong());
        rf.addProperty("refundAmount", amount / 100.0);
        rf.addProperty("refundRemark", r.bs("refundRemark"));
        rf.addProperty("refundType", 2);
        rf.addProperty("createTime", Store.now());
        s.refunds.add(rf);
        return rf;
    }
}
