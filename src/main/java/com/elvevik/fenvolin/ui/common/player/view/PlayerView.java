/*
 * Stacks a full-size IjkVideoView and, optionally, a full-size MediaController view in one
 * FrameLayout. The controller is added after the video, so it draws above it. Calls on the widget
 * are forwarded to the video view, and setMediaControlView attaches the controller to that view as
 * its player.
 */
package com.elvevik.fenvolin.ui.common.player.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elvevik.fenvolin.ui.common.player.MediaController;

/**
 * The player widget: an {@link IjkVideoView} with a {@link MediaController} panel on top.
 */
public class PlayerView extends FrameLayout {
    private final IjkVideoView videoView;
    private MediaController mediaControlView;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner video view receives the same XML attributes as the frame.
        videoView = new IjkVideoView(context, attrs);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public IjkVideoView getVideoView() {
        return videoView;
    }

    /** The video to play; the poster is not shown by this player. */
    public void setVideo(Uri videoUri, Uri posterUri) {
        videoView.setVideoUri(videoUri);
    }

    /**
     * Starts (or pauses) playback; with showControls the panel is shown.
     */
    public void setPlayWhenReady(boolean playWhenReady, boolean showControls) {
        if (playWhenReady) {
            videoView.start();
        } else {
            videoView.pause();
        }
        // Without a controller the showControls flag has no effect.
        if (showControls && mediaControlView != null) {
            mediaControlView.show();
        }
    }

    public void setPlayerStateListener(IjkVideoView.PlayerStateListener listener) {
        videoView.setPlayerStateListener(listener);
    }

    public void setMediaControlView(MediaController controlView) {
        // Detaching the old controller from the player before removing its view keeps a replaced
        // controller from driving this video; passing null leaves the widget with no controller.
        if (mediaControlView != null) {
            mediaControlView.setPlayer(null);
            removeView(mediaControlView.getView());
        }
        mediaControlView = controlView;
        if (controlView != null) {
            addView(controlView.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            controlView.setPlayer(videoView);
        }
    }
}
