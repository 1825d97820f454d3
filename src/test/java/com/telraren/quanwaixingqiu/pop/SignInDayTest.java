/*
 * Seeds sign-in rows at chosen days before today, then checks through the sign-in endpoints the
 * streak, today's place in the seven-day cycle, each cycle day's status, and which sign-in
 * requests are refused. Each test has a fresh backend and a logged-in user.
 */
package com.telraren.quanwaixingqiu.pop;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.testutil.Api;
import com.telraren.quanwaixingqiu.testutil.Session;
import com.telraren.quanwaixingqiu.testutil.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The day rules SignPopup rests on: consecutive days, the 7-day cycle, once a day. */
@RunWith(RobolectricTestRunner.class)
public class SignInDayTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        Session.login("13800000001");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** 10001 signed in `daysAgo` days before today. */
    private void signedBefore(int... daysAgo) {
        for (int n : daysAgo) {
            Calendar day = Calendar.getInstance();
            // Dates come from the local calendar and are written as yyyy-MM-dd, so daysAgo 1 gives
            // yesterday's date string.
            day.add(Calendar.DAY_OF_MONTH, -n);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", "10001");
            row.put("day", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
            backend.table("signIns").add(row);
        }
    }

    /** {continuousNum, toDayNum, status...} of SignDataModel, as whole numbers. */
    private static List<Integer> signData() {
        Map<?, ?> data = (Map<?, ?>) Api.post("/signIn/getSignData").data;
        List<Integer> out = new java.util.ArrayList<>();
        out.add(((Number) data.get("continuousNum")).intValue());
        out.add(((Number) data.get("toDayNum")).intValue());
        for (Object s : (List<?>) data.get("status")) {
            out.add(((Number) s).intValue());
        }
        return out;
    }

    @Test
    public void consecutiveDaysGoOnAndTodayCountsOnce() {
        signedBefore(2, 1);
        // Signed 2 and 1 days ago gives a streak of 2 and makes today cycle day 3; days 1 and 2
        // read 2, day 3 reads 1.
        assertEquals(Arrays.asList(2, 3, 2, 2, 1, 0, 0, 0, 0), signData());
        assertEquals("签到日期不对，请刷新后重试", Api.post("/signIn/signIn", "day", 1).msg);
        assertEquals("签到成功", Api.post("/signIn/signIn", "day", 3).msg);
        assertEquals(Arrays.asList(3, 3, 2, 2, 2, 0, 0, 0, 0), signData());
        assertEquals("今天已签到", Api.post("/signIn/signIn", "day", 3).msg);
        // Only the day-3 sign-in added a row; the refused wrong-day and repeat requests added
        // none.
        assertEquals(3, backend.table("signIns").size());
    }

    @Test
    public void aMissedDayStartsAgainAndAFullWeekStartsANewCycle() {
        signedBefore(3, 2);
        // With yesterday missed, the streak reads 0 and today is day 1 again.
        assertEquals(Arrays.asList(0, 1, 1, 0, 0, 0, 0, 0, 0), signData());
        backend.table("signIns").clear();
        signedBefore(7, 6, 5, 4, 3, 2, 1);
        // Seven days in a row give a streak of 7, yet today opens a new cycle at day 1.
        assertEquals(Arrays.asList(7, 1, 1, 0, 0, 0, 0, 0, 0), signData());
    }
}
