// Stand-in for the app's HTTP backend (not available here): follows, fans and mutual follows (圈友),
// remarks, the black list and the friend groups of followed users. Tables: "follows" (userId follows
// followUserId, createTime), "remarks" (userId, attUserId, remarks), "blacks" (userId, blackUserId,
// createTime), "friendGroups" (id, userId, name, members: the followed user ids in it; a followed user
// is in at most one group, those in none make the group "未分组", id "0"). Each follow change
// recounts the users' followingNum, fansNum and circleNum (mutual), which personalDetails shows.
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class FollowApi {

    private static final String UNGROUPED = "未分组";
    /** A followed user's newest post counts as 「新动态」 this long. */
    private static final long NEW_POST_MS = 24L * 3600 * 1000;

    private final Backend b;

    FollowApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-follow.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Map<String, Object> user : b.table("users")) {
            recount(String.valueOf(user.get("id")));
        }
        b.route(Backend.API + "/userLink/addAttention", this::addAttention);
        b.route(Backend.API + "/userLink/cancleAttention", this::cancelAttention);
        b.route(Backend.API + "/userLink/userAttentionList", this::attentionList);
        b.route(Backend.API + "/userLink/userAttentionNum", this::attentionNum);
        b.route(Backend.API + "/userLink/setUserLinkRemarks", this::setRemarks);
        b.route(Backend.API + "/userLink/addBlack", this::addBlack);
        b.route(Backend.API + "/userLink/blackenList", this::blackList);
        b.route(Backend.API + "/userLink/removeBlack", this::removeBlack);
        b.route(Backend.API + "/userFriend/gainGroup", this::gainGroup);
        b.route(Backend.API + "/userFriend/addFriend", this::addGroup);
        b.route(Backend.API + "/userFriend/friendList", this::groupList);
        b.route(Backend.API + "/userFriend/addGroupUser", this::addGroupUser);
        b.route(Backend.API + "/userFriend/deleteGroupUser", this::deleteGroupUser);
    }

    /** Whether user `from` follows user `to`. */
    static boolean follows(Backend b, String from, String to) {
        return link(b, from, to) != null;
    }

    private static Map<String, Object> link(Backend b, String from, String to) {
        for (Map<String, Object> f : b.table("follows")) {
            if (from.equals(f.get("userId")) && to.equals(f.get("followUserId"))) {
                return f;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- follows

    /** followUserId */
    private Reply addAttention(Request req) {
        String me = uid(req);
        String other = req.param("followUserId", "");
        if (b.find("users", "id", other) == null) {
            return Reply.fail("用户不存在");
        }
        if (other.equals(me)) {
            return Reply.fail("不能关注自己");
        }
        if (blocked(me, other) || blocked(other, me)) {
            return Reply.fail("你们之间有拉黑关系，无法关注");
        }
        if (follows(b, me, other)) {
            return Reply.fail("已经关注过了");
        }
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("userId", me);
        f.put("followUserId", other);
        f.put("createTime", now());
        b.table("follows").add(f);
        recount(me);
        recount(other);
        MineApi.notice(b, other, req.user(), 3);
        return Reply.ok("关注成功", null);
    }

    /** followUserId; the user also leaves my friend groups. */
    private Reply cancelAttention(Request req) {
        String me = uid(req);
        String other = req.param("followUserId", "");
        if (!unfollow(me, other)) {
            return Reply.fail("还没有关注该用户");
        }
        return Reply.ok("取消关注成功", null);
    }

    private boolean unfollow(String from, String to) {
        Map<String, Object> f = link(b, from, to);
        if (f == null) {
            return false;
        }
        b.table("follows").remove(f);
        for (Map<String, Object> group : where("friendGroups", "userId", from)) {
            members(group).remove(to);
        }
        recount(from);
        recount(to);
        return true;
    }

    /**
     * type 1 whom the user follows, 2 who follows the user, 3 mutual; the user is currentUserId or
     * the signed-in one. keywords matches nickname or my remark; pageNum, pageSize. Newest first.
     * Rows: AttentionModel.RowsBean (isAttention: I follow them; nickname: my remark if set).
     */
    private Reply attentionList(Request req) {
        String me = uid(req);
        String user = req.param("currentUserId", "").isEmpty() ? me : req.param("currentUserId");
        int type = req.intParam("type", 1);
        String keywords = req.param("keywords", "").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String other : related(user, type)) {
            Map<String, Object> row = userRow(me, other);
            if (row != null && (keywords.isEmpty() || matches(me, other, keywords))) {
                row.put("isAttention", follows(b, me, other) ? 1 : 0);
                rows.add(row);
            }
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /** FocusModel: myAttentionNum, attentionMeNum, eachAttentionNum. */
    private Reply attentionNum(Request req) {
        String me = uid(req);
        Map<String, Object> num = new LinkedHashMap<>();
        num.put("myAttentionNum", related(me, 1).size());
        num.put("attentionMeNum", related(me, 2).size());
        num.put("eachAttentionNum", related(me, 3).size());
        return Reply.ok(num);
    }

    /** Ids related to user: 1 followed by them, 2 following them, 3 both; newest link first. */
    private List<String> related(String user, int type) {
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> follows = b.table("follows");
        for (int i = follows.size() - 1; i >= 0; i--) {
            Map<String, Object> f = follows.get(i);
            String from = String.valueOf(f.get("userId"));
            String to = String.valueOf(f.get("followUserId"));
            if (type == 2 && to.equals(user)) {
                ids.add(from);
            } else if (type != 2 && from.equals(user) && (type == 1 || follows(b, to, user))) {
                ids.add(to);
            }
        }
        return ids;
    }

    private void recount(String userId) {
        Map<String, Object> user = b.find("users", "id", userId);
        if (user != null) {
            user.put("followingNum", related(userId, 1).size());
            user.put("fansNum", related(userId, 2).size());
            user.put("circleNum", related(userId, 3).size());
        }
    }

    // ---------------------------------------------------------------- remarks, black list

    /** remarks (empty clears), attUserId */
    private Reply setRemarks(Request req) {
        String me = uid(req);
        String other = req.param("attUserId", "");
        if (b.find("users", "id", other) == null) {
            return Reply.fail("用户不存在");
        }
        String remarks = req.param("remarks", "").trim();
        Map<String, Object> row = remarkRow(me, other);
        if (row == null) {
            row = new LinkedHashMap<>();
            row.put("userId", me);
            row.put("attUserId", other);
            b.table("remarks").add(row);
        }
        row.put("remarks", remarks);
        return Reply.ok("设置成功", null);
    }

    private Map<String, Object> remarkRow(String me, String other) {
        for (Map<String, Object> r : where("remarks", "userId", me)) {
            if (other.equals(r.get("attUserId"))) {
                return r;
            }
        }
        return null;
    }

    private String remark(String me, String other) {
        Map<String, Object> r = remarkRow(me, other);
        return r == null ? "" : String.valueOf(r.get("remarks"));
    }

    /** followUserId: blacklisted; follows between the two end. */
    private Reply addBlack(Request req) {
        String me = uid(req);
        String other = req.param("followUserId", "");
        if (b.find("users", "id", other) == null || other.equals(me)) {
            return Reply.fail("用户不存在");
        }
        if (blocked(me, other)) {
            return Reply.fail("已在黑名单中");
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me);
        row.put("blackUserId", other);
        row.put("createTime", now());
        b.table("blacks").add(row);
        unfollow(me, other);
        unfollow(other, me);
        return Reply.ok("已加入黑名单", null);
    }

    /** BlacklistBean: id, nickname, avatar, postNum; newest first, pageNum, pageSize. */
    private Reply blackList(Request req) {
        String me = uid(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> blacks = where("blacks", "userId", me);
        for (int i = blacks.size() - 1; i >= 0; i--) {
            Map<String, Object> row = userRow(me, String.valueOf(blacks.get(i).get("blackUserId")));
            if (row != null) {
                row.put("id", row.get("userId"));
                rows.add(row);
            }
        }
        return Reply.ok(Backend.page(rows, req));
    }

    /** followUserId */
    private Reply removeBlack(Request req) {
        String me = uid(req);
        String other = req.param("followUserId", "");
        for (Map<String, Object> row : where("blacks", "userId", me)) {
            if (other.equals(row.get("blackUserId"))) {
                b.table("blacks").remove(row);
                return Reply.ok("已移出黑名单", null);
            }
        }
        return Reply.fail("不在黑名单中");
    }

    private boolean blocked(String by, String whom) {
        for (Map<String, Object> row : where("blacks", "userId", by)) {
            if (whom.equals(row.get("blackUserId"))) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- friend groups

    /** GainGroupBean: gainGroup = the user has made a group. */
    private Reply gainGroup(Request req) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("gainGroup", !where("friendGroups", "userId", uid(req)).isEmpty());
        return Reply.ok(data);
    }

    /** name: a new, empty group. */
    private Reply addGroup(Request req) {
        String me = uid(req);
        String name = req.param("name", "").trim();
        if (name.isEmpty()) {
            return Reply.fail("请输入分组名称");
        }
        if (name.equals(UNGROUPED) || group(me, "name", name) != null) {
            return Reply.fail("该分组已存在");
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", String.valueOf(b.nextId("friendGroups")));
        group.put("userId", me);
        group.put("name", name);
        group.put("members", new ArrayList<String>());
        b.table("friendGroups").add(group);
        return Reply.ok("新建分组成功", null);
    }

    /**
     * GroupBean: "未分组" (id "0", the followed users in no group) then my groups in the order made,
     * each with its members (attList) that match keywords (nickname or remark).
     */
    private Reply groupList(Request req) {
        String me = uid(req);
        String keywords = req.param("keywords", "").trim();
        List<Map<String, Object>> groups = where("friendGroups", "userId", me);
        Set<String> ungrouped = new LinkedHashSet<>(related(me, 1));
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            ungrouped.removeAll(members(group));
        }
        rows.add(groupRow(me, "0", UNGROUPED, ungrouped, keywords));
        for (Map<String, Object> group : groups) {
            rows.add(groupRow(me, String.valueOf(group.get("id")), String.valueOf(group.get("name")), members(group), keywords));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("rows", rows);
        return Reply.ok(data);
    }

    private Map<String, Object> groupRow(String me, String id, String name, Iterable<String> members, String keywords) {
        List<Object> attList = new ArrayList<>();
        for (String other : members) {
            Map<String, Object> row = userRow(me, other);
            if (row != null && (keywords.isEmpty() || matches(me, other, keywords))) {
                attList.add(row);
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("attList", attList);
        return row;
    }

    /** groupId, userIds (comma-separated, users I follow): moved into the group from any other. */
    private Reply addGroupUser(Request req) {
        String me = uid(req);
        Map<String, Object> group = group(me, "id", req.param("groupId", ""));
        if (group == null) {
            return Reply.fail("分组不存在");
        }
        List<String> ids = new ArrayList<>();
        for (String id : Arrays.asList(req.param("userIds", "").split(","))) {
            if (!id.trim().isEmpty()) {
                if (!follows(b, me, id.trim())) {
                    return Reply.fail("只能添加你关注的人");
                }
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择成员");
        }
        for (Map<String, Object> other : where("friendGroups", "userId", me)) {
            members(other).removeAll(ids);
        }
        members(group).addAll(ids);
        return Reply.ok("添加成功", null);
    }

    /** groupId, userId: back to 未分组. */
    private Reply deleteGroupUser(Request req) {
        Map<String, Object> group = group(uid(req), "id", req.param("groupId", ""));
        if (group == null || !members(group).remove(req.param("userId", ""))) {
            return Reply.fail("该用户不在分组中");
        }
        return Reply.ok("已移出分组", null);
    }

    private Map<String, Object> group(String me, String field, String value) {
        for (Map<String, Object> group : where("friendGroups", "userId", me)) {
            if (value.equals(String.valueOf(group.get(field)))) {
                return group;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> members(Map<String, Object> group) {
        List<Object> raw = (List<Object>) group.get("members");
        if (raw == null) {
            raw = new ArrayList<>();
            group.put("members", raw);
        }
        for (int i = 0; i < raw.size(); i++) {
            raw.set(i, String.valueOf(raw.get(i)));
        }
        return (List<String>) (List<?>) raw;
    }

    // ---------------------------------------------------------------- shapes

    /**
     * A user as the follow lists show them: userId, nickname (my remark if set), avatar, postNum
     * (posts I may see) and content (their newest such post if it is less than a day old).
     */
    private Map<String, Object> userRow(String me, String other) {
        Map<String, Object> user = b.find("users", "id", other);
        if (user == null) {
            return null;
        }
        String remark = remark(me, other);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", other);
        row.put("nickname", remark.isEmpty() ? user.get("nickname") : remark);
        row.put("avatar", user.get("avatar"));
        Map<String, Object> newest = null;
        int postNum = 0;
        Map<String, Object> viewer = b.find("users", "id", me);
        for (Map<String, Object> post : where("posts", "userId", other)) {
            if (PostApi.canSee(b, post, viewer)) {
                postNum++;
                if (newest == null || String.valueOf(post.get("createTime")).compareTo(String.valueOf(newest.get("createTime"))) >= 0) {
                    newest = post;
                }
            }
        }
        row.put("postNum", postNum);
        row.put("content", newest != null && isRecent(String.valueOf(newest.get("createTime"))) ? text(newest) : "");
        return row;
    }

    private boolean matches(String me, String other, String keywords) {
        Map<String, Object> user = b.find("users", "id", other);
        return String.valueOf(user.get("nickname")).contains(keywords) || remark(me, other).contains(keywords);
    }

    private static String text(Map<String, Object> post) {
        String content = String.valueOf(post.get("content"));
        return content.isEmpty() ? String.valueOf(post.get("title")) : content;
    }

    private static boolean isRecent(String time) {
        try {
            return System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() < NEW_POST_MS;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    private List<Map<String, Object>> where(String table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : b.table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static String uid(Request req) {
        return String.valueOf(req.user().get("id"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
