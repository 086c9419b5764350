package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ReloadCallback;

/**
 * The server's first page of conversations is in (pull to refresh): the list shows it.
 */
class ConversationAddListener implements ReloadCallback {
    private final RecentContactFragment fragment;

    ConversationAddListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReloaded(boolean success) {
        RecentContactFragment.reloadList(fragment, true);
    }
}
