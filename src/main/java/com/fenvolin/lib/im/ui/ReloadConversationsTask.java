package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.RecentContactManager;

/**
 * Reads the stored conversations (off the main thread) and shows them.
 */
class ReloadConversationsTask implements Runnable {
    private final RecentContactFragment fragment;

    ReloadConversationsTask(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        RecentContactFragment.showConversations(fragment, RecentContactManager.getInstance().getConversations());
    }
}
