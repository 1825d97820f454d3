/*
 * Lets the user pick a city from a two-pane list and remembers recent choices. initViewsAndEvents
 * builds one tappable chip per stored recent city and loads the province tree from the asset file.
 * Province taps refill the city pane, and the first province is shown at start. Every pick, from a
 * chip or from the city pane, goes through choose, which reorders and saves the recent list,
 * reports the name and closes the screen.
 */
package com.telraren.quanwaixingqiu.ui.message.city;

import android.content.Intent;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.framwork.bean.LocalCityBean;
import com.example.framwork.bean.LocalProvinceBean;
import com.telraren.network.noHttp.bean.BaseResponseBean;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.common.BaseTitleActivity;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * City picker: provinces on the left, cities on the right (from assets/city.json), recent picks on
 * top. The picked name goes back as "city" with RESULT_OK to the screen that opened this with a
 * request code, and is also posted on EventBus as "city_" + name for the match popup.
 */
public class SelectCityActivity extends BaseTitleActivity {

    /**
     * Cap on the stored recent cities; choose trims the list to this length after putting the new
     * pick first.
     */
    private static final int RECENT_MAX = 6;

    private SpSaveListUtils recentStore;

    @Override
    protected String getActionBarTitle() {
        return "选择城市";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_city;
    }

    @Override
    protected void getIntentData(Intent intent) {
    }

    @Override
    protected void initViewsAndEvents() {
        // Must be created before recentCities is called just below, since that reads from this
        // store.
        recentStore = new SpSaveListUtils(this, SpSaveListUtils.SELECT_CITY);
        LinearLayout llRecent = findViewById(R.id.ll_recent);
        // The chips are built once here, so the row shows the recent list as it was when the
        // screen opened.
        for (String city : recentCities()) {
            TextView tv = new TextView(this);
            tv.setText(city);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(24, 12, 24, 12);
            tv.setBackgroundResource(R.drawable.shape_8radius_f8f8f8);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = 16;
            tv.setOnClickListener(v -> choose(city));
            llRecent.addView(tv, lp);
        }

        List<LocalProvinceBean> provinces = loadProvinces();
        ListView lvProvince = findViewById(R.id.lv_province);
        ListView lvCity = findViewById(R.id.lv_city);
        // ArrayAdapter labels each row with the item's toString, so the text shown in both panes
        // depends on the bean classes.
        lvProvince.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, provinces));
        lvProvince.setOnItemClickListener((parent, view, position, id) -> showCities(lvCity, provinces.get(position)));
        // Reads the item from the adapter currently set on the city pane, so the pick stays
        // correct after showCities swaps in another province's list.
        lvCity.setOnItemClickListener((parent, view, position, id) ->
                choose(((LocalCityBean) parent.getItemAtPosition(position)).city_name));
        // An empty list, for example after a failed asset read, leaves the city pane without an
        // adapter.
        if (!provinces.isEmpty()) {
            showCities(lvCity, provinces.get(0));
        }
    }

    private void showCities(ListView lvCity, LocalProvinceBean province) {
        // A province whose city_list is null gets an empty pane instead of a null list in the
        // adapter.
        List<LocalCityBean> cities = province.city_list != null ? province.city_list : new ArrayList<>();
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
    }

    private List<LocalProvinceBean> loadProvinces() {
        // Reads the whole asset in 8 KB chunks and decodes it as UTF-8 only at the end, so
        // multi-byte characters split across chunks stay intact. On an IOException it shows a
        // toast and returns an empty list, which leaves both panes empty.
        try (InputStream in = getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return BaseResponseBean.parseArray(out.toString("UTF-8"), LocalProvinceBean.class);
        } catch (IOException e) {
            toast("城市数据读取失败");
            return new ArrayList<>();
        }
    }

    private List<String> recentCities() {
        return recentStore.getDataList(SpSaveListUtils.SELECT_CITY_TAG, String.class);
    }

    /**
     * Moves the pick to the front without duplicates. With [A, B, C] stored, picking B removes it
     * and reinserts it first, giving [B, A, C]. With six stored and a new city picked, the list
     * grows to seven and the sublist drops the oldest entry.
     */
    private void choose(String city) {
        List<String> recent = new ArrayList<>(recentCities());
        recent.remove(city);
        recent.add(0, city);
        recentStore.setDataList(SpSaveListUtils.SELECT_CITY_TAG, recent.subList(0, Math.min(RECENT_MAX, recent.size())));

        setResult(RESULT_OK, new Intent().putExtra("city", city));
        EventBus.getDefault().post("city_" + city);
        finish();
    }
}
