// Stands in for the platform server's database: in-memory state, loaded from stubs/seed.json.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All server state, kept as the JSON objects the app reads. Every method that reads or changes
 * state is called under the store's lock (StubServer and DriverHook synchronise on it).
 */
public class Store {
    static final Gson GSON = new Gson();
    final JsonObject seed;
    final long tenantId;
    private final AtomicLong seq = new AtomicLong(10000);
    final Random random = new Random();

    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();            // access token -> user id
    final Map<Long, String[]> userTokens = new HashMap<>();      // user id -> {access, refresh}
    final Map<String, String> smsCodes = new HashMap<>();        // phone -> last code issued
    final Map<Long, JsonObject> orders = new LinkedHashMap<>();  // taxi orders by id
    final Map<Long, JsonArray> traces = new HashMap<>();         // order id -> [{latitude, longitude}]
    final Map<Long, JsonObject> cars = new LinkedHashMap<>();
    final Map<Long, JsonObject> drivers = new LinkedHashMap<>();
    final Map<Long, JsonObject> stopSpots = new LinkedHashMap<>();
    final Map<Long, JsonObject> lines = new LinkedHashMap<>();
    final Map<String, JsonObject> trips = new HashMap<>();       // "lineId|date|direction|time|carId" -> trip
    final List<JsonObject> coupons = new ArrayList<>();          // coupon templates
    final List<JsonObject> couponRecords = new ArrayList<>();    // claimed coupons
    final List<JsonObject> complaints = new ArrayList<>();
    final List<JsonObject> lostItems = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    final List<JsonObject> blacklist = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();          // sysNotice bodies
    final Map<String, JsonObject> noticeStates = new HashMap<>(); // "userId|noticeId" -> {readStatus, replyMsg...}
    final Map<Long, List<Long>> noticeReceivers = new HashMap<>(); // notice id -> user ids (absent: everyone)
    final List<JsonObject> mapInfos = new ArrayList<>();
    final List<JsonObject> passengers = new ArrayList<>();
    final Map<Long, JsonObject> cityOrders = new LinkedHashMap<>();
    final List<JsonObject> refunds = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();            // uploaded files by name
    final Map<Long, JsonObject> fileInfos = new HashMap<>();      // uploaded files' FileInfoBean by id
    JsonObject appVersion;

