package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

/**
 * Shows or hides the loading view of the reply list.
 */
class LoadingRunnable implements Runnable {
    private final ShortCutMessageListActivity activity;
    private final boolean loading;

    LoadingRunnable(ShortCutMessageListActivity activity, boolean loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public void run() {
        activity.loadingContainer.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
