package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.ImageModel;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Runnable holding one upload-progress snapshot. The sizes and video flag are primitives fixed at
 * creation, so a delayed run shows that snapshot. The ImageModel is shared by reference, and no
 * activity is held.
 */
final class NewRepairActivity$$Lambda$38 implements Runnable {
    private final long arg$1;
    private final long arg$2;
    private final boolean arg$3;
    private final ImageModel arg$4;

    private NewRepairActivity$$Lambda$38(long currentSize, long totalSize, boolean isUploadVideo, ImageModel imageModel) {
        this.arg$1 = currentSize;
        this.arg$2 = totalSize;
        this.arg$3 = isUploadVideo;
        this.arg$4 = imageModel;
    }

    private static Runnable get$Lambda(long currentSize, long totalSize, boolean isUploadVideo, ImageModel imageModel) {
        return new NewRepairActivity$$Lambda$38(currentSize, totalSize, isUploadVideo, imageModel);
    }

    public static Runnable lambdaFactory$(long currentSize, long totalSize, boolean isUploadVideo, ImageModel imageModel) {
        return new NewRepairActivity$$Lambda$38(currentSize, totalSize, isUploadVideo, imageModel);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        NewRepairActivity._lambda$null$24(this.arg$1, this.arg$2, this.arg$3, this.arg$4);
    }
}
