package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.RefreshListener;

/** Pull-to-refresh reloads the recommend list; reaching its end loads the next page. */
class ItemScrollListener implements RefreshListener {

    private final RecommendFragment fragment;

    ItemScrollListener(RecommendFragment fragment) {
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
