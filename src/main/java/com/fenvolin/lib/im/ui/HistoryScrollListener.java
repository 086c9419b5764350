/*
 * When the history list comes to rest with its first row visible, it asks for up to 20 messages
 * older than the first one held, but only if more history exists and no request is running;
 * HistoryLoadCallback handles the answer.
 */
package com.fenvolin.lib.im.ui;

import android.widget.AbsListView;

import com.fenvolin.lib.im.ImManager;
import com.fenvolin.lib.im.ImMessage;
import com.fenvolin.lib.im.request.RequestFactory;

import java.util.List;

/**
 * Scrolled to the top of the history: the page before the oldest message shown is asked for.
 */
class HistoryScrollListener implements AbsListView.OnScrollListener {
    private final ChatHistoryFragment fragment;

    HistoryScrollListener(ChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any one condition returns early: the list is still moving, it is not at the top, history
        // is exhausted, or a page is already in flight.
        if (scrollState != SCROLL_STATE_IDLE || view.getFirstVisiblePosition() > 0
                || !fragment.hasMoreHistory || fragment.isLoading) {
            return;
        }
        List<ImMessage> messages = fragment.chatSession.getMessages();
        // An empty session uses Long.MAX_VALUE as the oldest id instead of reading index 0.
        long oldest = messages.isEmpty() ? Long.MAX_VALUE : messages.get(0).msgId;
        // Set before sending, so later scroll events return early until the callback clears it.
        fragment.isLoading = true;
        long id = fragment.chatSession.session.id;
        ImManager.getInstance().sendRequest(RequestFactory.createHistoryRequest(id, oldest, Long.MAX_VALUE, 20),
                new HistoryLoadCallback(fragment, id));
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
