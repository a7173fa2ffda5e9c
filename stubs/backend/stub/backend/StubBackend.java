// Stands in for the app's backend: an HTTP server on 127.0.0.1 that keeps its state in memory.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Envelope {"status", "message", "data"}: "1" success, "0" no user for the token header, "-1" a
 * refused request with its reason. Goods and other fixed content come from stubs/backend/data.json.
 */
public class StubBackend {
    static final Gson GSON = new Gson();
    /** The picture served for every image name: a 1x1 PNG of one opaque orange. */
    static final byte[] PICTURE = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4sigRAASFAfjwHg2HAAAAAElFTkSuQmCC");

    interface Route { Object run(Req r); }

    static class Fail extends RuntimeException {
        final String status;
        Fail(String status, String message) { super(message); this.status = status; }
    }

    static Fail fail(String message) { return new Fail("-1", message); }

    static class User {
        int id, gender = 1, level, sysRead, gainRead;
        String mobile, wxCode, nickname, avatar, inviteCode, alipayAccount, alipayName;
        User inviter;
        final Set<String> authorisedPlatforms = new HashSet<>();
        long registerTime = System.currentTimeMillis();
    }

    static class Address { int id; User user; String name, mobile, province, city, district, detail; }

    static class Order {
        String orderNo, payType;
        User user;
        JsonObject goods, spec;
        Address address;
        int count, points;
        double total, coupon, shipping, pay, cash;
        long time = System.currentTimeMillis();
    }

    static class Gain { User user; Order order; String source; double amount; long time; }

    static class Cash { User user; String orderNo; double amount, rate, real; long time = System.currentTimeMillis(); }

    final JsonObject data;
    final Map<String, Route> routes = new LinkedHashMap<>();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> wxPending = new HashMap<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Order> unpaid = new LinkedHashMap<>();
    final List<Gain> gains = new ArrayList<>();
    final List<Cash> cashes = new ArrayList<>();
    final Map<User, Map<String, JsonObject>> favourites = new HashMap<>();
    final Random random = new Random();
    final Map<Route, CountDownLatch> holds = new ConcurrentHashMap<>();
    private HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public StubBackend() {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Account.routes(this);
        Mall.routes(this);
    }

    /** Starts a backend on a free port of 127.0.0.1. */
    public static StubBackend start() { return new StubBackend().listen(0); }

    public StubBackend listen(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
        return this;
    }

    /** Base URL with the trailing slash Retrofit needs. */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    public void stop() {
        server.stop(0);
        pool.shutdown();
    }

    /** The last SMS code issued for the phone, as the phone would show it; null if none. */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** Signs in the user of this mobile number (registering it when new) and returns a token. */
    public synchronized String login(String mobile) { return token(userByMobile(mobile, true)); }

    /** Links a WeChat sign-in code to the user of this mobile number (registering it when new). */
    public synchronized void bindWeChat(String mobile, String wxCode) { userByMobile(mobile, true).wxCode = wxCode; }

    /** The payment service's notice that the trade (an order number from order/unifiedOrder) was paid. */
    public synchronized void notifyPaid(String tradeNo) { Mall.paid(this, unpaid.remove(tradeNo)); }

    /** The partner platform's notice that the user of this mobile authorised it (channel id cid) from its page. */
    public synchronized void authorise(String mobile, String cid) { userByMobile(mobile, true).authorisedPlatforms.add(cid); }

    /** Trade numbers of the orders still waiting for their payment, oldest first. */
    public synchronized List<String> unpaidTrades() { return new ArrayList<>(unpaid.keySet()); }

    /** Takes the ads of one type (OpenScreen, home, a channel id) off the data. */
    public synchronized void removeAds(String type) { data.getAsJsonObject("ads").remove(type); }

    /** From now on the route (as "POST goods/list") answers only this status and message (either may be null), with no data. */
    public synchronized void answer(String route, String status, String message) {
        on(route, r -> { throw new Fail(status, message); });
    }

    /** Keeps the route's answers back until release(route): its requests stay in flight. */
    public synchronized void hold(String route) { holds.put(routes.get(route), new CountDownLatch(1)); }

    public synchronized void release(String route) { holds.remove(routes.get(route)).countDown(); }

    /** Empties a data.json list (goods, ownerGoods, hairs): a catalogue with nothing in it. */
    public synchronized void clear(String list) { data.add(list, new JsonArray()); }

    /** Adds n copies of the entry of a data.json list (goods, ownerGoods, hairs) whose key holds value, keyed value-1 … value-n: a larger catalogue. */
    public synchronized void addCopies(String list, String key, String value, int n) {
        JsonObject entry = find(list, key, value);
        for (int i = 1; i <= n; i++) {
            JsonObject copy = entry.deepCopy();
            copy.addProperty(key, value + "-" + i);
            data.getAsJsonArray(list).add(copy);
        }
    }

    /** Records a paid order of the self-run goods' first spec by the user of this mobile (to the last address saved), placed at the given time. */
    public synchronized String buy(String mobile, String goodsId, int count, long time) {
        JsonObject g = Mall.owner(this, goodsId), spec = g.getAsJsonArray("specVOList").get(0).getAsJsonObject()
                .getAsJsonArray("specList").get(0).getAsJsonObject();
        Order x = Mall.quote(this, new Req(this, new String[0], o("goodsId", goodsId, "goodsSpecId", spec.get("specId"),
                "goodsCount", count).toString(), login(mobile)));
        for (Address a : addresses) if (a.user == x.user) x.address = a;
        x.time = time;
        x.orderNo = "O" + time + orders.size();
        Mall.paid(this, x);
        return x.orderNo;
    }

