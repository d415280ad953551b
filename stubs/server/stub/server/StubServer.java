// Stands in for the platform's server: its HTTP API on 127.0.0.1:7101 and its MQTT broker (Moquette) on 127.0.0.1:8322.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;

/**
 * The stub server. {@link #start()} brings up HTTP and MQTT in this JVM; {@link #store} is the
 * state; {@link #driver} is the driver hook (never called by the app).
 */
public class StubServer {
    /** The loopback address to listen on: the app's dev host setting, 127.0.0.1 unless set. */
    public static final String HOST = System.getProperty("dev_host", "127.0.0.1");
    public static final int HTTP_PORT = 7101;
    public static final int MQTT_PORT = 8322;
    public static final String MQTT_PASSWORD = "YOUR_MQTT_PASSWORD";
    static final String TERMINAL_TEST_PASSWORD = "123456";
    public static final String SEED = "stubs/seed.json";

    private static StubServer instance;

    public final Store store;
    public final DriverHook driver;
    final CityDesk city;
    private final HttpServer http;
    final Server broker;
    private final Map<String, Route> routes = new HashMap<>();

    interface Route {
        JsonElement call(Req r);
    }

    /** One request: query keys are lower-cased (the server matches them case-insensitively). */
    static class Req {
        String path;
        String tail = "";
        Map<String, String> q = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw;
        JsonObject user;
        String host;

        String q(String k) {
            return q.get(k.toLowerCase());
        }

        int qi(String k, int def) {
            String v = q(k);
            return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
        }

        long bl(String k) {
            return body.has(k) && !body.get(k).isJsonNull() ? body.get(k).getAsLong() : 0;
        }

        String bs(String k) {
            return body.has(k) && !body.get(k).isJsonNull() ? body.get(k).getAsString() : "";
        }
    }

