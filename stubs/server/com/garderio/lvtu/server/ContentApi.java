/*
 * Backend stand-in (see BackendStandIn): the start chain (prompt bar, version, banners, home lists),
 * dynamics with likes, comments and promotion, upload vouchers pointing at the /oss file store,
 * scenic spots, wishes and clock-ins, and trips.
 */
package com.garderio.lvtu.server;

import static com.garderio.lvtu.server.BackendStandIn.*;
import static com.garderio.lvtu.server.Store.inRegion;
import static com.garderio.lvtu.server.Store.num;
import static com.garderio.lvtu.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class ContentApi {

    private static Store st() {
        return BackendStandIn.state();
    }

    static void register() {
        home();
        dynamics();
        places();
        trips();
    }

    // ---- start chain and home ----------------------------------------------------------------

    private static void home() {
        route("getpromptBar", r -> ok(array(st().filter(st().notices, n -> r.s("type").isEmpty() || r.s("type").equals(str(n, "type"))))));
        route("getversions", r -> {
            JsonObject v = st().version;
            if (compareVersions(r.s("versionNumber"), str(v, "versionNumber")) >= 0) return env(201, "已是最新版本", null);
            return ok(obj("type", num(v, "type"), "value", str(v, "value"), "url", str(v, "url"), "versionNumber", str(v, "versionNumber")));
        });
        route("getbannerlist", r -> {
            List<JsonObject> l = list();
            for (JsonObject b : st().banners) if (str(b, "province").isEmpty() || inRegion(str(b, "province"), str(b, "city"), r.s("province"), r.s("city"))) l.add(b);
            for (JsonObject d : sortedDynamics()) {
                if (num(d, "bannerToppingType") == 2 && num(d, "state") == 2 && inRegion(str(d, "province"), str(d, "city"), r.s("province"), r.s("city"))) {
                    l.add(obj("url", str(d, "toppingUrl"), "title", str(d, "toppingTitle"), "introduce", str(d, "toppingSubtitle"),
                            "type", 2, "value", String.valueOf(num(d, "id"))));
                }
            }
            return ok(array(l));
        });
        route("getlearning", r -> ok(array(st().studies)));
        route("getproviderslist", r -> page(r, providers(r, false)));
        route("gettoppingproviderslist", r -> ok(array(providers(r, true))));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Certified users (authenticationState 2 personal, 3 company) as ServiceBean, in their service region. */
    private static List<JsonObject> providers(Req r, boolean topped) {
        List<JsonObject> l = list();
        for (JsonObject u : st().users.values()) {
            int uid = num(u, "uid"), auth = num(u, "authenticationState");
            if (auth != 2 && auth != 3 || topped && num(u, "toppingTyoe") != 1) continue;
            JsonObject cert = auth == 3 ? st().companyCerts.get(uid) : st().personalCerts.get(uid);
            String province = cert != null ? str(cert, "serviceProvince") : str(u, "province");
            String city = cert != null ? str(cert, "serviceCity") : str(u, "city");
            if (!inRegion(province, city, r.s("province"), r.s("city"))) continue;
            JsonObject h = AccountApi.homePage(u, r.uid());
            l.add(obj("uid", uid, "authenticationState", auth, "name", str(u, "username"), "url", str(u, "url"),
                    "province", province, "city", city, "company", cert == null ? str(u, "company") : str(cert, "companyName"),
                    "followState", num(h, "followState"), "score", str(h, "score"), "toppingTyoe", num(u, "toppingTyoe"),
                    "ordersNumber", st().count(st().orders, o -> num(o, "toUid") == uid && num(o, "state") >= 2 && num(o, "state") != 3 && num(o, "state") != 8),
                    "projectsState", st().count(st().projects, p -> num(p, "uid") == uid) > 0 ? 1 : 0));
        }
        l.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "ordersNumber")));
        return l;
    }

    // ---- dynamics ----------------------------------------------------------------------------

    static List<JsonObject> sortedDynamics() {
        List<JsonObject> l = new ArrayList<>(st().dynamics.values());
        l.sort(Comparator.comparingInt((JsonObject d) -> -num(d, "addTime")));
        return l;
    }

    static JsonObject dyn(JsonObject d, int viewer) {
        JsonObject v = d.deepCopy();
        int id = num(d, "id"), uid = num(d, "uid");
        JsonObject u = st().user(uid);
        v.addProperty("username", str(u, "username"));
        v.addProperty("url", str(u, "url"));
        int praise = 0;
        for (String like : st().dynamicLikes) if (like.endsWith(":" + id)) praise++;
        v.addProperty("praise", praise);
        v.addProperty("praiseState", st().dynamicLikes.contains(viewer + ":" + id) ? 1 : 0);
        v.addProperty("followState", st().follows(viewer, uid) ? 1 : 0);
        v.addProperty("numbers", st().count(st().comments, c -> num(c, "did") == id));
        JsonArray trips = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("trips")) {
            JsonObject t = st().trips.get(e.getAsInt());
            if (t != null) trips.add(obj("id", num(t, "id"), "dynamicId", id, "tripsId", num(t, "id"), "addTime", num(t, "addTime"), "tripsName", str(t, "tripsName")));
        }
        v.add("trips", trips);
        return v;
    }

    private static List<JsonObject> dyns(List<JsonObject> l, int viewer) {
        List<JsonObject> out = list();
        for (JsonObject d : l) out.add(dyn(d, viewer));
        return out;
    }

    private static JsonObject ownDynamic(Req r, String key) {
        JsonObject d = st().dynamics.get(r.i(key, 0));
        if (d == null) throw new Fail(400, "动态不存在");
        if (num(d, "uid") != num(r.me(), "uid")) throw new Fail(403, "只能修改自己的动态");
        return d;
    }

    /** Published dynamics in the region (and of the type), live list promotions first, then newest first. */
    private static JsonObject recommend(Req r) {
        List<JsonObject> l = st().filter(sortedDynamics(), d -> num(d, "state") == 2
                && inRegion(str(d, "province"), str(d, "city"), r.s("province"), r.s("city"))
                && (r.s("type").isEmpty() || r.s("type").equals(str(d, "type"))));
        l.sort(Comparator.comparingInt((JsonObject d) -> num(d, "listToppingType") == 2 ? 0 : 1));
        return page(r, dyns(l, r.uid()));
    }

    private static void dynamics() {
        route("gethomedynamiclist", ContentApi::recommend);
        route("getdynamiclist", ContentApi::recommend);
        route("getzddynamic", r -> {
            for (JsonObject d : sortedDynamics()) {
                if (num(d, "listToppingType") == 2 && num(d, "state") == 2 && inRegion(str(d, "province"), str(d, "city"), r.s("province"), r.s("city"))) {
                    return ok(dyn(d, r.uid()));
                }
            }
            return ok();
        });
        route("getFocusDynamic", r -> {
            int me = num(r.me(), "uid");
            return page(r, dyns(st().filter(sortedDynamics(), d -> num(d, "state") == 2 && st().follows(me, num(d, "uid"))), me));
        });
        route("getmydynamiclist", r -> {
            int me = num(r.me(), "uid");
            return page(r, dyns(st().filter(sortedDynamics(), d -> num(d, "uid") == me), me));
        });
        route("getudynamiclist", r -> page(r, dyns(st().filter(sortedDynamics(), d -> num(d, "uid") == r.i("uid", 0) && (num(d, "state") == 2 || num(d, "uid") == r.uid())), r.uid())));
        route("getdynamic", r -> {
            JsonObject d = st().dynamics.get(r.i("dynamicId", 0));
            if (d == null || num(d, "state") != 2 && num(d, "uid") != r.uid()) throw new Fail(400, "动态不存在");
            d.addProperty("reading", num(d, "reading") + 1);
            return ok(dyn(d, r.uid()));
        });
        route("getdynamicvideo", r -> {
            int me = num(r.me(), "uid");
            return st().count(st().dynamics, d -> num(d, "uid") == me && num(d, "type") == 2 && num(d, "state") == 2) > 0
                    ? ok() : env(300, "请先发布视频动态", null);
        });
        route("getrecentregion", r -> {
            int me = num(r.me(), "uid");
            Set<String> seen = new LinkedHashSet<>();
            List<JsonObject> l = list();
            for (JsonObject d : sortedDynamics()) {
                if (num(d, "uid") == me && !str(d, "province").isEmpty() && seen.add(str(d, "province") + "-" + str(d, "city")) && l.size() < 6) {
                    l.add(obj("province", str(d, "province"), "city", str(d, "city")));
                }
            }
            return ok(array(l));
        });
        route("adddynamic", r -> {
            JsonObject u = r.me();
            JsonObject d = obj("id", st().id(), "uid", num(u, "uid"), "addTime", Store.now(), "state", 1, "reading", 0,
                    "listToppingType", 0, "bannerToppingType", 0, "toppingUrl", "", "toppingTitle", "", "toppingSubtitle", "");
            fillDynamic(d, r);
            st().dynamics.put(num(d, "id"), d);
            return ok(dyn(d, num(u, "uid")));
        });
        route("modifydynamic", r -> {
            JsonObject d = ownDynamic(r, "id");
            fillDynamic(d, r);
            d.addProperty("state", 1);
            return ok(dyn(d, r.uid()));
        });
        route("deletedynamic", r -> {
            JsonObject d = ownDynamic(r, "id");
            st().dynamics.remove(num(d, "id"));
            st().comments.values().removeIf(c -> num(c, "did") == num(d, "id"));
            return ok();
        });
        route("modifydpraise", r -> {
            int me = num(r.me(), "uid"), id = r.i("dynamicId", 0);
            if (!st().dynamics.containsKey(id)) throw new Fail(400, "动态不存在");
            if ("1".equals(r.s("type"))) {
                if (st().dynamicLikes.add(me + ":" + id)) st().event(num(st().dynamics.get(id), "uid"), "fabulous", 1);
            }
            else st().dynamicLikes.remove(me + ":" + id);
            return ok();
        });
        // a promotion asked for waits for the platform's review (1); it shows once approved (2, Store.approvePromotion)
        route("modifyynamictopping", r -> {
            JsonObject d = ownDynamic(r, "dynamicId");
            d.addProperty("2".equals(r.s("type")) ? "bannerToppingType" : "listToppingType", 1);
            d.addProperty("toppingUrl", r.s("toppingUrl"));
            d.addProperty("toppingTitle", r.s("toppingTitle"));
            d.addProperty("toppingSubtitle", r.s("toppingSubtitle"));
            return ok();
        });
        route("getdynamiccomment", r -> {
            int did = r.i("dynamicId", 0), me = r.uid();
            List<JsonObject> l = list();
            for (JsonObject c : st().comments.values()) {
                if (num(c, "did") != did || num(c, "root") != 0) continue;
                JsonObject v = comment(c, me);
                JsonArray subs = new JsonArray();
                for (JsonObject s : st().comments.values()) if (num(s, "root") == num(c, "id")) subs.add(comment(s, me));
                v.add("listz", subs);
                l.add(v);
            }
            java.util.Collections.reverse(l);
            return page(r, l);
        });
        route("adddynamiccomment", r -> {
            JsonObject u = r.me();
            int did = r.i("dynamicId", 0), fid = r.i("fid", 0);
            if (!st().dynamics.containsKey(did)) throw new Fail(400, "动态不存在");
            JsonObject parent = fid == 0 ? null : st().comments.get(fid);
            if (fid != 0 && parent == null) throw new Fail(400, "评论不存在");
            JsonObject c = obj("id", st().id(), "did", did, "uid", num(u, "uid"), "fid", fid,
                    "root", parent == null ? 0 : num(parent, "root") == 0 ? fid : num(parent, "root"),
                    "value", r.need("value", "评论内容"), "addTime", Store.now(), "state", 1);
            st().comments.put(num(c, "id"), c);
            JsonObject v = comment(c, num(u, "uid"));
            v.add("listz", new JsonArray());
            return ok(v);
        });
        route("modifydynamiccomment", r -> {
            int me = num(r.me(), "uid"), id = r.i("id", 0);
            if (!st().comments.containsKey(id)) throw new Fail(400, "评论不存在");
            if ("1".equals(r.s("type"))) st().commentLikes.add(me + ":" + id);
            else st().commentLikes.remove(me + ":" + id);
            return ok();
        });
        Handler upload = r -> {
            r.me();
            String name = r.s("fileName"), ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : name;
            if (!ext.matches("[A-Za-z0-9]{1,5}")) ext = r.q.containsKey("video") ? "mp4" : "jpg";
            String key = (r.q.containsKey("video") ? "video/" : "image/") + UUID.randomUUID().toString().replace("-", "") + "." + ext;
            String url = st().baseUrl + "/oss/" + key;
            String address = b64(obj("Endpoint", st().baseUrl + "/oss", "Bucket", "lvtu", "FileName", key).toString());
            String auth = b64(obj("AccessKeyId", "standin", "AccessKeySecret", "standin", "SecurityToken", r.token).toString());
            return ok(obj("imageURL", url, "ImageURL", url, "uploadUrl", url, "fileName", key,
                    "uUploadAuth", auth, "UploadAuth", auth, "uploadAuth", auth, "uploadAddress", address, "UploadAddress", address));
        };
        route("UploadImage", upload);
        route("UploadVideo", r -> {
            r.q.put("video", "1");
            return upload.handle(r);
        });
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static void fillDynamic(JsonObject d, Req r) {
        for (String k : new String[]{"city", "content", "coverUrl", "province", "title", "valueUrl"}) d.addProperty(k, r.s(k));
        d.addProperty("type", r.i("type", 1));
        JsonArray trips = new JsonArray();
        for (JsonElement e : r.arr("trips")) {
            int id = e.isJsonObject() ? num(e.getAsJsonObject(), "id") : (int) Double.parseDouble(e.getAsString());
            if (st().trips.containsKey(id)) trips.add(id);
        }
        d.add("trips", trips);
    }

    private static JsonObject comment(JsonObject c, int viewer) {
        JsonObject v = c.deepCopy();
        JsonObject u = st().user(num(c, "uid"));
        int id = num(c, "id"), likes = 0;
        for (String like : st().commentLikes) if (like.endsWith(":" + id)) likes++;
        v.addProperty("username", str(u, "username"));
        v.addProperty("url", str(u, "url"));
        v.addProperty("likes", likes);
        v.addProperty("giveState", st().commentLikes.contains(viewer + ":" + id) ? 2 : 1);
        v.remove("root");
        return v;
    }

    // ---- scenic spots, wishes and clock-ins --------------------------------------------------

    static JsonObject scenic(JsonObject s, int viewer) {
        JsonObject v = s.deepCopy();
        String poid = str(s, "poid");
        v.addProperty("clocksNumber", num(s, "clocksNumber") + st().count(st().behaves, b -> poid.equals(str(b, "poid")) && num(b, "clockStatus") == 1));
        JsonObject b = behave(viewer, poid, null);
        v.addProperty("clockType", b == null ? 0 : num(b, "clockStatus"));
        v.addProperty("collectionType", b == null ? 0 : num(b, "collectStatus"));
        return v;
    }

    private static List<JsonObject> scenics(Req r, boolean region) {
        List<JsonObject> l = list();
        for (JsonObject s : st().scenics.values()) {
            if (!region || inRegion(str(s, "province"), str(s, "city"), r.s("province"), r.s("city"))) l.add(scenic(s, r.uid()));
        }
        return l;
    }

    /** The user's record for a scenic spot (poid) or a custom point (location). */
    private static JsonObject behave(int uid, String poid, String location) {
        for (JsonObject b : st().behaves.values()) {
            if (num(b, "uid") != uid) continue;
            if (location == null ? poid.equals(str(b, "poid")) : num(b, "type") == 2 && km(lngLat(location), lngLat(str(b, "location"))) < 0.01) return b;
        }
        return null;
    }

    private static JsonObject behaveFor(Req r, boolean scenic) {
        int me = num(r.me(), "uid");
        JsonObject b;
        if (scenic) {
            JsonObject s = st().sights.get(r.s("poid"));
            if (s == null) throw new Fail(400, "景点不存在");
            b = behave(me, str(s, "poid"), null);
            if (b == null) b = newBehave(me, 1, str(s, "poid"), str(s, "locatin"), str(s, "name"), str(s, "province"), str(s, "city"), str(s, "typecode"));
        } else {
            String location = r.need("location", "位置");
            b = behave(me, "1", location);
            if (b == null) b = newBehave(me, 2, "1", location, r.s("name"), r.s("province"), r.s("city"), "");
        }
        return b;
    }

    private static JsonObject newBehave(int uid, int type, String poid, String location, String name, String province, String city, String code) {
        JsonObject b = obj("id", st().id(), "uid", uid, "type", type, "poid", poid, "location", location, "name", name,
                "province", province, "city", city, "xwTypeCode", code, "clockStatus", 0, "clockTime", 0, "collectStatus", 0,
                "collectTime", 0, "collectUrl", "");
        st().behaves.put(num(b, "id"), b);
        return b;
    }

    private static JsonObject mark(JsonObject b, String what, int on) {
        b.addProperty(what + "Status", on);
        b.addProperty(what + "Time", on == 1 ? Store.now() : 0);
        return ok(b);
    }

    private static List<JsonObject> mine(Req r, String what) {
        int me = num(r.me(), "uid");
        List<JsonObject> l = st().filter(st().behaves.values(), b -> num(b, "uid") == me && num(b, what + "Status") == 1);
        l.sort(Comparator.comparingInt((JsonObject b) -> -num(b, what + "Time")));
        return l;
    }

    private static void places() {
        route("gethomescenicspotlist", r -> {
            List<JsonObject> l = scenics(r, true);
            l.sort(Comparator.comparingInt((JsonObject s) -> -num(s, "clocksNumber")));
            return page(r, l);
        });
        route("getscenicspotlist", r -> page(r, scenics(r, true)));
        route("getscenicspotlists", r -> ok(array(scenics(r, false))));
        route("getscenicspot", r -> {
            JsonObject s = st().sights.get(r.s("poid"));
            if (s == null) throw new Fail(400, "景点不存在");
            return ok(scenic(s, r.uid()));
        });
        route("getscenicperiphery", r -> {
            double[] at = lngLat(r.need("location", "位置"));
            List<JsonObject> l = list();
            for (JsonObject s : scenics(r, false)) {
                double d = km(at, lngLat(str(s, "locatin")));
                if (d > 0.05 && d < 100) l.add(s);
            }
            l.sort(Comparator.comparingDouble((JsonObject s) -> km(at, lngLat(str(s, "locatin")))));
            return ok(array(l));
        });
        route("getconduct", r -> {
            int me = num(r.me(), "uid");
            JsonObject b = "1".equals(r.s("type")) ? behave(me, r.s("poid"), null) : behave(me, "1", r.s("location"));
            return b == null ? env(300, "暂无记录", null) : ok(b);
        });
        route("addfcollect", r -> mark(behaveFor(r, false), "collect", 1));
        route("addflock", r -> mark(behaveFor(r, false), "clock", 1));
        route("addscenicfcollect", r -> mark(behaveFor(r, true), "collect", 1));
        route("addscenicflock", r -> mark(behaveFor(r, true), "clock", 1));
        Handler byId = r -> {
            JsonObject b = st().behaves.get(r.i("id", 0));
            if (b == null || num(b, "uid") != num(r.me(), "uid")) throw new Fail(400, "记录不存在");
            if ("3".equals(r.s("tyep"))) {
                b.addProperty("name", r.need("name", "名称"));
                return ok(b);
            }
            return mark(b, r.q.containsKey("clock") ? "clock" : "collect", 0);
        };
        route("modifycollect", byId);
        route("modifylock", r -> {
            r.q.put("clock", "1");
            return byId.handle(r);
        });
        Handler byPoid = r -> {
            JsonObject b = behave(num(r.me(), "uid"), r.s("poid"), null);
            if (b == null) throw new Fail(400, "记录不存在");
            if ("3".equals(r.s("tyep"))) {
                b.addProperty("name", r.need("name", "名称"));
                return ok(b);
            }
            return mark(b, r.q.containsKey("clock") ? "clock" : "collect", 0);
        };
        route("modifyscollect", byPoid);
        route("modifyslock", r -> {
            r.q.put("clock", "1");
            return byPoid.handle(r);
        });
        route("modifycollecturl", r -> {
            JsonObject b = st().behaves.get(r.i("id", 0));
            if (b == null || num(b, "uid") != num(r.me(), "uid")) throw new Fail(400, "记录不存在");
            b.addProperty("collectUrl", r.s("collectUrl"));
            return ok();
        });
        route("getmycollectlist", r -> ok(array(mine(r, "collect"))));
        route("getmypcollectlist", r -> page(r, mine(r, "collect")));
        route("getmyclocklist", r -> ok(array(mine(r, "clock"))));
        route("getuserclocklist", r -> {
            // one entry per day with clock-ins, newest first: the day (its start, seconds) and that day's clock-ins
            int uid = r.i("uid", r.uid());
            List<JsonObject> l = st().filter(st().behaves.values(), b -> num(b, "uid") == uid && num(b, "clockStatus") == 1);
            l.sort(Comparator.comparingInt((JsonObject b) -> -num(b, "clockTime")));
            Map<Long, JsonArray> days = new LinkedHashMap<>();
            for (JsonObject b : l) {
                java.time.LocalDate day = java.time.Instant.ofEpochSecond(num(b, "clockTime")).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                days.computeIfAbsent(day.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond(), k -> new JsonArray()).add(b);
            }
            List<JsonObject> cards = new ArrayList<>();
            for (Map.Entry<Long, JsonArray> d : days.entrySet()) {
                int scenic = 0;
                for (JsonElement b : d.getValue()) if (num(b.getAsJsonObject(), "type") == 1) scenic++;
                cards.add(obj("clockDates", d.getKey(), "scenic_number", scenic, "clocklist", d.getValue()));
            }
            JsonObject p = page(r, cards);
            return p;
        });
    }

    static double[] lngLat(String s) {
        String[] p = s.split(",");
        try {
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return new double[]{0, 0};
        }
    }

    static double km(double[] a, double[] b) {
        double la1 = Math.toRadians(a[1]), la2 = Math.toRadians(b[1]), dla = la2 - la1, dlo = Math.toRadians(b[0] - a[0]);
        double h = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    // ---- trips -------------------------------------------------------------------------------

    private static JsonObject trip(Req r, boolean own) {
        JsonObject t = st().trips.get(r.i("tripsid", 0));
        if (t == null) throw new Fail(400, "行程不存在");
        if (own && num(t, "uid") != num(r.me(), "uid")) throw new Fail(403, "只能修改自己的行程");
        return t;
    }

    private static List<JsonObject> tripsOf(Req r, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> l = st().filter(st().trips.values(), p);
        l.sort(Comparator.comparingInt((JsonObject t) -> -num(t, "updateTime")));
        return l;
    }

    private static boolean tripInRegion(JsonObject t, Req r) {
        if (inRegion("", str(t, "cityName"), r.s("province"), r.s("city"))) return true;
        for (JsonElement d : t.getAsJsonArray("days")) {
            for (JsonElement s : d.getAsJsonObject().getAsJsonArray("sontripsScenic")) {
                if (inRegion(str(s.getAsJsonObject(), "province"), str(s.getAsJsonObject(), "city"), r.s("province"), r.s("city"))) return true;
            }
        }
        return false;
    }

    private static JsonObject copy(JsonObject t, int uid) {
        JsonObject c = t.deepCopy();
        int id = st().id();
        c.addProperty("id", id);
        c.addProperty("tripsId", id);
        c.addProperty("uid", uid);
        c.addProperty("state", 4);
        c.addProperty("addTime", Store.now());
        c.addProperty("updateTime", Store.now());
        st().trips.put(id, c);
        return c;
    }

    private static void trips() {
        route("gettripconfig", r -> ok(array(st().tripCovers)));
        route("addtrip", r -> {
            JsonObject u = r.me();
            int id = st().id(), now = Store.now();
            JsonObject t = obj("id", id, "tripsId", id, "uid", num(u, "uid"), "tripsName", r.need("tripsName", "行程名称"),
                    "coverUrl", r.s("coverUrl"), "cityName", "", "type", 1, "state", 1, "startTime", now, "endTime", now,
                    "addTime", now, "updateTime", now, "days", new JsonArray());
            st().trips.put(id, t);
            return ok(obj("tripsId", id));
        });
        route("edittrip", r -> {
            JsonObject t = trip(r, true);
            if (!r.s("tripsname").isEmpty()) t.addProperty("tripsName", r.s("tripsname"));
            if (!r.s("coverurl").isEmpty()) t.addProperty("coverUrl", r.s("coverurl"));
            t.addProperty("updateTime", Store.now());
            return ok();
        });
        route("deletetrip", r -> {
            st().trips.remove(num(trip(r, true), "id"));
            return ok();
        });
        route("tripstate", r -> {
            trip(r, true).addProperty("state", r.i("state", 2));
            return ok();
        });
        route("addsontrips", r -> {
            r.q.put("tripsid", r.s("tripsId"));
            JsonObject t = trip(r, true);
            JsonArray days = r.arr("days");
            Set<String> cities = new LinkedHashSet<>();
            int start = r.i("startTime", Store.now());
            for (JsonElement d : days) {
                JsonObject day = d.getAsJsonObject();
                for (String k : new String[]{"sontripsRemarks", "sontripsScenic"}) if (!day.has(k)) day.add(k, new JsonArray());
                // 每天的城市取自当天的地点，日期由出发日期推算（App 只传天数）
                Set<String> dayCities = new LinkedHashSet<>();
                for (JsonElement s : day.getAsJsonArray("sontripsScenic")) {
                    if (!str(s.getAsJsonObject(), "city").isEmpty()) dayCities.add(str(s.getAsJsonObject(), "city"));
                }
                if (str(day, "citysName").isEmpty()) day.addProperty("citysName", String.join("-", dayCities));
                if (start > 1 && num(day, "time") <= 1) day.addProperty("time", start + (num(day, "day") - 1) * 86400);
                for (String c : str(day, "citysName").split("-")) if (!c.isEmpty()) cities.add(c);
            }
            t.add("days", days);
            if (num(t, "state") == 1) t.addProperty("state", 4);
            t.addProperty("startTime", start);
            t.addProperty("endTime", start + Math.max(0, days.size() - 1) * 86400);
            t.addProperty("cityName", String.join("-", cities));
            t.addProperty("updateTime", Store.now());
            return ok();
        });
        Handler det = r -> {
            JsonObject t = trip(r, false);
            if (num(t, "state") != 2 && num(t, "uid") != r.uid()) throw new Fail(403, "该行程未公开");
            if (num(t, "uid") != r.uid()) st().event(num(t, "uid"), "tripBrowse", 1);
            return ok(t);
        };
        route("getsontrips", det);
        route("getsharetrip", det);
        route("getmyptriplist", r -> {
            int me = num(r.me(), "uid");
            return page(r, tripsOf(r, t -> num(t, "uid") == me));
        });
        route("getusertriplist", r -> page(r, tripsOf(r, t -> num(t, "uid") == r.i("uid", 0) && (num(t, "state") == 2 || num(t, "uid") == r.uid()))));
        route("gethometripslist", r -> page(r, tripsOf(r, t -> num(t, "state") == 2 && t.getAsJsonArray("days").size() > 0 && tripInRegion(t, r))));
        route("getmytripamount", r -> {
            int me = num(r.me(), "uid");
            return ok(st().count(st().trips, t -> num(t, "uid") == me));
        });
        Handler copy = r -> {
            JsonObject t = trip(r, false);
            if (num(t, "state") != 2 && num(t, "uid") != num(r.me(), "uid")) throw new Fail(403, "该行程未公开");
            return ok(copy(t, num(r.me(), "uid")));
        };
        route("copytrip", copy);
        route("copysharetrip", copy);
        route("sharetrip", r -> {
            JsonObject t = trip(r, false);
            if (num(t, "state") != 2 && num(t, "uid") != num(r.me(), "uid")) throw new Fail(403, "该行程未公开");
            st().event(num(t, "uid"), "tripShare", 1);
            return ok(t);
        });
    }
}
