// Stand-in for the unserved com.bigkoo.pickerview TimePickerView: a dialog with the platform's
// DatePicker and, when the type asks for hours or minutes, a 24-hour TimePicker; confirm hands the
// chosen date to the OnTimeSelectListener, cancel closes it. Fields the type leaves out are zero.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        // year, month, day, hours, minutes, seconds
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(context, listener, type);
        }
    }

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private Calendar date = Calendar.getInstance();
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    private TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    /**
     * The date the pickers show on the next show().
     */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        if (timePicker != null) {
            timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
        }
        dialog.show();
    }

    private void createDialog() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        content.addView(datePicker);
        // Unlike the library, which shows one wheel for each field the type enables, this stub
        // shows hours and minutes together when either is asked for, and it ignores type[5], so it
        // never offers seconds and confirm leaves them at zero.
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            content.addView(timePicker);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(content);
        dialog = new AlertDialog.Builder(context)
                .setView(scrollView)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> confirm())
                .create();
    }

    private void confirm() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), type[1] ? datePicker.getMonth() : 0,
                type[2] ? datePicker.getDayOfMonth() : 1);
        if (timePicker != null) {
            chosen.set(Calendar.HOUR_OF_DAY, type[3] ? timePicker.getCurrentHour() : 0);
            chosen.set(Calendar.MINUTE, type[4] ? timePicker.getCurrentMinute() : 0);
        }
        date = (Calendar) chosen.clone();
        listener.onTimeSelect(chosen.getTime(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
