package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.ImageModel;
import com.zennoria.repairhui.model.OssInfo;

import rx.functions.Action1;

/**
 * Success callback of the pre-upload check. It pairs the ImageModel captured at creation with the
 * emitted OssInfo, so each model needs its own instance.
 */
final class CheckBeforeUploadImageModelSuccess implements Action1 {
    private final NewRepairActivity activity;
    private final ImageModel model;

    private CheckBeforeUploadImageModelSuccess(NewRepairActivity activity, ImageModel model) {
        this.activity = activity;
        this.model = model;
    }

    private static Action1 get$Lambda(NewRepairActivity activity, ImageModel model) {
        return new CheckBeforeUploadImageModelSuccess(activity, model);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity, ImageModel model) {
        return new CheckBeforeUploadImageModelSuccess(activity, model);
    }

    @Override
    public void call(Object o) {
        activity._lambda$checkBeforeUploadImageModel$22(model, (OssInfo) o);
    }
}
