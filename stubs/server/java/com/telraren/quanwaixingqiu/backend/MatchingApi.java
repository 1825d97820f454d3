// Stand-in for the app's HTTP backend (not available here): the message-tab area. Random text and
// voice matching with its price rules (free tries per day first, then coins), the match history,
// chat counts and intimacy between two users, the chat invites, gifts, the matching music and the
// platform/user messages (/user/userMessage/*).
// State (tables): "matchRecords" {userId, matchUserId, type, payGold, free, date, createTime},
// "chatTranscripts" {userId, chatUserId, chatNum, talkNum, lastTalkNum, lastTalkTime} (one row per
// direction: what userId said to chatUserId), "chatInvites" {messageId, userId, updateTime},
// "giftRecords" {userId (giver), admitUserId, giftId, giftName, giftUrl, giftNum, goldNum, createTime},
// "userMessages" {id, type, userId ("" for everyone), title, content, imgUrl, createTime, ...},
// "userMessageReads" {userId, messageId}, "matchWaiting" {userId, type} (users on the waiting screen
// with nobody matched yet). Seed (seed-matching.json): "matchingConfig" (prices and
// free tries), "gifts", "matchingMusic", platform notices (type 3) and the demo users' system
// messages (type 1) in "userMessages".
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class MatchingApi {

    static final int TEXT = 1;
    static final int VOICE = 2;
    /** Intimacy never goes above this. */
    private static final int MAX_INTIMACY = 10;

    private final Backend b;
    private final Random random = new Random();

    MatchingApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-matching.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String api = Backend.API;
        b.route(api + "/matching/matchingAuthority", this::matchingAuthority);
        b.route(api + "/matching/matching", this::matching);
        b.route(api + "/matching/cancelMatch", this::cancelMatch);
        b.route(api + "/matching/historyMatchList", this::historyMatchList);
        b.route(api + "/matching/conversaChatList", this::conversaChatList);
        b.route(api + "/matching/queryChatData", req -> Reply.ok(chatNum(req.userId(), req.param("userId"))));
        b.route(api + "/matching/chatUserDetails", this::chatUserDetails);
        b.route(api + "/matching/modifyIntimacy", this::modifyIntimacy);
        b.route(api + "/matchingMusic/musicList", this::musicList);
        b.route(api + "/chatTranscript/editChat", this::editChat);
        b.route(api + "/chat/updateInvite", this::updateInvite);
        b.openRoute(api + "/gift/list", req -> Reply.ok(Collections.singletonMap("records", b.table("gifts"))));
        b.route(api + "/gift/presentGift", this::presentGift);
        b.route(api + "/user/userMessage/typeMsgList", this::typeMsgList);
        b.route(api + "/user/userMessage/unreadMsgList", this::unreadMsgList);
    }

    // ---------------------------------------------------------------- matching

    /**
     * The MatchingConfigModel of a user: the seed's prices and daily free tries, the tries of each
     * type used today (generalOnMatchNum / voiceOnMatchNum) and the user's coins. /config/queryMatchingConfig
     * answers with this.
     */
    static Map<String, Object> matchingConfig(Backend b, Map<String, Object> user) {
        Map<String, Object> config = new LinkedHashMap<>(config(b));
        String userId = String.valueOf(user.get("id"));
        config.put("generalOnMatchNum", freeUsedToday(b, userId, TEXT));
        config.put("voiceOnMatchNum", freeUsedToday(b, userId, VOICE));
        config.put("gold", num(user.get("gold")));
        return config;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> config(Backend b) {
        Object config = b.value("matchingConfig");
        return config instanceof Map ? (Map<String, Object>) config : new LinkedHashMap<String, Object>();
    }

    private static int freeUsedToday(Backend b, String userId, int type) {
        int used = 0;
        String today = today();
        for (Map<String, Object> r : b.table("matchRecords")) {
            if (userId.equals(r.get("userId")) && num(r.get("type")) == type
                    && Boolean.TRUE.equals(r.get("free")) && today.equals(r.get("date"))) {
                used++;
            }
        }
        return used;
    }

    private boolean freeLeft(String userId, int type) {
        String allowance = type == TEXT ? "generalMatchNum" : "voiceMatchNum";
        return freeUsedToday(b, userId, type) < num(config(b).get(allowance));
    }

    /**
     * The price of a match: nothing while the day's free tries of the type last, else
     * defaultMatchGold; plus positionMatchGold for a city and occupaMatchGold for an occupation.
     */
    private int price(String userId, int type, String city, String occupationId) {
        Map<String, Object> config = config(b);
        int price = freeLeft(userId, type) ? 0 : num(config.get("defaultMatchGold"));
        if (!isEmpty(city)) {
            price += num(config.get("positionMatchGold"));
        }
        if (!isEmpty(occupationId)) {
            price += num(config.get("occupaMatchGold"));
        }
        return price;
    }

    /** type, [city, occupationId, matchingType, payGoldNum]: refuses what matching would refuse. */
    private Reply matchingAuthority(Request req) {
        Reply refused = checkMatch(req);
        return refused != null ? refused : Reply.ok("可以连接", null);
    }

    /** Null when the user may match with these filters and the coins agreed (payGoldNum). */
    private Reply checkMatch(Request req) {
        int type = req.intParam("type", 0);
        if (type != TEXT && type != VOICE) {
            return Reply.fail("连接类型错误");
        }
        int price = price(req.userId(), type, req.param("city"), req.param("occupationId"));
        if (req.intParam("payGoldNum", 0) < price) {
            return Reply.fail("本次连接需支付" + price + "金币，请重新选择");
        }
        if (num(req.user().get("gold")) < price) {
            return Reply.fail("金币不足");
        }
        return null;
    }

    /**
     * type, [city, occupationId, matchingType "1,2,3", payGoldNum]: picks a user who fits the
     * filters (city, occupation, 3 = real-name verified, and the gender the user's matchFilter asks
     * for: 1 male, 2 female; nobody on either's black list), users waiting for the same type
     * first. A match is charged by the price rules and recorded (history shows it to both). With
     * nobody to match the user waits (code 0, nothing charged; MatchingActivity offers to keep
     * waiting) until matching again finds someone or cancelMatch. Business replies are 1 or 0:
     * code 2, which MatchingActivity would also take as a match, is the session's 登录已失效.
     */
    private Reply matching(Request req) {
        Reply refused = checkMatch(req);
        if (refused != null) {
            return refused;
        }
        String me = req.userId();
        int type = req.intParam("type", TEXT);
        String city = req.param("city");
        String occupationId = req.param("occupationId");
        String occupation = isEmpty(occupationId) ? null : occupationName(occupationId);
        boolean real = ("," + req.param("matchingType", "") + ",").contains(",3,");
        int filter = num(req.user().get("matchFilter"));

        List<Map<String, Object>> waitingFit = new ArrayList<>();
        List<Map<String, Object>> fit = new ArrayList<>();
        for (Map<String, Object> u : b.table("users")) {
            String id = String.valueOf(u.get("id"));
            if (id.equals(me)
                    || !isEmpty(city) && !inCity(u, city)
                    || !isEmpty(occupationId) && !(occupation != null && occupation.equals(u.get("occupationName"))
                    || occupationId.equals(String.valueOf(u.get("occupationId"))))
                    || real && num(u.get("isCertification")) != 1
                    || filter != 0 && num(u.get("sex")) != filter
                    || blocked(me, id) || blocked(id, me)) {
                continue;
            }
            Map<String, Object> waits = b.find("matchWaiting", "userId", id);
            (waits != null && num(waits.get("type")) == type ? waitingFit : fit).add(u);
        }
        List<Map<String, Object>> pool = waitingFit.isEmpty() ? fit : waitingFit;
        if (pool.isEmpty()) {
            stopWaiting(me);
            Map<String, Object> waits = new LinkedHashMap<>();
            waits.put("userId", me);
            waits.put("type", type);
            b.table("matchWaiting").add(waits);
            return Reply.fail("暂未连接到合适的用户，继续等待将优先为您连接");
        }
        Map<String, Object> other = pool.get(random.nextInt(pool.size()));
        String otherId = String.valueOf(other.get("id"));
        stopWaiting(me);
        stopWaiting(otherId);

        boolean free = freeLeft(me, type);
        int price = price(me, type, city, occupationId);
        addGold(req.user(), -price);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(b.nextId("matchRecords")));
        record.put("userId", me);
        record.put("matchUserId", otherId);
        record.put("type", type);
        record.put("payGold", price);
        record.put("free", free);
        record.put("date", today());
        record.put("createTime", now());
        b.table("matchRecords").add(record);
        return Reply.ok("连接成功", publicUser(other, me));
    }

    /** Whether the user's stored city is city: a plain city, or "省•市" (as onboarding stores it) by its city part. */
    private static boolean inCity(Map<String, Object> user, String city) {
        String stored = String.valueOf(user.get("city"));
        return city.trim().equals(stored.substring(stored.lastIndexOf('•') + 1).trim());
    }

    /** type: the user leaves the waiting screen. */
    private Reply cancelMatch(Request req) {
        stopWaiting(req.userId());
        return Reply.ok("已取消连接", null);
    }

    private void stopWaiting(String userId) {
        b.table("matchWaiting").removeIf(w -> userId.equals(w.get("userId")));
    }

    /** The name of an occupation tag (table "careerTags"), by its id. */
    private String occupationName(String occupationId) {
        for (String key : new String[]{"tagsId", "id"}) {
            Map<String, Object> tag = b.find("careerTags", key, occupationId);
            if (tag != null) {
                Object name = tag.get("tagsName") != null ? tag.get("tagsName") : tag.get("tagName");
                return name == null ? null : String.valueOf(name);
            }
        }
        return null;
    }

    /**
     * pageNum, pageSize, type (1 text, 2 voice), orderType (1 latest match first, 2 highest
     * intimacy first): the users the user matched with or was matched by, once each.
     */
    private Reply historyMatchList(Request req) {
        String me = req.userId();
        int type = req.intParam("type", TEXT);
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        List<Map<String, Object>> records = new ArrayList<>(b.table("matchRecords"));
        Collections.reverse(records);
        for (Map<String, Object> r : records) {
            if (num(r.get("type")) != type) {
                continue;
            }
            String otherId = me.equals(r.get("userId")) ? String.valueOf(r.get("matchUserId"))
                    : me.equals(r.get("matchUserId")) ? String.valueOf(r.get("userId")) : null;
            Map<String, Object> other = otherId == null ? null : b.find("users", "id", otherId);
            if (other == null) {
                continue;
            }
            Map<String, Object> row = rows.get(otherId);
            if (row == null) {
                row = conversationRow(me, other);
                rows.put(otherId, row);
            }
            row.put("firstMatchTime", r.get("createTime"));
        }
        List<Map<String, Object>> list = new ArrayList<>(rows.values());
        if (req.intParam("orderType", 1) == 2) {
            list.sort((x, y) -> num(y.get("intimacy")) - num(x.get("intimacy")));
        }
        return Reply.ok(Backend.page(list, req));
    }

    /** userIds ("a,b,"): for each known user, the fields the conversation list and chat show. */
    private Reply conversaChatList(Request req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : req.param("userIds", "").split(",")) {
            Map<String, Object> other = id.trim().isEmpty() ? null : b.find("users", "id", id.trim());
            if (other != null) {
                list.add(conversationRow(req.userId(), other));
            }
        }
        return Reply.ok(list);
    }

    /**
     * ConversationBean / IntmacyBean: the other's nickname (the user's remark for them when set),
     * intimacy, and linkType 1 when they follow each other (圈友).
     */
    private Map<String, Object> conversationRow(String me, Map<String, Object> other) {
        String otherId = String.valueOf(other.get("id"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", otherId);
        row.put("reaUserId", otherId);
        String remark = remark(me, otherId);
        row.put("nickname", isEmpty(remark) ? other.get("nickname") : remark);
        row.put("avatar", other.get("avatar"));
        row.put("onlineStatus", other.get("onlineStatus"));
        row.put("intimacy", intimacy(me, otherId));
        row.put("linkType", FollowApi.follows(b, me, otherId) && FollowApi.follows(b, otherId, me) ? 1 : 0);
        return row;
    }

    /** The user's remark for other (table "remarks" {userId, attUserId, remarks}). */
    private String remark(String user, String other) {
        for (Map<String, Object> r : b.table("remarks")) {
            if (user.equals(String.valueOf(r.get("userId"))) && other.equals(String.valueOf(r.get("attUserId")))) {
                return String.valueOf(r.get("remarks"));
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- chat counts, intimacy

    /** What from said to to: the row, or an empty one when they never talked. */
    private Map<String, Object> findTranscript(String from, String to) {
        for (Map<String, Object> t : b.table("chatTranscripts")) {
            if (from.equals(t.get("userId")) && to.equals(t.get("chatUserId"))) {
                return t;
            }
        }
        return Collections.emptyMap();
    }

    /** What from said to to: the row, made on first use. */
    private Map<String, Object> transcript(String from, String to) {
        Map<String, Object> found = findTranscript(from, to);
        if (!found.isEmpty()) {
            return found;
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("userId", from);
        t.put("chatUserId", to);
        t.put("chatNum", 0);
        t.put("talkNum", 0);
        b.table("chatTranscripts").add(t);
        return t;
    }

    /** ChatNumData: messages sent by me to the other (myChatNum) and by the other to me. */
    private Map<String, Object> chatNum(String me, String other) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("myChatNum", isEmpty(other) ? 0 : num(findTranscript(me, other).get("chatNum")));
        data.put("hisChatNum", isEmpty(other) ? 0 : num(findTranscript(other, me).get("chatNum")));
        return data;
    }

    /**
     * Intimacy grows with talk: one point for every two messages answered (the fewer of the two
     * sides' message counts, halved) and one for every minute of voice calls, at most 10.
     */
    private int intimacy(String a, String c) {
        Map<String, Object> ac = findTranscript(a, c);
        Map<String, Object> ca = findTranscript(c, a);
        int answered = Math.min(num(ac.get("chatNum")), num(ca.get("chatNum")));
        // Both sides report the same call, so the longer report counts, not the sum.
        int talk = Math.max(num(ac.get("talkNum")), num(ca.get("talkNum")));
        return Math.min(MAX_INTIMACY, answered / 2 + talk / 60);
    }

    /** chatUserId: the user sent one more message to chatUserId; ChatNumData. */
    private Reply editChat(Request req) {
        String other = req.param("chatUserId");
        if (isEmpty(other) || b.find("users", "id", other) == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> t = transcript(req.userId(), other);
        t.put("chatNum", num(t.get("chatNum")) + 1);
        return Reply.ok(chatNum(req.userId(), other));
    }

    /**
     * userId, talkNum (seconds of the call so far): adds the call time. The call screen reports
     * its running total each time it closes (also when shrunk to the floating bubble), so a report
     * that carries on from the last one of the same call adds only the difference.
     */
    private Reply modifyIntimacy(Request req) {
        String other = req.param("userId");
        if (isEmpty(other) || b.find("users", "id", other) == null) {
            return Reply.fail("用户不存在");
        }
        int talkNum = Math.max(0, req.intParam("talkNum", 0));
        Map<String, Object> t = transcript(req.userId(), other);
        long nowMs = System.currentTimeMillis();
        int last = num(t.get("lastTalkNum"));
        long lastTime = t.get("lastTalkTime") instanceof Long ? (Long) t.get("lastTalkTime") : 0L;
        boolean sameCall = last > 0 && talkNum >= last && nowMs - lastTime <= (talkNum - last + 60) * 1000L;
        t.put("talkNum", num(t.get("talkNum")) + (sameCall ? talkNum - last : talkNum));
        t.put("lastTalkNum", talkNum);
        t.put("lastTalkTime", nowMs);
        return Reply.ok(chatNum(req.userId(), other));
    }

    /** userId: ChatUserInfo of the chat's other user. */
    private Reply chatUserDetails(Request req) {
        Map<String, Object> other = b.find("users", "id", req.param("userId"));
        if (other == null) {
            return Reply.fail("用户不存在");
        }
        String otherId = String.valueOf(other.get("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", otherId);
        data.put("city", other.get("city"));
        data.put("userAge", other.get("userAge"));
        data.put("isFocus", FollowApi.follows(b, req.userId(), otherId) ? 1 : 0);
        data.put("motionPicture", other.get("motionPicture") == null ? "" : other.get("motionPicture"));
        data.putAll(chatNum(req.userId(), otherId));
        return Reply.ok(data);
    }

    /** Whether user put other on their black list (table "blacks" {userId, blackUserId}). */
    private boolean blocked(String user, String other) {
        for (Map<String, Object> f : b.table("blacks")) {
            if (user.equals(String.valueOf(f.get("userId"))) && other.equals(String.valueOf(f.get("blackUserId")))) {
                return true;
            }
        }
        return false;
    }

    /** The fields of QwUserInfo another user may see (not coins or phone). */
    private Map<String, Object> publicUser(Map<String, Object> u, String me) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"id", "nickname", "avatar", "city", "userAge", "occupationName", "hobbyNames"}) {
            data.put(key, u.get(key));
        }
        data.put("isFocus", FollowApi.follows(b, me, String.valueOf(u.get("id"))) ? 1 : 0);
        return data;
    }

    // ---------------------------------------------------------------- invites, gifts, music

    /** messageId: an invite card is agreed to or refused once. */
    private Reply updateInvite(Request req) {
        String messageId = req.param("messageId");
        if (isEmpty(messageId)) {
            return Reply.fail("邀约不存在");
        }
        if (b.find("chatInvites", "messageId", messageId) != null) {
            return Reply.fail("该邀约已处理");
        }
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("messageId", messageId);
        invite.put("userId", req.userId());
        invite.put("updateTime", now());
        b.table("chatInvites").add(invite);
        return Reply.ok("操作成功", null);
    }

    /** admitUserId, giftId, giftNum: the gift's price times giftNum is taken from the giver's coins. */
    private Reply presentGift(Request req) {
        Map<String, Object> gift = b.find("gifts", "id", req.param("giftId"));
        Map<String, Object> admit = b.find("users", "id", req.param("admitUserId"));
        int giftNum = req.intParam("giftNum", 1);
        if (gift == null) {
            return Reply.fail("礼物不存在");
        }
        if (admit == null || admit == req.user()) {
            return Reply.fail("不能赠送给该用户");
        }
        if (giftNum < 1) {
            return Reply.fail("礼物数量错误");
        }
        int cost = num(gift.get("giftPrice")) * giftNum;
        if (num(req.user().get("gold")) < cost) {
            return Reply.fail("金币不足，请先充值");
        }
        addGold(req.user(), -cost);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", String.valueOf(b.nextId("giftRecords")));
        record.put("userId", req.userId());
        record.put("admitUserId", admit.get("id"));
        record.put("giftId", gift.get("id"));
        record.put("giftName", gift.get("giftName"));
        record.put("giftUrl", gift.get("giftUrl"));
        record.put("giftNum", giftNum);
        record.put("goldNum", cost);
        record.put("createTime", now());
        b.table("giftRecords").add(record);
        return Reply.ok("赠送成功", null);
    }

    /** One of the matching songs, picked at random (MatchMusicData). */
    private Reply musicList(Request req) {
        List<Map<String, Object>> music = b.table("matchingMusic");
        return Reply.ok(music.isEmpty() ? null : music.get(random.nextInt(music.size())));
    }

    // ---------------------------------------------------------------- user messages

    /**
     * The user's messages of a type (theirs and those for everyone), latest first. A row whose own
     * type is the kind MessageNoticeAdapter draws (3 follow .. 8 photo @) has its list type in msgType.
     */
    private List<Map<String, Object>> messages(String userId, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : b.table("userMessages")) {
            Object to = m.get("userId");
            if (num(m.containsKey("msgType") ? m.get("msgType") : m.get("type")) == type && (to == null || "".equals(to) || userId.equals(String.valueOf(to)))) {
                list.add(m);
            }
        }
        list.sort((x, y) -> String.valueOf(y.get("createTime")).compareTo(String.valueOf(x.get("createTime"))));
        return list;
    }

    private boolean isRead(String userId, Map<String, Object> m) {
        for (Map<String, Object> r : b.table("userMessageReads")) {
            if (userId.equals(r.get("userId")) && String.valueOf(m.get("id")).equals(r.get("messageId"))) {
                return true;
            }
        }
        return false;
    }

    /** pageNum, pageSize, type: a page of NoticeMessage; the messages listed are read now. */
    private Reply typeMsgList(Request req) {
        String me = req.userId();
        Map<String, Object> page = Backend.page(messages(me, req.intParam("type", 0)), req);
        for (Object o : (List<?>) page.get("rows")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) o;
            if (!isRead(me, m)) {
                Map<String, Object> read = new LinkedHashMap<>();
                read.put("userId", me);
                read.put("messageId", String.valueOf(m.get("id")));
                b.table("userMessageReads").add(read);
            }
        }
        return Reply.ok(page);
    }

    /** type: the latest message of the type with messageNum, the number unread; null when none. */
    private Reply unreadMsgList(Request req) {
        String me = req.userId();
        List<Map<String, Object>> list = messages(me, req.intParam("type", 0));
        if (list.isEmpty()) {
            return Reply.ok(null);
        }
        int unread = 0;
        for (Map<String, Object> m : list) {
            if (!isRead(me, m)) {
                unread++;
            }
        }
        Map<String, Object> latest = new LinkedHashMap<>(list.get(0));
        latest.put("messageNum", unread);
        return Reply.ok(latest);
    }

    // ---------------------------------------------------------------- helpers

    static int num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : (int) Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Coins are kept as whole numbers (longs, as seeded). */
    static void addGold(Map<String, Object> user, int delta) {
        user.put("gold", (long) (num(user.get("gold")) + delta));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
