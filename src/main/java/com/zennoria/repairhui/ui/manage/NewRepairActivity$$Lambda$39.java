package com.zennoria.repairhui.ui.manage;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless OSS progress callback. One shared instance serves every upload, so adding per-request
 * state here would mix uploads together.
 */
final class NewRepairActivity$$Lambda$39 implements OSSProgressCallback {
    private static final NewRepairActivity$$Lambda$39 instance = new NewRepairActivity$$Lambda$39();

    private NewRepairActivity$$Lambda$39() {
    }

    public static OSSProgressCallback lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void onProgress(Object obj, long currentSize, long totalSize) {
        NewRepairActivity._lambda$null$18((PutObjectRequest) obj, currentSize, totalSize);
    }
}
