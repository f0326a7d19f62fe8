/*
 * Backend stand-in (see BackendStandIn): accounts — SMS codes, registration, the logins, third-party
 * sign-in and phone binding, user info, passwords, follows, user search, sub-accounts, contacts,
 * certification, deposit, feedback and reports.
 */
package com.garderio.lvtu.server;

import static com.garderio.lvtu.server.BackendStandIn.*;
import static com.garderio.lvtu.server.Store.num;
import static com.garderio.lvtu.server.Store.str;

import com.google.gson.JsonObject;

import java.util.List;

final class AccountApi {

    private static Store st() {
        return BackendStandIn.state();
    }

    private static JsonObject withToken(String token) {
        JsonObject o = ok();
        o.addProperty("token", token);
        return o;
    }

    /** Notes the inviter of a new account: the invitation code is the inviter's account (uid). */
    private static void invitedBy(JsonObject u, Req r) {
        JsonObject inviter = st().user(r.i("invitationcode", 0));
        if (inviter != null) u.addProperty("invitedBy", num(inviter, "uid"));
    }

    static void register() {
        invitations();
        Handler send = r -> {
            st().sendCode(r.need("phone", "手机号"));
            return env(200, "验证码已发送", null);
        };
        route("registercode", send);
        route("addcode", send);
        route("rthirdcode", send);
        // 验证码登录：未注册的手机号直接注册
        route("register", r -> {
            String phone = r.need("phone", "手机号");
            st().checkCode(phone, r.s("code"));
            JsonObject u = st().userByPhone(phone);
            if (u == null) u = st().newUser(phone, "");
            return withToken(st().login(u));
        });
        route("ordinaryregister", r -> {
            String phone = r.need("phone", "手机号");
            String password = r.need("password", "密码");
            if (st().userByPhone(phone) != null) throw new Fail(400, "该手机号已注册");
            st().checkCode(phone, r.s("code"));
            JsonObject u = st().newUser(phone, password);
            invitedBy(u, r);
            return withToken(st().login(u));
        });
        route("login", r -> {
            JsonObject u = st().userByPhone(r.need("phone", "手机号"));
            if (u == null) throw new Fail(400, "该手机号未注册");
            if (str(u, "password").isEmpty() || !str(u, "password").equals(r.s("password"))) throw new Fail(400, "手机号或密码错误");
            return withToken(st().login(u));
        });
        route("thirdlogin", r -> {
            String type = r.need("type", "type"), openid = r.need("openid", "openid");
            for (JsonObject u : st().users.values()) {
                if (openid.equals(str(u.getAsJsonObject("third"), type))) return withToken(st().login(u));
            }
            String token = java.util.UUID.randomUUID().toString().replace("-", "");
            st().pendingThird.put(token, obj("type", type, "openid", openid));
            JsonObject o = env(299, "请绑定手机号", null);
            o.addProperty("token", token);
            return o;
        });
        route("rthirdphone", r -> {
            String phone = r.need("phone", "手机号");
            st().checkCode(phone, r.s("code"));
            JsonObject u = st().userByPhone(phone);
            if (u == null) {
                u = st().newUser(phone, "");
                invitedBy(u, r);
            }
            JsonObject pending = st().pendingThird.remove(r.token);
            if (pending != null) u.getAsJsonObject("third").addProperty(str(pending, "type"), str(pending, "openid"));
            return withToken(st().login(u));
        });
        route("thirdinding", r -> {
            JsonObject u = r.me();
            String type = r.need("type", "type"), openid = r.need("openid", "openid");
            for (JsonObject o : st().users.values()) {
                if (o != u && openid.equals(str(o.getAsJsonObject("third"), type))) throw new Fail(400, "该账号已被其他用户绑定");
            }
            u.getAsJsonObject("third").addProperty(type, openid);
            return withToken(r.token);
        });
        route("relievethird", r -> {
            r.me().getAsJsonObject("third").remove(r.need("type", "type"));
            return withToken(r.token);
        });
        route("userInfo", r -> {
            JsonObject v = st().userView(r.me(), r.uid());
            v.addProperty("token", r.token);
            return with(ok(), "user", v);
        });
        route("userconfig", r -> {
            List<JsonObject> l = list();
            // type 1 登录密码、2 支付密码（已设置时），3–6 已绑定的第三方账号
            if (!str(r.me(), "password").isEmpty()) l.add(obj("type", 1));
            if (!str(r.me(), "payPassword").isEmpty()) l.add(obj("type", 2));
            for (String type : r.me().getAsJsonObject("third").keySet()) l.add(obj("type", Integer.parseInt(type)));
            return ok(array(l));
        });
        route("UpuserInfo", r -> {
            JsonObject u = r.me();
            if (r.body != null) {
                if (r.body.has("url")) u.addProperty("url", r.s("url"));
                if (r.body.has("name")) u.addProperty("username", r.need("name", "昵称"));
                if (r.body.has("sex")) u.addProperty("sex", r.i("sex", 0));
                if (r.body.has("province")) u.addProperty("province", r.s("province"));
                if (r.body.has("city")) u.addProperty("city", r.s("city"));
                if (r.body.has("introduce")) u.addProperty("introduce", r.s("introduce"));
                if (r.body.has("url") || r.body.has("name")) st().imProfile(u);
            }
            return withToken(r.token);
        });
        // 修改手机号：先验证旧手机号，再换成新手机号
        route("usedcode", r -> {
            JsonObject u = r.me();
            if (!str(u, "phone").equals(r.s("phone"))) throw new Fail(400, "手机号与当前账号不符");
            st().checkCode(r.s("phone"), r.s("code"));
            u.addProperty("phoneChecked", true);
            return env(200, "验证成功", null);
        });
        route("newcode", r -> {
            JsonObject u = r.me();
            String phone = r.need("phone", "手机号");
            if (!u.has("phoneChecked")) throw new Fail(400, "请先验证原手机号");
            if (st().userByPhone(phone) != null) throw new Fail(400, "该手机号已注册");
            st().checkCode(phone, r.s("code"));
            u.remove("phoneChecked");
            u.addProperty("phone", phone);
            return env(200, "修改成功", null);
        });
        route("RetrievePassword", r -> {
            String phone = r.need("phone", "手机号");
            JsonObject u = st().userByPhone(phone);
            if (u == null) throw new Fail(400, "该手机号未注册");
            st().checkCode(phone, r.s("code"));
            u.addProperty("password", r.need("password", "密码"));
            return ok();
        });
        // type 2 = 支付密码, otherwise the login password; code = the SMS code sent to the user's phone
        route("upuserconfig", r -> {
            JsonObject u = r.me();
            st().checkCode(str(u, "phone"), r.s("code"));
            u.addProperty("2".equals(r.s("type")) ? "payPassword" : "password", r.need("password", "密码"));
            return withToken(r.token);
        });
        route("gethomepage", r -> {
            JsonObject h = homePage(st().user(r.i("uid", 0)), r.uid());
            if (r.uid() != num(h, "uid")) st().event(num(h, "uid"), "visitor", 1);
            return ok(h);
        });
        route("getmyhomepage", r -> ok(homePage(r.me(), r.uid())));
        route("modifydfollow", r -> {
            int me = r.me().get("uid").getAsInt(), other = r.i("uid", 0);
            if (st().user(other) == null) throw new Fail(400, "用户不存在");
            if (other == me) throw new Fail(400, "不能关注自己");
            if ("1".equals(r.s("type"))) st().follows.add(me + ">" + other);
            else st().follows.remove(me + ">" + other);
            return ok();
        });
        route("getmyfollowlist", r -> {
            int me = r.me().get("uid").getAsInt();
            return page(r, views(st().filter(st().users.values(), u -> st().follows(me, num(u, "uid"))), me));
        });
        route("getmyfanslist", r -> {
            int me = r.me().get("uid").getAsInt();
            return page(r, views(st().filter(st().users.values(), u -> st().follows(num(u, "uid"), me)), me));
        });
        route("getnametuserlist", r -> {
            String name = r.s("username");
            return page(r, views(st().filter(st().users.values(), u -> !name.isEmpty() && str(u, "username").contains(name)), r.uid()));
        });
        Handler search = r -> {
            JsonObject me = r.me();
            String key = r.need("uid", "账号");
            JsonObject u = st().user(r.i("uid", 0));
            if (u == null) u = st().userByPhone(key);
            if (u == null) throw new Fail(400, "未找到该用户");
            JsonObject v = st().userView(u, r.uid());
            JsonObject rel = relation(num(me, "uid"), num(u, "uid"));
            v.addProperty("relationState", rel == null ? 1 : num(rel, "relationState"));
            return r.q.containsKey("sub") ? ok(v) : with(ok(), "user", v);
        };
        route("getsearchtuser", search);
        route("getscrelationuser", r -> {
            r.q.put("sub", "1");
            return search.handle(r);
        });
        // the invited account asks for the invitation sent to it by merchant uid
        route("getshscrelationuser", r -> {
            JsonObject rel = relation(r.i("uid", 0), num(r.me(), "uid"));
            if (rel == null) throw new Fail(400, "邀请不存在");
            JsonObject v = st().userView(st().user(r.i("uid", 0)), r.uid());
            v.addProperty("id", num(rel, "id"));
            v.addProperty("relationState", num(rel, "relationState"));
            v.addProperty("toUid", num(rel, "toUid"));
            return ok(v);
        });
        route("addrelationuser", r -> {
            int me = num(r.me(), "uid"), other = r.i("uid", 0);
            if (st().user(other) == null || other == me) throw new Fail(400, "用户不存在");
            JsonObject rel = relation(me, other);
            if (rel == null) {
                rel = obj("id", st().id(), "uid", me, "toUid", other, "addTime", Store.now());
                st().relations.put(num(rel, "id"), rel);
            }
            rel.addProperty("relationState", 3);
            return ok();
        });
        route("delerelationuser", r -> {
            JsonObject rel = relation(num(r.me(), "uid"), r.i("uid", 0));
            if (rel != null) rel.addProperty("relationState", 1);
            return ok();
        });
        route("modifyrelationuser", r -> {
            JsonObject rel = st().relations.get(r.i("id", 0));
            if (rel == null || num(rel, "toUid") != num(r.me(), "uid")) throw new Fail(400, "邀请不存在");
            if (num(rel, "relationState") != 3) throw new Fail(400, "邀请已处理");
            rel.addProperty("relationState", "2".equals(r.s("state")) ? 2 : 4);
            return ok(relationView(rel, r.uid()));
        });
        route("getrelationuserlist", r -> ok(array(subAccounts(r.i("uid", r.uid()), r.uid()))));
        route("getshrelationuserlist", r -> ok(array(subAccounts(num(r.me(), "uid"), r.uid()))));
        route("addcontacts", r -> {
            int me = num(r.me(), "uid"), other = r.i("uid", 0);
            if (st().user(other) == null) throw new Fail(400, "用户不存在");
            if (other != me && st().contacts.add(me + ">" + other)) st().event(other, "communicate", 1);
            return ok();
        });
        route("deletecontacts", r -> {
            st().contacts.remove(num(r.me(), "uid") + ">" + r.i("uid", 0));
            return ok();
        });
        route("getcontactslist", r -> {
            int me = num(r.me(), "uid");
            return page(r, views(st().filter(st().users.values(), u -> st().contacts.contains(me + ">" + num(u, "uid"))), me));
        });
        route("feedback", r -> {
            st().feedbacks.add(obj("uid", num(r.me(), "uid"), "title", r.need("title", "反馈内容"), "url", r.s("url"), "addTime", Store.now()));
            return ok();
        });
        route("report", r -> {
            st().reports.add(obj("uid", num(r.me(), "uid"), "toUid", r.i("uid", 0), "value", r.s("value"), "argument", r.s("argument"),
                    "url", r.s("url"), "addTime", Store.now()));
            return ok();
        });
        certification();
    }

