/*
 * A bottom popup that records a voice clip, plays it back, and publishes it. audioStatus moves 0→1
 * on the first tap of the status button (record), 1→2 on the next (stop), and then 2↔3 as playback
 * starts and stops. MyHandler updates the UI: message 0 re-posts itself each second to advance the
 * timer, message 1 shows the recorded state, and message 2 shows playback. Confirming posts an
 * AudioContentEvent with the elapsed seconds and file path on the default EventBus, then resets to
 * state 0.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telraren.base.widget.calendar.base.TimeUtil1;
import com.telraren.quanwaixingqiu.R;
import com.telraren.quanwaixingqiu.ui.release.evnet.AudioContentEvent;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 录音
 */

public class RecordAudioPop extends BottomPopupView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before it runs.
     */
    @BindView(R.id.iv_audio_close)
    ImageView ivAudioClose;
    @BindView(R.id.iv_audio_complete)
    ImageView ivAudioComplete;
    @BindView(R.id.iv_audio_delete)
    ImageView ivAudioDelete;
    @BindView(R.id.iv_audio_status)
    ImageView ivAudioStatus;
    @BindView(R.id.iv_animation)
    ImageView imageView;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.tv_audio_status)
    TextView tvAudioStatus;
    @BindView(R.id.tv_audio_time)
    TextView tvAudioTime;
    @BindView(R.id.ed_audio_content)
    EditText edAudioContent;
    /**
     * An Activity, because the recorder's start and play calls receive it.
     */
    private final Activity context;
    //0未开始，1开始录音   2结束录音  3试听
    private int audioStatus = 0;
    /**
     * Counts timer ticks, that is, whole seconds of recording. Each tick shows the current value
     * and then adds one, so after three ticks the display reads the time for 2000 ms and audioTime
     * is 3.
     */
    private int audioTime = 0;
    /**
     * Created with the popup, so its messages run on the thread that built this popup.
     */
    private MyHandler mHandler = new MyHandler();
    private String voiceFileName;
    /**
     * Created in onCreate; the start, stop, play and discard calls all go through this single
     * instance.
     */
    private EaseVoiceRecorder recorder;
    private String voiceFilePath;
    private AnimationDrawable animation;

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_record_audio;
    }

    public RecordAudioPop(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Binding must come before anything that uses the views: the animation is read from the bound
     * image view's background.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        ivAudioClose.requestFocus();
        // The recorder is given a handler that ignores every message it is sent.
        recorder = new EaseVoiceRecorder(new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        });
        // The animation view's background must be an AnimationDrawable, or this cast throws when
        // the popup opens.
        animation = (AnimationDrawable) imageView.getBackground();
    }

    @OnClick({R.id.iv_audio_close, R.id.iv_audio_complete, R.id.iv_audio_delete, R.id.iv_audio_status})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_audio_close:
                // Stops the timer loop and the animation before resetting, so no tick writes to
                // the views after dismissal.
                mHandler.removeMessages(0);
                animation.stop();
                resetAudio();
                dismiss();
                break;
            case R.id.iv_audio_complete:
                // The event is built from audioTime and voiceFilePath before resetAudio zeroes the
                // time, so subscribers get the recorded duration, not 0.
                dismiss();
                EventBus.getDefault().post(new AudioContentEvent(audioTime, voiceFilePath));
                resetAudio();
                break;
            case R.id.iv_audio_delete:
                resetAudio();
                break;
            case R.id.iv_audio_status:
                // The first tap starts recording, the timer loop and the animation together.
                if (audioStatus == 0) {
                    //初始化，可以录音
                    audioStatus = 1;
                    recorder.startRecording(context);
                    mHandler.sendEmptyMessage(0);
                    animation.start();

                } else if (audioStatus == 1) {
                    //停止录音
                    recorder.stopRecoding();
                    // The file name and path are read only after stopRecoding, and the path is
                    // what playback and the published event use.
                    voiceFileName = recorder.getVoiceFileName();
                    voiceFilePath = recorder.getVoiceFilePath();
                    audioStatus = 2;
                    mHandler.removeMessages(0);
                    // Removes any pending tick so the timer freezes at its last value, then shows
                    // the recorded-state controls.
                    mHandler.sendEmptyMessage(1);
                    animation.stop();


                } else if (audioStatus == 2) {
                    //录音完毕可以试听
                    audioStatus = 3;
                    //开始播放音频
                    recorder.playVoice(context, voiceFilePath, mediaPlayer -> {
                        // Runs when playback finishes, putting the popup back into the stopped
                        // state (2) with the same UI as message 1.
                        ivAudioComplete.setVisibility(View.VISIBLE);
                        ivAudioDelete.setVisibility(View.VISIBLE);
                        tvAudioStatus.setText("点击试听");
                        audioStatus = 2;
                        ivAudioStatus.setImageResource(R.mipmap.icon_audio_pause);
                    });
                    // Only switches the label and icon to playing; the timer is not restarted
                    // during playback.
                    mHandler.sendEmptyMessage(2);

                } else if (audioStatus == 3) {

                    // Stopping playback by hand returns to state 2, like natural completion, and
                    // reuses message 1 for the UI.
                    recorder.stopAudio();
                    audioStatus = 2;
                    mHandler.removeMessages(0);
                    mHandler.sendEmptyMessage(1);
                }
                break;
        }
    }

    /**
     * Inner class, so the handler uses the popup's views and audioTime directly.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The timer tick also re-applies the recording label, icon and progress bar each
                // second.
                case 0:
                    String time = TimeUtil1.getTime(audioTime * 1000);
                    tvAudioTime.setText(time);
                    audioTime++;
                    tvAudioStatus.setText("录音中");
                    ivAudioStatus.setImageResource(R.mipmap.icon_record_audio);
                    pb.setVisibility(View.VISIBLE);
                    // Re-posts itself one second later. The loop ends only when message 0 is
                    // removed, as done on stop and close.
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                // Shows the complete and delete buttons and hides the progress bar once a clip
                // exists.
                case 1:
                    ivAudioComplete.setVisibility(View.VISIBLE);
                    ivAudioDelete.setVisibility(View.VISIBLE);
                    tvAudioStatus.setText("点击试听");
                    pb.setVisibility(View.GONE);
                    ivAudioStatus.setImageResource(R.mipmap.icon_audio_pause);
                    break;
                // Sent when playback starts; the label then tells the user that another tap ends
                // it.
                case 2:
                    //试听中
                    tvAudioStatus.setText("点击结束试听");
                    ivAudioStatus.setImageResource(R.mipmap.icon_audio_play);
                    break;
            }
        }


    }

    /**
     * Returns the state and timer to 0 and hides the complete and delete buttons, then discards
     * the recording and stops any playback. It does not remove pending timer messages or stop the
     * animation; the close branch does those before calling it.
     */
    public void resetAudio() {
        audioStatus = 0;
        audioTime = 0;
        ivAudioComplete.setVisibility(View.GONE);
        ivAudioDelete.setVisibility(View.GONE);
        tvAudioTime.setText("00:00");
        tvAudioStatus.setText("点击录音");
        ivAudioStatus.setImageResource(R.mipmap.icon_record_audio);
        recorder.discardRecording();
        recorder.stopAudio();
    }
}
