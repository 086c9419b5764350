/*
 * Listens for IM change events on behalf of a ChatFragment; of all the callbacks, only the
 * load-complete one acts.
 */
package com.fenvolin.lib.im.ui;

import com.fenvolin.lib.im.ImChangeListener;

/**
 * Messages changed somewhere in IM: the chat list is refreshed.
 */
class ChatMessageListener implements ImChangeListener {
    private final ChatFragment fragment;

    ChatMessageListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void checkNetwork() {
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    public void showProgress(int progress) {
    }

    @Override
    public void showLoadComplete() {
        // Redraws the chat list once loading completes; loading, empty, network and progress
        // events are ignored.
        fragment.refreshList();
    }

    @Override
    public void showLoadFailed() {
    }
}
