package com.elvevik.fenvolin.ui.common.player;

import android.view.View;

/**
 * A control panel over the player: playback commands go to the attached {@link PlayerControl}.
 */
public interface MediaController {
    void start();

    void pause();

    void stop();

    void seekTo(int msec);

    int getCurrentPosition();

    void show();

    boolean isPlaying();

    void setEnabled(boolean enabled);

    void hide();

    void release();

    void lockControls();

    void unlockControls();

    boolean isFullScreen();

    void setPlayer(PlayerControl playerControl);

    View getView();
}
