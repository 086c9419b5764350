/*
 * Controls playback of one audio file through prepare, start, pause, resume, stop and release, and
 * reports completion or failure to an optional listener.
 */
package com.fenvolin.lib.media.audio;

import java.io.IOException;

/**
 * Plays one audio file.
 */
public interface AudioPlayer {

    interface OnPlaybackListener {
        void onPlaybackComplete();

        void onPlaybackError();
    }

    void prepare() throws IOException;

    void start();

    void pause();

    void resume();

    void stop();

    void release();

    void setPlaybackListener(OnPlaybackListener listener);
}
