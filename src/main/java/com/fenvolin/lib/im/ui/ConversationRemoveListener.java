package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ReloadCallback;

/**
 * The server's next page of conversations is in (load more): the list shows it.
 */
class ConversationRemoveListener implements ReloadCallback {
    private final RecentContactFragment fragment;

    ConversationRemoveListener(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReloaded(boolean success) {
        RecentContactFragment.reloadList(fragment, false);
    }
}
