package com.elvevik.fenvolin.activity;

import android.media.MediaPlayer;
import android.view.View;

/** Once the video is ready, the loader and the cover give way and playback starts. */
class ProductVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final ProductVideoActivity activity;

    ProductVideoPreparedListener(ProductVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.loadingView.setVisibility(View.GONE);
        activity.coverImage.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
