package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.ImageModel;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable posted after an OSS upload succeeds. It captures the object key, video flag and image
 * model at upload time. A delayed run therefore updates the model that started this upload, even
 * if more uploads follow.
 */
final class NewRepairActivity$4$$Lambda$1 implements Runnable {
    private final NewRepairActivity$4 arg$1;
    private final String arg$2;
    private final boolean arg$3;
    private final ImageModel arg$4;

    private NewRepairActivity$4$$Lambda$1(NewRepairActivity$4 pnewRepairActivity$4, String objectKey, boolean isUploadVideo, ImageModel imageModel) {
        this.arg$1 = pnewRepairActivity$4;
        this.arg$2 = objectKey;
        this.arg$3 = isUploadVideo;
        this.arg$4 = imageModel;
    }

    private static Runnable get$Lambda(NewRepairActivity$4 newRepairActivity$4, String objectKey, boolean isUploadVideo, ImageModel imageModel) {
        return new NewRepairActivity$4$$Lambda$1(newRepairActivity$4, objectKey, isUploadVideo, imageModel);
    }

    public static Runnable lambdaFactory$(NewRepairActivity$4 newRepairActivity$4, String objectKey, boolean isUploadVideo, ImageModel imageModel) {
        return new NewRepairActivity$4$$Lambda$1(newRepairActivity$4, objectKey, isUploadVideo, imageModel);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        this.arg$1.handleUploadSuccess(this.arg$2, this.arg$3, this.arg$4);
    }
}
