/*
 * A Matrix concatenated onto the canvas in onDraw applies the zoom and pan to whatever
 * ResizeDraweeView draws. ScaleDragGestureHandler turns touches into the ScaleDragListener
 * callbacks, which update that matrix. A GestureDetector reports confirmed single taps. scale
 * tracks the total zoom so pinching stays between 1x and MAX_SCALE, and setPhotoUri starts each
 * photo unzoomed.
 */
package com.elvevik.fenvolin.ui.common.photodrawee;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elvevik.fenvolin.ui.common.view.ResizeDraweeView;

/**
 * A drawee showing one photo that can be pinched (1x to 3x) and dragged; a tap is reported to
 * the PhotoTapListener.
 */
public class PhotoDraweeView extends ResizeDraweeView implements ScaleDragListener {

    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final ScaleDragGestureHandler scaleDragHandler;
    private final GestureDetector tapDetector;
    private PhotoTapListener photoTapListener;
    /**
     * The product of all factors applied to the matrix, kept between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDragHandler = new ScaleDragGestureHandler(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    // Dividing by at least 1 avoids division by zero before layout. A tap at x 150
                    // in a 300-pixel-wide view reports 0.5.
                    photoTapListener.onPhotoTap(PhotoDraweeView.this, e.getX() / Math.max(1, getWidth()),
                            e.getY() / Math.max(1, getHeight()));
                }
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        matrix.reset();
        scale = 1f;
        // A null uri passes null on to loadImage after the reset.
        loadImage(uri == null ? null : uri.toString());
    }

    public void setOnPhotoTapListener(PhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        tapDetector.onTouchEvent(event);
        scaleDragHandler.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring limits the matrix to this draw of the drawee.
        int save = canvas.save();
        canvas.concat(matrix);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        // The factor is clamped through the running total. With scale 2.5 and factor 1.5, target
        // is min(3, 3.75) = 3 and the matrix gets 3 / 2.5 = 1.2. With scale 1.2 and factor 0.5,
        // target is 1 and the matrix gets 1 / 1.2.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        scale = target;
        matrix.postScale(factor, factor, focusX, focusY);
        invalidate();
    }

    @Override
    public void onScaleEnd() {
        // scale never drops below 1, so this means back at 1x. The reset also clears any
        // translation left over from dragging.
        if (scale <= 1f) {
            matrix.reset();
            invalidate();
        }
    }

    @Override
    public void onDrag(float dx, float dy) {
        // At 1x, drags are ignored, so an unzoomed photo cannot be moved.
        if (scale > 1f) {
            matrix.postTranslate(dx, dy);
            invalidate();
        }
    }

    /**
     * Flings are ignored, so a panned photo stays where the last drag left it.
     */
    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
    }
}
