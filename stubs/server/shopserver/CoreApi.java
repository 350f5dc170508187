// Part of the shop server stand-in: launch, home, account and me-tab endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.page;

/**
 * Handlers answer by returning data, by throwing fail(...), or by throwing a Reply through
 * ok(...).
 */
class CoreApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer s) {
        JsonObject d = s.data;
        JsonArray users = s.list("users");

        // 首页
        s.route("api/index", req -> {
            JsonObject o = new JsonObject();
            o.add("banner", d.get("banner"));
            o.add("menus", d.get("menus"));
            o.add("cat_img", d.get("cat_img"));
            JsonArray roll = new JsonArray();
            // Only the five newest articles of category 3 go in; the loop still walks all of them.
            for (JsonObject a : articles(s, "3")) {
                if (roll.size() < 5) {
                    roll.add(pick(a, "id", "title"));
                }
            }
            o.add("roll", roll);
            // 最近的已付款订单：谁买了
            JsonArray order = new JsonArray();
            // Orders come last-added first; orders whose buyer is not found are skipped, and at
            // most ten are kept.
            for (JsonObject od : paidOrders(s, null)) {
                JsonObject u = find(users, "uid", str(od, "uid"));
                if (u != null && order.size() < 10) {
                    JsonObject b = new JsonObject();
                    b.addProperty("user_name", str(u, "nickname"));
                    b.addProperty("user_avatar", str(u, "avatar"));
                    order.add(b);
                }
            }
            o.add("order", order);
            return o;
        });
        s.route("api/products", req -> {
            String integral = req.param("is_integral"), kw = req.param("keyword");
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : s.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                // && binds tighter than ||, so each line is its own reason to skip: is_integral
                // differs after trim; is_best=1 is asked but the goods row is not best; or the
                // keyword, ignoring case, is not in store_name.
                if (!blank(integral) && !str(g, "is_integral").equals(integral.trim())
                        || "1".equals(req.param("is_best")) && !"1".equals(str(g, "is_best"))
                        || !blank(kw) && !str(g, "store_name").toLowerCase().contains(kw.trim().toLowerCase())) {
                    continue;
                }
                out.add(pick(g, "id", "store_name", "image", "price"));
            }
            return page(out, req);
        });
        // 热搜：销量最高的商品名
        s.rawRoute("Home/Index/hot_search", req -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonElement e : s.list("goods")) {
                if (!"1".equals(str(e.getAsJsonObject(), "is_integral"))) {
                    goods.add(e.getAsJsonObject());
                }
            }
            // Highest sales first; sales that are missing or not a number count as 0. Integral
            // goods never appear here.
            goods.sort((a, b) -> Double.compare(num(b, "sales"), num(a, "sales")));
            JsonArray result = new JsonArray();
            // min keeps subList in range when there are fewer than eight goods.
            for (JsonObject g : goods.subList(0, Math.min(8, goods.size()))) {
                JsonObject w = new JsonObject();
                w.addProperty("hot_words", str(g, "store_name"));
                result.add(w);
            }
            // Handlers of rawRoute build their own status and msg with raw().
            JsonObject r = raw(200, "ok");
            r.add("result", result);
            return r;
        });
        s.route("api/article/list/", req -> {
            JsonArray out = new JsonArray();
            // req.tail is matched as a string against each article's cid.
            for (JsonObject a : articles(s, req.tail)) {
                out.add(pick(a, "id", "title", "add_time"));
            }
            return out;
        });
        s.route("api/article/details/", req -> {
            JsonObject a = find(s.list("articles"), "id", req.tail);
            if (a == null) {
                throw fail("文章不存在");
            }
            return pick(a, "title", "add_time", "content");
        });
        s.route("api/city_list", req -> d.get("cities"));

        // 账号
        s.route("api/login", req -> {
            JsonObject u = find(users, "phone", req.param("account"));
            if (u == null) {
                throw fail("账号不存在");
            }
            if (!str(u, "pwd").equals(req.param("password"))) {
                throw fail("密码错误");
            }
            // Two random longs in hex; toHexString drops leading zeros, so a token is at most 32
            // characters, e.g. 0x1f and 0xab give 1fab.
            String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
            // Each login adds a token; earlier tokens of the same user stay valid until logout.
            s.tokens.put(token, u);
            JsonObject o = new JsonObject();
            o.addProperty("token", token);
            return ok("登录成功", o);
        });
        s.route("api/logout", req -> {
            // Drops every token of this user, not only the one sent; users are matched by
            // identity.
            s.tokens.values().removeIf(u -> u == req.user);
            return ok("已退出登录", null);
        });
        s.route("api/register/mobile_verify", req -> send(s, req.param("mobile")));
        s.route("api/register", req -> {
            String phone = req.param("account"), spread = req.param("spread");
            if (blank(phone) || blank(req.param("password"))) {
                throw fail("请输入手机号和密码");
            }
            if (find(users, "phone", phone) != null) {
                throw fail("该手机号已注册");
            }
            JsonObject spreader = blank(spread) ? null : find(users, "uid", spread.trim());
            if (!blank(spread) && spreader == null) {
                throw fail("推荐码不存在");
            }
            // The code is checked after every other rule, so a request refused for another reason
            // leaves it unused.
            check(s, phone, req.param("captcha"));
            // The new uid is one above the largest; with no users the first one gets 1.
            int uid = 0;
            for (JsonElement e : users) {
                uid = Math.max(uid, e.getAsJsonObject().get("uid").getAsInt());
            }
            JsonObject u = new JsonObject();
            u.addProperty("uid", uid + 1);
            u.addProperty("phone", phone);
            u.addProperty("pwd", req.param("password"));
            u.addProperty("pay_pwd", "");
            // Last four digits, e.g. 13800000000 gives 用户0000; max(0, ...) covers a phone shorter
            // than four.
            u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("avatar", "http://img.shop.example/avatar/default.png");
            u.addProperty("integral", 0);
            u.addProperty("real_name", "");
            u.addProperty("card_id", "");
            u.addProperty("level", "0");
            u.addProperty("store_name", str(req.params, "store_name"));
            u.addProperty("store_address", str(req.params, "store_address"));
            u.addProperty("spread_uid", spreader == null ? 0 : spreader.get("uid").getAsInt());
            users.add(u);
            return ok("注册成功", null);
        });
        // 忘记密码
        s.route("api/register/reset", req -> {
            JsonObject u = find(users, "phone", req.param("account"));
            if (u == null) {
                throw fail("该手机号未注册");
            }
            if (blank(req.param("password"))) {
                throw fail("请输入新密码");
            }
            check(s, str(u, "phone"), req.param("captcha"));
            u.addProperty("pwd", req.param("password"));
            return ok("密码已重置，请登录", null);
        });
        s.route("api/setpwd", req -> {
            JsonObject u = req.login();
            if (blank(req.param("password"))) {
                throw fail("请输入新密码");
            }
            check(s, str(u, "phone"), req.param("captcha"));
            u.addProperty("pwd", req.param("password"));
            return ok("登录密码已修改", null);
        });
        s.route("api/setpaypwd", req -> {
            JsonObject u = req.login();
            String pwd = req.param("pay_pwd");
            // Exactly six digits, checked before the code so a bad format does not use the code
            // up.
            if (pwd == null || !pwd.matches("\\d{6}")) {
                throw fail("支付密码须为6位数字");
            }
            check(s, str(u, "phone"), req.param("captcha"));
            u.addProperty("pay_pwd", pwd);
            return ok("支付密码设置成功", null);
        });
        // 只带 mobile：发验证码；带 captcha：换绑手机号
        s.route("api/replace", req -> {
            JsonObject u = req.login();
            String phone = req.param("mobile");
            JsonObject other = find(users, "phone", phone);
            // Keeping one's own number passes; a number held by another account is refused.
            if (other != null && other != u) {
                throw fail("该手机号已被使用");
            }
            // Without captcha a code goes to the new number; with captcha the code is checked and
            // the phone switched.
            if (blank(req.param("captcha"))) {
                return send(s, phone);
            }
            check(s, phone, req.param("captcha"));
            u.addProperty("phone", phone);
            return ok("手机号修改成功", null);
        });

        // 我的
        s.route("api/user", req -> profile(s, req.login()));
        s.route("api/user/edit", req -> {
            JsonObject u = req.login();
            // At least one field must be given; a blank one keeps its old value.
            if (blank(req.param("nickname")) && blank(req.param("avatar"))) {
                throw fail("没有要修改的内容");
            }
            for (String key : new String[]{"nickname", "avatar"}) {
                if (!blank(req.param(key))) {
                    u.addProperty(key, req.param(key));
                }
            }
            return ok("修改成功", null);
        });
        s.route("api/upload/image", req -> {
            req.login();
            if (req.file == null || req.file.length == 0) {
                throw fail("请选择图片");
            }
            // The same counter numbers bank cards, so each upload path is new for the run of the
            // counter.
            String path = "uploads/" + s.ids.incrementAndGet() + ".png";
            s.uploads.put(path, req.file);
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://img.shop.example/" + path);
            return ok("上传成功", o);
        });
        s.route("api/user/realname", req -> {
            JsonObject u = req.login();
            if (blank(req.param("real_name")) || blank(req.param("card_id"))) {
                throw fail("请填写姓名和身份证号");
            }
            u.addProperty("real_name", req.param("real_name").trim());
            u.addProperty("card_id", req.param("card_id").trim());
            return ok("实名认证成功", null);
        });
        s.route("api/salesum", req -> {
            JsonObject u = req.login();
            double sum = 0;
            List<JsonElement> rows = new ArrayList<>();
            // The sum covers every paid order; only the rows are paged.
            for (JsonObject od : paidOrders(s, str(u, "uid"))) {
                sum += num(od, "pay_price");
                JsonObject r = new JsonObject();
                r.addProperty("order_id", str(od, "order_id"));
                r.addProperty("pay_price", money(num(od, "pay_price")));
                r.addProperty("add_time", time(str(od, "add_time")));
                rows.add(r);
            }
            JsonObject o = new JsonObject();
            o.addProperty("salesum", money(sum));
            o.add("list", page(rows, req));
            return o;
        });
        // 积分记录：data 给积分页，result.list 给兑换记录页
        s.rawRoute("api/integral/list", req -> {
            JsonObject u = req.login();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject log : mine(s.list("integral_log"), u)) {
                JsonObject r = pick(log, "title", "number", "pm");
                r.addProperty("add_time", time(str(log, "add_time")));
                rows.add(r);
            }
            JsonObject o = raw(200, "ok"), result = new JsonObject();
            o.add("data", page(rows, req));
            // Both keys hold the same page array.
            result.add("list", o.get("data"));
            o.add("result", result);
            return o;
        });
        // 推广图：每个用户一张带自己推广码的图
        s.route("api/spread/banner", req -> {
            JsonObject u = req.login();
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("spread")) {
                JsonObject p = new JsonObject();
                // Inserts _uid before the extension: spread.png for uid 7 becomes spread_7.png; a
                // name with no extension is left unchanged.
                p.addProperty("pic", str(e.getAsJsonObject(), "pic").replaceFirst("(\\.\\w+)$", "_" + str(u, "uid") + "$1"));
                out.add(p);
            }
            return out;
        });
        // 消息通知：uid 0 发给所有人
        s.route("api/user/noticelist", req -> {
            JsonObject u = req.login();
            JsonArray out = new JsonArray();
            for (JsonObject m : messages(s, u)) {
                JsonObject r = pick(m, "id", "title", "add_time");
                r.addProperty("is_read", read(s, u, str(m, "id")) ? "1" : "0");
                out.add(r);
            }
            return out;
        });
        // message() finds only messages to this user or to all, so any other id fails as not
        // found.
        s.route("api/user/noticedetail", req -> pick(message(s, req.login(), req.param("id")), "title", "add_time", "content"));
        s.route("api/user/isread", req -> {
            JsonObject u = req.login();
            String id = str(message(s, u, req.param("id")), "id");
            // A message is marked once; reading it again adds no second row.
            if (!read(s, u, id)) {
                JsonObject r = new JsonObject();
                r.addProperty("uid", u.get("uid").getAsInt());
                r.addProperty("id", id);
                s.list("notice_reads").add(r);
            }
            return ok("已读", null);
        });

        // 银行卡（BankCardBean 读顶层 result；没有卡时回非 200，页面显示空布局）
        s.rawRoute("api/bank/list", req -> {
            JsonObject u = bankUser(s, req);
            JsonArray list = new JsonArray();
            for (JsonObject b : mine(s.list("banks"), u)) {
                list.add(pick(b, "memberbank_id", "memberbank_name", "memberbank_no"));
            }
            JsonObject result = new JsonObject();
            result.addProperty("count", String.valueOf(list.size()));
            result.add("list", list);
            // With no cards the status is 400, but result still carries count 0 and an empty list.
            JsonObject r = list.size() > 0 ? raw(200, "ok") : raw(400, "暂无银行卡");
            r.add("result", result);
            return r;
        });
        s.route("api/bank/add", req -> {
            JsonObject u = bankUser(s, req);
            String name = req.param("memberbank_name"), no = req.param("memberbank_no");
            if (blank(name) || blank(no)) {
                throw fail("请填写开户银行和卡号");
            }
            // A repeat card number is refused per user, compared after trim; another user may add
            // the same number.
            for (JsonObject b : mine(s.list("banks"), u)) {
                if (str(b, "memberbank_no").equals(no.trim())) {
                    throw fail("该银行卡已添加");
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("memberbank_id", String.valueOf(s.ids.incrementAndGet()));
            b.addProperty("uid", u.get("uid").getAsInt());
            b.addProperty("memberbank_name", name.trim());
            b.addProperty("memberbank_no", no.trim());
            s.list("banks").add(b);
            return ok("添加成功", null);
        });
        s.route("api/bank/del", req -> {
            JsonObject u = bankUser(s, req);
            // Only the user's own cards can be deleted. mine returns a new list, so removing from
            // the JsonArray does not disturb this loop, and it returns at once.
            for (JsonObject b : mine(s.list("banks"), u)) {
                if (str(b, "memberbank_id").equals(req.param("memberbank_id"))) {
                    s.list("banks").remove(b);
                    return ok("删除成功", null);
                }
            }
            throw fail("银行卡不存在");
        });
    }

    /** The last captcha code issued to a phone and not yet used, or null. */
    static String captcha(ShopServer s, String phone) {
        // One code per phone: a new send overwrites the last.
        JsonElement c = captchas(s).get(phone);
        return c == null ? null : c.getAsString();
    }

    private static JsonObject captchas(ShopServer s) {
        if (!s.data.has("captchas")) {
            s.data.add("captchas", new JsonObject());
        }
        return s.data.getAsJsonObject("captchas");
    }

    /** Issues a 6-digit code for the phone; only stdout shows it. */
    private static Object send(ShopServer s, String phone) {
        if (blank(phone)) {
            throw fail("请输入手机号");
        }
        // %06d pads with zeros, e.g. 4821 becomes 004821; codes run from 000000 to 999999.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        captchas(s).addProperty(phone, code);
        System.out.println("captcha " + phone + " " + code);
        return ok("验证码已发送", null);
    }

    /** Refuses a wrong code; a right one is used up. */
    private static void check(ShopServer s, String phone, String code) {
        // The code sent is trimmed; a wrong one leaves the stored code in place.
        if (blank(code) || !code.trim().equals(captcha(s, phone))) {
            throw fail("验证码错误");
        }
        // Used up only after a match.
        captchas(s).remove(phone);
    }

    private static JsonObject profile(ShopServer s, JsonObject u) {
        double sales = 0;
        for (JsonObject od : paidOrders(s, str(u, "uid"))) {
            sales += num(od, "pay_price");
        }
        JsonObject o = pick(u, "uid", "nickname", "avatar", "phone", "card_id", "real_name", "store_name", "store_address", "spread_uid");
        // A blank level is sent as 0.
        o.addProperty("level", blank(str(u, "level")) ? "0" : str(u, "level"));
        o.addProperty("integral", money(num(u, "integral")));
        o.addProperty("salesum", money(sales));
        // 只告诉页面有没有设过支付密码
        o.addProperty("pay_pwd", blank(str(u, "pay_pwd")) ? "" : "******");
        JsonObject info = new JsonObject();
        // Copied after masking, so pay_pwd here is masked too.
        for (String key : new String[]{"integral", "card_id", "real_name", "pay_pwd"}) {
            info.add(key, o.get(key));
        }
        JsonArray switchUserInfo = new JsonArray();
        switchUserInfo.add(info);
        o.add("switchUserInfo", switchUserInfo);
        return o;
    }

    /** Bank screens send the token as a "token" field; the header works too. */
    private static JsonObject bankUser(ShopServer s, ShopServer.Req req) {
        // A user from the header wins; the form token is used only when there is none, and login()
        // then decides.
        if (req.user == null && req.param("token") != null) {
            req.user = s.tokens.get(req.param("token"));
        }
        return req.login();
    }

    /** Articles of a category, newest first. */
    private static List<JsonObject> articles(ShopServer s, String cid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("articles")) {
            if (str(e.getAsJsonObject(), "cid").equals(cid)) {
                out.add(e.getAsJsonObject());
            }
        }
        // add_time compares as a number; a missing or non-numeric one counts as 0.
        out.sort((a, b) -> Double.compare(num(b, "add_time"), num(a, "add_time")));
        return out;
    }

    /** Paid orders (of one user, or of all when uid is null), newest first. */
    private static List<JsonObject> paidOrders(ShopServer s, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            // paid may be either 1 or true.
            String paid = str(o, "paid");
            if (("1".equals(paid) || "true".equals(paid)) && (uid == null || uid.equals(str(o, "uid")))) {
                out.add(o);
            }
        }
        // Newest here means last in the orders list, not the latest add_time.
        Collections.reverse(out);
        return out;
    }

    /** The rows of a list that belong to the user, newest (last added) first. */
    private static List<JsonObject> mine(JsonArray list, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "uid").equals(str(u, "uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        Collections.reverse(out);
        return out;
    }

    private static List<JsonObject> messages(ShopServer s, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("messages")) {
            String to = str(e.getAsJsonObject(), "uid");
            // uid 0 marks a message to everyone.
            if (to.equals("0") || to.equals(str(u, "uid"))) {
                out.add(e.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Double.compare(num(b, "add_time"), num(a, "add_time")));
        return out;
    }

    private static JsonObject message(ShopServer s, JsonObject u, String id) {
        for (JsonObject m : messages(s, u)) {
            if (str(m, "id").equals(id)) {
                return m;
            }
        }
        throw fail("消息不存在");
    }

    private static boolean read(ShopServer s, JsonObject u, String id) {
        for (JsonObject r : mine(s.list("notice_reads"), u)) {
            if (str(r, "id").equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static Object ok(String msg, Object data) {
        // Never returns: it throws a Reply with status 200, msg and data, so the return in return
        // ok(...) is never reached.
        throw new ShopServer.Reply(200, msg, data);
    }

    private static JsonObject raw(int status, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("msg", msg);
        return r;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(from, k));
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // Never null: a missing key or JSON null gives an empty string.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(java.util.Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    private static double num(JsonObject o, String key) {
        try {
            // Missing or unparseable text gives 0.
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String money(double v) {
        // Locale.ROOT keeps a dot as the separator: 12.5 gives 12.50.
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Unix seconds (or millis) as "yyyy-MM-dd HH:mm"; other text as is. */
    private static String time(String t) {
        if (!t.matches("\\d+")) {
            return t;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        // Fixed at GMT+8 whatever the host zone is.
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long v = Long.parseLong(t);
        // More than 10 digits is taken as millis, else seconds: 0 gives 1970-01-01 08:00.
        return f.format(new Date(t.length() > 10 ? v : v * 1000));
    }
}
