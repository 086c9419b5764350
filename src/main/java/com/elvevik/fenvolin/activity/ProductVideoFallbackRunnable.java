package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.R;

/** After the cover fallback, the loader tells that the video can't be played. */
class ProductVideoFallbackRunnable implements Runnable {

    private final ProductVideoActivity activity;

    ProductVideoFallbackRunnable(ProductVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.showWarning(activity.getString(R.string.video_play_failed));
    }
}
