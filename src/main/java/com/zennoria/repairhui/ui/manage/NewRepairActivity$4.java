package com.zennoria.repairhui.ui.manage;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zennoria.repairhui.databinding.ActivityNewRepairBinding;
import com.zennoria.repairhui.model.ImageModel;

import jerry.framework.util.ToastUtil;

/**
 * OSS upload completion handler for one image or video. The key, flag and model are fixed for each
 * upload when the handler is created.
 */
class NewRepairActivity$4 implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    final NewRepairActivity this$0;
    final boolean val$isUploadVideo;
    final ImageModel val$model;
    final String val$objectKey;

    NewRepairActivity$4(NewRepairActivity this$0, String objectKey, boolean isUploadVideo, ImageModel imageModel) {
        this.this$0 = this$0;
        this.val$objectKey = objectKey;
        this.val$isUploadVideo = isUploadVideo;
        this.val$model = imageModel;
    }

    /**
     * Success work is posted through a view, so it runs on the UI thread after 1000 ms. The
     * callback itself may arrive off the main thread.
     */
    @Override
    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
        ((ActivityNewRepairBinding) this.this$0.mViewBinding).tvEndTime.postDelayed(NewRepairActivity$4$$Lambda$1.lambdaFactory$(this, this.val$objectKey, this.val$isUploadVideo, this.val$model), 1000L);
    }

    final void handleUploadSuccess(String objectKey, boolean isUploadVideo, ImageModel model) {
        String url = this.this$0.ossClient.presignPublicObjectURL("repair-app", objectKey);
        Log.d("上传成功：", url);
        // A video upload only marks video progress and hides the bar. The presigned URL is logged
        // but never stored on the model.
        if (isUploadVideo) {
            model.setVideoProgress(100);
            if (model.circleProgressBar != null) {
                model.circleProgressBar.setVisibility(8);
                model.circleProgressBar.setProgress(model.getProgress());
                return;
            }
            return;
        }
        model.setProgress(100);
        model.setUri(Uri.parse(url));
        // When the model also has a video path, the bar stays visible after the image finishes,
        // and only the video branch hides it.
        if (!TextUtils.isEmpty(model.getVideoPath())) {
            return;
        }
        if (model.circleProgressBar != null) {
            model.circleProgressBar.setVisibility(8);
            model.circleProgressBar.setProgress(model.getProgress());
        }
    }

    @Override
    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
        // The toast shows for every failure. Either exception may be null, so each one is checked
        // before logging.
        ToastUtil.showToast("上传失败");
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            Log.e("ErrorCode", serviceException.getErrorCode());
            Log.e("RequestId", serviceException.getRequestId());
            Log.e("HostId", serviceException.getHostId());
            Log.e("RawMessage", serviceException.getRawMessage());
        }
    }
}
