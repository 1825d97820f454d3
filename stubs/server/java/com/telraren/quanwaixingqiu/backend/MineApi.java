// Stand-in for the app's HTTP backend (not available here): the "mine" area. Moments (拍拍) and their
// @ requests, the unread count of the user's messages, daily sign-in, visitors and footprints, the
// admin's content review and coin gifts, custom hobby tags and the background image.
// Tables:
// "moments" (id, userId = who took and published it, atUserId = whose moment it is: the user @'d,
//   or the publisher, title, content, photo, perm 1 everyone/2 only the two of them/3 those who follow
//   atUserId or whom atUserId follows, status 1 @ request open/2 shown/3 refused, browsers = ids of
//   users who opened it, createTime). A moment shows on atUserId's homepage once status is 2.
// "userMessages" (MatchingApi lists them): interaction notices are rows of category msgType 2 with
//   the kind MessageNoticeAdapter draws in type (see notice()); an @ request is type 8 with
//   commentId = the moment and status as the moment's.
// "signIns" (id, userId, day yyyy-MM-dd, createTime): one a day; a 7-day cycle of consecutive days.
// "visits" (id, userId = visitor, toUserId, createTime); the visited user's seenNum (distinct
//   visitors) and addSeenNum (visits since the visitor list was last opened) follow them.
// Review (admin, userType 2): "occupaCertifications" (HomeApi), "hobbies" (rows with a userId are
//   custom tags: status 1 waiting/2 passed/3 refused), "circleThemes" (CircleApi).
// "goldGifts" (id, userId = the admin giving, toUserId, goldNum, createTime).
// Seed (seed-mine.json): the admin account.
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MineApi {

    /** Days of the sign-in cycle (SignDataModel.status has one entry per day). */
    private static final int CYCLE = 7;

    private final Backend b;

    MineApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-mine.json");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String api = Backend.API;
        b.route(api + "/moment/list", this::momentList);
        b.route(api + "/moment/addMoment", this::addMoment);
        b.route(api + "/moment/momentBrowse", this::momentBrowse);
        b.route(api + "/moment/updatePerm", this::updatePerm);
        b.route(api + "/moment/delete", this::deleteMoment);
        b.route(api + "/moment/agreeMoment", req -> answerAt(req, 2));
        b.route(api + "/moment/refuseMoment", req -> answerAt(req, 3));
        b.route(api + "/message/getUnreadCount", req -> Reply.ok(single("count", unreadCount(b, req.userId()))));
        b.route(api + "/mission/gainSignedNum", req -> Reply.ok(single("num", signDays(req.userId()).size())));
        b.route(api + "/signIn/getSignData", req -> Reply.ok(signData(req.userId())));
        b.route(api + "/signIn/signIn", this::signIn);
        b.route(api + "/visitor/queryVisitors", this::visitors);
        b.route(api + "/visitor/queryFootmarks", this::footmarks);
        b.route(api + "/personCenter/auditManagement", admin(req -> Reply.ok(auditCounts())));
        b.route(api + "/personCenter/queryCareerList", admin(req -> auditList(req, "occupaCertifications", "auditStatus")));
        b.route(api + "/personCenter/queryHobbiesList", admin(req -> auditList(req, "hobbies", "status")));
        b.route(api + "/personCenter/queryCircleThemeList", admin(req -> auditList(req, "circleThemes", "auditStatus")));
        b.route(api + "/personCenter/auditCareer", admin(req -> audit(req, "occupaCertifications", "auditStatus")));
        b.route(api + "/personCenter/auditHobbies", admin(req -> audit(req, "hobbies", "status")));
        b.route(api + "/personCenter/auditActivity", admin(req -> audit(req, "circleThemes", "auditStatus")));
        b.route(api + "/personCenter/goldGiftList", admin(this::goldGiftList));
        b.route(api + "/personCenter/goldGift", admin(this::goldGift));
        b.route(api + "/hobby/addHobby", this::addHobby);
        b.route(api + "/user/updateBackgroundImg", this::updateBackgroundImg);
    }

    // ---------------------------------------------------------------- moments

    /** userId, pageNum, pageSize: the moments shown on that user's homepage that I may see. */
    private Reply momentList(Request req) {
        String me = req.userId();
        String owner = req.param("userId", me);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> m : b.table("moments")) {
            if (owner.equals(m.get("atUserId")) && num(m.get("status")) == 2 && visible(m, me)) {
                rows.add(0, momentRow(m, me));
            }
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /**
     * photo, content, title (optional), atUserId (optional: the user in the photo). A moment of
     * another user waits for their consent (an @ request in their notices); one's own shows at once.
     */
    private Reply addMoment(Request req) {
        Map<String, Object> me = req.user();
        String uid = req.userId();
        String photo = req.param("photo", "").trim();
        if (photo.isEmpty()) {
            return Reply.fail("请选择照片");
        }
        String at = req.param("atUserId", "").trim();
        if (at.isEmpty()) {
            at = uid;
        }
        Map<String, Object> atUser = b.find("users", "id", at);
        if (atUser == null) {
            return Reply.fail("用户不存在");
        }
        boolean own = at.equals(uid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(b.nextId("moments")));
        m.put("userId", uid);
        m.put("atUserId", at);
        m.put("title", req.param("title", ""));
        m.put("content", req.param("content", ""));
        m.put("photo", photo);
        m.put("perm", own ? 1 : 2);
        m.put("status", own ? 2 : 1);
        m.put("browsers", new ArrayList<String>());
        m.put("createTime", now());
        b.table("moments").add(m);
        if (own) {
            countMoments(uid);
        } else {
            Map<String, Object> n = notice(b, at, me, 8);
            n.put("content", m.get("content"));
            n.put("imgUrl", photo);
            n.put("fileUrl", photo);
            n.put("fileType", 1);
            n.put("commentId", m.get("id"));
            n.put("status", 1);
        }
        return Reply.ok("发布成功", null);
    }

    /** momentId: I opened it. */
    private Reply momentBrowse(Request req) {
        Map<String, Object> m = b.find("moments", "id", req.param("momentId"));
        String me = req.userId();
        if (m == null || !visible(m, me)) {
            return Reply.fail("该拍拍不存在");
        }
        List<String> browsers = browsers(m);
        if (!browsers.contains(me)) {
            browsers.add(me);
        }
        countMoments(String.valueOf(m.get("atUserId")));
        return Reply.ok(null);
    }

    /** momentId, perm 1..3: only the user the moment belongs to decides who sees it. */
    private Reply updatePerm(Request req) {
        Map<String, Object> m = b.find("moments", "id", req.param("momentId"));
        if (m == null) {
            return Reply.fail("该拍拍不存在");
        }
        if (!req.userId().equals(m.get("atUserId"))) {
            return Reply.fail("无权修改");
        }
        int perm = req.intParam("perm", 0);
        if (perm < 1 || perm > 3) {
            return Reply.fail("请选择可见范围");
        }
        m.put("perm", perm);
        return Reply.ok("修改成功", null);
    }

    /** momentId: by the user it belongs to or the one who took it. */
    private Reply deleteMoment(Request req) {
        Map<String, Object> m = b.find("moments", "id", req.param("momentId"));
        String me = req.userId();
        if (m == null) {
            return Reply.fail("该拍拍不存在");
        }
        if (!me.equals(m.get("atUserId")) && !me.equals(m.get("userId"))) {
            return Reply.fail("无权删除");
        }
        b.table("moments").remove(m);
        countMoments(String.valueOf(m.get("atUserId")));
        return Reply.ok("删除成功", null);
    }

    /** momentId: the @'d user agrees (2: it shows on their homepage) or refuses (3) an open request. */
    private Reply answerAt(Request req, int status) {
        Map<String, Object> m = b.find("moments", "id", req.param("momentId"));
        if (m == null) {
            return Reply.fail("该拍拍已删除");
        }
        if (!req.userId().equals(m.get("atUserId"))) {
            return Reply.fail("无权操作");
        }
        if (num(m.get("status")) != 1) {
            return Reply.fail("已处理过了");
        }
        m.put("status", status);
        for (Map<String, Object> n : b.table("userMessages")) {
            if (num(n.get("type")) == 8 && String.valueOf(m.get("id")).equals(n.get("commentId"))) {
                n.put("status", status);
            }
        }
        countMoments(req.userId());
        return Reply.ok(status == 2 ? "已同意" : "已拒绝", null);
    }

    /** The two users in it always; others by perm. */
    private boolean visible(Map<String, Object> m, String viewer) {
        String at = String.valueOf(m.get("atUserId"));
        if (at.equals(viewer) || viewer.equals(m.get("userId"))) {
            return true;
        }
        int perm = num(m.get("perm"));
        return num(m.get("status")) == 2 && (perm == 1
                || perm == 3 && (FollowApi.follows(b, viewer, at) || FollowApi.follows(b, at, viewer)));
    }

    /** MomentModel.RowsBean: nickname and avatar are the publisher's; isBrowse 1 while new to me. */
    private Map<String, Object> momentRow(Map<String, Object> m, String viewer) {
        Map<String, Object> row = new LinkedHashMap<>(m);
        row.remove("browsers");
        Map<String, Object> author = b.find("users", "id", m.get("userId"));
        row.put("nickname", author == null ? "" : author.get("nickname"));
        row.put("avatar", author == null ? "" : author.get("avatar"));
        row.put("isBrowse", browsers(m).contains(viewer) ? 0 : 1);
        return row;
    }

    /** Who opened the moment (kept in the row; a seeded row starts with none). */
    @SuppressWarnings("unchecked")
    private static List<String> browsers(Map<String, Object> m) {
        if (!(m.get("browsers") instanceof List)) {
            m.put("browsers", new ArrayList<String>());
        }
        return (List<String>) m.get("browsers");
    }

    /** momentNum: the user's shown moments they have not opened yet. */
    private void countMoments(String uid) {
        Map<String, Object> user = b.find("users", "id", uid);
        if (user == null) {
            return;
        }
        int n = 0;
        for (Map<String, Object> m : b.table("moments")) {
            if (uid.equals(m.get("atUserId")) && num(m.get("status")) == 2 && !browsers(m).contains(uid)) {
                n++;
            }
        }
        user.put("momentNum", n);
    }

    // ---------------------------------------------------------------- messages

    /**
     * A new interaction notice (msgType 2) for toUserId from the user `from`, of the kind `type`
     * MessageNoticeAdapter draws (3 follow, 4 post liked, 5 comment liked, 6 comment, 8 photo @);
     * the caller fills in what that kind shows (postId, postContent, content, imgUrl, commentId...).
     */
    static Map<String, Object> notice(Backend b, String toUserId, Map<String, Object> from, int type) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", String.valueOf(b.nextId("userMessages")));
        n.put("userId", toUserId);
        n.put("msgType", 2);
        n.put("type", type);
        n.put("sendUserId", String.valueOf(from.get("id")));
        n.put("nickname", from.get("nickname"));
        n.put("avatar", from.get("avatar"));
        for (String key : new String[]{"title", "content", "imgUrl", "fileUrl", "postId", "postContent", "commentId"}) {
            n.put(key, "");
        }
        n.put("fileType", 0);
        n.put("status", 0);
        n.put("createTime", now());
        b.table("userMessages").add(n);
        return n;
    }

    /**
     * The user's unread system and interaction messages (category msgType, else type, 1 or 2; read
     * ones are in "userMessageReads", kept by MatchingApi's list). personalDetails shows it as
     * messageNum.
     */
    static int unreadCount(Backend b, String uid) {
        Set<String> read = new HashSet<>();
        for (Map<String, Object> r : b.table("userMessageReads")) {
            if (uid.equals(r.get("userId"))) {
                read.add(String.valueOf(r.get("messageId")));
            }
        }
        int n = 0;
        for (Map<String, Object> m : b.table("userMessages")) {
            Object to = m.get("userId");
            int category = num(m.containsKey("msgType") ? m.get("msgType") : m.get("type"));
            if ((category == 1 || category == 2) && (to == null || "".equals(to) || uid.equals(to))
                    && !read.contains(String.valueOf(m.get("id")))) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- sign-in

    private List<String> signDays(String uid) {
        List<String> days = new ArrayList<>();
        for (Map<String, Object> s : b.table("signIns")) {
            if (uid.equals(s.get("userId"))) {
                days.add(String.valueOf(s.get("day")));
            }
        }
        return days;
    }

    /**
     * SignDataModel. continuousNum: consecutive days signed up to today (or yesterday while today is
     * open); toDayNum: today's place in the 7-day cycle; status per day: 2 signed, 1 today open, 0.
     * reward is 0: coins come only from paid orders here.
     */
    private Map<String, Object> signData(String uid) {
        List<String> days = signDays(uid);
        Calendar day = Calendar.getInstance();
        boolean signedToday = days.contains(date(day));
        if (!signedToday) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int streak = 0;
        while (days.contains(date(day))) {
            streak++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int today = signedToday ? (streak - 1) % CYCLE + 1 : streak % CYCLE + 1;
        List<Integer> status = new ArrayList<>();
        for (int i = 1; i <= CYCLE; i++) {
            status.add(i < today || i == today && signedToday ? 2 : i == today ? 1 : 0);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("continuousNum", streak);
        data.put("reward", 0);
        data.put("toDayNum", today);
        data.put("status", status);
        return data;
    }

    /** day: today's place in the cycle; once a day. */
    private Reply signIn(Request req) {
        String uid = req.userId();
        Map<String, Object> data = signData(uid);
        if (signDays(uid).contains(date(Calendar.getInstance()))) {
            return Reply.fail("今天已签到");
        }
        if (req.intParam("day", 0) != num(data.get("toDayNum"))) {
            return Reply.fail("签到日期不对，请刷新后重试");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(b.nextId("signIns")));
        row.put("userId", uid);
        row.put("day", date(Calendar.getInstance()));
        row.put("createTime", now());
        b.table("signIns").add(row);
        return Reply.ok("签到成功", signData(uid));
    }

    // ---------------------------------------------------------------- visitors

    /** A user opened another's homepage (/personCenter/otherPersonalDetails); one's own is no visit. */
    static void recordVisit(Backend b, String fromUserId, String toUserId) {
        Map<String, Object> to = b.find("users", "id", toUserId);
        if (fromUserId == null || to == null || fromUserId.equals(toUserId)) {
            return;
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", String.valueOf(b.nextId("visits")));
        v.put("userId", fromUserId);
        v.put("toUserId", toUserId);
        v.put("createTime", now());
        b.table("visits").add(v);
        Set<Object> visitors = new HashSet<>();
        for (Map<String, Object> row : b.table("visits")) {
            if (toUserId.equals(row.get("toUserId"))) {
                visitors.add(row.get("userId"));
            }
        }
        to.put("seenNum", visitors.size());
        to.put("addSeenNum", num(to.get("addSeenNum")) + 1);
    }

    /** EncounterModel per visitor of mine, latest first; opening the list clears addSeenNum. */
    private Reply visitors(Request req) {
        String me = req.userId();
        req.user().put("addSeenNum", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : visitGroups("toUserId", me, "userId")) {
            Map<String, Object> u = b.find("users", "id", g.get("user"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", g.get("user"));
            row.put("nickname", u.get("nickname"));
            row.put("avatar", u.get("avatar"));
            row.put("num", g.get("num"));
            row.put("postNum", count("posts", "userId", g.get("user")));
            row.put("laterData", g.get("last"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** VisitorsModel per user I visited, latest first. */
    private Reply footmarks(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : visitGroups("userId", req.userId(), "toUserId")) {
            Map<String, Object> u = b.find("users", "id", g.get("user"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", g.get("user"));
            row.put("fromNickname", u.get("nickname"));
            row.put("avatar", u.get("avatar"));
            row.put("num", g.get("num"));
            row.put("createTimeStr", g.get("last"));
            rows.add(row);
        }
        return Reply.ok(rows);
    }

    /** Visits whose `field` is uid, grouped by `other`: {user, num, last}, latest visit first. */
    private List<Map<String, Object>> visitGroups(String field, String uid, String other) {
        Map<Object, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Map<String, Object>> visits = b.table("visits");
        for (int i = visits.size() - 1; i >= 0; i--) {
            Map<String, Object> v = visits.get(i);
            if (!uid.equals(v.get(field)) || b.find("users", "id", v.get(other)) == null) {
                continue;
            }
            Map<String, Object> g = groups.get(v.get(other));
            if (g == null) {
                g = new LinkedHashMap<>();
                g.put("user", v.get(other));
                g.put("num", 0);
                g.put("last", v.get("createTime"));
                groups.put(v.get(other), g);
            }
            g.put("num", num(g.get("num")) + 1);
        }
        return new ArrayList<>(groups.values());
    }

    // ---------------------------------------------------------------- review (admin)

    private Backend.Api admin(Backend.Api api) {
        return req -> num(req.user().get("userType")) == 2 ? api.handle(req) : Reply.fail("无审核权限");
    }

    /** ExamineManageBean: what waits for review. */
    private Map<String, Object> auditCounts() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("careerNum", reviewRows("occupaCertifications", "auditStatus", 1, "", "").size());
        data.put("hobbiesNum", reviewRows("hobbies", "status", 1, "", "").size());
        data.put("activityNum", reviewRows("circleThemes", "auditStatus", 1, "", "").size());
        return data;
    }

    /** status, startTime, endTime (yyyy-MM-dd, both or none), pageNum, pageSize; newest first. */
    private Reply auditList(Request req, String table, String statusField) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : reviewRows(table, statusField, req.intParam("status", 1),
                req.param("startTime", ""), req.param("endTime", ""))) {
            Map<String, Object> row = new LinkedHashMap<>(r);
            Map<String, Object> u = b.find("users", "id", r.get("userId"));
            row.put("nickname", u == null ? "" : u.get("nickname"));
            row.put("avatar", u == null ? "" : u.get("avatar"));
            row.put("createBy", row.get("nickname"));
            rows.add(0, row);
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /** Rows submitted by a user with that status, created within the days given. */
    private List<Map<String, Object>> reviewRows(String table, String statusField, int status, String start, String end) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : b.table(table)) {
            String day = String.valueOf(r.get("createTime"));
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (r.get("userId") != null && num(r.get(statusField)) == status
                    && (start.isEmpty() || end.isEmpty() || day.compareTo(start) >= 0 && day.compareTo(end) <= 0)) {
                rows.add(r);
            }
        }
        return rows;
    }

    /**
     * id, the decision under statusField (2 agree, 3 refuse) and reasonsRejection (needed to refuse).
     * An agreed career certification makes its user professional with that job (a new job tag
     * becomes a tag of its type).
     */
    private Reply audit(Request req, String table, String statusField) {
        Map<String, Object> r = b.find(table, "id", req.param("id"));
        if (r == null || r.get("userId") == null) {
            return Reply.fail("审核内容不存在");
        }
        if (num(r.get(statusField)) != 1) {
            return Reply.fail("已审核过了");
        }
        int status = req.intParam(statusField, 0);
        String reason = req.param("reasonsRejection", "").trim();
        if (status != 2 && status != 3) {
            return Reply.fail("请选择审核结果");
        }
        if (status == 3 && reason.isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        r.put(statusField, status);
        r.put("reasonsRejection", status == 3 ? reason : "");
        r.put("auditTime", now());
        if (status == 2 && "occupaCertifications".equals(table)) {
            Map<String, Object> user = b.find("users", "id", r.get("userId"));
            if (user != null) {
                user.put("isProfessional", 1);
                user.put("occupationName", r.get("tagName"));
            }
            if (num(r.get("tagStatus")) == 1) {
                String tagsId = String.valueOf(nextNumber("careerTags", "tagsId"));
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("tagsId", tagsId);
                tag.put("tagsName", r.get("tagName"));
                tag.put("parentId", r.get("parentId"));
                b.table("careerTags").add(tag);
                r.put("occupaId", tagsId);
            }
        }
        return Reply.ok("审核成功", null);
    }

    // ---------------------------------------------------------------- coin gifts (admin)

    /** pageNum, pageSize: GiveAwayCoinsModel, the users but me, with the text of their newest post. */
    private Reply goldGiftList(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> u : b.table("users")) {
            if (u.get("id").equals(req.userId())) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>(u);
            row.put("content", "");
            for (Map<String, Object> p : b.table("posts")) {
                if (u.get("id").equals(p.get("userId"))) {
                    row.put("content", p.get("content"));
                    row.put("postId", p.get("id"));
                }
            }
            rows.add(row);
        }
        return new ListReply(Backend.page(rows, req));
    }

    /** userId, goldNum: moves coins from my balance to the user's. */
    private Reply goldGift(Request req) {
        Map<String, Object> me = req.user();
        Map<String, Object> to = b.find("users", "id", req.param("userId"));
        int gold = req.intParam("goldNum", 0);
        if (to == null || to == me) {
            return Reply.fail("用户不存在");
        }
        if (gold <= 0) {
            return Reply.fail("请输入金币数量");
        }
        if (num(me.get("gold")) < gold) {
            return Reply.fail("金币不足");
        }
        me.put("gold", (long) num(me.get("gold")) - gold);
        to.put("gold", (long) num(to.get("gold")) + gold);
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", String.valueOf(b.nextId("goldGifts")));
        gift.put("userId", req.userId());
        gift.put("toUserId", to.get("id"));
        gift.put("goldNum", gold);
        gift.put("createTime", now());
        b.table("goldGifts").add(gift);
        return Reply.ok("赠送成功", null);
    }

    /** GiveAwayCoinsModel is read from the top level of the reply: {code, msg, total, rows}. */
    private static class ListReply extends Reply {
        final Object total;
        final Object rows;

        ListReply(Map<String, Object> page) {
            super(1, "操作成功", null);
            total = page.get("total");
            rows = page.get("rows");
        }
    }

    // ---------------------------------------------------------------- profile

    /** tagName: a custom hobby tag (LoveLabelBean), waiting for review; a known name answers that tag. */
    private Reply addHobby(Request req) {
        String name = req.param("tagName", "").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入标签名称");
        }
        Map<String, Object> tag = null;
        for (Map<String, Object> h : b.table("hobbies")) {
            if (name.equals(h.get("tagName")) && num(h.get("status")) != 3) {
                tag = h;
            }
        }
        if (tag == null) {
            tag = new LinkedHashMap<>();
            tag.put("id", String.valueOf(b.nextId("hobbies")));
            tag.put("tagName", name);
            tag.put("userId", req.userId());
            tag.put("status", 1);
            tag.put("auditTime", "");
            tag.put("reasonsRejection", "");
            tag.put("createTime", now());
            b.table("hobbies").add(tag);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", tag.get("id"));
        bean.put("tagName", name);
        return Reply.ok(bean);
    }

    /** backgroundImg: the homepage background. */
    private Reply updateBackgroundImg(Request req) {
        String img = req.param("backgroundImg", "").trim();
        if (img.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        req.user().put("backgroundImg", img);
        return Reply.ok("修改成功", null);
    }

    // ---------------------------------------------------------------- helpers

    private int count(String table, String field, Object value) {
        int n = 0;
        for (Map<String, Object> r : b.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(field)))) {
                n++;
            }
        }
        return n;
    }

    private long nextNumber(String table, String field) {
        long max = 0;
        for (Map<String, Object> r : b.table(table)) {
            max = Math.max(max, num(r.get(field)));
        }
        return max + 1;
    }

    private static Map<String, Object> single(String key, Object value) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, value);
        return data;
    }

    static int num(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String date(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
