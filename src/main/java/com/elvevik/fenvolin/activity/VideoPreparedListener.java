package com.elvevik.fenvolin.activity;

import android.media.MediaPlayer;
import android.view.View;

/** Once the video is ready, the loader and the cover give way and playback starts. */
class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoActivity activity;

    VideoPreparedListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.dismissLoading();
        activity.coverImage.setVisibility(View.GONE);
        activity.videoView.start();
    }
}
