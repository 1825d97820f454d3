/*
 * Keeps one shared MediaPlayer for looping audio behind a lazily created singleton. playMedia
 * creates or resets the player, points it at a local file or an http URL, prepares it
 * asynchronously and starts it once prepared. The other methods act on that same player when it
 * exists and otherwise do nothing or return 0. stopMedia releases the player and nulls it, so the
 * next playMedia builds a fresh one. Duration and progress are reported in whole seconds, while
 * the seek methods work in the player's milliseconds.
 */
package com.telraren.quanwaixingqiu.utils;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;

public class BgMediaUtil {

    public interface  OnMediaPrepareListener{
        void onPrepare(int mediaMax);
        void onComplete();
    }
    private static BgMediaUtil mInstance;

    private MediaPlayer mediaPlayer;

    private BgMediaUtil() {

    }

    /**
     * The second null check inside the lock means two threads that both pass the first check still
     * construct only one instance.
     */
    public static BgMediaUtil getInstance() {
        if (mInstance == null) {
            synchronized (BgMediaUtil.class) {
                if (mInstance == null) {
                    mInstance = new BgMediaUtil();
                }
            }
        }

        return mInstance;
    }

    public MediaPlayer getPlayMedia() {
        return mediaPlayer;
    }

    /**
     * 播放媒体
     */
    public void playMedia(Activity ctx, String path) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns a reused player to the idle state, where setDataSource may be called
            // again.
            mediaPlayer.reset();
            mediaPlayer.setLooping(true);
            // Any path not starting with "http" is treated as a local file; a missing file returns
            // quietly, leaving the player reset and unprepared.
            if (!path.startsWith("http")) {
                File file = new File(path);
                if (!file.exists()) {
                    return;
                }
                mediaPlayer.setDataSource(ctx, Uri.parse(file.getAbsolutePath()));
            } else {
                mediaPlayer.setDataSource(path);
            }
            // prepareAsync returns at once, and the listener set next starts playback when
            // preparation finishes. Exceptions from setDataSource or preparation are caught and
            // printed.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.e("api2","开始播放");
                    mp.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reports the duration right away and registers the completion callback; with no player, the
     * listener is never called. While looping is on, as playMedia sets it, the player does not
     * report completion.
     */
    public void resumePlayMedia(OnMediaPrepareListener listener) {
        if(mediaPlayer!=null){
            listener.onPrepare(getMediaMax());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("api2","onCompletion");
                    if(listener!=null){
                        listener.onComplete();
                    }
                }
            });
        }
    }

    /**
     * 设置是否循环播放
     */
    public void setMediaPlayerLoop(boolean isLoop) {
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(isLoop);
        }
    }

    public int getMediaMax() {
        if (mediaPlayer != null) {
            // getDuration is in milliseconds, and integer division truncates, e.g. 95500 ms gives
            // 95.
            return mediaPlayer.getDuration() / 1000;
        }

        return 0;
    }

    public int getProgress() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            return currentPosition / 1000;
        }

        return 0;
    }

    public void setSeekTo(int progress) {
        if (mediaPlayer != null) {
            // The value is passed unchanged to seekTo, which takes milliseconds, unlike the
            // seconds returned by getProgress.
            mediaPlayer.seekTo(progress);
        }
    }

    /**
     * 播放停止
     */
    public void stopMedia() {
        if (mediaPlayer != null) {
            Log.e("api2 ", "播放停止");
            try {
                // stop throws IllegalStateException in states such as idle; catching it lets
                // release still run.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            // Nulling the field makes later calls no-ops until playMedia creates a new player.
            mediaPlayer = null;
        }
    }

    /**
     * 暂停播放
     */
    public void pauseMedia() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    public void resumeMedia() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 快退30s
     */
    public void backMedia() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            // The target is the current position minus 30000 ms, e.g. 10000 becomes -20000.
            mediaPlayer.seekTo(currentPosition - 30 * 1000);
        }
    }

    /**
     * 快进30s
     */
    public void forwardMedia() {
        if (mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.seekTo(currentPosition + 30 * 1000);
        }
    }

    /**
     * 设置播放倍速
     */
    public boolean setPlaySpeed(float speed) {
        // PlaybackParams needs API 23 (M); older versions return false. Any exception, including
        // one from a null player, also yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams pp = mediaPlayer.getPlaybackParams();
                pp.setSpeed(speed);
                mediaPlayer.setPlaybackParams(pp);
                return true;
            } catch (Exception e) {
                Log.e("api2", "setPlaySpeed: ", e);
                return false;
            }
        }
        return false;
    }
}
