/*
 * Bottom sheet for picking a province and a city from the bundled city.json asset. onCreate reads
 * and parses the whole file into a province list and a parallel list of city lists. It then fills
 * the left wheel with provinces and the right wheel with the first province's cities. Moving the
 * province wheel swaps in that province's cities and resets the city wheel to the top. Confirming
 * joins the two names with a dot and hands the text to OnSelectListener.
 */
package com.telraren.quanwaixingqiu.pop;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.telraren.network.noHttp.bean.BaseResponseBean;
import com.telraren.quanwaixingqiu.R;
import com.example.framwork.bean.LocalCityBean;
import com.example.framwork.bean.LocalProvinceBean;
import com.lxj.xpopup.core.BottomPopupView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class ChooseAddressPopu extends BottomPopupView {


    private Activity context;

    private OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public ChooseAddressPopu(@NonNull Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        // Shares the two-wheel layout used by ChooseAgePopu; here both the max and min wheels stay
        // visible.
        return R.layout.item_choose_age_popu;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        WheelView maxView = findViewById(R.id.max);
        WheelView minView = findViewById(R.id.min);
        StringBuilder Builder1 = new StringBuilder();
        try {
            // The file is read line by line into one string before parsing. If opening or reading
            // throws IOException, the stack trace is printed and the wheels are left without
            // adapters.
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(context.getAssets().open("city.json")));
            String str;
            while ((str = in.readLine()) != null) {
                Builder1.append(str);
            }
            in.close();
            options1Items = new ArrayList<>();
            options2Items = new ArrayList<>();
            ArrayList<ArrayList> options3Items = new ArrayList<>();
            options1Items.addAll(BaseResponseBean.parseArray(Builder1.toString(), LocalProvinceBean.class));
            // options2Items gets one city list per province, empty when city_list is null.
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).city_list != null) {
                    options2Items.add(options1Items.get(i).city_list);
                } else {
                    options2Items.add(new ArrayList<>());
                }
            }
            ArrayList CityList;
            if (options2Items.size() != 0) {
                for (int j = 0; j < options2Items.size(); j++) {
                    CityList = new ArrayList<>();
                    if (options2Items.get(j) != null) {
                        for (int h = 0, size = options2Items.get(j).size(); h < size; h++) {
                            CityList.add(options2Items.get(j).get(h).district_list);
                        }
                        options3Items.add(CityList);
                    }
                }
            }

            maxView.setAdapter(new ArrayWheelAdapter(options1Items));
            maxView.setCurrentItem(0);
            // Starts the city wheel on the first province's cities, which needs at least one
            // province; an empty array makes get(0) throw.
            minView.setAdapter(new ArrayWheelAdapter<>(options2Items.get(0)));

            maxView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Because options2Items is indexed like options1Items, the selected province
                    // index picks its city list directly.
                    minView.setAdapter(new ArrayWheelAdapter<>(options2Items.get(index)));
                    minView.setCurrentItem(0);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

        findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the confirm button does nothing and the sheet stays open.
                if (onSelectListener != null) {
                    // Both names come from the wheels' current positions. For a province whose
                    // city list is empty, the city part is "", so the text ends with the dot, as
                    // in province_name + "•".
                    String province_name = ChooseAddressPopu.this.options1Items.get(maxView.getCurrentItem()).province_name;
                    ArrayList<LocalCityBean> cities = ChooseAddressPopu.this.options2Items.get(maxView.getCurrentItem());
                    String city_name = cities.isEmpty() ? "" : cities.get(minView.getCurrentItem()).city_name;

                    onSelectListener.onSelect(province_name + "•" + city_name);
                    dismiss();
                }
            }
        });


    }

    /**
     * Parallel lists filled in onCreate: options2Items.get(i) holds the cities of
     * options1Items.get(i), or an empty list when that province has none.
     */
    private ArrayList<LocalProvinceBean> options1Items;
    private ArrayList<ArrayList<LocalCityBean>> options2Items;

    /**
     * Receives the joined province•city text.
     */
    public interface OnSelectListener {
        public void onSelect(String age);
    }
}
