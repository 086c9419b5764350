package com.elvevik.fenvolin.adapter;

import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.fragment.OnSubTabChangedListener;

/**
 * Tells a tab's page that the tab's order changed (a tap on the selected sortable tab), so it
 * loads again in the new order.
 */
public class TabLoadListener {

    private final ProductTabAdapter adapter;

    public TabLoadListener(ProductTabAdapter adapter) {
        this.adapter = adapter;
    }

    public void onOrderChanged(int position) {
        Fragment fragment = adapter.getFragment(position);
        if (fragment instanceof OnSubTabChangedListener) {
            ((OnSubTabChangedListener) fragment).onSubTabChanged(adapter.getTab(position));
        }
    }
}
