/*
 * Checks the matching price rules by posting directly to the backend's matching endpoints with
 * ProRequest, switching between logged-in users. The post helper builds a request from the type
 * and an optional city, occupation and coin amount, waits for the asynchronous reply and returns
 * it, and a transport failure fails the test. One test uses up the day's free text tries. It then
 * shows the default price and the city add-on being asked for and charged, and that voice tries
 * are counted separately. The other leaves a user waiting uncharged, then matches that user first.
 */
package com.telraren.quanwaixingqiu.ui.message;

import com.telraren.network.ProRequest;
import com.telraren.network.noHttp.bean.MyBaseResponse;
import com.telraren.network.noHttp.core.ICallback;
import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AppConfig;
import com.telraren.quanwaixingqiu.testutil.Await;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The matching price rules, with the requests the match sheets and MatchingActivity send. */
@RunWith(RobolectricTestRunner.class)
public class MatchingRulesTest {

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
    public void freeTriesOfTheKindComeFirstThenTheDefaultPriceAndFiltersAddTheirs() {
        Session.login("13800000003");
        // Three free text matches in a row succeed; the balance stays at the user's 10 coins.
        for (int i = 0; i < 3; i++) {
            assertTrue(match("1", null, null).isSucc());
        }
        assertEquals(10L, gold("10003"));
        // the day's 3 free text tries are used: the sheet asks for 10 coins
        MyBaseResponse<Object> unpaid = match("1", null, null);
        assertFalse(unpaid.isSucc());
        assertEquals("本次连接需支付10金币，请重新选择", unpaid.msg);
        // matchingAuthority only quotes: with 10 offered, the default 10 plus 5 for the city
        // filter asks for 15.
        MyBaseResponse<Object> city = post("matchingAuthority", "1", "上海市", "10");
        assertEquals("本次连接需支付15金币，请重新选择", city.msg);
        // Paying the quoted 10 with no filter succeeds and takes all 10 coins.
        assertTrue(match("1", null, "10").isSucc());
        assertEquals(0L, gold("10003"));
        // voice tries are counted apart: still free, the city alone costs 5 and there are no coins
        assertEquals("金币不足", post("matchingAuthority", "2", "上海市", "5").msg);
        assertTrue(match("2", null, null).isSucc());
        // Five records: three free text, one paid text and one voice; the refused quotes added
        // none.
        assertEquals(5, backend.table("matchRecords").size());
    }

    @Test
    public void withNobodyFittingTheUserWaitsUnchargedAndIsMatchedFirstByTheNext() {
        Session.login("13800000003");
        // Nobody fits the Guangzhou filter: the reply is not a success, its code is 0 and the 5
        // offered are not taken.
        MyBaseResponse<Object> none = match("1", "广州市", "5");
        assertFalse(none.isSucc());
        assertEquals(0, none.code);
        assertEquals(10L, gold("10003"));

        Session.login("13800000002");
        // The next user's unfiltered match gets the waiting user first.
        MyBaseResponse<Object> found = match("1", null, null);
        assertTrue(found.isSucc());
        assertEquals("10003", ((Map<?, ?>) found.data).get("id"));
        assertEquals("晚风", ((Map<?, ?>) found.data).get("nickname"));

        // an occupation tag (201 教师, from SelectProfessionalActivity) picks the user working as one
        Session.login("13800000001");
        // A voice match with occupation 201 and 8 coins offered picks user 10003.
        MyBaseResponse<Object> teacher = post("matching", "2", null, "8", "201");
        assertEquals("10003", ((Map<?, ?>) teacher.data).get("id"));
    }

    private long gold(String userId) {
        // Reads the current balance from the backend's user row.
        return ((Number) backend.find("users", "id", userId).get("gold")).longValue();
    }

    private static MyBaseResponse<Object> match(String type, String city, String pay) {
        return post("matching", type, city, pay, null);
    }

    private static MyBaseResponse<Object> post(String path, String type, String city, String pay) {
        return post(path, type, city, pay, null);
    }

    /** MatchingLocationPop / MatchingActivity: type, city (matchingType 1), occupationId (2), payGoldNum. */
    private static MyBaseResponse<Object> post(String path, String type, String city, String pay, String occupationId) {
        // Holds the callback's result; the wait below returns once it is set.
        AtomicReference<MyBaseResponse<Object>> reply = new AtomicReference<>();
        ProRequest request = ProRequest.get(RuntimeEnvironment.getApplication())
                .setUrl(AppConfig.getUrl("/quanwai-app/api/v1/matching/" + path))
                .addParam("type", type);
        if (city != null) {
            // matchingType tells which filter is sent: 1 with a city, 2 with an occupation.
            request.addParam("city", city).addParam("matchingType", "1");
        }
        if (occupationId != null) {
            request.addParam("occupationId", occupationId).addParam("matchingType", "2");
        }
        if (pay != null) {
            request.addParam("payGoldNum", pay);
        }
        request.build().postAsync(new ICallback<MyBaseResponse<Object>>() {
            @Override
            public void onSuccess(MyBaseResponse<Object> result) {
                reply.set(result);
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
                // A transport failure becomes an assertion error; refusals such as a price quote
                // arrive through onSuccess with isSucc false.
                throw new AssertionError(errorCode + " " + errorMessage);
            }
        });
        Await.until(() -> reply.get() != null);
        return reply.get();
    }
}
