/*
 * Edits an already loaded profile on CompleteInfoActivity, then checks NewGuideActivity, and both
 * screens end on MainActivity. The test logs in and waits for the nickname field to fill from the
 * backend. It picks a city in SelectCityActivity, hands that screen's result back to the profile
 * screen, renames the user and submits. It then reads the backend's user row to confirm the new
 * nickname and city, with the hobby ids still as expected.
 */
package com.telraren.quanwaixingqiu.ui.login;

import android.widget.EditText;
import android.widget.ListView;

import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Screens;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;
import com.telraren.quanwaixingqiu.ui.MainActivity;
import com.telraren.quanwaixingqiu.ui.message.city.SelectCityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import static com.telraren.quanwaixingqiu.testutil.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The other profile screen (no entry in the app) and the newbie guide: both end on the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theLoadedProfileIsEditedAndSavedThenTheMainTabs() {
        Map<String, Object> user = backend.find("users", "id", "10002");
        Session.login("13800000002");
        CompleteInfoActivity complete = Robolectric.buildActivity(CompleteInfoActivity.class).setup().get();
        EditText name = complete.findViewById(R.id.et_name);
        // The name arrives from an asynchronous load; waiting for the stored nickname shows the
        // load is done before the field is edited.
        Await.until(() -> "山海".equals(name.getText().toString()));

        click(complete, R.id.tv_address);
        // The picker is not launched for the test; its started-for-result intent is opened as an
        // activity here, and receiveResult below feeds its result back.
        ShadowActivity.IntentForResult pick = shadowOf(complete).getNextStartedActivityForResult();
        SelectCityActivity city = (SelectCityActivity) Screens.open(pick.intent);
        ListView provinces = city.findViewById(R.id.lv_province);
        ListView cities = city.findViewById(R.id.lv_city);
        // Linear search for the first province whose label contains 浙江, since the list position is
        // not fixed by the test.
        int zhejiang = 0;
        while (!provinces.getItemAtPosition(zhejiang).toString().contains("浙江")) {
            zhejiang++;
        }
        provinces.performItemClick(null, zhejiang, zhejiang);
        // Position 0 is the province's first city, which the asserts expect to be 杭州市.
        cities.performItemClick(null, 0, 0);
        shadowOf(complete).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());

        name.setText("山海经");
        click(complete, R.id.tv_submit);
        Await.until(complete::isFinishing);
        Screens.next(complete, MainActivity.class);
        assertEquals("山海经", user.get("nickname"));
        assertEquals("杭州市", user.get("city"));
        // The test never touches hobbies, yet they are still expected as 2,5 after the save.
        assertEquals("2,5", user.get("hobbyIds"));

        // The guide needs no input: its submit alone opens the main tabs.
        NewGuideActivity guide = Robolectric.buildActivity(NewGuideActivity.class).setup().get();
        click(guide, R.id.tv_submit);
        Screens.next(guide, MainActivity.class);
    }
}
