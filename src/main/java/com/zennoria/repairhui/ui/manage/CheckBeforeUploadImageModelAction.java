package com.zennoria.repairhui.ui.manage;

import rx.functions.Action0;

/**
 * No-argument action run around the image pre-upload check. It forwards to
 * _lambda$checkBeforeUploadImageModel$21 on the activity captured at creation.
 */
final class CheckBeforeUploadImageModelAction implements Action0 {
    private final NewRepairActivity activity;

    private CheckBeforeUploadImageModelAction(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action0 get$Lambda(NewRepairActivity activity) {
        return new CheckBeforeUploadImageModelAction(activity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity activity) {
        return new CheckBeforeUploadImageModelAction(activity);
    }

    @Override
    public void call() {
        activity._lambda$checkBeforeUploadImageModel$21();
    }
}
