package com.zennoria.repairhui.ui.manage;

import rx.functions.Action1;

/**
 * Error callback for the picture upload. The cast expects a Throwable and fails on anything else.
 */
final class UploadPicsError implements Action1 {
    private final NewRepairActivity activity;

    private UploadPicsError(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new UploadPicsError(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new UploadPicsError(activity);
    }

    @Override
    public void call(Object e) {
        activity._lambda$uploadPics$28((Throwable) e);
    }
}
