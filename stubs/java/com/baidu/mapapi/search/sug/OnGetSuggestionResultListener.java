// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search, not served): the SuggestionSearch answer.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
