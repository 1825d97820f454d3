package com.telraren.base;

/**
 * 进程内的通话状态(语音通话缩小成悬浮窗时由通话界面写入, BaseActivity / MessageFragment 读取)。
 */
public class QuickApplication {

    private static final QuickApplication INSTANCE = new QuickApplication();

    /** 通话是否已结束 */
    public boolean isEnd = true;
    /** 当前通话对方的 userId */
    public String mCallID = "";
    /** 悬浮窗接手时通话已进行的时长(毫秒), 0 表示没有进行中的通话 */
    private int callStartTime;

    public static QuickApplication get() {
        return INSTANCE;
    }

    public int getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(int callStartTime) {
        this.callStartTime = callStartTime;
    }
}
