/*
 * Builds circles for tests through the same server calls and IM steps the app uses, and offers
 * helpers to post, send group text and list group members. online and offline sign the creator in
 * (app session, then IM), post the creation request through call, and hand the reply to made. made
 * creates the IM group under the server's circle id, waits for it, then reports the result to the
 * server. Each helper turns an asynchronous callback into a return value by storing it in an
 * AtomicReference and waiting with Await.until, and failures surface as AssertionError.
 */
package com.telraren.quanwaixingqiu.ui.discover;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Circles made the way the create screens make them (server circle, IM group under its id, the result
 * reported), by a seeded user who is then signed in; and the requests a screen sends, for set-ups.
 */
public final class Circles {

    /**
     * Static helpers only; no instances.
     */
    private Circles() {
    }

    /** An online circle of the category, made by the user of the phone (signed in afterwards). */
    public static String online(String mobile, String name, String categoryId) {
        Session.login(mobile);
        // IM sign-in must follow Session.login and come before made, because the IM group is
        // created by whoever is signed into IM, which makes this user its owner.
        ImLogin.now();
        return made(call("/circle/addOnLineCircle", "circleName", name, "synopsis", name + "的简介",
                "circleCategoryId", categoryId, "circleAvatar", "/files/circle/" + name + ".png"), name);
    }

    /** An offline circle of the theme on the day (yyyy-MM-dd) with the fee in coins, for 6 people. */
    public static String offline(String mobile, String name, String themeId, String day, int fee) {
        Session.login(mobile);
        ImLogin.now();
        // isRegisteryFee is derived from fee: 20 gives isRegisteryFee "1" with registeryFee "20",
        // while 0 gives "0" and "0". The time is 19:30 on the given day, and city and address are
        // fixed.
        return made(call("/circle/addOffLineCircle", "circleName", name, "synopsis", name + "的简介",
                "circleThemeId", themeId, "activityTime", day + " 19:30", "city", "杭州市", "address", "西湖边",
                "peopleStint", "6", "isProportion", "0", "isSection", "0",
                "isRegisteryFee", fee > 0 ? "1" : "0", "registeryFee", String.valueOf(fee)), name);
    }

    /**
     * Finishes a circle from its creation reply; an unsuccessful reply fails with the server's
     * message before any IM work.
     */
    private static String made(MyBaseResponse<Map<String, Object>> reply, String name) {
        if (!reply.isSucc()) {
            throw new AssertionError(reply.msg);
        }
        // The IM group id is the server's circle id as text, so both are looked up by the same
        // value.
        String id = String.valueOf(reply.data.get("id"));
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(id);
        info.setGroupType("Work");
        info.setGroupName(name);
        info.setGroupAddOpt(2);
        AtomicReference<String> group = new AtomicReference<>();
        // An empty initial member list leaves the signed-in creator as the group's only member.
        V2TIMManager.getGroupManager().createGroup(info, new ArrayList<>(), new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String groupId) {
                group.set(groupId);
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        // addCircleResult is posted only after the group exists, so the server hears of the result
        // once the IM group is made.
        Await.until(() -> group.get() != null);
        call("/circle/addCircleResult", "circleId", id, "result", "1");
        return id;
    }

    /** The signed-in user says the text in the group. */
    public static void say(String groupId, String text) {
        AtomicReference<Boolean> sent = new AtomicReference<>();
        // With receiver null and a groupId given, this is a group message; priority 0, not
        // online-only, and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text),
                null, groupId, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        sent.set(true);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }
                });
        Await.until(() -> sent.get() != null);
    }

    /** The IM group's member ids. */
    public static List<String> members(String groupId) {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        // Filter 0 asks for all member roles and sequence 0 for the first page; only that page is
        // read.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult r) {
                        List<String> list = new ArrayList<>();
                        for (V2TIMGroupMemberFullInfo m : r.getMemberInfoList()) {
                            list.add(m.getUserID());
                        }
                        ids.set(list);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // An error yields an empty list instead of failing, so callers checking
                        // contains() see false.
                        ids.set(new ArrayList<>());
                    }
                });
        Await.until(() -> ids.get() != null);
        return ids.get();
    }

    /** A POST as the app sends it, by the signed-in user: path after /quanwai-app/api/v1, name/value pairs. */
    public static MyBaseResponse<Map<String, Object>> call(String path, String... params) {
        // The path is appended to /quanwai-app/api/v1 and resolved through AppConfig, as the app's
        // own requests are.
        ProRequest request = ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1" + path));
        // params are read as name/value pairs: ("circleId", "5", "result", "1") adds two
        // parameters, and an odd count throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        AtomicReference<MyBaseResponse<Map<String, Object>>> reply = new AtomicReference<>();
        request.build().postAsync(new ICallback<MyBaseResponse<Map<String, Object>>>() {
            @Override
            public void onSuccess(MyBaseResponse<Map<String, Object>> data) {
                reply.set(data);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // Only a transport failure fails the test here; a reply with isSucc false still
                // returns normally, and callers check it themselves.
                throw new AssertionError(errorCode + " " + msg);
            }
        });
        Await.until(() -> reply.get() != null);
        return reply.get();
    }
}
