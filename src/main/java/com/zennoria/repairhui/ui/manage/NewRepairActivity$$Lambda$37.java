package com.zennoria.repairhui.ui.manage;

import java.lang.invoke.LambdaForm$Hidden;

import jerry.framework.widget.CommDialog;

/**
 * Dialog button listener used by onBackPressed. It captures only the activity and forwards the
 * clicked dialog unchanged to _lambda$onBackPressed$40.
 */
final class NewRepairActivity$$Lambda$37 implements CommDialog.OnClickListener {
    private final NewRepairActivity arg$1;

    private NewRepairActivity$$Lambda$37(NewRepairActivity pnewRepairActivity) {
        this.arg$1 = pnewRepairActivity;
    }

    private static CommDialog.OnClickListener get$Lambda(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$37(newRepairActivity);
    }

    public static CommDialog.OnClickListener lambdaFactory$(NewRepairActivity newRepairActivity) {
        return new NewRepairActivity$$Lambda$37(newRepairActivity);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(CommDialog commDialog) {
        this.arg$1._lambda$onBackPressed$40(commDialog);
    }
}
