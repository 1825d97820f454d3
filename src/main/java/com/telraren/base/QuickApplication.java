package com.telraren.base;

/**
 * In-process call state. The call screen writes it when a voice call shrinks to the floating window;
 * BaseActivity and MessageFragment read it.
 */
public class QuickApplication {

    private static final QuickApplication INSTANCE = new QuickApplication();

    /** Whether the call has ended. */
    public boolean isEnd = true;
    /** userId of the other party in the current call. */
    public String mCallID = "";
    /** Call time elapsed (ms) when the floating window took over; 0 means no call in progress. */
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
