/*
 * Draws a pinned copy of the header view for the group that owns the first visible row on top of
 * the list, and routes touches that land on that pinned header to it. draw() builds or reuses the
 * header view, measures it to the list width, works out a vertical offset that pushes it up as the
 * next group's row arrives, and stores view and offset in groupWrapper. dispatchTouchEvent
 * hit-tests against that stored state, so redirection only works after at least one sticky draw.
 */
package com.jalnelix.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.android.internal.util.Predicate;

public class SuspendExpandableListView extends ExpandableListView{

	/**
	 * Off by default; both the pinned drawing in draw() and the touch redirection check it.
	 */
	private boolean stickyEnabled = false;
    private GroupWrapper groupWrapper;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    /**
     * Last pinned header: the view, the adapter group object it was built for, and the offset it
     * was last drawn at.
     */
    private static class GroupWrapper {
        private View view;
        private int offset;
        private Object group;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

	public SuspendExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only the down action is redirected; moves and ups of the same gesture go through the
            // list's normal dispatch.
            if (stickyEnabled && ev.getAction() == MotionEvent.ACTION_DOWN && groupWrapper != null) {
                View view = groupWrapper.view;
                float y = ev.getY();
                float x = ev.getX();
                // The header is laid out at top 0, so its hit box is shifted by the draw offset:
                // height 120 with offset -30 covers y from -30 to 90.
                if (x >= view.getLeft() && y >= view.getTop() + groupWrapper.offset &&
                        x < view.getRight() && y < view.getBottom() + groupWrapper.offset) {
                    view.dispatchTouchEvent(ev);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached when no redirect happened, including when the hit test threw.
        return super.dispatchTouchEvent(ev);
    }

	/**
     * Set whether the grouped list has sticky grouping enabled.  When sticky
     * grouping is enabled, the currently active group name is shown in an extra
     * header view at the top of the list.
     *
     * @param enabled    whether the sticky header should be shown
     */
    public void setStickyEnabled(boolean enabled) {
        stickyEnabled = enabled;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (stickyEnabled) {
            int flatPosition = getFirstVisiblePosition();
            long position = getExpandableListPosition(flatPosition);
            int groupPosition = getPackedPositionGroup(position);
            ExpandableListAdapter adapter = getExpandableListAdapter();
            // Without an adapter, or with a group index outside the adapter's range, no pinned
            // header is drawn this frame.
            if (adapter == null || groupPosition < 0 || groupPosition >= adapter.getGroupCount()) {
                return;
            }
            Object group = adapter.getGroup(groupPosition);

            View view;
            // Reuse is by identity: an equal but new group object from the adapter rebuilds the
            // view.
            if (groupWrapper != null && groupWrapper.group == group) {
                view = groupWrapper.view;
            } else {
                GroupWrapper wrapper = new GroupWrapper();
                // The old view is passed as the convert view so the adapter may recycle it; the
                // header is always requested as expanded.
                wrapper.view = adapter.getGroupView(groupPosition, true, (groupWrapper == null ? null :
                        groupWrapper.view), null);
                wrapper.group = group;
                groupWrapper = wrapper;
                view = wrapper.view;
                // Measured only when rebuilt, at the exact list width and unbounded height.
                view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            }

            // Flat position of the next group's header row, used to detect it scrolling into the
            // pinned area.
            int nextPosition = getFlatListPosition(getPackedPositionForGroup(groupPosition + 1));
            int offset = 0;
            // When that row is on screen and its top is above the pinned header's bottom, the
            // header moves up by the overlap: next top 40, height 100 gives offset -60.
            if (nextPosition <= getLastVisiblePosition()) {
                int nextViewIndex = nextPosition - flatPosition;
                View nextView = getChildAt(nextViewIndex);
                if (nextView != null && nextView.getTop() < view.getMeasuredHeight()) {
                    offset = nextView.getTop() - view.getMeasuredHeight();
                }
            } else if (this.getFirstVisiblePosition() == 0) {
                View nextView = getChildAt(0);
                if (nextView != null) {
                    int top = nextView.getTop();
                    if (top < 0) {
                        offset = 0;
                    } else {
                        offset = top;
                    }
                }
            }
            // Saved so dispatchTouchEvent tests the same position that is drawn.
            groupWrapper.offset = offset;

            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

            // The shift is undone right after drawing so later drawing is unaffected; scrollbars
            // are drawn again over the header.
            canvas.translate(0, offset);
            drawChild(canvas, view, getDrawingTime());
            canvas.translate(0, -offset);
            onDrawScrollBars(canvas);
        }
    }
}
