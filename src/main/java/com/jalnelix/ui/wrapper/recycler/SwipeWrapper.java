/*
 * Wraps a RecyclerView adapter so that each item view is a SwipeView, in which a content layer is
 * drawn over a right-aligned menu layer and a horizontal drag slides it left to reveal the menu.
 * SwipeDetector reads the touch stream, decides whether to claim a gesture, and reports back
 * through hitTest, shouldScroll, onFling and onCancel. These set a SmoothValue whose value is a
 * fraction of the menu width, from 0 (closed) to 1 (open). Each value change scrolls the content
 * layer by that fraction in pixels, and computeScroll steps the animation.
 */
package com.jalnelix.ui.wrapper.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnelix.ui.view.gesture.AttachWatcher;
import com.jalnelix.ui.view.gesture.SmoothValue;
import com.jalnelix.ui.view.gesture.SwipeDetector;

public abstract class SwipeWrapper extends RecyclerWrapper {

    public SwipeWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    @Override
    protected ViewGroup createWrapperView(ViewGroup parent, int viewType) {
        SwipeView swipeView = new SwipeView(parent.getContext());
        // The view from createContentView goes into the menu layer, not the content layer, which
        // is filled only through attachView.
        swipeView.addMenuView(createContentView(swipeView, viewType));
        return swipeView;
    }

    protected abstract View createContentView(ViewGroup parent, int viewType);

