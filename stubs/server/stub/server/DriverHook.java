// Stands in for the drivers and the platform's dispatch: moves stored orders on and pushes the MQTT messages the app receives.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

/**
 * The driver hook: never called by the app; a run or a test calls it. Each method updates the
 * stored order and publishes an MqttBaseMsgBean {id, msgType, data, detTime} to
 * Yh/Smail/Notic/&lt;userId&gt;. Returns what it published as data.
 */
public class DriverHook {
    private final StubServer srv;
    private final Store s;

    DriverHook(StubServer srv) {
        this.srv = srv;
        this.s = srv.store;
    }

    /** Publishes one message to the user's topic through the broker. */
    public void publish(long userId, int msgType, JsonElement data) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId());
        m.addProperty("msgType", msgType);
        m.add("data", data);
        m.addProperty("detTime", Store.now());
        String topic = "Yh/Smail/Notic/" + userId;
        StubServer.log("MQTT " + topic + " " + m);
        srv.broker.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(m.toString().getBytes(StandardCharsets.UTF_8))).build(), "stub-server");
    }

    private JsonObject order(long orderId) {
        JsonObject o = s.orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        return o;
    }

    private static long user(JsonObject o) {
        return o.get("wxUserId").getAsLong();
    }

    private JsonObject driverJson(long driverId) {
        JsonObject d = s.drivers.get(driverId);
        if (d == null) {
            throw new IllegalArgumentException("no driver " + driverId);
        }
        return d;
    }

    private static JsonObject orderMsg(JsonObject o, String message) {
        JsonObject m = new JsonObject();
        m.add("order", o.deepCopy());
        m.addProperty("message", message);
        m.addProperty("msg", message);
        return m;
    }

    /** A driver grabs a waiting order (5, or 55): added to driverGrabList for the passenger to choose. */
    public JsonObject grab(long orderId, long driverId) {
        return grab(orderId, driverId, 5);
    }

    public JsonObject grab(long orderId, long driverId, int msgType) {
        synchronized (s) {
            JsonObject o = order(orderId);
            JsonObject d = driverJson(driverId);
            JsonObject g = new JsonObject();
            g.addProperty("flowOrderId", s.nextId());
            g.add("driver", d.deepCopy());
            g.add("carInfo", s.cars.get(d.get("carId").getAsLong()).deepCopy());
            g.addProperty("timeCode", Store.now());
            o.getAsJsonArray("driverGrabList").add(g);
            o.addProperty("flowType", 2);
            publish(user(o), msgType, g);
            return g;
        }
    }

    /** Gives the order its driver and car (what accept and the passenger's choice both do). */
    public void assign(JsonObject o, long driverId) {
        JsonObject d = driverJson(driverId);
        o.add("dDrive", d.deepCopy());
        o.add("carInfo", s.cars.get(d.get("carId").getAsLong()).deepCopy());
        o.addProperty("driveUserId", driverId);
        o.addProperty("orderStatus", o.get("orderType").getAsInt() == 1 || o.get("orderType").getAsInt() == 4 ? 1 : 2);
        o.addProperty("flowType", 5);
        o.addProperty("rrandomCode", s.digits(4));
        o.addProperty("receivingTime", Store.now());
    }

    /** A roadside hail (orderType 2) the driver recorded for the passenger, ended and not yet paid; no message. */
    public JsonObject roadOrder(long userId, long driverId, String startName) {
        synchronized (s) {
            JsonObject o = new JsonObject();
            long id = s.nextId();
            o.addProperty("id", id);
            o.addProperty("orderId", "R" + id);
            o.addProperty("tenantId", s.tenantId);
            o.addProperty("wxUserId", userId);
            o.addProperty("createUserId", userId);
            o.addProperty("orderType", 2);
            o.addProperty("startName", startName);
            o.addProperty("createTime", Store.now());
            o.addProperty("payType", 1);
            o.addProperty("payStatus", 0);
            o.add("driverGrabList", new JsonArray());
            assign(o, driverId);
            o.addProperty("orderStatus", 4);
            s.orders.put(id, o);
            return o;
        }
    }

    /** Dispatch succeeded (210): the driver takes the order (automatic dispatch). */
    public JsonObject accept(long orderId, long driverId) {
        synchronized (s) {
            JsonObject o = order(orderId);
            assign(o, driverId);
            publish(user(o), 210, o.deepCopy());
            return o;
        }
    }

    private JsonObject step(long orderId, int status, String timeField, int msgType) {
        synchronized (s) {
            JsonObject o = order(orderId);
            o.addProperty("orderStatus", status);
            o.addProperty(timeField, Store.now());
            publish(user(o), msgType, o.deepCopy());
            return o;
        }
    }

    /** 141: the driver sets off to the pick-up point (status 21). */
    public JsonObject goPick(long orderId) {
        return step(orderId, 21, "driverOutTime", 141);
    }

    /** 142: the driver is at the pick-up point (status 22). */
    public JsonObject arrivePickup(long orderId) {
        return step(orderId, 22, "driverArriveTime", 142);
    }

    /** 150: the passenger is on board (status 3). */
    public JsonObject onBoard(long orderId) {
        return step(orderId, 3, "passengerUpTime", 150);
    }

    /** 143: the driver urges the passenger (data is a plain string). */
    public void urge(long orderId, String text) {
        synchronized (s) {
            publish(user(order(orderId)), 143, new JsonPrimitive(text));
        }
    }

    /** 140: the driver's position; kept as the order's trace and the car's position. */
    public JsonObject move(long orderId, double lat, double lng) {
        synchronized (s) {
            JsonObject o = order(orderId);
            JsonArray trace = s.traces.computeIfAbsent(orderId, k -> new JsonArray());
            JsonObject p = new JsonObject();
            p.addProperty("latitude", lat);
            p.addProperty("longitude", lng);
            trace.add(p);
            if (o.has("carInfo")) {
                JsonObject car = s.cars.get(o.getAsJsonObject("carInfo").get("id").getAsLong());
                if (car != null) {
                    if (car.get("lat").getAsDouble() != lat || car.get("lng").getAsDouble() != lng) {
                        car.addProperty("course", Math.toDegrees(Math.atan2(lng - car.get("lng").getAsDouble(), lat - car.get("lat").getAsDouble())));
                    }
                    car.addProperty("lat", lat);
                    car.addProperty("lng", lng);
                }
            }
            // the meter runs from boarding: the fare of the distance driven since then
            double nowPrice = 0;
            if (o.get("orderStatus").getAsInt() == 3) {
                double km = 0;
                int from = o.has("boardTraceIndex") ? o.get("boardTraceIndex").getAsInt() : trace.size() - 1;
                if (!o.has("boardTraceIndex")) {
                    o.addProperty("boardTraceIndex", from);
                }
                for (int i = from + 1; i < trace.size(); i++) {
                    JsonObject a = trace.get(i - 1).getAsJsonObject(), b = trace.get(i).getAsJsonObject();
                    km += Store.km(a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble(), b.get("latitude").getAsDouble(), b.get("longitude").getAsDouble());
                }
                nowPrice = s.fare(km, o.has("areaCode") ? o.get("areaCode").getAsString() : "");
                o.addProperty("mileage", Math.round(km * 100) / 100.0);
                o.addProperty("nowPrice", nowPrice);
            }
            double[] st = Store.seat(o.get("startSeat").getAsString());
            JsonObject d = new JsonObject();
            d.addProperty("orderId", orderId);
            d.add("start", loc(st[0], st[1], nowPrice));
            d.add("position", loc(lat, lng, nowPrice));
            d.addProperty("lat", lat);
            d.addProperty("lng", lng);
            d.addProperty("nowPrice", nowPrice);
            publish(user(o), 140, d);
            return d;
        }
    }

    private static JsonObject loc(double lat, double lng, double price) {
        JsonObject l = new JsonObject();
        l.addProperty("lat", lat);
        l.addProperty("lng", lng);
        l.addProperty("nowPrice", price);
        return l;
    }

    /** 130 (online pay) / 131 (offline pay): arrived with the fare in yuan (status 4). */
    public JsonObject arrive(long orderId, double fare, boolean online) {
        synchronized (s) {
            JsonObject o = order(orderId);
            o.addProperty("orderStatus", 4);
            o.addProperty("passengerDowTime", Store.now());
            o.addProperty("payType", online ? 0 : 1);
            o.addProperty("orderAmount", fare);
            JsonObject pay = new JsonObject();
            pay.addProperty("meterPrice", fare);
            pay.addProperty("highwayPrice", 0d);
            pay.addProperty("servicePrice", 0d);
            pay.addProperty("discountPrice", 0d);
            pay.addProperty("couponPrice", 0d);
            pay.addProperty("couponId", 0d);
            o.add("payInfo", pay);
            publish(user(o), online ? 130 : 131, orderMsg(o, "已到达目的地,本次行程费用" + fare + "元"));
            return o;
        }
    }

    /**
     * Ends the order from the driver's or platform's side: 2 / 120 cancelled (998), 7 call failed
     * (997), 191 force-closed by the platform (996).
     */
    public JsonObject cancel(long orderId, int msgType, String message) {
        synchronized (s) {
            JsonObject o = order(orderId);
            o.addProperty("orderStatus", msgType == 191 ? 996 : msgType == 7 ? 997 : 998);
            o.addProperty(msgType == 191 ? "platformClosTime" : "breachTime", Store.now());
            o.addProperty("remarks", message);
            if (msgType == 191) {
                JsonObject d = o.deepCopy();
                d.addProperty("msg", message);
                publish(user(o), 191, d);
            } else {
                publish(user(o), msgType, orderMsg(o, message));
            }
            return o;
        }
    }

    /** 180: the countdown hint of a booked order. */
    public void timeHint(long orderId, String message) {
        synchronized (s) {
            JsonObject o = order(orderId);
            publish(user(o), 180, orderMsg(o, message));
        }
    }

    /**
     * 170: tells the passenger the order is paid. Payment itself is billing: a test marks the
     * stored order paid (store.order(id): payStatus 1, orderStatus 5, payedAmount, paymentTime,
     * payInfo.couponId) before calling this; this publishes the order as stored.
     */
    public JsonObject notifyPaid(long orderId) {
        synchronized (s) {
            JsonObject o = order(orderId);
            JsonObject d = o.deepCopy();
            d.addProperty("msg", o.get("payStatus").getAsInt() == 1 ? "订单已支付" : "订单未支付");
            publish(user(o), 170, d);
            return d;
        }
    }

    /**
     * 173: tells the passenger an intercity order is paid, as stored. A test first sets
     * store.cityOrder(id) payStatus 1 (or rebookPayStatus 1 for a rebook that costs more).
     */
    public JsonObject notifyCityPaid(long cityOrderId) {
        synchronized (s) {
            srv.city.settle();
            JsonObject o = s.cityOrders.get(cityOrderId);
            if (o == null) {
                throw new IllegalArgumentException("no city order " + cityOrderId);
            }
            publish(o.get("userId").getAsLong(), 173, o.deepCopy());
            return o;
        }
    }

    /** 160: pushes a notice to one user and adds it to their received list. replyMsg "ok/cancel" or null. */
    public JsonObject pushNotice(long userId, String title, String content, String replyMsg) {
        synchronized (s) {
            JsonObject n = new JsonObject();
            n.addProperty("id", s.nextId());
            n.addProperty("title", title);
            n.addProperty("content", content);
            n.addProperty("typeName", replyMsg == null ? "通知" : "互动");
            n.addProperty("type", replyMsg == null ? 1 : 2);
            n.addProperty("isReply", replyMsg != null);
            n.addProperty("replyMsg", replyMsg == null ? "" : replyMsg);
            n.addProperty("formType", 0);
            n.addProperty("appSava", true);
            n.addProperty("publicTime", Store.now().replace(' ', 'T'));
            s.notices.add(n);
            s.noticeReceivers.put(n.get("id").getAsLong(), new ArrayList<>(Collections.singletonList(userId)));
            publish(userId, 160, n);
            return n;
        }
    }

    /** The platform answers a complaint (thread item type 1); the complaint becomes "processing" (1). */
    public JsonObject replyComplaint(long complaintId, String msg) {
        synchronized (s) {
            for (JsonObject c : s.complaints) {
                if (c.get("id").getAsLong() == complaintId) {
                    JsonObject i = new JsonObject();
                    i.addProperty("complId", complaintId);
                    i.addProperty("type", 1);
                    i.addProperty("msg", msg);
                    i.addProperty("userName", "平台客服");
                    i.addProperty("handleTime", Store.now());
                    c.getAsJsonArray("items").add(i);
                    c.addProperty("compStatus", 1);
                    return c;
                }
            }
            throw new IllegalArgumentException("no complaint " + complaintId);
        }
    }
}
