package com.telraren.quanwaixingqiu.ui.mine.bean;

/**
 * One feedback the user sent, with the platform's reply (handleContent) once answered. image is
 * the comma-joined list of attached images.
 */
public class HistoricalFeedbackBean {
    private String avatar;
    private String type;
    private String content;
    private String contactWay;
    private String image;
    private String createTime;
    private String handleContent;

    public String getAvatar() {
        return avatar;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getImage() {
        return image;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandleContent() {
        return handleContent;
    }
}
