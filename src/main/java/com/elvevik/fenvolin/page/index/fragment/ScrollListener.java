package com.elvevik.fenvolin.page.index.fragment;

import com.fenvolin.widget.RefreshListener;

/** Pull-to-refresh reloads the home list; reaching its end loads the next page. */
class ScrollListener implements RefreshListener {

    private final IndexFragment fragment;

    ScrollListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
