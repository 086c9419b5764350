/*
 * Shows a month wheel from 1 to 12 and a year wheel covering the current year and the next ten,
 * then reports the chosen month and year through OnDateSelectListener when submit is pressed.
 * setSelectedDate has to be called before the dialog is first created, since initContent reads the
 * preset once while it builds the wheels.
 */
package com.fenvolin.payment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenvolin.payment.R;
import com.fenvolin.payment.util.ThemeUtils;
import com.fenvolin.payment.widget.wheel.adapter.NumberAdapter;

import java.util.Calendar;

public class MonthYearPickerDialog extends PickDateDialogBase {
    private OnDateSelectListener listener;

    private int currentYear;
    private int currentMonth;

    private int selectedYear;
    private int selectedMonth;

    public void setListener(OnDateSelectListener callback) {
        this.listener = callback;
    }

    public static MonthYearPickerDialog create(Context context) {
        int style = ThemeUtils.getPayPickDialogStyle(context.getTheme());

        return new MonthYearPickerDialog(context, style);
    }

    public MonthYearPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    // Wheel indexes are zero-based: month item 0 reports month 1, and year item k
                    // reports currentYear + k.
                    listener.onDateSet(monthWheel.getCurrentItem() + 1, currentYear + yearWheel.getCurrentItem());
                }
            }
        });
    }

    /**
     * Month runs from 1 to 12; the parameter order here is year then month, while the listener
     * receives month then year.
     */
    public void setSelectedDate(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    @Override
    protected void initContent() {
        Calendar calendar = Calendar.getInstance();

        // Calendar.MONTH is 0-based, hence the +1 to match the 1 to 12 month wheel.
        this.currentMonth = calendar.get(Calendar.MONTH) + 1;
        this.currentYear = calendar.get(Calendar.YEAR);

        // A zero in either field counts as no preset and falls back to the current month and year.
        if (this.selectedYear == 0 || this.selectedMonth == 0) {
            this.selectedYear = this.currentYear;
            this.selectedMonth = this.currentMonth;
        }

        NumberAdapter monthAdapter = new NumberAdapter(getContext(), 1, 12, "%d月");
        monthAdapter.setItemResource(R.layout.pay_item_wheel_text);
        monthAdapter.setItemTextResource(R.id.text);
        NumberAdapter yearAdapter = new NumberAdapter(getContext(),
                this.currentYear,
                this.currentYear + 10, "%d年");
        yearAdapter.setItemResource(R.layout.pay_item_wheel_text);
        yearAdapter.setItemTextResource(R.id.text);
        this.monthWheel.setViewAdapter(monthAdapter);
        this.yearWheel.setViewAdapter(yearAdapter);

        // The year wheel covers the current year and the ten following.
        for (int year = 0; year <= 10; year++)
            if (this.selectedYear == this.currentYear + year) {
                // At most one k matches; a preset year before the current year or more than ten
                // after it leaves the year wheel where it is.
                this.yearWheel.setCurrentItem(year);
            }

        // selectedMonth is 1-based, so month 3 selects item 2.
        this.monthWheel.setCurrentItem(this.selectedMonth - 1);
    }

    public interface OnDateSelectListener {
        public void onDateSet(int month, int year);
    }
}
