package com.zennoria.repairhui.ui.manage;

import android.view.View;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * Third of three picker listeners, forwarding to _lambda$initViews$2. Each picker needs its own
 * listener because each index is a separate handler.
 */
final class ThirdTimeSelectListener implements TimePickerView.OnTimeSelectListener {
    private final NewRepairActivity activity;

    private ThirdTimeSelectListener(NewRepairActivity activity) {
        this.activity = activity;
    }

    private static TimePickerView.OnTimeSelectListener get$Lambda(NewRepairActivity activity) {
        return new ThirdTimeSelectListener(activity);
    }

    public static TimePickerView.OnTimeSelectListener lambdaFactory$(NewRepairActivity activity) {
        return new ThirdTimeSelectListener(activity);
    }

    @Override
    public void onTimeSelect(Date date3, View v) {
        activity._lambda$initViews$2(date3, v);
    }
}
