/*
 * Places its first three children as one full-height item on the left and two equal items stacked
 * to its right. The layout's height is its width times a styled ratio. With fewer than three
 * children it measures as a plain view group and positions nothing. Measuring throws unless the
 * width spec is exact.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;

public class OperationsLayout extends ViewGroup {

	/**
	 * Gap in pixels between the left child and the right column, and between the two right
	 * children.
	 */
	private int spacing = 0;
	private float ratio = 0.5f;

	public OperationsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.kd_OperationsLayout);
		// Styled attributes are read by index: 0 is the height-to-width ratio, defaulting to 0.5,
		// and 1 is the spacing dimension.
		ratio = ta.getFloat(0, 0.5f);
		spacing = (int) ta.getDimension(1, 0);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		if (mode != MeasureSpec.EXACTLY) {
			throw new RuntimeException("not support measure mode:" + mode);
		}

		int childNum = getChildCount();
		if (childNum < 3) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = (int) (width * ratio);
			super.onMeasure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

			int contentWidth = width - getPaddingLeft() - getPaddingRight();
			int contentHeight = height - getPaddingTop() - getPaddingBottom();

			// left first
			getChildAt(0).measure(
					MeasureSpec.UNSPECIFIED,
					MeasureSpec.makeMeasureSpec(contentHeight,
							MeasureSpec.EXACTLY));

			// Example: width 400, ratio 0.5, no padding, spacing 10 and a left child 150 wide give
			// a height of 200, and each right child is 240 × 95.
			int childWidth = contentWidth - spacing
					- getChildAt(0).getMeasuredWidth();
			int childHeight = (contentHeight - spacing) / 2;
			
			int widthSpec = MeasureSpec.makeMeasureSpec(childWidth,
					MeasureSpec.EXACTLY);
			int heightSpec = MeasureSpec.makeMeasureSpec(childHeight,
					MeasureSpec.EXACTLY);

			// Children past the third are never measured here.
			getChildAt(1).measure(widthSpec, heightSpec);
			getChildAt(2).measure(widthSpec, heightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childNum = getChildCount();
		if (childNum >= 3) {
			int x = getPaddingLeft();
			int y = getPaddingTop();
			
			View child0 = getChildAt(0);
			int w = x + child0.getMeasuredWidth();
			int h = y + child0.getMeasuredHeight();
			child0.layout(x, y, w, h);
			
			// The right column starts after the left child plus the spacing. The second right
			// child sits one spacing below the first.
			x = x + child0.getMeasuredWidth() + spacing;
			View child1 = getChildAt(1);
			w = x + child1.getMeasuredWidth();
			h = y + child1.getMeasuredHeight();
			child1.layout(x, y, w, h);
			
			y = y + child1.getMeasuredHeight() + spacing;
			View child2 = getChildAt(2);
			w = x + child2.getMeasuredWidth();
			h = y + child2.getMeasuredHeight();
			child2.layout(x, y, w, h);
		}
	}

}
