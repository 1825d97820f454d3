/*
 * Holds the data for one conversation or match entry, including a tencent ConversationInfo
 * reference. It is Serializable, so serializing an instance with info set needs ConversationInfo
 * to be serializable too.
 */
package com.telraren.quanwaixingqiu.ui.message.bean;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.io.Serializable;

public class ConversationBean implements Serializable {

     public ConversationInfo info;
     public String id;
     public String postId;
     /**
      * Starts at -1 until assigned.
      */
     public int linkType = -1;

    public String firstMatchTime;

    public int intimacy;
    public String nickname;
    public String avatar;
    public int onlineStatus;

    public String reaUserId;

    public int postNum;

    public String content;
}
