/*
 * Fills a wheel with the consecutive integers from min to max inclusive and renders each through
 * format with String.format. The inflation and view binding are left to WheelViewAdapterBase.
 */
package com.fenvolin.payment.widget.wheel.adapter;

import android.content.Context;

/**
 * Wheel adapter of the numbers min..max, each shown through a format ("%d月").
 */
public class NumberAdapter extends WheelViewAdapterBase<Integer> {
    private final int min;
    private final String format;

    public NumberAdapter(Context context, int min, int max, String format) {
        super(context, range(min, max));
        this.min = min;
        this.format = format;
    }

    private static Integer[] range(int min, int max) {
        // If max is below min the wheel is empty. For example, min 1 and max 12 give twelve
        // values, 1 to 12.
        Integer[] values = new Integer[Math.max(0, max - min + 1)];
        for (int i = 0; i < values.length; i++) {
            values[i] = min + i;
        }
        return values;
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Index 0 maps to min, so with format "%d月" and min 1, index 2 shows "3月".
        return String.format(format, min + index);
    }
}
