/*
 * Supplies a kankan wheel with one view per item. getItem inflates itemResource, or reuses
 * convertView, finds the text view and sets getItemText(index) on it. Subclasses such as
 * NumberAdapter override getItemText to change the wording. Both resource ids are read only when
 * getItem runs, so the setters must be called before the wheel asks for items.
 */
package com.fenvolin.payment.widget.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * Wheel adapter showing each item's text in the item layout's text view.
 */
public class WheelViewAdapterBase<T> implements WheelViewAdapter {
    protected final Context context;
    private final T[] items;
    private int itemResource;
    private int itemTextResource;

    public WheelViewAdapterBase(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }

    @Override
    public int getItemsCount() {
        // A null item array counts as an empty wheel.
        return items == null ? 0 : items.length;
    }

    protected CharSequence getItemText(int index) {
        return String.valueOf(items[index]);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout, and only its text is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemResource, parent, false);
        }
        // With itemTextResource left at 0, the inflated root itself must be the TextView.
        // Otherwise the child with that id gets the text.
        TextView text = (TextView) (itemTextResource != 0 ? convertView.findViewById(itemTextResource) : convertView);
        text.setText(getItemText(index));
        return convertView;
    }
}