    /**
     * 实现左滑显示菜单的功能
     */
    public static class SwipeView extends RelativeLayout
            implements View.OnTouchListener,
            SwipeDetector.SwipeListener,
            SmoothValue.ValueUpdater,
            AttachWatcher.AttachCallback,
            Swipeable {
        protected ViewGroup contentLayer;
        protected ViewGroup menuLayer;
        protected boolean closed;
        protected SwipeDetector gestureHandler;
        protected SmoothValue animator;
        protected Rect cachedRect;
        protected boolean allowTouch;
        protected float speedThreshold;

        public SwipeView(Context context) {
            super(context);
            init();
        }

        protected void init() {
            setClickable(true);

            contentLayer = new RelativeLayout(getContext());
            // The layer gets an id from its hash code so that the menu's ALIGN_BOTTOM rule below
            // can refer to it.
            contentLayer.setId(contentLayer.hashCode());
            LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            contentLayer.setLayoutParams(contentParams);
            contentLayer.setBackgroundColor(Color.TRANSPARENT);
            contentLayer.setOnTouchListener(this);

            menuLayer = new RelativeLayout(getContext());
            LayoutParams menuLayerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The menu sits at the right, as tall as the content.
            menuLayerLayoutParams.addRule(ALIGN_PARENT_TOP, TRUE);
            menuLayerLayoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
            menuLayerLayoutParams.addRule(ALIGN_BOTTOM, contentLayer.getId());
            menuLayer.setLayoutParams(menuLayerLayoutParams);

            // The menu is added first, so the content layer added after it draws on top and hides
            // the menu until it is scrolled away.
            addView(menuLayer);
            addView(contentLayer);

            closed = true;
            allowTouch = false;

            float screenDensity = getContext().getResources().getDisplayMetrics().density;
            // A flick must be faster than this to choose the direction, scaled by density: for
            // example 0.6 at density 3.
            speedThreshold = 0.2f * screenDensity;

            gestureHandler = new SwipeDetector(this, true, false);
            animator = new SmoothValue(this, this);
            cachedRect = new Rect();
            AttachWatcher.register(this, this);
        }

        /**
         * Setting closed makes shouldScroll and onFling ignore input until the next hitTest. A
         * smooth close animates back to 0, otherwise the value jumps there at once.
         */
        protected void close(boolean smooth) {
            closed = true;
            if (smooth)
                animator.setTarget(0);
            else
                animator.setValue(0);
        }

        public void addMenuView(View menuView) {
            if (menuView != null)
                menuLayer.addView(menuView);
        }

        @Override
        public void attachView(View view) {
            if (view != null)
                contentLayer.addView(view);
        }

        @Override
        public void reset() {
            close(false);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // A non-null answer from the detector decides the result, and null keeps the default
            // handling. Interception and onTouchEvent below follow the same pattern.
            Boolean consume = gestureHandler.onTouchEvent(ev);
            return consume != null ? consume : super.dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            Boolean intercept = gestureHandler.onInterceptTouchEvent(ev);
            return intercept != null ? intercept : super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Boolean skip = gestureHandler.checkScrollStart(event);
            return skip != null ? skip : super.onTouchEvent(event);
        }

        @Override
        public boolean hitTest(float d, float v) {
            // A swipe starts here, which re-enables scrolling and flinging. Setting the value to
            // itself fixes it at its current position, as setValue does in close(false).
            closed = false;
            animator.setValue(animator.getValue());
            return true;
        }

        @Override
        public boolean shouldScroll(float dx, float dy) {
            if (closed)
                return false;

            // Once the detector claims the gesture, the parent is told not to intercept, so a
            // scrolling parent such as the RecyclerView cannot take over the drag.
            if (gestureHandler.onInterceptTouchEvent(null) != null)
                getParent().requestDisallowInterceptTouchEvent(true);

            // Converting to pixels, subtracting the drag and converting back means a leftward drag
            // opens the menu. For example, at width 200 a value of 0.25 is 50 px; dx -30 gives 80
            // px, so the value becomes 0.4. The result is then clamped to 0..1.
            float newValue = pixelsToFraction(fractionToPixels(animator.getValue()) - dx);
            if (newValue < 0)
                newValue = 0;
            if (newValue > 1)
                newValue = 1;
            animator.setValue(newValue);
            return true;
        }

        @Override
        public void onFling(float dx, float dy) {
            if (closed)
                return;

            // Below halfway, only a leftward flick faster than speedThreshold opens the menu. From
            // halfway on, only a rightward flick past it closes the menu. Otherwise it snaps to
            // the nearer end.
            if (animator.getValue() < 0.5f) {
                if (dx < -speedThreshold)
                    animator.setTarget(1f);
                else
                    animator.setTarget(0f);
            } else {
                if (dx > speedThreshold)
                    animator.setTarget(0f);
                else
                    animator.setTarget(1f);
            }
        }

        @Override
        public void onCancel() {
            // A zero fling never passes the threshold, so the menu settles at the nearer end: 0.3
            // goes to 0 and 0.6 goes to 1.
            onFling(0, 0);
        }

        @Override
        public void computeScroll() {
            super.computeScroll();
            // Steps the animation on each computeScroll call the framework makes while drawing.
            animator.advance();
        }

        @Override
        public float getSpeed(float oldValue, float newValue) {
            // The rate is the same whatever the old and new values are.
            return 4 * 0.001f;
        }

        @Override
        public void onValueChanged(View caller, float newValue) {
            // A positive scroll x moves the content left. For example, width 200 and value 0.5
            // shift it by 100 px, uncovering half the menu.
            contentLayer.scrollTo((int) fractionToPixels(newValue), 0);
        }

        protected float fractionToPixels(float fraction) {
            return menuLayer.getWidth() * fraction;
        }

        protected float pixelsToFraction(float pixels) {
            return pixels / menuLayer.getWidth();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // The choice is made once per gesture on ACTION_DOWN and kept for its later
                // events. While the menu is not fully open, the listener consumes content events
                // and the layer's own onTouchEvent is skipped; when fully open, the events fall
                // through.
                allowTouch = animator.getValue() != 1f;
            }
            return allowTouch;
        }

        @Override
        public void onAttachChanged(boolean attached) {

        }

        @Override
        public Rect transform(Rect rect) {
            // Any change from the last rect closes the menu smoothly, and the first call compares
            // against the empty Rect made in init. The rect itself is returned unchanged.
            if (!cachedRect.equals(rect)) {
                close(true);
            }
            cachedRect.set(rect);
            return rect;
        }
    }
}
