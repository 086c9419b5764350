package com.fenvolin.widget;

/**
 * Told by IOSListView when the user pulls the list down to refresh, and when the last row shows.
 */
public interface RefreshListener {
    void onRefresh();

    void onLoadMore();
}
