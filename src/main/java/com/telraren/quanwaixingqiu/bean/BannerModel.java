package com.telraren.quanwaixingqiu.bean;

/**
 * One guide page from /guidepage/queryListByDel: the image url shown on that page.
 */
public class BannerModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
