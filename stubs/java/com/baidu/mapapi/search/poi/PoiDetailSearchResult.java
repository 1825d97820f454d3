// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search, not served): the answer type of a
// search this app never makes (only named by the listener).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
