/*
 * Puts video on a TextureView and listens to its SurfaceTexture itself, forwarding each texture
 * event to every registered SurfaceCallback along with one shared RenderHolder. Binding a player
 * wraps the current texture in a new Surface. Sizing goes through a MeasureHelper fed by the
 * setters, and onMeasure applies its result. Whether a surface exists is read from
 * TextureView.isAvailable, not from a flag kept here.
 */
package com.jalnelix.android.lib.vdplayer.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.jalnelix.android.lib.vdplayer.RenderView;

import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * RenderView on a TextureView: reports the SurfaceTexture's life cycle to the callbacks and binds
 * a player to a Surface made from it.
 */
public class TextureRenderView extends TextureView implements RenderView, TextureView.SurfaceTextureListener {
    private final MeasureHelper measureHelper = new MeasureHelper(this);
    /**
     * Iteration runs over a snapshot, so callbacks may register or unregister while events are
     * being sent.
     */
    private final CopyOnWriteArrayList<SurfaceCallback> callbacks = new CopyOnWriteArrayList<>();
    private final RenderHolder renderHolder = new RenderHolder() {
        @NonNull
        @Override
        public RenderView getRenderView() {
            return TextureRenderView.this;
        }

        @Override
        public void bindPlayer(IMediaPlayer player) {
            if (player != null) {
                SurfaceTexture texture = getSurfaceTexture();
                // Each call wraps the current texture in a new Surface. Before the texture exists,
                // the player is given a null surface instead.
                player.setSurface(texture == null ? null : new Surface(texture));
            }
        }
    };
    /**
     * Written by both the available and size-changed events; addRenderCallback passes them to a
     * callback that registers once the texture already exists.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        measureHelper.setVideoSize(videoWidth, videoHeight);
        // Unlike the SurfaceView variant, no buffer size is fixed here; only the measured view
        // size follows the video.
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
        // Rotates the view itself as well as telling the helper, so measuring can account for the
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
        // A callback registered after the texture appeared is told at once, with the last known
        // size.
        if (isAvailable()) {
            callback.onSurfaceCreated(renderHolder, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull SurfaceCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean isSurfaceAvailable() {
        return isAvailable();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The size is stored before notifying, so later late registrations get it too.
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceCreated(renderHolder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        for (SurfaceCallback callback : callbacks) {
            // TextureView reports no pixel format, so 0 is passed as the format.
            callback.onSurfaceChanged(renderHolder, 0, width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (SurfaceCallback callback : callbacks) {
            callback.onSurfaceDestroyed(renderHolder);
        }
        // Returning true lets TextureView release the SurfaceTexture itself once the callbacks
        // have run.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
