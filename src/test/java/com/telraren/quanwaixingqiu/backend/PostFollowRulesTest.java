/*
 * Checks the backend's rules through app requests: each test signs in with Session.login, sends
 * requests with Api.post and reads results from the reply or straight from the backend's tables.
 * Each request acts as the account most recently passed to Session.login, so the order of the
 * login calls decides who does what. Two helpers flatten list replies into strings so that a whole
 * list compares in one assertion: contents gives a name or a content per row, and records gives
 * sign, amount and title per coin record.
 */
package com.telraren.quanwaixingqiu.backend;

import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules under the square, comments, follows, friend groups, the city match and coin gift records. */
@RunWith(RobolectricTestRunner.class)
public class PostFollowRulesTest {

    /**
     * Phone numbers of three seeded accounts; the assertions below show A as user 10001 and B as
     * 10002.
     */
    private static final String A = "13800000001", B = "13800000002", C = "13800000003";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Fails the test unless the reply succeeded, then turns each row of data.rows into one string.
     * A row with a postNum key counts as a user row and gives its nickname, and any other row
     * gives its content. String.valueOf turns a missing field into "null" rather than throwing.
     */
    @SuppressWarnings("unchecked")
    private static List<String> contents(String path, Object... params) {
        MyBaseResponse<Object> reply = Api.post(path, params);
        assertTrue(reply.msg, reply.isSucc());
        List<String> out = new ArrayList<>();
        for (Map<String, Object> row : (List<Map<String, Object>>) ((Map<String, Object>) reply.data).get("rows")) {
            out.add(String.valueOf(row.containsKey("postNum") ? row.get("nickname") : row.get("content")));
        }
        return out;
    }

    /**
     * Id of the last row in the table's list, which is the row made by the request just before; an
     * empty table would throw.
     */
    private String lastId(String table) {
        List<Map<String, Object>> rows = backend.table(table);
        return String.valueOf(rows.get(rows.size() - 1).get("id"));
    }

    @Test
    public void visibilityFollowsThePermAndTheFollowsBetweenViewerAndAuthor() {
        Session.login(A);
        // Posts perm 1 to 4 in turn; perm 4, the last one, is visible only to its author, so its
        // id is kept as selfOnly.
        for (int perm = 1; perm <= 4; perm++) {
            assertTrue(Api.post("/post", "content", "perm" + perm, "fileType", 0, "fileUrl", "", "perm", perm).isSucc());
        }
        String selfOnly = lastId("posts");
        assertEquals("[perm4, perm3, perm2, perm1]", contents("/post/mine", "userId", "10001").toString());

        Session.login(C);
        // C follows no one here, and sees perm2 and perm1 but not perm3 or perm4.
        assertEquals("[perm2, perm1]", contents("/post/mine", "userId", "10001").toString());
        // A post the viewer can't see can neither be opened nor commented on.
        assertFalse(Api.post("/post/postDetail", "postId", selfOnly).isSucc());
        assertFalse(Api.post("/post/addComment", "postId", selfOnly, "content", "看不到", "type", 1).isSucc());

        Session.login(B);
        Api.post("/userLink/addAttention", "followUserId", "10001");
        // After B follows A one way, perm2 drops out and only perm1 is left.
        assertEquals("[perm1]", contents("/post/mine", "userId", "10001").toString());
        Session.login(A);
        Api.post("/userLink/addAttention", "followUserId", "10002");
        Session.login(B);
        // Once the follow goes both ways, B sees perm3 as well, while perm2 stays hidden.
        assertEquals("[perm3, perm1]", contents("/post/mine", "userId", "10001").toString());

        // only the author edits; an edit without a place clears it
        assertFalse(Api.post("/post/updatePost", "postId", selfOnly, "content", "改", "perm", 1).isSucc());
        Session.login(A);
        Api.post("/post/updatePost", "postId", selfOnly, "content", "公开了", "perm", 1);
        assertEquals("公开了", backend.find("posts", "id", selfOnly).get("content"));
        assertEquals("", backend.find("posts", "id", selfOnly).get("location"));
        // Content that is only blank is refused, and so is fileType 1 with an empty fileUrl.
        assertFalse(Api.post("/post", "content", " ", "fileType", 0, "fileUrl", "", "perm", 1).isSucc());
        assertFalse(Api.post("/post", "content", "x", "fileType", 1, "fileUrl", "", "perm", 1).isSucc());
    }

