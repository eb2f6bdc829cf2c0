package com.zennoria.repairhui.ui.manage;

import rx.functions.Action1;

/**
 * Error callback of the product type request, forwarded to _lambda$showChooseProductTypeDialog$12.
 */
final class ShowChooseProductTypeDialogError implements Action1 {
    private final NewRepairActivity activity;

    private ShowChooseProductTypeDialogError(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static Action1 get$Lambda(NewRepairActivity activity) {
        return new ShowChooseProductTypeDialogError(activity);
    }

    public static Action1 lambdaFactory$(NewRepairActivity activity) {
        return new ShowChooseProductTypeDialogError(activity);
    }

    @Override
    public void call(Object aVoid) {
        // The cast holds only where this action receives Throwable values; anything else throws
        // ClassCastException.
        activity._lambda$showChooseProductTypeDialog$12((Throwable) aVoid);
    }
}
