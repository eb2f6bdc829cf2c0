/*
 * Shows a thumbnail for an ImageModel and plays its video in a SurfaceVideoView when the user taps
 * the video or the play icon. setImageModel must run before the first tap, because onClick reads
 * the model to choose a source. A local path is played directly. An "http" path is looked up in
 * PathManager, and if it has no local copy it is downloaded from OSS, saved to disk, recorded in
 * PathManager, and then played. Setting a path leads to onPrepared, which starts playback. The
 * hosting screen forwards onResume, onPause and onDestroy, and the mNeedResume flag carries the
 * paused state between them.
 */
package com.zennoria.repairhui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;
import com.zennoria.repairhui.R;
import com.zennoria.repairhui.context.AppCookie;
import com.zennoria.repairhui.databinding.ViewVideoBinding;
import com.zennoria.repairhui.model.ImageModel;
import com.zennoria.repairhui.model.OssInfo;
import com.zennoria.repairhui.network.UserApi;
import com.zennoria.repairhui.util.PathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import jerry.framework.util.AppUtil;
import jerry.framework.util.DimenUtil;
import jerry.framework.util.ToastUtil;

public class CustomVideoView extends LinearLayout implements MediaPlayer.OnPreparedListener, SurfaceVideoView.OnPlayStateListener, MediaPlayer.OnErrorListener
        , View.OnClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {

    /**
     * Fired only by taps on the thumbnail image; taps on the video area or the play icon go to
     * onClick instead.
     */
    public interface OnVideoListener {
        void onClick();
    }

    private ViewVideoBinding binding;
    private Context context;
    private ImageModel imageModel;
    private OnVideoListener videoListener;
    /**
     * Set to true whenever playback is paused, whether by a tap or by onPause; onResume reads it
     * and clears it.
     */
    private boolean mNeedResume;
    /**
     * Becomes true once a source has been handed to videoView; after that a tap only calls start
     * and does not resolve or download the video again.
     */
    private boolean played;
    private PathManager pathManager;
    /**
     * Read only when a download finishes; when it is false, the downloaded file is not played and
     * the play icon is shown again.
     */
    private boolean isVisible = true;

    public CustomVideoView(Context context) {
        super(context);
        init(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so every instance has the binding inflated and this view
     * registered for the player's prepare, state, error, info, completion and click callbacks.
     */
    private void init(Context context) {
        pathManager = PathManager.getInstance();
        this.context = context;
        binding = ViewVideoBinding.inflate(LayoutInflater.from(context), this, true);
        binding.videoView.setOnPreparedListener(this);
        binding.videoView.setOnPlayStateListener(this);
        binding.videoView.setOnErrorListener(this);
        binding.videoView.setOnClickListener(this);
        binding.videoView.setOnInfoListener(this);
        binding.videoView.setOnCompletionListener(this);
        binding.ivPlay.setOnClickListener(this);
        // Returning false leaves long clicks unconsumed.
        binding.videoView.setOnLongClickListener(v -> false);
        binding.ivImage.setOnClickListener(v -> {
            if (videoListener != null) {
                videoListener.onClick();
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        binding.pbLoading.setVisibility(View.GONE);
        binding.videoView.setVolume(SurfaceVideoView.getSystemVolumn(getContext()));
        binding.videoView.start();
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        binding.ivPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        if (isPlaying) {
            binding.ivImage.setVisibility(GONE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Puts the thumbnail back over the failed video.
        ToastUtil.showToast("播放失败2");
        binding.ivImage.setVisibility(VISIBLE);
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoView:
            case R.id.iv_play:
                if (binding.videoView.isPlaying()) {
                    mNeedResume = true;
                    binding.videoView.pause();
                } else {
                    mNeedResume = false;
                    if (played) {
                        binding.videoView.start();
                    } else {
                        binding.pbLoading.setVisibility(VISIBLE);
                        binding.ivPlay.setVisibility(GONE);
                        // Any path starting with "http", including "https", counts as remote;
                        // every other path is given to the player as it is.
                        if (imageModel.getVideoPath().startsWith("http")) {
                            String path = pathManager.getPath(imageModel.getVideoPath());
                            if (TextUtils.isEmpty(path)) {
                                downloadVideo();
                            } else {
                                played = true;
                                binding.videoView.setVideoPath(path);
                            }
                        } else {
                            played = true;
                            binding.videoView.setVideoPath(imageModel.getVideoPath());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (DeviceUtils.hasJellyBean()) {
                    binding.videoView.setBackground(null);
                } else {
                    binding.videoView.setBackgroundDrawable(null);
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                binding.videoView.pause();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                binding.videoView.start();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        binding.ivImage.setVisibility(VISIBLE);
        binding.ivPlay.setVisibility(VISIBLE);
    }

    /**
     * A player that was released is reopened rather than started; nothing happens unless a pause
     * set mNeedResume.
     */
    public void onResume() {
        if (mNeedResume) {
            mNeedResume = false;
            if (binding.videoView.isRelease()) {
                binding.videoView.reOpen();
            } else {
                binding.videoView.start();
            }
        }
    }

    /**
     * Marks for resume only if the video was actually playing, so a stopped video stays stopped
     * after onResume.
     */
    public void onPause() {
        if (binding.videoView.isPlaying()) {
            mNeedResume = true;
            binding.videoView.pause();
        }
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    /**
     * After release, isRelease lets onResume take the reOpen branch.
     */
    public void onDestroy() {
        binding.videoView.release();
    }

    /**
     * Shows the thumbnail from the model's Uri.
     */
    public void setImageModel(ImageModel model) {
        imageModel = model;
        showThumb(model.getUri(), binding.ivImage);
    }

    /**
     * ResizeOptions bound the decoded size to values derived from the screen size; passing the old
     * controller lets Fresco reuse it when the view is rebound.
     */
    public void showThumb(Uri uri, SimpleDraweeView draweeView) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(DimenUtil.dip2px(context, DimenUtil.getScreenWidth(context))
                        , DimenUtil.dip2px(context, DimenUtil.getScreenHeight(context))))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>())
                .build();
        draweeView.setController(controller);
    }

    /**
     * Requests a temporary STS token from UserApi, builds an OSSClient with it, then fetches the
     * object asynchronously. The key comes from the last path segment: ".../v/abc.mp4" gives
     * "abc.mp4", which is fetched as "repair/app/abc.mp4" from the "repair-app" bucket.
     */
    private void downloadVideo() {
        UserApi.getInstance().getOSSSecretToken()
                .doOnSubscribe(() -> binding.pbLoading.setVisibility(VISIBLE))
                .subscribe(ossInfo -> {
                    OSSCredentialProvider credentialProvider =
                            new OSSStsTokenCredentialProvider(ossInfo.getAccessKeyId()
                                    , ossInfo.getAccessKeySecret()
                                    , ossInfo.getSecurityToken());
                    OSSClient ossClient = new OSSClient(context, AppCookie.getOssEndpoint(), credentialProvider, AppCookie.getOssConfiguration());
                    String fileName = imageModel.getVideoPath().substring(imageModel.getVideoPath().lastIndexOf("/") + 1);
                    GetObjectRequest get = new GetObjectRequest("repair-app"
                            , "repair/app/" + fileName);
                    ossClient.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
                        @Override
                        public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                            // The local file keeps the remote file name inside the app's "media"
                            // directory; an existing file of that name is truncated by
                            // FileOutputStream.
                            String path = AppUtil.getTargetPath("media") + fileName;
                            File file = new File(path);
                            try {
                                file.createNewFile();
                                // Counts the bytes written; the total is stored along with the
                                // path.
                                int totalSize = 0;
                                // Both streams are closed on a failed read or write too.
                                try (InputStream inputStream = result.getObjectContent();
                                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    // Copies the object in chunks of 2048 bytes until read returns
                                    // -1.
                                    byte[] buffer = new byte[2048];
                                    int length;
                                    while ((length = inputStream.read(buffer)) != -1) {
                                        fileOutputStream.write(buffer, 0, length);
                                        totalSize += length;
                                    }
                                    inputStream.close();
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                }
                                // Records the mapping from remote URL to local file, so a later
                                // first tap finds it through getPath and skips the download.
                                pathManager.savePath(imageModel.getVideoPath(), path, totalSize);
                                // The views change on the main thread.
                                post(() -> {
                                    // A view marked not visible keeps the file but does not start
                                    // playing it.
                                    if (isVisible) {
                                        played = true;
                                        binding.videoView.setVideoPath(path);
                                    } else {
                                        binding.pbLoading.setVisibility(GONE);
                                        binding.ivPlay.setVisibility(VISIBLE);
                                    }
                                });
                            } catch (IOException e) {
                                // savePath is skipped on this path, and any partly written file is
                                // removed so it is never mistaken for a complete copy.
                                e.printStackTrace();
                                post(() -> binding.pbLoading.setVisibility(GONE));
                                ToastUtil.toastError("视频下载失败");
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        }

                        @Override
                        public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            // OSS client and service errors only hide the spinner and show a
                            // toast.
                            post(() -> binding.pbLoading.setVisibility(GONE));
                            ToastUtil.toastError("视频下载失败");
                        }
                    });
                }, throwable -> {
                    // Handles failure of the token request itself, before any OSS call is made.
                    binding.pbLoading.setVisibility(GONE);
                    ToastUtil.toastError(throwable.getMessage());
                });
    }

    public void setOnVideoListener(OnVideoListener videoListener) {
        this.videoListener = videoListener;
    }
}
