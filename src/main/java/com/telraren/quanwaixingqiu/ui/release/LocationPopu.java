/*
 * A bottom popup that lets the user pick a place to attach to a post, or pick none. When it opens,
 * it fills its list from a Baidu nearby POI search around the given coordinates. A keyboard search
 * replaces that list with Baidu suggestion results limited to the given city. Both searches build
 * the same kind of list, with a preselected "不显示位置" entry at index 0, and hand it to the shared
 * adapter. Tapping a row moves the single checked flag to that row. The confirm button passes the
 * first checked entry to the OnLocation listener.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.pop.adapter.LocationPopuAdapter;
import com.telraren.quanwaixingqiu.pop.bean.LocationPopuBean;
import com.example.framwork.utils.StringUtils;
import com.example.framwork.utils.ToastUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import razerdp.util.KeyboardUtils;

/**
 * Owns one LocationPopuAdapter, created in onCreate, so both search callbacks and both click
 * handlers read and rewrite the same data list.
 */
public class LocationPopu extends BottomPopupView {
    private OnLocation onLocation;
    private android.widget.ImageView iv_close;
    private android.widget.EditText et_search;
    private androidx.recyclerview.widget.RecyclerView rlv_view;
    private Context context;
    private LocationPopuAdapter popuAdapter;
    /**
     * Center point for the initial nearby search, and the coordinates stored on the city row of
     * that result list.
     */
    private final LatLng latLng;
    /**
     * Used as the label of the city row in nearby results and as the city filter for suggestion
     * searches.
     */
    private final String city;

    /**
     * Must be set for the confirm button to do anything: with no listener, tapping it neither
     * reports a choice nor dismisses the popup.
     */
    public void setOnLocation(OnLocation onLocation) {
        this.onLocation = onLocation;
    }

    protected int getImplLayoutId() {
        return R.layout.item_location_popu;
    }

    /**
     * Keeps the context for toasts and the layout manager; latLng and city are fixed for the
     * popup's lifetime.
     */
    public LocationPopu(Context context, LatLng latLng, String city) {
        super(context);
        this.context = context;
        this.latLng = latLng;
        this.city = city;
    }

    /**
     * Wires the views, creates the adapter before the first search can deliver results, then
     * starts the nearby search at once, so the list fills when the asynchronous result arrives.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = findViewById(R.id.iv_close);
        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the list in order and reports only the first checked row. The item-click
                // handler keeps exactly one row checked, so this is the current selection.
                if (onLocation!=null){
                    List<LocationPopuBean> data = popuAdapter.getData();
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChecked()){
                            onLocation.onLocation(data.get(i));
                            break;
                        }
                    }
                    dismiss();
                }

            }
        });
        et_search = findViewById(R.id.et_search);
        rlv_view = findViewById(R.id.rlv_view);
        // Gives focus to the list rather than the search field when the popup opens.
        rlv_view.requestFocus();
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action; other actions return false and are
                // left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //获取输入框内容
                    String content = et_search.getText().toString().trim();
                    // A blank or all-space query shows the field's hint as a toast and does not
                    // search.
                    if (StringUtils.isEmpty(content)) {
                        ToastUtil.show(context, et_search.getHint().toString());
                        return false;
                    }
                    //输入法隐藏
                    KeyboardUtils.close(et_search);
                    // Closes the keyboard first, then starts the city-limited suggestion search,
                    // whose results replace the current list.
                    cityNearbyPoiSearch(content);
                    return true;
                }
                return false;
            }
        });
        rlv_view.setLayoutManager(new LinearLayoutManager(context));
        popuAdapter = new LocationPopuAdapter();
        rlv_view.setAdapter(popuAdapter);
        nearbyPoiSearch(latLng);
        popuAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LocationPopuBean item = popuAdapter.getData().get(position);
                // Only taps on a row's root view change the selection. All flags are cleared, then
                // the tapped row is set, and the whole list is redrawn to keep a single checked
                // row.
                if (view.getId() == R.id.ll_root_view) {
                    for (int i = 0; i < popuAdapter.getData().size(); i++) {
                        popuAdapter.getData().get(i).setChecked(false);
                    }
                    item.setChecked(true);
                    popuAdapter.notifyDataSetChanged();
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Starts one nearby POI query around latLng: first page, up to 20 results, radius 5000, with a
     * fixed set of category keywords. A fresh PoiSearch is made per call and destroyed in its own
     * result callback. The parameter shadows the field of the same name.
     */
    public void nearbyPoiSearch(LatLng latLng) {
        //创建PoiSearch实例
        final PoiSearch poiSearch = PoiSearch.newInstance();
        //设置poi检索监听者；
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            //获取POI检索结果
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                Log.e("tag", "PoiResult: 获取 Poi 结果" + (poiResult != null ? poiResult.error : null));
                // A null result or a null POI list leaves the current list untouched. In every
                // case, the search instance is destroyed once onGetPoiResult has run.
                if (poiResult != null) {
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    if (allPoi != null) {
                        List<LocationPopuBean> data = new ArrayList<>();
                        // The list is always rebuilt from scratch: index 0 is the checked "no
                        // location" row, index 1 is the city row, and POIs follow in result order.
                        // With 20 POIs, the adapter gets 22 rows.
                        LocationPopuBean locationPopuBean = new LocationPopuBean();
                        locationPopuBean.setName("不显示位置");
                        locationPopuBean.setChecked(true);
                        data.add(locationPopuBean);

                        // The city row has no address; its coordinates are the searched center,
                        // not a POI location.
                        LocationPopuBean locationPopuBean2 = new LocationPopuBean();
                        locationPopuBean2.setName(city);
                        locationPopuBean2.setLongitude(latLng.longitude);
                        locationPopuBean2.setLatitude(latLng.latitude);
                        data.add(locationPopuBean2);
                        for (int i = 0; i < allPoi.size(); i++) {
                            PoiInfo poiInfo = allPoi.get(i);
                            LocationPopuBean bean = new LocationPopuBean();
                            bean.setAddress(poiInfo.getAddress());
                            bean.setName(poiInfo.getName());
                            bean.setLatitude(poiInfo.getLocation().latitude);
                            bean.setLongitude(poiInfo.getLocation().longitude);
                            data.add(bean);

                        }
                        // Replaces the adapter's data with the new list, so the earlier selection
                        // is dropped and index 0 is checked again.
                        popuAdapter.refreshData(data);
                    }

                }
                //释放搜索实例
                poiSearch.destroy();
            }

