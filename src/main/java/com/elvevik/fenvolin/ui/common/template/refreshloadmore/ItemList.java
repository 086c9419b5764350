/*
 * Contract for a positional item store: items are read by index and changed by appending,
 * inserting at a location or removing by object; LOADED is always true.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import com.android.internal.util.Predicate;

public interface ItemList {
    boolean LOADED = markLoaded();

    // never prints; only keeps a reference to Predicate
    static boolean markLoaded() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    public int getItemCount();

    public Object getItem(int position);

    public void add(Object object);

    public void insert(Object object, int location);

    public void remove(Object object);
}
