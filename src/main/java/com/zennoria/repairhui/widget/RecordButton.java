/*
 * Turns a text view into a press-and-hold voice recorder. A press starts a MediaRecorder writing
 * AAC to the shared PATH_NAME file and shows a dialog. It also starts ObtainDecibelThread, which
 * samples the level every 200 ms and posts codes 0 to 4 to mHandler. Moving outside the view
 * switches the label to a cancel hint. Releasing, or reaching MAX_SECOND, runs stopRecord, which
 * releases the recorder under a lock shared with the level thread and then either reports the
 * duration or deletes the file.
 */
package com.zennoria.repairhui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zennoria.repairhui.R;
import com.zennoria.repairhui.databinding.ButtonRecordBinding;

import java.io.File;
import java.io.IOException;

import jerry.framework.util.AppUtil;

/**
 * 录音Button控件
 */
public class RecordButton extends AppCompatTextView {
    /**最多按住几秒*/
    private final int MAX_SECOND = 20;//单位是秒
    /**
     * Indexed directly by the level codes 0 to 4 in mHandler, so its length must match the five
     * bands in ObtainDecibelThread.
     */
    private static int[] res = {R.drawable.mic_2, R.drawable.mic_3, R.drawable.mic_4, R.drawable.mic_5, R.drawable.mic_6};

    private Dialog mDialog;
    private ButtonRecordBinding mBinding;
    private MediaRecorder mRecorder;
    private ObtainDecibelThread mDecibelThread;

    /**录音文件路径*/
    public static String PATH_NAME;
    /**开始时间*/
    private long mStartTime;
    private OnRecordListener mRecordListener;

    private final String TEXT_NORMAL = "按住说话";
    private final String TEXT_PRESSED = "录音中...";
    private final String TEXT_CANCEL = "松开取消";

    /**
     * These codes sit far above the level values 0 to 4, so mHandler can tell state messages from
     * level messages in its final else branch.
     */
    private final int NORMAL = 10001;
    private final int PRESSED = 10002;
    private final int CANCEL = 10003;

