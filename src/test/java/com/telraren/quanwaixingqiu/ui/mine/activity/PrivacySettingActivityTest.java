/*
 * Tests privacy settings for user 10001 against a test backend; setUp signs in to the app and to
 * IM. The test first blacklists user 10002 with the network request built here, then turns on the
 * block-contacts switch from Settings. It checks that flag in the backend, in the cached account
 * and on a freshly built privacy screen. Last, it removes the blocked user on the blacklist
 * screen, confirms in a dialog, and checks that both the list and the blacks table are empty.
 */
package com.telraren.quanwaixingqiu.ui.mine.activity;

import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AccountManger;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.ImLogin;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Privacy settings (block-contacts switch) and removing someone from the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
        ImLogin.now();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void switchIsSavedAndABlockedUserIsRemovedFromTheBlacklist() {
        // OthersHomepageActivity.addBlack
        AtomicReference<MyBaseResponse> added = new AtomicReference<>();
        // Builds the add-blacklist request by hand through ProRequest, so the blacklist has an
        // entry without opening another user's homepage.
        ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/userLink/addBlack"))
                .addParam("followUserId", "10002")
                .build().postAsync(new ICallback<MyBaseResponse>() {
                    @Override
                    public void onSuccess(MyBaseResponse data) {
                        added.set(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failure response throws here; added then stays null and the wait below
                        // never sees a result.
                        throw new AssertionError(msg);
                    }
                });
        Await.until(() -> added.get() != null);
        // The response message is used as the assertion message, so a refused request reports the
        // backend's reason.
        assertTrue(added.get().msg, added.get().isSucc());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_private_setting).performClick();
        PrivacySettingActivity privacy = Screens.next(setting, PrivacySettingActivity.class);
        Switch block = privacy.findViewById(R.id.switch_block_contact);
        // The switch starts unchecked for 10001.
        assertEquals(false, block.isChecked());
        block.performClick();
        // The new value must reach both the users row and AccountManger's cached user; both waits
        // have to pass.
        Await.until(() -> ((Number) backend.find("users", "id", "10001").get("isBlockContact")).intValue() == 1);
        Await.until(() -> AccountManger.getInstance().getUserInfo().getUserVo().getIsBlockContact() == 1);
        // A second privacy screen built from scratch reads the switch state from the saved value.
        assertTrue(((Switch) Robolectric.buildActivity(PrivacySettingActivity.class).setup().get()
                .findViewById(R.id.switch_block_contact)).isChecked());

        privacy.findViewById(R.id.tv_blacklist).performClick();
        BlacklistActivity blacklist = Screens.next(privacy, BlacklistActivity.class);
        RecyclerView list = blacklist.findViewById(R.id.rv_content);
        // Waits for the single adapter item and for its bound view holder, since the row's views
        // are read from the holder.
        Await.until(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("山海", ((TextView) row.itemView.findViewById(R.id.tv_nickname)).getText().toString());
        row.itemView.findViewById(R.id.tv_remov_from_blacklist).performClick();
        // Removal only goes ahead after 确定 in the confirmation dialog.
        Screens.clickInDialog("确定");
        Await.until(() -> "已移出黑名单".equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the adapter and the blacks table ends up empty.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(backend.table("blacks").isEmpty());
    }
}
