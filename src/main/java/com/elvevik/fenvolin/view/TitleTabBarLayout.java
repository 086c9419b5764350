/*
 * Row layout that gives every child the same width and places them left to right, each spanning
 * the full height with no padding applied.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TitleTabBarLayout extends ViewGroup {

    public TitleTabBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    	int count = getChildCount();
    	float width = 0;
    	int mode = MeasureSpec.getMode(widthMeasureSpec);
    	// An exact width is divided evenly. Otherwise each slot takes the widest child's natural
    	// width, shrunk to share an AT_MOST limit when the total would exceed it. Example: three
    	// children, widest 120, limit 300: 360 > 300, so each gets 100.
    	if (mode == MeasureSpec.EXACTLY) {
    		width = ((float)MeasureSpec.getSize(widthMeasureSpec)) / count;
    	} else {
	    	for (int i = 0; i < count; ++i) {
	    		View child = getChildAt(i);
	    		child.measure(0, 0);
	    		width = Math.max(width, child.getMeasuredWidth());
	    	}
	    	
	    	if (mode == MeasureSpec.AT_MOST) {
		    	int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
		    	if (count * width > maxWidth) {
		    		width = ((float)maxWidth) / count;
		    	}
	    	}
    	}
    	
    	// The float slot width is rounded to whole pixels for the children. The measured total
    	// rounds width × count separately.
    	int childWidthSpec = MeasureSpec.makeMeasureSpec((int)(width + 0.5f), MeasureSpec.EXACTLY);
    	int height = 0;
    	for (int i = 0; i < count; ++i) {
    		View child = getChildAt(i);
    		// A height spec of 0 is unspecified, so each child takes its natural height, and the
    		// bar takes the tallest.
    		child.measure(childWidthSpec, 0);
    		height = Math.max(height, child.getMeasuredHeight());
    	}

    	setMeasuredDimension((int)(width * count + 0.5f), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    	int count = getChildCount();
        int height = b - t;
    	int left = 0, top = 0;
    	for (int i = 0; i < count; ++i) {
    		View child = getChildAt(i);
    		r = left + child.getMeasuredWidth();
    		// Positions are relative to this layout, starting at 0,0, and each bottom is this
    		// layout's full height.
    		child.layout(left, top, r, height);
    		left = r;
     	}
    }

}
