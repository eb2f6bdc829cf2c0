package com.zennoria.repairhui.ui.manage;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * Second of three picker listeners, forwarding to _lambda$initViews$1. Swapping it with another
 * picker's listener would send that date to the wrong handler.
 */
final class SecondTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private final NewRepairActivity activity;

    private SecondTimeSelectListener(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(NewRepairActivity activity) {
        return new SecondTimeSelectListener(activity);
    }

    public static TimePickerView.OnTimeSelectListener lambdaFactory$(NewRepairActivity activity) {
        return new SecondTimeSelectListener(activity);
    }

    @Override
    public void onTimeSelect(Date date2, View v) {
        activity._lambda$initViews$1(date2, v);
    }
}
