/*
 * Passes each tap on a LoadingView's retry button to that view's fireRetry; the tapped view itself
 * is ignored.
 */
package com.elvevik.fenvolin.view;

import android.view.View;

/** The retry button of a LoadingView. */
class RetryClickListener implements View.OnClickListener {

    private final LoadingView loadingView;

    RetryClickListener(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onClick(View v) {
        loadingView.fireRetry();
    }
}
