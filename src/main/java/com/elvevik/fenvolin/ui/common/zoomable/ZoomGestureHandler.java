/*
 * Keeps one Matrix that maps content pixels onto the view and changes it from touch input. Drags
 * translate it, slowed once an edge is inside the view; pinches scale it about the fingers' focus;
 * double taps run a zoom spring. When a finger lifts, it either starts an OverScroller fling or a
 * pan spring that eases the content back toward covering the view. Each change is reported through
 * GestureCallback, with onTransformStart sent once before the first change and onTransformEnd once
 * no scroller or spring is still moving. No transform happens until both the content size and the
 * view size are positive, and each size setter refits the matrix.
 */
package com.elvevik.fenvolin.ui.common.zoomable;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.elvevik.fenvolin.business.spring.SpringEndListener;

/**
 * 处理拖动、缩放手势
 */
public class ZoomGestureHandler {

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private Context appContext;

    private Matrix drawMatrix;
    private OverScroller scroller;
    private ScrollHandler scrollHandler;
    GestureCallback callback;

    private boolean scaleEnabled = true;
    private boolean scrollEnabled = true;
    /**
     * Scratch buffer for Matrix.getValues, shared by every method that reads the current scale or
     * translation; it is only meaningful right after a getValues call.
     */
    float[] matrixValues = new float[9];

    private int contentWidth;
    private int contentHeight;
    private int viewWidth;
    private int viewHeight;
    /**
     * True from onTransformStart until onTransformEnd, so each of those callbacks fires once per
     * run of gestures and animations.
     */
    private boolean transforming = false;

    // 1: fill the view, 2: fit inside the view
    private int scaleType = 1;

    /**
     * Runs from 0 to 1 after a release with no usable fling. Each update closes the fraction dv /
     * (1 - current + dv) of what is left, which is the step divided by the spring distance that
     * remained before it, so the gap reaches zero as the spring reaches 1. At current 0.5 after a
     * step of 0.1, one sixth of the remaining gap is closed.
     */
    private SpringListener panSpringListener = new SpringEndListener() {

        @Override
        public void onSpringUpdate(Spring spring, double delta) {
            // Sizes are unknown, so the spring is stopped at once and the run can end.
            if (!canTransform()) {
                spring.setAtRest();
                finishIfIdle();
            } else {
                drawMatrix.getValues(matrixValues);
                float currentValue = (float) spring.getCurrentValue();
                float dv = (float) delta;
                float curScale = matrixValues[Matrix.MSCALE_X];
                float dstScale = Math.min(viewWidth * 1.0f / contentWidth,
                        viewHeight * 1.0f / contentHeight);
                // Gap between the current scale and the fit-inside scale, clamped at zero, so this
                // spring only zooms in.
                dstScale = Math.max(0, dstScale - curScale);
                dstScale = dstScale / (1 - currentValue + dv) * dv;
                // Turned into a ratio for postScale, anchored at the last pinch focus.
                dstScale = (curScale + dstScale) / curScale;
                drawMatrix.postScale(dstScale, dstScale, focusX, focusY);

                drawMatrix.getValues(matrixValues);
                int left = (int) matrixValues[Matrix.MTRANS_X];
                int top = (int) matrixValues[Matrix.MTRANS_Y];
                int right = (int) (matrixValues[Matrix.MTRANS_X]
                        + matrixValues[Matrix.MSCALE_X] * contentWidth);
                int bottom = (int) (matrixValues[Matrix.MTRANS_Y]
                        + matrixValues[Matrix.MSCALE_Y] * contentHeight);

                // A positive dstX pulls the content right when its right edge is left of the
                // view's right edge, and a left edge inside the view pulls it left by that amount;
                // dstY works the same way vertically.
                float dstX = Math.max(0, viewWidth - right);
                if (left > 0) {
                    dstX -= left;
                }

                float dstY = Math.max(0, viewHeight - bottom);
                if (top > 0) {
                    dstY -= top;
                }
                dstX = dstX / (1 - currentValue + dv) * dv;
                dstY = dstY / (1 - currentValue + dv) * dv;
                drawMatrix.postTranslate(dstX, dstY);
                notifyChanged();
            }
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            super.onSpringAtRest(spring);
            finishIfIdle();
        }
    };

    /**
     * The spring starts at the current matrix scale, so multiplying by current / (current -
     * delta), the new spring value over the previous one, makes the matrix scale follow the spring
     * value, anchored at the double-tap point.
     */
    private SpringListener zoomSpringListener = new SpringEndListener() {
        @Override
        public void onSpringUpdate(Spring spring, double delta) {
            float scaleFactor = (float) (spring.getCurrentValue()
                    / (spring.getCurrentValue() - delta));
            drawMatrix.postScale(scaleFactor, scaleFactor, doubleTapX, doubleTapY);
            notifyChanged();
        }

        @Override
        public void onSpringAtRest(Spring spring) {
            super.onSpringAtRest(spring);
            finishIfIdle();
        }
    };

