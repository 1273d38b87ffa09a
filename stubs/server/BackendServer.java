package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The project's stand-in for the app's backend, which cannot be had. A small working HTTP server on
 * 127.0.0.1 that answers the calls of {@code com.ixbelix.suishentingfm.api.ApiService} (plus the pay
 * report and the Alipay notify) from its data folder ({@code backend.json} and {@code files/}) and
 * from in-memory state (users, tokens, orders, feedback, pay reports). Nothing is persisted.
 *
 * <p>Every API reply is HTTP 200 with {@code {"res_code", "message", "result"}}; the user token
 * travels in the request header {@code token}. Files of the data folder are served under
 * {@code /files/<name>}; file names in the data become absolute URLs on this server.
 *
 * <p>Data folder: system property {@code backend.data}, else {@code stubs/server/data} relative to
 * the working directory. Run: {@code java server.BackendServer [port]} (default 8888).
 */
public final class BackendServer {
    public static final int DEFAULT_PORT = 8888;
    private static final int PAGE_SIZE = 10;
    private static final int OK = 200, NOT_LOGGED_IN = 5001, ERROR = 500;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Data keys whose values name a file in files/ and are sent as absolute URLs. */
    private static final Set<String> FILE_KEYS = Set.of("icon", "imgUrl", "audioUrl", "defaultLogo", "clickLogo");
    private static final Map<String, String> CONTENT_TYPES = Map.of(
            "png", "image/png", "jpg", "image/jpeg", "mp3", "audio/mpeg", "wav", "audio/wav",
            "apk", "application/vnd.android.package-archive", "json", "application/json; charset=utf-8");

    /** What an endpoint answers: the envelope's code, message and result. */
    private record Reply(int code, String message, Object result) {}

    /** One API request: its parameters (query and form) and the openid of its token's user, or null. */
    private record Call(Map<String, String> params, String openid) {
        String param(String name) {
            String v = params.get(name);
            return v == null || v.isBlank() ? null : v;
        }
    }

    /** A pending or paid membership order. */
    private record Order(String openid, JSONObject product, BigDecimal amount) {}

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path filesDir;
    private final JSONObject data;
    private final String origin;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    // In-memory state, guarded by this.
    private final Map<String, JSONObject> users = new LinkedHashMap<>();   // openid -> UserInfoBean JSON
    private final Map<String, String> tokens = new HashMap<>();            // token -> openid
    private final Map<String, Order> orders = new LinkedHashMap<>();       // out_trade_no -> order
    private final Set<String> paidOrders = new HashSet<>();
    private final List<String> feedback = new ArrayList<>();
    private final List<Map<String, String>> payReports = new ArrayList<>();
    private boolean forceUpdate;
    private int lastUid, lastOrder;

