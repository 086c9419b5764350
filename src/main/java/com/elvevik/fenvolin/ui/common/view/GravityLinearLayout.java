/*
 * Extends LinearLayout so that, in vertical orientation, children form up to three bands: top,
 * centered and bottom. A child's band comes from its vertical layout_gravity, or from the layout's
 * own vertical gravity, which takes precedence. After LinearLayout's normal measure and layout,
 * measureVertical may enlarge the height so the centered band fits midway between the other two.
 * layoutVertical then shifts children vertically into their bands while keeping their horizontal
 * positions. Bands are taken in child order, top children first, then centered, then bottom, and
 * the gravity setters keep gravityFlags in step for both passes.
 */
package com.elvevik.fenvolin.ui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class GravityLinearLayout extends LinearLayout {
	/**
	 * Copy of the gravity last passed to the setters, holding both vertical and horizontal bits;
	 * measure and layout read only the vertical part.
	 */
	private int gravityFlags;

	public GravityLinearLayout(Context context) {
		super(context);
	}

	public GravityLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GravityLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// LinearLayout measures the children first; the vertical pass below only reads those sizes
		// and may raise the height.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getOrientation() == VERTICAL) {
			measureVertical(widthMeasureSpec, heightMeasureSpec);
		} else {
			measureHorizontal(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void setGravity(int gravity) {
		super.setGravity(gravity);
		gravityFlags = gravity;
	}

	@Override
	public void setVerticalGravity(int verticalGravity) {
		super.setVerticalGravity(verticalGravity);

		int gravity = verticalGravity & Gravity.VERTICAL_GRAVITY_MASK;
		// Replaces only the vertical bits. Example: gravityFlags LEFT|TOP becomes LEFT|BOTTOM
		// after setVerticalGravity(BOTTOM).
		if ((gravityFlags & Gravity.VERTICAL_GRAVITY_MASK) != gravity) {
			gravityFlags = (gravityFlags & ~Gravity.VERTICAL_GRAVITY_MASK)
					| gravity;
		}
	}

	@Override
	public void setHorizontalGravity(int horizontalGravity) {
		super.setHorizontalGravity(horizontalGravity);

		int gravity = horizontalGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
		// Replaces only the horizontal bits, using the relative mask so start and end flags are
		// kept.
		if ((gravityFlags & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) != gravity) {
			gravityFlags = (gravityFlags & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
					| gravity;
		}
	}

	private void measureVertical(int widthMeasureSpec, int heightMeasureSpec) {
		if (getChildCount() == 0) {
			return;
		}

		// offsets where the top, center and bottom aligned groups start
		int topStart = -1;
		int centerStart = -1;
		int bottomStart = -1;

		int totalHeight = 0;

		// If the layout's own gravity is center or bottom, every visible child falls into that
		// band, whatever its own gravity.
		int parentGravity = gravityFlags & Gravity.VERTICAL_GRAVITY_MASK;
		for (int i = 0; i < getChildCount(); i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}

			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childGravity = lp.gravity
					& Gravity.VERTICAL_GRAVITY_MASK;
			// Records where, in the running sum of child heights plus margins, the first child of
			// each band begins.
			if (childGravity == Gravity.CENTER_VERTICAL
					|| parentGravity == Gravity.CENTER_VERTICAL) {
				if (centerStart == -1) {
					centerStart = totalHeight;
				}
			} else if (childGravity == Gravity.BOTTOM
					|| parentGravity == Gravity.BOTTOM) {
				if (bottomStart == -1) {
					bottomStart = totalHeight;
				}
			} else {
				if (topStart == -1) {
					topStart = totalHeight;
				}
			}

			totalHeight += child.getMeasuredHeight() + lp.topMargin
					+ lp.bottomMargin;
		}

		int requiredSpaceUp = 0;
		int requiredSpaceCenter = 0;
		int requiredSpaceDown = 0;

		// Each band's height is the distance from its start to the next band's start, or to the
		// end of the stack.
		if (topStart != -1) {
			if (centerStart != -1) {
				requiredSpaceUp = centerStart - topStart;
			} else if (bottomStart != -1) {
				requiredSpaceUp = bottomStart - topStart;
			} else {
				requiredSpaceUp = totalHeight;
			}
		}

		if (centerStart != -1) {
			if (bottomStart != -1) {
				requiredSpaceCenter = bottomStart - centerStart;
			} else {
				requiredSpaceCenter = totalHeight - centerStart;
			}
		}

		if (bottomStart != -1) {
			requiredSpaceDown = totalHeight - bottomStart;
		}

		// Example: a top band of 40, a centered band of 100 and a bottom band of 20 give 100 + 2 *
		// max(40, 20) = 180 plus padding. This lets the centered band sit in the exact middle with
		// room on the larger side.
		if (requiredSpaceCenter > 0) {
			totalHeight = requiredSpaceCenter + getPaddingTop()
					+ getPaddingBottom();

			totalHeight += 2 * Math.max(requiredSpaceUp, requiredSpaceDown);
		}

		// The height only grows; a larger measurement from LinearLayout is kept.
		if (getMeasuredHeight() < totalHeight) {
			setMeasuredDimension(getMeasuredWidth(), totalHeight);
		}

	}

	private void measureHorizontal(int widthMeasureSpec, int heightMeasureSpec) {
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// LinearLayout positions the children first; this pass then moves each visible child
		// vertically only.
		super.onLayout(changed, l, t, r, b);

		if (getOrientation() == VERTICAL) {
			layoutVertical(l, t, r, b);
		} else {
			layoutHorizontal(l, t, r, b);
		}
	}

	private void layoutVertical(int l, int t, int r, int b) {
		if (getChildCount() == 0) {
			return;
		}

		int offset = 0;
		int i = 0;

		int parentGravity = gravityFlags & Gravity.VERTICAL_GRAVITY_MASK;
		// Starts from where LinearLayout put the first visible child, minus its top margin, so
		// padding and any gravity shift are kept. i ends at that child's index, or at the child
		// count if all children are gone.
		for (i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			if (child.getVisibility() == GONE) {
				continue;
			}

			offset = child.getTop() - lp.topMargin;
			break;
		}

		// Lays out top-band children one after another until the first child that belongs to the
		// centered or bottom band.
		for (; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			int childGravity = lp.gravity
					& Gravity.VERTICAL_GRAVITY_MASK;
			if (childGravity == Gravity.CENTER_VERTICAL
					|| childGravity == Gravity.BOTTOM
					|| parentGravity == Gravity.CENTER_VERTICAL
					|| parentGravity == Gravity.BOTTOM) {
				break;
			}

			offset += layoutChild(child, offset);
		}

		int centerAlignHeight = 0;
		int centerAlignIndex = i;
		// Sums the centered band's height, stopping at the first bottom-band child, which is where
		// centerAlignIndex ends.
		for (; centerAlignIndex < getChildCount(); ++centerAlignIndex) {
			View child = getChildAt(centerAlignIndex);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			int childGravity = lp.gravity
					& Gravity.VERTICAL_GRAVITY_MASK;
			if (childGravity == Gravity.BOTTOM
					|| parentGravity == Gravity.BOTTOM) {
				break;
			}

			if (child.getVisibility() == GONE) {
				continue;
			}

			centerAlignHeight += lp.topMargin + child.getMeasuredHeight()
					+ lp.bottomMargin;
		}

		if (centerAlignHeight > 0) {
			// Centres the band within the padded area, but never above where the top band ended.
			// Example: measured height 300, padding 10 and 10, and a band of 80 give (300 - 80 -
			// 20) / 2 + 10 = 110.
			offset = Math.max(
					offset,
					((getMeasuredHeight() - centerAlignHeight
							- getPaddingBottom() - getPaddingTop()) / 2)
							+ getPaddingTop());

			for (; i < centerAlignIndex; i++) {
				View child = getChildAt(i);
				offset += layoutChild(child, offset);
			}
		}

		int bottomAlignHeight = 0;
		// Every child left after the centered band counts toward the bottom band.
		for (int j = i; j < getChildCount(); ++j) {
			View child = getChildAt(j);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			if (child.getVisibility() == GONE) {
				continue;
			}

			bottomAlignHeight += lp.topMargin + child.getMeasuredHeight()
					+ lp.bottomMargin;
		}

		if (bottomAlignHeight > 0) {
			// Aligns the band's end with the bottom padding, but never above the current offset.
			// Example: height 300, bottom padding 10 and a band of 50 make the band start at 240.
			offset = Math.max(offset, getMeasuredHeight() - getPaddingBottom()
					- bottomAlignHeight);

			for (; i < getChildCount(); i++) {
				View child = getChildAt(i);
				offset += layoutChild(child, offset);
			}
		}
	}

	/**
	 * Places a child at the given vertical offset below its top margin, keeping its left and right
	 * from LinearLayout's pass. Returns the height it consumes including both margins; a gone
	 * child consumes 0.
	 */
	private int layoutChild(View child, int offset) {
		if (child.getVisibility() == GONE) {
			return 0;
		}

		LayoutParams lp = (LayoutParams) child.getLayoutParams();
		int dw = lp.topMargin;

		child.layout(child.getLeft(), offset + dw, child.getRight(), offset
				+ dw + child.getMeasuredHeight());

		return lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
	}

	private void layoutHorizontal(int l, int t, int r, int b) {
		if (getChildCount() == 0) {
			return;
		}
	}
}
