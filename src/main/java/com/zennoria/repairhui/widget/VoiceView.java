/*
 * Plays a voice clip that comes either from a remote url or from a local file path, toggling on
 * each tap. A tap while the player obtained from VoiceManager.getInstance() is playing only stops
 * it. Otherwise a url is first looked up in PathManager for a local copy. If there is none, an STS
 * token is fetched, the clip is downloaded from OSS into the media directory, recorded in
 * PathManager and then played. Playback callbacks swap the playing icon, which has a timer-driven
 * frame animation, and the stop icon. Call setUrl or setPath before the first tap; the url is
 * checked first.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.databinding.ViewVoiceBinding;
import com.zennoria.repairhui.model.OssInfo;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.util.PathManager;
import com.zennoria.repairhui.util.VoiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

import jerry.framework.util.AppUtil;
import jerry.framework.util.ToastUtil;

public class VoiceView extends LinearLayout {
    /**
     * A new Timer is created on each playback start and cancelled by stopAnimation.
     */
    private Timer timer;
    private String url;
    private String path;
    private Context context;
    private VoiceManager voiceManager;
    private PathManager pathManager;
    /**
     * This bar is given by the caller in setUrl and stays visible while a download runs.
     */
    private ProgressBar downloadBar;
    ViewVoiceBinding binding;

    public VoiceView(Context context) {
        super(context);
        init(context);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        pathManager = PathManager.getInstance();
        voiceManager = VoiceManager.getInstance();
        binding = ViewVoiceBinding.inflate(LayoutInflater.from(context), this, true);
        binding.llVoice.setOnClickListener(v -> {
            // The url branch is taken whenever a url is set, so a path set with setPath is ignored
            // in that case.
            if (!TextUtils.isEmpty(url)) {
                if (voiceManager.isPlaying()) {
                    voiceManager.stop();
                } else {
                    // This local variable hides the field path. An empty result means no local
                    // copy of this url has been saved yet.
                    String path = pathManager.getPath(url);
                    if (TextUtils.isEmpty(path)) {
                        downloadVoice();
                    } else {
                        // The listener is set right before each play, so the player's callbacks
                        // update this view's icons.
                        setVoiceListener();
                        voiceManager.play(path);
                    }
                }
            } else if (!TextUtils.isEmpty(this.path)) {
                if (voiceManager.isPlaying()) {
                    voiceManager.stop();
                } else {
                    setVoiceListener();
                    voiceManager.play(this.path);
                }
            }
        });
    }

    /**
     * onStart shows ivPlaying and starts the frame animation. onStop, onError and onCompletion
     * each cancel it and show ivStop again.
     */
    private void setVoiceListener() {
        voiceManager.setPlayerListener(new VoiceManager.OnPlayerListener() {
            @Override
            public void onStart() {
                startAnimation();
                binding.ivPlaying.setVisibility(VISIBLE);
                binding.ivStop.setVisibility(GONE);
            }

            @Override
            public void onStop() {
                stopAnimation();
                binding.ivPlaying.setVisibility(GONE);
                binding.ivStop.setVisibility(VISIBLE);
            }

            @Override
            public void onError() {
                stopAnimation();
                binding.ivPlaying.setVisibility(GONE);
                binding.ivStop.setVisibility(VISIBLE);
            }

            @Override
            public void onCompletion() {
                stopAnimation();
                binding.ivPlaying.setVisibility(GONE);
                binding.ivStop.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * In url mode the bar is needed, because downloadVoice shows and hides it.
     */
    public void setUrl(String url, ProgressBar downloadBar) {
        this.url = url;
        this.downloadBar = downloadBar;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void stop() {
        if (voiceManager.isPlaying()) {
            voiceManager.stop();
        }
    }

    /**
     * Index into loadingIds of the next frame to show; it cycles 0, 1, 2.
     */
    int imagePosition;
    int[] loadingIds = {R.drawable.ic_voice1, R.drawable.ic_voice2, R.drawable.ic_voice3};

    private void startAnimation() {
        imagePosition = 0;
        // The timer runs on a daemon thread. The first tick comes after 400 ms and the next ones
        // every 400 ms after that.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the main thread, so each frame change is posted to the view's
                // thread. Ticks at 400, 800 and 1200 ms show ic_voice1, ic_voice2 and ic_voice3,
                // and the tick at 1600 ms shows ic_voice1 again.
                binding.ivPlaying.postDelayed(() -> {
                    binding.ivPlaying.setImageResource(loadingIds[imagePosition]);
                    imagePosition++;
                    if (imagePosition == 3) {
                        imagePosition = 0;
                    }
                }, 0);
            }
        }, 400, 400);
    }

    private void stopAnimation() {
        // cancel stops future ticks, but a frame already posted can still run once.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void downloadVoice() {
        UserApi.getInstance().getOSSSecretToken()
                .doOnSubscribe(() -> {
                    downloadBar.setVisibility(VISIBLE);
                })
                .subscribe(ossInfo -> {
                    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId(), ossInfo.getAccessKeySecret(), ossInfo.getSecurityToken());
                    OSSClient ossClient = new OSSClient(context, AppCookie.getOssEndpoint(), credentialProvider, AppCookie.getOssConfiguration());
                    // Only the last path segment of the url is kept. For example,
                    // ".../voice/rec1.amr" gives "rec1.amr". A url without "/" gives lastIndexOf
                    // -1, and -1 + 1 = 0, so the whole url is used.
                    final String fileName = url.substring(url.lastIndexOf("/") + 1);
                    // The bucket and the key prefix are fixed; the rest of the url plays no part
                    // in locating the object.
                    GetObjectRequest get = new GetObjectRequest("repair-app", "repair/app/" + fileName);
                    ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            // The local file gets the same name as the object, so a later download
                            // of that name writes over the earlier file.
                            String path = AppUtil.getTargetPath("media") + fileName;
                            File file = new File(path);
                            try {
                                file.createNewFile();
                                // The byte count is added up from each read and stored with the
                                // path.
                                int size = 0;
                                // Both streams are closed on a failed read or write too.
                                try (InputStream inputStream = result.getObjectContent();
                                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[2048];
                                    int len;
                                    while ((len = inputStream.read(buffer)) != -1) {
                                        fileOutputStream.write(buffer, 0, len);
                                        size += len;
                                    }
                                    inputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                }
                                // The path is recorded only after the whole stream has been
                                // copied, so a failed copy leaves no entry and the next tap
                                // downloads again.
                                pathManager.savePath(url, path, size);
                                // This runs on the SDK's thread; playback and the views start on
                                // the main thread.
                                post(() -> {
                                    setVoiceListener();
                                    voiceManager.play(path);
                                    downloadBar.setVisibility(INVISIBLE);
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                post(() -> downloadBar.setVisibility(INVISIBLE));
                                ToastUtil.toastError("语音下载失败");
                                // The partial file is removed so that no half-written clip stays
                                // in the media directory.
                                if (file.exists()) {
                                    file.delete();
                                }
                            }

                        }

                        @Override
                        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // Nothing has been written at this point, so only the bar is hidden
                            // and an error toast is shown.
                            post(() -> downloadBar.setVisibility(INVISIBLE));
                            ToastUtil.toastError("语音下载失败");
                        }
                    });
                }, throwable -> {
                    // If the token request fails, the bar is hidden and the throwable's own
                    // message is shown.
                    downloadBar.setVisibility(INVISIBLE);
                    ToastUtil.toastError(throwable.getMessage());
                });
    }
}
