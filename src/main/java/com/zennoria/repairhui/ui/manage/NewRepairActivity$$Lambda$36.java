package com.zennoria.repairhui.ui.manage;

import com.zennoria.repairhui.model.Order;

import java.lang.invoke.LambdaForm$Hidden;

import jerry.framework.widget.CommDialog;

/**
 * Button listener for the publish-success dialog. It carries the order it was created with, so a
 * click always acts on that order, never on one set later.
 */
final class NewRepairActivity$$Lambda$36 implements CommDialog.OnClickListener {
    private final NewRepairActivity arg$1;
    private final Order arg$2;

    private NewRepairActivity$$Lambda$36(NewRepairActivity pnewRepairActivity, Order order) {
        this.arg$1 = pnewRepairActivity;
        this.arg$2 = order;
    }

    private static CommDialog.OnClickListener get$Lambda(NewRepairActivity newRepairActivity, Order order) {
        return new NewRepairActivity$$Lambda$36(newRepairActivity, order);
    }

    public static CommDialog.OnClickListener lambdaFactory$(NewRepairActivity newRepairActivity, Order order) {
        return new NewRepairActivity$$Lambda$36(newRepairActivity, order);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(CommDialog commDialog) {
        this.arg$1._lambda$showPublicSuccessDialog$39(this.arg$2, commDialog);
    }
}
