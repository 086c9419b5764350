/*
 * Base RecyclerView adapter that is also an ItemList: binding asks getItem for the object at a
 * position and passes it to the holder's bindItem, so subclasses supply holders and the list
 * contents.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.internal.util.Predicate;

public abstract class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemHolder> implements ItemList{
    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public static abstract class ItemHolder<T> extends RecyclerView.ViewHolder {
        // never runs; only keeps a reference to Predicate
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public ItemHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindItem(T item);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The holder is raw, so the item is passed unchecked; if a holder's T doesn't match the
        // stored object, bindItem fails with ClassCastException.
        holder.bindItem(getItem(position));
    }

}
