package com.tencent.qcloud.tuicore.bean;

/**
 * Message counts (data of /matching/queryChatData, /chatTranscript/editChat, /matching/modifyIntimacy):
 * myChatNum is how many I sent to the other, hisChatNum how many they sent to me.
 */
public class ChatNumData {
    public int myChatNum;
    public int hisChatNum;
}
