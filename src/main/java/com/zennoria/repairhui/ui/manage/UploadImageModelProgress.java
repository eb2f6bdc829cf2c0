package com.zennoria.repairhui.ui.manage;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zennoria.repairhui.model.ImageModel;

/**
 * OSS upload progress callback that tags every report with the flag and the ImageModel fixed when
 * the upload started.
 */
final class UploadImageModelProgress implements OSSProgressCallback {
    private final NewRepairActivity activity;
    private final boolean flag;
    private final ImageModel model;

    private UploadImageModelProgress(NewRepairActivity activity, boolean flag, ImageModel model) {
        this.activity = activity;
        this.flag = flag;
        this.model = model;
    }

    private static OSSProgressCallback get$Lambda(NewRepairActivity activity, boolean flag, ImageModel model) {
        return new UploadImageModelProgress(activity, flag, model);
    }

    public static OSSProgressCallback lambdaFactory$(NewRepairActivity activity, boolean flag, ImageModel model) {
        return new UploadImageModelProgress(activity, flag, model);
    }

    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        // Sizes pass through unchanged: with 512 of 2048 bytes sent, the handler gets both
        // numbers. No ratio is computed and a zero totalSize is not guarded here.
        activity._lambda$uploadImageModel$25(flag, model, (PutObjectRequest) request, currentSize, totalSize);
    }
}
