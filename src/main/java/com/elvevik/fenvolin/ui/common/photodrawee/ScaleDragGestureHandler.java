/*
 * Turns raw touch events into pinch-zoom, single-finger drag and fling callbacks on a
 * ScaleDragListener. onTouchEvent first feeds every event to a ScaleGestureDetector, whose onScale
 * and onScaleEnd callbacks forward pinch steps. It then updates which pointer is tracked, and only
 * after that runs the drag logic, which reads that pointer's position. Drag state (lastX, lastY,
 * dragging and the velocity tracker) carries across events, so events must arrive in order from
 * ACTION_DOWN to ACTION_UP or ACTION_CANCEL.
 */
package com.elvevik.fenvolin.ui.common.photodrawee;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.android.internal.util.Predicate;

public class ScaleDragGestureHandler implements ScaleGestureDetector.OnScaleGestureListener {
    private final ScaleGestureDetector scaleDetector;
    private final ScaleDragListener listener;
    /**
     * Obtained on each ACTION_DOWN and recycled and nulled on ACTION_UP or ACTION_CANCEL, so it is
     * null between gestures.
     */
    private VelocityTracker velocityTracker;
    private final float minFlingVelocity;
    /**
     * Becomes true once movement reaches touchSlop and stays true until the next ACTION_DOWN.
     */
    private boolean dragging;
    private final float touchSlop;
    /**
     * Last position reported to onDrag; it stays at the down point while under slop, so slop is
     * measured from where the finger landed.
     */
    float lastX;
    float lastY;
    /**
     * Pointer id of the finger driving the drag; INVALID_POINTER_ID between gestures.
     */
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of that pointer in the current event, recomputed on every event because indexes shift
     * as fingers go down and up.
     */
    private int activePointerIndex = 0;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public ScaleDragGestureHandler(Context context, ScaleDragListener scaleDragGestureListener) {
        scaleDetector = new ScaleGestureDetector(context, this);
        listener = scaleDragGestureListener;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();

    }

    /**
     * Returning false skips the callback for a NaN or infinite factor, and the detector then keeps
     * accumulating span until a usable factor arrives.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        boolean result = true;
        float scaleFactor = detector.getScaleFactor();
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            result = false;
        } else {
            listener.onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
        }
        return result;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        listener.onScaleEnd();
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * If reading at activePointerIndex throws, for example when the index is -1, this falls back
     * to ev.getX(), the first pointer.
     */
    private float getPointerX(MotionEvent ev) {
        try {
            return MotionEventCompat.getX(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }

    }

    private float getPointerY(MotionEvent ev) {
        try {
            return MotionEventCompat.getY(ev, activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }

    }

    /**
     * Always returns true so the view keeps receiving the rest of the gesture.
     */
    public boolean onTouchEvent(MotionEvent ev) {
        //将事件发送给ScaleGestureDetector以处理缩放手势
        scaleDetector.onTouchEvent(ev);

        // 单指拖动手势处理
        final int action = MotionEventCompat.getActionMasked(ev);
        // 更新激活的pointerIndex
        updatePointers(action, ev);
        // 处理各个动作
        handleTouchAction(action, ev);
        return true;
    }

    /**
     * Example: fingers with ids 0 and 1 are down and id 0 is active; id 0 lifts at index 0, so
     * index 1 becomes active and lastX/lastY jump to that finger, which keeps the next move delta
     * from leaping.
     */
    private void updatePointers(int action, MotionEvent ev) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:

                final int newPointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose
                    // a new active pointer and adjust accordingly.

                    final int newPointerIndex2 = newPointerIndex == 0 ? 1 : 0;
                    activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex2);
                    lastX = MotionEventCompat.getX(ev, newPointerIndex2);
                    lastY = MotionEventCompat.getY(ev, newPointerIndex2);
                }
                break;
        }

        // After UP or CANCEL there is no active id, so pointer id 0 is looked up instead;
        // findPointerIndex gives -1 if that id is absent.
        activePointerIndex = MotionEventCompat.findPointerIndex(ev,
                activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
    }

    private void handleTouchAction(int action, MotionEvent ev) {
        float newX;
        float newY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getPointerX(ev);
                lastY = getPointerY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                newX = getPointerX(ev);
                newY = getPointerY(ev);
                final float dx = newX - lastX, dy = newY - lastY;

                if (!dragging) {
                    // Use Pythagoras to see if drag length is larger than
                    // touch slop
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    // The first drag delta includes the whole slop distance, because lastX/lastY
                    // still hold the down point.
                    listener.onDrag(dx, dy);

                    lastX = newX;
                    lastY = newY;

                    // Moves are added to the tracker only while dragging, so the fling velocity
                    // ignores the slop phase.
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (velocityTracker != null) {
                        lastX = getPointerX(ev);
                        lastY = getPointerY(ev);
                        // Compute velocity in pixels per second
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
                                .getYVelocity();

                        // If the velocity is greater than minVelocity, perform a fling
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            listener.onFling(lastX, lastY, -vX, -vY);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }
    }
}
