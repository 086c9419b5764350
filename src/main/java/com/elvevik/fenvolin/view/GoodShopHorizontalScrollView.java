/*
 * Horizontal scroll view that, when a drag ends, snaps so that a child of its single inner
 * container lines up with the view's edge. onTouchEvent records where the drag began and which way
 * it went. snapToChild then picks the child and the edge, and the alignment is posted as a
 * runnable, so it runs after the current touch event has been handled.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class GoodShopHorizontalScrollView extends HorizontalScrollView {

    private boolean dragging = false;
    private float downX = 0;

    public GoodShopHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // Only a gesture that produced at least one move snaps; a plain tap goes straight to
            // super.
            if (dragging) {
                float x = ev.getX();
                float dx = x - downX;
                snapToChild(dx);
                dragging = false;
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (!dragging) {
                // The start point is taken at the first move, not at the down event, so dx is
                // measured from there.
                downX = ev.getX();
                dragging = true;
            }
            break;
        default:
            break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * A negative dx means the finger moved left, so the content scrolled toward a larger scrollX;
     * a dx of 0 snaps nothing. The first child of this view must be a ViewGroup that holds the
     * snap targets.
     */
    private void snapToChild(float dx) {
        if(getChildCount() != 0){
            ViewGroup parent = (ViewGroup) getChildAt(0);
            int childCount = parent.getChildCount();
            int scrollX = getScrollX();

            if (dx < 0) {
                // check scroll distance from left to right
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int left = child.getLeft();
                    int right = child.getRight();
                    float width = right - left;
                    // Example with a 200 px child at left 0: scrollX 40 is within 50 px (25%) of
                    // its left edge, so that edge is aligned. scrollX 120 is past 50 but not past
                    // 200, so the child's right edge is aligned instead.
                    float viewpor = width * 0.25f;
                    // scrolling left direction
                    if (scrollX <= left + viewpor) {
                        // try to show the whole child
                        alignToLeftEdge(child);
                        return;
                    } else if (scrollX <= right) {
                        // try to hide the whole child, show next child
                        alignToRightEdge(child);
                        return;
                    }
                }
            } else if (dx > 0) {
                // check scroll distance from right to left
                for (int i = childCount - 1; i >= 0; i--) {
                    View child = parent.getChildAt(i);
                    int left = child.getLeft();
                    int right = child.getRight();
                    float width = right - left;
                    // Mirror of the left case, walking from the last child. For a child spanning
                    // 200 to 400, scrollX 360 is within 50 px of its right edge and aligns that
                    // edge, while scrollX 250 aligns its left edge.
                    float viewpor = width * 0.25f;
                    // scrolling right direction
                    if (scrollX >= right - viewpor) {
                        // try to show the whole child
                        alignToRightEdge(child);
                        return;
                    } else if (scrollX >= left) {
                        // try to hide the whole child, show previous child
                        alignToLeftEdge(child);
                        return;
                    }
                }
            }
        }
    }
    
    private void alignToLeftEdge(View child) {
        // The cast requires the child's parent to be a LinearLayout; any other layout params throw
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
        post(new AlignLeftRunnable(this, child, params));
    }
    
    private void alignToRightEdge(View child) {
        post(new AlignRightRunnable(this, child));
    }

}
