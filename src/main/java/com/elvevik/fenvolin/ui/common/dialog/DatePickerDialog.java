/*
 * Wraps the platform date picker dialog, which opens on today's date, and forwards the chosen day
 * to a listener that may be set or replaced before the pick. The bounds and the shown date go
 * straight to the underlying picker.
 */
package com.elvevik.fenvolin.ui.common.dialog;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Picks a day between a lower and an upper bound; the listener gets the month counted from 1.
 */
public class DatePickerDialog {

    private final android.app.DatePickerDialog dialog;
    private OnDateSetListener listener;

    public DatePickerDialog(Context context) {
        Calendar today = Calendar.getInstance();
        dialog = new android.app.DatePickerDialog(context, new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // With no listener set, the pick is dropped.
                if (listener != null) {
                    // The platform counts months from 0, so a day in March arrives as 2 and goes
                    // out as 3.
                    listener.onDateSet(year, month + 1, dayOfMonth);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void setMinDate(long millis) {
        dialog.getDatePicker().setMinDate(millis);
    }

    public void setMaxDate(long millis) {
        dialog.getDatePicker().setMaxDate(millis);
    }

    public void setDate(long millis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(millis);
        // updateDate takes the 0-based Calendar.MONTH unchanged; only the listener sees months
        // counted from 1.
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int day);
    }
}