            //获取POI详情结果
            @Override
            public void onGetPoiDetailResult(PoiDetailResult result) {
                // The detail and indoor callbacks are required by the listener interface but only
                // log; this popup never requests those searches.
                Log.e("tag", "PoiDetailResult: 关于获取 Poi 详细信息结果");
            }

            //获取POI详情检索结果
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult result) {
                Log.e("tag", "PoiDetailSearchResult: 关于获取 Poi 详细信息结果");
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult result) {
                Log.e("tag", "PoiIndoorResult: 关于获取 Poi 室内结果");
            }
        });

        //发起检索请求
        poiSearch.searchNearby((new PoiNearbySearchOption()
                .scope(2)
                .keyword("旅游景点&美食$酒店$购物$门址&休闲娱乐&自然地物&行政地标&房地产&交通设施")
                .location(latLng)
                .pageNum(0)//分页编号
                .pageCapacity(20).radius(5000)));
    }

    /**
     * Runs a suggestion search for content inside the field's city. The SuggestionSearch instance
     * is created per call and destroyed after its single result arrives.
     */
    public void cityNearbyPoiSearch(String content) {
        // 在线建议查询建议实例
        final SuggestionSearch suggestionSearch = SuggestionSearch.newInstance();
        // 设置在线建议检索监听器，用于接收在线建议结果
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            //获取在线建议检索结果
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                if (res != null) {
                    List<SuggestionResult.SuggestionInfo> allSuggestions = res.getAllSuggestions();
                    // An empty or null suggestion list shows a failure toast and keeps the current
                    // list. A null response object does neither.
                    if (allSuggestions != null && !allSuggestions.isEmpty()) {
                        List<LocationPopuBean> data = new ArrayList<>();
                        LocationPopuBean locationPopuBean = new LocationPopuBean();
                        locationPopuBean.setName("不显示位置");
                        locationPopuBean.setChecked(true);
                        data.add(locationPopuBean);
                        for (int i = 0; i < allSuggestions.size(); i++) {
                            SuggestionResult.SuggestionInfo suggestionInfo = allSuggestions.get(i);
                            LocationPopuBean bean = new LocationPopuBean();
                            bean.setAddress(suggestionInfo.getAddress());
                            bean.setName(suggestionInfo.getKey());
                            // Suggestions without a point are dropped, so five suggestions with
                            // two lacking coordinates give a list of four: the "no location" row
                            // plus three.
                            if (suggestionInfo.getPt()!=null){
                                bean.setLatitude(suggestionInfo.getPt().latitude);
                                bean.setLongitude(suggestionInfo.getPt().longitude);
                                data.add(bean);
                            }

                        }
                        // As with nearby results, this replaces the whole list and resets the
                        // selection to the "no location" row.
                        popuAdapter.refreshData(data);
                    } else {
                        ToastUtil.show(context, "搜索失败");
                    }

                }
                suggestionSearch.destroy();
            }
        });

        //发起在线建议检索请求
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .city(city)// 城市名
                .keyword(content));// 关键字
    }

    /**
     * Callback for the confirm button; it receives the checked row, which may be the "no location"
     * entry with no coordinates.
     */
    public interface OnLocation {
        void onLocation(LocationPopuBean content);
    }
}
