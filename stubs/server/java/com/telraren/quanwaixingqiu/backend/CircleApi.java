// Stand-in for the app's HTTP backend (not available here): circles, their themes and offline
// activities, another user's homepage and reports. Tables: "circleCategories" (id, categoryName: the
// types of online circles), "circleThemes" (id, userId, themeName, logo, auditStatus 1 waiting/2 passed/
// 3 refused, auditTime, reasonsRejection, createTime: themes of offline circles; only passed ones are
// offered), "circles" (id, type 1 online/2 offline, userId = creator, circleName, circleAvatar,
// circleCategoryId, circleThemeId, synopsis, activityTime, city, address, peopleStint, isProportion,
// sexMan, sexWoman, isSection, ageMin, ageMax, isRegisteryFee, registeryFee, notice, isClose,
// isProhibitJoin, isShowHomepage, groupResult 0 waiting for the IM group/1 made, createTime; the IM group
// has the circle's id), "circleMembers" (circleId, userId, createTime; the creator is one),
// "circleFollows" (circleId, userId), "circleSignups" (circleId, userId, fee, paid, createTime: sign-ups to an
// offline circle's activity, each paid with its fee in coins, held until the member confirms it (paid
// 1) and it goes to the creator), "reportReasons" (text, value), "reports"
// (id, userId = reporter, type 1 post/2 comment/3 circle/4 user, targetId, reason, content, image,
// isBlacken, createTime).
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CircleApi {

    private static final int NAME_MAX = 10;
    private static final int SYNOPSIS_MAX = 140;
    private static final int REPORT_MAX = 200;
    /** Circles of one category shown in its row of the online list (a 2-column grid). */
    private static final int CATEGORY_PREVIEW = 4;
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    private final Backend b;

    CircleApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-circle.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        String c = Backend.API + "/circle/";
        b.route(c + "myCircleList", this::myCircleList);
        b.openRoute(c + "queryCircleCategoryList", req -> Reply.ok(b.table("circleCategories")));
        b.openRoute(c + "getOnLineCircleList", this::onlineByCategory);
        b.openRoute(c + "getOnLineCircleListByCategoryId", this::onlineOfCategory);
        b.openRoute(c + "searchOnLineCircleList", this::searchOnline);
        b.openRoute(c + "getOfflineCircleList", this::offlineList);
        b.openRoute(c + "getCircleMaterial", this::material);
        b.route(c + "addOnLineCircle", this::addOnline);
        b.route(c + "addOffLineCircle", this::addOffline);
        b.route(c + "addCircleResult", this::addResult);
        b.route(c + "attentionCircle", this::follow);
        b.route(c + "cancelAttentionCircle", this::unfollow);
        b.route(c + "joinCircle", this::join);
        b.route(c + "quitCircle", this::quit);
        b.openRoute(c + "getCircleDetail", this::material);
        b.route(c + "updateCircleMaterial", this::update);
        b.route(c + "updateCircleDetail", this::updateNotice);
        b.route(c + "inviteUserJoinCircle", this::invite);
        b.route(c + "kickOutUser", this::kick);
        b.openRoute(Backend.API + "/circleTheme/getCircleThemeList", this::themeList);
        b.route(Backend.API + "/circleTheme/addCircleTheme", this::addTheme);
        b.openRoute(Backend.API + "/circleActivity/getCircleActivity", this::activity);
        b.route(Backend.API + "/circleActivity/joinCircleActivity", this::signUp);
        b.openRoute(Backend.API + "/circleActivity/getCollectGoldInfo", this::collectInfo);
        b.route(Backend.API + "/circleActivity/payGold", this::payGold);
        b.route(Backend.API + "/personCenter/otherPersonalDetails", this::homepage);
        b.route(Backend.API + "/personCenter/centerCircleList", this::homepageCircles);
        b.openRoute(Backend.API + "/report/queryReportReason", req -> Reply.ok(b.table("reportReasons")));
        b.route(Backend.API + "/report/report", this::report);
    }

    // ---------------------------------------------------------------- lists

    /**
     * type 3 created, 2 joined (a member, not the creator), 1 signed up to (an offline activity),
     * with status 1 to come, 2 today, 3 ended; circleName filters. MyCircleBean rows, newest first.
     */
    private Reply myCircleList(Request req) {
        String me = req.userId();
        int type = req.intParam("type", 3);
        int status = req.intParam("status", 0);
        String name = req.param("circleName", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(b.table("circles"))) {
            String id = str(c.get("id"));
            boolean mine = me.equals(c.get("userId"));
            boolean in = type == 3 ? mine
                    : type == 2 ? !mine && member(id, me) != null
                    : signup(id, me) != null && (status == 0 || state(c) == status);
            if (in && str(c.get("circleName")).contains(name)) {
                rows.add(view(c, me));
            }
        }
        return Reply.ok(Backend.slice(rows, req));
    }

    /** CircleBean: categories that have open online circles, each with its first ones. */
    private Reply onlineByCategory(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> cat : b.table("circleCategories")) {
            List<Map<String, Object>> circles = online(str(cat.get("id")), null, req.userId());
            if (!circles.isEmpty()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", cat.get("id"));
                row.put("categoryName", cat.get("categoryName"));
                row.put("onLineCircleList", circles.subList(0, Math.min(CATEGORY_PREVIEW, circles.size())));
                rows.add(row);
            }
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /** circleCategoryId; CircleMoreModel. */
    private Reply onlineOfCategory(Request req) {
        return Reply.ok(Backend.page(online(req.param("circleCategoryId", ""), null, req.userId()), req));
    }

    /** circleName; CircleOfflinekBean. */
    private Reply searchOnline(Request req) {
        return Reply.ok(Backend.page(online(null, req.param("circleName", "").trim(), req.userId()), req));
    }

    /** Open online circles of a category and/or with a name part, most members first. */
    private List<Map<String, Object>> online(String categoryId, String name, String viewer) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(b.table("circles"))) {
            if (num(c.get("type")) == 1 && open(c)
                    && (categoryId == null || categoryId.equals(str(c.get("circleCategoryId"))))
                    && (name == null || str(c.get("circleName")).contains(name))) {
                rows.add(view(c, viewer));
            }
        }
        rows.sort(Comparator.comparingInt(r -> -num(r.get("peopleNum"))));
        return rows;
    }

    /**
     * Open offline circles; circleName, circleThemeId filter; sort 1 those still to come first,
     * 2 newest first, 3 earliest activity first. CircleOfflinekBean.
     */
    private Reply offlineList(Request req) {
        String name = req.param("circleName", "").trim();
        String theme = req.param("circleThemeId", "");
        int sort = req.intParam("sort", 1);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(b.table("circles"))) {
            if (num(c.get("type")) == 2 && open(c) && str(c.get("circleName")).contains(name)
                    && (theme.isEmpty() || ids(c.get("circleThemeId")).contains(theme))) {
                rows.add(view(c, req.userId()));
            }
        }
        if (sort == 1) {
            rows.sort(Comparator.comparingInt(r -> num(r.get("activityState")) == 3 ? 1 : 0));
        } else if (sort == 3) {
            rows.sort(Comparator.comparing(r -> str(r.get("activityTime"))));
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /** circleId; OffLineCircleDetailsModel (attentionFlag, isBrowse for the signed-in user). */
    private Reply material(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        return c == null ? Reply.fail("圈子不存在") : Reply.ok(view(c, req.userId()));
    }

    // ---------------------------------------------------------------- create

    /** circleAvatar, circleCategoryId, circleName, synopsis; CircleDetailsBean. */
    private Reply addOnline(Request req) {
        if (b.find("circleCategories", "id", req.param("circleCategoryId", "")) == null) {
            return Reply.fail("请选择圈子类型");
        }
        String error = common(req);
        if (error != null) {
            return Reply.fail(error);
        }
        Map<String, Object> c = create(req, 1);
        c.put("circleCategoryId", req.param("circleCategoryId"));
        return Reply.ok("创建成功", view(c, req.userId()));
    }

    /**
     * circleName, circleAvatar, circleThemeId (ids, comma-joined), activityTime (yyyy-MM-dd HH:mm,
     * later than now), city, address, peopleStint 2..12 (the creator is one), isProportion with
     * sexMan + sexWoman = peopleStint (the creator's sex at least 1), isSection with 18 <= ageMin <=
     * ageMax <= 50, isRegisteryFee with registeryFee > 0 coins, synopsis; CircleDetailsBean.
     */
    private Reply addOffline(Request req) {
        String error = common(req);
        String themes = req.param("circleThemeId", "");
        int stint = req.intParam("peopleStint", 0);
        boolean split = req.intParam("isProportion", 0) == 1;
        int man = req.intParam("sexMan", 0);
        int woman = req.intParam("sexWoman", 0);
        boolean section = req.intParam("isSection", 0) == 1;
        int ageMin = req.intParam("ageMin", 0);
        int ageMax = req.intParam("ageMax", 0);
        boolean fee = req.intParam("isRegisteryFee", 0) == 1;
        int creatorSex = num(req.user().get("sex"));
        Date time = parse(req.param("activityTime"));
        if (error == null && (themes.isEmpty() || !themesPassed(themes))) {
            error = "请选择活动主题";
        } else if (error == null && time == null) {
            error = "请选择活动时间";
        } else if (error == null && time.before(new Date())) {
            error = "活动时间不能早于现在";
        } else if (error == null && req.param("city", "").trim().isEmpty()) {
            error = "请选择活动城市";
        } else if (error == null && req.param("address", "").trim().isEmpty()) {
            error = "请输入大致地点";
        } else if (error == null && (stint < 2 || stint > 12)) {
            error = "人数限制为2~12人";
        } else if (error == null && split && (man < 0 || woman < 0 || man + woman != stint)) {
            error = "男女人数之和须等于人数限制";
        } else if (error == null && split && (creatorSex == 1 ? man : woman) < 1) {
            error = "您是圈子创建者,因此" + (creatorSex == 1 ? "男" : "女") + "生人数不能少于1人";
        } else if (error == null && section && (ageMin < 18 || ageMin > ageMax || ageMax > 50)) {
            error = "年龄区间为18~50岁";
        } else if (error == null && fee && req.intParam("registeryFee", 0) <= 0) {
            error = "请选择报名费";
        }
        if (error != null) {
            return Reply.fail(error);
        }
        Map<String, Object> c = create(req, 2);
        c.put("circleThemeId", themes);
        c.put("activityTime", new SimpleDateFormat(MINUTE).format(time));
        c.put("city", req.param("city").trim());
        c.put("address", req.param("address").trim());
        c.put("peopleStint", stint);
        c.put("isProportion", split ? 1 : 0);
        c.put("sexMan", split ? man : 0);
        c.put("sexWoman", split ? woman : 0);
        c.put("isSection", section ? 1 : 0);
        c.put("ageMin", section ? ageMin : 0);
        c.put("ageMax", section ? ageMax : 0);
        c.put("isRegisteryFee", fee ? 1 : 0);
        c.put("registeryFee", fee ? req.intParam("registeryFee", 0) : 0);
        return Reply.ok("创建成功", view(c, req.userId()));
    }

    /** The checks both kinds share: name and introduction. */
    private static String common(Request req) {
        String name = req.param("circleName", "").trim();
        String synopsis = req.param("synopsis", "").trim();
        if (name.isEmpty()) {
            return "请输入圈子名称";
        }
        if (name.length() > NAME_MAX) {
            return "圈子名称最多" + NAME_MAX + "个字";
        }
        if (synopsis.isEmpty()) {
            return "请输入圈子简介";
        }
        if (synopsis.length() > SYNOPSIS_MAX) {
            return "圈子简介最多" + SYNOPSIS_MAX + "个字";
        }
        return null;
    }

    private Map<String, Object> create(Request req, int type) {
        String me = req.userId();
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", String.valueOf(Math.max(b.nextId("circles"), 1001)));
        c.put("type", type);
        c.put("userId", me);
        c.put("circleName", req.param("circleName").trim());
        c.put("circleAvatar", req.param("circleAvatar", ""));
        c.put("circleCategoryId", "");
        c.put("circleThemeId", "");
        c.put("synopsis", req.param("synopsis").trim());
        c.put("activityTime", "");
        c.put("city", "");
        c.put("address", "");
        c.put("peopleStint", 0);
        c.put("isRegisteryFee", 0);
        c.put("registeryFee", 0);
        c.put("notice", "");
        c.put("isClose", 0);
        c.put("isProhibitJoin", 0);
        c.put("isShowHomepage", 1);
        c.put("groupResult", 0);
        c.put("createTime", now());
        b.table("circles").add(c);
        addMember(str(c.get("id")), me);
        return c;
    }

    /**
     * circleId, result 1 (its IM group was made) or 2 (it failed: the circle is withdrawn); only the
     * creator reports, once.
     */
    private Reply addResult(Request req) {
        Map<String, Object> c = b.find("circles", "id", req.param("circleId", ""));
        int result = req.intParam("result", 0);
        if (c == null || !req.userId().equals(c.get("userId")) || num(c.get("groupResult")) != 0) {
            return Reply.fail("圈子不存在");
        }
        if (result == 1) {
            c.put("groupResult", 1);
        } else if (result == 2) {
            String id = str(c.get("id"));
            b.table("circles").remove(c);
            b.table("circleMembers").removeIf(m -> id.equals(m.get("circleId")));
        } else {
            return Reply.fail("参数错误");
        }
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- themes

    /** Passed themes, oldest first; ChooseAtopicBean / CircleOfflinekClissifyBean. */
    private Reply themeList(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : b.table("circleThemes")) {
            if (num(t.get("auditStatus")) == 2) {
                rows.add(t);
            }
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /** themeName, logo (optional): a suggested theme, offered once it passes review. */
    private Reply addTheme(Request req) {
        String name = req.param("themeName", "").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入主题名称");
        }
        if (name.length() > NAME_MAX) {
            return Reply.fail("主题名称最多" + NAME_MAX + "个字");
        }
        for (Map<String, Object> t : b.table("circleThemes")) {
            if (name.equals(t.get("themeName")) && num(t.get("auditStatus")) != 3) {
                return Reply.fail(num(t.get("auditStatus")) == 2 ? "该主题已存在" : "该主题正在审核中");
            }
        }
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", String.valueOf(b.nextId("circleThemes")));
        t.put("userId", req.userId());
        t.put("themeName", name);
        t.put("logo", req.param("logo", ""));
        t.put("auditStatus", 1);
        t.put("auditTime", "");
        t.put("reasonsRejection", "");
        t.put("createTime", now());
        b.table("circleThemes").add(t);
        return Reply.ok("提交成功", null);
    }

    // ---------------------------------------------------------------- membership

    /** circleId */
    private Reply follow(Request req) {
        String me = req.userId();
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null) {
            return Reply.fail("圈子不存在");
        }
        if (followRow(str(c.get("id")), me) != null) {
            return Reply.fail("已关注该圈子");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("circleId", c.get("id"));
        f.put("userId", me);
        b.table("circleFollows").add(f);
        return Reply.ok("关注成功", null);
    }

    /** circleId */
    private Reply unfollow(Request req) {
        Map<String, Object> f = followRow(req.param("circleId", ""), req.userId());
        if (f == null) {
            return Reply.fail("未关注该圈子");
        }
        b.table("circleFollows").remove(f);
        return Reply.ok("取消关注成功", null);
    }

    /**
     * circleId: enters the circle as a member. An online circle is open to all; an offline one to
     * its creator and those signed up to its activity. A closed circle, or one closed to newcomers,
     * takes no new members.
     */
    private Reply join(Request req) {
        String me = req.userId();
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null) {
            return Reply.fail("圈子不存在");
        }
        String id = str(c.get("id"));
        if (num(c.get("isClose")) == 1) {
            return Reply.fail("该圈子已关闭");
        }
        if (member(id, me) == null) {
            if (num(c.get("isProhibitJoin")) == 1) {
                return Reply.fail("该圈子暂不允许加入");
            }
            if (num(c.get("type")) == 2 && signup(id, me) == null) {
                return Reply.fail("请先报名活动");
            }
            addMember(id, me);
        }
        return Reply.ok("进入圈子", null);
    }

    /** circleId: a member other than the creator leaves (and no longer follows it). */
    private Reply quit(Request req) {
        String me = req.userId();
        Map<String, Object> c = circle(req.param("circleId"));
        Map<String, Object> m = c == null ? null : member(str(c.get("id")), me);
        if (m == null) {
            return Reply.fail("您不在该圈子中");
        }
        if (me.equals(c.get("userId"))) {
            return Reply.fail("圈主不能退出圈子");
        }
        b.table("circleMembers").remove(m);
        b.table("circleFollows").remove(followRow(str(c.get("id")), me));
        return Reply.ok("已退出圈子", null);
    }

    /**
     * circleId and, from its creator, any of synopsis, and for an offline circle activityTime, city,
     * address, circleThemeId, peopleStint (2..12, not under those signed up), isRegisteryFee,
     * registeryFee.
     */
    private Reply update(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null || !req.userId().equals(c.get("userId"))) {
            return Reply.fail("只有圈主可以修改圈子资料");
        }
        String synopsis = req.param("synopsis");
        if (synopsis != null && (synopsis.trim().isEmpty() || synopsis.trim().length() > SYNOPSIS_MAX)) {
            return Reply.fail("圈子简介为1~" + SYNOPSIS_MAX + "个字");
        }
        boolean offline = num(c.get("type")) == 2;
        Map<String, Object> changes = new LinkedHashMap<>();
        if (synopsis != null) {
            changes.put("synopsis", synopsis.trim());
        }
        if (offline) {
            String time = req.param("activityTime");
            String themes = req.param("circleThemeId");
            String stint = req.param("peopleStint");
            if (time != null && parse(time) == null) {
                return Reply.fail("请选择活动时间");
            }
            if (themes != null && (themes.isEmpty() || !themesPassed(themes))) {
                return Reply.fail("请选择活动主题");
            }
            if (stint != null && (num(stint) < Math.max(2, participants(c).size()) || num(stint) > 12)) {
                return Reply.fail("人数限制为" + Math.max(2, participants(c).size()) + "~12人");
            }
            for (String key : new String[]{"city", "address"}) {
                if (req.param(key) != null && req.param(key).trim().isEmpty()) {
                    return Reply.fail(key.equals("city") ? "请选择活动城市" : "请输入大致地点");
                }
            }
            if (time != null) {
                changes.put("activityTime", new SimpleDateFormat(MINUTE).format(parse(time)));
            }
            for (String key : new String[]{"city", "address", "circleThemeId"}) {
                if (req.param(key) != null) {
                    changes.put(key, req.param(key).trim());
                }
            }
            if (stint != null) {
                changes.put("peopleStint", num(stint));
            }
            if (req.param("isRegisteryFee") != null) {
                boolean fee = num(req.param("isRegisteryFee")) == 1;
                changes.put("isRegisteryFee", fee ? 1 : 0);
                changes.put("registeryFee", fee ? Math.max(0, num(req.param("registeryFee"))) : 0);
            }
        }
        c.putAll(changes);
        return Reply.ok("保存成功", null);
    }

    /** circleId, notice: the creator's group notice, read back in the circle's detail. */
    private Reply updateNotice(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null || !req.userId().equals(c.get("userId"))) {
            return Reply.fail("只有圈主可以修改群公告");
        }
        c.put("notice", req.param("notice", "").trim());
        c.put("noticeTime", now());
        return Reply.ok("发布成功", null);
    }

    /** circleId, inviteUserId (ids, comma-joined): a member brings users in as members. */
    private Reply invite(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null || member(str(c.get("id")), req.userId()) == null) {
            return Reply.fail("您不在该圈子中");
        }
        List<String> ids = ids(req.param("inviteUserId"));
        for (String id : ids) {
            if (b.find("users", "id", id) == null) {
                return Reply.fail("用户不存在");
            }
        }
        for (String id : ids) {
            if (member(str(c.get("id")), id) == null) {
                addMember(str(c.get("id")), id);
            }
        }
        return ids.isEmpty() ? Reply.fail("请选择") : Reply.ok("邀请成功", null);
    }

    /** circleId, kickOutUserId (ids, comma-joined): the creator removes members. */
    private Reply kick(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null || !req.userId().equals(c.get("userId"))) {
            return Reply.fail("只有圈主可以移除成员");
        }
        String id = str(c.get("id"));
        List<String> ids = ids(req.param("kickOutUserId"));
        ids.remove(req.userId());
        b.table("circleMembers").removeIf(m -> id.equals(m.get("circleId")) && ids.contains(str(m.get("userId"))));
        return ids.isEmpty() ? Reply.fail("请选择") : Reply.ok("移除成功", null);
    }

    private void addMember(String circleId, String userId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("circleId", circleId);
        m.put("userId", userId);
        m.put("createTime", now());
        b.table("circleMembers").add(m);
    }

    // ---------------------------------------------------------------- activity

    /** circleId; CircleActiveData: the creator (isMaster 1) and those signed up. */
    private Reply activity(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null) {
            return Reply.fail("圈子不存在");
        }
        List<Map<String, Object>> users = new ArrayList<>();
        for (String uid : participants(c)) {
            Map<String, Object> u = b.find("users", "id", uid);
            if (u != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("avatar", u.get("avatar"));
                row.put("nickname", u.get("nickname"));
                row.put("occupation", u.get("occupationName"));
                row.put("sex", u.get("sex"));
                row.put("isMaster", uid.equals(c.get("userId")) ? 1 : 0);
                users.add(row);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", c.get("id"));
        data.put("joinUserList", users);
        data.put("joinUserNum", users.size());
        data.put("peopleStint", c.get("peopleStint"));
        data.put("registeryFee", c.get("registeryFee"));
        return Reply.ok(data);
    }

    /**
     * circleId: signs up to an offline circle's activity, taking its fee from the user's coins. It
     * must be open and still to come, have a place left (for the user's sex when split), and take
     * the user's age when it has an age range.
     */
    private Reply signUp(Request req) {
        Map<String, Object> user = req.user();
        String me = req.userId();
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null || num(c.get("type")) != 2) {
            return Reply.fail("活动不存在");
        }
        String id = str(c.get("id"));
        List<String> in = participants(c);
        int sex = num(user.get("sex"));
        int age = num(user.get("userAge"));
        int fee = num(c.get("isRegisteryFee")) == 1 ? num(c.get("registeryFee")) : 0;
        String error = null;
        if (num(c.get("isClose")) == 1) {
            error = "该圈子已关闭";
        } else if (in.contains(me)) {
            error = me.equals(c.get("userId")) ? "您是圈主，无需报名" : "您已报名该活动";
        } else if (state(c) == 3) {
            error = "活动已结束";
        } else if (in.size() >= num(c.get("peopleStint"))) {
            error = "报名人数已满";
        } else if (num(c.get("isProportion")) == 1
                && sexCount(in, sex == 1) >= num(c.get(sex == 1 ? "sexMan" : "sexWoman"))) {
            error = (sex == 1 ? "男" : "女") + "生名额已满";
        } else if (num(c.get("isSection")) == 1 && (age < num(c.get("ageMin")) || age > num(c.get("ageMax")))) {
            error = "年龄不符合活动要求(" + c.get("ageMin") + "~" + c.get("ageMax") + "岁)";
        } else if (num(user.get("gold")) < fee) {
            error = "金币不足";
        }
        if (error != null) {
            return Reply.fail(error);
        }
        user.put("gold", num(user.get("gold")) - fee);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("circleId", id);
        s.put("userId", me);
        s.put("fee", fee);
        s.put("paid", 0);
        s.put("createTime", now());
        b.table("circleSignups").add(s);
        return Reply.ok("报名成功", null);
    }

    /** circleId; PayGoldInfo: those signed up, those of them who confirmed their fee, the fee. */
    private Reply collectInfo(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        if (c == null) {
            return Reply.fail("圈子不存在");
        }
        int joined = 0;
        int confirmed = 0;
        for (Map<String, Object> s : b.table("circleSignups")) {
            if (str(c.get("id")).equals(s.get("circleId"))) {
                joined++;
                confirmed += num(s.get("paid")) == 1 ? 1 : 0;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("confirmUserNum", confirmed);
        data.put("joinUserNum", joined);
        data.put("registeryFee", c.get("registeryFee"));
        return Reply.ok(data);
    }

    /** circleId: a member signed up confirms the fee; the held fee goes to the creator, once. */
    private Reply payGold(Request req) {
        Map<String, Object> c = circle(req.param("circleId"));
        Map<String, Object> s = c == null ? null : signup(str(c.get("id")), req.userId());
        if (s == null) {
            return Reply.fail("您未报名该活动");
        }
        if (num(s.get("paid")) == 1) {
            return Reply.fail("您已支付过报名费");
        }
        Map<String, Object> creator = b.find("users", "id", c.get("userId"));
        if (creator != null) {
            creator.put("gold", num(creator.get("gold")) + num(s.get("fee")));
        }
        s.put("paid", 1);
        return Reply.ok("支付成功", null);
    }

    /** The creator, then those signed up, in order. */
    private List<String> participants(Map<String, Object> c) {
        List<String> ids = new ArrayList<>();
        ids.add(str(c.get("userId")));
        for (Map<String, Object> s : b.table("circleSignups")) {
            if (str(c.get("id")).equals(s.get("circleId"))) {
                ids.add(str(s.get("userId")));
            }
        }
        return ids;
    }

    private int sexCount(List<String> userIds, boolean men) {
        int n = 0;
        for (String uid : userIds) {
            Map<String, Object> u = b.find("users", "id", uid);
            if (u != null && (num(u.get("sex")) == 1) == men) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- homepage

    /**
     * currentUserId (counted as a visit to them); HomePageModel: the user with isFocus (I follow
     * them), praisedNum (likes on their posts), circlesNum (their circles shown on the homepage)
     * and myAiPrivilege (the viewer's own AI-privilege score, as /user/authenticaInfo counts it:
     * one per moment, up to 10).
     */
    private Reply homepage(Request req) {
        String me = req.userId();
        Map<String, Object> u = b.find("users", "id", req.param("currentUserId", ""));
        if (u == null) {
            return Reply.fail("用户不存在");
        }
        String uid = str(u.get("id"));
        MineApi.recordVisit(b, me, uid);
        Map<String, Object> data = new LinkedHashMap<>(u);
        data.put("isFocus", !uid.equals(me) && FollowApi.follows(b, me, uid) ? 1 : 0);
        data.put("circlesNum", homepageCircles(uid).size());
        int praised = 0;
        for (Map<String, Object> like : b.table("postLikes")) {
            Map<String, Object> post = b.find("posts", "id", like.get("postId"));
            if (post != null && uid.equals(post.get("userId"))) {
                praised++;
            }
        }
        data.put("praisedNum", praised);
        int moments = 0;
        for (Map<String, Object> m : b.table("moments")) {
            if (me.equals(str(m.get("userId")))) {
                moments++;
            }
        }
        data.put("myAiPrivilege", Math.min(10, moments));
        return Reply.ok(data);
    }

    /** userId; CircleOfflinekBean of the circles the user made or joined that show on the homepage. */
    private Reply homepageCircles(Request req) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : homepageCircles(req.param("userId", ""))) {
            rows.add(view(c, req.userId()));
        }
        return Reply.ok(Backend.page(rows, req));
    }

    private List<Map<String, Object>> homepageCircles(String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : newestFirst(b.table("circles"))) {
            if (open(c) && num(c.get("isShowHomepage")) == 1 && member(str(c.get("id")), userId) != null) {
                rows.add(c);
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- reports

    /**
     * reason (one of reportReasons), content (up to 200), type, userId (what is reported: a post or
     * its author, a comment's author, a circle or a user), isBlacken (1: the reported user also goes
     * on my black list), image (uploaded paths, comma-joined).
     */
    private Reply report(Request req) {
        String me = req.userId();
        String reason = req.param("reason", "");
        String target = req.param("userId");
        boolean blacken = req.intParam("isBlacken", 0) == 1;
        int type = req.intParam("type", 0);
        if (b.find("reportReasons", "value", reason) == null) {
            return Reply.fail("请选择举报原因");
        }
        if (req.param("content", "").length() > REPORT_MAX) {
            return Reply.fail("举报说明最多" + REPORT_MAX + "字");
        }
        if (type < 1 || type > 4) {
            return Reply.fail("举报类型错误");
        }
        if (me.equals(target)) {
            return Reply.fail("不能举报自己");
        }
        Map<String, Object> blackUser = target == null ? null : b.find("users", "id", target);
        if (blacken && blackUser == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(b.nextId("reports")));
        r.put("userId", me);
        r.put("type", type);
        r.put("targetId", target);
        r.put("reason", reason);
        r.put("content", req.param("content", ""));
        r.put("image", req.param("image", ""));
        r.put("isBlacken", blacken ? 1 : 0);
        r.put("createTime", now());
        b.table("reports").add(r);
        if (blacken && !blocked(me, target)) {
            Map<String, Object> black = new LinkedHashMap<>();
            black.put("userId", me);
            black.put("blackUserId", target);
            black.put("createTime", now());
            b.table("blacks").add(black);
        }
        return Reply.ok(blacken ? "拉黑成功" : "举报成功", null);
    }

    private boolean blocked(String userId, String other) {
        for (Map<String, Object> row : b.table("blacks")) {
            if (userId.equals(row.get("userId")) && other.equals(row.get("blackUserId"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- rows

    /**
     * The circle as the app's beans read it, for the viewer: its creator's avatar and nickname, the
     * category and theme names, peopleNum and onlinePeopleNum (members: no presence is kept here),
     * attentionFlag, isBrowse (the viewer may enter: any online circle, or an offline one they
     * made or signed up to) and activityState (1 to come, 2 today, 3 ended).
     */
    private Map<String, Object> view(Map<String, Object> c, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        String id = str(c.get("id"));
        Map<String, Object> creator = b.find("users", "id", c.get("userId"));
        v.put("avatar", creator == null ? "" : creator.get("avatar"));
        v.put("nickname", creator == null ? "" : creator.get("nickname"));
        Map<String, Object> cat = b.find("circleCategories", "id", c.get("circleCategoryId"));
        v.put("circleCategoryName", cat == null ? "" : cat.get("categoryName"));
        StringBuilder themes = new StringBuilder();
        for (String t : ids(c.get("circleThemeId"))) {
            Map<String, Object> theme = b.find("circleThemes", "id", t);
            if (theme != null) {
                themes.append(themes.length() > 0 ? "," : "").append(theme.get("themeName"));
            }
        }
        v.put("circleThemeName", themes.toString());
        int people = 0;
        for (Map<String, Object> m : b.table("circleMembers")) {
            people += id.equals(m.get("circleId")) ? 1 : 0;
        }
        v.put("peopleNum", people);
        v.put("onlinePeopleNum", people);
        boolean offline = num(c.get("type")) == 2;
        v.put("attentionFlag", viewer != null && followRow(id, viewer) != null ? 1 : 0);
        v.put("isBrowse", !offline || viewer != null && participants(c).contains(viewer) ? 1 : 0);
        v.put("activityState", offline ? state(c) : 0);
        return v;
    }

    /** 1 the activity is still to come, 2 it is today, 3 it has ended; by its day. */
    private static int state(Map<String, Object> c) {
        String day = str(c.get("activityTime"));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        day = day.length() >= 10 ? day.substring(0, 10) : day;
        int cmp = day.compareTo(today);
        return cmp > 0 ? 1 : cmp == 0 ? 2 : 3;
    }

    /** A circle whose IM group was made or is being made; null if none. */
    private Map<String, Object> circle(String id) {
        return b.find("circles", "id", id == null ? "" : id);
    }

    /** Listed to others: its IM group exists and it is not closed. */
    private static boolean open(Map<String, Object> c) {
        return num(c.get("groupResult")) == 1 && num(c.get("isClose")) != 1;
    }

    private boolean themesPassed(String themeIds) {
        for (String id : ids(themeIds)) {
            Map<String, Object> t = b.find("circleThemes", "id", id);
            if (t == null || num(t.get("auditStatus")) != 2) {
                return false;
            }
        }
        return true;
    }

    private Map<String, Object> member(String circleId, String userId) {
        return row("circleMembers", circleId, userId);
    }

    private Map<String, Object> followRow(String circleId, String userId) {
        return row("circleFollows", circleId, userId);
    }

    private Map<String, Object> signup(String circleId, String userId) {
        return row("circleSignups", circleId, userId);
    }

    private Map<String, Object> row(String table, String circleId, String userId) {
        for (Map<String, Object> r : b.table(table)) {
            if (circleId.equals(r.get("circleId")) && userId != null && userId.equals(r.get("userId"))) {
                return r;
            }
        }
        return null;
    }

    /** Rows are kept in the order they were made. */
    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        Collections.reverse(list);
        return list;
    }

    private static List<String> ids(Object joined) {
        List<String> list = new ArrayList<>();
        for (String s : str(joined).split(",")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static Date parse(String time) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(MINUTE);
            f.setLenient(false);
            return time == null ? null : f.parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static int num(Object o) {
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        try {
            return o == null ? 0 : (int) Double.parseDouble(o.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
