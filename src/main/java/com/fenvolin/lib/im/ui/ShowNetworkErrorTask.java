/*
 * Puts the status bar into its no-network state with the same view changes as the failed state:
 * progress stopped and hidden, status layout and bar shown.
 */
package com.fenvolin.lib.im.ui;

import android.view.View;

/**
 * No network: the bar says so.
 */
class ShowNetworkErrorTask implements Runnable {
    private final IMLoadStatusView view;

    ShowNetworkErrorTask(IMLoadStatusView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadProgressView.clearAnimation();
        view.loadProgressView.setVisibility(View.GONE);
        view.networkStatusLayout.setVisibility(View.VISIBLE);
        view.rootLayout.setVisibility(View.VISIBLE);
    }
}
