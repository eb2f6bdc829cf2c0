package com.zennoria.repairhui.ui.manage;

import java.util.List;

import rx.functions.Action1;

/**
 * Success callback of the product type request. It hands the emitted value to
 * _lambda$showChooseProductTypeDialog$11 as a List.
 */
final class ShowChooseProductTypeDialogSuccess implements Action1 {
    private final NewRepairActivity activity;

    private ShowChooseProductTypeDialogSuccess(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new ShowChooseProductTypeDialogSuccess(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new ShowChooseProductTypeDialogSuccess(activity);
    }

    @Override
    public void call(Object aVoid) {
        // A value that is not a List throws ClassCastException here, while null passes the cast.
        activity._lambda$showChooseProductTypeDialog$11((List) aVoid);
    }
}