    /** Makes the user of this mobile a member invited by the user of inviterMobile. */
    public synchronized void invite(String inviterMobile, String mobile) {
        userByMobile(mobile, true).inviter = userByMobile(inviterMobile, true);
    }

    void on(String route, Route r) { routes.put(route, r); }

    private void handle(HttpExchange ex) throws IOException {
        String[] seg = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Req req = new Req(this, seg, text, ex.getRequestHeaders().getFirst("token"));
        JsonObject out = new JsonObject();
        int code = 200;
        try {
            Route route = find(ex.getRequestMethod() + " ", seg);
            if (route == null) {
                code = 404;
                throw fail("no such endpoint");
            }
            CountDownLatch held = holds.get(route);
            if (held != null) held.await();
            Object result;
            synchronized (this) { result = route.run(req); }
            if (result instanceof byte[]) {
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, ((byte[]) result).length);
                try (OutputStream os = ex.getResponseBody()) { os.write((byte[]) result); }
                return;
            }
            out.addProperty("status", "1");
            out.addProperty("message", "ok");
            out.add("data", GSON.toJsonTree(result));
        } catch (Fail f) {
            out.addProperty("status", f.status);
            out.addProperty("message", f.getMessage());
        } catch (RuntimeException | InterruptedException e) {
            code = 500;
            out.addProperty("status", "-1");
            out.addProperty("message", String.valueOf(e));
        }
        // Pictures named in data.json are served here.
        byte[] bytes = out.toString().replace("http://127.0.0.1/img/", url() + "img/").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private Route find(String method, String[] seg) {
        for (Map.Entry<String, Route> e : routes.entrySet()) {
            if (!e.getKey().startsWith(method)) continue;
            String[] p = e.getKey().substring(method.length()).split("/");
            boolean ok = p.length == seg.length;
            for (int i = 0; ok && i < p.length; i++) ok = p[i].equals("{}") || p[i].equals(seg[i]);
            if (ok) return e.getValue();
        }
        return null;
    }

    // ---- state helpers ----

    User userByMobile(String mobile, boolean create) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        if (!create) return null;
        User u = new User();
        u.id = users.size() + 1;
        u.mobile = mobile;
        u.nickname = "User" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.inviteCode = "IV" + (1000 + u.id);
        users.add(u);
        return u;
    }

    String token(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    /** Checks and uses up the SMS code issued for the phone. */
    void checkCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw fail("验证码错误");
        smsCodes.remove(phone);
    }

    double usable(User u) {
        double sum = 0;
        for (Gain g : gains) if (g.user == u) sum += g.amount;
        for (Cash c : cashes) if (c.user == u) sum -= c.amount;
        return sum;
    }

    String levelName(User u) { return data.getAsJsonArray("levels").get(u.level).getAsString(); }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    // ---- JSON helpers ----

    /** An object from name/value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static double num(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String date(long ms) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(ms)); }

    /** Start of the day (field DATE) or month (field MONTH) holding t, in milliseconds; seconds are accepted. */
    static long startOf(long t, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t < 100_000_000_000L ? t * 1000 : t);
        if (field == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** One request: path segments, JSON body (empty object when none) and the token header. */
    static class Req {
        final StubBackend b;
        final String[] seg;
        final JsonObject body;
        final String token;

        Req(StubBackend b, String[] seg, String text, String token) {
            this.b = b;
            this.seg = seg;
            JsonElement e = null;
            try { e = JsonParser.parseString(text); } catch (RuntimeException ignored) { }
            this.body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            this.token = token;
        }

        String seg(int i) { return seg[i]; }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Fail("0", "请先登录");
            return u;
        }

        User userOrNull() { return token == null ? null : b.tokens.get(token); }

        /** The first of the keys that holds a non-blank value other than "null"; else null. */
        String s(String... keys) {
            for (String k : keys) {
                JsonElement e = body.get(k);
                if (e != null && e.isJsonPrimitive() && !e.getAsString().trim().isEmpty()
                        && !e.getAsString().equals("null")) return e.getAsString().trim();
            }
            return null;
        }

        int i(int def, String... keys) {
            String v = s(keys);
            try { return v == null ? def : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return def; }
        }

        /** The requested page of the list (pages count from 1). */
        <T> List<T> page(List<T> all) {
            JsonObject p = body.has("pageParam") ? body.getAsJsonObject("pageParam") : body;
            Req pr = p == body ? this : new Req(b, seg, p.toString(), token);
            int size = Math.max(1, pr.i(10, "pageSize")), from = (Math.max(1, pr.i(1, "pageOffset", "pageIndex")) - 1) * size;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        }

        /** PageData: the page of the list with its totals. */
        JsonObject pageData(List<?> all) {
            JsonObject p = body.has("pageParam") ? body.getAsJsonObject("pageParam") : body;
            Req pr = p == body ? this : new Req(b, seg, p.toString(), token);
            int size = Math.max(1, pr.i(10, "pageSize"));
            return o("totalNumber", all.size(), "totalPage", (all.size() + size - 1) / size,
                    "pageOffset", Math.max(1, pr.i(1, "pageOffset", "pageIndex")), "pageSize", size, "data", page(all));
        }
    }
}

