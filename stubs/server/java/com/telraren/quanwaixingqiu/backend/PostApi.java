// Stand-in for the app's HTTP backend (not available here): the square's posts (动态), their likes,
// comments and replies. Tables: "posts" (id, userId, title, content, fileType 0 text/1 images/2 voice,
// fileUrl, timeLength, perm, location, latitude, longitude, top, browseNumber, createTime, updateTime),
// "postLikes" (postId, userId), "comments" (id, postId, userId, content, type 1 comment/2 reply to a
// comment/3 reply to a reply, replyId, replyUserId, firstId = the comment a reply hangs under,
// createTime), "commentLikes" (commentId, userId).
// perm: 1 everyone, 2 strangers only (not those who follow the author), 3 mutual follows only,
// 4 the author only; the author always sees the post. Replies use DiscoverBean / CommentDetailBean.
package com.telraren.quanwaixingqiu.backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PostApi {

    private static final int TITLE_MAX = 20;
    /** Replies shown inside a comment row before "展开全部" */
    private static final int REPLY_PREVIEW = 2;

    private final Backend b;

    PostApi(Backend b) {
        this.b = b;
        try {
            b.seed("/seed-post.json");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        b.route(Backend.API + "/post", req -> save(req, false));
        b.route(Backend.API + "/post/updatePost", req -> save(req, true));
        b.openRoute(Backend.API + "/post/list", this::list);
        b.openRoute(Backend.API + "/post/mine", this::mine);
        b.openRoute(Backend.API + "/post/postDetail", this::detail);
        b.openRoute(Backend.API + "/post/browsePost", this::browse);
        b.route(Backend.API + "/post/likePost", this::likePost);
        b.route(Backend.API + "/post/delete", this::delete);
        b.route(Backend.API + "/post/top", this::top);
        b.route(Backend.API + "/post/updatePerm", this::updatePerm);
        b.openRoute(Backend.API + "/post/commentList", this::commentList);
        b.openRoute(Backend.API + "/post/replyList", this::replyList);
        b.route(Backend.API + "/post/addComment", this::addComment);
        b.route(Backend.API + "/post/deleteComment", this::deleteComment);
        b.route(Backend.API + "/post/likeComment", this::likeComment);
    }

    // ---------------------------------------------------------------- posts

    /** Publish (/post) or edit (/post/updatePost, postId): title, content, fileType, fileUrl, timeLength, perm, location, latitude, longitude. */
    private Reply save(Request req, boolean edit) {
        String me = uid(req.user());
        Map<String, Object> post;
        if (edit) {
            post = b.find("posts", "id", req.param("postId"));
            if (post == null) {
                return Reply.fail("动态不存在");
            }
            if (!me.equals(post.get("userId"))) {
                return Reply.fail("只能编辑自己的动态");
            }
        } else {
            post = new LinkedHashMap<>();
        }
        String title = req.param("title", "").trim();
        String content = req.param("content", "").trim();
        int fileType = req.intParam("fileType", 0);
        String fileUrl = req.param("fileUrl", "").trim();
        int perm = req.intParam("perm", 1);
        if (title.length() > TITLE_MAX) {
            return Reply.fail("标题最多" + TITLE_MAX + "个字");
        }
        if (fileType < 0 || fileType > 2 || (fileType != 0) == fileUrl.isEmpty()) {
            return Reply.fail("文件类型不正确");
        }
        if (content.isEmpty() && fileUrl.isEmpty()) {
            return Reply.fail("请输入内容");
        }
        if (perm < 1 || perm > 4) {
            return Reply.fail("查看权限不正确");
        }
        String location = req.param("location", "").trim();
        String now = now();
        post.put("title", title);
        post.put("content", content);
        post.put("fileType", fileType);
        post.put("fileUrl", fileUrl);
        post.put("timeLength", fileType == 2 ? Math.max(0, req.intParam("timeLength", 0)) : 0);
        post.put("perm", perm);
        // An edit without a location means "不显示位置" was chosen
        post.put("location", location);
        post.put("latitude", location.isEmpty() ? "" : req.param("latitude", ""));
        post.put("longitude", location.isEmpty() ? "" : req.param("longitude", ""));
        post.put("updateTime", now);
        if (edit) {
            return Reply.ok("修改成功", null);
        }
        post.put("id", String.valueOf(b.nextId("posts")));
        post.put("userId", me);
        post.put("top", 0);
        post.put("browseNumber", 0);
        post.put("createTime", now);
        b.table("posts").add(post);
        return Reply.ok("发布成功", null);
    }

    /** The square: every post the viewer may see, newest first; pageNum, pageSize. */
    private Reply list(Request req) {
        return Reply.ok(page(posts(req.user(), null), req));
    }

    /** One user's posts (userId), pinned first, then newest; pageNum, pageSize. */
    private Reply mine(Request req) {
        String userId = req.param("userId", uid(req.user()));
        List<Map<String, Object>> rows = posts(req.user(), userId);
        rows.sort(Comparator.comparing((Map<String, Object> p) -> num(p.get("top"))).reversed());
        return Reply.ok(page(rows, req));
    }

    private Reply detail(Request req) {
        Map<String, Object> post = visiblePost(req.user(), req.param("postId"));
        return post == null ? Reply.fail("动态不存在或无权查看") : Reply.ok(bean(post, req.user()));
    }

    private Reply browse(Request req) {
        Map<String, Object> post = visiblePost(req.user(), req.param("postId"));
        if (post == null) {
            return Reply.fail("动态不存在或无权查看");
        }
        post.put("browseNumber", num(post.get("browseNumber")) + 1);
        return Reply.ok(null);
    }

    /** Likes, or takes back the viewer's like. */
    private Reply likePost(Request req) {
        Map<String, Object> post = visiblePost(req.user(), req.param("postId"));
        if (post == null) {
            return Reply.fail("动态不存在或无权查看");
        }
        Reply reply = toggle("postLikes", "postId", post.get("id"), uid(req.user()));
        if (find("postLikes", "postId", post.get("id"), uid(req.user())) != null) {
            notice(post, req.user(), 4).put("postContent", post.get("content"));
        }
        return reply;
    }

    /** The author deletes a post with its likes and comments. */
    private Reply delete(Request req) {
        Map<String, Object> post = ownPost(req);
        if (post == null) {
            return Reply.fail("只能删除自己的动态");
        }
        Object id = post.get("id");
        b.table("posts").remove(post);
        removeWhere("postLikes", "postId", id);
        for (Map<String, Object> c : where("comments", "postId", id)) {
            removeWhere("commentLikes", "commentId", c.get("id"));
        }
        removeWhere("comments", "postId", id);
        return Reply.ok("删除成功", null);
    }

    /** Pins or unpins the author's post on their homepage. */
    private Reply top(Request req) {
        Map<String, Object> post = ownPost(req);
        if (post == null) {
            return Reply.fail("只能置顶自己的动态");
        }
        boolean pinned = num(post.get("top")) == 1;
        post.put("top", pinned ? 0 : 1);
        return Reply.ok(pinned ? "已取消置顶" : "已置顶", null);
    }

    private Reply updatePerm(Request req) {
        Map<String, Object> post = ownPost(req);
        int perm = req.intParam("perm", 0);
        if (post == null) {
            return Reply.fail("只能修改自己的动态");
        }
        if (perm < 1 || perm > 4) {
            return Reply.fail("查看权限不正确");
        }
        post.put("perm", perm);
        return Reply.ok("修改成功", null);
    }

    // ---------------------------------------------------------------- comments

    /** The post's comments (type 1), each with its first replies; order 1 newest first, 2 oldest first. */
    private Reply commentList(Request req) {
        Map<String, Object> post = visiblePost(req.user(), req.param("postId"));
        if (post == null) {
            return Reply.fail("动态不存在或无权查看");
        }
        int order = req.intParam("order", 1);
        List<Map<String, Object>> comments = sorted(where("comments", "postId", post.get("id")), order);
        comments.removeIf(c -> num(c.get("type")) != 1);
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : Backend.slice(comments, req)) {
            Map<String, Object> row = comment(c, post, req.user());
            List<Map<String, Object>> replies = replies(c.get("id"), order);
            Map<String, Object> replyList = new LinkedHashMap<>();
            replyList.put("total", replies.size());
            replyList.put("rows", replyBeans(replies.subList(0, Math.min(REPLY_PREVIEW, replies.size()))));
            row.put("replyList", replyList);
            rows.add(row);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", comments.size());
        page.put("rows", rows);
        return Reply.ok(page);
    }

    /** All replies under a comment (commentId), in the order asked; pageNum, pageSize. */
    private Reply replyList(Request req) {
        Map<String, Object> c = b.find("comments", "id", req.param("commentId"));
        if (c == null || visiblePost(req.user(), c.get("postId")) == null) {
            return Reply.fail("评论不存在");
        }
        List<Map<String, Object>> replies = replies(c.get("id"), req.intParam("order", 1));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", replies.size());
        page.put("rows", replyBeans(Backend.slice(replies, req)));
        return Reply.ok(page);
    }

    /** content, postId, type; a reply also replyId (the comment answered), replyUserId, firstId. */
    private Reply addComment(Request req) {
        Map<String, Object> post = visiblePost(req.user(), req.param("postId"));
        if (post == null) {
            return Reply.fail("动态不存在或无权查看");
        }
        String content = req.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入评论内容");
        }
        int type = req.intParam("type", 1);
        Map<String, Object> c = new LinkedHashMap<>();
        if (type == 2 || type == 3) {
            Map<String, Object> answered = b.find("comments", "id", req.param("replyId"));
            Map<String, Object> first = b.find("comments", "id", req.param("firstId"));
            if (answered == null || first == null || num(first.get("type")) != 1
                    || !post.get("id").equals(first.get("postId"))
                    || !(answered == first || first.get("id").equals(answered.get("firstId")))) {
                return Reply.fail("回复的评论不存在");
            }
            c.put("replyId", answered.get("id"));
            c.put("replyUserId", answered.get("userId"));
            c.put("firstId", first.get("id"));
        } else if (type != 1) {
            return Reply.fail("评论类型不正确");
        }
        c.put("id", String.valueOf(b.nextId("comments")));
        c.put("postId", post.get("id"));
        c.put("userId", uid(req.user()));
        c.put("content", content);
        c.put("type", type);
        c.put("createTime", now());
        b.table("comments").add(c);
        notice(post, req.user(), 6).put("content", content);
        return Reply.ok("评论成功", null);
    }

    /** The comment's author or the post's author deletes it; a comment takes its replies along. */
    private Reply deleteComment(Request req) {
        Map<String, Object> c = b.find("comments", "id", req.param("commentId"));
        if (c == null) {
            return Reply.fail("评论不存在");
        }
        Map<String, Object> post = b.find("posts", "id", c.get("postId"));
        String me = uid(req.user());
        if (!me.equals(c.get("userId")) && (post == null || !me.equals(post.get("userId")))) {
            return Reply.fail("只能删除自己的评论");
        }
        List<Map<String, Object>> gone = num(c.get("type")) == 1 ? where("comments", "firstId", c.get("id")) : new ArrayList<>();
        gone.add(c);
        for (Map<String, Object> g : gone) {
            b.table("comments").remove(g);
            removeWhere("commentLikes", "commentId", g.get("id"));
        }
        return Reply.ok("删除成功", null);
    }

    private Reply likeComment(Request req) {
        Map<String, Object> c = b.find("comments", "id", req.param("commentId"));
        if (c == null || visiblePost(req.user(), c.get("postId")) == null) {
            return Reply.fail("评论不存在");
        }
        Reply reply = toggle("commentLikes", "commentId", c.get("id"), uid(req.user()));
        if (find("commentLikes", "commentId", c.get("id"), uid(req.user())) != null
                && !uid(req.user()).equals(c.get("userId"))) {
            Map<String, Object> n = MineApi.notice(b, String.valueOf(c.get("userId")), req.user(), 5);
            n.put("postId", c.get("postId"));
            n.put("content", c.get("content"));
            n.put("commentId", c.get("id"));
        }
        return reply;
    }

    /**
     * A notice to the post's author (not for their own doing) of a like (4) or comment (6) on it,
     * showing its picture or voice file; when the author did it, a row kept nowhere.
     */
    private Map<String, Object> notice(Map<String, Object> post, Map<String, Object> from, int type) {
        String author = String.valueOf(post.get("userId"));
        if (author.equals(uid(from))) {
            return new LinkedHashMap<>();
        }
        Map<String, Object> n = MineApi.notice(b, author, from, type);
        n.put("postId", post.get("id"));
        String file = String.valueOf(post.get("fileUrl") == null ? "" : post.get("fileUrl"));
        n.put("fileUrl", file);
        n.put("fileType", post.get("fileType"));
        n.put("imgUrl", MineApi.num(post.get("fileType")) == 1 ? file : "");
        return n;
    }

    // ---------------------------------------------------------------- rules and shapes

    /** Whether the viewer (null = not signed in) may see the post. */
    static boolean canSee(Backend b, Map<String, Object> post, Map<String, Object> viewer) {
        String author = String.valueOf(post.get("userId"));
        String me = uid(viewer);
        if (author.equals(me)) {
            return true;
        }
        switch ((int) num(post.get("perm"))) {
            case 1:
                return true;
            case 2:
                return me == null || !FollowApi.follows(b, me, author);
            case 3:
                return me != null && FollowApi.follows(b, me, author) && FollowApi.follows(b, author, me);
            default:
                return false;
        }
    }

    /** Visible posts, newest first; of one author if userId is set. */
    private List<Map<String, Object>> posts(Map<String, Object> viewer, String userId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> post : b.table("posts")) {
            if ((userId == null || userId.equals(post.get("userId"))) && canSee(b, post, viewer)) {
                rows.add(post);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> p) -> String.valueOf(p.get("createTime")))
                .thenComparing(p -> num(p.get("id"))).reversed());
        return rows;
    }

    private Map<String, Object> page(List<Map<String, Object>> posts, Request req) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> post : Backend.slice(posts, req)) {
            rows.add(bean(post, req.user()));
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", posts.size());
        page.put("rows", rows);
        return page;
    }

    private Map<String, Object> visiblePost(Map<String, Object> viewer, Object postId) {
        Map<String, Object> post = b.find("posts", "id", postId);
        return post != null && canSee(b, post, viewer) ? post : null;
    }

    private Map<String, Object> ownPost(Request req) {
        Map<String, Object> post = b.find("posts", "id", req.param("postId"));
        return post != null && uid(req.user()).equals(post.get("userId")) ? post : null;
    }

    /** DiscoverBean: the post, its author and the viewer's like/follow flags. */
    private Map<String, Object> bean(Map<String, Object> post, Map<String, Object> viewer) {
        Map<String, Object> bean = new LinkedHashMap<>(post);
        Map<String, Object> author = b.find("users", "id", post.get("userId"));
        String me = uid(viewer);
        int likes = where("postLikes", "postId", post.get("id")).size();
        int comments = where("comments", "postId", post.get("id")).size();
        bean.put("likeNumber", likes);
        bean.put("likeNumberStr", count(likes));
        bean.put("commentNumber", comments);
        bean.put("commentNumberStr", count(comments));
        bean.put("likeFlag", me != null && find("postLikes", "postId", post.get("id"), me) != null ? 1 : 0);
        bean.put("attentionFlag", me != null && FollowApi.follows(b, me, String.valueOf(post.get("userId"))) ? 1 : 0);
        bean.put("createTimeStr", timeStr(post.get("updateTime")));
        bean.put("nickname", author == null ? "" : author.get("nickname"));
        bean.put("avatar", author == null ? "" : author.get("avatar"));
        bean.put("occupation", author == null ? "" : author.get("occupationName"));
        bean.put("isVip", author == null ? 0 : author.get("isVip"));
        return bean;
    }

    /** CommentDetailBean.RowsBean without its replyList. */
    private Map<String, Object> comment(Map<String, Object> c, Map<String, Object> post, Map<String, Object> viewer) {
        Map<String, Object> row = new LinkedHashMap<>();
        Map<String, Object> user = b.find("users", "id", c.get("userId"));
        row.put("id", c.get("id"));
        row.put("type", c.get("type"));
        row.put("userId", c.get("userId"));
        row.put("nickname", user == null ? "" : user.get("nickname"));
        row.put("avatar", user == null ? "" : user.get("avatar"));
        row.put("content", c.get("content"));
        row.put("createTimeStr", timeStr(c.get("createTime")));
        row.put("likeNumber", where("commentLikes", "commentId", c.get("id")).size());
        row.put("likeFlag", viewer != null && find("commentLikes", "commentId", c.get("id"), uid(viewer)) != null ? 1 : 0);
        row.put("producer", c.get("userId").equals(post.get("userId")) ? 1 : 0);
        return row;
    }

    private List<Map<String, Object>> replies(Object commentId, int order) {
        return sorted(where("comments", "firstId", commentId), order);
    }

    /** ReplayData rows. */
    private List<Object> replyBeans(List<Map<String, Object>> replies) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> r : replies) {
            Map<String, Object> row = new LinkedHashMap<>();
            Map<String, Object> user = b.find("users", "id", r.get("userId"));
            Map<String, Object> answered = b.find("users", "id", r.get("replyUserId"));
            row.put("id", r.get("id"));
            row.put("type", r.get("type"));
            row.put("userId", r.get("userId"));
            row.put("nickname", user == null ? "" : user.get("nickname"));
            row.put("replyNickname", answered == null ? "" : answered.get("nickname"));
            row.put("content", r.get("content"));
            row.put("firstId", r.get("firstId"));
            rows.add(row);
        }
        return rows;
    }

    /** order 2 oldest first, otherwise newest first. */
    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, int order) {
        Comparator<Map<String, Object>> byTime = Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("createTime")))
                .thenComparing(c -> num(c.get("id")));
        rows.sort(order == 2 ? byTime : byTime.reversed());
        return rows;
    }

    private Reply toggle(String table, String field, Object id, String me) {
        Map<String, Object> like = find(table, field, id, me);
        if (like != null) {
            b.table(table).remove(like);
            return Reply.ok("取消点赞成功", null);
        }
        like = new LinkedHashMap<>();
        like.put(field, id);
        like.put("userId", me);
        b.table(table).add(like);
        return Reply.ok("点赞成功", null);
    }

    private Map<String, Object> find(String table, String field, Object id, String userId) {
        for (Map<String, Object> row : b.table(table)) {
            if (String.valueOf(id).equals(String.valueOf(row.get(field))) && userId.equals(row.get("userId"))) {
                return row;
            }
        }
        return null;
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

    private void removeWhere(String table, String field, Object value) {
        for (Iterator<Map<String, Object>> it = b.table(table).iterator(); it.hasNext(); ) {
            if (String.valueOf(value).equals(String.valueOf(it.next().get(field)))) {
                it.remove();
            }
        }
    }

    private static String uid(Map<String, Object> user) {
        return user == null ? null : String.valueOf(user.get("id"));
    }

    private static long num(Object v) {
        try {
            return Long.parseLong(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 999, 1.2k, 3.4w */
    private static String count(int n) {
        if (n >= 10000) {
            return String.format("%.1fw", n / 10000.0);
        }
        return n >= 1000 ? String.format("%.1fk", n / 1000.0) : String.valueOf(n);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** yyyy-MM-dd HH:mm */
    private static String timeStr(Object time) {
        String t = String.valueOf(time);
        return t.length() >= 16 ? t.substring(0, 16) : t;
    }
}
