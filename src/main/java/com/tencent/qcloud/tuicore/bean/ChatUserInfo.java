package com.tencent.qcloud.tuicore.bean;

/**
 * 聊天页对方资料(/matching/chatUserDetails 的 data)。isFocus 0 未关注; motionPicture 为逗号分隔的图片路径。
 */
public class ChatUserInfo {
    private String id;
    private String city;
    private int userAge;
    private int isFocus;
    private String motionPicture;
    private int myChatNum;
    private int hisChatNum;

    public String getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public int getUserAge() {
        return userAge;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public String getMotionPicture() {
        return motionPicture;
    }

    public int getMyChatNum() {
        return myChatNum;
    }

    public int getHisChatNum() {
        return hisChatNum;
    }
}
