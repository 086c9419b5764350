/*
 * Switches the status bar from loading to its failed state: the progress view is stopped and
 * hidden, and the network status layout and the bar are shown.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * Loading failed: the bar stops its animation and tells it.
 */
class ShowFailedTask implements Runnable {
    private final IMLoadStatusView view;

    ShowFailedTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // Clearing first stops the running animation rather than only hiding the view that plays
        // it.
        view.loadProgressView.clearAnimation();
        view.loadProgressView.setVisibility(View.GONE);
        view.networkStatusLayout.setVisibility(View.VISIBLE);
        view.rootLayout.setVisibility(View.VISIBLE);
    }
}
