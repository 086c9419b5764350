package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import com.android.internal.util.Predicate;

/**
 * Single refresh callback, called from SwipeRefreshLayout when it refreshes.
 */
public interface RefreshListener {
    boolean LOADED = markLoaded();

    // never prints; only keeps a reference to Predicate
    static boolean markLoaded() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void onRefresh();
}
