package com.fenvolin.lib.im.ui;

import android.widget.AbsListView;

/**
 * The list follows new messages only while it is scrolled to its end.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    private final ChatFragment fragment;

    ListScrollListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            fragment.autoScroll = view.getLastVisiblePosition() >= view.getCount() - 1;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