    private static void certification() {
        route("getCertification", r -> {
            int me = num(r.me(), "uid");
            JsonObject o = ok();
            o.add("personal", st().personalCerts.get(me));
            o.add("company", st().companyCerts.get(me));
            return o;
        });
        route("addauthentications", r -> {
            JsonObject u = r.me();
            st().checkCode(r.need("tel", "联系电话"), r.s("code"));
            JsonObject c = obj("id", st().id(), "uid", num(u, "uid"), "state", 1, "addTime", Store.now());
            for (String k : new String[]{"authorizedCompany", "companyName", "companyUrl", "guideNumbers", "languages", "mailbox",
                    "name", "numbers", "qualificationsUrl", "serviceCity", "serviceProvince", "tel"}) c.addProperty(k, r.s(k));
            st().personalCerts.put(num(u, "uid"), c);
            return ok();
        });
        route("addcauthentications", r -> {
            JsonObject u = r.me();
            st().checkCode(r.need("tel", "联系电话"), r.s("code"));
            JsonObject c = obj("id", st().id(), "uid", num(u, "uid"), "state", 1, "addTime", Store.now());
            for (String k : new String[]{"companyName", "letterUrl", "licenseNumbers", "licenseUrl", "mailbox", "operatorNmae",
                    "qualifications", "serviceCity", "serviceProvince", "tel"}) c.addProperty(k, r.s(k));
            st().companyCerts.put(num(u, "uid"), c);
            return ok();
        });
        route("getcancelauthentications", r -> {
            int me = num(r.me(), "uid");
            if (st().count(st().orders, o -> num(o, "toUid") == me && (num(o, "state") == 2 || num(o, "state") == 4)) > 0) {
                return env(149, "您还有未完成的服务订单", null);
            }
            if (num(r.user, "surety") > 0) return env(153, "提前取消认证将扣除5%的保证金", null);
            return ok();
        });
        route("cancelauthentications", r -> {
            JsonObject u = r.me();
            int me = num(u, "uid");
            for (JsonObject c : new JsonObject[]{st().personalCerts.get(me), st().companyCerts.get(me)}) {
                if (c != null) c.addProperty("state", 4);
            }
            int surety = num(u, "surety");
            if (surety > 0) {
                int back = surety - surety * 5 / 100;
                TradeApi.ledger(u, 5, back, "退还保证金");
                u.addProperty("surety", 0);
            }
            u.addProperty("authenticationState", 1);
            return ok();
        });
        route("paysurety", r -> {
            JsonObject u = r.me();
            int money = r.i("money", 0);
            if (money <= 0) throw new Fail(400, "金额不正确");
            if (num(u, "money") < money) return env(821, "余额不足", null);
            TradeApi.ledger(u, 4, -money, "缴纳保证金");
            u.addProperty("surety", num(u, "surety") + money);
            u.addProperty("suretyTime", Store.now());
            return ok();
        });
    }

