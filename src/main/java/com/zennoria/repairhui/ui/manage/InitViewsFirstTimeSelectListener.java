package com.zennoria.repairhui.ui.manage;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * Forwards the date chosen in a TimePickerView to the activity's _lambda$initViews$0 handler. The
 * listener keeps the activity reachable for as long as the picker holds it.
 */
final class InitViewsFirstTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private final NewRepairActivity activity;

    private InitViewsFirstTimeSelectListener(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(NewRepairActivity activity) {
        return new InitViewsFirstTimeSelectListener(activity);
    }

    public static TimePickerView.OnTimeSelectListener lambdaFactory$(NewRepairActivity activity) {
        return new InitViewsFirstTimeSelectListener(activity);
    }

    @Override
    public void onTimeSelect(Date date1, View v) {
        activity._lambda$initViews$0(date1, v);
    }
}
