package com.elvevik.fenvolin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class SuspendExpandableListView extends ExpandableListView {

    private HeaderHolder header;

    private boolean suspendEnabled = false;

    public SuspendExpandableListView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    /**
     * 设置是否启用头部悬停（浮动）模式
     */
    public void setSuspendEnabled(boolean enabled) {
        this.suspendEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (suspendEnabled && ev.getAction() == MotionEvent.ACTION_DOWN && this.header != null) {
                HeaderHolder h = this.header;
                View v = h.view;
                float y = ev.getY();
                float x = ev.getX();
                if (x >= v.getLeft() && y >= v.getTop() + h.offset && x < v.getRight() && y < v.getBottom() + h.offset) {
                    v.dispatchTouchEvent(ev);
                    return true;
                }
            }
        } catch (Exception e) {
        } // just make sure the listview won't crash
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (suspendEnabled) {
            int firstItemPosition = getFirstVisiblePosition();
            int groupPosition = getPackedPositionGroup(getExpandableListPosition(firstItemPosition));
            final ExpandableListAdapter adapter = getExpandableListAdapter();
            if (adapter == null || groupPosition < 0 || groupPosition >= adapter.getGroupCount()) {
                return;
            }
            Object group = adapter.getGroup(groupPosition); // the group object stays for checking purpose
                                 // in order to optimize...

            final HeaderHolder h;
            final View v;
            if (this.header != null && this.header.group == group) {
                // for optimization: reuse the header
                h = this.header;
                v = h.view;
            } else {
                h = new HeaderHolder();
                h.view = adapter.getGroupView(groupPosition, true, this.header != null ? this.header.view : null,
                        null);
                h.group = group;
                this.header = h;
                v = h.view;
                // make sure that you invoke view.measure(...) and
                // view.layout(...) right after you change your customized group
                // view! no need to set up the left and top, but only measure
                // and set them on
                v.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), 0);
            }
            // the next group view pushes the pinned view up
            final int nextGroupPosition = groupPosition + 1;
            final long nextPackedPoint = getPackedPositionForGroup(nextGroupPosition);
            int offset = 0;
            final int nextFlatPoint = getFlatListPosition(nextPackedPoint);

            if (nextFlatPoint <= getLastVisiblePosition()) {

                final View nextView = getChildAt(nextFlatPoint - firstItemPosition);

                if (nextView != null && nextView.getTop() < v.getMeasuredHeight()) {
                    offset = nextView.getTop() - v.getMeasuredHeight();
                }
            } else {
                if (getFirstVisiblePosition() == 0) {
                    View firstView = getChildAt(0);
                    if (firstView != null) {
                        offset = firstView.getTop();
                        if (offset < 0) {
                            offset = 0;
                        }
                    }
                }
            }

            h.offset = offset;
            // make sure that you invoke view.measure(...) and view.layout(...)
            // right after you change your customized group view! no need to
            // set up the left and top, but only measure and set them on
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            canvas.translate(0, offset);
            drawChild(canvas, v, getDrawingTime());
            canvas.translate(0, -offset);
            // draw the scrollbars on top of the pinned the group view
            onDrawScrollBars(canvas);
        }
    }
}
