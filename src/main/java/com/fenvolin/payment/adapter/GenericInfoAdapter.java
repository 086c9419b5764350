/*
 * Base list adapter that keeps its own List<T> and leaves subclasses only row creation and
 * binding. getView calls createItemView only when no recycled view is given. It then calls
 * bindItemView for every position inside the list, so binding has to rewrite all state a reused
 * row might carry. setItems replaces the contents and notifies the list.
 */
package com.fenvolin.payment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericInfoAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items = new ArrayList<T>();

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public GenericInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to dataSource are not
     * seen. A null or empty source leaves the adapter empty.
     */
    public void setItems(final List<T> dataSource) {
        items.clear();
        if (dataSource != null && dataSource.size() > 0) {
            items.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int i) {
        // Out-of-range positions return null instead of throwing.
        if (items != null && i >= 0 && i < items.size()) {
            return items.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View convertedView = convertView;
        if (convertedView == null) {
            convertedView = createItemView(position, viewGroup);
        }

        // A position past the end returns the row without binding it.
        if (items != null && position < items.size()) {
            T info = items.get(position);
            bindItemView(position, convertedView, info);
        }

        return convertedView;
    }

    protected abstract View createItemView(int position, ViewGroup parent);

    protected abstract void bindItemView(int position, View convertedView, T item);


}
