package com.elvevik.fenvolin.ui.common.player;

/**
 * The playback commands a {@link MediaController} hands on to the player it controls.
 */
public interface PlayerControl {
    void start();

    void pause();

    void stop();

    void seekTo(int msec);

    boolean isPlaying();
}
