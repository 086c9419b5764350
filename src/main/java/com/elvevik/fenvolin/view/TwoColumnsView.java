/*
 * Lays out added views in two vertical columns, each half the screen wide, in a masonry style:
 * each new item is measured at the column width and appended to whichever column has the smaller
 * running total of measured heights.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvolin.lib.util.ScreenUtils;

public class TwoColumnsView extends LinearLayout {

	private LinearLayout leftColumn;
	private LinearLayout rightColumn;
	/**
	 * Running sums of the items' measured heights, not the heights the columns get at layout.
	 */
	private int leftHeight;
	private int rightHeight;

	private int columnWidth;

	public TwoColumnsView(Context context) {
		this(context, null);
	}

	public TwoColumnsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);

		columnWidth = ScreenUtils.getScreenWidth(context) / 2;
		LayoutParams layoutParams = new LayoutParams(columnWidth,
				LayoutParams.WRAP_CONTENT);

		leftColumn = new LinearLayout(context);
		leftColumn.setLayoutParams(layoutParams);
		leftColumn.setOrientation(VERTICAL);

		rightColumn = new LinearLayout(context);
		rightColumn.setLayoutParams(layoutParams);
		rightColumn.setOrientation(VERTICAL);

		addView(leftColumn);
		addView(rightColumn);
	}

	public void addItem(View view) {
		LayoutParams layoutParams = new LayoutParams(columnWidth,
				LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(layoutParams);
		// A height spec of 0 means UNSPECIFIED, so the view reports its natural height at this
		// width.
		view.measure(
				MeasureSpec.makeMeasureSpec(columnWidth, MeasureSpec.AT_MOST),
				0);

		int viewHeight = view.getMeasuredHeight();
		// Ties go left: with totals 0 and 0 the first item goes left, then with 300 and 0 the next
		// goes right.
		if (leftHeight > rightHeight) {
			rightColumn.addView(view);
			rightHeight += viewHeight;
		} else {
			leftColumn.addView(view);
			leftHeight += viewHeight;
		}
	}
}
