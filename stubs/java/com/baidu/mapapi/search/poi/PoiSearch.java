// Stand-in for the Baidu map search SDK's PoiSearch (com.baidu.mapapi.search, not served; the
// service can't be had): a nearby search answered at once from PlaceTable, the places of the
// keyword's kinds (or whose name holds a keyword) within the radius, nearest first, paged.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null || listener == null) return false;
        String[] keywords = option.keyword.split("[&$]");
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PlaceTable.PLACES) {
            if (matches(place, keywords) && distance(option.location, place.getLocation()) <= option.radius) {
                found.add(place);
            }
        }
        Collections.sort(found, Comparator.comparingDouble(place -> distance(option.location, place.getLocation())));
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(found.size(), from + option.pageCapacity);
        // The listener runs on the caller's thread before searchNearby returns, whereas the Baidu
        // service answers later through the listener, so code placed after the searchNearby call
        // here runs after the result has already been handled.
        listener.onGetPoiResult(new PoiResult(new ArrayList<>(found.subList(from, to))));
        return true;
    }

    private static boolean matches(PoiInfo place, String[] keywords) {
        for (String keyword : keywords) {
            if (keyword.isEmpty() || keyword.equals(place.getTag()) || place.getName().contains(keyword)) return true;
        }
        return false;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude), lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    public void destroy() {
        listener = null;
    }
}
