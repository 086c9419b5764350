/*
 * Ends a list refresh or load-more after a server answer: it clears loading, stops the matching
 * list indicator, then reloads the conversations.
 */
package com.fenvolin.lib.im.ui;

/**
 * After the server answered: loading is over, the list is read again.
 */
class ReloadListTask implements Runnable {
    private final RecentContactFragment fragment;
    private final boolean getMsg;

    ReloadListTask(RecentContactFragment fragment, boolean getMsg) {
        this.fragment = fragment;
        this.getMsg = getMsg;
    }

    @Override
    public void run() {
        fragment.setLoading(false);
        if (fragment.listView != null) {
            // true stops the pull-to-refresh indicator and false stops the load-more one.
            if (getMsg) {
                fragment.listView.stopRefresh();
            } else {
                fragment.listView.stopLoadMore();
            }
        }
        fragment.reloadConversations();
    }
}
