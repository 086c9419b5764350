/*
 * Lays visible children out left to right in rows, starting a new row when the next child would
 * pass the right padding edge. Rows are separated by verticalSpacing and children in a row by
 * horizontalSpacing, both read from XML. onMeasure and onLayout run the same wrapping rule, so
 * layout places children in the rows that measurement counted.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;

/**
 * 单行显示item, 如果超出了边框则自动换行
 */
public class FlowLayout extends ViewGroup {

    private int verticalSpacing = 0;
    private int horizontalSpacing = 0;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_verticalSpacing, 0);
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontalSpacing, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a width limit there is nowhere to wrap, so View's default measuring is used,
        // which does not measure the children.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int childCount = getChildCount();
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            int x = getPaddingLeft();
            int y = 0;
            int lineHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View v = getChildAt(i);
                if (v.getVisibility() == View.GONE) {
                    continue;
                }

                // Each child may be at most the content width wide and chooses its own height.
                v.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
                int w = v.getMeasuredWidth();
                int h = v.getMeasuredHeight();

                // Only the child's own width is checked, so a trailing spacing never forces a
                // wrap. Example: content width 300, left padding 10, widths 120 and spacing 10: x
                // goes 10, 140, 270; the third child would reach 390 > 310, so it wraps to x = 10.
                if ((x + w) > (maxWidth + getPaddingLeft())) {
                    x = getPaddingLeft();
                    y += (lineHeight + verticalSpacing);
                    lineHeight = 0;
                }

                x += (w + horizontalSpacing);

                lineHeight = Math.max(lineHeight, h);
            }

            // y holds the tops of the rows before the last, counted from 0; the last row's height
            // and both paddings are added here.
            int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
            // The reported width is always the full spec size, not the widest line. An exact height
            // spec is kept; otherwise the lines' height is reported.
            setMeasuredDimension(maxWidth + getPaddingLeft() + getPaddingRight(),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Uses the final width rather than the spec, and row tops begin at the top padding.
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            if (child.getVisibility() == View.GONE) {
                continue;
            }

            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > width + getPaddingLeft()) {
                x = getPaddingLeft();
                y += (lineHeight + verticalSpacing);
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            lineHeight = Math.max(lineHeight, h);
            x = x + w + horizontalSpacing;
        }
    }
}