    private float doubleTapX;
    private float doubleTapY;

    Spring panSpring;
    Spring zoomSpring;

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        // Returning true makes the detector consume ACTION_DOWN, so onTouchEvent reports the
        // gesture start and later scroll and fling events arrive.
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!canTransform()) {
                return false;
            }

            // distanceX/Y are the previous position minus the current one, which is why
            // translateBy negates them.
            translateBy(distanceX, distanceY);
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Only stored here; it is used when the finger lifts and onTouchEvent calls
            // startFling.
            flingVelocityX = (int) velocityX;
            flingVelocityY = (int) velocityY;
            return true;
        }
    };

    private GestureDetector.OnDoubleTapListener doubleTapListener = new GestureDetector.OnDoubleTapListener() {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent) {
            // Ignored while the pan spring or a fling is still moving, so the zoom does not fight
            // them.
            if (!panSpring.isAtRest() ||
                    !canTransform() || !scroller.isFinished()) {
                return false;
            }

            drawMatrix.getValues(matrixValues);
            doubleTapX = motionEvent.getX();
            doubleTapY = motionEvent.getY();
            float scaleX = matrixValues[Matrix.MSCALE_X];
            zoomSpring.setCurrentValue(scaleX);

            float smallestScale = Math.min(viewWidth * 1.0f / contentWidth,
                    viewHeight * 1.0f / contentHeight);

            // Toggle. Any scale more than 0.001 away from fit-inside animates back to fit-inside.
            // At fit-inside, it zooms to min(contentWidth/viewWidth, contentHeight/viewHeight),
            // raised to at least fit-inside plus 2. For content 4000x3000 in a 1000x1000 view,
            // fit-inside is 0.25 and the target is max(3, 2.25) = 3.
            if (Math.abs(smallestScale - scaleX) > 0.001) {
                zoomSpring.setEndValue(smallestScale);
            } else {
                float largestScale = Math.min(contentWidth * 1.0f / viewWidth,
                        contentHeight * 1.0f / viewHeight);
                largestScale = Math.max(largestScale, 2 + smallestScale);
                zoomSpring.setEndValue(largestScale);
            }
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent motionEvent) {
            return false;
        }
    };

    private float focusX;
    private float focusY;
    /**
     * A pinch scales the matrix at once with no bound; its focus is kept as the anchor for the pan
     * spring's later scale correction.
     */
    private ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            focusX = scaleGestureDetector.getFocusX();
            focusY = scaleGestureDetector.getFocusY();
            drawMatrix.postScale(scaleGestureDetector.getScaleFactor(),
                    scaleGestureDetector.getScaleFactor(),
                    scaleGestureDetector.getFocusX(),
                    scaleGestureDetector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    };

    /**
     * Both springs come from one SpringSystem with tension 40 and friction 12, and the scroller
     * decelerates with a factor-2 interpolator.
     */
    public ZoomGestureHandler(Context context) {
        appContext = context.getApplicationContext();
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setOnDoubleTapListener(doubleTapListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);

        drawMatrix = new Matrix();
        SpringSystem springSystem = SpringSystem.create();
        panSpring = springSystem.createSpring()
                .setSpringConfig(new SpringConfig(40, 12));
        panSpring.addListener(panSpringListener);
        zoomSpring = springSystem.createSpring()
                .setSpringConfig(new SpringConfig(40, 12));
        zoomSpring.addListener(zoomSpringListener);
        scroller = new OverScroller(appContext, new DecelerateInterpolator(2));
        scrollHandler = new ScrollHandler();
    }

    public ZoomGestureHandler setCallback(GestureCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Accepts only 1 (fill) and 2 (fit inside); a valid value resets the matrix to the new fit at
     * once, discarding any user zoom.
     */
    public ZoomGestureHandler setScaleType(int scaleType) {
        if (scaleType == 1 ||
                scaleType == 2) {
            this.scaleType = scaleType;
            fitToView();
            return this;
        } else {
            throw new IllegalArgumentException("scaleType not support");
        }
    }

    /**
     * Returns the live matrix, so whatever a caller does to it changes the displayed transform.
     */
    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    /**
     * Like setViewSize, each call refits and recenters, dropping the current pan and zoom.
     */
    public ZoomGestureHandler setContentSize(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
        fitToView();
        return this;
    }

    public ZoomGestureHandler setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        fitToView();
        return this;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        boolean ret = false;
        // A new touch stops any fling, its queued scroll steps and the pan spring, so the finger
        // takes over; the zoom spring keeps running.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // interrupt animation
            scroller.forceFinished(true);
            scrollHandler.removeMessages(0);
            if (panSpring != null) {
                panSpring.setAtRest();
            }
        }
        if (scrollEnabled) {
            ret |= gestureDetector.onTouchEvent(motionEvent);
        }
        if (scaleEnabled) {
            ret |= scaleDetector.onTouchEvent(motionEvent);
        }
        // Only the release of a consumed gesture starts a fling or the settling spring.
        if (ret && (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
            startFling();
        }
        // If neither detector took the down event, the animations just stopped may have been the
        // last ones, so the run is ended instead of started.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (ret) {
                notifyTransformStart();
            } else {
                finishIfIdle();
            }
        }
        if (ret) {
            notifyChanged();
        }
        return ret;
    }

    /**
     * Fill uses the larger ratio so the content covers the view; fit inside uses the smaller one;
     * both center the content. For view 1080x1920 and content 2000x1000, fill gives scale 1.92 and
     * x offset 540 - 1000*1.92 = -1380. Fit inside gives 0.54 and y offset 960 - 500*0.54 = 690.
     * Does nothing until all four sizes are positive.
     */
    private void fitToView() {
        if (canTransform()) {
            float minScale;
            if (scaleType == 1) {
                minScale = Math.max(viewWidth * 1.0f / contentWidth,
                        viewHeight * 1.0f / contentHeight);
            } else /* fit inside */ {
                minScale = Math.min(viewWidth * 1.0f / contentWidth,
                        viewHeight * 1.0f / contentHeight);
            }
            drawMatrix.setScale(minScale, minScale);
            drawMatrix.postTranslate(viewWidth / 2 - (contentWidth / 2 * minScale),
                    viewHeight / 2 - (contentHeight / 2 * minScale));
        }
    }

    private int flingVelocityX;
    private int flingVelocityY;

    private void startFling() {
        int left;
        int right;
        int top;
        int bottom;
        drawMatrix.getValues(matrixValues);
        left = (int) matrixValues[Matrix.MTRANS_X];
        top = (int) matrixValues[Matrix.MTRANS_Y];
        right = (int) (matrixValues[Matrix.MTRANS_X]
                + matrixValues[Matrix.MSCALE_X] * contentWidth);
        bottom = (int) (matrixValues[Matrix.MTRANS_Y]
                + matrixValues[Matrix.MSCALE_Y] * contentHeight);

        scroller.forceFinished(true);

        // A fling toward a side whose edge is already inside the view is dropped on that axis,
        // leaving that side to the pan spring.
        if ((flingVelocityX > 0 && left > 0)
                || (flingVelocityX < 0 && right < viewWidth)) {
            flingVelocityX = 0;
        }

        if ((flingVelocityY > 0 && top > 0)
                || (flingVelocityY < 0 && bottom < viewHeight)) {
            flingVelocityY = 0;
        }

        if (flingVelocityX != 0 || flingVelocityY != 0) {
            // The scroller tracks the content's center, not a corner; ScrollHandler turns its
            // position changes into translations.
            int cx = left + (right - left) / 2;
            int cy = top + (bottom - top) / 2;
            scrollHandler.lastX = cx;
            scrollHandler.lastY = cy;
            int minX;
            int maxX;
            // Larger content may move its center by half the excess each way, which keeps both
            // edges outside the view: view 1000 and content 1600 give a range of 200 to 800.
            // Smaller content has its center pinned to the view's center.
            if (right - left > viewWidth) {
                minX = viewWidth / 2 - (right - left - viewWidth) / 2;
                maxX = viewWidth / 2 + (right - left - viewWidth) / 2;
            } else {
                minX = maxX = viewWidth / 2;
            }
            int minY;
            int maxY;
            if (bottom - top > viewHeight) {
                minY = viewHeight / 2 - (bottom - top - viewHeight) / 2;
                maxY = viewHeight / 2 + (bottom - top - viewHeight) / 2;
            } else {
                minY = maxY = viewHeight / 2;
            }
            // The overscroll allowance is one eighth of the view, widened to the center's current
            // distance past the range, so a fling that starts outside it is still accepted.
            int overX = viewWidth >> 3;
            int overY = viewHeight >> 3;
            if (scrollHandler.lastX < minX) {
                overX = Math.max(overX, minX - scrollHandler.lastX);
            } else if (scrollHandler.lastX > maxX) {
                overX = Math.max(overX, scrollHandler.lastX - maxX);
            }
            if (scrollHandler.lastY < minY) {
                overY = Math.max(overY, minY - scrollHandler.lastY);
            } else if (scrollHandler.lastY > maxY) {
                overY = Math.max(overY, scrollHandler.lastY - maxY);
            }
            scroller.fling(scrollHandler.lastX, scrollHandler.lastY,
                    flingVelocityX, flingVelocityY,
                    minX, maxX, minY, maxY,
                    overX, overY);
            // Cleared so that the startFling run after the scroller finishes takes the spring
            // branch.
            flingVelocityX = flingVelocityY = 0;
            scrollHandler.sendEmptyMessageDelayed(0, 10);
        } else {
            // With no fling, the pan spring pulls the content back to close edge gaps and reach at
            // least the fit-inside scale.
            panSpring.setCurrentValue(0);
            panSpring.setEndValue(1);
        }
    }

    /**
     * Polls the scroller about every 10 ms on the main looper and applies each position change as
     * a translation; lastX/lastY hold the previous position.
     */
    private class ScrollHandler extends Handler {

        int lastX = 0;
        int lastY = 0;

        public ScrollHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            if (scroller.computeScrollOffset()) {
                float dx = scroller.getCurrX() - lastX;
                float dy = scroller.getCurrY() - lastY;
                drawMatrix.postTranslate(dx, dy);
                notifyChanged();
                sendEmptyMessageDelayed(0, 10);
            } else {
                // The fling is done, and startFling now settles the content with the pan spring.
                startFling();
            }
            lastX = scroller.getCurrX();
            lastY = scroller.getCurrY();
        }
    }

    /**
     * Guards every size ratio against division by zero and keeps transforms from running before
     * both sizes are set.
     */
    private boolean canTransform() {
        return viewWidth > 0 && viewHeight > 0
                && contentWidth > 0 && contentHeight > 0;
    }

    private void translateBy(float x, float y) {
        // slow down scrolling once a content edge is inside the view
        drawMatrix.getValues(matrixValues);
        int left = (int) matrixValues[Matrix.MTRANS_X];
        int top = (int) matrixValues[Matrix.MTRANS_Y];
        int right = (int) (matrixValues[Matrix.MTRANS_X]
                + matrixValues[Matrix.MSCALE_X] * contentWidth);
        int bottom = (int) (matrixValues[Matrix.MTRANS_Y]
                + matrixValues[Matrix.MSCALE_Y] * contentHeight);
        float factor = 0.3f;
        float dx = 1.0f;
        // Resistance scales the move by 0.3 times how much of the view the content still reaches,
        // and the smaller factor of the two edges wins. With viewWidth 1000, a right edge at 500
        // gives 0.15 and a left edge at 200 gives (1 - 0.2) * 0.3 = 0.24. The factor applies
        // whichever way the finger moves.
        if (right < viewWidth) {
            dx = Math.min(dx, right * factor / viewWidth);
        }
        if (left > 0) {
            dx = Math.min(dx, (1 - left * 1.0f / viewWidth) * factor);
        }
        x *= dx;

        float dy = 1.0f;
        if (bottom < viewHeight) {
            if (viewHeight > 0) {
                dy = Math.min(dy, bottom * factor / viewHeight);
            }
        }
        if (top > 0) {
            if (viewHeight > 0) {
                dy = Math.min(dy, (1 - top * 1.0f / viewHeight) * factor);
            }
        }
        y *= dy;
        // Negated because the detector's distance points opposite to the finger's movement.
        drawMatrix.postTranslate(-x, -y);
    }

    /**
     * Ensures onTransformStart comes before the first onTransformChanged of a run.
     */
    private void notifyChanged() {
        notifyTransformStart();
        if (callback != null) {
            callback.onTransformChanged();
        }
    }

    private void notifyTransformStart() {
        if (!transforming) {
            transforming = true;
            if (callback != null) {
                callback.onTransformStart();
            }
        }
    }

    /**
     * Ends the run only when the scroller and both springs are idle. It is called from each
     * animation's end and from an unconsumed touch-down, so whichever stops last sends
     * onTransformEnd.
     */
    private void finishIfIdle() {
        int activeAnimation = 0;
        activeAnimation += scroller.isFinished() ? 0 : 1;
        activeAnimation += panSpring.isAtRest() ? 0 : 1;
        activeAnimation += zoomSpring.isAtRest() ? 0 : 1;
        if (activeAnimation <= 0) {
            flingVelocityX = flingVelocityY = 0;
            if (transforming) {
                transforming = false;
                if (callback != null) {
                    callback.onTransformEnd();
                }
            }
        }
    }

    /**
     * Start and end fire once per run of gestures and animations; changed fires after each matrix
     * change.
     */
    public interface GestureCallback {

        void onTransformStart();

        void onTransformChanged();

        void onTransformEnd();

    }
}
