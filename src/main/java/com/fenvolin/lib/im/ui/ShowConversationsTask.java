/*
 * Hands a list of conversations to the fragment's adapter and then updates the empty view; it is a
 * Runnable, so it can be posted.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ChatSession2;

import java.util.List;

/**
 * Shows the read conversations in the list (or the empty hint).
 */
class ShowConversationsTask implements Runnable {
    private final RecentContactFragment fragment;
    private final List<ChatSession2> sessions;

    ShowConversationsTask(RecentContactFragment fragment, List<ChatSession2> sessions) {
        this.fragment = fragment;
        this.sessions = sessions;
    }

    @Override
    public void run() {
        // With no adapter the list is dropped, and the empty view is not updated either.
        if (fragment.adapter == null) {
            return;
        }
        fragment.adapter.setSessions(sessions);
        fragment.updateEmptyView();
    }
}