    @Test
    public void repliesHangUnderTheirCommentAndGoWithIt() {
        Session.login(A);
        Api.post("/post/addComment", "postId", "2", "content", "同意", "type", 1);
        String mine = lastId("comments");
        // A reply that points at a comment on post 2 but is sent for post 1 is refused.
        assertFalse(Api.post("/post/addComment", "postId", "1", "content", "串门", "type", 2,
                "replyId", mine, "replyUserId", "10001", "firstId", mine).isSucc());
        assertFalse(Api.post("/post/addComment", "postId", "2", "content", "  ", "type", 1).isSucc());
        Session.login(B);
        Api.post("/post/addComment", "postId", "2", "content", "回你", "type", 2, "replyId", mine, "replyUserId", "10001", "firstId", mine);
        String reply = lastId("comments");
        assertEquals("10001", backend.find("comments", "id", reply).get("replyUserId"));
        // B is not the comment's author, so the delete fails and the reply list still shows B's
        // reply.
        assertFalse(Api.post("/post/deleteComment", "commentId", mine).isSucc());
        assertEquals("[回你]", contents("/post/replyList", "commentId", mine, "postId", "2").toString());
        @SuppressWarnings("unchecked")
        Map<String, Object> detail = (Map<String, Object>) Api.post("/post/postDetail", "postId", "2").data;
        // The count of 3 includes both A's comment and B's reply under it.
        assertEquals(3, ((Number) detail.get("commentNumber")).intValue());

        // liking twice takes the like back
        Api.post("/post/likeComment", "commentId", mine);
        Api.post("/post/likeComment", "commentId", mine);
        // The second like removes the first, so the table ends empty.
        assertTrue(backend.table("commentLikes").isEmpty());

        Session.login(A);
        assertTrue(Api.post("/post/deleteComment", "commentId", mine).isSucc());
        // Deleting the parent as its author removes B's reply too; find gives null when no row
        // matches.
        assertEquals(null, backend.find("comments", "id", reply));
    }

