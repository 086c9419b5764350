/*
 * Builds its views in code: a vertical layout with a 48 dp translucent top bar holding the back
 * arrow and the title. The MediaController commands are forwarded to the PlayerControl set by
 * setPlayer and do nothing without one. lockControls blocks only the tap toggle on the panel. show
 * and hide switch visibility, and release drops the player.
 */
package com.elvevik.fenvolin.ui.common.player.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevik.fenvolin.ui.common.player.MediaController;
import com.elvevik.fenvolin.ui.common.player.PlayerControl;

/**
 * Full-screen panel over the player: a top bar with a back button and the video's title; a tap
 * on the picture pauses or resumes playback.
 */
public class FullScreenMediaControlView extends LinearLayout implements MediaController {
    private final TextView backView;
    private final TextView titleView;
    private PlayerControl player;
    private boolean controlsLocked;

    public FullScreenMediaControlView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout topBar = new LinearLayout(context);
        // The ARGB value is black with alpha 0x80, so the bar is half transparent.
        topBar.setBackgroundColor(0x80000000);
        backView = new TextView(context);
        backView.setText("\u2190");
        backView.setTextColor(Color.WHITE);
        backView.setTextSize(20);
        backView.setGravity(Gravity.CENTER);
        // The back button wraps its text, while the title takes the remaining width through weight
        // 1.
        topBar.addView(backView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        topBar.addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        // 48 dp is converted to pixels with the screen density; at density 2.0 the bar is 96 px
        // high.
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A locked panel or a missing player makes the tap do nothing.
                if (controlsLocked || player == null) {
                    return;
                }
                // The tap toggles on the player's current state, pausing a playing video and
                // starting a paused one.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            }
        });
    }

    public void setOnBackListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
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

    @Override
    public int getCurrentPosition() {
        // Always 0, since PlayerControl offers no position to read.
        return 0;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public boolean isPlaying() {
        // False whenever no player is set.
        return player != null && player.isPlaying();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void release() {
        // Afterwards every command does nothing until setPlayer is called again.
        player = null;
    }

    @Override
    public void lockControls() {
        // start, pause, stop and seekTo still reach the player while locked; only the panel tap is
        // blocked.
        controlsLocked = true;
    }

    @Override
    public void unlockControls() {
        controlsLocked = false;
    }

    @Override
    public boolean isFullScreen() {
        // Always true for this panel.
        return true;
    }

    @Override
    public void setPlayer(PlayerControl playerControl) {
        // Replaces any previous player; null behaves like release.
        player = playerControl;
    }

    @Override
    public View getView() {
        return this;
    }
}
