package com.fenvolin.lib.im.ui;

/**
 * Conversations were deleted: the list is read again.
 */
class RefreshAfterDeleteTask implements Runnable {
    private final RecentContactFragment fragment;

    RefreshAfterDeleteTask(RecentContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.reloadConversations();
    }
}
