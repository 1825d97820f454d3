package com.telraren.quanwaixingqiu.bean;

/**
 * The splash advert from /commerical/gainCommercial: its image and the page a tap opens.
 */
public class SplashAdBean {
    private String image;
    private String jumpLink;

    public String getImage() {
        return image;
    }

    public String getJumpLink() {
        return jumpLink;
    }
}
