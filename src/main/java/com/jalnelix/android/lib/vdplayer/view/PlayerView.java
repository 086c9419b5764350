/*
 * Stacks two children in one frame: the video view added in the constructor, and an optional media
 * panel added later above it and wired to that video view. Playback commands go to both children.
 * The MediaManager singleton records which player started last, so starting another one pauses
 * that player first.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalnelix.android.lib.vdplayer.MediaControl;
import com.jalnelix.android.lib.vdplayer.widget.MediaManager;

/**
 * The player widget: an IjkVideoView with a MediaControl panel on top. The video uri goes to the
 * video view, the poster uri to the panel. One player plays at a time: start() pauses the one
 * MediaManager holds and takes its place.
 */
public class PlayerView extends FrameLayout {
    private final IjkVideoView videoView;
    private MediaControl mediaPanel;
    /**
     * Held so that a later call can remove exactly this listener from the video view.
     */
    private IjkVideoView.StateListener stateListener;
    private Uri posterUri;
    private boolean autoPlay;
    /**
     * Width divided by height; 0 or less leaves the height to the layout.
     */
    private float aspectRatio;

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new IjkVideoView(context, attrs);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The old panel is detached from the video view before its view is removed. The new one is
     * added after the video view so it draws on top, attached, and given the stored poster uri, so
     * a panel set after setVideo still gets the poster.
     */
    public void setMediaPanel(MediaControl panel) {
        if (mediaPanel != null) {
            mediaPanel.attachView(null);
            removeView(mediaPanel.getView());
        }
        mediaPanel = panel;
        if (panel != null) {
            addView(panel.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            panel.attachView(videoView);
            panel.setVideoUri(posterUri);
        }
    }

    /**
     * Only one listener is kept: the previous one is removed from the video view first, so
     * repeated calls never stack listeners.
     */
    public void setStateListener(IjkVideoView.StateListener listener) {
        if (stateListener != null) {
            videoView.removeStateListener(stateListener);
        }
        stateListener = listener;
        if (listener != null) {
            videoView.addStateListener(listener);
        }
    }

    /**
     * Read only by setVideo, so turning it on does not start a video that is already set.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setVideo(String videoUrl, String posterUrl) {
        // Null strings stay null instead of being parsed.
        setVideo(videoUrl == null ? null : Uri.parse(videoUrl), posterUrl == null ? null : Uri.parse(posterUrl));
    }

    /**
     * Sets the video and the poster; with auto play on, playback starts at once.
     */
    public void setVideo(Uri videoUri, Uri posterUri) {
        // The poster is stored before the panel is told, so a panel attached later via
        // setMediaPanel still receives it.
        this.posterUri = posterUri;
        videoView.setVideoUri(videoUri);
        if (mediaPanel != null) {
            mediaPanel.setVideoUri(posterUri);
        }
        if (autoPlay) {
            start();
        }
    }

    public void setVideoUri(Uri videoUri, Uri posterUri) {
        setVideo(videoUri, posterUri);
    }

    public void start() {
        // Another player that MediaManager holds is paused before this one registers itself.
        // Calling start again on the current player skips the pause and just restarts both
        // children.
        PlayerView current = MediaManager.INSTANCE.getCurrPlayerView();
        if (current != null && current != this) {
            current.pause();
        }
        MediaManager.INSTANCE.setCurreentPlayerView(this);
        videoView.start();
        if (mediaPanel != null) {
            mediaPanel.start();
        }
    }

    public void pause() {
        videoView.pause();
        if (mediaPanel != null) {
            mediaPanel.pause();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an exact width of 1080 with aspectRatio 16f/9f gives (int) 607.5 = 607 and an
        // EXACTLY height spec. An UNSPECIFIED width mode or a ratio of 0 or less leaves the height
        // spec unchanged.
        if (aspectRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
