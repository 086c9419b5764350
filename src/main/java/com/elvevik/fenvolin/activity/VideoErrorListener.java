package com.elvevik.fenvolin.activity;

import android.media.MediaPlayer;

/** A video that can't be played leaves the cover in place; the loader goes. */
class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private final VideoActivity activity;

    VideoErrorListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        activity.dismissLoading();
        return true;
    }
}
