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

    /** A copy of the items, in order. */
    public List<T> getItems() {
        return new ArrayList<T>(items);
    }

    /** Told of every item in order (e.g. to update their state in place). */
    public interface Traverser<T> {
        void onItem(T item);
    }

    public void traverse(Traverser<T> traverser) {
        for (T item : items) {
            traverser.onItem(item);
        }
    }

    /** The first TemplateItem whose getId() is id; null when none. */
    public T findItem(String id) {
        for (T item : items) {
            if (item instanceof TemplateItem && id != null && id.equals(((TemplateItem) item).getId())) {
                return item;
            }
        }
        return null;
    }

    /** Removes the items whose getId() is id (without notifying); true when one was removed. */
    public boolean removeItem(String id) {
        boolean removed = false;
        for (java.util.Iterator<T> it = items.iterator(); it.hasNext(); ) {
            T item = it.next();
            if (item instanceof TemplateItem && id != null && id.equals(((TemplateItem) item).getId())) {
                it.remove();
                removed = true;
            }
        }
        return removed;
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
