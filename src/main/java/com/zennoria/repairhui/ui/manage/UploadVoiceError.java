package com.zennoria.repairhui.ui.manage;

import rx.functions.Action1;

/**
 * Error callback for the voice upload. A value that is not a Throwable fails the cast before
 * _lambda$uploadVoice$20 is reached.
 */
final class UploadVoiceError implements Action1 {
    private final NewRepairActivity activity;

    private UploadVoiceError(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new UploadVoiceError(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new UploadVoiceError(activity);
    }

    @Override
    public void call(Object e) {
        activity._lambda$uploadVoice$20((Throwable) e);
    }
}
