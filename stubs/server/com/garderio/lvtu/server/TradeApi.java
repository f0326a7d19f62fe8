/*
 * Backend stand-in (see BackendStandIn): demands and applications, service projects, service
 * orders with their states, reviews, the wallet ledger, application credits, trip orders and the
 * merchant statistics. WeChat/Alipay payments are answered with pay parameters but never complete
 * here (the order stays unpaid); only wallet-balance payments complete.
 */
package com.garderio.lvtu.server;

import static com.garderio.lvtu.server.BackendStandIn.*;
import static com.garderio.lvtu.server.Store.inRegion;
import static com.garderio.lvtu.server.Store.num;
import static com.garderio.lvtu.server.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class TradeApi {

    private static Store st() {
        return BackendStandIn.state();
    }

    static void register() {
        needs();
        orders();
        wallet();
        merchant();
    }

    /** Moves the balance by delta (fen) and writes a ledger line; types 1 and 5 are income. */
    static void ledger(JsonObject u, int type, int delta, String value) {
        u.addProperty("money", num(u, "money") + delta);
        st().walletLogs.add(obj("id", st().id(), "uid", num(u, "uid"), "type", type, "money", Math.abs(delta), "balance", num(u, "money"),
                "value", value, "addTime", Store.now(), "time", System.currentTimeMillis()));
    }

    private static <T> List<T> newest(List<T> l) {
        List<T> c = new ArrayList<>(l);
        java.util.Collections.reverse(c);
        return c;
    }

    // ---- demands -----------------------------------------------------------------------------

    private static JsonObject application(int needId, int uid) {
        for (JsonObject a : st().applications.values()) if (num(a, "needId") == needId && num(a, "uid") == uid) return a;
        return null;
    }

    /** The demand as NeedBean / ListBean; applyState is the viewer's application, or the latest one on the viewer's own demand. */
    private static JsonObject need(JsonObject n, int viewer) {
        JsonObject v = n.deepCopy();
        JsonObject u = st().user(num(n, "uid"));
        v.addProperty("username", str(u, "username"));
        v.addProperty("url", str(u, "url"));
        v.addProperty("needUid", num(n, "uid"));
        JsonObject a = application(num(n, "id"), viewer);
        if (a == null && num(n, "uid") == viewer) {
            for (JsonObject x : st().applications.values()) if (num(x, "needId") == num(n, "id")) a = x;
        }
        v.addProperty("applyState", a == null ? 0 : num(a, "applyState"));
        return v;
    }

    private static JsonObject ownNeed(Req r, String key) {
        JsonObject n = st().needs.get(r.i(key, 0));
        if (n == null || num(n, "state") == 3) throw new Fail(400, "需求不存在");
        if (num(n, "uid") != num(r.me(), "uid")) throw new Fail(403, "只能修改自己的需求");
        return n;
    }

    private static void fillNeed(JsonObject n, Req r) {
        n.addProperty("destinationProvince", r.s("destinationProvince"));
        n.addProperty("destinationCity", r.need("destinationCity", "目的地"));
        n.addProperty("days", r.i("days", 1));
        n.addProperty("numbers", r.s("numbers"));
        int out = (int) (Double.parseDouble(r.s("outTime").isEmpty() ? "0" : r.s("outTime")) / (r.s("outTime").length() > 11 ? 1000 : 1));
        n.addProperty("outTime", out);
        n.addProperty("endTime", out + Math.max(0, num(n, "days") - 1) * 86400);
        n.addProperty("label", r.s("label").isEmpty() ? "[]" : r.s("label"));
        n.addProperty("remarks", r.s("remarks"));
        n.addProperty("urgent", r.i("urgent", 2));
    }

    private static void needs() {
        route("addneed", r -> {
            JsonObject u = r.me();
            JsonObject n = obj("id", st().id(), "uid", num(u, "uid"), "addTime", Store.now(), "state", 2);
            fillNeed(n, r);
            st().needs.put(num(n, "id"), n);
            return ok();
        });
        route("modifyneed", r -> {
            fillNeed(ownNeed(r, "id"), r);
            return ok();
        });
        route("needstates", r -> {
            int state = r.i("state", 0);
            if (state != 2 && state != 3 && state != 4) throw new Fail(400, "状态不正确");
            ownNeed(r, "needid").addProperty("state", state);
            return ok();
        });
        route("getneedlist", r -> {
            int me = r.uid();
            JsonObject mine = null;
            for (JsonObject n : st().needs.values()) if (num(n, "uid") == me && (num(n, "state") == 2 || num(n, "state") == 4)) mine = n;
            String label = r.s("label");
            List<JsonObject> l = list();
            for (JsonObject n : newest(new ArrayList<>(st().needs.values()))) {
                if (num(n, "state") != 2 || num(n, "uid") == me) continue;
                if (!inRegion(str(n, "destinationProvince"), str(n, "destinationCity"), r.s("province"), r.s("city"))) continue;
                if (!label.isEmpty() && !labels(str(n, "label")).contains(label)) continue;
                l.add(need(n, me));
            }
            JsonObject p = page(r, l);
            p.add("data", array(java.util.Collections.singletonList(obj("need", mine == null ? null : need(mine, me), "list", p.get("data")))));
            return p;
        });
        route("getneed", r -> {
            JsonObject n = st().needs.get(r.i("needid", 0));
            if (n == null) throw new Fail(400, "需求不存在");
            return ok(need(n, r.me().get("uid").getAsInt()));
        });
        route("getshneedlist", r -> {
            int me = num(r.me(), "uid");
            List<JsonObject> l = list();
            for (JsonObject a : newest(new ArrayList<>(st().applications.values()))) {
                if (num(a, "uid") == me && st().needs.containsKey(num(a, "needId"))) l.add(need(st().needs.get(num(a, "needId")), me));
            }
            return page(r, l);
        });
        route("applyneed", r -> {
            JsonObject u = r.me();
            JsonObject n = st().needs.get(r.i("needid", 0));
            if (n == null || num(n, "state") != 2) throw new Fail(400, "需求不存在或已关闭");
            if (num(n, "uid") == num(u, "uid")) throw new Fail(400, "不能申请自己的需求");
            if (application(num(n, "id"), num(u, "uid")) != null) throw new Fail(400, "您已申请过该需求");
            if (num(u, "needNumbers") <= 0) return env(1001, "申请次数不足", null);
            u.addProperty("needNumbers", num(u, "needNumbers") - 1);
            st().needLogs.add(obj("id", st().id(), "uid", num(u, "uid"), "type", 2, "numbers", 1, "needNumbers", num(u, "needNumbers"),
                    "value", "申请需求", "addTime", Store.now()));
            JsonObject a = obj("id", st().id(), "needId", num(n, "id"), "uid", num(u, "uid"), "applyState", 1, "addTime", Store.now());
            st().applications.put(num(a, "id"), a);
            return ok();
        });
        route("needstate", r -> {
            JsonObject n = ownNeed(r, "id");
            JsonObject a = application(num(n, "id"), r.i("uid", 0));
            if (a == null) throw new Fail(400, "申请不存在");
            if (num(a, "applyState") != 1) throw new Fail(400, "该申请已处理");
            a.addProperty("applyState", "2".equals(r.s("state")) ? 2 : 3);
            return ok();
        });
    }

    static List<String> labels(String json) {
        List<String> l = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) l.add(e.getAsString());
        } catch (RuntimeException e) {
            if (!json.isEmpty()) l.addAll(Arrays.asList(json.split(",")));
        }
        return l;
    }

    // ---- service projects and orders ---------------------------------------------------------
    // An order's uid is the service provider, toUid the customer who pays and reviews.

    private static JsonObject newOrder(int provider, int customer, int type, String title, int money) {
        JsonObject o = obj("oid", st().id(), "uid", provider, "toUid", customer, "type", type, "title", title, "money", money,
                "state", 1, "addTime", Store.now(), "paymentTime", 0, "completeTime", 0, "outTradeNo", "", "city", "", "days", 0,
                "numbers", 0, "outTime", 0, "remarks", "", "needId", null, "trips", new JsonArray(), "urls", new JsonArray());
        o.addProperty("id", num(o, "oid"));
        o.addProperty("outTradeNo", "LV" + System.currentTimeMillis() + num(o, "oid"));
        st().orders.put(num(o, "oid"), o);
        return o;
    }

    private static JsonObject createOrder(Req r, int type) {
        JsonObject u = r.me();
        int customer = r.i("toUid", 0), money = r.i("money", 0);
        if (st().user(customer) == null || customer == num(u, "uid")) throw new Fail(400, "用户不存在");
        if (money <= 0) throw new Fail(400, "请输入订单金额");
        JsonObject o = newOrder(num(u, "uid"), customer, type, r.need("title", "订单标题"), money);
        o.addProperty("city", r.s("city"));
        o.addProperty("days", r.i("days", 1));
        o.addProperty("numbers", r.i("numbers", 1));
        long out = (long) Double.parseDouble(r.s("outTime").isEmpty() ? "0" : r.s("outTime"));
        o.addProperty("outTime", (int) (out > 99999999999L ? out / 1000 : out));
        o.addProperty("remarks", r.s("remarks"));
        for (JsonElement e : r.arr("trips")) {
            JsonObject t = st().trips.get((int) Double.parseDouble(e.getAsString()));
            if (t != null) o.getAsJsonArray("trips").add(obj("id", st().id(), "oid", num(o, "oid"), "tripsId", num(t, "id"),
                    "tripsName", str(t, "tripsName"), "addTime", Store.now()));
        }
        for (JsonElement e : r.arr("urls")) {
            JsonObject f = e.getAsJsonObject();
            o.getAsJsonArray("urls").add(obj("id", st().id(), "oid", num(o, "oid"), "type", num(f, "type"), "url", str(f, "url"), "addTime", Store.now()));
        }
        st().event(num(u, "uid"), "ordersNumbers", 1);
        return ok(o);
    }

    private static JsonObject order(Req r, boolean customer, boolean provider) {
        JsonObject o = st().orders.get(r.i("oid", 0));
        int me = num(r.me(), "uid");
        if (o == null || !(customer && num(o, "toUid") == me || provider && num(o, "uid") == me)) throw new Fail(400, "订单不存在");
        return o;
    }

    private static JsonObject step(JsonObject o, int from, int to) {
        if (num(o, "state") != from) throw new Fail(400, "订单状态已变化，请刷新");
        o.addProperty("state", to);
        return ok();
    }

    /** Pays orders: type 3 from the balance (with the payment password); WeChat/Alipay get parameters only. */
    private static JsonObject pay(Req r, List<JsonObject> orders, String title, Runnable paid) {
        JsonObject u = r.me();
        int total = 0;
        for (JsonObject o : orders) total += num(o, "money");
        int type = r.i("type", 0);
        String tradeNo = "LV" + System.currentTimeMillis() + st().id();
        if (type == 1) {
            return ok(obj("appid", "wx-standin", "partnerid", "standin", "prepayid", tradeNo, "package", "Sign=WXPay",
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(Store.now()), "sign", tradeNo));
        }
        if (type == 2) return ok("out_trade_no=" + tradeNo + "&total_amount=" + (total / 100.0) + "&subject=" + title);
        if (type != 3) throw new Fail(400, "支付方式不正确");
        if (str(u, "payPassword").isEmpty()) return env(985, "请先设置支付密码", null);
        if (!str(u, "payPassword").equals(r.s("password"))) throw new Fail(400, "支付密码错误");
        if (num(u, "money") < total) throw new Fail(821, "余额不足");
        ledger(u, 2, -total, title);
        paid.run();
        return ok();
    }

    private static void paid(JsonObject o) {
        o.addProperty("state", 2);
        o.addProperty("paymentTime", Store.now());
        o.addProperty("paidByBalance", true);
    }

    private static List<JsonObject> orderList(Req r, boolean asCustomer) {
        int me = num(r.me(), "uid"), filter = r.i("state", 1);
        List<JsonObject> l = list();
        for (JsonObject o : newest(new ArrayList<>(st().orders.values()))) {
            if ((asCustomer ? num(o, "toUid") : num(o, "uid")) != me) continue;
            int s = num(o, "state");
            boolean active = s == 1 || s == 2 || s == 4;
            if (filter == 2 && !active || filter == 3 && active) continue;
            l.add(o);
        }
        return l;
    }

    private static JsonObject review(JsonObject c) {
        JsonObject v = c.deepCopy();
        boolean anonymous = num(c, "anonymousState") == 2;
        JsonObject u = st().user(num(c, "uid"));
        v.addProperty("username", anonymous ? "匿名用户" : str(u, "username"));
        v.addProperty("url", anonymous ? "" : str(u, "url"));
        v.addProperty("score", Double.parseDouble(str(c, "score")));
        return v;
    }

    private static void orders() {
        route("addxsServiceorder", r -> createOrder(r, 1));
        route("addxxServiceorder", r -> createOrder(r, 2));
        route("getUserServiceorderList", r -> page(r, orderList(r, true)));
        route("getshServiceorderList", r -> page(r, orderList(r, false)));
        route("getUserServiceorder", r -> ok(order(r, true, true)));
        route("getshServiceorder", r -> ok(order(r, true, true)));
        route("payment", r -> {
            JsonObject o = order(r, true, false);
            if (num(o, "state") != 1) throw new Fail(400, "订单状态已变化，请刷新");
            return pay(r, java.util.Collections.singletonList(o), "服务订单支付", () -> paid(o));
        });
        route("modifyshServiceorder", r -> {
            JsonObject o = order(r, true, true);
            step(o, 1, 3);
            o.addProperty("completeTime", Store.now());
            return ok();
        });
        route("applyrefund", r -> step(order(r, true, false), 2, 4));
        route("cancelrefund", r -> step(order(r, true, false), 4, 2));
        route("refundstate", r -> {
            JsonObject o = order(r, false, true);
            step(o, 4, 5);
            o.addProperty("completeTime", Store.now());
            if (o.has("paidByBalance")) ledger(st().user(num(o, "toUid")), 5, num(o, "money"), "服务订单退款");
            return ok();
        });
        route("modifyUserServiceorder", r -> {
            JsonObject o = order(r, true, true);
            step(o, 2, 6);
            o.addProperty("completeTime", Store.now());
            if (o.has("paidByBalance")) ledger(st().user(num(o, "uid")), 1, num(o, "money"), "服务订单收入");
            st().event(num(o, "uid"), "money", num(o, "money"));
            return ok();
        });
        route("orderevaluate", r -> {
            JsonObject o = order(r, true, false);
            step(o, 6, 7);
            double score = Double.parseDouble(r.s("score").isEmpty() ? "5" : r.s("score"));
            JsonObject c = obj("id", st().id(), "oid", num(o, "oid"), "uid", num(r.user, "uid"), "toUid", num(o, "uid"),
                    "score", String.valueOf(Math.max(0, Math.min(5, score))), "value", r.s("value"), "label", r.s("label"),
                    "evaluateUrl", r.s("url"), "anonymousState", r.i("anonymousState", 1), "addTime", Store.now(), "liste", new JsonArray());
            st().reviews.put(num(c, "id"), c);
            st().event(num(o, "uid"), "comment", 1);
            return ok();
        });
        route("getorderevaluatelist", r -> {
            int uid = r.i("uid", r.uid());
            List<JsonObject> l = list();
            for (JsonObject c : newest(new ArrayList<>(st().reviews.values()))) if (num(c, "toUid") == uid) l.add(review(c));
            return page(r, l);
        });
        route("getorderlabel", r -> {
            int uid = r.i("uid", r.uid());
            Map<String, Integer> counts = new LinkedHashMap<>();
            double sum = 0;
            int n = 0;
            for (JsonObject c : st().reviews.values()) {
                if (num(c, "toUid") != uid) continue;
                sum += Double.parseDouble(str(c, "score"));
                n++;
                for (String l : labels(str(c, "label"))) counts.merge(l, 1, Integer::sum);
            }
            List<JsonObject> l = list();
            for (Map.Entry<String, Integer> e : counts.entrySet()) l.add(obj("label", e.getKey(), "numbers", e.getValue()));
            return ok(obj("score", n == 0 ? 5.0 : Math.round(sum / n * 10) / 10.0, "list", array(l)));
        });
        route("addeevaluate", r -> {
            JsonObject c = st().reviews.get(r.i("soeId", 0));
            int me = num(r.me(), "uid");
            if (c == null) throw new Fail(400, "评价不存在");
            if (num(c, "uid") != me && num(c, "toUid") != me) throw new Fail(403, "不能回复该评价");
            JsonObject sub = obj("uid", me, "value", r.need("value", "回复内容"), "addTime", Store.now());
            c.getAsJsonArray("liste").add(sub);
            return ok(sub);
        });
        // service projects: the merchant picks from the configured ones, which then await review (pState 1)
        route("getprojectsconfig", r -> ok(array(st().projectConfigs)));
        route("getprojectslist", r -> {
            int me = num(r.me(), "uid");
            return ok(array(st().filter(st().projects.values(), p -> num(p, "uid") == me)));
        });
        route("getuprojectslist", r -> ok(array(st().filter(st().projects.values(), p -> num(p, "uid") == r.i("uid", 0) && num(p, "pState") == 2))));
        route("modifyprojects", r -> {
            int me = num(r.me(), "uid");
            JsonArray chosen = r.arr("projectslist");
            if (chosen.size() == 0) throw new Fail(400, "请选择服务项目");
            st().projects.values().removeIf(p -> num(p, "uid") == me);
            for (JsonElement e : chosen) {
                JsonObject pick = e.getAsJsonObject();
                for (JsonObject c : st().projectConfigs) {
                    if (num(c, "id") != num(pick, "id")) continue;
                    JsonObject p = c.deepCopy();
                    p.addProperty("id", st().id());
                    p.addProperty("ocId", num(c, "id"));
                    p.addProperty("uid", me);
                    p.addProperty("money", num(pick, "money"));
                    p.addProperty("pState", 1);
                    p.addProperty("time", Store.now());
                    st().projects.put(num(p, "id"), p);
                }
            }
            return ok();
        });
        route("deleteprojects", r -> {
            int me = num(r.me(), "uid");
            st().projects.values().removeIf(p -> num(p, "uid") == me && num(p, "pState") == 1);
            return ok();
        });
        route("addxsuserServiceorder", r -> {
            JsonObject u = r.me();
            int provider = r.i("toUid", 0);
            if (st().user(provider) == null) throw new Fail(400, "服务商不存在");
            if ("3".equals(r.s("paymentType")) && str(u, "payPassword").isEmpty()) return env(985, "请先设置支付密码", null);
            List<JsonObject> l = list();
            for (JsonElement e : r.arr("list")) {
                JsonObject p = st().projects.get((int) Double.parseDouble(e.getAsString()));
                if (p == null || num(p, "uid") != provider) throw new Fail(400, "服务项目不存在");
                JsonObject o = newOrder(provider, num(u, "uid"), 3, str(p, "title"), num(p, "money"));
                o.addProperty("remarks", r.s("name") + " " + r.s("tel"));
                st().event(provider, "ordersNumbers", 1);
                l.add(o);
            }
            if (l.isEmpty()) throw new Fail(400, "请选择服务项目");
            return ok(array(l));
        });
        route("xpayment", r -> {
            List<JsonObject> l = list();
            for (JsonElement e : r.arr("olist")) {
                r.q.put("oid", e.getAsString().replace(".0", ""));
                JsonObject o = order(r, true, false);
                if (num(o, "state") != 1) throw new Fail(400, "订单状态已变化，请刷新");
                l.add(o);
            }
            if (l.isEmpty()) throw new Fail(400, "订单不存在");
            return pay(r, l, "服务项目支付", () -> l.forEach(TradeApi::paid));
        });
        route("addcustom", r -> {
            st().customs.add(obj("id", st().id(), "uid", num(r.me(), "uid"), "toUid", r.i("toUid", 0), "day", r.s("day"),
                    "departureTime", r.s("departureTime"), "name", r.s("name"), "numbers", r.s("numbers"), "tel", r.s("tel"),
                    "value", r.s("value"), "addTime", Store.now()));
            return ok();
        });
        route("getctriporderlist", r -> {
            int me = num(r.me(), "uid");
            return page(r, st().filter(st().tripOrders, o -> num(o, "uid") == me && (r.s("status").isEmpty() || r.s("status").equals(str(o, "status")))));
        });
        route("deletesharetrip", r -> {
            int me = num(r.me(), "uid");
            if (!st().tripOrders.removeIf(o -> num(o, "uid") == me && num(o, "cid") == r.i("cid", 0))) throw new Fail(400, "订单不存在");
            return ok();
        });
    }

    // ---- wallet and application credits ------------------------------------------------------

    private static void wallet() {
        route("getwallet", r -> {
            JsonObject u = r.me();
            return ok(obj("id", num(u, "uid"), "uid", num(u, "uid"), "money", num(u, "money"), "frozenMoney", num(u, "frozenMoney") + num(u, "surety"),
                    "frozenTime", num(u, "surety") > 0 ? num(u, "suretyTime") : 0, "addTime", num(u, "time"), "updateTime", Store.now()));
        });
        route("getwalletlogs", r -> {
            int me = num(r.me(), "uid");
            return page(r, newest(st().filter(st().walletLogs, l -> num(l, "uid") == me)));
        });
        route("getneednumberslogs", r -> {
            int me = num(r.me(), "uid");
            return page(r, newest(st().filter(st().needLogs, l -> num(l, "uid") == me)));
        });
        route("Recharge", r -> {
            r.me();
            if (r.i("money", 0) <= 0) throw new Fail(400, "金额不正确");
            if (r.i("type", 0) != 1 && r.i("type", 0) != 2) throw new Fail(400, "支付方式不正确");
            return pay(r, java.util.Collections.singletonList(obj("money", r.i("money", 0))), "钱包充值", () -> { });
        });
        route("withdrawal", r -> {
            JsonObject u = r.me();
            int money = r.i("money", 0);
            if (money <= 0) throw new Fail(400, "金额不正确");
            if (str(u, "payPassword").isEmpty()) return env(985, "请先设置支付密码", null);
            if (!str(u, "payPassword").equals(r.s("password"))) throw new Fail(400, "支付密码错误");
            if (num(u, "money") < money) throw new Fail(821, "余额不足");
            ledger(u, 3, -money, "2".equals(r.s("type")) ? "提现到支付宝" : "提现到微信");
            return ok();
        });
        route("getneedconfig", r -> ok(array(st().creditPacks)));
        route("paymentneednumbers", r -> {
            JsonObject u = r.me();
            JsonObject pack = null;
            for (JsonObject p : st().creditPacks) if (num(p, "id") == r.i("id", 0)) pack = p;
            if (pack == null) throw new Fail(400, "套餐不存在");
            JsonObject chosen = pack;
            return pay(r, java.util.Collections.singletonList(pack), "购买申请次数", () -> {
                u.addProperty("needNumbers", num(u, "needNumbers") + num(chosen, "numbers"));
                st().needLogs.add(obj("id", st().id(), "uid", num(u, "uid"), "type", 1, "numbers", num(chosen, "numbers"),
                        "needNumbers", num(u, "needNumbers"), "value", "购买申请次数", "addTime", Store.now()));
            });
        });
    }

    // ---- merchant statistics -----------------------------------------------------------------

    private static final String[] KINDS = {"comment", "communicate", "fabulous", "money", "ordersNumbers", "tripBrowse", "tripShare", "visitor"};

    private static int sum(int uid, String kind, long from, long to) {
        int n = 0;
        for (JsonObject e : st().events) {
            if (num(e, "uid") == uid && kind.equals(str(e, "kind")) && num(e, "time") >= from && num(e, "time") < to) n += num(e, "value");
        }
        return n;
    }

    private static void merchant() {
        route("getstatistics", r -> {
            int me = num(r.me(), "uid");
            long end = r.i("endtime", Store.now()), start = r.i("starttime", (int) end - 86400);
            if (end <= start) end = start + 86400;
            JsonObject o = new JsonObject();
            for (String k : KINDS) {
                int now = sum(me, k, start, end), before = sum(me, k, start - (end - start), start);
                o.addProperty(k, now);
                o.addProperty(k + "State", now < before ? 3 : 1);
            }
            // the chart's rows: one per day of the period, from the day of the merchant's first counted event on
            long first = Long.MAX_VALUE;
            for (JsonObject e : st().events) if (num(e, "uid") == me) first = Math.min(first, num(e, "time"));
            JsonArray days = new JsonArray();
            for (long d = start + Math.max(0, (first - start) / 86400) * 86400; d < end; d += 86400) {
                JsonObject row = obj("uid", me, "addTime", (int) d);
                for (String k : KINDS) row.addProperty(k, sum(me, k, d, Math.min(d + 86400, end)));
                days.add(row);
            }
            o.add("list", days);
            return ok(o);
        });
        route("getfystatistics", r -> {
            int me = num(r.me(), "uid");
            long day = Store.now() / 86400 * 86400;
            long first = day;
            for (JsonObject e : st().events) if (num(e, "uid") == me) first = Math.min(first, num(e, "time") / 86400 * 86400L);
            List<JsonObject> l = list();
            for (long d = day; d >= first; d -= 86400) {
                JsonObject o = obj("id", (int) (d / 86400), "uid", me, "addTime", (int) d);
                for (String k : KINDS) {
                    o.addProperty(k, sum(me, k, d, d + 86400));
                    o.addProperty("accumulate" + Character.toUpperCase(k.charAt(0)) + k.substring(1), sum(me, k, 0, d + 86400));
                }
                l.add(o);
            }
            return page(r, l);
        });
    }
}
