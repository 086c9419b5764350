/*
 * Extends the library video view so the program's PlayerControl calls map onto it, and turns the
 * library's StateListener callbacks into the narrower PlayerStateListener. setPlayerStateListener
 * wraps the given listener in one anonymous StateListener, registers it on the view, and keeps it
 * in a field so that the next call can unregister it. Repeated calls therefore replace the wrapper
 * instead of adding another.
 */
package com.elvevik.fenvolin.ui.common.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elvevik.fenvolin.ui.common.player.PlayerControl;

/**
 * The program's video view: the video library's player (which plays through the ijkplayer
 * stand-in, i.e. android.media.MediaPlayer), reporting its states to a {@link PlayerStateListener}.
 */
public class IjkVideoView extends com.jalnelix.android.lib.vdplayer.view.IjkVideoView implements PlayerControl {

    public interface PlayerStateListener {
        void onStateChanged(PlayStateParams oldPlayStateParams, PlayStateParams newPlayStateParams);

        void onPrepared();

        void onCompletion();

        void onError(int errorCode, int errorDetailCode);
    }

    /**
     * The wrapper registered by setPlayerStateListener, kept only so it can be removed again; null
     * while no listener is set.
     */
    private StateListener stateListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayerStateListener(final PlayerStateListener listener) {
        // Removing the old wrapper first stops repeated calls from stacking listeners, and passing
        // null simply clears the listener.
        if (stateListener != null) {
            removeStateListener(stateListener);
            stateListener = null;
        }
        if (listener == null) {
            return;
        }
        stateListener = new StateListener() {
            @Override
            public void onBeforeStateChange(PlayStateParams from, PlayStateParams to) {
            }

            @Override
            public void onStateChanged(PlayStateParams from, PlayStateParams to) {
                listener.onStateChanged(from, to);
                // Every change reaches onStateChanged first; onPrepared fires only on the step
                // from PREPARING or PREPARING_SEEK into PLAYING, so entering PLAYING from any
                // other state does not report it again.
                if (to == PlayStateParams.PLAYING && (from == PlayStateParams.PREPARING || from == PlayStateParams.PREPARING_SEEK)) {
                    listener.onPrepared();
                } else if (to == PlayStateParams.COMPLETE) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onBufferingStart() {
            }

            @Override
            public void onBufferingEnd() {
            }

            // Only the error callback is forwarded; the buffering and before-change callbacks stay
            // empty.
            @Override
            public void onError2(int errorType, int errorId) {
                listener.onError(errorType, errorId);
            }
        };
        addStateListener(stateListener);
    }

    @Override
    public void stop() {
        stopPlayback();
    }

    @Override
    public void seekTo(int msec) {
        // The cast to long selects the library's long overload; without it this call would recurse
        // into itself.
        seekTo((long) msec);
    }
}
