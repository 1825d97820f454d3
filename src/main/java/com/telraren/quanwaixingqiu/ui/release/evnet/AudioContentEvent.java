/*
 * Carries a finished recording's length and file path as an event object.
 */
package com.telraren.quanwaixingqiu.ui.release.evnet;

public class AudioContentEvent {

    //录音时间
    public int audioTime;
    public String audioPath;

    public AudioContentEvent(int audioTime, String audioPath) {
        this.audioTime = audioTime;
        this.audioPath = audioPath;
    }
}
