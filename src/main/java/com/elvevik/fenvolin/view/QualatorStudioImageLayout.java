/*
 * Arranges up to maxCount children, and never more than nine, as an image grid. One child gets two
 * thirds of the content width and its own height, two or four children fill two columns of square
 * cells, and other counts use three columns. onMeasure sizes the cells and the total height, then
 * onLayout places the same capped set of children row by row from their measured sizes, so both
 * must pick the same count and column number.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenvolin.lib.util.DensityUtils;

public class QualatorStudioImageLayout extends ViewGroup {

	private int maxCount = 9;
	private int horizontalSpacing;
	private int verticalSpacing;

	public QualatorStudioImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalSpacing = DensityUtils.dipToPx(context, 5);
		verticalSpacing = horizontalSpacing;
	}

	public void setMaxCount(int maxCount) {
		if (this.maxCount != maxCount) {
			this.maxCount = maxCount;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit there is nothing to divide into cells, so the spec sizes are used as
		// they are and no child is measured.
		if (mode == MeasureSpec.UNSPECIFIED) {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			setMeasuredDimension(width, height);
			return;
		}

		int count = getChildCount();
		count = Math.min(count, this.maxCount);
		if (count <= 0) {
			setMeasuredDimension(width, getPaddingTop() + getPaddingBottom());
			return;
		}
		int contentWidth = width - getPaddingLeft() - getPaddingRight();
		if (count > 9) {
			count = 9;
		}

		if (count == 1) {
			View child = getChildAt(0);
			// Rounds to the nearest pixel: 300px of content width gives a 200px image.
			int len = (int) (contentWidth * 2f / 3f + 0.5f);
			int widthSpec = MeasureSpec.makeMeasureSpec(len, MeasureSpec.EXACTLY);
			// Leaving the height open lets the single child choose it, for example from its
			// image's aspect.
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			child.measure(widthSpec, heightSpec);
			setMeasuredDimension(width, getPaddingTop() + getPaddingBottom() + child.getMeasuredHeight());
		} else {
			int columns, spacing, childSize;
			float rawChildWidth;
			if (count == 2 || count == 4) {
				columns = 2;
				spacing = horizontalSpacing;
				rawChildWidth = (contentWidth - spacing) / 2f;
				childSize = (int) (rawChildWidth + 0.5f);
			} else {
				columns = 3;
				spacing = verticalSpacing;
				// Two gaps sit between three cells: 300px of content with 10px spacing gives (300
				// - 20) / 3 = 93.33, rounded to 93.
				rawChildWidth = (contentWidth - 2 * spacing) / 3f;
				childSize = (int) (rawChildWidth + 0.5f);
			}

			int widthSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY);

			for (int i = 0; i < count; i++) {
				View child = getChildAt(i);
				child.measure(widthSpec, heightSpec);
			}

			// Rounds count / columns up: five children in three columns give (5 - 1) / 3 + 1 = 2
			// rows, so a height of 93 * 2 + 10 plus padding.
			int lines = (count - 1) / columns + 1;
			int height = getPaddingTop() + getPaddingBottom() + childSize * lines + (lines - 1) * spacing;
			setMeasuredDimension(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = this.getChildCount();
		count = Math.min(count, this.maxCount);
		if (count <= 0) {
			return;
		}

		if (count > 9) {
			count = 9;
		}

		int columns;
		int spacing;
		if (count == 1) {
			columns = 1;
			spacing = 0;
		} else if (count == 2 || count == 4) {
			columns = 2;
			spacing = horizontalSpacing;
		} else {
			columns = 3;
			spacing = verticalSpacing;
		}

		int column = 0;
		int maxLineHeight = 0;
		int childLeft = getPaddingLeft();
		int childTop = 0;
		childTop = getPaddingTop();
		// Positions are relative to this view, so l and t are unused; each full row moves down by
		// its tallest child plus the spacing and restarts at the left padding.
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
			maxLineHeight = Math.max(maxLineHeight, childHeight);
			column++;
			if (column >= columns) {
				childLeft = getPaddingLeft();
				childTop += maxLineHeight + spacing;
				maxLineHeight = 0;
				column = 0;
			} else {
				childLeft += childWidth + spacing;
			}
		}
	}

}
