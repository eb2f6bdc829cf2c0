// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 SurfaceVideoView (small-video
// recorder library's player view): a SurfaceView that plays a video file with the platform
// MediaPlayer and tells an OnPlayStateListener when playback starts or stops.
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class SurfaceVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private MediaPlayer mediaPlayer;
    private String path;
    private boolean surfaceReady;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private OnPlayStateListener onPlayStateListener;

    public SurfaceVideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public SurfaceVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getHolder().addCallback(this);
    }

    /**
     * The media volume as a fraction of its maximum, the scale setVolume takes.
     */
    public static float getSystemVolumn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /**
     * Opens the file and prepares it; the OnPreparedListener hears when it can start.
     */
    public void setVideoPath(String path) {
        this.path = path;
        open();
    }

    /**
     * Opens the last path again after release().
     */
    public void reOpen() {
        if (path != null) {
            open();
        }
    }

    private void open() {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mp);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            notifyPlayState(false);
            return onErrorListener != null && onErrorListener.onError(mp, what, extra);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
        mediaPlayer.setOnCompletionListener(mp -> {
            notifyPlayState(false);
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        if (surfaceReady) {
            mediaPlayer.setDisplay(getHolder());
        }
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("SurfaceVideoView", "cannot open " + path, e);
            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            }
        }
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            notifyPlayState(true);
        }
    }

    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyPlayState(false);
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isRelease() {
        return mediaPlayer == null;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            notifyPlayState(false);
        }
    }

    private void notifyPlayState(boolean isPlaying) {
        if (onPlayStateListener != null) {
            onPlayStateListener.onStateChanged(isPlaying);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPlayStateListener(OnPlayStateListener listener) {
        onPlayStateListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The player can't outlive its surface; reOpen() starts it again.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        release();
    }
}
