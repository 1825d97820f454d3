// Stand-in for the app's HTTP backend (not available here): the wallet area. The coin recharge menu
// and recharge orders, VIP plans and VIP orders, the user's coin records, the gift wall, the
// invited friends and their invite missions, and the share poster.
// Payment: an order is made and kept unpaid ("orders": id, orderNo, userId, kind gold/vip, payWay
// wx/ali, money, gold, menuId, period, payStatus 0 unpaid/1 paid, settled, createTime, payTime).
// Nothing here sets payStatus 1 (the payment platforms can't be reached); an order found paid is
// settled once when its user next calls this area: a coin order adds its coins, a VIP order
// extends "memberships" (userId, beginTime, endTime, period months) and sets the user's isVip.
// Coin records are read from what changed the balance: the new-user coins, settled coin orders,
// paid matches ("matchRecords"), gifts given ("giftRecords"), occupation changes
// ("occupaCertifications"), activity sign-ups ("circleSignups"), the admin's coin gifts ("goldGifts",
// MineApi: income of the receiver, spending of the giver). Invite missions pay out no coins here.
// Seed (seed-wallet.json): "payConfig", "rechargeMenus", "memberMenus", "inviteMissions".
package com.telraren.quanwaixingqiu.backend;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class WalletApi {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private final Backend b;
    /** Alipay order strings are signed RSA2 with this merchant key, made per run. */
    private KeyPair aliKey;

    WalletApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-wallet.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String api = Backend.API;
        route(api + "/recharge/queryRechargeMenu", req -> Reply.ok(b.table("rechargeMenus")));
        route(api + "/recharge/wxPay", req -> goldOrder(req, "wx"));
        route(api + "/recharge/aliPay", req -> goldOrder(req, "ali"));
        route(api + "/userMember/getUserMemberInfo", this::memberInfo);
        route(api + "/userMember/wxPay", req -> vipOrder(req, "wx"));
        route(api + "/userMember/aliPay", req -> vipOrder(req, "ali"));
        route(api + "/personCenter/rechargeRecord", req -> Reply.ok(Backend.page(records(req, "recharge"), req)));
        route(api + "/personCenter/earningsRecord", req -> Reply.ok(Backend.page(records(req, null), req)));
        route(api + "/personCenter/queryGoldList", req -> Reply.ok(Backend.page(activityIncome(req.userId()), req)));
        route(api + "/personCenter/inviteFriendsProgress", req -> Reply.ok(Backend.page(invitedFriends(req.user()), req)));
        route(api + "/gift/userGiftList", req -> Reply.ok(recordPage(pageNo(giftWall(req.userId()), req))));
        route(api + "/mission/goldNum", this::goldNum);
        route(api + "/mission/list", this::missionList);
        route(api + "/user/getShare", this::share);
    }

    /** A route of this area: the caller's paid orders are settled first. */
    private void route(String path, Backend.Api api) {
        b.route(path, req -> {
            settle(req.user());
            return api.handle(req);
        });
    }

    // ---------------------------------------------------------------- orders

    /** money (yuan, up to 2 decimals): a menu price buys that item's coins, any other amount goldPerYuan a yuan. */
    private Reply goldOrder(Request req, String payWay) {
        String money = req.param("money", "").trim();
        if (!money.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(money).signum() <= 0) {
            return Reply.fail("请输入正确的充值金额");
        }
        BigDecimal amount = new BigDecimal(money);
        long gold = amount.multiply(new BigDecimal(String.valueOf(config().get("goldPerYuan"))))
                .setScale(0, RoundingMode.DOWN).longValueExact();
        for (Map<String, Object> item : b.table("rechargeMenus")) {
            if (new BigDecimal(String.valueOf(item.get("price"))).compareTo(amount) == 0) {
                gold = Long.parseLong(String.valueOf(item.get("gold")));
            }
        }
        if (gold <= 0) {
            return Reply.fail("充值金额过小");
        }
        Map<String, Object> order = order(req, "gold", payWay, amount.toPlainString());
        order.put("gold", gold);
        return Reply.ok(payment(order, "金币充值" + gold));
    }

    /** menuId: a plan of "memberMenus". */
    private Reply vipOrder(Request req, String payWay) {
        Map<String, Object> menu = b.find("memberMenus", "id", req.param("menuId"));
        if (menu == null) {
            return Reply.fail("请选择会员套餐");
        }
        Map<String, Object> order = order(req, "vip", payWay, String.valueOf(menu.get("price")));
        order.put("menuId", menu.get("id"));
        order.put("period", menu.get("period"));
        return Reply.ok(payment(order, "会员" + menu.get("period") + "个月"));
    }

    private Map<String, Object> order(Request req, String kind, String payWay, String money) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", String.valueOf(b.nextId("orders")));
        order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
        order.put("userId", req.userId());
        order.put("kind", kind);
        order.put("payWay", payWay);
        order.put("money", money);
        order.put("payStatus", 0);
        order.put("settled", false);
        order.put("createTime", now());
        order.put("payTime", "");
        b.table("orders").add(order);
        return order;
    }

    /** {"result": ...}: WeChat's PayReq fields (WXPayModel) or Alipay's signed order string (AliPayModel). */
    private Map<String, Object> payment(Map<String, Object> order, String subject) {
        Map<String, Object> pay = config();
        Map<String, Object> data = new LinkedHashMap<>();
        if ("wx".equals(order.get("payWay"))) {
            Map<String, String> req = new TreeMap<>();
            req.put("appid", String.valueOf(pay.get("wxAppId")));
            req.put("partnerid", String.valueOf(pay.get("wxPartnerId")));
            req.put("prepayid", "wx" + order.get("orderNo"));
            req.put("package", "Sign=WXPay");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.put("sign", md5(join(req, false) + "&key=" + pay.get("wxKey")).toUpperCase());
            data.put("result", req);
        } else {
            Map<String, String> biz = new LinkedHashMap<>();
            biz.put("out_trade_no", String.valueOf(order.get("orderNo")));
            biz.put("total_amount", String.valueOf(order.get("money")));
            biz.put("subject", subject);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            Map<String, String> req = new TreeMap<>();
            req.put("app_id", String.valueOf(pay.get("aliAppId")));
            req.put("biz_content", new com.google.gson.Gson().toJson(biz));
            req.put("charset", "utf-8");
            req.put("method", "alipay.trade.app.pay");
            req.put("sign_type", "RSA2");
            req.put("timestamp", now());
            req.put("version", "1.0");
            String signed = join(req, true) + "&sign=" + encode(rsaSign(join(req, false)));
            data.put("result", signed);
        }
        return data;
    }

    /** Applies the user's paid, not yet settled orders, and ends a membership whose time is up. */
    private void settle(Map<String, Object> user) {
        String uid = String.valueOf(user.get("id"));
        for (Map<String, Object> order : b.table("orders")) {
            if (!uid.equals(order.get("userId")) || num(order.get("payStatus")) != 1 || Boolean.TRUE.equals(order.get("settled"))) {
                continue;
            }
            order.put("settled", true);
            if (order.get("payTime") == null || "".equals(order.get("payTime"))) {
                order.put("payTime", now());
            }
            if ("gold".equals(order.get("kind"))) {
                user.put("gold", num(user.get("gold")) + num(order.get("gold")));
            } else {
                extendMembership(uid, (int) num(order.get("period")));
                user.put("isVip", 1);
            }
        }
        Map<String, Object> m = b.find("memberships", "userId", uid);
        if (m != null && String.valueOf(m.get("endTime")).compareTo(now()) < 0) {
            user.put("isVip", 0);
        }
    }

    /** From the end of a running membership, else from now. */
    private void extendMembership(String uid, int months) {
        Map<String, Object> m = b.find("memberships", "userId", uid);
        String now = now();
        if (m == null) {
            m = new LinkedHashMap<>();
            m.put("userId", uid);
            m.put("period", 0);
            m.put("endTime", now);
            b.table("memberships").add(m);
        }
        String from = String.valueOf(m.get("endTime"));
        if (from.compareTo(now) < 0) {
            from = now;
        }
        if (from.equals(now)) {
            m.put("beginTime", now);
        }
        Calendar end = Calendar.getInstance();
        end.setTime(parse(from));
        end.add(Calendar.MONTH, months);
        m.put("endTime", new SimpleDateFormat(TIME).format(end.getTime()));
        m.put("period", num(m.get("period")) + months);
    }

    /** UserMemberInfoModel: the user's membership and the plans on sale. */
    private Reply memberInfo(Request req) {
        Map<String, Object> user = req.user();
        Map<String, Object> m = b.find("memberships", "userId", req.userId());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname", user.get("nickname"));
        data.put("avatar", user.get("avatar"));
        data.put("isVip", user.get("isVip"));
        data.put("beginTime", m == null ? "" : m.get("beginTime"));
        data.put("endTime", m == null ? "" : m.get("endTime"));
        data.put("period", m == null ? 0 : m.get("period"));
        data.put("memberMenuList", b.table("memberMenus"));
        return Reply.ok(data);
    }

    // ---------------------------------------------------------------- coin records

    /**
     * WalletRecordBean rows, newest first: only kind (when given), else by type (1 income, 2
     * spending, none: all); startTime..endTime (yyyy-MM-dd, both days included) when both are given.
     */
    private List<Map<String, Object>> records(Request req, String kind) {
        String start = req.param("startTime", "");
        String end = req.param("endTime", "");
        int type = req.intParam("type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : history(req.user())) {
            String day = String.valueOf(r.get("createTime")).substring(0, 10);
            if (kind != null && !kind.equals(r.get("kind"))
                    || type == 1 && !"+".equals(r.get("sign")) || type == 2 && !"-".equals(r.get("sign"))
                    || !start.isEmpty() && !end.isEmpty() && (day.compareTo(start) < 0 || day.compareTo(end) > 0)) {
                continue;
            }
            rows.add(r);
        }
        return rows;
    }

    /** Everything that changed the user's coins, newest first. */
    private List<Map<String, Object>> history(Map<String, Object> user) {
        String uid = String.valueOf(user.get("id"));
        List<Map<String, Object>> rows = new ArrayList<>();
        Object newUser = b.value("newUser");
        long start = newUser instanceof Map ? num(((Map<?, ?>) newUser).get("gold")) : 0;
        if (start > 0 && user.get("createTime") != null) {
            rows.add(record("register", "新用户赠送", start, user.get("createTime")));
        }
        for (Map<String, Object> o : b.table("orders")) {
            if (uid.equals(o.get("userId")) && "gold".equals(o.get("kind")) && Boolean.TRUE.equals(o.get("settled"))) {
                rows.add(record("recharge", "金币充值", num(o.get("gold")), o.get("payTime")));
            }
        }
        for (Map<String, Object> m : b.table("matchRecords")) {
            if (uid.equals(m.get("userId")) && num(m.get("payGold")) > 0) {
                rows.add(record("matching", num(m.get("type")) == 2 ? "语音匹配" : "文字匹配", -num(m.get("payGold")), m.get("createTime")));
            }
        }
        for (Map<String, Object> g : b.table("giftRecords")) {
            if (uid.equals(g.get("userId"))) {
                rows.add(record("gift", "赠送礼物 " + g.get("giftName") + "×" + g.get("giftNum"), -num(g.get("goldNum")), g.get("createTime")));
            }
        }
        for (Map<String, Object> g : b.table("goldGifts")) {
            boolean given = uid.equals(String.valueOf(g.get("userId")));
            if (given || uid.equals(String.valueOf(g.get("toUserId")))) {
                Map<String, Object> other = b.find("users", "id", given ? g.get("toUserId") : g.get("userId"));
                String name = other == null ? "" : " " + other.get("nickname");
                rows.add(record("goldGift", (given ? "赠送金币给" : "获赠金币来自") + name,
                        given ? -num(g.get("goldNum")) : num(g.get("goldNum")), g.get("createTime")));
            }
        }
        for (Map<String, Object> c : b.table("occupaCertifications")) {
            if (uid.equals(c.get("userId")) && num(c.get("goldNum")) > 0) {
                rows.add(record("occupation", "修改职业认证", -num(c.get("goldNum")), c.get("createTime")));
            }
        }
        for (Map<String, Object> s : b.table("circleSignups")) {
            if (uid.equals(s.get("userId")) && num(s.get("fee")) > 0) {
                Map<String, Object> circle = b.find("circles", "id", s.get("circleId"));
                rows.add(record("activity", "报名活动 " + (circle == null ? "" : circle.get("circleName")), -num(s.get("fee")), s.get("createTime")));
            }
        }
        rows.sort((x, y) -> String.valueOf(y.get("createTime")).compareTo(String.valueOf(x.get("createTime"))));
        return rows;
    }

    private static Map<String, Object> record(String kind, String title, long change, Object createTime) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("kind", kind);
        r.put("title", title);
        r.put("sign", change < 0 ? "-" : "+");
        r.put("changeMoney", Math.abs(change));
        r.put("createTime", String.valueOf(createTime));
        return r;
    }

    /** OrganizeBean rows: the fees paid to sign up for the activities the user organizes, newest first. */
    private List<Map<String, Object>> activityIncome(String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> s : b.table("circleSignups")) {
            Map<String, Object> circle = b.find("circles", "id", s.get("circleId"));
            if (circle != null && uid.equals(String.valueOf(circle.get("userId"))) && num(s.get("fee")) > 0) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("circleName", circle.get("circleName"));
                r.put("createTime", s.get("createTime"));
                r.put("gold", num(s.get("fee")));
                rows.add(0, r);
            }
        }
        return rows;
    }

    /** GiftListBean rows: per giver of the gifts the user received, how often and for how many coins; most coins first. */
    private List<Map<String, Object>> giftWall(String uid) {
        Map<String, Map<String, Object>> byGiver = new LinkedHashMap<>();
        for (Map<String, Object> g : b.table("giftRecords")) {
            if (!uid.equals(String.valueOf(g.get("admitUserId")))) {
                continue;
            }
            String giverId = String.valueOf(g.get("userId"));
            Map<String, Object> row = byGiver.get(giverId);
            if (row == null) {
                Map<String, Object> giver = b.find("users", "id", giverId);
                row = new LinkedHashMap<>();
                row.put("nickname", giver == null ? "" : giver.get("nickname"));
                row.put("avatar", giver == null ? "" : giver.get("avatar"));
                row.put("times", 0L);
                row.put("goldNum", 0L);
                byGiver.put(giverId, row);
            }
            row.put("times", num(row.get("times")) + 1);
            row.put("goldNum", num(row.get("goldNum")) + num(g.get("goldNum")));
        }
        List<Map<String, Object>> rows = new ArrayList<>(byGiver.values());
        rows.sort((x, y) -> Long.compare(num(y.get("goldNum")), num(x.get("goldNum"))));
        return rows;
    }

    // ---------------------------------------------------------------- invited friends

    /** The users who bound the user's share code as their invite code. */
    private List<Map<String, Object>> friends(Map<String, Object> user) {
        List<Map<String, Object>> friends = new ArrayList<>();
        String code = String.valueOf(user.get("shareCode"));
        for (Map<String, Object> u : b.table("users")) {
            if (!code.isEmpty() && code.equals(u.get("inviteCode"))) {
                friends.add(u);
            }
        }
        return friends;
    }

    /**
     * PlatforBean rows: each invited friend, the coins the user got through them (none are paid out
     * here: coins come only from paid orders) and the share of invite missions they completed.
     */
    private List<Map<String, Object>> invitedFriends(Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> missions = b.table("inviteMissions");
        for (Map<String, Object> f : friends(user)) {
            int done = 0;
            for (Map<String, Object> m : missions) {
                done += completed(f, m) ? 1 : 0;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", f.get("id"));
            row.put("nickname", f.get("nickname"));
            row.put("avatar", f.get("avatar"));
            row.put("gold", 0);
            row.put("pace", missions.isEmpty() ? 0 : done * 100 / missions.size());
            rows.add(row);
        }
        return rows;
    }

    /** A mission is done when the friend's field of it is set (not empty, not 0). */
    private static boolean completed(Map<String, Object> friend, Map<String, Object> mission) {
        Object v = friend.get(String.valueOf(mission.get("field")));
        return v != null && !"".equals(String.valueOf(v)) && !(v instanceof Number && ((Number) v).doubleValue() == 0);
    }

    /** attUserId, an invited friend: the invite missions and whether the friend completed each. */
    private Reply missionList(Request req) {
        Map<String, Object> friend = invited(req);
        if (friend == null) {
            return Reply.fail("该用户不是您邀请的好友");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : b.table("inviteMissions")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", m.get("name"));
            row.put("gold", m.get("gold"));
            row.put("isCompleted", completed(friend, m) ? 1 : 0);
            rows.add(row);
        }
        return Reply.ok(recordPage(pageNo(rows, req)));
    }

    /** attUserId: GoldNumModel, coins got through the friend (none paid out here) of the missions' total. */
    private Reply goldNum(Request req) {
        if (invited(req) == null) {
            return Reply.fail("该用户不是您邀请的好友");
        }
        long total = 0;
        for (Map<String, Object> m : b.table("inviteMissions")) {
            total += num(m.get("gold"));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("completedNum", "0");
        data.put("totalNum", String.valueOf(total));
        return Reply.ok(data);
    }

    private Map<String, Object> invited(Request req) {
        for (Map<String, Object> f : friends(req.user())) {
            if (String.valueOf(f.get("id")).equals(req.param("attUserId"))) {
                return f;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- share poster

    /**
     * "data:image/png;base64,...": a poster in the app's colours with the user's share code as a
     * bar code (one bar per bit of each character).
     */
    private Reply share(Request req) {
        byte[] code = String.valueOf(req.user().get("shareCode")).getBytes(StandardCharsets.UTF_8);
        BufferedImage poster = new BufferedImage(180, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = poster.createGraphics();
        g.setColor(new Color(0x272B3F));
        g.fillRect(0, 0, 180, 240);
        g.setColor(Color.WHITE);
        g.fillRect(20, 150, 140, 60);
        g.setColor(Color.BLACK);
        int x = 26;
        for (byte c : code) {
            for (int bit = 7; bit >= 0 && x < 154; bit--, x += 2) {
                if ((c >> bit & 1) == 1) {
                    g.fillRect(x, 158, 2, 44);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(poster, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.ok("data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()));
    }

    // ---------------------------------------------------------------- helpers

    @SuppressWarnings("unchecked")
    private Map<String, Object> config() {
        return (Map<String, Object>) b.value("payConfig");
    }

    /** The rows of page pageNo (from 1) of size pageSize (default 20): the gift wall and missions page so. */
    private static List<Map<String, Object>> pageNo(List<Map<String, Object>> rows, Request req) {
        int size = Math.max(1, req.intParam("pageSize", 20));
        int from = (Math.max(1, req.intParam("pageNo", 1)) - 1) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /** {"records": rows}: the page shape of GiftListBean and FriendBean. */
    private static Map<String, Object> recordPage(List<Map<String, Object>> rows) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", rows);
        return page;
    }

    private static String join(Map<String, String> params, boolean encode) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(encode ? encode(e.getValue()) : e.getValue());
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String rsaSign(String content) {
        try {
            if (aliKey == null) {
                KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
                gen.initialize(2048);
                aliKey = gen.generateKeyPair();
            }
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(aliKey.getPrivate());
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signature.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time);
        } catch (java.text.ParseException e) {
            return new Date();
        }
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }
}
