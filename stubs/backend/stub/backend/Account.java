// Stands in for the backend's user side: login, account, gains, withdrawals, team, points, messages.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stub.backend.StubBackend.Cash;
import stub.backend.StubBackend.Gain;
import stub.backend.StubBackend.Req;
import stub.backend.StubBackend.User;

import static stub.backend.StubBackend.fail;
import static stub.backend.StubBackend.money;
import static stub.backend.StubBackend.o;
import static stub.backend.StubBackend.startOf;

class Account {
    static void routes(StubBackend b) {
        b.on("GET system/findServiceTel", r -> b.data.get("serviceTel"));
        b.on("GET system/findAboutUsInfo", r -> b.data.get("aboutUs"));
        b.on("GET system/findMentor", r -> b.data.get("mentor"));
        b.on("GET user/findUserInfo", r -> userInfo(b, r.user()));

        b.on("GET sms/sendVerifyCode/{}", r -> {
            if (!r.seg(2).matches("1\\d{10}")) throw fail("手机号格式不正确");
            b.smsCodes.put(r.seg(2), String.format("%06d", b.random.nextInt(1_000_000)));
            return "1";
        });
        b.on("POST login/loginByMobilePhone", r -> {
            String phone = r.s("mobilePhone");
            b.checkCode(phone, r.s("verifyCode"));
            boolean known = b.userByMobile(phone, false) != null;
            return o("token", b.token(b.userByMobile(phone, true)), "haveRegistered", known);
        });
        b.on("POST login/loginByWcAppletDto", r -> {
            String code = r.s("code");
            if (code == null) throw fail("微信授权失败");
            for (User u : b.users) if (code.equals(u.wxCode)) return o("token", b.token(u), "haveRegistered", true);
            String callback = "cb" + b.random.nextInt(1_000_000_000);
            b.wxPending.put(callback, code);
            return o("haveRegistered", false, "callbackCode", callback);
        });
        b.on("POST login/addMobilePhone", r -> {
            String wx = b.wxPending.get(String.valueOf(r.s("callbackCode"))), phone = r.s("mobilePhone");
            if (wx == null) throw fail("微信授权已失效");
            b.checkCode(phone, r.s("verifyCode"));
            b.wxPending.remove(r.s("callbackCode"));
            boolean known = b.userByMobile(phone, false) != null;
            User u = b.userByMobile(phone, true);
            u.wxCode = wx;
            return o("token", b.token(u), "haveRegistered", known);
        });
        b.on("GET user/findInvitor", r -> {
            User i = r.user().inviter;
            return i == null ? o("registerTime", 0, "levelId", 0) : o("registerTime", i.registerTime / 1000,
                    "headImageUrl", i.avatar, "nickname", i.nickname, "levelId", i.level, "levelName", b.levelName(i));
        });
        b.on("GET member/buildRelation/{}", r -> {
            User u = r.user(), inviter = null;
            for (User x : b.users) if (x.inviteCode.equalsIgnoreCase(r.seg(2))) inviter = x;
            if (inviter == null) throw fail("邀请码不存在");
            if (u.inviter != null) throw fail("已绑定邀请人");
            for (User x = inviter; x != null; x = x.inviter) if (x == u) throw fail("不能绑定自己或自己的下级");
            u.inviter = inviter;
            return "1";
        });
        b.on("GET user/updNickname/{}", r -> {
            if (r.seg(2).trim().isEmpty()) throw fail("昵称不能为空");
            r.user().nickname = r.seg(2).trim();
            return "1";
        });
        b.on("GET user/updGender/{}", r -> {
            if (!r.seg(2).matches("[01]")) throw fail("性别不正确");
            r.user().gender = Integer.parseInt(r.seg(2));
            return "1";
        });
        b.on("POST user/verifyOldMobilePhone", r -> {
            if (!r.user().mobile.equals(r.s("mobilePhone"))) throw fail("手机号与当前账号不符");
            b.checkCode(r.s("mobilePhone"), r.s("verifyCode"));
            return "1";
        });
        b.on("POST user/updMobilePhoneNumber", r -> {
            User u = r.user();
            String phone = r.s("newPhone");
            if (!u.mobile.equals(r.s("oldPhone"))) throw fail("原手机号不正确");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("手机号格式不正确");
            if (b.userByMobile(phone, false) != null) throw fail("该手机号已被使用");
            b.checkCode(phone, r.s("verifyCode"));
            u.mobile = phone;
            return "1";
        });

        // gains: one per order for the buyer (自购) and one for the buyer's inviter (分享); times go out in seconds
        b.on("GET gain/findGain", r -> {
            User u = r.user();
            double total = sum(userGains(b, u)), out = 0;
            for (Cash c : b.cashes) if (c.user == u) out += c.amount;
            return o("totalAmount", money(total), "withdrawnAmount", money(out), "usableAmount", money(total - out),
                    "unbalancedAmount", money(0));
        });
        b.on("GET gain/findGainOfMonthStatistics", r -> stats(userGains(b, r.user()), Calendar.MONTH));
        b.on("GET gain/findGainOfDayStatistics/{}", r -> {
            long month = startOf(Long.parseLong(r.seg(2)), Calendar.MONTH);
            List<Gain> in = new ArrayList<>();
            for (Gain g : userGains(b, r.user())) if (startOf(g.time, Calendar.MONTH) == month) in.add(g);
            return stats(in, Calendar.DATE);
        });
        b.on("POST gain/findGainOfDayDetail", r -> {
            if (r.s("whichDay") == null) throw fail("缺少日期");
            long day = startOf(Long.parseLong(r.s("whichDay")), Calendar.DATE);
            List<JsonObject> rows = new ArrayList<>();
            List<Gain> in = new ArrayList<>();
            for (Gain g : userGains(b, r.user())) {
                if (startOf(g.time, Calendar.DATE) != day) continue;
                in.add(g);
                rows.add(o("tradeTime", g.time / 1000, "profitSource", g.source, "gain", money(g.amount),
                        "goodsName", g.order.goods.get("goodsName").getAsString(), "orderNo", g.order.orderNo,
                        "shopper", g.order.user.nickname, "platform", b.data.get("ownPlatform").getAsString()));
            }
            JsonObject page = r.pageData(rows);
            page.addProperty("totalGain", money(sum(in)));
            page.addProperty("tradeDay", day / 1000);
            return page;
        });

        // withdrawals lower the usable amount at once
        b.on("GET cashOut/findCashInfo", r -> o("amount", Double.valueOf(money(b.usable(r.user()))),
                "commission", num(b, "commission"), "minAmount", num(b, "minAmount")));
        b.on("POST cashOut/findBindingInfo", r -> o("payeeAccount", r.user().alipayAccount, "payeeName", r.user().alipayName));
        b.on("POST cashOut/bindingAlipay", r -> {
            User u = r.user();
            String account = r.s("payeeAccount"), name = r.s("payeeName");
            if (account == null || name == null) throw fail("请填写支付宝账户和姓名");
            if (!account.equals(r.s("payeeAccountConfirm"))) throw fail("两次输入的账户不一致");
            u.alipayAccount = account;
            u.alipayName = name;
            return "1";
        });
        b.on("POST cashOut/takeOut", r -> {
            User u = r.user();
            double amount = Math.round(StubBackend.num(r.body, "amount") * 100) / 100.0;
            if (u.alipayAccount == null) throw fail("请先绑定支付宝");
            if (amount < num(b, "minAmount")) throw fail("提现金额不能低于" + money(num(b, "minAmount")) + "元");
            if (amount > b.usable(u) + 0.001) throw fail("可提现金额不足");
            Cash c = new Cash();
            c.user = u;
            c.amount = amount;
            c.rate = num(b, "commission");
            c.real = Math.round(amount * (100 - c.rate)) / 100.0;
            c.orderNo = "W" + c.time + b.cashes.size();
            b.cashes.add(c);
            return "1";
        });
        b.on("POST cashOut/findMoreCashOut", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (Cash c : b.cashes) if (c.user == u) rows.add(0, o("cashAmount", c.amount, "cashApplyTime", c.time / 1000,
                    "commission", c.rate, "orderNo", c.orderNo, "pathway", "支付宝", "realAmount", c.real,
                    "statusDesc", "SUCCESS", "statusId", 2));
            return r.pageData(rows);
        });
        b.on("GET cashOut/findCashOutBase", r -> {
            User u = r.user();
            double out = 0;
            for (Cash c : b.cashes) if (c.user == u) out += c.amount;
            return o("totalGain", sum(userGains(b, u)), "takeOutOfGain", out);
        });

