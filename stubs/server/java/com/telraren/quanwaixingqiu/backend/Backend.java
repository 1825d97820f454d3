// Stand-in for the app's HTTP backend (not available here): a small working replacement on
// 127.0.0.1 (JDK HttpServer + Gson). Core: routing, token check, the reply shape, paging and the
// in-memory state seeded from seed.json (on the classpath, from stubs/server). Each endpoint area
// is its own class that registers its routes in installAreas().
package com.telraren.quanwaixingqiu.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Backend {

    /** Prefix of every path the app calls. */
    public static final String API = "/quanwai-app/api/v1";

    public interface Api {
        Reply handle(Request req);
    }

    private static class Route {
        final Api api;
        final boolean needsLogin;

        Route(Api api, boolean needsLogin) {
            this.api = api;
            this.needsLogin = needsLogin;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> replacedTokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> checkedSmsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Request.Upload> files = new HashMap<>();

    private Backend(int port) throws IOException {
        loadSeed();
        installAreas();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    private void installAreas() {
        new AccountApi(this);
        new LaunchApi(this);
        new WalletApi(this);
        new SettingApi(this);
        new HomeApi(this);
        new PostApi(this);
        new FollowApi(this);
        new MatchingApi(this);
        new CircleApi(this);
        new MineApi(this);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public static Backend start(int port) throws IOException {
        return new Backend(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** java ... Backend [port]: runs until killed and prints the base URL. */
    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend running at " + backend.baseUrl());
    }

    // ---------------------------------------------------------------- routing

    /** A route that needs a valid TOKEN header; req.user() is the signed-in user. */
    public void route(String path, Api api) {
        routes.put(path, new Route(api, true));
    }

    /** A route open without login; req.user() is set only when a valid token came along. */
    public void openRoute(String path, Api api) {
        routes.put(path, new Route(api, false));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        int status = 200;
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (serveFile(ex, path)) {
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                status = 404;
                reply = Reply.fail(404, "接口不存在：" + path);
            } else {
                Request req = new Request(ex, path);
                synchronized (this) {
                    reply = authorize(route, req);
                    if (reply == null) {
                        reply = route.api.handle(req);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = Reply.fail(500, "服务器错误：" + e);
        }
        byte[] out;
        synchronized (this) {
            out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Session codes the app's TokenInterceptor handles: -201 no token (go to login), 2 unknown or
     * expired token (登录已失效), -204 token replaced by a later login (signed in on another device).
     */
    private Reply authorize(Route route, Request req) {
        String token = req.header("TOKEN");
        String uid = token == null ? null : tokens.get(token);
        if (uid != null) {
            req.user = find("users", "id", uid);
        }
        if (!route.needsLogin || req.user != null) {
            return null;
        }
        if (token == null || token.isEmpty()) {
            return Reply.fail(-201, "请先登录");
        }
        if (replacedTokens.containsKey(token)) {
            return Reply.fail(-204, "您的账号已在其它设备登录");
        }
        return Reply.fail(2, "登录已失效");
    }

    /**
     * Keeps an uploaded file in memory; GET at its path answers with its bytes. Seed files are rows
     * {path, type, base64} of table "files" (any area's seed may add some).
     */
    public synchronized void putFile(String path, Request.Upload file) {
        files.put(path, file);
    }

    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        Request.Upload file;
        synchronized (this) {
            file = files.get(path);
            Map<String, Object> seeded = file == null ? find("files", "path", path) : null;
            if (seeded != null) {
                file = new Request.Upload(path, (String) seeded.get("type"),
                        Base64.getDecoder().decode(String.valueOf(seeded.get("base64"))));
                files.put(path, file);
            }
        }
        if (file == null) {
            return false;
        }
        if (file.contentType != null) {
            ex.getResponseHeaders().set("Content-Type", file.contentType);
        }
        ex.sendResponseHeaders(200, file.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(file.bytes);
        }
        return true;
    }

    // ---------------------------------------------------------------- state

    /** A table of seed.json (its top-level arrays), live; an unknown name starts empty. */
    public synchronized List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<>();
            tables.put(name, t);
        }
        return t;
    }

    /** Any other top-level value of seed.json (objects, texts, numbers). */
    public synchronized Object value(String name) {
        return values.get(name);
    }

    /** First row whose field, as text, equals value; null if none. */
    public synchronized Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(row.get(field)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    /** The user whose shareCode is this invite code, in any case; null if there is none. */
    public synchronized Map<String, Object> inviter(String code) {
        for (Map<String, Object> row : table("users")) {
            if (code.equalsIgnoreCase(String.valueOf(row.get("shareCode")))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest numeric id of the table (1 for an empty one). */
    public synchronized long nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(row.get("id"))));
            } catch (NumberFormatException ignored) {
            }
        }
        return max + 1;
    }

    public synchronized String password(String userId) {
        return passwords.get(userId);
    }

    public synchronized void setPassword(String userId, String password) {
        passwords.put(userId, password);
    }

    /** A new token for the user; the user's earlier tokens now get -204. */
    public synchronized String issueToken(String userId) {
        for (Map.Entry<String, String> e : new ArrayList<>(tokens.entrySet())) {
            if (e.getValue().equals(userId)) {
                tokens.remove(e.getKey());
                replacedTokens.put(e.getKey(), userId);
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** Makes a random 6-digit code for the phone, keeps it (see lastSmsCode) and prints it. */
    public synchronized String sendSms(String mobile, String event) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        checkedSmsCodes.remove(mobile);
        System.out.println("[backend] SMS to " + mobile + " (" + event + "): " + code);
        return code;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /**
     * Whether captcha is the phone's current code; consume uses it up, else the code is marked
     * checked (see smsChecked).
     */
    public synchronized boolean checkSms(String mobile, String captcha, boolean consume) {
        boolean ok = captcha != null && captcha.trim().equals(smsCodes.get(mobile));
        if (ok && consume) {
            smsCodes.remove(mobile);
            checkedSmsCodes.remove(mobile);
        } else if (ok) {
            checkedSmsCodes.put(mobile, smsCodes.get(mobile));
        }
        return ok;
    }

    /**
     * Whether the phone's current code passed a check that left it in place (sms/checkSend), the
     * first step of a later action; use uses the code up. A newer code voids the check.
     */
    public synchronized boolean smsChecked(String mobile, boolean use) {
        String code = smsCodes.get(mobile);
        boolean ok = code != null && code.equals(checkedSmsCodes.get(mobile));
        if (ok && use) {
            smsCodes.remove(mobile);
            checkedSmsCodes.remove(mobile);
        }
        return ok;
    }

    // ---------------------------------------------------------------- paging

    /** {"total": n, "rows": [the page]} with pageNum (from 1) and pageSize (default 20). */
    public static Map<String, Object> page(List<?> rows, Request req) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", rows.size());
        page.put("rows", slice(rows, req));
        return page;
    }

    /** The rows of page pageNum (from 1) of size pageSize (default 20). */
    public static <T> List<T> slice(List<T> rows, Request req) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = (Math.max(1, req.intParam("pageNum", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<T>()
                : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        seed("/seed.json");
    }

    /**
     * Adds the tables and values of a seed file on the classpath (stubs/server); an endpoint area
     * calls it for its own file. A table that exists already gets the new rows appended.
     */
    public void seed(String resource) throws IOException {
        InputStream in = Backend.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException(resource + " not on the classpath (stubs/server)");
        }
        Map<String, Object> seed;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType());
        }
        for (Map.Entry<String, Object> e : seed.entrySet()) {
            Object v = normalize(e.getValue());
            if (v instanceof List) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Object row : (List<?>) v) {
                    rows.add(castRow(row));
                }
                table(e.getKey()).addAll(rows);
            } else {
                values.put(e.getKey(), v);
            }
        }
        // Seed users may carry a password; it is kept apart so no reply shows it.
        for (Map<String, Object> user : table("users")) {
            Object pwd = user.remove("password");
            if (pwd != null) {
                passwords.put(String.valueOf(user.get("id")), String.valueOf(pwd));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> castRow(Object row) {
        return (Map<String, Object>) row;
    }

    /** Gson reads every number as a double: whole ones become longs so replies show 100, not 100.0. */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !Double.isInfinite((Double) v)) {
            return ((Double) v).longValue();
        }
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                e.setValue(normalize(e.getValue()));
            }
        } else if (v instanceof List) {
            List<Object> list = (List<Object>) v;
            for (int i = 0; i < list.size(); i++) {
                list.set(i, normalize(list.get(i)));
            }
        }
        return v;
    }
}
