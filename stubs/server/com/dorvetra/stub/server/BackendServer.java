// Stands in for the app's backend (mgxbapp/..., es/app/resources, zxlog/aliLogger/logs, H5 pages, media) and, as an HTTP proxy, for the OSS object store of the avatar upload: a small server on this machine.
package com.dorvetra.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Answers every call the app makes, computed from the request and the data set in
 * stubs/server/data (class path "server/"). Envelope: resultCode (0 = success), resultMsg, result.
 * A login sets the cookie XBSESSIONID; later calls are answered for that session's user.
 */
public class BackendServer {
    static final int OK = 0, ERROR = 1, NOT_LOGGED_IN = 2, UNPAID = 3, SHARED_TODAY = 99, NO_POINTS = 601;
    static final String COOKIE = "XBSESSIONID";
    static final String[] TYPES = {"BOOK", "VIDEO", "AUDIO", "P_CLASS", "PKG"};
    static final long DAY = 86400000L, SMS_VALID = 5 * 60000L;

    // The paths of the app's MedalApi, UserApi.getMessageList, SettingsApi and MiguApi calls, with what each answers.
    static final String MEDAL_LIST = "mgxbapp/medal/list"; // MedalApi.getMedals -> medals(): medals newly earned by reading
    static final String USER_MESSAGES = "mgxbapp/user/message/list"; // UserApi.getMessageList -> messages: paged by page/rows
    static final String SETTINGS_CONFIG = "mgxbapp/settings/config";  // SettingsApi.getSettingsConfig -> ResponseBean<Boolean>: invite code already exchanged (row hidden)
    static final String SETTINGS_FEEDBACK = "mgxbapp/settings/feedback"; // SettingsApi.submitFeedback (content = the invite code) -> kept as "settingsFeedback"
    static final List<String> MIGU_PATHS = Arrays.asList("mgxbapp/migu/policy/check", "mgxbapp/migu/pay/info",
            "mgxbapp/migu/order/create", "mgxbapp/migu/vip/order", "mgxbapp/migu/vip/unsubscribe"); // MiguApi calls: policy check and pay info answered, the rest unpaid

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, JsonObject> res = new LinkedHashMap<>(), series = new LinkedHashMap<>();
    private final Map<String, String> seriesOf = new HashMap<>();          // resource id -> series id
    private final JsonObject pages, misc;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();   // by suberId
    private final Map<String, String> sessions = new HashMap<>();          // session id -> suberId
    private final Set<String> expired = new HashSet<>();                   // sessions timed out: answered 401
    private final Map<String, String[]> sms = new HashMap<>();              // phone -> {code, sent at, used}
    private final List<JsonObject> kept = new ArrayList<>();               // feedback, events, logs
    private final List<String> requests = new ArrayList<>();
    private final Map<String, byte[]> objects = new HashMap<>();           // the OSS stand-in: "host/key" -> bytes
    private final Random random = new Random();
    /** Test switch: the next media answer breaks off after this many bytes (-1: off), like a dropped connection. */
    public volatile int dropMediaAfter = -1;
    private volatile boolean failing;

    /** Starts on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            return new BackendServer(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The start command's entry: starts the server and prints its base URL (the value of xbmg.host). */
    public static void main(String[] args) {
        System.out.println(start().baseUrl());
    }

