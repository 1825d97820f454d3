package com.telraren.quanwaixingqiu.model;

/**
 * EventBus event carrying the circle-search keyword to the search result fragments.
 */
public class SerachEvenBean {
    private final String key;

    public SerachEvenBean(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
