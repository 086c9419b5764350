/*
 * Contract for a playback controller: start and pause, the video URI it plays, the video view it
 * attaches to, its own View and an enabled switch.
 */
package com.jalnelix.android.lib.vdplayer;

import android.net.Uri;
import android.view.View;

import com.jalnelix.android.lib.vdplayer.view.IjkVideoView;

public interface MediaControl {

    void start();

    void pause();

    void setVideoUri(Uri uri);

    Uri getVideoUri();

    void attachView(IjkVideoView videoView);

    View getView();

    void setEnabled(boolean enabled);
}
