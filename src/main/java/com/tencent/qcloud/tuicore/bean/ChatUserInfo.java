package com.tencent.qcloud.tuicore.bean;

/**
 * The other user's details on the chat screen (data of /matching/chatUserDetails). isFocus 0 is not
 * followed; motionPicture is comma-separated image paths.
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
