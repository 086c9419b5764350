/*
 * A Runnable that only calls reloadConversations on the fragment, so the reload can be posted or
 * run later.
 */
package com.fenvolin.lib.im.ui;

/**
 * Reads the conversations into the list.
 */
class LoadConversationsTask implements Runnable {
    private final RecentContactFragment fragment;

    LoadConversationsTask(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadConversations();
    }
}
