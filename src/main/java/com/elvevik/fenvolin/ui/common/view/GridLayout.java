/*
 * Arranges visible children in a grid with a fixed column count, equal-width cells and optional
 * spacing, and paints divider drawables inside the spacing gaps. onMeasure derives the cell width
 * from the width spec and measures each child to it. onLayout recomputes the cell width from its
 * actual bounds and fills rows left to right. dispatchDraw uses the laid-out child edges to place
 * dividers before the children are drawn.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;

public class GridLayout extends ViewGroup {
	private Drawable rowDivider;
	private Drawable columnDivider;
	private int columns = 1;
	private int verticalSpacing = 0;
	private int horizontalSpacing = 0;

	public GridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		columns = 3;

		// attribute indices: columns, verticalSpacing, horizontalSpacing,
		// divider, rowDivider, columnDivider
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.GridLayout);
		columns = a.getInteger(0, 1);
		verticalSpacing = (int) a
				.getDimension(1, 0);
		horizontalSpacing = (int) a
				.getDimension(2, 0);
		// The shared divider attribute sets both dividers; the specific row or column attribute
		// replaces it where present.
		rowDivider = columnDivider = a
				.getDrawable(3);
		if (a.hasValue(4)) {
			rowDivider = a.getDrawable(4);
		}
		if (a.hasValue(5)) {
			columnDivider = a.getDrawable(5);
		}
		a.recycle();
	}

	public GridLayout(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is taken from the spec's size, whatever its mode.
		int width = MeasureSpec.getSize(widthMeasureSpec);
			int adjustedWidth = width - getPaddingLeft() - getPaddingRight();

			int numColumns = columns > 0 ? columns : 1;
			int hspacing = horizontalSpacing > 0 ? horizontalSpacing : 0;
			int vspacing = verticalSpacing > 0 ? verticalSpacing : 0;

			// Example: width 320, padding 10 and 10, 3 columns and spacing 10 give (300 - 20) / 3
			// = 93.33, so each child is measured exactly 93 wide.
			float cellWidth = Math.max(0f, (adjustedWidth - (numColumns - 1) * hspacing)
					/ ((float) numColumns));
			int cellHeight = 0;

			int childCount = getChildCount();
			int realChildCount = 0;
			for (int i = 0; i < childCount; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() != GONE) {
					++realChildCount;
					int cellHeightSpec = 0;
					// The first visible child is measured with a zero spec, which means
					// unspecified height; its height then becomes the exact height of every later
					// child.
					if (cellHeight > 0) {
						cellHeightSpec = MeasureSpec.makeMeasureSpec(
								cellHeight, MeasureSpec.EXACTLY);
					}

					child.measure(MeasureSpec.makeMeasureSpec((int) cellWidth,
							MeasureSpec.EXACTLY), cellHeightSpec);
					if (cellHeight == 0) {
						cellHeight = child.getMeasuredHeight();
					}
				}
			}

			// Rounds up to whole rows. Example: 7 visible children in 3 columns give 6 / 3 + 1 = 3
			// rows. With no visible children the row count is 1 but the cell height is 0, so only
			// the padding remains.
			int rowCount = ((realChildCount - 1) / numColumns) + 1;

			// From here heightMeasureSpec holds a plain pixel height, not a measure spec.
			heightMeasureSpec = getPaddingTop() + getPaddingBottom();

			if (rowCount > 0) {
				heightMeasureSpec += cellHeight * rowCount + vspacing
						* (rowCount - 1);
			}
		setMeasuredDimension(width, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int leftPos, int topPos,
			int rightPos, int bottomPos) {
		int childCount = getChildCount();
		if (childCount == 0) {
			return;
		}

		int adjustedWidth = rightPos - leftPos - getPaddingLeft()
				- getPaddingRight();

		int numColumns = columns > 0 ? columns : 1;
		int hspacing = horizontalSpacing > 0 ? horizontalSpacing : 0;
		int vspacing = verticalSpacing > 0 ? verticalSpacing : 0;

		float cellWidth = (adjustedWidth - (numColumns - 1) * hspacing)
				/ ((float) numColumns);

		int childTop = getPaddingTop();
		// The left edge is kept as a float so fractional cell widths do not add up rounding errors
		// across a row.
		float childLeft = getPaddingLeft();
		int rowHeight = 0;

		int realColumnIndex = 0;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			int childHeight = child.getMeasuredHeight();
			child.layout((int) childLeft, childTop, (int) (childLeft + cellWidth),
					childTop + childHeight);
			if (rowHeight < childHeight) {
				rowHeight = childHeight;
			}

			// After the last column, the next row starts below the tallest child of this row plus
			// the vertical spacing.
			if (realColumnIndex >= numColumns - 1) {
				realColumnIndex = 0;
				childLeft = getPaddingLeft();
				childTop += rowHeight + vspacing;
				rowHeight = 0;
			} else {
				childLeft += hspacing + cellWidth;
				++realColumnIndex;
			}
		}
	}

	/**
	 * Returns the index-th child that is not gone, or null when there are fewer.
	 */
	private View getVisibleChildAt(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE && index-- == 0) {
				return child;
			}
		}
		return null;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int childCount = 0;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i).getVisibility() != GONE) {
				++childCount;
			}
		}
		int numColumns = columns > 0 ? columns : 1;
		int rowCount = childCount / numColumns;
		if (rowCount * numColumns < childCount) {
			++rowCount;
		}

		if (rowDivider != null) {
			// Each row divider fills the spacing gap below a row, starting at the bottom of that
			// row's first child and spanning the full width.
			for (int i = 0; i < rowCount - 1; i++) {
				View child = getVisibleChildAt(i * numColumns);
				rowDivider.setBounds(0, child.getBottom(), getWidth(),
						child.getBottom() + verticalSpacing);
				rowDivider.draw(canvas);
			}
		}
		if (columnDivider != null) {
			// Column dividers fill the gaps to the right of each column in the first row, over the
			// full height. With fewer children than columns, only the gaps between present
			// children are drawn.
			for (int i = 1; i < Math.min(childCount, numColumns); ++i) {
				View child = getVisibleChildAt(i - 1);
				columnDivider.setBounds(child.getRight(), 0,
						child.getRight() + horizontalSpacing, getHeight());
				columnDivider.draw(canvas);
			}
		}

		// Dividers are drawn first so the children paint over them.
		super.dispatchDraw(canvas);
	}
}
