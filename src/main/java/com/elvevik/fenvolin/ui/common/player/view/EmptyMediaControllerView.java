/*
 * A MediaController with no visible controls. It forwards start, pause, stop and seekTo to the
 * PlayerControl given by setPlayer, skipping each call while none is set, and asks the same player
 * whether it is playing. Show, hide, setEnabled and release do nothing, the position is always 0,
 * and it never reports full screen.
 */
package com.elvevik.fenvolin.ui.common.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elvevik.fenvolin.ui.common.player.MediaController;
import com.elvevik.fenvolin.ui.common.player.PlayerControl;

public class EmptyMediaControllerView extends View implements MediaController {

    /**
     * Null until setPlayer is called; each forwarding method and isPlaying check for that before
     * touching it.
     */
    PlayerControl player;
    boolean controlsLocked = false;

    public EmptyMediaControllerView(Context context) {
        super(context);
    }

    public EmptyMediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyMediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void seekTo(int msec) {
        if (player != null) {
            player.seekTo(msec);
        }
    }

    /**
     * Returns 0 whatever the player's state, so callers get no real playback position from this
     * view.
     */
    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public void show() {

    }

    @Override
    public boolean isPlaying() {
        // With no player set this reports false rather than failing.
        return player == null ? false : player.isPlaying();
    }

    @Override
    public void setEnabled(boolean enabled) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void release() {

    }

    @Override
    public void lockControls() {
        controlsLocked = true;
    }

    @Override
    public void unlockControls() {
        controlsLocked = false;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void setPlayer(PlayerControl playerControl) {
        // Passing null detaches the player, after which every forwarding call becomes a no-op
        // again.
        player = playerControl;
    }

    /**
     * Returns itself, so the view a host adds to its layout is this empty, control-less view.
     */
    @Override
    public View getView() {
        return this;
    }
}
