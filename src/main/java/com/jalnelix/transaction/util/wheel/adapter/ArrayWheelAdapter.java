/*
 * Wheel adapter over an array. It shows each item's String.valueOf as a centred TextView in sp
 * units and reuses a recycled TextView when one is offered.
 */
package com.jalnelix.transaction.util.wheel.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel adapter showing each array item as a centred text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    /**
     * The default is 18sp.
     */
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        // The new size is used by later getItem calls; views already shown keep their old size
        // until they are rebuilt.
        this.textSize = size;
    }

    @Override
    public int getItemsCount() {
        // The array is not copied, so changes to its elements show on the next getItem.
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // String.valueOf turns a null item into the text "null".
        text.setText(String.valueOf(items[index]));
        return text;
    }
}
