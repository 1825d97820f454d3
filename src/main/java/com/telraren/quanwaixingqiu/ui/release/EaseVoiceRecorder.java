/*
 * Records microphone audio to a mono AAC file in the top activity's external files directory, and
 * plays back local or http audio through a MediaPlayer. While recording runs, a background thread
 * sends the elapsed whole seconds to the given Handler once a second until the isRecording flag
 * drops. stopRecoding or discardRecording ends a recording, and playback also sets and clears the
 * same flag. Call startRecording before either of those; each one releases the recorder, so the
 * next take needs a fresh startRecording.
 */
package com.telraren.quanwaixingqiu.ui.release;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 语音记录器
 *
 */
public class EaseVoiceRecorder {
    static final String PREFIX = "voice";
    static final String EXTENSION = ".acc";

    /**
     * Shared by the ticker thread, recording and playback: it turns true when recording starts or
     * playback begins, and false on stop, discard or stopAudio.
     */
    private boolean isRecording = false;
    //自定义用于发送录音时间的handler
    private Handler handler;
    //开始时间。录音时使用
    private long startTime;

    private File file;
    private MediaPlayer mediaPlayer;
    MediaRecorder recorder;
    private String voiceFilePath = null;
    private String voiceFileName = null;
    private Activity context;

    public EaseVoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /**
     * 开始录音
     *
     */
    public String startRecording(Activity context) {
        String st = null;
        this.context = context;
        try {
            // A recorder left from an earlier take is released before a new one replaces it.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }

            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioChannels(1); // MONO单声道
            recorder.setAudioSamplingRate(8000);
            recorder.setAudioEncodingBitRate(64000);

            voiceFileName = getVoiceFileName("");

            voiceFilePath = ActivityUtils.getTopActivity().getExternalFilesDir("") + "/" + voiceFileName;
            file = new File(voiceFilePath);
            recorder.setOutputFile(file.getAbsolutePath());

            // isRecording is set before start so that the ticker loop sees true; if prepare throws
            // an IOException, the method returns null and no thread starts.
            recorder.prepare();
            isRecording = true;
            recorder.start();
        } catch (IOException e) {
            Log.e("voice", "prepare() failed");
            recorder.release();
            recorder = null;
            isRecording = false;
            return st;
        }

        startTime = new Date().getTime();
        new Thread(() -> {
            try {
                while (isRecording) {
                    Message msg = new Message();
                    // The cast applies to the difference before the division, giving whole
                    // seconds: for example, 2500 ms elapsed sends what = 2.
                    int time = (int) (new Date().getTime() - startTime) / 1000;
                    msg.what = time;
                    handler.sendMessage(msg);
                    SystemClock.sleep(1000);
                }
            } catch (Exception e) {
                Log.e("voice", e.toString());
            }
        }).start();
        Log.d("voice", "start voice recording to file:" + file.getAbsolutePath());
        return file == null ? st : file.getAbsolutePath();
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * 取消录音
     */
    public void discardRecording() {
        // Any RuntimeException from stopping is logged; isRecording is cleared either way.
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                Log.e("voice", e.toString());
            }
            recorder.release();
            recorder = null;
            if (file != null && file.exists() && !file.isDirectory()) {
                file.delete();
            }
            isRecording = false;
        }
    }

    /**
     * 停止录音
     */
    public int stopRecoding() {
        if (recorder == null) {
            return 0;
        }
        try {
            isRecording = false;
            recorder.stop();
            recorder.release();
            recorder = null;
            // A missing or empty output file returns 401 instead of a duration, and an empty file
            // is deleted first.
            if (file == null || !file.exists() || !file.isFile()) {
                return 401;
            }
            if (file.length() == 0) {
                file.delete();
                return 401;
            }
            // The duration is cut down to whole seconds since startTime, so 59999 ms gives 59.
            int seconds = (int) (System.currentTimeMillis() - startTime) / 1000;
            Log.d("voice", "voice recording finished. seconds:" + seconds + " file length:" + file.length());
            return seconds;
        } catch (Exception e) {
            Log.e("voice", e.toString());
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
        // Reached only after an exception while stopping; 0 is also the result when no recording
        // was started.
        return 0;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (recorder != null) {
            recorder.release();
        }
    }


    private String getVoiceFileName(String uid) {
        Time now = new Time();
        now.setToNow();
        // Time.toString begins with the date and the time to the second in 15 characters, so names
        // change each second and two takes within the same second share a name.
        return now.toString().substring(0, 15) + EXTENSION;
    }

    /**
     * 是否录音或播放中
     */
    public boolean isRecording() {
        return isRecording;
    }


    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public String getVoiceFileName() {
        return voiceFileName;
    }


    public void playVoice(Context context, String mUrl, MediaPlayer.OnCompletionListener
            onCompletionListener) {
        // The speaker is forced on in normal mode, so playback comes out of the loudspeaker rather
        // than the earpiece.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // An earlier player is released before it is replaced, which also ends its playback.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setLooping(false);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            // Any path that does not start with http is treated as a local file, and is skipped
            // with a log entry if that file does not exist.
            if (!mUrl.startsWith("http")) {
                //如果路径是本地路径

                Log.e("tag", "playVoice: " + mUrl);
                File file = new File(mUrl);
                if (file.exists()) {
                    mediaPlayer.setDataSource(context, Uri.parse(file.getAbsolutePath()));
                } else {
                    Log.e("tag", "playVoice: 文件不存在");
                    return;
                }
            } else {
                mediaPlayer.setDataSource(mUrl);
            }
            //异步准备
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {//准备完成后开始播放
                Log.e("api2 ", "开始播放");
                mp.start();
                isRecording = true;
            });
            mediaPlayer.setOnCompletionListener(onCompletionListener);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("tag", "playVoice: " + e.getMessage());
        }
    }

    public void stopAudio() {
        if (mediaPlayer != null) {
            // isRecording is cleared before the player calls, and any exception from stopping is
            // logged.
            isRecording = false;
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                Log.e("voice", e.toString());
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

}
