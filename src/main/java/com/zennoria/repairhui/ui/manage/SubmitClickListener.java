package com.zennoria.repairhui.ui.manage;

import jerry.framework.widget.CommDialog;

/**
 * CommDialog click listener that passes the clicked dialog to _lambda$submitClick$16, so the
 * handler works on the dialog that was actually clicked.
 */
final class SubmitClickListener implements CommDialog.OnClickListener {
    private final NewRepairActivity activity;

    private SubmitClickListener(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static CommDialog.OnClickListener get$Lambda(NewRepairActivity activity) {
        return new SubmitClickListener(activity);
    }

    public static CommDialog.OnClickListener lambdaFactory$(NewRepairActivity activity) {
        return new SubmitClickListener(activity);
    }

    @Override
    public void onClick(CommDialog dialog) {
        activity._lambda$submitClick$16(dialog);
    }
}
