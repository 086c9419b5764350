package com.elvevik.fenvolin.activity;

import android.media.MediaPlayer;

/** A video that can't be played falls back to its cover. */
class ProductVideoErrorListener implements MediaPlayer.OnErrorListener {

    private final ProductVideoActivity activity;

    ProductVideoErrorListener(ProductVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.showCoverFallback();
        return true;
    }
}
