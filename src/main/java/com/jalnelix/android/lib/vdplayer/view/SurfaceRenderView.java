/*
 * Puts video on a SurfaceView and registers itself as its holder's callback. Each holder event is
 * passed to every registered SurfaceCallback together with one shared RenderHolder, whose
 * bindPlayer hands the holder to a player. The view's size comes from a MeasureHelper that is fed
 * the video size, sample aspect ratio, rotation and aspect mode; each setter asks for a new
 * layout, and onMeasure applies the helper's result.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.jalnelix.android.lib.vdplayer.RenderView;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * RenderView on a SurfaceView: reports the SurfaceHolder's life cycle to the callbacks and binds
 * a player to the holder.
 */
public class SurfaceRenderView extends SurfaceView implements RenderView, SurfaceHolder.Callback {
    private final MeasureHelper measureHelper = new MeasureHelper(this);
    /**
     * Iteration runs over a snapshot, so a callback may add or remove callbacks while it is being
     * notified.
     */
    private final CopyOnWriteArrayList<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    /**
     * The same holder object goes with every event, so callbacks can compare it across created,
     * changed and destroyed.
     */
    private final RenderHolder renderHolder = new RenderHolder() {
        @NonNull
        @Override
        public RenderView getRenderView() {
            return SurfaceRenderView.this;
        }

        @Override
        public void bindPlayer(IMediaPlayer player) {
            // A null player is ignored rather than given a display.
            if (player != null) {
                player.setDisplay(getHolder());
            }
        }
    };
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; addRenderCallback reads it to decide
     * whether to notify a late callback at once.
     */
    private boolean surfaceAvailable;
    /**
     * Last size from surfaceChanged; both stay 0 until the first surfaceChanged arrives.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
        // Fixes the surface buffer at the video's own pixel size, so the buffer does not follow
        // the view's size; the view's bounds still come from MeasureHelper.
        getHolder().setFixedSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        measureHelper.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        measureHelper.setVideoRotation(degree);
        // Rotates the whole view as well as telling the helper, so the helper can size for the
        // turned frame.
        setRotation(degree);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measureHelper.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.doMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }

    @Override
    public void addRenderCallback(@NonNull SurfaceCallback callback) {
        callbacks.add(callback);
        // A callback added after the surface exists is told at once.
        if (surfaceAvailable) {
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean isSurfaceAvailable() {
        return surfaceAvailable;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag is set before notifying, so a callback that asks isSurfaceAvailable during the
        // event gets true.
        surfaceAvailable = true;
        for (SurfaceCallback callback : callbacks) {
            // The stored size is passed on; on the first creation it is 0 x 0, because
            // surfaceChanged follows surfaceCreated.
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The size is saved before the callbacks run, so later creations and late-registered
        // callbacks see it.
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceChanged(renderHolder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(renderHolder);
        }
    }
}
