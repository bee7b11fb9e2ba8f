/*
 * Plays one voice message from a URL and drives the bubble's frame animation. playUrl replaces any
 * earlier player and prepares asynchronously; onPrepared then starts the sound and the animation.
 * Completion, errors and explicit calls all go through stop, which releases the player and rewinds
 * the animation.
 */
package com.ralmevan.www.xfddy.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.orhanobut.logger.Logger;

/**
 * 播放一条语音消息：从网络地址播放，播放时让气泡里的动画图标跑起来，播完或出错时停下并回到第一帧。
 * left 表示别人发的消息（气泡在左侧），自己发的在右侧；动画本身由调用方设为图标的背景。
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private final ImageView animationView;
    private final boolean left;
    /**
     * Null while idle; each playUrl call creates a fresh one.
     */
    private MediaPlayer mediaPlayer;

    public AudioPlayer(ImageView animationView, boolean left) {
        this.animationView = animationView;
        this.left = left;
    }

    /**
     * 开始播放 url；之前的播放先停下。准备在后台进行，准备好后开始播放并启动动画。
     */
    public void playUrl(String url) {
        // Releases any earlier player first, so one instance never plays two clips at once.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // Returns at once; playback begins in onPrepared, and preparation failures arrive
            // through onError.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.e("语音播放失败" + (left ? "(左)" : "(右)") + ": " + e.getMessage());
            stop();
        }
    }

    /**
     * 停止播放并释放播放器，动画停在第一帧。
     */
    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states that do not allow it, such as after
                // a failed setDataSource; release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animationView != null && animationView.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) animationView.getBackground();
            anim.stop();
            // Frame 0 puts the icon back in its resting image.
            anim.selectDrawable(0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        if (animationView != null && animationView.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) animationView.getBackground()).start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stop();
        // Returning true marks the error handled, so onCompletion is not called as well.
        return true;
    }
}
