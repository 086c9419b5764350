/*
 * Tells DiffUtil how two item lists line up: the sizes come from the lists, item identity from
 * reference equality, and content sameness from equals. DiffUtil asks for the sizes first and then
 * only asks about positions inside them.
 */
package com.elvevik.fenvolin.business.diff;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * Compares two item lists for DiffUtil: the same object (or equal values) is the same item.
 */
public class DiffCallback extends DiffUtil.Callback {

    private final List<Object> oldList;
    private final List<Object> newList;

    public DiffCallback(List<Object> oldList, List<Object> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list counts as empty, so DiffUtil never asks for any of its items.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // This compares references, not values, so two equal but distinct objects count as a
        // removal plus an insertion rather than one item.
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object oldItem = oldList.get(oldItemPosition);
        Object newItem = newList.get(newItemPosition);
        return oldItem == null ? newItem == null : oldItem.equals(newItem);
    }
}
