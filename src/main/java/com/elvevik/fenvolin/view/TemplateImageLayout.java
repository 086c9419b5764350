/*
 * Arranges children as one large tile on the left and a column of stacked tiles on its right,
 * inside a box whose height is a fixed ratio of its width. onMeasure derives every child's exact
 * size from the parent's width and the three attributes. onLayout then places the children using
 * only those measured sizes.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;

public class TemplateImageLayout extends ViewGroup {

    /**
     * Height of the whole layout as a fraction of its width, so 1 makes it square.
     */
    private float firstChildRatio = 1;
    /**
     * Fraction of the width given to the first child when other children exist, and the rest,
     * minus spacing, goes to the column.
     */
    private float otherChildRatio = 0;
    /**
     * Pixel gap between the first child and the column, and between stacked column children.
     */
    private int spacing = 0;

    public TemplateImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TemplateImageLayout);
        firstChildRatio = array.getFloat(0, 1);
        otherChildRatio = array.getFloat(1, 0.66666f);
        spacing = array.getDimensionPixelSize(2, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // strict mode, layout_width must be match_parent's size(EXACTLY)
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            throw new RuntimeException("layout_width must is match_parent");
        }

        final int count = getChildCount();
        final int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int selfHeight = (int) (selfWidth * firstChildRatio + 0.5f);
        int otherWidth = selfWidth;
        if (count > 1) {
            otherWidth = (int) (selfWidth * otherChildRatio + 0.5f);
        }
        // From here on, otherWidth holds the column width. For example, width 300, ratio 0.66666
        // and spacing 10 give 200, then 300 - 200 - 10 = 90, and the first child gets 300 - 90 -
        // 10 = 200. With a single child the column width is -10 and the first child gets the full
        // 300.
        otherWidth = selfWidth - otherWidth - spacing;

        int child = 0;

        // measure first view
        if (count > child) {
            getChildAt(child).measure(MeasureSpec.makeMeasureSpec(selfWidth - otherWidth - spacing, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(selfHeight, MeasureSpec.EXACTLY));
            child++;
        }

        // measure other views
        if (count > child) {
            // count valid children
            int validChildCount = 0;
            for (int i = child; i < count; i++) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    validChildCount++;
                }
            }
            
            // calculate every child height.
            // last child will be correct accumulated pixel error.
            int spacingHeight = (validChildCount - 1) * spacing;
            float averageHeight = (selfHeight - spacingHeight) / (float) validChildCount;
            int perItemHeight = (int) (averageHeight + 0.5f);
            // The last visible child absorbs the rounding error, so heights plus gaps add up to
            // selfHeight exactly. For example, height 300, spacing 10 and three children give 280
            // / 3 = 93.33, so the heights are 93, 93 and 300 - 20 - 186 = 94.
            int lastItemHeight = selfHeight - spacingHeight - (validChildCount - 1) * perItemHeight;

            // measure other views
            int otherSpec = MeasureSpec.makeMeasureSpec(otherWidth, MeasureSpec.EXACTLY);
            int perSpec = MeasureSpec.makeMeasureSpec(perItemHeight, MeasureSpec.EXACTLY);
            int lastSpec = MeasureSpec.makeMeasureSpec(lastItemHeight, MeasureSpec.EXACTLY);

            for (int i = child; i < count; i++) {
                View view = getChildAt(i);
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                // set correct height to child
                int spec = perSpec;
                // Counting down the visible children marks the final one, which gets lastSpec.
                if (--validChildCount == 0) {
                    spec = lastSpec;
                }
                view.measure(otherSpec, spec);
            }
        }
        setMeasuredDimension(selfWidth, selfHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
    
        // layout first child. first child's top offset is 0.
        int left = 0;
        int top = 0;
        View view = null;
        if (count > 0) {
            view = getChildAt(0);
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
            left += view.getMeasuredWidth() + spacing;
        }

        // layout other children
        top = 0;
        if (count > 1) {
            for (int i = 1; i < count; i++) {
                view = getChildAt(i);
                if (view.getVisibility() != View.GONE) {
                    view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                    // Gone children take no space, and each visible one starts spacing pixels
                    // below the previous one.
                    top += view.getMeasuredHeight() + spacing;
                }
            }
        }
    }
}
