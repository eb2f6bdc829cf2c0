package com.zennoria.repairhui.ui.manage;

import rx.functions.Action1;

/**
 * Error callback of the pre-upload check. Values that are not Throwable throw ClassCastException
 * instead of reaching the handler.
 */
final class CheckBeforeUploadImageModelError implements Action1 {
    private final NewRepairActivity activity;

    private CheckBeforeUploadImageModelError(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new CheckBeforeUploadImageModelError(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new CheckBeforeUploadImageModelError(activity);
    }

    @Override
    public void call(Object e) {
        activity._lambda$checkBeforeUploadImageModel$23((Throwable) e);
    }
}
