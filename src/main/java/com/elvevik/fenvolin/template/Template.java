/*
 * Declares the contract for a paged list view: callers attach a view, scroll, refresh and
 * empty-state listeners and a data source, then drive it with page number, loading flag, enabled
 * state, footer, show, hide and refresh, and read back its view, current page, loading and empty
 * state.
 */
package com.elvevik.fenvolin.template;

import android.view.View;

import com.android.internal.util.Predicate;

public interface Template {
    boolean begin$ = begin$();

    static boolean begin$() {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
        return true;
    }

    void setPage(int page);

    void setView(View view);

    View getView();

    void setScrollListener(ScrollListener listener);

    void setRefreshListener(RefreshListener listener);

    void setEmptyListener(EmptyStateListener listener);

    void setDataSource(DataSource<?> dataSource);

    void setEnabled(boolean enabled);

    void setFooterView(View footerView);

    void setLoading(boolean loading);

    boolean isLoading();

    boolean isEmpty();

    void show();

    void hide();

    void refresh();

    int getCurrentPage();
}