    public interface OnRecordListener {
        void onSuccess(long duration);
    }

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // mHandler is a field initializer, which Java runs before this constructor body, so it is
        // already set here.
        mHandler.sendEmptyMessage(NORMAL);
        // Static and reassigned by every instance's init, so all RecordButtons record into, and
        // delete, the same file.
        PATH_NAME = AppUtil.getTargetPath("tmp") + "/record.aac";
    }

    public void setRecordListener(OnRecordListener recordListener) {
        mRecordListener = recordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                checkPosition(event);
                break;
            case MotionEvent.ACTION_CANCEL://上一级View滑动时产生此事件
            case MotionEvent.ACTION_UP:
                // Lifting or cancelling with the finger outside the view discards the recording
                // instead of saving it.
                if (inRangeOfView(this, event)) {
                    stopRecord(true);
                } else {
                    stopRecord(false);
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what makes the view receive the later
        // MOVE and UP events.
        return true;
    }

    private void startRecord() {
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); //音频输入源
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT); //输出格式
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); //音频格式
            mRecorder.setOutputFile(PATH_NAME);
            try {
                mRecorder.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mRecorder.start();//开始录音
            mStartTime = System.currentTimeMillis();
            // A fresh dialog and binding are built on every press, and mBinding keeps pointing at
            // the last one after the dialog closes.
            mDialog = new Dialog(getContext(), R.style.like_toast_dialog_style);
            mBinding = ButtonRecordBinding.inflate(LayoutInflater.from(getContext()));
            mBinding.image.setImageResource(R.drawable.mic_2);
            mDialog.setContentView(mBinding.getRoot());
            mDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
            mDialog.show();
            // PRESSED sets the label and, within the first half of MAX_SECOND, shows the
            // slide-to-cancel hint.
            mHandler.sendEmptyMessage(PRESSED);
            mDecibelThread = new ObtainDecibelThread();
            mDecibelThread.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            // Nothing is recording: the release that follows finds no recorder and reports nothing.
            mRecorder.release();
            mRecorder = null;
        }
    }

    private void stopRecord(boolean isSave) {
        if (mDialog != null)
            mDialog.dismiss();
        if (mDecibelThread != null)
            mDecibelThread.flag = false;
        // No recorder: the 20 s cap has already stopped and reported this recording, or it never
        // started.
        if (mRecorder == null) {
            mHandler.sendEmptyMessage(NORMAL);
            return;
        }
        // Locked so the level thread never reads a recorder that is being released.
        synchronized (this) {
            try {
                mRecorder.stop();
            } catch (Exception e) {
            }
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
        }
        // Duration counts from recorder start, not from touch down, because startRecord sets
        // mStartTime right after start().
        long intervalTime = System.currentTimeMillis() - mStartTime;
        // Only a save request lasting at least 1000 ms reaches the listener. Releasing inside the
        // view after 800 ms shows the too-short toast and deletes the file. Releasing outside
        // deletes it without a toast, whatever the length.
        if (!(isSave && intervalTime >= 1000)) {
            if (isSave)
                Toast.makeText(getContext(), "录音时间太短！", Toast.LENGTH_SHORT).show();
            File file = new File(PATH_NAME);
            if (file.exists())
                file.delete();
        } else {
            if (mRecordListener != null)
                mRecordListener.onSuccess(intervalTime);
        }
        mHandler.sendEmptyMessage(NORMAL);
    }

    /**
     * 检测手指的按压位置是否在控件内
     */
    private void checkPosition(MotionEvent event) {
        if (inRangeOfView(this, event)) {
            mHandler.sendEmptyMessage(PRESSED);
        } else {
            mHandler.sendEmptyMessage(CANCEL);
        }
    }

    private boolean inRangeOfView(View v, MotionEvent ev) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // Raw event coordinates are screen-based, so they are compared with the view's screen
        // position. The edges count as outside: a touch exactly at x is out of range.
        if (ev.getRawX() <= x
                || ev.getRawY() <= y
                || ev.getRawX() >= x + getWidth()
                || ev.getRawY() >= y + getHeight()) {
            return false;
        }
        return true;
    }

    public String getRecordPath() {
        return PATH_NAME;
    }

    /**
     * A Handler built without a Looper binds to the constructing thread's looper, so the level
     * thread's messages are handled on the view's thread, where the UI may be changed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == NORMAL) {
                setText(TEXT_NORMAL);
                if (mBinding != null) {
                    mBinding.tvStatus.setText("");
                }
            } else if (msg.what == PRESSED) {
                setText(TEXT_PRESSED);
                long during = (System.currentTimeMillis() - mStartTime) / 1000;
                // MAX_SECOND / 2 is 10 in integer math, so the hint only shows in the first 10
                // whole seconds; after that the level branch shows a countdown.
                if (mBinding != null && during < MAX_SECOND / 2) {
                    mBinding.tvStatus.setText("手指滑动，取消录音");
                }
            } else if (msg.what == CANCEL) {
                setText(TEXT_CANCEL);
                long during = (System.currentTimeMillis() - mStartTime) / 1000;
                if (mBinding != null && during < MAX_SECOND / 2) {
                    mBinding.tvStatus.setText("松开手指，取消录音");
                }
            } else {
                // Any other code is a level 0 to 4 from the decibel thread, picking mic_2 through
                // mic_6.
                mBinding.image.setImageResource(res[msg.what]);
                long during = (System.currentTimeMillis() - mStartTime) / 1000;
                // The timeout check rides on level messages, so it only runs while the thread
                // keeps posting. At 20 whole seconds stopRecord(true) saves, and the finger
                // release that follows finds no recorder.
                if (during >= MAX_SECOND) {
                    stopRecord(true);
                } else if (during > MAX_SECOND / 2) {
                    // Countdown from 11 s on: at 14 s elapsed this shows 6 seconds left.
                    long remainTime = MAX_SECOND - during;
                    if (mBinding != null) {
                        mBinding.tvStatus.setText("还可以说" + remainTime + "秒");
                    }
                }
            }
        }
    };

    /**
     * 获取声音分贝的线程
     */
    class ObtainDecibelThread extends Thread {
        public volatile boolean flag = true;

        public void run() {
            while (flag) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checked after the sleep, and under the lock stopRecord releases in, so a stop
                // ends the loop without reading a released recorder.
                int amplitude;
                synchronized (RecordButton.this) {
                    if ((mRecorder == null) || (!flag))
                        break;
                    // getMaxAmplitude returns the peak since the previous call, so each reading
                    // covers roughly the last 200 ms.
                    amplitude = mRecorder.getMaxAmplitude();
                }
                // A zero reading is skipped because its logarithm would be negative infinity.
                if (amplitude == 0)
                    continue;
                // Ten times log10 of the peak amplitude: 1000 gives 30, which falls in band 1 and
                // shows mic_3, while 20000 gives 43, which falls in band 3.
                int decibel = (int) (Math.log(amplitude) * 10 / Math.log(10));
                if (decibel < 26) {
                    mHandler.sendEmptyMessage(0);
                } else if (decibel < 32) {
                    mHandler.sendEmptyMessage(1);
                } else if (decibel < 38) {
                    mHandler.sendEmptyMessage(2);
                } else if (decibel < 44) {
                    mHandler.sendEmptyMessage(3);
                } else {
                    mHandler.sendEmptyMessage(4);
                }
            }
        }
    }

}