    static List<JsonObject> views(List<JsonObject> users, int viewer) {
        List<JsonObject> l = list();
        for (JsonObject u : users) l.add(st().userView(u, viewer));
        return l;
    }

    private static JsonObject relation(int merchant, int other) {
        for (JsonObject rel : st().relations.values()) {
            if (num(rel, "uid") == merchant && num(rel, "toUid") == other) return rel;
        }
        return null;
    }

    private static JsonObject relationView(JsonObject rel, int viewer) {
        JsonObject v = st().userView(st().user(num(rel, "toUid")), viewer);
        v.addProperty("id", num(rel, "id"));
        v.addProperty("toUid", num(rel, "toUid"));
        v.addProperty("relationState", num(rel, "relationState"));
        return v;
    }

    private static List<JsonObject> subAccounts(int merchant, int viewer) {
        List<JsonObject> l = list();
        for (JsonObject rel : st().relations.values()) {
            if (num(rel, "uid") == merchant && num(rel, "relationState") == 2) l.add(relationView(rel, viewer));
        }
        return l;
    }

    /*
     * Invitation rewards (old API, data as a JSON string): each invited user earns the inviter
     * inviteRewards.user, each invited user certified as person or company inviteRewards.personal
     * or .unit (fen, seed.json). Type 1 redeems the user rewards, type 2 the certification rewards,
     * into the wallet, after the payment password (416 when wrong).
     */
    private static void invitations() {
        route("old/insinvitecodedata", r -> ok(GSON.toJson(inviteData(r.me()))));
        route("old/insinvitecodeconvert", r -> {
            JsonObject u = r.me();
            if (str(u, "payPassword").isEmpty() || !str(u, "payPassword").equals(r.s("password"))) return env(416, "支付密码错误", null);
            JsonObject reward = st().inviteRewards;
            int fen = 0;
            for (JsonObject i : invitees(u)) {
                int auth = num(i, "authenticationState");
                if ("1".equals(r.s("type")) && !i.has("inviteUserPaid")) {
                    fen += num(reward, "user");
                    i.addProperty("inviteUserPaid", true);
                } else if ("2".equals(r.s("type")) && auth > 1 && !i.has("inviteCertPaid")) {
                    fen += num(reward, auth == 3 ? "unit" : "personal");
                    i.addProperty("inviteCertPaid", true);
                }
            }
            if (fen == 0) throw new Fail(400, "暂无可兑换收益");
            TradeApi.ledger(u, 1, fen, "邀请奖励兑换");
            u.addProperty("inviteRedeemed", num(u, "inviteRedeemed") + fen);
            return env(200, "兑换成功", null);
        });
        route("old/insinvitecodelist", r -> {
            int type = r.i("authoritytype", 0), size = r.i("pagesize", 20), from = (r.i("page", 1) - 1) * size;
            List<JsonObject> l = list();
            for (JsonObject i : invitees(r.me())) {
                if (type == 0 || num(i, "authenticationState") == type + 1) {
                    l.add(obj("headurl", str(i, "url"), "phone", str(i, "phone"),
                            "date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(num(i, "time") * 1000L))));
                }
            }
            return ok(GSON.toJson(obj("details", array(l.subList(Math.min(from, l.size()), Math.min(from + size, l.size()))))));
        });
    }

    private static List<JsonObject> invitees(JsonObject u) {
        return st().filter(st().users.values(), i -> num(i, "invitedBy") == num(u, "uid"));
    }

    private static JsonObject inviteData(JsonObject u) {
        JsonObject reward = st().inviteRewards;
        int num = 0, gr = 0, qy = 0, merchant = 0, user = 0, cert = 0;
        List<JsonObject> all = invitees(u);
        for (JsonObject i : all) {
            int auth = num(i, "authenticationState");
            if (auth > 1) merchant++;
            if (!i.has("inviteUserPaid")) {
                num++;
                user += num(reward, "user");
            }
            if (auth > 1 && !i.has("inviteCertPaid")) {
                if (auth == 3) qy++;
                else gr++;
                cert += num(reward, auth == 3 ? "unit" : "personal");
            }
        }
        int redeemed = num(u, "inviteRedeemed");
        return obj("person", String.valueOf(all.size()), "num", String.valueOf(num), "amount", yuan(user),
                "convertgr", String.valueOf(gr), "convertqy", String.valueOf(qy), "sumMoney", yuan(cert),
                "merchant", String.valueOf(merchant), "hasChange", yuan(redeemed), "aggregate", yuan(redeemed + user + cert));
    }

    private static String yuan(int fen) {
        return String.format("%.2f", fen / 100.0);
    }

    static JsonObject homePage(JsonObject u, int viewer) {
        if (u == null) throw new Fail(400, "用户不存在");
        int uid = num(u, "uid");
        JsonObject v = st().userView(u, viewer);
        JsonObject h = obj("uid", uid, "authenticationState", num(u, "authenticationState"), "username", str(u, "username"),
                "sex", num(u, "sex"), "url", str(u, "url"), "introduce", str(u, "introduce"),
                "followState", num(v, "followState"), "fans", num(v, "fans"), "follow", num(v, "follow"));
        h.addProperty("dynamic", st().count(st().dynamics, d -> num(d, "uid") == uid && (uid == viewer || num(d, "state") == 2)));
        int praise = 0;
        for (String like : st().dynamicLikes) {
            JsonObject d = st().dynamics.get(Integer.parseInt(like.substring(like.indexOf(':') + 1)));
            if (d != null && num(d, "uid") == uid) praise++;
        }
        h.addProperty("praise", praise);
        List<JsonObject> rv = st().filter(st().reviews.values(), c -> num(c, "toUid") == uid);
        double sum = 0;
        for (JsonObject c : rv) sum += Double.parseDouble(str(c, "score"));
        h.addProperty("score", rv.isEmpty() ? "5.0" : String.format("%.1f", sum / rv.size()));
        h.addProperty("evaluate", rv.size());
        // the preview quotes the latest review
        h.addProperty("comment", rv.isEmpty() ? "" : str(rv.get(rv.size() - 1), "value"));
        java.util.Set<String> cities = new java.util.HashSet<>(), spots = new java.util.HashSet<>();
        int clock = 0;
        for (JsonObject b : st().behaves.values()) {
            if (num(b, "uid") != uid || num(b, "clockStatus") != 1) continue;
            clock++;
            cities.add(str(b, "city"));
            if (num(b, "type") == 1) spots.add(str(b, "poid"));
        }
        h.addProperty("city", cities.size());
        h.addProperty("scenicSpots", spots.size());
        h.addProperty("clock", clock);
        h.addProperty("trips", st().count(st().trips, t -> num(t, "uid") == uid && (uid == viewer || num(t, "state") == 2)));
        return h;
    }
}
