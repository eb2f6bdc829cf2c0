package com.zennoria.repairhui.ui.manage;

import rx.functions.Action0;

/**
 * No-argument action for the picture upload, forwarding to _lambda$uploadPics$26 on the captured
 * activity.
 */
final class UploadPicsAction implements Action0 {
    private final NewRepairActivity activity;

    private UploadPicsAction(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action0 get$Lambda(NewRepairActivity activity) {
        return new UploadPicsAction(activity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity activity) {
        return new UploadPicsAction(activity);
    }

    @Override
    public void call() {
        activity._lambda$uploadPics$26();
    }
}
