/*
 * Abstract zoom controller. A subclass supplies the view and image bounds, parent-intercept
 * control and redraw, and forwards touches to onTouchEvent, which feeds a ScaleGestureDetector and
 * a GestureDetector. Pinches and the double-tap animation both go through zoomAround, and drags
 * shift the translation directly. Every change ends in applyTransform, which clamps the
 * translation, rebuilds zoomMatrix and notifies the listener. A double tap only sets a target, so
 * the owner must call advance each frame until it returns false for that zoom to take place.
 */
package com.qualator.wdimage.imagelib.view.zoomable;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Turns touches on a zoomable view into its zoom transform (pinch to zoom 1x-4x, drag while zoomed,
 * double tap to toggle 2x, single tap to the tap listener). The transform applies to the fitted
 * image bounds; the view tells the bounds and is asked to redraw.
 */
public abstract class GestureHandler {
    public interface OnTapListener {
        boolean onTap(MotionEvent event);
    }

    /**
     * Package-private, so only classes in this package hear of changes. It is called after every
     * applyTransform and every reset.
     */
    interface TransformListener {
        void onTransformChanged();
    }

    /**
     * zoomAround keeps scale between MIN_SCALE and MAX_SCALE, and reset returns it to 1.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Handed out by getZoomMatrix and changed in place, so a caller that keeps the reference
     * always sees the current transform.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * Scratch rects that applyTransform refills on every call instead of allocating new ones.
     */
    private final RectF tmpBounds = new RectF();
    private final RectF tmpView = new RectF();
    private float scale = 1f;
    private float transX;
    private float transY;
    /**
     * animating, targetScale and the focus point describe a pending double-tap zoom that advance
     * plays out.
     */
    private boolean animating;
    private float targetScale = 1f;
    private float focusX;
    private float focusY;
    private OnTapListener tapListener;
    private TransformListener transformListener;

    public GestureHandler(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector go on to report the scrolls, taps and
                // double taps of this gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return tapListener != null && tapListener.onTap(e);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles: any scale above 1 animates back to 1, otherwise the target is 2, around
                // the tapped point.
                targetScale = scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE;
                focusX = e.getX();
                focusY = e.getY();
                animating = true;
                requestInvalidate();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // At base scale a drag is not consumed, matching onTouchEvent letting the parent
                // intercept.
                if (scale <= MIN_SCALE) {
                    return false;
                }
                // distanceX and distanceY are the previous position minus the new one, so
                // subtracting them moves the image with the finger.
                transX -= distanceX;
                transY -= distanceY;
                applyTransform();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies by the factor of each scale event, so a pinch compounds: from 1.0,
                // factors 1.5 then 2.0 give 3.0, and one more 2.0 is clamped to 4.
                zoomAround(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * The view hooks: the bounds methods fill the passed rect, and the image bounds are those of
     * the fitted image before zoom.
     */
    public abstract void disallowParentIntercept(boolean disallow);

    public abstract RectF getViewBounds(RectF bounds);

    public abstract RectF getImageBounds(RectF bounds);

    public abstract void requestInvalidate();

    public void setTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    void setTransformListener(TransformListener transformListener) {
        this.transformListener = transformListener;
    }

    public Matrix getZoomMatrix() {
        return zoomMatrix;
    }

    public float getScale() {
        return scale;
    }

    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        // The parent may intercept only at base scale, so swipes reach it until the image is
        // zoomed.
        disallowParentIntercept(scale > MIN_SCALE);
        // The event counts as consumed while a pinch is in progress even if the gesture detector
        // ignored it.
        return handled || scaleDetector.isInProgress();
    }

    /**
     * Moves a double-tap zoom on by dt seconds (it takes about a fifth of a second); true while it
     * still runs.
     */
    public boolean advance(float dt) {
        if (!animating) {
            return false;
        }
        // Fraction of the remaining distance covered per call: 5 per second of dt, at least 0.2
        // and at most 1. At 60 fps dt≈0.017 gives 0.083, raised to 0.2, so going from 1 toward 2
        // the scale runs 1.2, 1.36, 1.488… and snaps to 2 once it is within 0.01.
        float step = Math.min(1f, dt * 5f);
        float next = scale + (targetScale - scale) * Math.max(step, 0.2f);
        if (Math.abs(targetScale - next) < 0.01f) {
            next = targetScale;
            animating = false;
        }
        zoomAround(next, focusX, focusY);
        return animating;
    }

    /**
     * Also stops a running double-tap animation. Only the transform listener is told;
     * requestInvalidate is not called here.
     */
    public void reset() {
        scale = 1f;
        transX = 0;
        transY = 0;
        animating = false;
        zoomMatrix.reset();
        if (transformListener != null) {
            transformListener.onTransformChanged();
        }
    }

    private void zoomAround(float newScale, float fx, float fy) {
        // The clamp comes before the factor, so the translation follows the scale actually
        // applied.
        newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, newScale));
        // Example: scale 1, transX 0, focus x 100, new scale 2. factor is 2 and transX = 100 −
        // 100·2 = −100, so the image point that was at x 100 stays at x 100.
        float factor = newScale / scale;
        // keeps the point under the focus where it is
        transX = fx - (fx - transX) * factor;
        transY = fy - (fy - transY) * factor;
        scale = newScale;
        applyTransform();
    }

    private void applyTransform() {
        getImageBounds(tmpBounds);
        getViewBounds(tmpView);
        // The matrix scales and then translates, so the zoomed image's left edge in view
        // coordinates is bounds.left·scale + transX.
        float width = tmpBounds.width() * scale;
        float height = tmpBounds.height() * scale;
        float left = tmpBounds.left * scale + transX;
        float top = tmpBounds.top * scale + transY;
        // the zoomed image covers the view where it is larger, and is centred where it is smaller
        if (width <= tmpView.width()) {
            // Example: view 0..1000, image 0..500, scale 1.5, transX 0. width 750 fits the view,
            // so transX grows by 500 − 375 = 125 and centres the image.
            transX += tmpView.centerX() - (left + width / 2);
        } else if (left > tmpView.left) {
            // The left edge has moved inside the view, so the image is pulled back flush with the
            // view's left; the next branch does the mirror for the right edge.
            transX -= left - tmpView.left;
        } else if (left + width < tmpView.right) {
            transX += tmpView.right - (left + width);
        }
        if (height <= tmpView.height()) {
            transY += tmpView.centerY() - (top + height / 2);
        } else if (top > tmpView.top) {
            transY -= top - tmpView.top;
        } else if (top + height < tmpView.bottom) {
            transY += tmpView.bottom - (top + height);
        }
        // At base scale the translation is zeroed whatever the centring above computed, so the
        // fitted image sits where its base transform put it.
        if (scale <= MIN_SCALE) {
            transX = 0;
            transY = 0;
        }
        // Rebuilt from scratch on every call, so zoomMatrix always equals the current scale
        // followed by the current translation.
        zoomMatrix.setScale(scale, scale);
        zoomMatrix.postTranslate(transX, transY);
        if (transformListener != null) {
            transformListener.onTransformChanged();
        }
        requestInvalidate();
    }
}
