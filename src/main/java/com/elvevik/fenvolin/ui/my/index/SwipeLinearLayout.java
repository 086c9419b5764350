/*
 * A LinearLayout that watches every touch event in dispatchTouchEvent, before its children see it,
 * and reports vertical swipes to an optional OnSwipeListener while still passing the events on. A
 * down event records the start point and time and calls onSwipeBegin. Moves that travel past touch
 * slop, more vertically than horizontally, switch on swiping mode, and each later move reports its
 * step. An up event either reports a fling or ends the swipe, and a cancel always ends it.
 */
package com.elvevik.fenvolin.ui.my.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class SwipeLinearLayout extends LinearLayout {

    private OnSwipeListener swipeListener;
    private int lastX;
    private int lastY;
    private int touchSlop;
    /**
     * Both fling limits are in pixels per second, scaled to screen density by ViewConfiguration.
     */
    private final int maxFlingVelocity;
    private final int minFlingVelocity;

    /**
     * Stays true from the first qualifying move until up or cancel, so smaller later moves are
     * still reported.
     */
    private boolean swiping;
    private VelocityTracker velocityTracker;

    private int downX;
    private int downY;

    private long downTime;
    private long upTime;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration mViewConfig = ViewConfiguration.get(getContext());
        touchSlop = mViewConfig.getScaledTouchSlop();
        minFlingVelocity = mViewConfig.getScaledMinimumFlingVelocity();
        maxFlingVelocity = mViewConfig.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Every event, including the down, is fed in before the switch so the tracker sees the
        // whole gesture.
        velocityTracker.addMovement(event);

        int x;
        int y;

        boolean intercepted = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();

                intercepted = false;
                lastX = (int) event.getX();
                lastY = (int) event.getY();
                downX = lastX;
                downY = lastY;
                if (null != swipeListener) {
                    swipeListener.onSwipeBegin();
                }
                break;
            case MotionEvent.ACTION_UP:
                upTime = System.currentTimeMillis();

                swiping = false;
                intercepted = false;

                // Units of 1000 give pixels per second, capped at maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int yVelocity = (int) velocityTracker.getYVelocity();
                yVelocity = Math.abs(yVelocity);

                // Pixels per millisecond, positive only when the finger moved up. For example,
                // down at y=800 and up at y=500 after 200 ms gives 1.5; that passes the 1.2 check
                // and onFling receives 1.8.
                float speed = (downY - event.getY()) / ((float) (upTime - downTime));

                // A downward release never gives positive speed, so it always ends with
                // onSwipeEnd.
                if (yVelocity > minFlingVelocity && null != swipeListener && speed > 1.2) {
                    speed = speed * 1.2f;
                    swipeListener.onFling(speed);
                } else {
                    endSwipe();
                }

                velocityTracker.clear();
                velocityTracker.recycle();
                // The tracker is released here, and the next event obtains a fresh one.
                velocityTracker = null;

                // After vertical travel beyond touch slop, the up event is turned into a cancel in
                // place and is dispatched to children as a cancel. A child under the finger then gets no
                // click at the end of a swipe.
                if (Math.abs(downY - event.getY()) > touchSlop) {
                    //发送一个CANCEL事件到参与事件的目标控件
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(event);
                    // Returning true stops the original up, now a cancel, from being dispatched a
                    // second time.
                    intercepted = true;
                }

                break;
            case MotionEvent.ACTION_MOVE:

                x = (int) event.getX();
                y = (int) event.getY();

                // Both deltas are positive when the finger moves up or left. lastX and lastY
                // change only while swiping, so before that the slop test sees total travel from
                // the down point.
                int deltaX = (int) (lastX - event.getX());
                int deltaY = (int) (lastY - event.getY());

                if (!swiping && Math.abs(deltaY) > touchSlop && Math.abs(deltaY) > Math.abs(deltaX)) {
                    //判断滑动距离,防止事件冲突
                    swiping = true;
                }

                if (swiping) {
                    if (null != swipeListener) {
                        swipeListener.onSwipeMove(deltaY);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                swiping = false;
                intercepted = false;
                endSwipe();
                break;
            default:
                intercepted = false;
                break;
        }

        if (!intercepted) {
            return super.dispatchTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                consumed = true;
                break;
            default:
                consumed = super.onTouchEvent(event);
                break;
        }
        return consumed;
    }

    private void endSwipe() {
        if (null != swipeListener) {
            swipeListener.onSwipeEnd();
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public SwipeLinearLayout setSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
        return this;
    }

    public interface OnSwipeListener {
        /**
         * The distance is deltaY in pixels since the previous report.
         */
        void onSwipeMove(int distance);

        void onSwipeEnd();

        void onSwipeBegin();

        void onFling(float speed);
    }

}
