/*
 * Plays one audio URL at a time through a singleton holding a single MediaPlayer and a single
 * listener. play discards any previous player, builds a new one with callbacks, and prepares it
 * asynchronously. Playback begins in the prepared callback.
 */
package com.zennoria.repairhui.util;

import android.media.MediaPlayer;

import jerry.framework.util.ToastUtil;

/**
 * 音频播放管理器
 */
public class VoiceManager {

    private static final VoiceManager ourInstance = new VoiceManager();
    private MediaPlayer mPlayer;

    public static VoiceManager getInstance() {
        return ourInstance;
    }

    private OnPlayerListener mListener;

    private VoiceManager() {
    }

    private void initPlay() {
        mPlayer = new MediaPlayer();
        // onStart fires just before start(), once asynchronous preparation has finished.
        mPlayer.setOnPreparedListener(mediaPlayer -> {
            if (mListener != null) {
                mListener.onStart();
            }
            mPlayer.start();
        });
        mPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                return false;
            }
        });
        // Returning false tells MediaPlayer the error was not handled. The completion callback
        // then runs as well, so the listener gets onError followed by onCompletion.
        mPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
            ToastUtil.showToast("播放错误1");
            if (mListener != null) {
                mListener.onError();
            }
            return false;
        });
        mPlayer.setOnCompletionListener(mediaPlayer -> {
            if (mListener != null) {
                mListener.onCompletion();
            }
        });
    }

    public void play(String url) {
        try {
            // The old player is stopped and released first, so at most one instance holds media
            // resources.
            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            initPlay();
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            ToastUtil.showToast("播放错误1");
            e.printStackTrace();
        }
    }

    public void stop() {
        // Only acts while playing: a player that is still preparing or is paused is left in place,
        // and onStop is not called.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
            if (mListener != null) {
                mListener.onStop();
            }
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    /**
     * Replaces any earlier listener. Callbacks read the field when they fire, so a swap also
     * affects the current player.
     */
    public void setPlayerListener(OnPlayerListener listener) {
        mListener = listener;
    }

    public interface OnPlayerListener {
        void onCompletion();

        void onStart();

        void onStop();

        void onError();
    }
}
