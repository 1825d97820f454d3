/*
 * Robolectric tests, run on a plain Application, for SpSaveListUtils lists kept under tags in the
 * store tied to SELECT_CITY. Every call goes through a new instance from store(), so each value is
 * read back from storage rather than from the object that wrote it. The tests check three things:
 * saving an empty list keeps the previous list, elements come back as the class passed to
 * getDataList, and saving under one tag clears what another tag held.
 */
package com.telraren.quanwaixingqiu.ui.message.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.framwork.bean.LocalProvinceBean;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The recent-city list that the city picker keeps between launches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SpSaveListUtilsTest {

    /**
     * A new instance on every call, over the same application context and store name.
     */
    private SpSaveListUtils store() {
        return new SpSaveListUtils(RuntimeEnvironment.getApplication(), SpSaveListUtils.SELECT_CITY);
    }

    @Test
    public void listSurvivesANewInstanceAndAnEmptyListKeepsIt() {
        store().setDataList(SpSaveListUtils.SELECT_CITY_TAG, Arrays.asList("杭州", "上海"));
        // The empty save is ignored, so the two cities from the first save are still read back.
        store().setDataList(SpSaveListUtils.SELECT_CITY_TAG, Collections.emptyList());
        List<String> back = store().getDataList(SpSaveListUtils.SELECT_CITY_TAG, String.class);
        assertEquals(Arrays.asList("杭州", "上海"), back);
    }

    @Test
    public void beansComeBackAsTheirType() {
        LocalProvinceBean province = new LocalProvinceBean();
        province.province_name = "浙江";
        store().setDataList("provinces", Collections.singletonList(province));
        List<LocalProvinceBean> back = store().getDataList("provinces", LocalProvinceBean.class);
        assertEquals("浙江", back.get(0).province_name);
    }

    @Test
    public void unknownTagGivesAnEmptyListAndSavingOneTagDropsTheOthers() {
        // A tag that was never saved reads as an empty list, not null.
        assertTrue(store().getDataList("never", String.class).isEmpty());
        store().setDataList("a", Collections.singletonList("x"));
        store().setDataList("b", Collections.singletonList("y"));
        // Tag a reads empty after tag b is saved, because only the last tag written is kept.
        assertTrue(store().getDataList("a", String.class).isEmpty());
        assertEquals(Collections.singletonList("y"), store().getDataList("b", String.class));
    }
}
