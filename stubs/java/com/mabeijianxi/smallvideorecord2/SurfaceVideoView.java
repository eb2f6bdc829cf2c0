// Stand-in for the unserved com.mabeijianxi.smallvideorecord2 SurfaceVideoView (small-video
// recorder library's player view): plays the recordings MediaRecorderActivity writes (the ints
// width, height and frames per second, then each frame's ARGB pixels), drawing them on the view
// one after another at that rate. It tells the app's MediaPlayer listeners (with no player) what a
// MediaPlayer would: prepared once the file reads as such a recording, else an error and, when the
// error is not handled, completion; rendering start on the first frame; completion after the last.
// An OnPlayStateListener hears when playback starts or stops. The recordings have no sound.
package com.mabeijianxi.smallvideorecord2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SurfaceVideoView extends SurfaceView {

    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private int[][] frames;
    private int frameRate;
    private Bitmap shown;
    private int position;
    private boolean playing;
    private boolean rendered;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private OnPlayStateListener onPlayStateListener;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (position + 1 < frames.length) {
                position++;
                invalidate();
                handler.postDelayed(this, 1000 / frameRate);
            } else {
                playing = false;
                notifyPlayState(false);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(null);
                }
            }
        }
    };

    public SurfaceVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * The media volume as a fraction of its maximum, the scale setVolume takes.
     */
    public static float getSystemVolumn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /**
     * Nothing to set: the recordings have no sound.
     */
    public void setVolume(float volume) {
    }

    /**
     * Reads the file; the OnPreparedListener then hears when it can start.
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
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(path)))) {
            int width = in.readInt();
            int height = in.readInt();
            frameRate = in.readInt();
            long size = new File(path).length() - 12;
            long frameBytes = 4L * width * height;
            if (width <= 0 || height <= 0 || frameRate <= 0 || size <= 0 || size % frameBytes != 0) {
                throw new IOException("not a recording");
            }
            int[][] read = new int[(int) (size / frameBytes)][width * height];
            for (int[] frame : read) {
                for (int i = 0; i < frame.length; i++) {
                    frame[i] = in.readInt();
                }
            }
            shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            position = 0;
            rendered = false;
            frames = read;
        } catch (IOException e) {
            Log.e("SurfaceVideoView", "cannot play " + path, e);
            handler.post(() -> {
                if ((onErrorListener == null || !onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED))
                        && onCompletionListener != null) {
                    onCompletionListener.onCompletion(null);
                }
            });
            return;
        }
        handler.post(() -> {
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(null);
            }
        });
    }

    /**
     * Plays on from where it paused, or from the first frame after the last one.
     */
    public void start() {
        if (frames == null || playing) {
            return;
        }
        if (position == frames.length - 1) {
            position = 0;
        }
        playing = true;
        notifyPlayState(true);
        invalidate();
        if (!rendered && onInfoListener != null) {
            onInfoListener.onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
        rendered = true;
        handler.postDelayed(nextFrame, 1000 / frameRate);
    }

    public void pause() {
        if (playing) {
            playing = false;
            handler.removeCallbacks(nextFrame);
            notifyPlayState(false);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Milliseconds the open video lasts, 0 when none is open.
     */
    public int getDuration() {
        return frames == null ? 0 : frames.length * 1000 / frameRate;
    }

    public boolean isRelease() {
        return frames == null;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (frames != null) {
            frames = null;
            playing = false;
            notifyPlayState(false);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frames != null) {
            shown.setPixels(frames[position], 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
            canvas.drawBitmap(shown, null, new Rect(0, 0, getWidth(), getHeight()), null);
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
}
