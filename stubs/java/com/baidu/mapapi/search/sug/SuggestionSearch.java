// Stand-in for the Baidu map search SDK's SuggestionSearch (com.baidu.mapapi.search, not served;
// the service can't be had): answered at once from PlaceTable, the places of the city (city names
// match with or without 市) whose name or address holds the keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (listener == null || option.keyword == null || option.keyword.isEmpty()) return false;
        String city = option.city == null ? "" : option.city.replace("市", "");
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (PoiInfo place : PlaceTable.PLACES) {
            if (place.getCity().contains(city)
                    && (place.getName().contains(option.keyword) || place.getAddress().contains(option.keyword))) {
                found.add(new SuggestionResult.SuggestionInfo(place.getName(), place.getAddress(), place.getLocation()));
            }
        }
        listener.onGetSuggestionResult(new SuggestionResult(found));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
