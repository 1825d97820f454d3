/*
 * Checks that a remark given to a followed user is saved by the backend, replaces that user's
 * nickname in the follow-list search and becomes the IM conversation's display name. setUp signs
 * 10001 into the app and IM, has 10002 send her a message so that a conversation exists, and makes
 * her follow 10002. chatName then reads that conversation back from IM.
 */
package com.telraren.quanwaixingqiu.ui.discover.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.ImPeer;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A remark on a user, kept by the backend, shown in the follow list and named in IM. */
@RunWith(RobolectricTestRunner.class)
public class AddNotesActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        ImLogin.now();
        // Without this message there is no conversation with 10002 for chatName to find.
        ImPeer.sendText("10002", "10001", "周末一起爬山吗");
        // Following puts 10002 in the attention list that is searched at the end of the test.
        assertTrue(Api.post("/userLink/addAttention", "followUserId", "10002").isSucc());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns the show name of the first conversation whose peer is userId, looking only at the
     * first 100 conversations; if none matches, findFirst().get() throws NoSuchElementException.
     */
    private static String chatName(String userId) {
        AtomicReference<List<V2TIMConversation>> list = new AtomicReference<>();
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                list.set(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        Await.until(() -> list.get() != null);
        return list.get().stream().filter(c -> userId.equals(c.getUserID())).findFirst().get().getShowName();
    }

    @Test
    public void remarkIsStoredListedAndNamesTheChat() {
        // as Goto.goAddNotesActivity sends it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddNotesActivity.class).putExtra("attUserId", "10002");
        AddNotesActivity notes = Robolectric.buildActivity(AddNotesActivity.class, intent).setup().get();
        ((EditText) notes.findViewById(R.id.et_name)).setText("爬山搭子");
        // The counter shows the typed length over a limit of 8, so the four characters of the
        // remark give 4/8.
        assertEquals("4/8", ((TextView) notes.findViewById(R.id.tv_number)).getText().toString());
        // The title's right-hand action saves, and the activity finishing marks the save as done.
        notes.findViewById(R.id.right_title).performClick();
        Await.until(notes::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("爬山搭子", backend.find("remarks", "attUserId", "10002").get("remarks"));
        assertEquals("爬山搭子", chatName("10002"));

        // The follow list is searched with a keyword from the remark; the one row returned must
        // carry the remark in its nickname field.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> rows = (List<Map<String, Object>>) ((Map<String, Object>)
                Api.post("/userLink/userAttentionList", "type", 1, "keywords", "搭子").data).get("rows");
        assertEquals(1, rows.size());
        assertEquals("爬山搭子", rows.get(0).get("nickname"));
    }
}
