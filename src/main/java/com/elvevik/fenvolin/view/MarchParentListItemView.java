/*
 * Measures a frame so its height fills whatever part of the parent's measured height the siblings
 * leave free. If the parent has no positive measured height yet, or this view is gone, it measures
 * with the spec it was given.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/*
 * MarchParent List Header view can cover full screen
 * if other list header views are gone,
 * otherwise, occupies the height left over by sibling views
 */

public class MarchParentListItemView extends FrameLayout {

	public MarchParentListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightSpec) {
		ViewGroup parent = (ViewGroup) getParent();
		if (getVisibility() != GONE && parent != null) {
			int parentHeight = parent.getMeasuredHeight();
			if (parentHeight > 0) {
				int siblingCount = parent.getChildCount();
				int siblingHeight = 0;
				// Starting at index 1 means the parent's first child is never subtracted. Siblings
				// with wrap_content, match_parent or no params count their last measured height,
				// and the rest count their fixed height. Example: parent 1000 px with siblings of
				// 200 fixed and 150 measured gives this view exactly 650.
				for (int idx = 1; idx < siblingCount; ++idx) {
					View sibling = parent.getChildAt(idx);
					if (sibling == this || sibling.getVisibility() == GONE) {
						continue;
					}
					ViewGroup.LayoutParams lp = sibling.getLayoutParams();
					if (lp == null || lp.height == LayoutParams.WRAP_CONTENT
							|| lp.height == LayoutParams.MATCH_PARENT) {
						if (sibling.getMeasuredHeight() > 0) {
							siblingHeight += sibling.getMeasuredHeight();
						}
						continue;
					}
					siblingHeight += lp.height;
				}
				heightSpec = MeasureSpec.makeMeasureSpec(parentHeight
						- siblingHeight, MeasureSpec.EXACTLY);
			}
		}
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
