package com.tencent.qcloud.tuicore.bean;

/**
 * 聊天条数(/matching/queryChatData, /chatTranscript/editChat, /matching/modifyIntimacy 的 data):
 * myChatNum 我发给对方的条数, hisChatNum 对方发给我的条数。
 */
public class ChatNumData {
    public int myChatNum;
    public int hisChatNum;
}
