/*
 * Part of the stand-in for TUIKit's chat module (com.tencent.liteav.tuikit:tuichat, not served
 * here): one shared player for voice and background music, through android.media.MediaPlayer.
 * Mute (which the app's TUIKit build has) keeps playing at volume 0.
 */
package com.tencent.qcloud.tuikit.tuichat.component;

import android.media.MediaPlayer;

/**
 * One shared instance plays one source at a time: startPlay releases any current player, prepares
 * a new one and starts it only if it is still current when ready. Completion, error or failed
 * setup releases it and reports to the last callback, and mute sets volume 0.
 */
public class AudioPlayer {
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaPlayer mPlayer;
    private Callback mPlayCallback;
    private String mPath;
    private boolean mute;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /** Stops what plays, then plays filePath (a file or URL); callback hears when it ends. */
    public void startPlay(String filePath, Callback callback) {
        stopInternalPlay();
        mPath = filePath;
        mPlayCallback = callback;
        try {
            MediaPlayer player = new MediaPlayer();
            mPlayer = player;
            player.setDataSource(filePath);
            applyVolume();
            player.setOnCompletionListener(mp -> {
                stopInternalPlay();
                onPlayCompleted(true);
            });
            player.setOnErrorListener((mp, what, extra) -> {
                stopInternalPlay();
                onPlayCompleted(false);
                return true;
            });
            player.setOnPreparedListener(mp -> {
                if (mPlayer == mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            stopInternalPlay();
            onPlayCompleted(false);
        }
    }

    public void stopPlay() {
        stopInternalPlay();
        onPlayCompleted(false);
        mPlayCallback = null;
    }

    public boolean isPlaying() {
        try {
            return mPlayer != null && mPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public String getPath() {
        return mPath;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute() {
        mute = true;
        applyVolume();
    }

    public void setUnMute() {
        mute = false;
        applyVolume();
    }

    private void applyVolume() {
        if (mPlayer != null) {
            float volume = mute ? 0f : 1f;
            try {
                mPlayer.setVolume(volume, volume);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    private void stopInternalPlay() {
        if (mPlayer == null) {
            return;
        }
        MediaPlayer player = mPlayer;
        mPlayer = null;
        player.release();
    }

    private void onPlayCompleted(boolean success) {
        Callback callback = mPlayCallback;
        if (callback != null) {
            callback.onCompletion(success);
        }
    }

    public interface Callback {
        void onCompletion(Boolean success);
    }
}