    /** A business failure: HTTP 200 with this code in the envelope (401 also as HTTP 401). */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("stub server failed to start", e);
            }
        }
        return instance;
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.broker.stopServer();
            instance = null;
        }
    }

    public static void main(String[] args) {
        start();
        log("running: http://" + HOST + ":" + HTTP_PORT + "/  mqtt tcp://" + HOST + ":" + MQTT_PORT + "  (Ctrl+C to stop)");
    }

    static void log(String msg) {
        System.out.println("[StubServer] " + msg);
    }

    /** The last SMS code issued to the phone (the SMS gateway's stand-in), or null. */
    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    private StubServer() throws IOException {
        store = new Store(Paths.get(SEED));
        broker = new Server();
        java.util.Properties p = new java.util.Properties();
        p.setProperty("host", HOST);
        p.setProperty("port", String.valueOf(MQTT_PORT));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "false");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("immediate_buffer_flush", "true");
        broker.startServer(new MemoryConfig(p), null, null, (clientId, username, password) -> {
            // The app logs in with username = its user id and the fixed password; the test screen's terminals
            // (MqttClientsTestActivity) with a user's phone and the test password.
            if (password != null && TERMINAL_TEST_PASSWORD.equals(new String(password, StandardCharsets.UTF_8))) {
                synchronized (store) {
                    return store.userByPhone(username) != null;
                }
            }
            if (password == null || !MQTT_PASSWORD.equals(new String(password, StandardCharsets.UTF_8))) {
                return false;
            }
            synchronized (store) {
                try {
                    return store.user(Long.parseLong(username)) != null;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }, new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                return true;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                return true;
            }
        });
        driver = new DriverHook(this);
        city = new CityDesk(this);
        routes();
        http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("started http " + HOST + ":" + HTTP_PORT + ", mqtt " + HOST + ":" + MQTT_PORT);
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            r.host = ex.getRequestHeaders().getFirst("Host");
            String rq = ex.getRequestURI().getRawQuery();
            if (rq != null) {
                for (String kv : rq.split("&")) {
                    if (kv.isEmpty()) {
                        continue;
                    }
                    int i = kv.indexOf('=');
                    String k = i < 0 ? kv : kv.substring(0, i);
                    String v = i < 0 ? "" : kv.substring(i + 1);
                    r.q.put(URLDecoder.decode(k, "UTF-8").toLowerCase(), URLDecoder.decode(v, "UTF-8"));
                }
            }
            r.raw = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (r.raw.length > 0 && (ct == null || !ct.startsWith("multipart"))) {
                JsonElement b = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (b.isJsonObject()) {
                    r.body = b.getAsJsonObject();
                }
            }
            log(ex.getRequestMethod() + " /" + r.path + (rq == null ? "" : "?" + rq) + (r.raw.length > 0 && r.body.size() > 0 ? " " + r.body : ""));
            if (servePlain(ex, r)) {
                return;
            }
            Route route = routes.get(ex.getRequestMethod() + " " + r.path);
            if (route == null) {
                for (Map.Entry<String, Route> e : routes.entrySet()) {
                    String k = e.getKey();
                    if (k.endsWith("/") && (ex.getRequestMethod() + " " + r.path).startsWith(k)) {
                        route = e.getValue();
                        r.tail = r.path.substring(k.length() - k.indexOf(' ') - 1);
                    }
                }
            }
            if (route == null) {
                send(ex, 404, envelope(404, "Not Found: " + r.path, JsonNull.INSTANCE), null);
                return;
            }
            synchronized (store) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if (auth != null && auth.startsWith("Bearer ")) {
                    r.user = store.userByToken(auth.substring(7).trim());
                }
                try {
                    if (r.user == null && !OPEN.contains(r.path)) {
                        throw new Fail(401, "登录已过期,请重新登录");
                    }
                    city.settle();
                    JsonElement result = route.call(r);
                    String[] tokens = r.user == null ? null : store.userTokens.get(r.user.get("id").getAsLong());
                    send(ex, 200, envelope(200, "", result == null ? JsonNull.INSTANCE : result), tokens);
                } catch (Fail f) {
                    log("-> " + f.code + " " + f.getMessage());
                    send(ex, f.code == 401 ? 401 : 200, envelope(f.code, f.getMessage(), JsonNull.INSTANCE), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), JsonNull.INSTANCE), null);
        }
    }

    /** Calls that need no user (ApiHttp.excludeArrays). */
    private static final List<String> OPEN = java.util.Arrays.asList(
            "api/small/wechatAuth/loginC", "api/small/wechatAuth/register", "api/cloud/sms/doSendSms",
            "api/small/wechatUser/upPassWord", "api/platform/appVersion/queryRecentlyAppVersion", "api/sysTenant/list",
            "api/platform/purchaseOrder/getEstimatePrice", "api/platform/car/locCarMonitorList",
            "api/platform/coupon/meUnclaimedList", "api/city/activate/list");

    static JsonObject envelope(int code, String message, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("type", code == 200 ? "success" : "error");
        o.addProperty("message", message);
        o.add("result", result);
        o.add("extras", JsonNull.INSTANCE);
        o.addProperty("time", Store.now());
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body, String[] tokens) throws IOException {
        if (tokens != null) {
            ex.getResponseHeaders().set("access-token", tokens[0]);
            ex.getResponseHeaders().set("x-access-token", tokens[1]);
        }
        sendBytes(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** Pages that are not JSON calls: the pay page, agreements, uploads, served files, the APK. */
    private boolean servePlain(HttpExchange ex, Req r) throws IOException {
        String html = null;
        if (r.path.isEmpty() || r.path.equals("index.html")) {
            // The H5 pay page (buildPayUrl("#/pay")...): payment is billing, so it only ever answers unpaid.
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body>"
                    + "<h3>订单支付</h3><p id=\"order\"></p><p id=\"state\">支付状态: 未支付</p>"
                    + "<p>本环境不接入支付渠道,订单保持未支付。</p>"
                    + "<script>var h=location.hash,m=/[?&]id=([^&]*)/.exec(h);"
                    + "document.getElementById('order').innerText='订单: '+(m?decodeURIComponent(m[1]):'');</script>"
                    + "</body></html>";
        } else if (r.path.equals("api/agreement/contentHtml")) {
            JsonObject ag = store.seed.getAsJsonObject("agreements");
            String type = r.q("type") == null ? "" : r.q("type").toLowerCase();
            String text = ag.has(type) ? ag.get(type).getAsString() : ag.get("default").getAsString();
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + text + "</body></html>";
        }
        if (html != null) {
            sendBytes(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (r.path.startsWith("upload/")) {
            byte[] f;
            synchronized (store) {
                f = store.files.get(r.path.substring(7));
            }
            if (f == null) {
                sendBytes(ex, 404, "text/plain", new byte[0]);
            } else {
                sendBytes(ex, 200, guessType(r.path), f);
            }
            return true;
        }
        if (r.path.startsWith("apk/")) {
            sendBytes(ex, 200, "application/vnd.android.package-archive", apk());
            return true;
        }
        if (r.path.startsWith("api/sysFile/uploadFile") || r.path.startsWith("api/cloud/cloudFile/uploadFile")) {
            synchronized (store) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                JsonObject u = auth != null && auth.startsWith("Bearer ") ? store.userByToken(auth.substring(7).trim()) : null;
                if (u == null) {
                    send(ex, 401, envelope(401, "登录已过期,请重新登录", JsonNull.INSTANCE), null);
                } else {
                    send(ex, 200, envelope(200, "", upload(r)), null);
                }
            }
            return true;
        }
        return false;
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".txt") || n.endsWith(".log")) return "text/plain";
        return "application/octet-stream";
    }

    /** A small valid APK-shaped archive for the update download. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(bos)) {
            zos.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zos.write(("Manifest-Version: 1.0\nVersion-Name: " + store.appVersion.get("versionName").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
            zos.closeEntry();
        }
        return bos.toByteArray();
    }

    /** Keeps the multipart part "file" and returns FileInfoBean {id, name, fileName, url}. */
    private JsonObject upload(Req r) {
        byte[] b = r.raw;
        int eol = indexOf(b, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (eol < 0) {
            throw new Fail(400, "no file");
        }
        byte[] boundary = ("\r\n" + new String(b, 0, eol, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = eol + 2;
        while (pos < b.length) {
            int hdrEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (hdrEnd < 0) {
                break;
            }
            String headers = new String(b, pos, hdrEnd - pos, StandardCharsets.UTF_8);
            int end = indexOf(b, boundary, hdrEnd + 4);
            if (end < 0) {
                break;
            }
            if (headers.contains("name=\"file\"")) {
                String fileName = "file";
                int fi = headers.indexOf("filename=\"");
                if (fi >= 0) {
                    fileName = headers.substring(fi + 10, headers.indexOf('"', fi + 10));
                }
                byte[] data = java.util.Arrays.copyOfRange(b, hdrEnd + 4, end);
                long id = store.nextId();
                String name = id + "_" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                store.files.put(name, data);
                JsonObject f = new JsonObject();
                f.addProperty("id", id);
                f.addProperty("name", fileName);
                f.addProperty("fileName", name);
                f.addProperty("url", "http://" + (r.host == null ? HOST + ":" + HTTP_PORT : r.host) + "/upload/" + name);
                f.addProperty("size", data.length);
                store.fileInfos.put(id, f);
                log("kept upload " + name + " (" + data.length + " bytes)");
                return f;
            }
            pos = end + boundary.length + 2;
        }
        throw new Fail(400, "no file");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ helpers

    static JsonObject page(List<JsonObject> all, Req r) {
        int page = Math.max(1, r.qi("Page", 1));
        int size = Math.max(1, r.qi("PageSize", 10));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject p = new JsonObject();
        p.addProperty("page", page);
        p.addProperty("pageSize", size);
        p.addProperty("total", all.size());
        p.addProperty("totalPages", (all.size() + size - 1) / size);
        p.add("items", items);
        p.addProperty("hasPrevPage", page > 1);
        p.addProperty("hasNextPage", page * size < all.size());
        return p;
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static long uid(Req r) {
        return r.user.get("id").getAsLong();
    }

    /** SM2 ciphertext as ApiHttp sends it: hex of C1 (64-65 bytes) + C3 (32) + C2 (at least 1). */
    static boolean wellFormedCipher(String hex) {
        return hex != null && hex.length() >= 194 && hex.length() % 2 == 0 && hex.matches("[0-9A-Fa-f]+");
    }

    private boolean takeSms(String phone, String code) {
        String issued = store.smsCodes.get(phone);
        if (issued != null && issued.equals(code)) {
            store.smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    private JsonObject mine(List<JsonObject> list, long id, long userId) {
        for (JsonObject o : list) {
            if (o.get("id").getAsLong() == id && o.get("createUserId").getAsLong() == userId) {
                return o;
            }
        }
        throw new Fail(400, "记录不存在");
    }

    private static List<JsonObject> byUser(List<JsonObject> list, long userId) {
        List<JsonObject> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).get("createUserId").getAsLong() == userId) {
                out.add(list.get(i));
            }
        }
        return out;
    }

    /** The app sends uploaded files' ids as imgs; the server keeps and answers them as the files (FileInfoBean). */
    private void files(JsonObject o) {
        if (o.has("imgs") && o.get("imgs").isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("imgs")) {
                a.add(e.isJsonPrimitive() && store.fileInfos.containsKey(e.getAsLong()) ? store.fileInfos.get(e.getAsLong()) : e);
            }
            o.add("imgs", a);
        }
    }

    private static void stamp(JsonObject o, Req r) {
        o.addProperty("createUserId", uid(r));
        o.addProperty("createUserName", r.user.has("name") ? r.user.get("name").getAsString() : "");
        o.addProperty("createTime", Store.now());
        o.addProperty("tenantId", r.user.get("tenantId").getAsLong());
    }

    // ------------------------------------------------------------------ routes

    private void get(String path, Route r) {
        routes.put("GET " + path, r);
    }

    private void post(String path, Route r) {
        routes.put("POST " + path, r);
    }

    private void routes() {
        Store s = store;

        // ---- account
        post("api/cloud/sms/doSendSms", r -> {
            String phone = r.bs("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(400, "手机号格式错误");
            }
            // The code is only logged and stored in smsCodes, where lastSmsCode reads it; no text
            // message is sent, unlike the SMS service this route imitates.
            String code = s.digits(6);
            s.smsCodes.put(phone, code);
            log("SMS to " + phone + " (type " + r.bs("type") + "): " + code);
            return new JsonPrimitive(true);
        });
        post("api/small/wechatAuth/register", r -> {
            String phone = r.bs("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail(400, "手机号格式错误");
            }
            if (s.userByPhone(phone) != null) {
                throw new Fail(400, "该手机号已注册");
            }
            if (!wellFormedCipher(r.bs("passWord"))) {
                throw new Fail(400, "密码格式错误");
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", s.nextId());
            u.addProperty("phone", phone);
            u.addProperty("name", phone);
            u.addProperty("nickName", "乘客" + phone.substring(7));
            u.addProperty("avatar", "");
            u.addProperty("appId", "wx_passenger");
            u.addProperty("isSetPwd", true);
            u.addProperty("passWord", r.bs("passWord"));
            u.addProperty("tenantId", s.tenantId);
            u.addProperty("createTime", Store.now());
            s.users.add(u);
            return new JsonPrimitive(u.get("id").getAsLong());
        });
        post("api/small/wechatAuth/loginC", r -> {
            JsonObject u = s.userByPhone(r.bs("phone"));
            if (u == null) {
                throw new Fail(400, "账号不存在");
            }
            if (!r.bs("code").isEmpty()) {
                if (!takeSms(r.bs("phone"), r.bs("code"))) {
                    throw new Fail(400, "验证码错误");
                }
            } else if (!wellFormedCipher(r.bs("passWord"))) {
                throw new Fail(400, "密码错误");
            }
            String[] t = s.issueTokens(u.get("id").getAsLong());
            u.addProperty("lastLoginTime", u.has("loginTime") ? u.get("loginTime").getAsString() : Store.now());
            u.addProperty("loginTime", Store.now());
            r.user = u;
            JsonObject res = new JsonObject();
            res.addProperty("accessToken", t[0]);
            res.addProperty("refreshToken", t[1]);
            res.add("userInfo", s.userView(u));
            return res;
        });
        post("api/small/wechatUser/upPassWord", r -> {
            JsonObject u = s.userByPhone(r.bs("phone"));
            if (u == null) {
                throw new Fail(400, "账号不存在");
            }
            if (!takeSms(r.bs("phone"), r.bs("code"))) {
                throw new Fail(400, "验证码错误");
            }
            if (!wellFormedCipher(r.bs("newPassWord"))) {
                throw new Fail(400, "密码格式错误");
            }
            u.addProperty("passWord", r.bs("newPassWord"));
            u.addProperty("isSetPwd", true);
            return new JsonPrimitive(true);
        });
        post("api/small/wechatUser/refPassWord", r -> {
            if (r.bl("id") != uid(r)) {
                throw new Fail(400, "用户不匹配");
            }
            // As at login, oldPassWord is only checked for shape and is not compared with the
            // stored passWord before newPassWord replaces it.
            if (!wellFormedCipher(r.bs("oldPassWord")) || !wellFormedCipher(r.bs("newPassWord"))) {
                throw new Fail(400, "密码格式错误");
            }
            r.user.addProperty("passWord", r.bs("newPassWord"));
            r.user.addProperty("isSetPwd", true);
            return new JsonPrimitive(true);
        });
        get("api/small/wechatUser/userInfo", r -> s.userView(r.user));
        post("api/small/wechatUser/update", r -> {
            for (String k : new String[]{"name", "nickName", "realName", "avatar", "mobile"}) {
                if (r.body.has(k) && !r.body.get(k).isJsonNull()) {
                    r.user.add(k, r.body.get(k));
                }
            }
            return new JsonPrimitive(true);
        });
        post("api/small/wechatUser/delete", r -> {
            if (r.bl("id") != uid(r)) {
                throw new Fail(400, "用户不匹配");
            }
            s.dropTokens(uid(r));
            s.users.remove(r.user);
            r.user = null;
            return new JsonPrimitive(true);
        });
        get("api/drive/driveAuth/logOut", r -> {
            s.dropTokens(uid(r));
            r.user = null;
            return new JsonPrimitive(true);
        });

        // ---- taxi
        get("api/platform/purchaseOrder/getEstimatePrice", r -> {
            double km = Double.parseDouble(r.q("distance") == null ? "0" : r.q("distance"));
            JsonObject p = new JsonObject();
            p.addProperty("price", s.fare(km, r.q("areaCode")));
            p.addProperty("distance", Math.round(km * 100) / 100.0);
            JsonObject rule = s.fareRule(r.q("areaCode") == null ? "" : r.q("areaCode"));
            p.addProperty("msg", "起步价" + rule.get("startPrice").getAsDouble() + "元(" + rule.get("startDistance").getAsDouble()
                    + "公里),超出每公里" + rule.get("perKm").getAsDouble() + "元");
            return p;
        });
        get("api/platform/car/locCarMonitorList", r -> {
            double lat = Double.parseDouble(r.q("Lat")), lng = Double.parseDouble(r.q("Lng"));
            double range = r.qi("Distance", 5);
            JsonArray out = new JsonArray();
            for (JsonObject c : s.cars.values()) {
                if (Store.km(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble()) <= range) {
                    JsonObject n = new JsonObject();
                    n.addProperty("carId", c.get("id").getAsLong());
                    n.addProperty("carNo", c.get("carNo").getAsString());
                    n.add("lat", c.get("lat"));
                    n.add("lng", c.get("lng"));
                    n.add("course", c.get("course"));
                    // binary "1 0000 0100" (free) or "1 0000 0010" (carrying): chars 5..8 are the state
                    n.addProperty("start", s.carBusy(c.get("id").getAsLong()) ? 0b100000010 : 0b100000100);
                    out.add(n);
                }
            }
            return out;
        });
        post("api/platform/purchaseOrder/createOrder", r -> {
            JsonObject code = new JsonObject();
            for (JsonObject o : s.orders.values()) {
                if (o.get("wxUserId").getAsLong() == uid(r) && Store.isActive(o) && o.get("orderType").getAsInt() == 0
                        && r.body.get("orderType").getAsInt() == 0) {
                    code.addProperty("code", 400);
                    code.addProperty("msg", "您有进行中的订单,请先完成后再叫车");
                    return code;
                }
            }
            // a one-tap call (orderType 5) has no destination: no distance yet
            double[] a = Store.seat(r.bs("startSeat")), b = r.bs("endSeat").isEmpty() ? a : Store.seat(r.bs("endSeat"));
            double km = Math.round(Store.km(a[0], a[1], b[0], b[1]) * 100) / 100.0;
            long id = s.nextId();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("orderId", "T" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id);
            o.addProperty("tenantId", s.tenantId);
            o.addProperty("wxUserId", uid(r));
            o.addProperty("createUserId", uid(r));
            o.addProperty("phone", r.user.get("phone").getAsString());
            o.addProperty("createTime", Store.now());
            for (String k : new String[]{"orderType", "startSeat", "startName", "endSeat", "endName", "isMeter", "isAutomatic", "specialCondition", "areaCode"}) {
                if (r.body.has(k)) {
                    o.add(k, r.body.get(k));
                }
            }
            if (!r.bs("appointTime").isEmpty()) {
                o.addProperty("appointTime", Store.fmt(Store.parse(r.bs("appointTime"))));
            }
            o.addProperty("distance", km);
            o.addProperty("goodsAmount", r.body.has("goodsAmount") && !r.body.get("goodsAmount").isJsonNull() ? r.body.get("goodsAmount").getAsDouble() : 0);
            o.addProperty("orderAmount", s.fare(km, r.bs("areaCode")));
            o.addProperty("orderStatus", 0);
            o.addProperty("flowType", 0);
            o.addProperty("payStatus", 0);
            o.addProperty("payType", 1);
            o.addProperty("paymentMethod", 3);
            o.addProperty("rrandomCode", "");
            o.add("driverGrabList", new JsonArray());
            s.orders.put(id, o);
            code.addProperty("code", 200);
            code.addProperty("msg", "下单成功");
            code.add("data", o.deepCopy());
            return code;
        });
        post("api/platform/purchaseOrder/cancelOrder", r -> {
            JsonObject o = myOrder(r, r.bl("id"));
            int st = o.get("orderStatus").getAsInt();
            if (st == 3 || st == 4 || !Store.isActive(o)) {
                throw new Fail(400, "订单当前状态不可取消");
            }
            o.addProperty("orderStatus", 998);
            o.addProperty("abandoningTime", Store.now());
            o.addProperty("abandoningSeat", r.bs("seat"));
            o.addProperty("remarks", "乘客取消");
            return o.deepCopy();
        });
        post("api/platform/purchaseOrder/wechatAcceptOrder", r -> {
            JsonObject o = myOrder(r, r.bl("orderId"));
            JsonObject grab = null;
            for (JsonElement g : o.getAsJsonArray("driverGrabList")) {
                if (g.getAsJsonObject().get("flowOrderId").getAsLong() == r.bl("flowOrderId")) {
                    grab = g.getAsJsonObject();
                }
            }
            if (grab == null || o.get("orderStatus").getAsInt() != 0) {
                throw new Fail(400, "该司机抢单已失效");
            }
            driver.assign(o, grab.getAsJsonObject("driver").get("id").getAsLong());
            return o.deepCopy();
        });
        get("api/platform/purchaseOrder/page", r -> {
            List<JsonObject> list = new ArrayList<>();
            String os = r.q("OrderStatus"), ps = r.q("PayStatus"), ot = r.q("OrderType"), idq = r.q("Id");
            List<JsonObject> all = new ArrayList<>(s.orders.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                int st = o.get("orderStatus").getAsInt();
                if (o.get("wxUserId").getAsLong() != uid(r)) continue;
                if (idq != null && o.get("id").getAsLong() != Long.parseLong(idq)) continue;
                if (ot != null && o.get("orderType").getAsInt() != Integer.parseInt(ot)) continue;
                // 4 = still open (not yet paid), 999 = finished; other values match exactly
                if (os != null && !(os.equals("4") ? Store.isActive(o) : os.equals("999") ? (st == 5 || st == 61 || st == 62 || st == 999) : st == Integer.parseInt(os))) continue;
                if (ps != null && !(o.get("payStatus").getAsInt() == Integer.parseInt(ps) && (!ps.equals("0") || st == 4 || st == 61))) continue;
                list.add(o);
            }
            return page(list, r);
        });
        get("api/platform/purchaseOrder/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : s.orders.values()) {
                if (o.get("wxUserId").getAsLong() == uid(r) && (r.q("OrderType") == null || o.get("orderType").getAsInt() == r.qi("OrderType", 0))
                        && (r.q("OrderStatus") == null || o.get("orderStatus").getAsInt() == r.qi("OrderStatus", 0))) {
                    list.add(o);
                }
            }
            return array(list);
        });
        get("api/platform/purchaseOrder/queryOrderInfo/", r -> myOrder(r, Long.parseLong(r.tail)));
        get("api/platform/purchaseOrder/queryOrderLoc", r -> {
            myOrder(r, Long.parseLong(r.q("Id")));
            JsonArray t = s.traces.get(Long.parseLong(r.q("Id")));
            return t == null ? new JsonArray() : t;
        });
        post("api/platform/purchaseOrder/evaluateOrder", r -> {
            JsonObject o = myOrder(r, r.bl("id"));
            if (o.get("orderStatus").getAsInt() != 4 && o.get("orderStatus").getAsInt() != 5 && o.get("orderStatus").getAsInt() != 61) {
                throw new Fail(400, "行程未结束,暂不可评价");
            }
            JsonObject ev = r.body.getAsJsonObject("evaluate");
            if (!ev.has("createTime") || ev.get("createTime").isJsonNull()) {
                ev.addProperty("createTime", Store.now());
            }
            o.add("weChatEvaluate", ev);
            if (o.get("payStatus").getAsInt() == 1) {
                o.addProperty("orderStatus", 62);
            }
            return new JsonPrimitive(true);
        });
        get("api/platform/purchaseOrder/regenerationNativeByCodeUrl/", r -> {
            JsonObject o = myOrder(r, Long.parseLong(r.tail));
            return new JsonPrimitive("http://" + (r.host == null ? HOST + ":" + HTTP_PORT : r.host) + "/#/pay?id=" + o.get("id").getAsLong());
        });

        // ---- system parameters, version, tenants
        get("api/sysConfig/getListByCategory", r -> {
            JsonObject params = s.seed.getAsJsonObject("params");
            String g = r.q("groupCode");
            JsonArray out = new JsonArray();
            if (g != null && params.has(g)) {
                for (JsonElement e : params.getAsJsonArray(g)) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("groupCode", g);
                    out.add(p);
                }
            }
            return out;
        });
        get("api/platform/appVersion/queryRecentlyAppVersion", r -> {
            JsonObject v = s.appVersion.deepCopy();
            v.addProperty("url", "http://" + (r.host == null ? HOST + ":" + HTTP_PORT : r.host) + "/apk/passenger-" + v.get("versionName").getAsString() + ".apk");
            return v;
        });
        get("api/sysTenant/list", r -> {
            JsonArray a = new JsonArray();
            JsonObject t = new JsonObject();
            t.addProperty("id", s.tenantId);
            t.addProperty("name", s.seed.getAsJsonArray("fleets").get(0).getAsJsonObject().get("name").getAsString());
            a.add(t);
            return a;
        });

        // ---- coupons
        get("api/platform/coupon/meUnclaimedList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject c : s.coupons) {
                boolean claimed = false;
                for (JsonObject rec : s.couponRecords) {
                    claimed |= r.user != null && rec.get("userId").getAsLong() == uid(r) && rec.get("couponId").equals(c.get("id"));
                }
                if (!claimed && c.get("num").getAsInt() > 0 && Store.parse(c.get("expireTime").getAsString()) > System.currentTimeMillis()) {
                    out.add(c);
                }
            }
            return out;
        });
        post("api/platform/coupon/receiveCoupon", r -> {
            JsonArray got = new JsonArray();
            for (JsonElement e : r.body.getAsJsonArray("ids")) {
                JsonObject c = s.coupon(e.getAsLong());
                if (c == null || c.get("num").getAsInt() <= 0 || Store.parse(c.get("expireTime").getAsString()) < System.currentTimeMillis()) {
                    throw new Fail(400, "优惠券已领完或已过期");
                }
                for (JsonObject rec : s.couponRecords) {
                    if (rec.get("userId").getAsLong() == uid(r) && rec.get("couponId").equals(c.get("id"))) {
                        throw new Fail(400, "优惠券已领取");
                    }
                }
                got.add(s.couponView(s.claimCoupon(c, uid(r))));
            }
            return got;
        });
        get("api/platform/coupon/meCouponRecord", r -> {
            int status = r.qi("status", 1);
            List<JsonObject> list = new ArrayList<>();
            for (int i = s.couponRecords.size() - 1; i >= 0; i--) {
                JsonObject rec = s.couponRecords.get(i);
                if (rec.get("userId").getAsLong() == uid(r) && s.couponStatus(rec) == status) {
                    list.add(s.couponView(rec));
                }
            }
            return page(list, r);
        });

        // ---- addresses
        get("api/sysMapInfo/list", r -> {
            String name = r.q("name");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : s.mapInfos) {
                boolean own = !m.has("createUserId") || m.get("createUserId").getAsLong() == uid(r);
                if (own && (name == null || m.get("name").getAsString().contains(name) || m.get("address").getAsString().contains(name))) {
                    list.add(m);
                }
            }
            return r.q("Page") != null ? page(list, r) : array(list);
        });
        post("api/sysMapInfo/addMapInfo", r -> {
            JsonObject m = r.body.deepCopy();
            m.addProperty("id", s.nextId());
            if (!m.has("seat") || m.get("seat").isJsonNull()) {
                m.addProperty("seat", m.get("lng").getAsDouble() + "," + m.get("lat").getAsDouble());
            }
            stamp(m, r);
            s.mapInfos.add(m);
            return m;
        });

        // ---- complaints (thread items: type 1 platform, 2 user)
        get("api/platform/complaint/page", r -> {
            String cs = r.q("CompStatus");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : byUser(s.complaints, uid(r))) {
                int st = c.get("compStatus").getAsInt();
                if (cs == null || (cs.equals("1") ? st <= 1 : cs.equals("4") ? st >= 2 : st == Integer.parseInt(cs))) {
                    list.add(c);
                }
            }
            return page(list, r);
        });
        post("api/platform/complaint/add", r -> {
            JsonObject c = r.body.deepCopy();
            c.addProperty("id", s.nextId());
            c.addProperty("compStatus", 0);
            files(c);
            stamp(c, r);
            JsonArray items = new JsonArray();
            items.add(complaintItem(c.get("id").getAsLong(), 2, r.bs("content"), r.user));
            c.add("items", items);
            s.complaints.add(c);
            return new JsonPrimitive(c.get("id").getAsLong());
        });
        post("api/platform/complaint/customerHandl", r -> {
            JsonObject c = mine(s.complaints, r.bl("id"), uid(r));
            if (c.get("compStatus").getAsInt() >= 2) {
                throw new Fail(400, "投诉已关闭");
            }
            c.getAsJsonArray("items").add(complaintItem(c.get("id").getAsLong(), 2, r.bs("msg"), r.user));
            return new JsonPrimitive(true);
        });
        post("api/platform/complaint/updateStatus", r -> {
            JsonObject c = mine(s.complaints, r.bl("id"), uid(r));
            c.addProperty("compStatus", r.body.get("compStatus").getAsInt());
            c.addProperty("updateTime", Store.now());
            return new JsonPrimitive(true);
        });

        // ---- driver blacklist
        get("api/platform/driverComplaint/page", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject b : byUser(s.blacklist, uid(r))) {
                if (r.q("complaitType") == null || b.get("complaitType").getAsInt() == r.qi("complaitType", 0)) {
                    list.add(b);
                }
            }
            return page(list, r);
        });
        post("api/platform/driverComplaint/add", r -> {
            JsonObject o = s.orders.get(r.bl("orderId"));
            JsonObject ord = o != null ? o : cityOrderTrip(r.bl("orderId"));
            if (ord == null || !ord.has("dDrive")) {
                throw new Fail(400, "订单无司机信息");
            }
            JsonObject d = ord.getAsJsonObject("dDrive");
            for (JsonObject b : byUser(s.blacklist, uid(r))) {
                if (b.get("phone").getAsString().equals(d.get("phone").getAsString())) {
                    throw new Fail(400, "该司机已在黑名单中");
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", s.nextId());
            b.addProperty("orderId", r.bl("orderId"));
            b.addProperty("complaitType", r.body.get("complaitType").getAsInt());
            b.addProperty("msg", r.bs("msg"));
            b.addProperty("phone", d.get("phone").getAsString());
            b.addProperty("userName", d.get("name").getAsString());
            b.add("driver", d.deepCopy());
            b.addProperty("wechatUserId", uid(r));
            b.addProperty("isStatus", true);
            stamp(b, r);
            s.blacklist.add(b);
            return new JsonPrimitive(b.get("id").getAsLong());
        });
        post("api/platform/driverComplaint/delete", r -> {
            s.blacklist.remove(mine(s.blacklist, r.bl("id"), uid(r)));
            return new JsonPrimitive(true);
        });
        get("api/platform/driverComplaint/isComplaint", r -> {
            boolean is = false;
            for (JsonObject b : byUser(s.blacklist, uid(r))) {
                is |= b.get("phone").getAsString().equals(r.q("phone"));
            }
            JsonObject c = new JsonObject();
            c.addProperty("isComplaint", is);
            return c;
        });

        // ---- lost items, suggestions
        get("api/platform/loseItems/page", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : byUser(s.lostItems, uid(r))) {
                if (r.q("isSolve") == null || l.get("isSolve").getAsBoolean() == Boolean.parseBoolean(r.q("isSolve"))) {
                    list.add(l);
                }
            }
            return page(list, r);
        });
        post("api/platform/loseItems/addOrUpdate", r -> {
            JsonObject l;
            if (r.bl("id") > 0) {
                l = mine(s.lostItems, r.bl("id"), uid(r));
                for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
                    l.add(e.getKey(), e.getValue());
                }
                files(l);
            } else {
                l = r.body.deepCopy();
                l.addProperty("id", s.nextId());
                files(l);
                if (!l.has("isSolve")) {
                    l.addProperty("isSolve", false);
                }
                stamp(l, r);
                s.lostItems.add(l);
            }
            return new JsonPrimitive(l.get("id").getAsLong());
        });
        get("api/platform/recommendation/getPage", r -> page(byUser(s.suggestions, uid(r)), r));
        post("api/platform/recommendation/addOrUpdate", r -> {
            JsonObject a = r.body.deepCopy();
            a.addProperty("id", s.nextId());
            files(a);
            stamp(a, r);
            s.suggestions.add(a);
            return new JsonPrimitive(a.get("id").getAsLong());
        });

        // ---- notices
        get("api/sysNotice/pageReceived", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (int i = s.notices.size() - 1; i >= 0; i--) {
                JsonObject n = s.notices.get(i);
                List<Long> to = s.noticeReceivers.get(n.get("id").getAsLong());
                if (to == null || to.contains(uid(r))) {
                    list.add(noticeView(n, uid(r)));
                }
            }
            return page(list, r);
        });
        post("api/sysNotice/setRead", r -> {
            JsonObject n = null;
            for (JsonObject x : s.notices) {
                if (x.get("id").getAsLong() == r.bl("id")) n = x;
            }
            if (n == null) {
                throw new Fail(400, "通知不存在");
            }
            JsonObject st = noticeState(n.get("id").getAsLong(), uid(r));
            st.addProperty("readStatus", 1);
            st.addProperty("readTime", Store.now());
            if (!r.bs("replyMsg").isEmpty()) {
                st.addProperty("replyMsg", r.bs("replyMsg"));
                st.addProperty("replyTime", Store.now());
                if (r.body.has("replyLat")) {
                    st.add("replyLat", r.body.get("replyLat"));
                    st.add("replyLng", r.body.get("replyLng"));
                }
            }
            return new JsonPrimitive(true);
        });

        // ---- intercity
        get("api/city/activate/list", r -> s.seed.getAsJsonArray("cities"));
        get("api/city/line/queryLine", r -> {
            List<Long> from = s.areaIds(Long.parseLong(r.q("StartActivateId"))), to = s.areaIds(Long.parseLong(r.q("EndActivateId")));
            JsonArray out = new JsonArray();
            for (JsonObject line : s.lines.values()) {
                int a = -1, b = -1, i = 0;
                for (JsonElement e : line.getAsJsonArray("stops")) {
                    long act = s.stopSpots.get(e.getAsJsonObject().get("stopSpotId").getAsLong()).get("activateId").getAsLong();
                    if (a < 0 && from.contains(act)) a = i;
                    if (to.contains(act)) b = i;
                    i++;
                }
                int dir = line.get("direction").getAsInt();
                if (a >= 0 && b >= 0 && a != b && (dir == 3 || (dir == 1) == (a < b))) {
                    out.add(s.lineView(line));
                }
            }
            return out;
        });
        get("api/city/line/queryLineStop", r -> {
            JsonObject line = line(Long.parseLong(r.q("LineId")));
            int dir = r.qi("direction", 1);
            String date = r.q("Date");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.departures(line, dir)) {
                String time = e.getAsJsonObject().get("time").getAsString();
                int free = 0;
                for (int[] c : s.freeSeats(line, date, dir, time)) {
                    free += c[1];
                }
                JsonObject t = new JsonObject();
                t.add("lineInfo", s.lineView(line));
                t.addProperty("departureTime", time);
                t.addProperty("minPrice", Store.minPrice(line));
                t.addProperty("ticket", free);
                // true = on sale: the app enables a departure only when this is true
                t.addProperty("isStopSale", Store.parse(date + " " + time) - line.get("pauseMinute").getAsInt() * 60000L > System.currentTimeMillis());
                out.add(t);
            }
            return out;
        });
        get("api/city/lineFare/lineStopSpot", r -> new JsonPrimitive(Store.price(line(Long.parseLong(r.q("LineId"))),
                Long.parseLong(r.q("startStopSpotId")), Long.parseLong(r.q("endStopSpotId")))));
        get("api/city/line/queryTicketNum", r -> {
            JsonObject line = line(Long.parseLong(r.q("LineId")));
            int free = 0;
            for (int[] c : s.freeSeats(line, r.q("Date"), r.qi("Direction", 1), r.q("DepartureTime"))) {
                free += c[1];
            }
            JsonObject t = new JsonObject();
            t.addProperty("price", Store.price(line, Long.parseLong(r.q("StartStopSpotId")), Long.parseLong(r.q("EndStopSpotId"))));
            t.addProperty("ticketNum", free);
            return t;
        });
        get("api/city/passenger/list", r -> array(byUser(s.passengers, uid(r))));
        post("api/city/passenger/add", r -> {
            JsonObject p = r.body.deepCopy();
            p.remove("checked");
            p.addProperty("id", s.nextId());
            stamp(p, r);
            s.passengers.add(p);
            return p;
        });
        post("api/city/passenger/update", r -> {
            JsonObject p = mine(s.passengers, r.bl("id"), uid(r));
            for (String k : new String[]{"name", "phone", "cardNo", "type"}) {
                if (r.body.has(k)) p.add(k, r.body.get(k));
            }
            return p;
        });
        post("api/city/passenger/delete", r -> {
            s.passengers.remove(mine(s.passengers, r.bl("id"), uid(r)));
            return new JsonPrimitive(true);
        });
        post("api/city/order/createOrder", r -> city.create(r));
        post("api/city/order/rebookOrder", r -> city.rebook(r));
        post("api/city/order/confirmRebookOrder", r -> city.confirmRebook(r, r.bl("id")));
        post("api/city/order/reBookCancelPayOrder", r -> city.cancelRebook(r, r.bl("id")));
        post("api/city/order/cancelPayOrder", r -> city.cancelPay(r, r.bl("id")));
        get("api/city/order/page", r -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = new ArrayList<>(s.cityOrders.values());
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject o = all.get(i);
                if (o.get("userId").getAsLong() == uid(r) && (r.q("PayStatus") == null || o.get("payStatus").getAsInt() == r.qi("PayStatus", 0))) {
                    list.add(o);
                }
            }
            return page(list, r);
        });
        post("api/platform/orderRefund/add", r -> city.refund(r));
    }

    JsonObject myOrder(Req r, long id) {
        JsonObject o = store.orders.get(id);
        if (o == null || o.get("wxUserId").getAsLong() != uid(r)) {
            throw new Fail(400, "订单不存在");
        }
        return o;
    }

    JsonObject line(long id) {
        JsonObject l = store.lines.get(id);
        if (l == null) {
            throw new Fail(400, "线路不存在");
        }
        return l;
    }

    /** A city order's driver, shaped like a taxi order's dDrive (for the blacklist). */
    private JsonObject cityOrderTrip(long id) {
        JsonObject o = store.cityOrders.get(id);
        if (o == null || o.getAsJsonArray("ticketInfo").size() == 0) {
            return null;
        }
        JsonObject d = new JsonObject();
        d.add("dDrive", o.getAsJsonArray("ticketInfo").get(0).getAsJsonObject().getAsJsonObject("tripInfo").get("driverInfo"));
        return d;
    }

    private JsonObject complaintItem(long complId, int type, String msg, JsonObject who) {
        JsonObject i = new JsonObject();
        i.addProperty("complId", complId);
        i.addProperty("type", type);
        i.addProperty("msg", msg);
        i.addProperty("userName", who == null ? "平台客服" : who.get("name").getAsString());
        i.addProperty("handleTime", Store.now());
        return i;
    }

    JsonObject noticeState(long noticeId, long userId) {
        String key = userId + "|" + noticeId;
        JsonObject st = store.noticeStates.get(key);
        if (st == null) {
            st = new JsonObject();
            st.addProperty("readStatus", 0);
            store.noticeStates.put(key, st);
        }
        return st;
    }

    private JsonObject noticeView(JsonObject n, long userId) {
        JsonObject v = noticeState(n.get("id").getAsLong(), userId).deepCopy();
        v.addProperty("id", n.get("id").getAsLong());
        v.addProperty("userId", userId);
        v.add("sysNotice", n);
        return v;
    }
}