        // points: each order gives its goods' points
        b.on("GET gain/findIntegralInfo", r -> {
            User u = r.user();
            int total = 0;
            for (StubBackend.Order x : b.orders) if (x.user == u) total += x.points;
            return o("total", total, "used", 0, "surplus", total);
        });
        b.on("POST gain/findIntegralInfoDetails", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (StubBackend.Order x : b.orders) if (x.user == u) rows.add(0, o("tradeTime", x.time / 1000,
                    "growthValue", x.points, "orderNO", x.orderNo, "goodsName", x.goods.get("goodsName").getAsString()));
            return r.pageData(rows);
        });

        // team: direct members were invited by the user, the others by those members
        b.on("GET member/findTeam", r -> {
            User u = r.user();
            int[] n = new int[4];
            for (User d : b.users) {
                if (d.inviter != u) continue;
                n[2]++;
                if (effective(b, d)) n[3]++;
                for (User x : b.users) if (x.inviter == d) { n[0]++; if (effective(b, x)) n[1]++; }
            }
            return o("otherTotal", n[0], "otherEffective", n[1], "directTotal", n[2], "directEffective", n[3]);
        });
        b.on("POST member/findInfoForDirectTeam", r -> {
            User u = r.user();
            List<JsonObject> rows = new ArrayList<>();
            for (User d : b.users) if (d.inviter == u) rows.add(o("nickname", d.nickname,
                    "headImageUrl", d.avatar, "levelId", d.level, "levelName", b.levelName(d),
                    "hasEffective", effective(b, d), "registerTime", d.registerTime / 1000));
            double share = 0;
            for (Gain g : userGains(b, u)) if (g.order.user != g.user) share += g.amount;
            JsonObject page = r.pageData(rows);
            page.addProperty("totalGain", money(share));
            page.addProperty("tradeDay", startOf(System.currentTimeMillis(), Calendar.DATE) / 1000);
            return page;
        });

        // messages: system notices from data.json, gain notices from the user's gains
        b.on("POST message/findSystemMsg", r -> {
            List<JsonElement> all = new ArrayList<>();
            b.data.getAsJsonArray("sysMsgs").forEach(all::add);
            r.user().sysRead = all.size();
            return o("data", r.page(all));
        });
        b.on("POST message/findGainMsg", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (Gain g : userGains(b, r.user())) rows.add(0, o("platformName", b.data.get("ownPlatform").getAsString(),
                    "sourceName", g.source, "goodsName", g.order.goods.get("goodsName").getAsString(),
                    "orderNo", g.order.orderNo, "shopperNickName", g.order.user.nickname, "gain", money(g.amount),
                    "publishTime", g.time / 1000));
            r.user().gainRead = rows.size();
            return o("data", r.page(rows));
        });
        b.on("GET message/findUnreadCount", r -> o("systemNum", b.data.getAsJsonArray("sysMsgs").size() - r.user().sysRead,
                "gainNum", userGains(b, r.user()).size() - r.user().gainRead));
    }

    static JsonObject userInfo(StubBackend b, User u) {
        double today = 0, month = 0;
        long now = System.currentTimeMillis();
        for (Gain g : userGains(b, u)) {
            if (startOf(g.time, Calendar.DATE) == startOf(now, Calendar.DATE)) today += g.amount;
            if (startOf(g.time, Calendar.MONTH) == startOf(now, Calendar.MONTH)) month += g.amount;
        }
        int points = 0;
        for (StubBackend.Order x : b.orders) if (x.user == u) points += x.points;
        return o("avatar", u.avatar, "gender", u.gender, "hasAlipay", u.alipayAccount != null, "hasWebChat", u.wxCode != null,
                "integration", points, "inviteCode", u.inviteCode, "level", u.level, "mobilePhone", u.mobile,
                "nickname", u.nickname, "registerTime", u.registerTime / 1000,
                "survivalDays", (int) ((now - u.registerTime) / 86_400_000L) + 1, "theMonthGain", Double.valueOf(money(month)),
                "todayGain", Double.valueOf(money(today)), "usableAmount", Double.valueOf(money(b.usable(u))));
    }

    static List<Gain> userGains(StubBackend b, User u) {
        List<Gain> list = new ArrayList<>();
        for (Gain g : b.gains) if (g.user == u) list.add(g);
        return list;
    }

    static double sum(List<Gain> list) {
        double s = 0;
        for (Gain g : list) s += g.amount;
        return s;
    }

    static boolean effective(StubBackend b, User u) {
        for (StubBackend.Order x : b.orders) if (x.user == u) return true;
        return false;
    }

    static double num(StubBackend b, String key) { return b.data.getAsJsonObject("cashOut").get(key).getAsDouble(); }

    /** Gains summed per month or day, newest first. */
    static List<JsonObject> stats(List<Gain> list, int field) {
        Map<Long, double[]> by = new TreeMap<>((x, y) -> Long.compare(y, x));
        for (Gain g : list) {
            double[] a = by.computeIfAbsent(startOf(g.time, field), k -> new double[2]);
            a[g.order.user == g.user ? 0 : 1] += g.amount;
        }
        List<JsonObject> rows = new ArrayList<>();
        by.forEach((t, a) -> rows.add(o("tradeTime", t / 1000, "totalAmount", money(a[0] + a[1]), "buyBySelfAmount", money(a[0]),
                "shareAmount", money(a[1]), "campaignAmount", money(0))));
        return rows;
    }
}
