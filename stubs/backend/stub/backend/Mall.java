// Stands in for the backend's mall side: goods, favourites, addresses, orders and sharing.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stub.backend.StubBackend.Address;
import stub.backend.StubBackend.Gain;
import stub.backend.StubBackend.Order;
import stub.backend.StubBackend.Req;
import stub.backend.StubBackend.User;

import static stub.backend.StubBackend.date;
import static stub.backend.StubBackend.fail;
import static stub.backend.StubBackend.money;
import static stub.backend.StubBackend.num;
import static stub.backend.StubBackend.o;

class Mall {
    static void routes(StubBackend b) {
        b.on("POST goods/channel/{}/list", r -> b.data.get("channels"));
        b.on("POST goods/category/list", r -> b.data.get("categories"));
        b.on("POST goods/category/third/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("thirdCategories"))
                if (e.getAsJsonObject().get("channelId").getAsString().equals(r.s("channelId")))
                    list.add(o("id", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name")));
            return list;
        });
        b.on("POST goods/ad/{}/list", r -> b.data.getAsJsonObject("ads").has(r.seg(2))
                ? b.data.getAsJsonObject("ads").get(r.seg(2)) : new JsonArray());
        b.on("POST goods/hot/list", r -> b.data.get("hotWords"));
        b.on("POST goods/list", r -> r.page(goods(b, r, false)));
        b.on("POST goods/list/brands", r -> r.page(goods(b, r, true)));
        b.on("POST goods/detail", r -> goodsBeen(b, r, third(b, r.s("goodsId"))));
        b.on("POST goods/owner/list", r -> {
            String cat = r.s("categoryId"), kw = r.s("keyword", "searchString");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("ownerGoods")) {
                JsonObject g = e.getAsJsonObject();
                if (cat != null && !cat.equals("-1") && !cat.equals(g.get("categoryId").getAsString())) continue;
                if (kw != null && !g.get("goodsName").getAsString().toLowerCase().contains(kw.toLowerCase())) continue;
                list.add(ownerBeen(b, r, g));
            }
            sort(list, r.i(0, "sort"), "cashValue", "salesVolume", "specPrice");
            return r.page(list);
        });
        b.on("POST goods/owner/{}", r -> ownerBeen(b, r, owner(b, r.seg(2))));

        // limited-time sale: the rules' hours from data.json, ended / running / upcoming by the clock
        b.on("GET goods/skill/rule/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("skillRules")) {
                JsonObject rule = e.getAsJsonObject().deepCopy();
                rule.addProperty("soldOut", ruleState(rule));
                list.add(rule);
            }
            return list;
        });
        b.on("POST goods/skill/list", r -> {
            JsonObject rule = null;
            for (JsonElement e : b.data.getAsJsonArray("skillRules")) {
                JsonObject x = e.getAsJsonObject();
                if (r.s("ruleCode") == null ? ruleState(x) == 2 : x.get("id").getAsString().equals(r.s("ruleCode"))) rule = x;
            }
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : b.data.getAsJsonArray("skills")) {
                JsonObject s = e.getAsJsonObject(), g;
                if (rule == null || !s.get("ruleId").equals(rule.get("id"))) continue;
                g = third(b, s.get("goodsId").getAsString());
                list.add(o("goodsId", g.get("goodsId"), "couponMoney", g.getAsJsonObject("couponInfo").get("couponName"),
                        "goodsMainPicture", g.get("goodsMainPicture"), "goodsName", g.get("goodsName"),
                        "goodsVolume", g.get("volume"), "cashValue", g.get("commission"), "reservePrice", g.get("vipPrice"),
                        "skillPrice", s.get("skillPrice"), "skillRatio", s.get("skillRatio"),
                        "channelId", g.get("channelId").getAsString(), "soldOut", ruleState(rule)));
            }
            return r.page(list);
        });
        // a platform's goods are bought once the user has authorised it on its page
        b.on("POST goods/auth", r -> {
            String page = "http://127.0.0.1/auth/" + r.s("cid") + "?uid=" + r.user().inviteCode;
            return r.user().authorisedPlatforms.contains(r.s("cid")) ? o("authStatus", "1")
                    : o("authStatus", "0", "appAuthInfo", o("mobileUrl", page, "mobileShortUrl", page));
        });
        b.on("POST goods/url/generate", r -> {
            User u = r.userOrNull();
            String url = third(b, r.s("goodsId")).get("itemClickUrl").getAsString() + "?uid=" + (u == null ? r.s("uid") : u.inviteCode);
            return o("url", url, "shortUrl", url, "mobileUrl", url, "mobileShortUrl", url);
        });

        // favourites, by platform (channel) and goods id
        b.on("POST user/saveFavoriteGoods", r -> {
            if (r.s("goodsId") == null) throw fail("商品不存在");
            Map<String, JsonObject> favs = b.favourites.computeIfAbsent(r.user(), k -> new LinkedHashMap<>());
            favs.remove(r.s("platformId") + "/" + r.s("goodsId"));
            favs.put(r.s("platformId") + "/" + r.s("goodsId"), r.body.deepCopy());
            return "1";
        });
        b.on("GET user/deleteFavoriteGoods/{}/{}", r -> {
            Map<String, JsonObject> favs = b.favourites.computeIfAbsent(r.user(), k -> new LinkedHashMap<>());
            if (favs.remove(r.seg(2) + "/" + r.seg(3)) == null
                    && !favs.values().removeIf(f -> r.seg(3).equals(f.get("goodsId").getAsString()))) throw fail("未收藏该商品");
            return null;
        });
        b.on("POST user/findFavoriteGoods", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : b.favourites.computeIfAbsent(r.user(), k -> new LinkedHashMap<>()).values()) {
                JsonObject c = f.deepCopy();
                for (String k : new String[]{"originalCost", "actualCost", "returnCost", "couponAmount"}) c.addProperty(k, num(f, k));
                list.add(0, c);
            }
            return r.pageData(list);
        });

        // addresses
        b.on("POST user/addOneShippingAddress", r -> {
            Address a = new Address();
            a.user = r.user();
            a.id = b.addresses.size() + 1;
            fill(r, a);
            b.addresses.add(a);
            return String.valueOf(a.id);
        });
        b.on("POST user/updOneShippingAddress", r -> {
            Address a = address(b, r.user(), r.s("id"));
            fill(r, a);
            b.addresses.remove(a);
            b.addresses.add(a);
            return String.valueOf(a.id);
        });
        b.on("GET user/findOneShippingAddress/{}", r -> {
            Address a = address(b, r.user(), r.seg(2));
            return o("id", String.valueOf(a.id), "receiverName", a.name, "receiverMobile", a.mobile, "province", a.province,
                    "city", a.city, "district", a.district, "detailedAddress", a.detail);
        });

        // orders: self-run goods only; an order is created unpaid and counts, with its gains, once its payment is notified
        b.on("POST goods/paychannel/{}/list", r -> b.data.get("payChannels"));
        b.on("POST order/confirmOrder", r -> {
            Order x = quote(b, r);
            Address a = null;
            for (Address y : b.addresses) if (y.user == x.user) a = y;
            return o("goodsId", x.goods.get("goodsId"), "goodsName", x.goods.get("goodsName"), "goodsSpecId", x.spec.get("specId"),
                    "specName", x.spec.get("specValue"), "specValue", x.spec.get("specValue"), "specPrice", x.spec.get("specPrice"),
                    "goodsCount", String.valueOf(x.count), "totalMoney", money(x.total), "couponMoney", money(x.coupon),
                    "cashValue", money(x.cash), "shoppingMoney", money(x.shipping), "payMoney", money(x.pay),
                    "goodsImage", x.goods.get("images"), "address", a == null ? null : o("id", String.valueOf(a.id),
                            "receiverName", a.name, "receiverMobile", a.mobile, "receiverAddress", full(a)));
        });
        b.on("POST order/unifiedOrder", r -> {
            Order x = quote(b, r);
            if (r.s("addressId") == null) throw fail("请选择收货地址");
            x.address = address(b, x.user, r.s("addressId"));
            x.payType = r.s("channelId", "payType");
            if (b.find("payChannels", "id", String.valueOf(x.payType)) == null) throw fail("请选择支付方式");
            x.orderNo = "O" + x.time + (b.orders.size() + b.unpaid.size());
            b.unpaid.put(x.orderNo, x);
            // The pre-create answers carry fixed values (appId "wxstub", sign "stub", an unsigned
            // Alipay trade string) instead of a prepay id and signature issued by WeChat Pay or an
            // order string signed for the Alipay SDK. So an order here is paid only when
            // notifyPaid is called with its number.
            return x.payType.equals("1")
                    ? o("alipayPreCreateResponse", o("tradeNo", x.orderNo, "tradeInfo",
                            "out_trade_no=" + x.orderNo + "&total_amount=" + money(x.pay)))
                    : o("wxAppPreCreateResponse", o("appId", "wxstub", "partnerId", "stub", "prepayId", x.orderNo,
                            "packageValue", "Sign=WXPay", "nonceStr", x.orderNo, "timeStamp", String.valueOf(x.time / 1000),
                            "sign", "stub"));
        });
        b.on("POST order/list", r -> {
            User u = r.user();
            List<JsonObject> list = new ArrayList<>();
            String status = r.s("orderStatus");
            for (Order x : b.orders) if (x.user == u && (status == null || status.equals("0"))) list.add(0, o(
                    "orderNo", x.orderNo, "payMoney", money(x.pay), "givePoint", String.valueOf(x.points), "orderStatus", "待发货",
                    "goodsPrice", x.spec.get("specPrice"), "vipPrice", x.spec.get("specPrice"), "goodsImage", x.goods.get("images"),
                    "cashValue", money(x.cash), "payDate", date(x.time), "expressNumber", "", "settledStatusDesc", "已结算"));
            return r.page(list);
        });
        b.on("POST order/third/list", r -> {
            r.user();
            return new ArrayList<>();
        });
        b.on("POST order/{}/orderDetail", r -> {
            User u = r.user();
            Order x = null;
            for (Order y : b.orders) if (y.user == u && y.orderNo.equals(r.seg(1))) x = y;
            if (x == null) throw fail("订单不存在");
            return o("orderNo", x.orderNo, "orderStatus", "待发货", "settleStatusDesc", "已结算",
                    "goodsInfo", o("goodsName", x.goods.get("goodsName"), "goodImage", x.goods.get("images"),
                            "spec", o("specName", x.spec.get("specName"), "specValue", x.spec.get("specValue")), "goodsCount", x.count),
                    "expressInfo", o("expressName", "", "expressNumber", "", "deliverMoney", money(x.shipping)),
                    "deliveredInfo", o("receiverMobile", x.address.mobile, "receiverAddress", full(x.address), "receiverName", x.address.name),
                    "goodsMoney", money(x.total), "cashValue", money(x.cash), "payType", "2".equals(x.payType) ? "APP" : "ALIPAY",
                    "payDate", date(x.time), "payMoney", money(x.pay), "discountMoney", money(x.coupon), "givePoint", x.points);
        });

        // sharing
        b.on("POST goods/share", r -> {
            User u = r.user();
            String cid = r.s("cid");
            JsonObject g = cid == null ? owner(b, r.s("goodsId")) : third(b, r.s("goodsId"));
            String link = (cid == null ? "http://127.0.0.1/share/goods/" + g.get("goodsId").getAsString()
                    : g.get("itemClickUrl").getAsString()) + "?inviteCode=" + u.inviteCode;
            String code = "#" + g.get("goodsId").getAsString() + u.inviteCode + "#";
            boolean coupon = cid == null ? g.get("hasCoupon").getAsBoolean() : g.has("couponInfo");
            return o("markPrice", g.get("marketPrice"), "markCouponPrice", coupon ? g.get(cid == null ? "specPrice" : "vipPrice") : null,
                    "commission", g.get(cid == null ? "cashValue" : "commission"), "linkUrl", link,
                    "passwordSimple", code, "model", g.get("goodsName").getAsString() + " " + code, "inviteCode", u.inviteCode);
        });
        b.on("POST share/h5/registerPage", r -> {
            for (User u : b.users)
                if (u.inviteCode.equalsIgnoreCase(String.valueOf(r.s("inviteCode"))))
                    return o("qrCodeUrl", b.url() + "qr/" + u.inviteCode + ".png");
            throw fail("邀请码不存在");
        });
        b.on("GET img/{}", r -> StubBackend.PICTURE);
        b.on("GET qr/{}", r -> StubBackend.PICTURE);
        b.on("POST goods/hairs/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonElement e : b.data.getAsJsonArray("hairs")) {
                JsonObject h = e.getAsJsonObject(), g = third(b, h.get("goodsId").getAsString());
                if (r.s("cid") != null && !r.s("cid").equals(h.get("cid").getAsString())) continue;
                JsonArray images = new JsonArray();
                for (JsonElement p : g.getAsJsonArray("goodsCarouselPictures")) images.add(o("goodsImage", p));
                JsonObject ch = b.find("channels", "channelId", g.get("channelId").getAsString());
                list.add(o("channelId", g.get("channelId").getAsString(), "channelName", ch.get("channelName"),
                        "cid", h.get("cid").getAsString(), "content", h.get("content"), "gmtCreate", day, "goodsId", g.get("goodsId"),
                        "hairDate", day, "id", h.get("id"), "images", images, "logoIcon", ch.get("icon"), "title", g.get("goodsName"),
                        "type", "1", "fav", g.getAsJsonObject("couponInfo").get("couponName"),
                        "couponStartTime", g.getAsJsonObject("couponInfo").get("couponStartTime"),
                        "couponEndTime", g.getAsJsonObject("couponInfo").get("couponEndTime"), "commission", g.get("commission"),
                        "itemClickUrl", g.get("itemClickUrl"), "categoryId", g.get("categoryId").getAsString(),
                        "salesVolume", g.get("volume")));
            }
            return r.page(list);
        });
    }

    /** Third-party goods filtered by channel, category and keyword, then sorted. */
    static List<JsonObject> goods(StubBackend b, Req r, boolean brands) {
        String cid = r.i(0, "isAllChannel") == 1 ? null : r.s("cid", "auth", "channelId"), cat = r.s("categoryId"),
                kw = r.s("keyword", "searchString");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (cid != null && !cid.equals("-1") && !cid.equals(g.get("channelId").getAsString())) continue;
            if (cat != null && !cat.equals("-1") && !cat.equals(g.get("categoryId").getAsString())) continue;
            if (kw != null && !g.get("goodsName").getAsString().toLowerCase().contains(kw.toLowerCase())) continue;
            if (brands && !g.has("brand")) continue;
            list.add(goodsBeen(b, r, g));
        }
        sort(list, r.i(0, "sort"), "commission", "volume", "vipPrice");
        return list;
    }

    /** Sort codes: tens pick the key (1, 2, 3), units the order (0 ascending, 1 descending). */
    static void sort(List<JsonObject> list, int code, String... keys) {
        if (code < 10 || code / 10 > keys.length) return;
        Comparator<JsonObject> c = Comparator.comparingDouble(g -> num(g, keys[code / 10 - 1]));
        list.sort(code % 10 == 1 ? c.reversed() : c);
    }

    static JsonObject third(StubBackend b, String id) {
        JsonObject g = b.find("goods", "goodsId", String.valueOf(id));
        if (g == null) throw fail("商品不存在");
        return g;
    }

    static JsonObject owner(StubBackend b, String id) {
        JsonObject g = b.find("ownerGoods", "goodsId", String.valueOf(id));
        if (g == null) throw fail("商品不存在");
        return g;
    }

    static boolean saved(StubBackend b, Req r, JsonObject g) {
        User u = r.userOrNull();
        if (u != null && b.favourites.containsKey(u))
            for (JsonObject f : b.favourites.get(u).values()) if (g.get("goodsId").equals(f.get("goodsId"))) return true;
        return false;
    }

    static JsonObject goodsBeen(StubBackend b, Req r, JsonObject g) {
        JsonObject c = g.deepCopy();
        c.remove("brand");
        // the app shows couponInfo.fav as the coupon's amount
        if (c.has("couponInfo")) c.getAsJsonObject("couponInfo").add("fav", c.getAsJsonObject("couponInfo").get("couponName"));
        c.add("channelName", b.find("channels", "channelId", g.get("channelId").getAsString()).get("channelName"));
        c.addProperty("saveStatus", saved(b, r, g));
        return c;
    }

    static JsonObject ownerBeen(StubBackend b, Req r, JsonObject g) {
        JsonObject c = g.deepCopy();
        c.addProperty("saveStatus", saved(b, r, g));
        return c;
    }

    /** 1 ended, 2 running, 3 upcoming, by the time of day. */
    static int ruleState(JsonObject rule) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return rule.get("activityEndTime").getAsString().compareTo(now) <= 0 ? 1
                : rule.get("activityStartTime").getAsString().compareTo(now) <= 0 ? 2 : 3;
    }

    static Address address(StubBackend b, User u, String id) {
        for (Address a : b.addresses) if (a.user == u && String.valueOf(a.id).equals(id)) return a;
        throw fail("收货地址不存在");
    }

    static void fill(Req r, Address a) {
        String[] v = {r.s("receiverName"), r.s("receiverMobile"), r.s("province"), r.s("city"), r.s("district"), r.s("detailedAddress")};
        for (String s : v) if (s == null) throw fail("请填写完整的收货地址");
        if (!v[1].matches("1\\d{10}")) throw fail("手机号格式不正确");
        a.name = v[0];
        a.mobile = v[1];
        a.province = v[2];
        a.city = v[3];
        a.district = v[4];
        a.detail = v[5];
    }

    static String full(Address a) { return String.join(" ", a.province, a.city, a.district, a.detail); }

    /** The order the request describes: goods, chosen spec, quantity and the money it comes to. */
    static Order quote(StubBackend b, Req r) {
        Order x = new Order();
        x.user = r.user();
        x.goods = owner(b, r.s("goodsId"));
        List<String> ids = new ArrayList<>();
        for (String k : new String[]{"specIds", "specValueIdList", "specValueId", "goodsSpecIds", "goodsSpecId"}) {
            JsonElement e = r.body.get(k);
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(s -> ids.add(s.getAsString()));
            else if (e != null && e.isJsonPrimitive()) ids.add(e.getAsString());
        }
        for (JsonElement v : x.goods.getAsJsonArray("specVOList"))
            for (JsonElement s : v.getAsJsonObject().getAsJsonArray("specList"))
                if (ids.contains(s.getAsJsonObject().get("specId").getAsString())) x.spec = s.getAsJsonObject();
        if (x.spec == null) throw fail("请选择商品规格");
        String count = r.s("goodsCount", "goodNumber");
        if (count == null || !count.matches("\\d{1,6}") || Integer.parseInt(count) < 1) throw fail("购买数量不正确");
        x.count = Integer.parseInt(count);
        if (x.count > num(x.spec, "stock")) throw fail("库存不足");
        x.total = num(x.spec, "specPrice") * x.count;
        x.coupon = Math.min(x.total, num(x.goods.getAsJsonObject("goodsCouponVO"), "couponAmount"));
        x.shipping = num(x.goods, "shippingFee");
        x.pay = x.total - x.coupon + x.shipping;
        x.cash = num(x.goods, "cashValue") * x.count;
        x.points = (int) num(x.goods, "givePoint") * x.count;
        return x;
    }

    /** Books a paid order: its stock, the order and the gains it brings. */
    static void paid(StubBackend b, Order x) {
        if (x == null) throw fail("订单不存在");
        x.spec.addProperty("stock", String.valueOf((int) num(x.spec, "stock") - x.count));
        b.orders.add(x);
        gain(b, x.user, x, "自购", x.cash);
        if (x.user.inviter != null)
            gain(b, x.user.inviter, x, "分享", Math.round(x.cash * b.data.get("shareRate").getAsDouble() * 100) / 100.0);
    }

    static void gain(StubBackend b, User u, Order x, String source, double amount) {
        Gain g = new Gain();
        g.user = u;
        g.order = x;
        g.source = source;
        g.amount = amount;
        g.time = x.time;
        b.gains.add(g);
    }
}
