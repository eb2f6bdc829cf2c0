package com.zennoria.repairhui.ui.manage;

import rx.functions.Action0;

/**
 * No-argument action for the voice upload. Each lambdaFactory$ call returns a new instance bound
 * to one activity.
 */
final class UploadVoiceAction implements Action0 {
    private final NewRepairActivity activity;

    private UploadVoiceAction(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action0 get$Lambda(NewRepairActivity activity) {
        return new UploadVoiceAction(activity);
    }

    public static Action0 lambdaFactory$(NewRepairActivity activity) {
        return new UploadVoiceAction(activity);
    }

    @Override
    public void call() {
        activity._lambda$uploadVoice$17();
    }
}
