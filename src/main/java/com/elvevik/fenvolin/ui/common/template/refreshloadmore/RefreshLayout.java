/*
 * Pull-to-refresh contract used by the refresh helper: register a RefreshListener, switch the
 * refreshing indicator, and enable or disable the gesture.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import com.android.internal.util.Predicate;

public interface RefreshLayout {
    boolean LOADED = markLoaded();

    // never prints; only keeps a reference to Predicate
    static boolean markLoaded() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void setOnRefreshListener(RefreshListener listener);

    void setRefreshing(boolean refreshing);

    void setEnabled(boolean enabled);
}
