/*
 * Fills one SubTabItem through chained setters, each of which returns the builder; build hands out
 * that same item.
 */
package com.elvevik.fenvolin.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/** Builds a SubTabItem for ProductTabAdapter.addTab. */
public class TabBuilder {

    /**
     * The item is made once per builder, so calling build twice returns the same object, and a
     * setter called after build changes the item already handed out.
     */
    private final SubTabItem item = new SubTabItem();

    public TabBuilder setTitle(String title) {
        item.title = title;
        return this;
    }

    public TabBuilder setFragment(Class<? extends Fragment> fragmentClass) {
        item.fragmentClass = fragmentClass;
        return this;
    }

    public TabBuilder setArguments(Bundle arguments) {
        item.arguments = arguments;
        return this;
    }

    public TabBuilder setUpIcon(int icon) {
        item.upIcon = icon;
        return this;
    }

    public TabBuilder setDownIcon(int icon) {
        item.downIcon = icon;
        return this;
    }

    public TabBuilder setOrder(int order) {
        item.order = order;
        return this;
    }

    public TabBuilder setSortable(boolean sortable) {
        item.sortable = sortable;
        return this;
    }

    public SubTabItem build() {
        return item;
    }
}
