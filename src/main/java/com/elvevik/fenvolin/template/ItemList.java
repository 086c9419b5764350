package com.elvevik.fenvolin.template;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a TemplateView shows, in order; subclasses make the item views.
 */
public abstract class ItemList<T> extends BaseAdapter {

    private final List<T> items = new ArrayList<T>();

    private boolean notifyOnChange = true;

    /** With notify on (the default), clear, appendItems and prependItems update the list at once. */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public void clear() {
        items.clear();
        changed();
    }

    public void appendItems(List<T> list) {
        items.addAll(list);
        changed();
    }

    public void prependItems(List<T> list) {
        items.addAll(0, list);
        changed();
    }

    private void changed() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    /** The live list of items. */
    public List<T> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
