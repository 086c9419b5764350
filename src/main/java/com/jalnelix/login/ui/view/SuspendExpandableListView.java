/*
 * Draws a floating copy of the header of the group at the top of the visible list over the list
 * content, and passes touch-downs that land on it to that header view. draw() caches the header
 * view together with the group object it was built for, and asks the adapter for a new one only
 * when the top group changes. It measures the header at the list width and works out a vertical
 * offset so the next group's header pushes it up. The offset is stored in the shared StickyHeader
 * so that dispatchTouchEvent hit-tests the same shifted rectangle, so touch handling relies on an
 * earlier draw pass.
 */
package com.jalnelix.login.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * @desc 支持悬浮组头View的ExpandableListView
 * <pre>
 *     使用
 *     1.setStickyHeaderEnabled(boolean enable)方法设定是否支持悬浮
 *     2.悬浮View和普通其它展开的View有相同的处理方式
 * </pre>
 */
public class SuspendExpandableListView extends ExpandableListView {

	/**
	 * Off by default; both draw and dispatchTouchEvent check it before doing anything.
	 */
	private boolean stickyHeaderEnabled = false;

	/**
	 * Set only by draw, so it stays null until the first draw with sticky headers enabled.
	 */
	private StickyHeader headerListener;

	public void setStickyHeaderEnabled(boolean enabled) {
		stickyHeaderEnabled = enabled;
	}

	public SuspendExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static class StickyHeader {

		/**
		 * Compared by reference (==) to decide whether the cached view can be reused.
		 */
		private Object group;

		private View view;

		/**
		 * Zero or negative when the next group pushes the header up, and zero or positive when the
		 * list sits at its top.
		 */
		private int offset;

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			if (stickyHeaderEnabled && ev.getAction() == MotionEvent.ACTION_DOWN
					&& headerListener != null) {
				View wv = headerListener.view;

				float y = ev.getY();
				float x = ev.getX();
				// Hit test against the header rectangle shifted by offset: a header spanning
				// 0..100 with offset -30 is hit for y in -30..70.
				if (x >= wv.getLeft() && y >= (wv.getTop() + headerListener.offset)
						&& x < wv.getRight() && y < (wv.getBottom() + headerListener.offset)) {
					// Only the down event matches here; the move and up events that follow go to
					// the list itself.
					wv.dispatchTouchEvent(ev);
					return true;
				}
			}
		} catch (Exception e) {

		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (stickyHeaderEnabled) {
			final int first = getFirstVisiblePosition();
			// The top row may be a child row, so the packed position is used to find the group it
			// belongs to.
			long pos = getExpandableListPosition(first);
			int groupPosition = getPackedPositionGroup(pos);

			ExpandableListAdapter adapter = getExpandableListAdapter();
			if (adapter == null) {
				return;
			}

			Object pgroup = null;
			// Guards the index; pgroup stays null when the position is past the last group.
			if (adapter != null && adapter.getGroupCount() > groupPosition) {
				pgroup = adapter.getGroup(groupPosition);
			}

			View wrapperView = null;

			// 缓存的悬浮头是否就是当前组
			if (headerListener != null && headerListener.group == pgroup) {
				wrapperView = headerListener.view;
			} else {
				// 为当前组重新生成悬浮头
				StickyHeader wrapper = new StickyHeader();
				View v = null;
				// Passes the previous header view as convertView so the adapter can reuse it, and
				// always asks for the expanded state.
				v = adapter.getGroupView(groupPosition, true,
						(headerListener != null ? headerListener.view : null), null);
				wrapper.view = v;
				wrapper.group = pgroup;

				headerListener = wrapper;

				wrapperView = wrapper.view;
				// Exact list width, unspecified height, so the header gets its natural height.
				final int w = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
				int h = MeasureSpec.UNSPECIFIED;
				wrapperView.measure(w, h);
			}

			// Flat position of the next group's header row, checked against the last visible
			// position.
			final int next = getFlatListPosition(getPackedPositionForGroup(groupPosition + 1));
			int headerOffset = 0;
			if (next <= getLastVisiblePosition()) {
				View nextView = getChildAt(next - first);
				final int hh = wrapperView.getMeasuredHeight();
				// Example: header height 80 and next header top 50 gives offset -30, moving the
				// header up 30 px so it ends where the next header starts.
				if (nextView != null && nextView.getTop() < hh) {
					headerOffset = nextView.getTop() - hh;
				}
			} else if (getFirstVisiblePosition() == 0) {
				final View firstChild = getChildAt(0);
				headerOffset = firstChild != null ? firstChild.getTop() : 0;
				if (headerOffset < 0)
					headerOffset = 0;
			}
			headerListener.offset = headerOffset;

			// Laid out at the origin; the translate pair moves it for drawing and then restores
			// the canvas.
			wrapperView.layout(0, 0, wrapperView.getMeasuredWidth(), wrapperView.getMeasuredHeight());
			canvas.translate(0, headerOffset);
			drawChild(canvas, wrapperView, getDrawingTime());
			canvas.translate(0, -headerOffset);

			// Scrollbars are drawn again so they stay above the header.
			onDrawScrollBars(canvas);
		}
	}
}
