// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search, not served): a suggestion
// search, places in the city whose name or address holds the keyword.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city = "";
    String keyword = "";

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
