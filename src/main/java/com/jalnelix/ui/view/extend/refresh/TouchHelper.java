/*
 * Turns raw touch events and nested-scroll callbacks into the press, scroll and release calls of a
 * TouchListener. For each event, onTouchEvent resets the deltas and runs a SwipeDetector. The
 * detector's callbacks store the event's movement, report presses, and map flings and cancels to
 * onReleased. onNestedScroll or onTouchEnd then hand the negated movement to canScroll, and while
 * canScroll says yes the nested scroll is fully consumed.
 */
package com.jalnelix.ui.view.extend.refresh;

import android.view.MotionEvent;
import android.view.View;

import com.jalnelix.ui.view.gesture.SwipeDetector;

public class TouchHelper {
    protected static class TouchTracker {
        public interface TouchListener {
            void onPressed();
            boolean canScroll(float distanceX, float distanceY);
            void onScroll(float distanceX, float distanceY);
            void onReleased();
        }

        private TouchListener listener;
        private SwipeDetector gestureDetector;
        private float accumulatedDx = 0.0f; // scroll delta of the current touch event
        private float accumulatedDy = 0.0f;
        private boolean nestedScrolled = false; // whether a nested scroll happened during the current touch event
        private boolean scrollActive = false; // the listener receives out scroll ticks iff scrollActive == true

        public TouchTracker(TouchListener listener) {
            this.listener = listener;
            this.gestureDetector = new SwipeDetector(new SwipeDetector.SwipeListener() {
                @Override
                public boolean hitTest(float x, float y) {
                    listener.onPressed();
                    return true;
                }

                @Override
                public boolean shouldScroll(float distanceX, float distanceY) {
                    accumulatedDx = distanceX;
                    accumulatedDy = distanceY;
                    return false;
                }

                @Override
                public void onFling(float velocityX, float velocityY) {
                    listener.onReleased();
                }

                @Override
                public void onCancel() {
                    listener.onReleased();
                }
            });
        }

        /**
         * Must run for an event before onNestedScroll or onTouchEnd, because it clears the deltas
         * that the detector then refills for them. ACTION_DOWN also ends any earlier active
         * scroll.
         */
        public void onTouchEvent(MotionEvent ev) {
            accumulatedDx = 0.0f;
            accumulatedDy = 0.0f;
            nestedScrolled = false;

            if(ev.getAction() == MotionEvent.ACTION_DOWN) {
                scrollActive = false;
            }

            gestureDetector.onTouchEvent(ev);
            gestureDetector.checkScrollStart(ev);
        }

        public void onTouchEnd(MotionEvent ev) {
            // Covers moves that produced no nested scroll, so the listener still gets this event's
            // movement while active.
            if(!nestedScrolled && scrollActive) {
                listener.canScroll(-accumulatedDx, -accumulatedDy);
            }
        }

        public void onNestedScroll(View target, int dx, int dy, int[] consumed) {
            nestedScrolled = true;
            // canScroll is called on every nested scroll and may itself apply the movement.
            // scrollActive flips only when its answer changes, and onScroll is sent once, on the
            // change to inactive.
            if(scrollActive != listener.canScroll(-accumulatedDx, -accumulatedDy)) {
                scrollActive = !scrollActive;
                if(!scrollActive) {
                    listener.onScroll(-accumulatedDx, -accumulatedDy);
                }
            }

            if(scrollActive) {
                // While active, the whole nested scroll is consumed so the child does not scroll
                // as well.
                consumed[0] += dx;
                consumed[1] += dy;
            }
        }
    }
}
