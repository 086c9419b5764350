package com.elvevik.fenvolin.ui.common.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.android.internal.util.Predicate;

/**
 * RecyclerView 分割线，按 span 判断右侧和底部边缘，边缘处不绘制分割线也不留间距
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
	private Drawable divider;
	private int dividerHeight;
	private int dividerWidth;
	private int orientation;
	/**
	 * 底部偏移量
	 */
	private int bottomOffset;
	/**
	 * 顶部偏移量
	 */
	private int topOffset;
	/**
	 * 左侧偏移量
	 */
	private int leftOffset;
	/**
	 * 右侧偏移量
	 */
	private int rightOffset;

	static {
		if (Boolean.FALSE) {
			System.out.println(Predicate.class);
		}
	}

	/**
	 * orientation bits: 2 gives vertical lines, 1 gives horizontal lines, 3 gives both.
	 */
	public DividerDecoration(Drawable divider, int orientation) {
		setDivider(divider);
		setOrientation(orientation);
	}

	private void setDivider(Drawable divider) {
		this.divider = divider;
		if (this.divider == null) {
			// The red ColorDrawable fallback reports -1 for both sizes, so
			// setDividerWidth/setDividerHeight have to supply real ones.
			this.divider = new ColorDrawable(Color.RED);
		}
		dividerWidth = this.divider.getIntrinsicWidth();
		dividerHeight = this.divider.getIntrinsicHeight();
	}

	private void setOrientation(int orientation) {
		this.orientation = orientation;
	}


	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		// 2：绘制竖向分割线，1：绘制横向分割线
		if ((orientation & 2) == 2) {
			drawVertical(c, parent);
		}
		if ((orientation & 1) == 1) {
			drawHorizontal(c, parent);
		}
	}

	public void drawVertical(Canvas c, RecyclerView parent) {
		// The line runs the whole padded height, independent of the child's own height.
		int top = parent.getPaddingTop() + topOffset;
		int bottom = parent.getHeight() - parent.getPaddingBottom() - bottomOffset;

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final int itemPosition = parent.getChildAdapterPosition(child);
			int spanCount = getSpanCount(child, parent);
			int childCountInner = parent.getAdapter().getItemCount();
			if (isRightEdge(parent, child, itemPosition, spanCount, childCountInner)) {
				continue;
			}
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			// Adding translationX keeps the line attached to an item that is being moved.
			final int left = (int) (child.getRight() + params.rightMargin + leftOffset + child.getTranslationX());
			final int right = left + dividerWidth;
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	public void drawHorizontal(Canvas c, RecyclerView parent) {
		int left = parent.getPaddingLeft() + leftOffset;
		int right = parent.getWidth() - parent.getPaddingRight() - rightOffset;

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final int itemPosition = parent.getChildAdapterPosition(child);
			int spanCount = getSpanCount(child, parent);
			int childCountInner = parent.getAdapter().getItemCount();
			if (isBottomEdge(parent, child, itemPosition, spanCount, childCountInner)) {
				continue;
			}
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
			final int top = (int) (child.getBottom() + params.bottomMargin + topOffset + child.getTranslationY());
			final int bottom = top + dividerHeight;
			divider.setBounds(left, top, right, bottom);
			divider.draw(c);
		}
	}

	/**
	 * 设置Item的bound
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		int bottom = 0;
		int right = 0;

		final int itemPosition = parent.getChildAdapterPosition(view);
		int spanCount = getSpanCount(view, parent);
		int childCount = parent.getAdapter().getItemCount();

		if ((orientation & 1) == 1) {
			bottom = leftOffset + dividerWidth + rightOffset;
		}
		if ((orientation & 2) == 2) {
			right = topOffset + dividerHeight + bottomOffset;
		}

		if (isBottomEdge(parent, view, itemPosition, spanCount, childCount)) {
			bottom = 0;
		}
		if (isRightEdge(parent, view, itemPosition, spanCount, childCount)) {
			right = 0;
		}

		// Gaps exist only on the right and bottom, never on the left or top.
		outRect.set(0, 0, right, bottom);
	}

	private int getSpanCount(View view, RecyclerView parent) {
		int spanCount = -1;
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		// Only the grid and staggered branches set spanCount. Otherwise it stays -1 and is not
		// used in a modulo.
		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			if (lp.isFullSpan()) {
				spanCount = 1;
			} else {
				spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
			}
		}

		return spanCount;
	}

	private boolean isRightEdge(RecyclerView parent, View view, int pos, int spanCount, int childCount) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		// This must come before the LinearLayoutManager test, because GridLayoutManager extends
		// it.
		if (layoutManager instanceof GridLayoutManager) {
			int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
			int spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();
			// 校验是否在最右边
			return (spanIndex + spanSize) % spanCount == 0;
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			// 校验是否在最右边
			int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
			if (orientation == StaggeredGridLayoutManager.VERTICAL) {
				return (spanIndex + 1) % spanCount == 0;
			} else { // StaggeredGridLayoutManager.HORIZONTAL
				return pos + spanCount - spanIndex >= childCount;
			}
		} else if (layoutManager instanceof LinearLayoutManager) {
			// 校验是否在最右边
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			// Vertical list: never a vertical line. Horizontal list: only the last item goes
			// without one.
			return orientation == LinearLayoutManager.VERTICAL ? true : pos == childCount - 1;
		}
		return false;
	}

	private boolean isBottomEdge(RecyclerView parent, View view, int pos, int spanCount, int childCount) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		if (layoutManager instanceof GridLayoutManager) {
			// 校验是否在最下边
			int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
			int spanSize = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanSize();
			// Example with spanCount 2 and 5 items: pos 4 at spanIndex 0 gives 6 >= 5, the bottom
			// row; pos 3 at spanIndex 1 gives 4, not the bottom.
			return pos + spanCount - (spanIndex + spanSize - 1) >= childCount;
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
			// 校验是否在最下边
			int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
			if (orientation == StaggeredGridLayoutManager.VERTICAL) {
				return pos + spanCount - spanIndex >= childCount;
			} else {
				return (spanIndex + 1) % spanCount == 0;
			}
		} else if (layoutManager instanceof LinearLayoutManager) {
			// 校验是否在最下边
			int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
			return orientation == LinearLayoutManager.VERTICAL ? pos == childCount - 1 : true;
		}
		return false;
	}
}
