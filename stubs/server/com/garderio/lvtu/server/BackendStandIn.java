/*
 * Stand-in for the app's own HTTP backend (renren-api), which cannot be had here.
 * A small working server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1 on a free port,
 * one instance per JVM. It answers the endpoints of NewApiUrl with the envelope the app parses
 * ({code, message, msg, token, count, data, ...}, HTTP 200 always), computing every reply from the
 * in-memory Store (state created by the requests, plus seed.json for what no job creates).
 * It also keeps a tiny file store under /oss/<key> for the Aliyun VOD upload stand-in, and answers
 * the certification PDF templates under /pdf/<name> (the PDF-host setting points there), and the
 * study articles, banner topics and notices as plain pages under /mb/learning/<id>, /mb/topic/<name>
 * and /mb/notice/<name>.
 */
package com.garderio.lvtu.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendStandIn {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static HttpServer server;
    private static String baseUrl;
    private static Store store;
    /** path under /renren-api/api/ → handler */
    static final Map<String, Handler> ROUTES = new HashMap<>();

    interface Handler {
        JsonObject handle(Req r);
    }

    /** A business error: answered as {code, message} with HTTP 200. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store = new Store(baseUrl);
        AccountApi.register();
        ContentApi.register();
        TradeApi.register();
        server.createContext("/", BackendStandIn::serve);
        server.start();
        log("started at " + baseUrl);
        return baseUrl;
    }

    public static Store state() {
        start();
        return store;
    }

    /** The last SMS code sent to this phone, or null. */
    public static String smsCode(String phone) {
        return state().lastCodes.get(phone);
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    static void log(String s) {
        System.out.println("[BackendStandIn] " + s);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/oss/")) {
                serveFile(ex, path.substring(5), in);
                return;
            }
            if (path.startsWith("/pdf/")) {
                send(ex, 200, "application/pdf", pdf(URLDecoder.decode(path.substring(5), "UTF-8")));
                return;
            }
            if (path.startsWith("/mb/")) {
                byte[] page = page(store.baseUrl + path);
                log("GET " + path + " " + (page == null ? 404 : 200));
                send(ex, page == null ? 404 : 200, "text/html; charset=UTF-8", page == null ? new byte[0] : page);
                return;
            }
            JsonObject out;
            synchronized (store) {
                out = dispatch(ex, path, in);
            }
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static JsonObject dispatch(HttpExchange ex, String path, byte[] in) {
        int at = path.indexOf("/api/");
        Handler h = at < 0 ? null : ROUTES.get(path.substring(at + 5));
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.q = parseQuery(ex.getRequestURI().getRawQuery());
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            r.body = JsonParser.parseString(text).getAsJsonObject();
        } else if (!text.isEmpty()) {
            r.q.putAll(parseQuery(text));
        }
        String token = ex.getRequestHeaders().getFirst("token");
        if (token == null) token = ex.getRequestHeaders().getFirst("Authorization");
        if (token == null) token = r.s("token");
        r.token = token == null ? "" : token;
        r.user = store.userByToken(r.token);
        log(r.method + " " + path + " " + r.q + (r.body == null ? "" : " " + r.body) + (r.user == null ? "" : " uid=" + r.user.get("uid")));
        if (h == null) return fail(404, "接口不存在: " + path);
        try {
            return h.handle(r);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        }
    }

    private static void serveFile(HttpExchange ex, String key, byte[] in) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            byte[] data = store.files.get(key);
            if (data == null) send(ex, 404, "text/plain", new byte[0]);
            else send(ex, 200, "application/octet-stream", data);
        } else {
            store.files.put(key, in);
            log("stored file " + key + " (" + in.length + " bytes)");
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(ok(store.baseUrl + "/oss/" + key)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A seeded study article, banner topic or notice as a plain page: its title and text (a study's
     * value, a banner's introduce); null when no entry has this address.
     */
    private static byte[] page(String address) {
        for (List<JsonObject> entries : Arrays.asList(store.studies, store.banners, store.notices)) {
            boolean study = entries == store.studies;
            for (JsonObject s : entries) {
                if (address.equals(Store.str(s, study ? "url" : "value"))) {
                    String title = Store.str(s, "title");
                    return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                            + "</h1><p>" + Store.str(s, study ? "value" : "introduce") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** The certification templates under the PDF host: a one-page PDF naming the template. */
    static byte[] pdf(String name) {
        String text = "BT /F1 16 Tf 72 760 Td (Certification template) Tj ET";
        StringBuilder title = new StringBuilder("FEFF");
        for (char c : name.toCharArray()) title.append(String.format("%04X", (int) c));
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Title <" + title + ">>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 7\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int at = b.length();
        b.append(xref).append("trailer\n<</Size 7/Root 1 0 R/Info 6 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = is.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq);
            String v = eq < 0 ? "" : kv.substring(eq + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                m.put(k, v);
            }
        }
        return m;
    }

    // ---- the request -------------------------------------------------------------------------

    static final class Req {
        String method, token;
        Map<String, String> q;
        JsonObject body;
        JsonObject user;

        /** A parameter from the query or the JSON body, as text ("" when absent or "null"). */
        String s(String k) {
            String v = q.get(k);
            if (v == null && body != null && body.has(k) && !body.get(k).isJsonNull()) {
                JsonElement e = body.get(k);
                v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return v == null || v.equals("null") ? "" : v.trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonArray arr(String k) {
            if (body != null && body.has(k) && body.get(k).isJsonArray()) return body.getAsJsonArray(k);
            String t = s(k);
            try {
                return t.startsWith("[") ? JsonParser.parseString(t).getAsJsonArray() : new JsonArray();
            } catch (RuntimeException e) {
                return new JsonArray();
            }
        }

        /** The logged-in user, or the not-logged-in answer. */
        JsonObject me() {
            if (user == null) throw new Fail(401, "请先登录");
            return user;
        }

        int uid() {
            return user == null ? 0 : user.get("uid").getAsInt();
        }

        String need(String k, String label) {
            String v = s(k);
            if (v.isEmpty()) throw new Fail(400, label + "不能为空");
            return v;
        }
    }

    // ---- envelopes ---------------------------------------------------------------------------

    static JsonObject env(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        o.addProperty("token", "");
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject ok(Object data) {
        return env(200, "成功", data);
    }

    static JsonObject ok() {
        return env(200, "成功", null);
    }

    static JsonObject fail(int code, String message) {
        return env(code, message, null);
    }

    static JsonObject with(JsonObject env, String key, Object value) {
        env.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return env;
    }

    /** page (1-based) and limit applied to the list; count = total. */
    static JsonObject page(Req r, List<JsonObject> all) {
        int limit = Math.max(1, r.i("limit", 10));
        int from = Math.max(0, (r.i("page", 1) - 1) * limit);
        JsonArray a = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) a.add(all.get(i));
        JsonObject o = ok(a);
        o.addProperty("count", all.size());
        return o;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** Builds an object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static List<JsonObject> list() {
        return new ArrayList<>();
    }

    static void route(String path, Handler h) {
        ROUTES.put(path, h);
    }
}