    Store(Path seedFile) throws IOException {
        // State is read from the seed file on each construction and kept only in these maps, so
        // every start begins again from the seed and nothing is written back, unlike a database,
        // which keeps changes across restarts.
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        tenantId = seed.get("tenantId").getAsLong();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            u.addProperty("tenantId", tenantId);
            users.add(u);
        }
        putById(seed.getAsJsonArray("cars"), cars);
        putById(seed.getAsJsonArray("drivers"), drivers);
        putById(seed.getAsJsonArray("stopSpots"), stopSpots);
        putById(seed.getAsJsonArray("lines"), lines);
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("num", c.get("sumNum").getAsInt());
            c.addProperty("status", 1);
            c.addProperty("tenantId", tenantId);
            c.addProperty("createTime", "2024-01-01 00:00:00");
            c.add("fleetsInfo", seed.getAsJsonArray("fleets").deepCopy());
            coupons.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("couponRecords")) {
            JsonObject r = e.getAsJsonObject();
            claimCoupon(coupon(r.get("couponId").getAsLong()), r.get("userId").getAsLong());
        }
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            notices.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("mapInfos")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", nextId());
            m.addProperty("seat", m.get("lng").getAsDouble() + "," + m.get("lat").getAsDouble());
            mapInfos.add(m);
        }
        appVersion = seed.getAsJsonObject("appVersion").deepCopy();
        appVersion.addProperty("id", 1);
        appVersion.addProperty("tenantId", tenantId);
    }

    /** Plain accessor: a user's stored records of one kind ("complaints", "lostItems", "suggestions", "blacklist", "couponRecords", "passengers"). */
    public List<JsonObject> records(String kind, long userId) {
        List<JsonObject> all = kind.equals("complaints") ? complaints : kind.equals("lostItems") ? lostItems
                : kind.equals("suggestions") ? suggestions : kind.equals("blacklist") ? blacklist : kind.equals("passengers") ? passengers : couponRecords;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) {
            if (o.get(o.has("userId") ? "userId" : "createUserId").getAsLong() == userId) {
                out.add(o);
            }
        }
        return out;
    }

    /** Plain accessor: a user's stored taxi orders ("orders", by wxUserId) or intercity orders ("cityOrders", by userId), oldest first. */
    public List<JsonObject> ordersOf(String kind, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : (kind.equals("cityOrders") ? cityOrders : orders).values()) {
            if (o.get(kind.equals("cityOrders") ? "userId" : "wxUserId").getAsLong() == userId) {
                out.add(o);
            }
        }
        return out;
    }

    /** Plain accessor: a user's read and reply state of a notice, or null if never touched. */
    public JsonObject noticeState(long userId, long noticeId) {
        return noticeStates.get(userId + "|" + noticeId);
    }

    /** Plain accessor: the uploaded files by stored name ("id_fileName"). */
    public Map<String, byte[]> files() {
        return files;
    }

    /** Plain accessor: the version queryRecentlyAppVersion answers (raise versionCode to offer an update). */
    public JsonObject appVersion() {
        return appVersion;
    }

    private static void putById(JsonArray arr, Map<Long, JsonObject> map) {
        for (JsonElement e : arr) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            map.put(o.get("id").getAsLong(), o);
        }
    }

    long nextId() {
        return seq.incrementAndGet();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String fmt(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long parse(String time) {
        try {
            String t = time.replace('T', ' ');
            return new SimpleDateFormat(t.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd HH:mm").parse(t).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    // ---- accounts ----

    JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (u.get("phone").getAsString().equals(phone) && u.get("tenantId").getAsLong() == tenantId) {
                return u;
            }
        }
        return null;
    }

    JsonObject user(long id) {
        for (JsonObject u : users) {
            if (u.get("id").getAsLong() == id) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : user(id);
    }

    String[] issueTokens(long userId) {
        dropTokens(userId);
        String[] t = {"at" + userId + "-" + Long.toHexString(random.nextLong()), "rt" + userId + "-" + Long.toHexString(random.nextLong())};
        tokens.put(t[0], userId);
        userTokens.put(userId, t);
        return t;
    }

    /** Plain accessor: the stored user of the phone (with passWord), or null. */
    public JsonObject userOf(String phone) {
        return userByPhone(phone);
    }

    /** Plain accessor: the user's current {access, refresh} tokens, or null when logged out. */
    public String[] tokensOf(long userId) {
        return userTokens.get(userId);
    }

    /** Clears the user's tokens, so the next call with them gets 401. */
    public void dropTokens(long userId) {
        String[] t = userTokens.remove(userId);
        if (t != null) {
            tokens.remove(t[0]);
        }
    }

    /** The public view of a user: what userInfo and login return. */
    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("passWord");
        int enable = 0, disable = 0;
        for (JsonObject r : couponRecords) {
            if (r.get("userId").getAsLong() == u.get("id").getAsLong()) {
                if (couponStatus(r) == 1) {
                    enable++;
                } else {
                    disable++;
                }
            }
        }
        v.addProperty("enableCouponNum", enable);
        v.addProperty("disableCouponNum", disable);
        return v;
    }

    // ---- fares ----

    JsonObject fareRule(String areaCode) {
        JsonObject rules = seed.getAsJsonObject("fareRules");
        return rules.has(areaCode) ? rules.getAsJsonObject(areaCode) : rules.getAsJsonObject("default");
    }

    /** Taxi fare in yuan for a distance in km under the area's rule. */
    double fare(double km, String areaCode) {
        JsonObject r = fareRule(areaCode == null ? "" : areaCode);
        double price = r.get("startPrice").getAsDouble() + Math.max(0, km - r.get("startDistance").getAsDouble()) * r.get("perKm").getAsDouble();
        return Math.round(price * 100) / 100.0;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0088 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "lng,lat" to {lat, lng}. */
    static double[] seat(String seat) {
        String[] s = seat.split(",");
        return new double[]{Double.parseDouble(s[1].trim()), Double.parseDouble(s[0].trim())};
    }

    // ---- taxi orders ----

    /** Plain accessor: the stored taxi order itself (changes to it are the server's state). */
    public JsonObject order(long id) {
        return orders.get(id);
    }

    static boolean isActive(JsonObject o) {
        int s = o.get("orderStatus").getAsInt();
        return (s == 0 || s == 1 || s == 2 || s == 21 || s == 22 || s == 3 || s == 4)
                && !(o.has("payStatus") && o.get("payStatus").getAsInt() == 1);
    }

    boolean carBusy(long carId) {
        for (JsonObject o : orders.values()) {
            if (isActive(o) && o.has("carInfo") && o.getAsJsonObject("carInfo").get("id").getAsLong() == carId) {
                return true;
            }
        }
        return false;
    }

    // ---- coupons ----

    JsonObject coupon(long id) {
        for (JsonObject c : coupons) {
            if (c.get("id").getAsLong() == id) {
                return c;
            }
        }
        return null;
    }

    JsonObject couponRecord(long id) {
        for (JsonObject r : couponRecords) {
            if (r.get("id").getAsLong() == id) {
                return r;
            }
        }
        return null;
    }

    JsonObject claimCoupon(JsonObject c, long userId) {
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId());
        r.addProperty("couponId", c.get("id").getAsLong());
        r.addProperty("userId", userId);
        r.addProperty("code", "C" + digits(10));
        r.addProperty("createTime", now());
        r.addProperty("startTime", now());
        r.addProperty("endTime", c.get("expireTime").getAsString());
        r.addProperty("fleetId", c.get("fleetId").getAsLong());
        c.addProperty("num", c.get("num").getAsInt() - 1);
        couponRecords.add(r);
        return r;
    }

    /** 1 unused, 2 used by a paid order, 3 expired: computed from the orders and the clock. */
    int couponStatus(JsonObject record) {
        long id = record.get("id").getAsLong();
        for (JsonObject o : orders.values()) {
            if (o.get("payStatus").getAsInt() == 1 && o.has("payInfo") && o.getAsJsonObject("payInfo").has("couponId")
                    && o.getAsJsonObject("payInfo").get("couponId").getAsDouble() == id) {
                return 2;
            }
        }
        for (JsonObject o : cityOrders.values()) {
            int ps = o.get("payStatus").getAsInt();
            if ((ps == 1 || ps == 2 || ps == 3) && o.get("discountId").getAsLong() == id) {
                return 2;
            }
        }
        return parse(record.get("endTime").getAsString()) < System.currentTimeMillis() ? 3 : 1;
    }

    JsonObject couponView(JsonObject record) {
        JsonObject v = record.deepCopy();
        v.addProperty("status", couponStatus(record));
        v.add("couponInfo", coupon(record.get("couponId").getAsLong()).deepCopy());
        return v;
    }

    /** Discount in yuan of a claimed coupon on an amount in yuan (0 when it does not apply). */
    double couponDiscount(JsonObject record, double amount) {
        if (record == null || couponStatus(record) != 1) {
            return 0;
        }
        JsonObject cb = coupon(record.get("couponId").getAsLong()).getAsJsonObject("config").getAsJsonObject("cashbackConfig");
        double value = cb.get("value").getAsDouble();
        if (amount < cb.get("minPurchasePrice").getAsDouble()) {
            return 0;
        }
        if (cb.get("configType").getAsInt() == 1) {
            return Math.min(value, amount);
        }
        return Math.min(amount * (1 - value), cb.get("maxPrice").getAsDouble());
    }

    // ---- intercity ----

    /** Plain accessor: the stored intercity order itself (changes to it are the server's state). */
    public JsonObject cityOrder(long id) {
        return cityOrders.get(id);
    }

    /** The city node (or district) ids under a tree node, the node included. */
    static void collectIds(JsonArray nodes, long id, boolean inside, List<Long> out) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            boolean in = inside || n.get("id").getAsLong() == id;
            if (in) {
                out.add(n.get("id").getAsLong());
            }
            collectIds(n.getAsJsonArray("children"), id, in, out);
        }
    }

    List<Long> areaIds(long activateId) {
        List<Long> ids = new ArrayList<>();
        collectIds(seed.getAsJsonArray("cities"), activateId, false, ids);
        return ids;
    }

    /** The line as LineInfoBean: stops with their spot info, in orderNo. */
    JsonObject lineView(JsonObject line) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "name", "fleetId", "direction", "pauseMinute", "distance", "timeOut"}) {
            v.add(k, line.get(k));
        }
        v.addProperty("tenantId", tenantId);
        v.addProperty("isLoop", false);
        v.addProperty("isDynamic", false);
        v.addProperty("isPullTrip", line.getAsJsonObject("departures").size() > 0);  // trips are set up: the app enables the line
        v.addProperty("restMinute", 0);
        JsonArray stops = new JsonArray();
        int no = 1;
        for (JsonElement e : line.getAsJsonArray("stops")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject st = new JsonObject();
            st.addProperty("id", line.get("id").getAsLong() * 100 + no);
            st.addProperty("lineId", line.get("id").getAsLong());
            st.addProperty("stopSpotId", s.get("stopSpotId").getAsLong());
            st.add("stopSpotInfo", stopSpots.get(s.get("stopSpotId").getAsLong()).deepCopy());
            st.addProperty("orderNo", no++);
            st.addProperty("isGoto", true);
            st.addProperty("isRound", line.get("direction").getAsInt() != 1);
            st.addProperty("goToPassengerAction", 3);
            st.addProperty("roundPassengerAction", 3);
            st.addProperty("goMinute", s.get("goMinute").getAsInt());
            st.addProperty("roundMinute", s.get("roundMinute").getAsInt());
            stops.add(st);
        }
        v.add("lineStopSpotInfo", stops);
        return v;
    }

    /** Index of a stop spot on the line, -1 when it is not on it. */
    static int stopIndex(JsonObject line, long stopSpotId) {
        JsonArray stops = line.getAsJsonArray("stops");
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsJsonObject().get("stopSpotId").getAsLong() == stopSpotId) {
                return i;
            }
        }
        return -1;
    }

    /** Ticket price in fen between two stops of the line. */
    static int price(JsonObject line, long startStopId, long endStopId) {
        JsonArray stops = line.getAsJsonArray("stops");
        int a = stopIndex(line, startStopId), b = stopIndex(line, endStopId);
        if (a < 0 || b < 0 || a == b) {
            return 0;
        }
        return Math.abs(stops.get(b).getAsJsonObject().get("fare").getAsInt() - stops.get(a).getAsJsonObject().get("fare").getAsInt());
    }

    static int minPrice(JsonObject line) {
        JsonArray stops = line.getAsJsonArray("stops");
        int min = Integer.MAX_VALUE;
        for (int i = 1; i < stops.size(); i++) {
            min = Math.min(min, stops.get(i).getAsJsonObject().get("fare").getAsInt() - stops.get(i - 1).getAsJsonObject().get("fare").getAsInt());
        }
        return min;
    }

    JsonArray departures(JsonObject line, int direction) {
        JsonObject d = line.getAsJsonObject("departures");
        return d.has(String.valueOf(direction)) ? d.getAsJsonArray(String.valueOf(direction)) : new JsonArray();
    }

    JsonObject departure(JsonObject line, int direction, String time) {
        for (JsonElement e : departures(line, direction)) {
            if (e.getAsJsonObject().get("time").getAsString().equals(time)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The trip (one car on one departure), made on first use. */
    JsonObject trip(JsonObject line, String date, int direction, String time, long carId) {
        String key = line.get("id").getAsLong() + "|" + date + "|" + direction + "|" + time + "|" + carId;
        JsonObject t = trips.get(key);
        if (t == null) {
            JsonObject car = cars.get(carId);
            JsonObject driver = driverOfCar(carId);
            t = new JsonObject();
            t.addProperty("id", nextId());
            t.addProperty("fleetId", line.get("fleetId").getAsLong());
            t.addProperty("lineId", line.get("id").getAsLong());
            t.addProperty("direction", direction);
            t.addProperty("driverId", driver.get("id").getAsLong());
            t.add("driverInfo", driver.deepCopy());
            t.addProperty("carId", carId);
            t.add("carInfo", car.deepCopy());
            t.addProperty("departureTime", time);
            t.addProperty("tripTime", date + " 00:00:00");
            t.addProperty("legalSeatCount", car.get("passengersNum").getAsInt());
            t.addProperty("departureStatus", 0);
            t.addProperty("tripStatus", 0);
            t.addProperty("tenantId", tenantId);
            trips.put(key, t);
        }
        return t;
    }

    JsonObject driverOfCar(long carId) {
        for (JsonObject d : drivers.values()) {
            if (d.get("carId").getAsLong() == carId) {
                return d;
            }
        }
        return null;
    }

    /** Seats held on a trip: tickets of orders that are not cancelled, closed or refunded. */
    int seatsTaken(long tripId) {
        int n = 0;
        for (JsonObject o : cityOrders.values()) {
            int ps = o.get("payStatus").getAsInt();
            if (ps == 2 || ps == 3 || ps == 5 || ps == 99) {
                continue;
            }
            for (JsonElement e : o.getAsJsonArray("ticketInfo")) {
                JsonObject t = e.getAsJsonObject();
                if (t.getAsJsonObject("tripInfo").get("id").getAsLong() == tripId && t.get("ticketType").getAsInt() != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Free seats per car on a departure, in the departure's car order. */
    List<int[]> freeSeats(JsonObject line, String date, int direction, String time) {
        List<int[]> out = new ArrayList<>();
        JsonObject dep = departure(line, direction, time);
        if (dep == null) {
            return out;
        }
        for (JsonElement c : dep.getAsJsonArray("cars")) {
            JsonObject trip = trip(line, date, direction, time, c.getAsLong());
            out.add(new int[]{(int) c.getAsLong(), trip.get("legalSeatCount").getAsInt() - seatsTaken(trip.get("id").getAsLong())});
        }
        return out;
    }

    JsonObject passenger(long id) {
        for (JsonObject p : passengers) {
            if (p.get("id").getAsLong() == id) {
                return p;
            }
        }
        return null;
    }
}
