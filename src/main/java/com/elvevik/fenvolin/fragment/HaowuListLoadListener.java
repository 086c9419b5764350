package com.elvevik.fenvolin.fragment;

import com.fenvolin.widget.RefreshListener;

/** Pull-to-refresh reloads the tag groups; reaching the end loads the next page. */
class HaowuListLoadListener implements RefreshListener {

    private final HaowuFragment fragment;

    HaowuListLoadListener(HaowuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }

    @Override
    public void onLoadMore() {
        fragment.startLoading();
    }
}
