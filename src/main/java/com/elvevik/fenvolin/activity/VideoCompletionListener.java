package com.elvevik.fenvolin.activity;

import android.media.MediaPlayer;
import android.view.View;

/** When the video has played to its end, the cover shows again. */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    private final VideoActivity activity;

    VideoCompletionListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.coverImage.setVisibility(View.VISIBLE);
    }
}
