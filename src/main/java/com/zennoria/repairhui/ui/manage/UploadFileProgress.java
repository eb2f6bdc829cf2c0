package com.zennoria.repairhui.ui.manage;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

/**
 * Captures nothing, so one shared instance serves every upload. It forwards to the static
 * _lambda$uploadFile$29 without any activity.
 */
final class UploadFileProgress implements OSSProgressCallback {
    private static final UploadFileProgress instance = new UploadFileProgress();

    private UploadFileProgress() {}

    public static OSSProgressCallback lambdaFactory$() {
        return instance;
    }

    @Override
    public void onProgress(Object request, long currentSize, long totalSize) {
        NewRepairActivity._lambda$uploadFile$29((PutObjectRequest) request, currentSize, totalSize);
    }
}
