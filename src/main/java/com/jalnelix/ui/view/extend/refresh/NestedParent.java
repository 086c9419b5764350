/*
 * Runs each touch event through the tracker, once before the children handle it and once after.
 * Each vertical nested pre-scroll also goes to the tracker, which may consume part of the distance
 * before the scrolling child uses it. Flings are swallowed whenever the subclass reports it is not
 * at rest. Distance the child leaves unconsumed, and any fling after the child, is ignored.
 */
package com.jalnelix.ui.view.extend.refresh;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Nested-scrolling parent that feeds each touch event and each nested pre-scroll of its content
 * to a TouchTracker, whose listener (the subclass) decides whether it takes the distance.
 */
public abstract class NestedParent extends FrameLayout implements NestedScrollingParent, TouchHelper.TouchTracker.TouchListener {
    /**
     * The helper records the axes of the accepted nested scroll, which getNestedScrollAxes reports
     * back.
     */
    private final NestedScrollingParentHelper parentHelper = new NestedScrollingParentHelper(this);
    /**
     * The tracker is built with this view as its listener, so the subclass's TouchListener methods
     * receive its callbacks.
     */
    private final TouchHelper.TouchTracker tracker = new TouchHelper.TouchTracker(this);

    public NestedParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when the parent holds no offset of its own; flings then go to the content.
     */
    public abstract boolean isAtRest();

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker sees the event first, the children handle it in super, and onTouchEnd then
        // runs after them. It runs even when no child handled the event.
        tracker.onTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        tracker.onTouchEnd(ev);
        return handled;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only the vertical axis is accepted. A purely horizontal nested scroll gets false, so
        // this parent receives no pre-scroll calls for it.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        parentHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Whatever the tracker writes into consumed[1] is subtracted from dy before the child
        // scrolls. For example, taking 30 of dy=50 leaves the child 20.
        tracker.onNestedScroll(target, dx, dy, consumed);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning true consumes the fling, so the child does not fling. The content only flings
        // when the parent holds no offset.
        return !isAtRest();
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Returning false means this parent never acts on a fling after the child has handled it.
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }
}
