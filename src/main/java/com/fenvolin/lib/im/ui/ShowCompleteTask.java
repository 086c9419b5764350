/*
 * Hides the status view: it stops the progress animation, then hides the network status row and
 * the root layout.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Loading is done: the status bar goes away.
 */
class ShowCompleteTask implements Runnable {
    private final IMLoadStatusView view;

    ShowCompleteTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadProgressView.clearAnimation();
        view.networkStatusLayout.setVisibility(View.GONE);
        view.rootLayout.setVisibility(View.GONE);
    }
}
