// Part of the shop server stand-in: catalog, cart, address, order and payment endpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import static shopserver.ShopServer.fail;
import static shopserver.ShopServer.find;
import static shopserver.ShopServer.page;

class ShopApi {
    private static final String[] TITLES = {"未支付", "待发货", "待收货", "待评价", "已完成"};
    private static final String[] MSGS = {"请尽快完成付款", "商家正在备货，请耐心等待", "商品已发出，请注意查收",
            "已收货，快去评价一下吧", "交易完成，感谢您的支持"};

    static void register(ShopServer s) {
        JsonArray carts = s.list("carts"), collects = s.list("collects"), addresses = s.list("addresses"),
                orders = s.list("orders");

        // 分类
        s.route("api/category", req -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement e : s.list("category")) {
                tabs.add(pick(e.getAsJsonObject(), "id", "cate_name"));
            }
            JsonObject o = new JsonObject();
            o.add("categoray", tabs);
            o.add("list", array(goodsOf(s, str(tabs.get(0).getAsJsonObject(), "id"))));
            return o;
        });
        // {id}: 分类（59 推荐）的商品；不带 id：全部商品。带 page 时分页（limit 或 rows 条）
        s.route("api/groom/list/", req -> {
            String id = req.tail == null ? "" : req.tail;
            JsonObject cate = find(s.list("category"), "id", id);
            if (!id.isEmpty() && cate == null) {
                throw fail("分类不存在");
            }
            JsonObject banner = new JsonObject();
            banner.addProperty("pic", cate != null && cate.has("banner") ? str(cate, "banner")
                    : str(s.list("banner").get(0).getAsJsonObject(), "pic"));
            List<JsonElement> list = goodsOf(s, id);
            if (req.param("limit") == null && req.param("rows") != null) {
                req.params.put("limit", req.param("rows"));
            }
            JsonObject o = new JsonObject();
            o.add("banner", banner);
            o.add("list", req.param("page") == null ? array(list) : page(list, req));
            return o;
        });
        s.route("api/product/detail/", req -> {
            JsonObject g = goods(s, req.tail);
            JsonObject info = pick(g, "id", "store_name", "image", "video_link", "price", "ot_price", "stock",
                    "unit_name", "start_number", "is_integral", "description");
            info.add("slider_image", g.get("slider_image"));
            info.addProperty("fsales", str(g, "sales"));
            JsonArray attrs = attrs(g);
            info.addProperty("spec_type", attrs.size() == 0 ? "0" : "1");
            BigDecimal min = dec(g, "price"), max = min;
            JsonObject values = new JsonObject();
            for (int i = 0; i < attrs.size(); i++) {
                JsonObject a = attrs.get(i).getAsJsonObject();
                BigDecimal p = dec(a, "price");
                min = i == 0 || p.compareTo(min) < 0 ? p : min;
                max = i == 0 || p.compareTo(max) > 0 ? p : max;
                JsonObject v = pick(a, "suk", "price", "stock", "image", "unique");
                v.addProperty("sales", "0");// 页面把选购数量记在 sales 里，从 0 起
                values.add(str(a, "suk"), v);
            }
            info.addProperty("min_price", money(min));
            info.addProperty("max_price", money(max));
            info.addProperty("userCollect", req.user != null && collect(collects, req.user, str(g, "id")) != null);
            JsonObject o = new JsonObject();
            o.add("storeInfo", info);
            o.add("productValue", values);
            return o;
        });

        // 收藏
        s.route("api/collect/add", req -> {
            JsonObject u = req.login();
            JsonObject g = goods(s, req.param("id"));
            if (collect(collects, u, str(g, "id")) == null) {
                JsonObject c = new JsonObject();
                c.add("uid", u.get("uid"));
                c.addProperty("pid", str(g, "id"));
                c.addProperty("add_time", now());
                collects.add(c);
            }
            return ok("收藏成功", null);
        });
        s.route("api/collect/del", req -> {
            collects.remove(collect(collects, req.login(), req.param("id")));
            return ok("已取消收藏", null);
        });
        s.route("api/collect/user", req -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject c : mine(collects, req.login())) {
                JsonObject g = find(s.list("goods"), "id", str(c, "pid"));
                if (g != null) {
                    JsonObject f = pick(g, "store_name", "image", "price");
                    f.addProperty("pid", str(g, "id"));
                    out.add(f);
                }
            }
            return page(out, req);
        });

        // 购物车：行 {id, uid, product_id, unique, cart_num, is_new}；is_new 1 = 立即购买，不进购物车列表
        s.route("api/cart/add", req -> {
            JsonObject u = req.login();
            JsonObject g = goods(s, req.param("productId"));
            boolean buyNow = "1".equals(req.param("new"));
            String[] nums = split(req.param("cartNum"));
            String[] uniques = attrs(g).size() == 0 ? new String[]{""} : split(req.param("uniqueId"));
            if (uniques.length == 0 || uniques.length != nums.length) {
                throw fail("请选择商品规格");
            }
            int total = 0;
            for (JsonObject r : mine(carts, u)) {
                if (!buyNow && !isNew(r) && str(r, "product_id").equals(str(g, "id"))) {
                    total += integer(r, "cart_num");
                }
            }
            JsonObject[] rows = new JsonObject[nums.length];
            for (int i = 0; i < nums.length; i++) {
                JsonObject a = attr(g, uniques[i]);
                int n = toInt(nums[i]);
                if (n < 1) {
                    throw fail("请输入购买数量");
                }
                rows[i] = buyNow ? null : row(carts, u, str(g, "id"), uniques[i]);
                if (n + (rows[i] == null ? 0 : integer(rows[i], "cart_num")) > integer(a, "stock")) {
                    throw fail(str(g, "store_name") + " " + str(a, "suk") + " 库存不足");
                }
                total += n;
            }
            if (total < startNumber(g)) {
                throw fail(str(g, "store_name") + " 最少购买" + startNumber(g) + str(g, "unit_name"));
            }
            List<String> ids = new ArrayList<>();
            for (int i = 0; i < nums.length; i++) {
                if (rows[i] == null) {
                    rows[i] = new JsonObject();
                    rows[i].addProperty("id", String.valueOf(s.ids.incrementAndGet()));
                    rows[i].add("uid", u.get("uid"));
                    rows[i].addProperty("product_id", str(g, "id"));
                    rows[i].addProperty("unique", uniques[i]);
                    rows[i].addProperty("cart_num", 0);
                    rows[i].addProperty("is_new", buyNow ? 1 : 0);
                    carts.add(rows[i]);
                }
                rows[i].addProperty("cart_num", integer(rows[i], "cart_num") + toInt(nums[i]));
                ids.add(str(rows[i], "id"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("cartId", String.join(",", ids));
            return ok(buyNow ? "ok" : "已加入购物车", o);
        });
        s.route("api/cart/count", req -> {
            int n = 0;
            for (JsonObject r : mine(carts, req.login())) {
                n += isNew(r) ? 0 : 1;
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", String.valueOf(n));
            return o;
        });
        s.route("api/cart/list", req -> {
            JsonArray valid = new JsonArray();
            for (JsonObject r : mine(carts, req.login())) {
                JsonObject g = find(s.list("goods"), "id", str(r, "product_id"));
                if (!isNew(r) && g != null && findAttr(g, str(r, "unique")) != null) {
                    valid.add(cartRow(s, r));
                }
            }
            JsonObject o = new JsonObject();
            o.add("valid", valid);
            return o;
        });
        s.route("api/cart/num", req -> {
            JsonObject r = cartRows(s, req.login(), req.param("id")).get(0);
            int n = toInt(req.param("number"));
            if (n < 1) {
                throw fail("购买数量不能小于1");
            }
            if (n > integer(attr(goods(s, str(r, "product_id")), str(r, "unique")), "stock")) {
                throw fail("库存不足");
            }
            r.addProperty("cart_num", n);
            return ok("修改成功", null);
        });
        s.route("api/cart/del", req -> {
            for (JsonObject r : cartRows(s, req.login(), req.param("ids"))) {
                carts.remove(r);
            }
            return ok("删除成功", null);
        });
        s.route("api/cart/min_buy_count", req -> {
            check(s, cartRows(s, req.login(), req.param("cartId")));
            return ok("ok", null);
        });

        // 地址
        s.route("api/address/list", req -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject a : mine(addresses, req.login())) {
                out.add(str(a, "is_default").equals("1") ? 0 : out.size(), address(a));
            }
            return page(out, req);
        });
        s.route("api/address/edit", req -> {
            JsonObject u = req.login();
            boolean add = toInt(req.param("id")) == 0;
            JsonObject a = add ? new JsonObject() : myAddress(addresses, u, req.param("id"));
            Map<String, String> fields = new LinkedHashMap<>();
            for (String k : new String[]{"real_name", "phone", "detail"}) {
                fields.put(k, req.param(k));
            }
            for (String k : new String[]{"province", "city", "district", "city_id"}) {
                fields.put(k, req.param("address[" + k + "]"));
            }
            for (Map.Entry<String, String> f : fields.entrySet()) {
                if (add && blank(f.getValue()) && !f.getKey().matches("district|city_id")) {
                    throw fail("请填写完整的收货信息");
                }
                if (f.getValue() != null) {
                    a.addProperty(f.getKey(), f.getValue().trim());
                }
            }
            if (add) {
                a.addProperty("id", String.valueOf(s.ids.incrementAndGet()));
                a.add("uid", u.get("uid"));
                a.addProperty("is_default", "0");
                addresses.add(a);
            }
            if ("1".equals(req.param("is_default"))) {
                setDefault(addresses, u, a);
            } else if (req.param("is_default") != null) {
                a.addProperty("is_default", "0");
            }
            return ok(add ? "添加成功" : "修改成功", null);
        });
        s.route("api/address/detail/", req -> address(myAddress(addresses, req.login(), req.tail)));
        s.route("api/address/del", req -> {
            addresses.remove(myAddress(addresses, req.login(), req.param("id")));
            return ok("删除成功", null);
        });
        s.route("api/address/default/set", req -> {
            JsonObject u = req.login();
            setDefault(addresses, u, myAddress(addresses, u, req.param("id")));
            return ok("设置成功", null);
        });
        s.route("api/address/default", req -> {
            JsonObject a = defaultAddress(addresses, req.login());
            return a == null ? null : address(a);
        });

        // 下单：confirm 发 orderKey，computed 按地址/是否用积分重算，create 生成订单
        s.route("api/order/confirm", req -> {
            JsonObject u = req.login();
            List<JsonObject> rows = cartRows(s, u, req.param("cartId"));
            Calc c = new Calc(s, u, rows, false);
            JsonObject key = new JsonObject();
            key.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
            key.add("uid", u.get("uid"));
            key.addProperty("cartId", req.param("cartId"));
            s.list("order_keys").add(key);
            JsonArray info = new JsonArray();
            for (JsonObject r : rows) {
                info.add(cartRow(s, r));
            }
            JsonObject a = defaultAddress(addresses, u);
            JsonObject o = c.json();
            o.addProperty("orderKey", str(key, "key"));
            o.add("cartInfo", info);
            o.add("addressInfo", a == null ? null : address(a));
            return o;
        });
        s.route("api/order/computed/", req -> {
            JsonObject u = req.login();
            if (!blank(req.param("addressId"))) {
                myAddress(addresses, u, req.param("addressId"));
            }
            return new Calc(s, u, keyRows(s, u, req.tail), "1".equals(req.param("useIntegral"))).json();
        });
        s.route("api/order/create/", req -> {
            JsonObject u = req.login();
            List<JsonObject> rows = keyRows(s, u, req.tail);
            if (blank(req.param("addressId"))) {
                throw fail("请选择收货地址");
            }
            JsonObject a = myAddress(addresses, u, req.param("addressId"));
            check(s, rows);
            Calc c = new Calc(s, u, rows, "1".equals(req.param("useIntegral")));
            String payType = c.points ? "jifen" : "offline".equals(req.param("payType")) ? "offline" : "weixin";
            JsonObject o = new JsonObject();
            o.addProperty("order_id", "wx" + format("yyyyMMddHHmmss", now()) + s.ids.incrementAndGet());
            o.addProperty("unique", UUID.randomUUID().toString().replace("-", ""));
            o.add("uid", u.get("uid"));
            o.addProperty("status", "0");
            o.addProperty("paid", "0");
            o.addProperty("order_type", c.points ? "2" : "1");
            o.addProperty("pay_type", payType);
            o.addProperty("total_num", String.valueOf(c.num));
            o.addProperty("total_price", money(c.goods));
            o.addProperty("pay_postage", money(c.postage));
            o.addProperty("use_integral", String.valueOf(c.use ? c.usable : 0));
            o.addProperty("deduction_price", money(c.deduction()));
            o.addProperty("pay_price", money(c.pay()));
            o.addProperty("real_name", str(a, "real_name"));
            o.addProperty("user_phone", str(a, "phone"));
            o.addProperty("user_address", (str(a, "province") + " " + str(a, "city") + " " + str(a, "district")
                    + " " + str(a, "detail")).replaceAll(" +", " "));
            o.addProperty("mark", req.param("mark") == null ? "" : req.param("mark"));
            o.addProperty("add_time", now());
            JsonArray info = new JsonArray();
            for (JsonObject r : rows) {
                info.add(cartRow(s, r));
                stock(s, r, -integer(r, "cart_num"));
                carts.remove(r);
            }
            o.add("cartInfo", info);
            if (c.use && c.usable > 0) {
                points(s, u, -c.usable, "购物抵扣");
            }
            orders.add(o);
            s.list("order_keys").remove(find(s.list("order_keys"), "key", req.tail));
            JsonObject r = new JsonObject();
            r.addProperty("orderId", str(o, "order_id"));
            return ok("订单已生成", r);
        });

        // 订单：type 0 全部 1 待付款 2 待发货 3 待收货 4 待评价/已完成；order_type 1 普通 2 积分，3 或空为全部
        s.route("api/order/list", req -> {
            String type = req.param("type"), kind = req.param("order_type");
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject o : mine(orders, req.login())) {
                int state = state(o);
                boolean match = toInt(type) == 0 || toInt(type) == 4 ? state >= toInt(type) - 1 : state == toInt(type) - 1;
                if (match && (blank(kind) || "3".equals(kind) || kind.equals(str(o, "order_type")))) {
                    out.add(order(o));
                }
            }
            return page(out, req);
        });
        s.route("api/order/detail/", req -> order(myOrder(orders, req.login(), req.tail)));
        s.route("api/order/cancel", req -> {
            JsonObject u = req.login();
            JsonObject o = myOrder(orders, u, req.param("id"));
            if (state(o) != 0) {
                throw fail("订单已支付，不能取消");
            }
            for (JsonElement e : o.getAsJsonArray("cartInfo")) {
                stock(s, e.getAsJsonObject(), integer(e.getAsJsonObject(), "cart_num"));
            }
            if (integer(o, "use_integral") > 0) {
                points(s, u, integer(o, "use_integral"), "取消订单退回");
            }
            orders.remove(o);
            return ok("订单已取消", null);
        });
        s.route("api/order/take", req -> {
            JsonObject o = myOrder(orders, req.login(), req.param("uni"));
            if (state(o) != 2) {
                throw fail("订单不是待收货状态");
            }
            o.addProperty("status", "2");
            return ok("已确认收货", null);
        });
        s.route("api/order/pay", req -> {
            JsonObject u = req.login();
            JsonObject o = myOrder(orders, u, req.param("uni"));
            if (state(o) != 0) {
                throw fail("订单已支付");
            }
            if (!"jifen".equals(req.param("paytype"))) {
                throw fail("不支持的支付方式");
            }
            if (blank(str(u, "pay_pwd"))) {
                throw fail("请先设置支付密码");
            }
            if (!str(u, "pay_pwd").equals(req.param("pay_pwd"))) {
                throw fail("支付密码错误");
            }
            BigDecimal price = dec(o, "pay_price");
            if (dec(u, "integral").compareTo(price) < 0) {
                throw fail("积分不足");
            }
            points(s, u, -price.setScale(0, RoundingMode.UP).longValue(), "积分支付订单");
            o.addProperty("paid", "1");
            o.addProperty("pay_type", "jifen");
            o.addProperty("pay_time", now());
            return ok("支付成功", null);
        });
        // 微信 APP 支付的预支付参数；付款结果由微信通知，这里从不改订单
        s.rawRoute("index.php/api/wxh5pay", req -> {
            JsonObject o = myOrder(orders, req.login(), req.param("order_id"));
            JsonObject r = new JsonObject();
            if (state(o) != 0 || !"1".equals(str(o, "order_type"))) {
                r.addProperty("status", 400);
                r.addProperty("msg", state(o) != 0 ? "订单已支付" : "该订单请使用积分支付");
                return r;
            }
            JsonObject pay = s.data.getAsJsonObject("wxpay");
            String time = now();
            Map<String, String> p = new LinkedHashMap<>();// 按键名排序后签名
            p.put("appid", str(pay, "appid"));
            p.put("noncestr", md5(str(o, "unique") + time).substring(0, 16).toUpperCase(Locale.ROOT));
            p.put("package", "Sign=WXPay");
            p.put("partnerid", str(pay, "mch_id"));
            // The prepayid is built locally from a hash of the order id and the time, with no call
            // to WeChat Pay; WeChat Pay itself issues prepay ids only in reply to its
            // unified-order request.
            p.put("prepayid", "wx" + format("ddHHmmss", time) + md5(str(o, "order_id") + time).substring(0, 24));
            p.put("timestamp", time);
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            r.addProperty("status", 200);
            r.addProperty("msg", "ok");
            for (Map.Entry<String, String> e : p.entrySet()) {
                r.addProperty(e.getKey(), e.getValue());
            }
            r.addProperty("sign", md5(text + "key=" + str(pay, "key")).toUpperCase(Locale.ROOT));
            return r;
        });
        s.route("api/order/comment", req -> {
            JsonObject u = req.login();
            JsonObject o = find(orders, "unique", req.param("unique") == null ? "" : req.param("unique"));
            if (o == null || !str(o, "uid").equals(str(u, "uid"))) {
                throw fail("订单不存在");
            }
            if (state(o) != 3) {
                throw fail("订单不是待评价状态");
            }
            int product = toInt(req.param("product_score")), service = toInt(req.param("service_score"));
            if (product < 1 || product > 5 || service < 1 || service > 5) {
                throw fail("请给商品和服务评分");
            }
            JsonArray pics = new JsonArray();
            for (String pic : split(req.param("pics"))) {
                pics.add(pic);
            }
            for (JsonElement e : o.getAsJsonArray("cartInfo")) {
                JsonObject c = new JsonObject();
                c.add("uid", u.get("uid"));
                c.addProperty("order_id", str(o, "order_id"));
                c.addProperty("product_id", str(e.getAsJsonObject(), "product_id"));
                c.addProperty("comment", req.param("comment") == null ? "" : req.param("comment"));
                c.add("pics", pics);
                c.addProperty("product_score", product);
                c.addProperty("service_score", service);
                c.addProperty("add_time", now());
                s.list("comments").add(c);
                e.getAsJsonObject().addProperty("is_reply", "1");
            }
            o.addProperty("status", "3");
            return ok("评价成功", null);
        });
    }

    /** Totals of an order being confirmed: goods sum, postage, points usable and the deduction. */
    static class Calc {
        final boolean points, use;
        final BigDecimal goods, postage, ratio;
        final long usable;
        int num;

        Calc(ShopServer s, JsonObject u, List<JsonObject> rows, boolean use) {
            JsonObject rules = s.data.getAsJsonObject("order_rules");
            BigDecimal sum = BigDecimal.ZERO;
            int kinds = 0;
            for (JsonObject r : rows) {
                JsonObject g = goods(s, str(r, "product_id"));
                sum = sum.add(dec(attr(g, str(r, "unique")), "price").multiply(BigDecimal.valueOf(integer(r, "cart_num"))));
                num += integer(r, "cart_num");
                kinds += "1".equals(str(g, "is_integral")) ? 1 : 0;
            }
            if (kinds != 0 && kinds != rows.size()) {
                throw fail("积分商品请单独结算");
            }
            points = kinds > 0;
            goods = sum;
            postage = points || sum.compareTo(dec(rules, "free_postage_over")) >= 0 ? BigDecimal.ZERO : dec(rules, "postage");
            ratio = dec(rules, "integral_ratio");
            usable = points ? 0 : Math.min(dec(u, "integral").longValue(), sum.divide(ratio, 0, RoundingMode.DOWN).longValue());
            this.use = use;
        }

        BigDecimal deduction() {
            return use ? ratio.multiply(BigDecimal.valueOf(usable)) : BigDecimal.ZERO;
        }

        BigDecimal pay() {
            return goods.add(postage).subtract(deduction());
        }

        JsonObject json() {
            JsonObject group = new JsonObject();
            group.addProperty("totalPrice", money(pay()));
            group.addProperty("storePostage", money(postage));
            group.addProperty("deductionPrice", money(deduction()));
            JsonObject o = new JsonObject();
            o.add("priceGroup", group);
            o.addProperty("integral", String.valueOf(usable));
            return o;
        }
    }

    private static Object ok(String msg, Object data) {
        throw new ShopServer.Reply(200, msg, data);
    }

    private static JsonObject goods(ShopServer s, String id) {
        JsonObject g = find(s.list("goods"), "id", id == null ? "" : id.trim());
        if (g == null) {
            throw fail("商品不存在");
        }
        return g;
    }

    /** Goods cards of a category: "" all, 59 the recommended ones. */
    private static List<JsonElement> goodsOf(ShopServer s, String cate) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cate.isEmpty() || (cate.equals("59") ? "1".equals(str(g, "is_best")) : cate.equals(str(g, "cate_id")))) {
                out.add(pick(g, "id", "store_name", "image", "price"));
            }
        }
        return out;
    }

    private static JsonArray attrs(JsonObject g) {
        return g.has("attrs") ? g.getAsJsonArray("attrs") : new JsonArray();
    }

    /** The spec with this unique; a goods without specs has one spec "" made of the goods itself. */
    private static JsonObject findAttr(JsonObject g, String unique) {
        if (attrs(g).size() == 0) {
            if (!blank(unique)) {
                return null;
            }
            JsonObject a = pick(g, "price", "stock", "image");
            a.addProperty("suk", "默认");
            a.addProperty("unique", "");
            return a;
        }
        return find(attrs(g), "unique", unique);
    }

    private static JsonObject attr(JsonObject g, String unique) {
        JsonObject a = findAttr(g, unique);
        if (a == null) {
            throw fail("商品规格不存在");
        }
        return a;
    }

    private static int startNumber(JsonObject g) {
        return Math.max(1, integer(g, "start_number"));
    }

    /** Changes a cart row's stock (and the goods' total stock and sales) by delta. */
    private static void stock(ShopServer s, JsonObject row, int delta) {
        JsonObject g = find(s.list("goods"), "id", str(row, "product_id"));
        if (g == null) {
            return;
        }
        JsonObject a = find(attrs(g), "unique", unique(row));
        if (a != null) {
            a.addProperty("stock", integer(a, "stock") + delta);
        }
        g.addProperty("stock", integer(g, "stock") + delta);
        g.addProperty("sales", integer(g, "sales") - delta);
    }

    /** A stored cart row keeps "unique"; a row copied into an order keeps it in attrInfo. */
    private static String unique(JsonObject row) {
        return row.has("unique") ? str(row, "unique") : str(row.getAsJsonObject("productInfo").getAsJsonObject("attrInfo"), "unique");
    }

    private static JsonObject cartRow(ShopServer s, JsonObject r) {
        JsonObject g = goods(s, str(r, "product_id"));
        JsonObject a = attr(g, str(r, "unique"));
        JsonObject o = pick(r, "id", "product_id", "cart_num");
        o.addProperty("is_reply", "0");
        JsonObject p = pick(g, "store_name", "image", "is_integral");
        p.addProperty("price", str(a, "price"));
        p.add("attrInfo", pick(a, "suk", "price", "stock", "image", "unique"));
        o.add("productInfo", p);
        return o;
    }

    private static boolean isNew(JsonObject r) {
        return integer(r, "is_new") == 1;
    }

    private static JsonObject row(JsonArray carts, JsonObject u, String pid, String unique) {
        for (JsonObject r : mine(carts, u)) {
            if (!isNew(r) && str(r, "product_id").equals(pid) && str(r, "unique").equals(unique)) {
                return r;
            }
        }
        return null;
    }

    /** The user's cart rows named by a comma list of ids; any unknown id is refused. */
    private static List<JsonObject> cartRows(ShopServer s, JsonObject u, String ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : split(ids)) {
            JsonObject r = find(s.list("carts"), "id", id);
            if (r == null || !str(r, "uid").equals(str(u, "uid"))) {
                throw fail("购物车商品不存在");
            }
            out.add(r);
        }
        if (out.isEmpty()) {
            throw fail("请选择商品");
        }
        return out;
    }

    private static List<JsonObject> keyRows(ShopServer s, JsonObject u, String key) {
        JsonObject k = find(s.list("order_keys"), "key", key == null ? "" : key);
        if (k == null || !str(k, "uid").equals(str(u, "uid"))) {
            throw fail("订单已过期，请重新下单");
        }
        return cartRows(s, u, str(k, "cartId"));
    }

    /** Refuses rows above stock and goods below their minimum count. */
    private static void check(ShopServer s, List<JsonObject> rows) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject r : rows) {
            JsonObject g = goods(s, str(r, "product_id"));
            JsonObject a = attr(g, str(r, "unique"));
            if (integer(r, "cart_num") > integer(a, "stock")) {
                throw fail(str(g, "store_name") + " " + str(a, "suk") + " 库存不足");
            }
            counts.merge(str(g, "id"), integer(r, "cart_num"), Integer::sum);
        }
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            JsonObject g = goods(s, e.getKey());
            if (e.getValue() < startNumber(g)) {
                throw fail(str(g, "store_name") + " 最少购买" + startNumber(g) + str(g, "unit_name"));
            }
        }
    }

    private static JsonObject collect(JsonArray collects, JsonObject u, String pid) {
        for (JsonObject c : mine(collects, u)) {
            if (str(c, "pid").equals(pid)) {
                return c;
            }
        }
        return null;
    }

    private static JsonObject address(JsonObject a) {
        return pick(a, "id", "real_name", "phone", "province", "city", "district", "city_id", "detail", "is_default");
    }

    private static JsonObject myAddress(JsonArray addresses, JsonObject u, String id) {
        for (JsonObject a : mine(addresses, u)) {
            if (str(a, "id").equals(id)) {
                return a;
            }
        }
        throw fail("地址不存在");
    }

    private static JsonObject defaultAddress(JsonArray addresses, JsonObject u) {
        for (JsonObject a : mine(addresses, u)) {
            if ("1".equals(str(a, "is_default"))) {
                return a;
            }
        }
        return null;
    }

    private static void setDefault(JsonArray addresses, JsonObject u, JsonObject a) {
        for (JsonObject other : mine(addresses, u)) {
            other.addProperty("is_default", other == a ? "1" : "0");
        }
    }

    /** 0 unpaid, 1 paid (to ship), 2 shipped, 3 received (to review), 4 done. */
    private static int state(JsonObject o) {
        int status = integer(o, "status");
        return status == 0 ? integer(o, "paid") : status + 1;
    }

    private static JsonObject myOrder(JsonArray orders, JsonObject u, String id) {
        for (JsonObject o : mine(orders, u)) {
            if (str(o, "order_id").equals(id)) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    /** An order as the list and the detail show it. */
    private static JsonObject order(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.remove("uid");
        int state = state(o);
        JsonObject st = new JsonObject();
        st.addProperty("_title", TITLES[state]);
        st.addProperty("_msg", MSGS[state]);
        String pay = str(o, "pay_type");
        st.addProperty("_payType", pay.equals("jifen") ? "积分支付" : pay.equals("offline") ? "线下支付" : "微信支付");
        v.add("_status", st);
        v.addProperty("_add_time", format("yyyy-MM-dd HH:mm", str(o, "add_time")));
        v.addProperty("add_time_y", format("yyyy-MM-dd", str(o, "add_time")));
        v.addProperty("add_time_h", format("HH:mm", str(o, "add_time")));
        v.addProperty("status_pic", "http://img.shop.example/order/status" + state + ".gif");
        return v;
    }

    /** Adds (or with a negative number takes) points and writes the api/integral/list record. */
    private static void points(ShopServer s, JsonObject u, long number, String title) {
        u.addProperty("integral", dec(u, "integral").add(BigDecimal.valueOf(number)));
        JsonObject log = new JsonObject();
        log.add("uid", u.get("uid"));
        log.addProperty("title", title);
        log.addProperty("number", String.valueOf(Math.abs(number)));
        log.addProperty("pm", number > 0 ? "1" : "0");
        log.addProperty("add_time", now());
        s.list("integral_log").add(log);
    }

    /** The rows of a list that belong to the user, newest first. */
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

    private static JsonArray array(List<JsonElement> list) {
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            o.addProperty(k, str(from, k));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String[] split(String list) {
        return blank(list) ? new String[0] : list.trim().split("\\s*,\\s*");
    }

    private static int toInt(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    private static int integer(JsonObject o, String key) {
        return toInt(str(o, key));
    }

    private static BigDecimal dec(JsonObject o, String key) {
        try {
            return new BigDecimal(str(o, key).trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** Unix seconds in China time. */
    private static String format(String pattern, String seconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(Long.parseLong(seconds) * 1000));
    }

    private static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
