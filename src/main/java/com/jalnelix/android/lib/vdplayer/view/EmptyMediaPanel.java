/*
 * Implements MediaControl with no visible controls. It only keeps the attached player and the
 * video URI, and its start and pause do nothing.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.android.internal.util.Predicate;
import com.jalnelix.android.lib.vdplayer.MediaControl;

public class EmptyMediaPanel extends View implements MediaControl {
    IjkVideoView player;
    Uri uri;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public EmptyMediaPanel(Context context) {
        super(context);
    }

    public EmptyMediaPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyMediaPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No state listener is registered, so this panel never reacts to the player.
     */
    @Override public void attachView(IjkVideoView player) {
        this.player = player;
    }

    @Override public void setVideoUri(Uri uri) {
        this.uri = uri;

    }

    @Override public void start() {

    }

    @Override public void pause() {

    }

    @Override public Uri getVideoUri() {
        return uri;
    }

    /**
     * The view returned is this empty View itself.
     */
    @Override public View getView() {
        return this;
    }
}