    @Test
    public void followsAreKeptBothWaysAndTheBlackListEndsThem() {
        Session.login(A);
        // Following oneself is refused, and so is a second follow of the same user.
        assertFalse(Api.post("/userLink/addAttention", "followUserId", "10001").isSucc());
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10003").isSucc());
        assertFalse(Api.post("/userLink/addAttention", "followUserId", "10003").isSucc());
        // Counters change on both sides: A's followingNum becomes 1, and C's fansNum reaches 2,
        // which means C had one follower before A.
        assertEquals(1, ((Number) backend.find("users", "id", "10001").get("followingNum")).intValue());
        assertEquals(2, ((Number) backend.find("users", "id", "10003").get("fansNum")).intValue());
        Session.login(C);
        assertEquals("[林间小鹿, 山海]", contents("/userLink/userAttentionList", "type", 2).toString());
        Api.post("/userLink/addAttention", "followUserId", "10001");
        assertEquals("[林间小鹿, 山海]", contents("/userLink/userAttentionList", "type", 3).toString());

        // Blacklisting A drops A from C's type 3 list and sets A's circleNum to 0. A can't follow
        // C again until C lifts the block.
        assertTrue(Api.post("/userLink/addBlack", "followUserId", "10001").isSucc());
        assertEquals("[山海]", contents("/userLink/userAttentionList", "type", 3).toString());
        assertEquals(0, ((Number) backend.find("users", "id", "10001").get("circleNum")).intValue());
        Session.login(A);
        assertFalse(Api.post("/userLink/addAttention", "followUserId", "10003").isSucc());
        Session.login(C);
        assertEquals("[林间小鹿]", contents("/userLink/blackenList").toString());
        Api.post("/userLink/removeBlack", "followUserId", "10001");
        Session.login(A);
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10003").isSucc());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupsHoldFollowedUsersOnlyAndUnfollowingLeavesThem() {
        Session.login(A);
        Api.post("/userLink/addAttention", "followUserId", "10002");
        Api.post("/userFriend/addFriend", "name", "球友");
        // A second group with the same name is refused, and so is 未分组, the name friendList gives
        // the default group.
        assertFalse(Api.post("/userFriend/addFriend", "name", "球友").isSucc());
        assertFalse(Api.post("/userFriend/addFriend", "name", "未分组").isSucc());
        String group = lastId("friendGroups");
        // Only followed users can join a group: A follows 10002 but not 10003.
        assertFalse(Api.post("/userFriend/addGroupUser", "groupId", group, "userIds", "10003").isSucc());
        assertTrue(Api.post("/userFriend/addGroupUser", "groupId", group, "userIds", "10002").isSucc());
        List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>)
                Api.post("/userFriend/friendList", "keywords", "").data).get("rows");
        // The ungrouped entry comes first and is empty, because A's only followed user went into
        // the new group, which comes second with one member.
        assertEquals("未分组", rows.get(0).get("name"));
        assertTrue(((List<?>) rows.get(0).get("attList")).isEmpty());
        assertEquals(1, ((List<?>) rows.get(1).get("attList")).size());

        // Unfollowing also takes the user out of A's groups; a second unfollow is refused because
        // no follow is left.
        Api.post("/userLink/cancleAttention", "followUserId", "10002");
        assertTrue(((List<?>) backend.find("friendGroups", "id", group).get("members")).isEmpty());
        assertFalse(Api.post("/userLink/cancleAttention", "followUserId", "10002").isSucc());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCityMatchesTheCityPartOfAStoredProvinceAndCity() {
        Session.login(B);
        Api.post("/user/improveInformation", "city", "广东省•广州市"); // as onboarding stores it
        Session.login(C);
        // C asks for 广州市 and gets B, whose stored 广东省•广州市 has that city after the separator; the
        // province alone matches nobody.
        MyBaseResponse<Object> reply = Api.post("/matching/matching", "type", 1, "city", "广州市", "payGoldNum", 5);
        assertEquals("10002", ((Map<String, Object>) reply.data).get("id"));
        assertFalse(Api.post("/matching/matching", "type", 1, "city", "广东省", "payGoldNum", 5).isSucc());
        Session.login(A);
        reply = Api.post("/matching/matching", "type", 1, "city", "北京市", "payGoldNum", 5);
        assertEquals("10003", ((Map<String, Object>) reply.data).get("id"));
    }

    @Test
    public void anAdminsCoinGiftIsInBothUsersRecords() {
        Session.login("13800000900");
        assertTrue(Api.post("/personCenter/goldGift", "userId", "10001", "goldNum", 30).isSucc());
        // The giver's type 2 record shows -30 and the receiver's nickname.
        assertEquals("[-30 赠送金币给 林间小鹿]", records(2, "").toString());
        Session.login(A);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The receiver's type 1 record is dated today, so a range of today finds it and a range on
        // an earlier day finds nothing.
        assertEquals("[+30 获赠金币来自 审核员]", records(1, today).toString());
        assertEquals("[]", records(1, "2020-01-01").toString());
    }

    @SuppressWarnings("unchecked")
    private static List<String> records(int type, String day) {
        Object data = Api.post("/personCenter/earningsRecord", "type", type, "startTime", day, "endTime", day).data;
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) ((Map<String, Object>) data).get("rows")) {
            out.add(r.get("sign") + "" + ((Number) r.get("changeMoney")).intValue() + " " + r.get("title"));
        }
        return out;
    }
}
