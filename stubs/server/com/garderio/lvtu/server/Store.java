/*
 * In-memory state of the backend stand-in (BackendStandIn): every record is a Gson JsonObject
 * holding the field names the app's beans read, created by the requests, plus what seed.json
 * holds for what no job creates (scenic spots, on top of the places in the AMap stand-in's data file,
 * regions, banners, version, notices, trip covers, study articles, credit packs, a few seed users
 * with posts and trips, ticket orders). Tests read and change it through BackendStandIn.state().
 */
package com.garderio.lvtu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {

    public final String baseUrl;
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    public final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    /** token → {type, openid} of a third-party sign-in that still has to bind a phone */
    public final Map<String, JsonObject> pendingThird = new HashMap<>();
    /** codes not yet used, and the last code sent to each phone (kept after use, for tests) */
    public final Map<String, String> smsCodes = new HashMap<>(), lastCodes = new HashMap<>();
    /** "follower>followed" */
    public final Set<String> follows = new HashSet<>();
    public final Map<Integer, JsonObject> dynamics = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
    /** "uid:dynamicId" and "uid:commentId" */
    public final Set<String> dynamicLikes = new HashSet<>(), commentLikes = new HashSet<>();
    /** the scenic spots of the home, map and nearby lists, and every sight (the places the AMap stand-in finds too) by poid */
    public final Map<String, JsonObject> scenics = new LinkedHashMap<>(), sights = new LinkedHashMap<>();
    /** wishes (collect) and clock-ins (clock) per user and point */
    public final Map<Integer, JsonObject> behaves = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> trips = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> needs = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> applications = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> projects = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> orders = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> reviews = new LinkedHashMap<>();
    public final List<JsonObject> walletLogs = new ArrayList<>(), needLogs = new ArrayList<>();
    /** uid → personal / company certification */
    public final Map<Integer, JsonObject> personalCerts = new HashMap<>(), companyCerts = new HashMap<>();
    /** sub-account relations {id, uid (merchant), toUid (sub account), relationState} */
    public final Map<Integer, JsonObject> relations = new LinkedHashMap<>();
    /** "uid>contactUid" */
    public final Set<String> contacts = new java.util.LinkedHashSet<>();
    public final List<JsonObject> feedbacks = new ArrayList<>(), reports = new ArrayList<>(), customs = new ArrayList<>(),
            tripOrders = new ArrayList<>();
    /** what the merchant statistics count: {uid (owner), kind, value, time} */
    public final List<JsonObject> events = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();

    public JsonObject version;
    /** fen an inviter earns per invited user, and per invitee certified as person or company */
    public final JsonObject inviteRewards;
    public final List<JsonObject> notices = new ArrayList<>(), banners = new ArrayList<>(), regions = new ArrayList<>(),
            tripCovers = new ArrayList<>(), studies = new ArrayList<>(), creditPacks = new ArrayList<>(),
            projectConfigs = new ArrayList<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        String text = new java.util.Scanner(Store.class.getResourceAsStream("seed.json"), "UTF-8").useDelimiter("\\A").next();
        JsonObject seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        version = seed.getAsJsonObject("version");
        inviteRewards = seed.getAsJsonObject("inviteRewards");
        version.addProperty("url", baseUrl + "/oss/apk/lvtu.apk");
        fill(notices, seed, "notices");
        fill(banners, seed, "banners");
        fill(regions, seed, "regions");
        fill(tripCovers, seed, "tripCovers");
        fill(studies, seed, "studies");
        fill(creditPacks, seed, "creditPacks");
        fill(projectConfigs, seed, "projectConfigs");
        // every sight: each place the AMap search stand-in finds (the POIs of its data file), with what
        // seed.json adds to it by poid (hours, photos, tickets); the seed's spots, also those that are
        // no POI there, are the scenic spots of the lists
        Map<String, JsonObject> extras = new LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("scenics")) extras.put(str(e.getAsJsonObject(), "poid"), e.getAsJsonObject());
        String amapText = new java.util.Scanner(Store.class.getResourceAsStream("/com/amap/amap-data.json"), "UTF-8").useDelimiter("\\A").next();
        JsonObject amap = JsonParser.parseString(amapText).getAsJsonObject();
        Map<String, JsonObject> areas = new HashMap<>();
        for (JsonElement e : amap.getAsJsonArray("districts")) areas.put(str(e.getAsJsonObject(), "adcode"), e.getAsJsonObject());
        for (JsonElement e : amap.getAsJsonArray("pois")) {
            JsonObject p = e.getAsJsonObject(), city = areas.get(str(p, "city"));
            String province = str(areas.get(str(city, "parent")), "name");
            JsonArray at = p.getAsJsonArray("location");
            JsonObject s = BackendStandIn.obj("id", id(), "poid", str(p, "id"), "name", str(p, "name"), "province", province,
                    "city", str(city, "name").endsWith("城区") ? province : str(city, "name"), "adcode", str(p, "city"),
                    "address", str(p, "adname") + str(p, "address"), "locatin", at.get(0).getAsString() + "," + at.get(1).getAsString(),
                    "typecode", str(p, "typecode"), "level", str(p, "rating"), "hours", "", "photo", "", "urllist", "[]", "state", 1,
                    "xcId", "", "clocksNumber", 0, "resource", new JsonArray());
            JsonObject extra = extras.get(str(p, "id"));
            if (extra != null) {
                for (String k : extra.keySet()) s.add(k, extra.get(k));
                extras.put(str(p, "id"), s);
            }
            sights.put(str(p, "id"), s);
        }
        for (JsonObject s : extras.values()) {
            if (!s.has("id")) s.addProperty("id", id());
            scenics.put(str(s, "poid"), s);
            sights.put(str(s, "poid"), s);
        }
        Map<String, Integer> byPhone = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject u = newUser(s.get("phone").getAsString(), s.get("password").getAsString());
            for (String k : s.keySet()) u.add(k, s.get(k));
            imProfile(u);
            byPhone.put(u.get("phone").getAsString(), u.get("uid").getAsInt());
        }
        int t = now() - 86400 * 30;
        for (JsonElement e : seed.getAsJsonArray("dynamics")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("uid", byPhone.get(d.remove("phone").getAsString()));
            d.addProperty("id", id());
            d.addProperty("addTime", t += 3600);
            d.add("trips", new JsonArray());
            dynamics.put(d.get("id").getAsInt(), BackendStandIn.obj("state", 2, "reading", 0, "listToppingType", 0,
                    "bannerToppingType", 0, "toppingUrl", "", "toppingTitle", "", "toppingSubtitle", ""));
            for (String k : d.keySet()) dynamics.get(d.get("id").getAsInt()).add(k, d.get(k));
        }
        for (JsonElement e : seed.getAsJsonArray("trips")) {
            JsonObject tr = e.getAsJsonObject();
            tr.addProperty("uid", byPhone.get(tr.remove("phone").getAsString()));
            tr.addProperty("id", id());
            tr.addProperty("tripsId", tr.get("id").getAsInt());
            tr.addProperty("addTime", t += 3600);
            tr.addProperty("updateTime", t);
            trips.put(tr.get("id").getAsInt(), tr);
        }
        for (JsonElement e : seed.getAsJsonArray("projects")) {
            JsonObject p = e.getAsJsonObject();
            p.addProperty("uid", byPhone.get(p.remove("phone").getAsString()));
            p.addProperty("id", id());
            p.addProperty("time", t);
            projects.put(p.get("id").getAsInt(), p);
        }
        // ticket orders are bought on the ticket site, which no job here reaches
        for (JsonElement e : seed.getAsJsonArray("ticketOrders")) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("uid", byPhone.get(o.remove("phone").getAsString()));
            o.addProperty("cid", id());
            tripOrders.add(o);
        }
    }

    private static void fill(List<JsonObject> to, JsonObject seed, String key) {
        for (JsonElement e : seed.getAsJsonArray(key)) to.add(e.getAsJsonObject());
    }

    public synchronized int id() {
        return ++nextId;
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // ---- users and tokens --------------------------------------------------------------------

    public JsonObject newUser(String phone, String password) {
        int uid = id();
        JsonObject u = BackendStandIn.obj("id", uid, "uid", uid, "username", "旅友" + phone.substring(Math.max(0, phone.length() - 4)),
                "password", password, "payPassword", "", "url", "", "province", "", "city", "", "phone", phone,
                "introduce", "", "sex", 0, "authenticationState", 1, "surety", 0, "time", now(), "score", 5,
                "needNumbers", 0, "money", 0, "frozenMoney", 0, "yxtoken", UUID.randomUUID().toString().replace("-", ""),
                "third", new JsonObject());
        users.put(uid, u);
        imProfile(u);
        return u;
    }

    /** The backend keeps each account's IM profile: hands its name and avatar to the IM service. */
    public void imProfile(JsonObject u) {
        com.netease.nimlib.sdk.NimStore.updateUserInfo(str(u, "uid"), str(u, "username"), str(u, "url"));
    }

    public JsonObject userByPhone(String phone) {
        for (JsonObject u : users.values()) if (u.get("phone").getAsString().equals(phone)) return u;
        return null;
    }

    public JsonObject user(int uid) {
        return users.get(uid);
    }

    public JsonObject userByToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** A new login token for the user. */
    public String login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("uid").getAsInt());
        return token;
    }

    public String sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new BackendStandIn.Fail(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        lastCodes.put(phone, code);
        BackendStandIn.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to the phone. */
    public void checkCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) throw new BackendStandIn.Fail(400, "验证码错误");
        smsCodes.remove(phone);
    }

    /** For tests: adds money (fen) to a wallet with a ledger line, as a completed recharge would. */
    public synchronized void credit(int uid, int fen) {
        TradeApi.ledger(users.get(uid), 1, fen, "充值");
    }

    /** For tests: approves the user's pending certification (what the back office would do). */
    public synchronized void approve(int uid) {
        JsonObject c = companyCerts.containsKey(uid) ? companyCerts.get(uid) : personalCerts.get(uid);
        c.addProperty("state", 2);
        users.get(uid).addProperty("authenticationState", companyCerts.containsKey(uid) ? 3 : 2);
    }

    /** For tests: the review result of a dynamic (2 passed, 3 failed); new and modified dynamics wait in state 1. */
    public synchronized void review(int dynamicId, boolean pass) {
        dynamics.get(dynamicId).addProperty("state", pass ? 2 : 3);
    }

    /** For tests: the platform approves the promotions asked for on a dynamic (1 pending → 2 live). */
    public synchronized void approvePromotion(int dynamicId) {
        JsonObject d = dynamics.get(dynamicId);
        for (String k : new String[]{"listToppingType", "bannerToppingType"}) if (num(d, k) == 1) d.addProperty(k, 2);
    }

    public void event(int owner, String kind, int value) {
        events.add(BackendStandIn.obj("uid", owner, "kind", kind, "value", value, "time", now()));
    }

    public boolean follows(int a, int b) {
        return follows.contains(a + ">" + b);
    }

    public int count(Map<Integer, JsonObject> m, Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : m.values()) if (p.test(o)) n++;
        return n;
    }

    public List<JsonObject> filter(Iterable<JsonObject> m, Predicate<JsonObject> p) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : m) if (p.test(o)) l.add(o);
        return l;
    }

    /** The user as NewUserInfoBean, seen by viewer (0 = nobody). */
    public JsonObject userView(JsonObject u, int viewer) {
        int uid = u.get("uid").getAsInt();
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("payPassword");
        v.remove("third");
        if (uid != viewer) {
            for (String k : new String[]{"yxtoken", "phone", "money", "frozenMoney"}) v.remove(k);
        }
        int fans = 0, follow = 0;
        for (String f : follows) {
            if (f.endsWith(">" + uid)) fans++;
            if (f.startsWith(uid + ">")) follow++;
        }
        v.addProperty("fans", fans);
        v.addProperty("follow", follow);
        v.addProperty("followState", follows(viewer, uid) ? 1 : 0);
        return v;
    }

    public static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) Double.parseDouble(e.getAsString());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** "陕西省" and "陕西", "西安市" and "西安" are the same region. */
    static String bare(String s) {
        s = s == null ? "" : s.trim();
        if (s.equals("null") || s.equals("全省") || s.equals("全国")) return "";
        return s.length() > 2 && (s.endsWith("省") || s.endsWith("市")) ? s.substring(0, s.length() - 1) : s;
    }

    /** The province of a city, from the seeded regions ("" when unknown). */
    public String provinceOf(String city) {
        for (JsonObject r : regions) {
            for (JsonElement c : r.getAsJsonArray("cities")) if (bare(c.getAsString()).equals(bare(city))) return r.get("province").getAsString();
        }
        return "";
    }

    /** Each non-empty filter must name the record's province or city (either order is accepted). */
    public static boolean inRegion(String province, String city, String... filters) {
        if (bare(province).isEmpty()) province = BackendStandIn.state().provinceOf(city);
        for (String f : filters) {
            String b = bare(f);
            if (b.isEmpty()) continue;
            if (!b.equals(bare(province)) && !b.equals(bare(city))) return false;
        }
        return true;
    }
}