    private BackendServer(int port, Path dataDir) throws IOException {
        data = JSON.parseObject(Files.readString(dataDir.resolve("backend.json")), Feature.OrderedField);
        filesDir = dataDir.resolve("files").toAbsolutePath().normalize();
        forceUpdate = data.getJSONObject("app").getBooleanValue("forceUpdate");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        routes.put("GET app/init", this::appInit);
        routes.put("GET user/info", c -> withUser(c, u -> ok(u)));
        routes.put("POST wx/oauth/code", this::wxOauthCode);
        routes.put("POST user/cancel", c -> withUser(c, this::userCancel));
        routes.put("POST ali/agreement/pay", c -> withUser(c, u -> aliAgreementPay(u, c.param("productId"))));
        routes.put("POST pay/notify", this::payNotify);
        routes.put("GET user/contact", c -> ok(data.getJSONObject("contact")));
        routes.put("POST chatGpt/feedback/add", this::feedbackAdd);
        routes.put("GET fuse/places", c -> ok(withUrls(data.getJSONArray("countries"))));
        routes.put("GET fuse/placeitems", this::placeItems);
        routes.put("GET audio/access/urls", c -> page(data.getJSONArray("sounds"), c));
        routes.put("GET common/pay/report", this::payReport);
        http.createContext("/api/", this::handleApi);
        http.createContext("/files/", this::handleFile);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1 ({@code port} 0 = any free port) with the default data folder. */
    public static BackendServer start(int port) {
        return start(port, Paths.get(System.getProperty("backend.data", "stubs/server/data")));
    }

    public static BackendServer start(int port, Path dataDir) {
        try {
            return new BackendServer(port, dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Backend stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }

    /** The API base URL, e.g. {@code http://127.0.0.1:8888/api/}. */
    public String baseUrl() { return origin + "/api/"; }

    /** The absolute URL of a file of the data folder. */
    public String fileUrl(String name) { return origin + "/files/" + name; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- read-only views and switches for tests

    public synchronized List<String> feedback() { return List.copyOf(feedback); }

    public synchronized List<Map<String, String>> payReports() { return List.copyOf(payReports); }

    /** A copy of the user with this openid (UserInfoBean keys: identity, grade, expireTime, trackId, ...), or null. */
    public synchronized Map<String, Object> user(String openid) {
        JSONObject u = users.get(openid);
        return u == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(u));
    }

    /** Switches the forced update on or off; it only shows when the data names an update file. */
    public synchronized void setForceUpdate(boolean on) { forceUpdate = on; }

    // ---- endpoints

    private Object appInit(Call c) {
        JSONObject app = data.getJSONObject("app");
        String file = app.getString("updateFile");
        JSONObject r = new JSONObject(true);
        r.put("isOpen", app.getBooleanValue("isOpen"));
        r.put("shareInfo", app.getJSONObject("shareInfo"));
        r.put("forceUrl", forceUpdate && file != null && !file.isEmpty() ? fileUrl(file) : null);
        r.put("forceDesc", app.getString("forceDesc"));
        r.put("version", app.getString("version"));
        return ok(r);
    }

    private Object wxOauthCode(Call c) {
        String openid = c.param("openid");
        if (openid == null) return new Reply(ERROR, "缺少 openid", null);
        String now = LocalDateTime.now().format(TIME);
        JSONObject u = users.computeIfAbsent(openid, id -> newUser(id, now));
        if (c.param("name") != null) {
            u.put("nickName", c.param("name"));
            u.put("loginName", c.param("name"));
        }
        if (c.param("iconurl") != null) u.put("headUrl", c.param("iconurl"));
        String token = randomHex(16);
        tokens.put(token, openid);
        u.put("trackId", token);
        u.put("updateTime", now);
        return ok(u);
    }

    private JSONObject newUser(String openid, String now) {
        JSONObject u = new JSONObject(true);
        for (String k : List.of("aliId", "amountTaskTips", "deviceId", "deviceType", "deviceValue", "expireTime",
                "headUrl", "invitationUrl", "loginName", "nickName", "parentId", "pwd", "registerIp", "sex",
                "trackId", "unionId")) {
            u.put(k, "");
        }
        for (String k : List.of("balance", "currentProfit", "experience", "totalProfit")) u.put(k, BigDecimal.ZERO);
        for (String k : List.of("grade", "identity", "inviteNum", "maxSignDay", "newbieTask", "promoter",
                "rewardNumber", "signDay")) {
            u.put(k, 0);
        }
        u.put("uid", ++lastUid);
        u.put("openId", openid);
        u.put("channel", "wx");
        u.put("loginType", 1);
        u.put("os", "android");
        u.put("state", 1);
        u.put("isAdmin", 0);
        u.put("language", "zh_CN");
        u.put("inviteCode", String.format("U%05d", lastUid));
        u.put("createTime", System.currentTimeMillis());
        u.put("updateTime", now);
        return u;
    }

    private Object userCancel(JSONObject u) {
        String openid = u.getString("openId");
        users.remove(openid);
        tokens.values().removeIf(openid::equals);
        return ok(null);
    }

    private Object aliAgreementPay(JSONObject u, String productId) {
        JSONObject product = data.getJSONArray("products").stream().map(p -> (JSONObject) p)
                .filter(p -> p.getString("productId").equals(productId)).findFirst().orElse(null);
        if (product == null) return new Reply(ERROR, "未知的商品：" + productId, null);
        BigDecimal amount = product.getBigDecimal("price").setScale(2);
        String outTradeNo = "SSFM" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))
                + String.format("%04d", ++lastOrder);
        orders.put(outTradeNo, new Order(u.getString("openId"), product, amount));
        Map<String, String> info = new LinkedHashMap<>();
        info.put("out_trade_no", outTradeNo);
        info.put("product_id", productId);
        info.put("subject", product.getString("subject"));
        info.put("total_amount", amount.toPlainString());
        info.put("notify_url", baseUrl() + "pay/notify");
        return ok(info.entrySet().stream().map(e -> encode(e.getKey()) + "=" + encode(e.getValue()))
                .collect(Collectors.joining("&")));
    }

    /** Alipay's asynchronous notify: a paid order makes its user a member. Answers plain text. */
    private Object payNotify(Call c) {
        String outTradeNo = c.param("out_trade_no");
        Order order = outTradeNo == null ? null : orders.get(outTradeNo);
        if (order == null || !"TRADE_SUCCESS".equals(c.param("trade_status"))) return "failure";
        try {
            if (new BigDecimal(String.valueOf(c.param("total_amount"))).compareTo(order.amount()) != 0) return "failure";
        } catch (NumberFormatException e) {
            return "failure";
        }
        if (paidOrders.contains(outTradeNo)) return "success";   // repeated notify: already credited
        JSONObject u = users.get(order.openid());
        if (u == null) return "failure";
        LocalDateTime from = LocalDateTime.now();
        try {
            LocalDateTime current = LocalDateTime.parse(u.getString("expireTime"), TIME);
            if (current.isAfter(from)) from = current;
        } catch (DateTimeParseException e) {
            // no membership yet: count from now
        }
        u.put("identity", 1);
        u.put("grade", 2);
        u.put("expireTime", from.plusDays(order.product().getIntValue("days")).format(TIME));
        u.put("updateTime", LocalDateTime.now().format(TIME));
        paidOrders.add(outTradeNo);
        return "success";
    }

    private Object feedbackAdd(Call c) {
        String content = c.param("content");
        if (content == null) return new Reply(ERROR, "反馈内容不能为空", null);
        feedback.add(content);
        return ok(null);
    }

    private Object placeItems(Call c) {
        String national = c.param("nationalTag");
        if (national == null) return new Reply(ERROR, "缺少 nationalTag", null);
        String category = c.param("categoryTag"), detail = c.param("detailTag");
        JSONArray hits = new JSONArray();
        for (Object o : data.getJSONArray("stations")) {
            JSONObject s = (JSONObject) o;
            if (national.equals(s.getString("nationalTag"))
                    && (category == null || category.equals(s.getString("categoryTag")))
                    && (detail == null || detail.equals(s.getString("detailTag")))) {
                hits.add(s);
            }
        }
        return page(hits, c);
    }

    private Object payReport(Call c) {
        payReports.add(Collections.unmodifiableMap(new LinkedHashMap<>(c.params())));
        return ok(null);
    }

    // ---- helpers

    private static Reply ok(Object result) { return new Reply(OK, "success", result); }

    private Object withUser(Call c, Function<JSONObject, Object> action) {
        JSONObject u = c.openid() == null ? null : users.get(c.openid());
        return u == null ? new Reply(NOT_LOGGED_IN, "请先登录", null) : action.apply(u);
    }

    /** Page {@code page} (1-based, 10 a page) of the list, file names made absolute; [] past the end. */
    private Object page(JSONArray all, Call c) {
        int page;
        try {
            page = c.param("page") == null ? 1 : Integer.parseInt(c.param("page").trim());
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) return new Reply(ERROR, "page 无效：" + c.param("page"), null);
        long from = (long) (page - 1) * PAGE_SIZE;
        int start = (int) Math.min(from, all.size());
        return ok(withUrls(new JSONArray(all.subList(start, Math.min(start + PAGE_SIZE, all.size())))));
    }

    /** A copy of the JSON value in which the file names under FILE_KEYS are absolute URLs. */
    private Object withUrls(Object v) {
        if (v instanceof JSONArray a) {
            JSONArray copy = new JSONArray();
            a.forEach(x -> copy.add(withUrls(x)));
            return copy;
        }
        if (v instanceof JSONObject o) {
            JSONObject copy = new JSONObject(true);
            o.forEach((k, x) -> copy.put(k, FILE_KEYS.contains(k) && x instanceof String s && !s.isEmpty()
                    && !s.startsWith("http") ? fileUrl(s) : withUrls(x)));
            return copy;
        }
        return v;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String encode(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ---- HTTP plumbing

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            Function<Call, Object> route = routes.get(ex.getRequestMethod() + " " + path);
            if (route == null) {
                send(ex, 404, "application/json; charset=utf-8",
                        envelope(new Reply(404, "没有这个接口：" + ex.getRequestMethod() + " /api/" + path, null)));
                return;
            }
            byte[] out;
            String contentType = "application/json; charset=utf-8";
            synchronized (this) {
                Object answer;
                try {
                    String token = ex.getRequestHeaders().getFirst("token");
                    answer = route.apply(new Call(params, token == null ? null : tokens.get(token)));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = new Reply(ERROR, "服务器异常：" + e, null);
                }
                if (answer instanceof Reply r) {
                    out = envelope(r);
                } else {
                    out = answer.toString().getBytes(StandardCharsets.UTF_8);
                    contentType = "text/plain; charset=utf-8";
                }
            }
            send(ex, 200, contentType, out);
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(Reply r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("res_code", r.code());
        m.put("message", r.message());
        m.put("result", r.result());
        return JSON.toJSONString(m, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
    }

    private void handleFile(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/files/".length());
            Path file = filesDir.resolve(name).normalize();
            boolean head = "HEAD".equals(ex.getRequestMethod());
            if (name.isEmpty() || !file.getParent().equals(filesDir) || !Files.isRegularFile(file)
                    || !(head || "GET".equals(ex.getRequestMethod()))) {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + name).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
            ex.getResponseHeaders().set("Content-Type", CONTENT_TYPES.getOrDefault(ext, "application/octet-stream"));
            long size = Files.size(file);
            if (head) {
                ex.getResponseHeaders().set("Content-Length", Long.toString(size));
                ex.sendResponseHeaders(200, -1);
                return;
            }
            ex.sendResponseHeaders(200, size);
            try (InputStream in = Files.newInputStream(file); OutputStream os = ex.getResponseBody()) {
                in.transferTo(os);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
