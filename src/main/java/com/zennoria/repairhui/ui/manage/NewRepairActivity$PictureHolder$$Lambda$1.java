package com.zennoria.repairhui.ui.manage;

import android.view.View;

import com.zennoria.repairhui.model.ImageModel;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Click listener for one picture cell. It captures the ImageModel at bind time, so the listener
 * must be set again whenever the holder is rebound to another item, or clicks act on the old
 * model.
 */
final class NewRepairActivity$PictureHolder$$Lambda$1 implements View.OnClickListener {
    private final NewRepairActivity.PictureHolder arg$1;
    private final ImageModel arg$2;

    private NewRepairActivity$PictureHolder$$Lambda$1(NewRepairActivity.PictureHolder pictureHolder, ImageModel imageModel) {
        this.arg$1 = pictureHolder;
        this.arg$2 = imageModel;
    }

    private static View.OnClickListener get$Lambda(NewRepairActivity.PictureHolder pictureHolder, ImageModel imageModel) {
        return new NewRepairActivity$PictureHolder$$Lambda$1(pictureHolder, imageModel);
    }

    public static View.OnClickListener lambdaFactory$(NewRepairActivity.PictureHolder pictureHolder, ImageModel imageModel) {
        return new NewRepairActivity$PictureHolder$$Lambda$1(pictureHolder, imageModel);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        this.arg$1._lambda$bind$0(this.arg$2, view);
    }
}