    private BackendServer(HttpServer http) {
        this.http = http;
        this.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        JsonObject data = load("resources.json");
        for (JsonElement e : data.getAsJsonArray("resources")) res.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject();
            series.put(str(s, "id"), s);
            for (JsonElement c : s.getAsJsonArray("content")) seriesOf.put(c.getAsString(), str(s, "id"));
        }
        pages = load("pages.json");
        misc = load("misc.json");
        for (JsonElement e : misc.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u.getAsJsonObject("info"), "suberId"), u);
        }
        for (String f : new String[]{"cover.png", "sample.mp4", "sample.mp3", "page.html"}) files.put(f, read("files/" + f));
        pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
    }

    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- test-facing reads ----

    /** The last SMS code made for this phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        String[] c = sms.get(phone);
        return c == null ? null : c[0];
    }

    /** What was kept under kind: "feedback" (book), "searchFeedback", "settingsFeedback", "popupEvent", "log". */
    public synchronized List<JsonObject> kept(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : kept) if (kind.equals(str(k, "kind"))) out.add(k.deepCopy());
        return out;
    }

    /** A copy of the stored user with this phone (info, favourites, reads, readTime...), or null. */
    public synchronized JsonObject user(String mdn) {
        JsonObject u = byMdn(mdn);
        return u == null ? null : u.deepCopy();
    }

    /** A test's own purchase: the user with this phone has bought this series or resource (nothing else sets one). */
    public synchronized void purchase(String mdn, String id) {
        byMdn(mdn).getAsJsonArray("purchased").add(id);
    }

    /** The bytes the OSS stand-in keeps under "host/key" (a PUT sent through it as a proxy), or null. */
    public synchronized byte[] object(String hostAndKey) {
        return objects.get(hostAndKey);
    }

    /** Times out every open session, as a backend does after a while: their next calls are answered 401. */
    public synchronized void expireSessions() {
        expired.addAll(sessions.keySet());
        sessions.clear();
    }

    /** While on, every API call is answered 500, as a backend in trouble does. */
    public void failing(boolean on) {
        failing = on;
    }

    /** Every request received, as "METHOD path?query". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    // ---- HTTP ----

    static final class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final Headers headers;
        String body = "", session, setCookie;
        JsonObject user;

        Req(HttpExchange ex, String path) throws IOException {
            this.method = ex.getRequestMethod();
            this.path = path;
            this.headers = ex.getRequestHeaders();
            parseForm(ex.getRequestURI().getRawQuery(), q);
            body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = headers.getFirst("Content-Type");
            if (type != null && type.contains("x-www-form-urlencoded")) parseForm(body, q);
            List<String> cookies = headers.get("Cookie");
            if (cookies != null) for (String line : cookies) for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(COOKIE + "=") && p.length() > COOKIE.length() + 1) session = p.substring(COOKIE.length() + 1);
            }
        }

        /** The first non-empty value among these names (callers differ in the names they send). */
        String q(String... keys) {
            for (String k : keys) {
                String v = q.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return null;
        }

        long num(String key, long def) {
            try {
                return Long.parseLong(q.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (ex.getRequestURI().getHost() != null) { // an absolute URI: sent here as the JVM's HTTP proxy
                oss(ex, ex.getRequestURI().getHost() + ex.getRequestURI().getPath());
                return;
            }
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Req r = new Req(ex, path);
            String query = ex.getRequestURI().getRawQuery();
            synchronized (this) {
                requests.add(r.method + " " + path + (query == null ? "" : "?" + query));
            }
            if (path.startsWith("es/") || path.startsWith("zxlog/") || path.startsWith("mgxbapp/") && !path.startsWith("mgxbapp/duiba/")) {
                if (failing) {
                    send(ex, 500, "text/plain", "unavailable".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject answer;
                boolean timedOut;
                synchronized (this) {
                    timedOut = expired.contains(r.session);
                    r.user = r.session == null ? null : users.get(sessions.get(r.session));
                    answer = timedOut ? notLoggedIn() : api(r);
                }
                if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
                send(ex, timedOut ? 401 : answer == null ? 404 : 200, "application/json;charset=UTF-8",
                        GSON.toJson(answer == null ? fail(ERROR, "接口不存在") : answer).getBytes(StandardCharsets.UTF_8));
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The OSS stand-in, an object store: a PUT keeps the body under the host and path it was sent to, a GET returns it. */
    private void oss(HttpExchange ex, String name) throws IOException, NoSuchAlgorithmException {
        byte[] data;
        synchronized (this) {
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            // The Authorization header is never read, so any PUT is kept; OSS itself checks the
            // request signature and answers 403 when it does not match.
            if ("PUT".equals(ex.getRequestMethod())) objects.put(name, readAll(ex.getRequestBody()));
            data = objects.get(name);
        }
        if (data == null) {
            // OSS answers a missing key with 404 and an XML error body; here the body is empty.
            send(ex, 404, "application/xml", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("ETag", String.format("\"%032X\"", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data))));
        send(ex, 200, "application/octet-stream", "PUT".equals(ex.getRequestMethod()) ? new byte[0] : data);
    }

    /** Small plain files for every URL in the data: images, media (with HTTP Range) and H5 pages. */
    private void file(HttpExchange ex, String path) throws IOException {
        String name, type;
        if (path.startsWith("img/")) {
            name = "cover.png";
            type = "image/png";
        } else if (path.startsWith("media/")) {
            name = path.endsWith(".mp3") ? "sample.mp3" : "sample.mp4";
            type = path.endsWith(".mp3") ? "audio/mpeg" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4";
        } else { // the H5 host (h5/..., or the base itself before the host config is stored)
            name = "page.html";
            type = "text/html;charset=UTF-8";
        }
        byte[] data = files.get(name);
        int from = 0, to = data.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            // Only the first range is served, as a single part; HTTP (RFC 7233) answers several
            // satisfiable ranges with a multipart/byteranges body.
            String[] se = range.substring(6).split(",")[0].split("-", 2);
            try {
                if (se[0].trim().isEmpty()) {
                    from = Math.max(0, data.length - Integer.parseInt(se[1].trim()));
                } else {
                    from = Integer.parseInt(se[0].trim());
                    if (se.length > 1 && !se[1].trim().isEmpty()) to = Math.min(to, Integer.parseInt(se[1].trim()));
                }
                code = 206;
            } catch (NumberFormatException e) {
                from = 0; // a malformed Range is ignored: the whole file follows
            }
            if (code == 206 && (from >= data.length || from > to)) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            if (code == 206) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        int drop = path.startsWith("media/") ? dropMediaAfter : -1;
        if (drop >= 0) { // the full length is announced, fewer bytes follow, then the connection closes
            dropMediaAfter = -1;
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, to + 1 - from);
            ex.getResponseBody().write(data, from, Math.min(drop, to + 1 - from));
            ex.getResponseBody().flush();
            return;
        }
        send(ex, code, type, Arrays.copyOfRange(data, from, to + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod()) || body.length == 0) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** One handler per endpoint group; each answers null for paths that are not its own. */
    private JsonObject api(Req r) {
        String p = r.path;
        if (p.equals(MEDAL_LIST)) return medals(r);
        if (p.equals(USER_MESSAGES)) return ok(arr(slice(list(misc.getAsJsonArray("messages")), r)));
        if (p.equals(SETTINGS_CONFIG)) return r.user == null ? notLoggedIn() : ok(new JsonPrimitive(!misc.getAsJsonObject("settings").get("inviteCode").getAsBoolean() || r.user.has("inviteCode")));
        if (p.equals(SETTINGS_FEEDBACK)) {
            if (r.user == null) return notLoggedIn();
            if (r.q("content", "feedback") == null) return fail(ERROR, "邀请码不能为空");
            r.user.addProperty("inviteCode", r.q("content", "feedback"));
            return keep(r, "settingsFeedback", r.q("content", "feedback"));
        }
        JsonObject a = home(r);
        if (a == null) a = resource(r);
        if (a == null) a = search(r);
        if (a == null) a = collect(r);
        if (a == null) a = user(r);
        if (a == null) a = pay(r);
        if (a == null && p.equals("zxlog/aliLogger/logs")) a = keep(r, "log", r.body);
        return a;
    }

    // ---- home, pages, popups ----

    private JsonObject home(Req r) {
        switch (r.path) {
            case "mgxbapp/host/config": {
                JsonObject o = ok(null);
                o.addProperty("h5host", base + "h5/");
                o.addProperty("apihost", base);
                return o;
            }
            case "mgxbapp/home": {
                List<JsonObject> sections = list(pages.getAsJsonArray("tj"));
                long rows = r.num("rows", 7);
                return ok(arr(slice(sections, (r.num("page_num", 1) - 1) * rows, rows)));
            }
            case "mgxbapp/home/bottom":
            case "mgxbapp/home/native": {
                String id = r.q("type", "id");
                JsonObject all = pages.getAsJsonObject("pages");
                if (id == null || !all.has(id)) return fail(ERROR, "页面不存在");
                JsonArray page = all.getAsJsonArray(id).deepCopy();
                for (JsonElement bean : page)
                    for (JsonElement content : bean.getAsJsonObject().getAsJsonArray("content"))
                        for (JsonElement d : content.getAsJsonObject().getAsJsonArray("data")) fill(d.getAsJsonObject());
                if (r.path.endsWith("bottom")) return ok(new JsonPrimitive(GSON.toJson(page)));
                JsonObject o = new JsonObject();
                o.addProperty("uri", GSON.toJson(page));
                o.addProperty("name", str(pages.getAsJsonObject("names"), id));
                return ok(o);
            }
            case "mgxbapp/launch/checkin": {
                JsonObject o = misc.getAsJsonObject("launch").deepCopy();
                String device = r.q("imsi") != null ? r.q("imsi") : String.valueOf(r.headers.getFirst("imei"));
                o.addProperty("suberId", r.user != null ? str(info(r.user), "suberId") : "d" + Integer.toHexString(device.hashCode()));
                return ok(o);
            }
            case "mgxbapp/upgrade/apk/info": {
                JsonObject o = misc.getAsJsonObject("upgrade").deepCopy();
                o.addProperty("needUpdate", compareVersions(str(o, "version"), r.headers.getFirst("version")) > 0 ? 1 : 0);
                return ok(o);
            }
            case "mgxbapp/point/type":
                return ok(misc.getAsJsonObject("points").deepCopy());
            case "mgxbapp/popup/task": {
                JsonArray out = new JsonArray();
                long now = System.currentTimeMillis();
                for (JsonObject p : list(misc.getAsJsonArray("popups"))) {
                    if (now < num(p, "startTime") || now > num(p, "endTime")) continue;
                    String type = str(p, "type");
                    if ("loginAddVipPopup".equals(type) && r.user != null && r.user.has("vipGift")) continue;
                    if ("vipExpiryPopup".equals(type) && (r.user == null || !isVip(r.user)
                            || num(info(r.user), "vipExpiryTime") - now > 7 * DAY)) continue;
                    out.add(p.deepCopy());
                }
                return ok(out);
            }
            case "mgxbapp/popup/event": {
                for (JsonObject p : list(misc.getAsJsonArray("popups")))
                    if (str(p, "id").equals(r.q("id"))) return keep(r, "popupEvent", r.q("type"));
                return fail(ERROR, "弹框不存在");
            }
            case "mgxbapp/popup/addVip": {
                if (r.user == null) return notLoggedIn();
                if (r.user.has("vipGift")) return fail(ERROR, "已领取过会员体验");
                long now = System.currentTimeMillis();
                JsonObject info = info(r.user);
                r.user.addProperty("vipGift", now);
                info.addProperty("vipExpiryTime", Math.max(now, num(info, "vipExpiryTime")) + 7 * DAY);
                info.addProperty("vipFlag", 1);
                return env(OK, "已领取7天会员", null);
            }
            default:
                return null;
        }
    }

    /** Fills a page entry {"res":id} or {"series":id} from the data; fields already there stay. */
    private void fill(JsonObject d) {
        boolean isSeries = d.has("series");
        JsonObject src = isSeries ? series.get(str(d, "series")) : d.has("res") ? res.get(str(d, "res")) : null;
        d.remove("res");
        d.remove("series");
        if (src == null) return;
        String[][] pairs = {{"name", isSeries ? "name" : "title"}, {"cover", "cover"}, {"brief", "brief"}, {"getway", "getWay"}, {"linkValue", "id"},
                {"resourceType", isSeries ? "type" : "resType"}};
        for (String[] kv : pairs) if (!d.has(kv[0])) d.addProperty(kv[0], str(src, kv[1]));
        if (!d.has("linkType")) d.addProperty("linkType", isSeries ? "series" : "resource");
    }

    // ---- resources ----

    private JsonObject resource(Req r) {
        switch (r.path) {
            case "mgxbapp/appNewResource/list": {
                List<JsonObject> all = filter(r.q("resType"), r.q("getWay"), r.q("seriesId"));
                JsonObject o = new JsonObject();
                o.addProperty("total", all.size());
                o.add("content", out(slice(all, r), r));
                return ok(o);
            }
            case "mgxbapp/appNewResource/bottom/list":
                return ok(out(slice(filter(r.q("resType"), r.q("getWay"), r.q("seriesId")), r), r));
            case "mgxbapp/appNewResource/detail":
            case "mgxbapp/appNewResource/detailByOrid": {
                JsonObject o = res.get(r.q("resId", "orid"));
                return o == null ? fail(ERROR, "资源不存在") : ok(resOut(o, r));
            }
            case "mgxbapp/appNewResource/serial/list":
                return seriesAnswer(series.get(r.q("seriesId")), r);
            case "mgxbapp/appNewResource/bookPlayer/list":
                if (series.containsKey(r.q("seriesId"))) return seriesAnswer(series.get(r.q("seriesId")), r);
                // otherwise falls through: the series of the current resource
            case "mgxbapp/appNewResource/currentRes/serial/list": {
                JsonObject o = res.get(r.q("resId"));
                if (o == null) return fail(ERROR, "资源不存在");
                if (seriesOf.containsKey(str(o, "id"))) return seriesAnswer(series.get(seriesOf.get(str(o, "id"))), r);
                JsonObject single = new JsonObject(); // a resource outside any series plays as a series of one
                single.addProperty("id", "");
                single.addProperty("name", str(o, "title"));
                single.addProperty("cover", str(o, "cover"));
                single.addProperty("type", str(o, "resType"));
                JsonArray content = new JsonArray();
                content.add(resOut(o, r));
                single.add("content", content);
                return ok(single);
            }
            case "mgxbapp/xiaoeTech/getColumnResourcelist":
                for (JsonObject s : series.values()) if (r.q("productId") != null && r.q("productId").equals(str(s, "productId"))) return seriesAnswer(s, r);
                return fail(ERROR, "专栏不存在");
            case "mgxbapp/appNewResource/update/list": {
                List<JsonObject> all = new ArrayList<>(res.values());
                Collections.sort(all, (a, b) -> Long.compare(num(b, "onlineTime"), num(a, "onlineTime")));
                return ok(out(slice(all, r.num("start", 0), r.num("size", 10)), r));
            }
            case "mgxbapp/appNewResource/recommend/list": {
                JsonObject self = res.get(r.q("orid"));
                String type = r.q("resType") != null ? r.q("resType") : self == null ? null : str(self, "resType");
                Set<String> skip = new HashSet<>(Arrays.asList(r.q("orid"), seriesOf.get(r.q("orid")), r.q("seriesId")));
                List<JsonObject> all = new ArrayList<>();
                for (JsonObject o : filter(type, null, null))
                    if (!skip.contains(str(o, "id")) && !skip.contains(seriesOf.get(str(o, "id")))) all.add(o);
                final Set<String> tags = tags(self);
                Collections.sort(all, (a, b) -> {
                    int t = Integer.compare(common(tags, b), common(tags, a));
                    return t != 0 ? t : Long.compare(num(b, "clickNum"), num(a, "clickNum"));
                });
                return ok(out(slice(all, (r.num("page", 1) - 1) * r.num("rows", 6), r.num("rows", 6)), r));
            }
            case "mgxbapp/appNewResource/purchased/list": {
                if (r.user == null) return notLoggedIn();
                JsonArray out = new JsonArray();
                for (JsonElement id : r.user.getAsJsonArray("purchased"))
                    if (series.containsKey(id.getAsString())) out.add(seriesItem(series.get(id.getAsString()), r));
                    else if (res.containsKey(id.getAsString())) out.add(resOut(res.get(id.getAsString()), r));
                return ok(out);
            }
            case "mgxbapp/appNewResource/favourite/book": {
                if (r.user == null) return notLoggedIn();
                List<JsonObject> books = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : r.user.getAsJsonObject("reads").entrySet()) {
                    JsonObject o = res.get(e.getKey());
                    if (o == null || !"BOOK".equals(str(o, "resType"))) continue;
                    JsonObject f = new JsonObject();
                    f.addProperty("orid", e.getKey());
                    f.addProperty("title", str(o, "title"));
                    f.addProperty("cover", str(o, "cover"));
                    f.addProperty("times", e.getValue().getAsInt());
                    books.add(f);
                }
                Collections.sort(books, (a, b) -> Long.compare(num(b, "times"), num(a, "times")));
                return ok(arr(books));
            }
            case "mgxbapp/appNewResource/yesterday/favorite/book": {
                JsonObject best = null;
                long bestScore = -1;
                for (JsonObject o : filter("BOOK", null, null)) {
                    long reads = 0;
                    for (JsonObject u : users.values()) reads += num(u.getAsJsonObject("reads"), str(o, "id"));
                    long score = reads * 1000000 + num(o, "clickNum"); // most read by the users, then most clicked
                    if (score > bestScore) {
                        best = o;
                        bestScore = score;
                    }
                }
                JsonObject o = new JsonObject();
                o.add("res", resOut(best, r));
                o.addProperty("pic", str(best, "cover"));
                return ok(o);
            }
            case "mgxbapp/appNewResource/getPlayerUrl": {
                if (r.q("orid") != null && !res.containsKey(r.q("orid"))) return fail(ERROR, "资源不存在");
                JsonObject o = new JsonObject();
                o.addProperty("playerUrl", base + "h5/player/index.html");
                return ok(o);
            }
            case "mgxbapp/appNewResource/book/problems":
                return ok(misc.getAsJsonArray("problems").deepCopy());
            case "mgxbapp/appNewResource/book/feedback":
                if (!res.containsKey(r.q("resId"))) return fail(ERROR, "资源不存在");
                if (r.q("type", "feedback") == null) return fail(ERROR, "请选择问题或填写内容");
                return keep(r, "feedback", r.q("feedback"));
            default:
                return null;
        }
    }

    private List<JsonObject> filter(String type, String getWay, String seriesId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : res.values())
            if ((type == null || type.equals(str(o, "resType"))) && (getWay == null || getWay.equals(str(o, "getWay")))
                    && (seriesId == null || seriesId.equals(seriesOf.get(str(o, "id"))))) out.add(o);
        return out;
    }

    private JsonObject seriesAnswer(JsonObject s, Req r) {
        if (s == null) return fail(ERROR, "专辑不存在");
        JsonObject o = seriesItem(s, r);
        o.remove("title");
        o.remove("resType");
        o.remove("seriesFlag");
        JsonArray content = new JsonArray();
        for (JsonElement id : s.getAsJsonArray("content")) content.add(resOut(res.get(id.getAsString()), r));
        o.add("content", content);
        return ok(o);
    }

    /** A resource as the app reads it, with this user's flags. */
    private JsonObject resOut(JsonObject src, Req r) {
        JsonObject o = src.deepCopy();
        String id = str(o, "id"), way = str(o, "getWay");
        boolean bought = owns(r.user, id) || owns(r.user, seriesOf.get(id));
        o.addProperty("seriesFlag", false);
        o.addProperty("collectFlag", faved(r.user, id, false));
        o.addProperty("buyFlag", bought);
        o.addProperty("accessible", bought || !"vip".equals(way) && !"seri".equals(way) || "vip".equals(way) && r.user != null && isVip(r.user));
        if (r.user != null && r.user.has("tokens") && r.user.getAsJsonObject("tokens").has(id))
            o.addProperty("token", str(r.user.getAsJsonObject("tokens"), id));
        return o;
    }

    /** A series as a list item (collect list, orders): a resource bean with seriesFlag true. */
    private JsonObject seriesItem(JsonObject s, Req r) {
        JsonObject o = s.deepCopy();
        o.remove("content");
        o.remove("productId");
        o.addProperty("title", str(s, "name"));
        o.addProperty("resType", str(s, "type"));
        o.addProperty("seriesFlag", true);
        o.addProperty("collectFlag", faved(r.user, str(s, "id"), true));
        o.addProperty("buyFlag", owns(r.user, str(s, "id")));
        return o;
    }

    private JsonArray out(List<JsonObject> list, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(resOut(o, r));
        return a;
    }

    private static Set<String> tags(JsonObject o) {
        return o == null || str(o, "tags") == null ? new HashSet<String>() : new HashSet<>(Arrays.asList(str(o, "tags").split(",")));
    }

    private static int common(Set<String> tags, JsonObject o) {
        int n = 0;
        for (String t : tags(o)) if (tags.contains(t)) n++;
        return n;
    }

    // ---- search ----

    private JsonObject search(Req r) {
        switch (r.path) {
            case "es/app/resources": {
                String type = r.q("resType");
                JsonObject out = new JsonObject();
                for (String t : TYPES) {
                    if (type != null && !type.equals(t)) continue;
                    List<JsonObject> hits = hits(t, r.q("keyword"));
                    JsonObject group = new JsonObject();
                    group.addProperty("total", hits.size());
                    group.add("hits", arr(slice(hits, r.num("skip", 0), r.num("size", 10))));
                    out.add(t, group);
                }
                return ok(out);
            }
            case "mgxbapp/appNewResource/search": {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : filter(r.q("resType"), null, null)) if (matches(o, r.q("keyword", "searchKey", "key"), "title")) found.add(o);
                return ok(out(slice(found, r), r));
            }
            case "mgxbapp/appResource/hot/words": {
                JsonArray out = new JsonArray();
                for (JsonElement w : misc.getAsJsonArray("hotWords")) {
                    JsonObject o = new JsonObject();
                    o.add("itemStr", w);
                    out.add(o);
                }
                return ok(out);
            }
            case "mgxbapp/appNewResource/addFeedback":
                if (r.q("feedback") == null) return fail(ERROR, "请填写反馈内容");
                return keep(r, "searchFeedback", r.q("feedback"));
            default:
                return null;
        }
    }

    /** Search hits of one type: series (with the matching contents as inner hits), then single resources. */
    private List<JsonObject> hits(String type, String kw) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> shown = new HashSet<>();
        for (JsonObject s : series.values()) {
            if (!type.equals(str(s, "type"))) continue;
            boolean own = matches(s, kw, "name");
            JsonArray inner = new JsonArray();
            for (JsonElement id : s.getAsJsonArray("content")) {
                JsonObject c = res.get(id.getAsString());
                if (own || matches(c, kw, "title")) {
                    inner.add(hit(c, false, null));
                    shown.add(str(c, "id"));
                }
            }
            if (own || inner.size() > 0) out.add(hit(s, true, inner));
        }
        for (JsonObject c : filter(type, null, null))
            if (!shown.contains(str(c, "id")) && matches(c, kw, "title")) out.add(hit(c, false, null));
        return out;
    }

    private static JsonObject hit(JsonObject o, boolean isSeries, JsonArray inner) {
        JsonObject s = new JsonObject();
        s.addProperty("id", str(o, "id"));
        s.addProperty("title", str(o, isSeries ? "name" : "title"));
        s.addProperty("brief", str(o, "brief"));
        s.addProperty("cover", str(o, "cover"));
        s.addProperty("res_type", str(o, isSeries ? "type" : "resType"));
        s.addProperty("get_way", str(o, "getWay"));
        s.addProperty("price", num(o, "price"));
        s.addProperty("click_num", num(o, "clickNum"));
        s.addProperty("resCount", isSeries ? o.getAsJsonArray("content").size() : 1);
        s.addProperty("publisher", str(o, "authorName"));
        JsonObject h = new JsonObject();
        h.addProperty("series", isSeries);
        h.add("_source", s);
        if (inner != null) {
            JsonObject hits = new JsonObject(), resources = new JsonObject(), wrap = new JsonObject();
            hits.addProperty("total", inner.size());
            hits.add("hits", inner);
            resources.add("hits", hits);
            wrap.add("resources", resources);
            h.add("innerHits", wrap);
            h.add("inner_hits", wrap);
        }
        return h;
    }

    private static boolean matches(JsonObject o, String kw, String titleKey) {
        if (kw == null) return true;
        for (String f : new String[]{titleKey, "brief", "tags", "authorName"}) {
            String v = str(o, f);
            if (v != null && v.toLowerCase().contains(kw.toLowerCase())) return true;
        }
        return false;
    }

    // ---- favourites ----

    private JsonObject collect(Req r) {
        switch (r.path) {
            case "mgxbapp/appNewResource/collect":
            case "mgxbapp/appNewResource/cancel/collect": {
                if (r.user == null) return notLoggedIn();
                String id = r.q("resId");
                boolean isSeries = "true".equals(r.q("seriesFlag"));
                JsonObject item = isSeries ? series.get(id) : res.get(id);
                if (item == null) return fail(ERROR, "资源不存在");
                JsonArray favs = unfav(r.user, id, isSeries);
                if (r.path.endsWith("cancel/collect")) return env(OK, "已取消收藏", null);
                JsonObject f = new JsonObject();
                f.addProperty("resId", id);
                f.addProperty("resType", r.q("resType") != null ? r.q("resType") : str(item, isSeries ? "type" : "resType"));
                f.addProperty("seriesFlag", isSeries);
                JsonArray now = new JsonArray(); // newest first
                now.add(f);
                now.addAll(favs);
                r.user.add("favourites", now);
                return env(OK, "收藏成功", null);
            }
            case "mgxbapp/appNewResource/collect/list": {
                if (r.user == null) return notLoggedIn();
                JsonArray out = new JsonArray();
                for (String t : TYPES) {
                    if (r.q("resType") != null && !r.q("resType").equals(t)) continue;
                    JsonArray content = new JsonArray();
                    for (JsonObject f : list(r.user.getAsJsonArray("favourites"))) {
                        if (!t.equals(str(f, "resType"))) continue;
                        boolean isSeries = f.get("seriesFlag").getAsBoolean();
                        JsonObject item = isSeries ? series.get(str(f, "resId")) : res.get(str(f, "resId"));
                        if (item != null) content.add(isSeries ? seriesItem(item, r) : resOut(item, r));
                    }
                    if (content.size() == 0) continue;
                    JsonObject group = new JsonObject();
                    group.addProperty("resType", t);
                    group.add("content", content);
                    out.add(group);
                }
                return ok(out);
            }
            case "mgxbapp/appNewResource/cancel/collect/list": {
                if (r.user == null) return notLoggedIn();
                try {
                    for (JsonElement e : new JsonParser().parse(r.q("collectJson")).getAsJsonArray()) {
                        JsonObject c = e.getAsJsonObject();
                        unfav(r.user, str(c, "resId"), c.has("seriesFlag") && c.get("seriesFlag").getAsBoolean());
                    }
                } catch (RuntimeException e) {
                    return fail(ERROR, "参数错误");
                }
                return env(OK, "已取消收藏", null);
            }
            default:
                return null;
        }
    }

    /** Removes a favourite; answers what is left. */
    private static JsonArray unfav(JsonObject user, String id, boolean isSeries) {
        JsonArray favs = user.getAsJsonArray("favourites");
        for (int i = favs.size() - 1; i >= 0; i--) {
            JsonObject f = favs.get(i).getAsJsonObject();
            if (str(f, "resId").equals(id) && f.get("seriesFlag").getAsBoolean() == isSeries) favs.remove(i);
        }
        return favs;
    }

    private static boolean faved(JsonObject user, String id, boolean isSeries) {
        if (user == null) return false;
        for (JsonObject f : list(user.getAsJsonArray("favourites")))
            if (str(f, "resId").equals(id) && f.get("seriesFlag").getAsBoolean() == isSeries) return true;
        return false;
    }

    private static boolean owns(JsonObject user, String id) {
        return user != null && id != null && user.getAsJsonArray("purchased").contains(new JsonPrimitive(id));
    }

    // ---- users, SMS, points, reading ----

    private JsonObject user(Req r) {
        JsonObject u = r.user;
        switch (r.path) {
            case "mgxbapp/sms/send": {
                String phone = r.q("phoneNum", "mdn", "phone");
                if (phone == null || !phone.matches("1\\d{10}")) return fail(ERROR, "手机号码格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), ""});
                return ok(new JsonPrimitive("验证码已发送"));
            }
            case "mgxbapp/user/register": {
                String phone = phone(r), pwd = r.q("password", "pwd");
                if (phone == null) return fail(ERROR, "请输入手机号码");
                if (byMdn(phone) != null) return fail(ERROR, "该手机号已注册");
                if (!checkCode(phone, code(r))) return fail(ERROR, "验证码错误或已过期");
                return login(newUser(phone, pwd), r);
            }
            case "mgxbapp/user/mdn/login": {
                JsonObject found = byMdn(phone(r));
                if (found == null) return fail(ERROR, "用户不存在");
                if (str(found, "password") == null || !str(found, "password").equals(r.q("password", "pwd"))) return fail(ERROR, "密码错误");
                return login(found, r);
            }
            case "mgxbapp/user/verifyCode/login": {
                String phone = phone(r);
                if (phone == null || !checkCode(phone, code(r))) return fail(ERROR, "验证码错误或已过期");
                JsonObject found = byMdn(phone);
                return login(found != null ? found : newUser(phone, null), r);
            }
            case "mgxbapp/user/forget/password": {
                JsonObject found = byMdn(phone(r));
                String pwd = r.q("password", "newPassword", "pwd");
                if (found == null) return fail(ERROR, "用户不存在");
                if (pwd == null || pwd.length() < 6) return fail(ERROR, "密码至少6位");
                if (!checkCode(phone(r), code(r))) return fail(ERROR, "验证码错误或已过期");
                found.addProperty("password", pwd);
                return login(found, r);
            }
            case "mgxbapp/user/wechat/login":
                return fail(ERROR, "微信授权码无效"); // a sign-in service: codes cannot be checked here
            case "mgxbapp/user/huawei/login":
                return fail(ERROR, "华为帐号授权无效");
            case "mgxbapp/oauth2/bind/unregistered":
            case "mgxbapp/oauth2/bind/registered":
                return fail(ERROR, "第三方授权无效");
            case "mgxbapp/aliyunSts/getToken": { // a token made for this call, for the OSS stand-in (see oss)
                if (u == null) return notLoggedIn();
                JsonObject t = new JsonObject();
                // These random values come from no STS service, and the object store in oss does
                // not check them, whereas OSS rejects keys and tokens that STS did not issue.
                t.addProperty("accessKeyId", "STS." + Long.toHexString(random.nextLong()));
                t.addProperty("accessKeySecret", UUID.randomUUID().toString());
                t.addProperty("securityToken", UUID.randomUUID().toString());
                t.addProperty("expiration", Instant.ofEpochSecond(System.currentTimeMillis() / 1000 + 3600).toString());
                t.addProperty("bucketName", "xbmg-icons");
                return ok(t);
            }
            case "mgxbapp/user/loginout":
                if (r.session != null) sessions.remove(r.session);
                r.setCookie = COOKIE + "=; Path=/; Max-Age=0";
                return env(OK, "已退出登录", null);
            case "mgxbapp/read/plan/record": {
                JsonObject o = res.get(r.q("orid"));
                if (o == null) return fail(ERROR, "资源不存在");
                if (u == null) return ok(new JsonPrimitive(0)); // nobody to credit
                u.addProperty("readTime", num(u, "readTime") + Math.max(0, r.num("readTime", 0)));
                int reward = 0;
                if (r.num("isOk", 0) == 1) {
                    JsonObject reads = u.getAsJsonObject("reads");
                    reads.addProperty(str(o, "id"), num(reads, str(o, "id")) + 1);
                    reward = (int) num(misc.getAsJsonObject("points"), "read");
                    info(u).addProperty("point", num(info(u), "point") + reward);
                }
                return ok(new JsonPrimitive(reward));
            }
            default:
                break;
        }
        if (!r.path.startsWith("mgxbapp/user/") && !r.path.startsWith("mgxbapp/oauth2/") && !r.path.startsWith("mgxbapp/point/")
                && !r.path.equals("mgxbapp/scan/login")) return null;
        if (u == null) return notLoggedIn();
        JsonObject info = info(u);
        switch (r.path) {
            case "mgxbapp/user/get/info":
                return ok(infoOut(u, r));
            case "mgxbapp/user/update/info":
                try {
                    for (String k : new String[]{"nickName", "icon", "childNickName"}) if (r.q.containsKey(k)) info.addProperty(k, r.q.get(k));
                    for (String k : new String[]{"gender", "childGender"}) if (r.q(k) != null) info.addProperty(k, Integer.parseInt(r.q(k)));
                    if (r.q("childBirthday") != null) info.addProperty("childBirthday", Long.parseLong(r.q("childBirthday")));
                } catch (NumberFormatException e) {
                    return fail(ERROR, "参数错误");
                }
                return ok(infoOut(u, r));
            case "mgxbapp/user/reset/password": {
                String pwd = r.q("newPassword", "password", "pwd");
                if (pwd == null || pwd.length() < 6) return fail(ERROR, "密码至少6位");
                boolean allowed = code(r) != null ? checkCode(str(info, "mdn"), code(r))
                        : str(u, "password") != null && str(u, "password").equals(r.q("oldPassword", "oldPwd"));
                if (!allowed) return fail(ERROR, code(r) != null ? "验证码错误或已过期" : "原密码错误");
                u.addProperty("password", pwd);
                return env(OK, "密码已修改", null);
            }
            case "mgxbapp/user/bind/mdnpwd": {
                String phone = phone(r), pwd = r.q("password", "pwd");
                JsonObject other = byMdn(phone);
                if (phone == null || pwd == null || pwd.length() < 6) return fail(ERROR, "请输入手机号码和至少6位密码");
                if (other != null && other != u) return fail(ERROR, "该手机号已绑定其他账号");
                if (!checkCode(phone, code(r))) return fail(ERROR, "验证码错误或已过期");
                info.addProperty("mdn", phone);
                info.addProperty("mobilePhone", true);
                u.addProperty("password", pwd);
                return env(OK, "绑定成功", null);
            }
            case "mgxbapp/user/getCollectAndTotalReadTime": {
                JsonObject o = new JsonObject();
                o.addProperty("collectCount", u.getAsJsonArray("favourites").size());
                o.addProperty("totalReadTime", num(u, "readTime"));
                return ok(o);
            }
            case "mgxbapp/oauth2/unbind":
                return fail(ERROR, "未绑定第三方账号");
            case "mgxbapp/scan/login":
                return fail(ERROR, r.q("token") == null ? "参数错误" : "二维码已失效"); // no TV here issues tokens
            case "mgxbapp/point/share": {
                long today = System.currentTimeMillis() / DAY;
                if (num(u, "sharedDay") == today) return fail(SHARED_TODAY, "今日分享已奖励");
                long point = num(misc.getAsJsonObject("points"), "share");
                u.addProperty("sharedDay", today);
                info.addProperty("point", num(info, "point") + point);
                JsonObject o = new JsonObject();
                o.addProperty("point", point);
                return ok(o);
            }
            case "mgxbapp/point/exchangeBook":
            case "mgxbapp/point/getToken": {
                String id = r.q("orid", "resId");
                if (!res.containsKey(id)) return fail(ERROR, "资源不存在");
                if (!u.has("tokens")) u.add("tokens", new JsonObject());
                JsonObject tokens = u.getAsJsonObject("tokens");
                if (!tokens.has(id)) {
                    if (r.path.endsWith("getToken")) return fail(ERROR, "尚未兑换该资源");
                    long cost = num(misc.getAsJsonObject("points"), "exchangeBook");
                    if (num(info, "point") < cost) return fail(NO_POINTS, "聪明豆不足");
                    info.addProperty("point", num(info, "point") - cost);
                    tokens.addProperty(id, "tk-" + UUID.randomUUID().toString().substring(0, 8));
                }
                JsonObject o = new JsonObject();
                o.addProperty("token", str(tokens, id));
                return ok(o);
            }
            default:
                return null;
        }
    }

    /** Medals the user's reading has earned and that were not handed out before. */
    private JsonObject medals(Req r) {
        JsonArray out = new JsonArray();
        if (r.user == null) return ok(out);
        long reads = 0;
        for (Map.Entry<String, JsonElement> e : r.user.getAsJsonObject("reads").entrySet()) reads += e.getValue().getAsLong();
        if (!r.user.has("medals")) r.user.add("medals", new JsonArray());
        JsonArray given = r.user.getAsJsonArray("medals");
        for (JsonObject m : list(misc.getAsJsonArray("medals"))) {
            if (reads < num(m, "reads") || given.contains(m.get("achv_id"))) continue;
            given.add(m.get("achv_id"));
            JsonObject o = m.deepCopy();
            o.remove("reads");
            out.add(o);
        }
        return ok(out);
    }

    private JsonObject login(JsonObject u, Req r) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, str(info(u), "suberId"));
        r.session = sid;
        r.setCookie = COOKIE + "=" + sid + "; Path=/; HttpOnly";
        return ok(infoOut(u, r));
    }

    private JsonObject newUser(String phone, String pwd) {
        String id = "u" + (1001 + users.size());
        while (users.containsKey(id)) id = "u" + (random.nextInt(900000) + 100000);
        JsonObject info = new JsonObject();
        info.addProperty("suberId", id);
        info.addProperty("uid", id);
        info.addProperty("mdn", phone);
        info.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
        info.addProperty("icon", base + "img/avatar.png");
        info.addProperty("childGender", 1);
        info.addProperty("point", 0);
        info.addProperty("mobilePhone", true);
        JsonObject u = new JsonObject();
        if (pwd != null) u.addProperty("password", pwd);
        u.add("info", info);
        u.add("favourites", new JsonArray());
        u.add("purchased", new JsonArray());
        u.add("reads", new JsonObject());
        u.addProperty("readTime", 0);
        users.put(id, u);
        return u;
    }

    private JsonObject infoOut(JsonObject u, Req r) {
        JsonObject o = info(u).deepCopy();
        o.addProperty("vipFlag", isVip(u) ? 1 : 0);
        o.addProperty("userState", 1);
        o.addProperty("uSessionId", r.session);
        return o;
    }

    private boolean checkCode(String phone, String code) {
        String[] c = sms.get(phone);
        if (c == null || code == null || !c[0].equals(code) || !c[2].isEmpty()
                || System.currentTimeMillis() - Long.parseLong(c[1]) > SMS_VALID) return false;
        c[2] = "used";
        return true;
    }

    private JsonObject byMdn(String mdn) {
        if (mdn != null) for (JsonObject u : users.values()) if (mdn.equals(str(info(u), "mdn"))) return u;
        return null;
    }

    private static String phone(Req r) {
        return r.q("mdn", "phoneNum", "phone", "mobile");
    }

    private static String code(Req r) {
        return r.q("verifyCode", "validCode", "smsCode", "code");
    }

    private static JsonObject info(JsonObject u) {
        return u.getAsJsonObject("info");
    }

    private static boolean isVip(JsonObject u) {
        return num(info(u), "vipExpiryTime") > System.currentTimeMillis();
    }

    // ---- pay (billing: always unpaid) ----

    private JsonObject pay(Req r) {
        if (!MIGU_PATHS.contains(r.path) && !r.path.startsWith("mgxbapp/migu/") && !r.path.matches("mgxbapp/appNewResource/([^/]+/)?order")) return null;
        if (r.user == null) return notLoggedIn();
        // Checks and orders are not payments: answered as the backend does. Payments are never made here.
        if (r.path.equals("mgxbapp/migu/policy/check")) return ok(new JsonPrimitive(true));
        if (r.path.equals("mgxbapp/migu/pay/info") || r.path.equals("mgxbapp/appNewResource/order")) return order(r);
        return fail(UNPAID, "未支付");
    }

    /** A new unpaid order in the user's "orders": Migu pay info of the monthly VIP package, or WeChat's pay arguments for goodsId. */
    private JsonObject order(Req r) {
        boolean migu = r.path.startsWith("mgxbapp/migu/");
        String type = migu ? "vip" : r.q("orderType"), goods = migu ? "288" : r.q("goodsId");
        if ("seri".equals(type) && (!series.containsKey(goods) || num(series.get(goods), "price") <= 0)) return fail(ERROR, "商品不存在");
        if ("seri".equals(type) ? owns(r.user, goods) : "vip".equals(type) && isVip(r.user)) return fail(ERROR, "已购买，无需重复购买");
        String id = "o" + Long.toHexString(System.nanoTime());
        JsonObject order = new JsonObject(), o = new JsonObject();
        order.addProperty("orderId", id);
        order.addProperty("orderType", type);
        order.addProperty("goodsId", goods);
        order.addProperty("paid", false);
        if (!r.user.has("orders")) r.user.add("orders", new JsonArray());
        r.user.getAsJsonArray("orders").add(order);
        // WeChat Pay signs these app-pay arguments with the merchant key; here sign is only the
        // hash of the order id, so it is not a valid WeChat signature.
        String[][] fields = migu ? new String[][]{{"orderId", id}, {"tradeNo", id}, {"productId", "vip-month"}, {"contentId", "vip-month"}, {"cpId", "cp-dorvetra"},
                {"cpparam", id}, {"servCode", "sc-288"}, {"spCode", "sp-288"}, {"cType", "1"}, {"tel", str(info(r.user), "mdn")}, {"operType", "0"}}
                : new String[][]{{"appid", "wx0a1b2c3d4e5f6071"}, {"partnerid", "1900000109"}, {"prepayid", "wx" + id}, {"noncestr", UUID.randomUUID().toString().replace("-", "")},
                {"timestamp", String.valueOf(System.currentTimeMillis() / 1000)}, {"package", "Sign=WXPay"}, {"sign", Integer.toHexString(id.hashCode())}};
        for (String[] kv : fields) o.addProperty(kv[0], kv[1]);
        if (migu) {
            o.addProperty("price", 1500);
            o.addProperty("isMonthly", true);
        }
        return ok(o);
    }

    // ---- helpers ----

    private JsonObject keep(Req r, String kind, String text) {
        JsonObject k = new JsonObject();
        k.addProperty("kind", kind);
        k.addProperty("path", r.path);
        k.addProperty("text", text);
        for (Map.Entry<String, String> e : r.q.entrySet()) k.addProperty(e.getKey(), e.getValue());
        if (r.user != null) k.addProperty("user", str(info(r.user), "suberId"));
        kept.add(k);
        return env(OK, "提交成功", null);
    }

    static JsonObject env(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("resultMsg", msg);
        if (result != null) o.add("result", result);
        return o;
    }

    static JsonObject ok(JsonElement result) {
        return env(OK, "成功", result);
    }

    static JsonObject fail(int code, String msg) {
        return env(code, msg, null);
    }

    static JsonObject notLoggedIn() {
        return fail(NOT_LOGGED_IN, "未登录或登录失效");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement e = o == null || key == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray arr(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    /** Page by page (1-based) and rows. */
    static <T> List<T> slice(List<T> all, Req r) {
        long rows = r.num("rows", 20);
        return slice(all, (r.num("page", 1) - 1) * rows, rows);
    }

    static <T> List<T> slice(List<T> all, long from, long size) {
        int start = (int) Math.max(0, Math.min(from, all.size())), end = (int) Math.max(start, Math.min(all.size(), start + size));
        return new ArrayList<>(all.subList(start, end));
    }

    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).split("\\."), y = String.valueOf(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? toInt(x[i]) : 0, i < y.length ? toInt(y[i]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private JsonObject load(String name) {
        return new JsonParser().parse(new String(read(name), StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
    }

    /** Reads a data file from the class path ("server/...") or, when run from the sources, stubs/server/data. */
    private static byte[] read(String name) {
        try {
            InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("server/" + name);
            if (in == null) in = new FileInputStream(new File("stubs/server/data", name));
            try {
                return readAll(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }
}
