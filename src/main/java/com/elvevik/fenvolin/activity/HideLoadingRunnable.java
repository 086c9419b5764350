/*
 * Sets the video screen's loading view to GONE, which also frees its layout space.
 */
package com.elvevik.fenvolin.activity;

import android.view.View;

/** Hides the video screen's loader. */
class HideLoadingRunnable implements Runnable {

    private final VideoActivity activity;

    HideLoadingRunnable(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.setVisibility(View.GONE);
    }
}
