/*
 * Arranges visible children in a fixed number of equal-width columns, filling each row left to
 * right, and draws optional dividers in the spacing gaps behind the children. Measuring gives each
 * later child the first visible child's height, and layout advances rows by the tallest child plus
 * vertical spacing. dispatchDraw places the dividers from the laid-out children's edges, so it
 * relies on a prior layout. A column count of zero or less is treated as one, and negative spacing
 * as zero, throughout.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.R;

/**
 * GridLayout with dividers
 */
public class GridLayout extends ViewGroup {
    private int columnCount = 1;
    private int verticalSpacing = 0;
    private int horizontalSpacing = 0;
    private Drawable horizontalDivider;
    private Drawable verticalDivider;

    public GridLayout(Context context) {
        this(context, null);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overwritten at once by the attribute, whose default is 1.
        columnCount = 3;
        // Attribute indices of the GridLayout styleable: columnCount, verticalSpacing,
        // horizontalSpacing, horizontalDivider, hDivider, vDivider.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridLayout);
        columnCount = a.getInteger(0, 1);
        verticalSpacing = (int) a.getDimension(1, 0);
        horizontalSpacing = (int) a.getDimension(2, 0);
        // Index 3 sets both dividers; indices 4 and 5, when present, replace only the horizontal
        // or the vertical one.
        verticalDivider = horizontalDivider = a.getDrawable(3);
        if (a.hasValue(4)) {
            horizontalDivider = a.getDrawable(4);
        }
        if (a.hasValue(5)) {
            verticalDivider = a.getDrawable(5);
        }
        a.recycle();
    }

    /**
     * Only stores the count; it is used at the next measure and layout.
     */
    public void setColumnCount(int count) {
        columnCount = count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = 0;
        int cellHeight = 0;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int height;
            int maxWidth = size - getPaddingLeft() - getPaddingRight();
            int column = columnCount > 0 ? columnCount : 1;
            int hSpacing = horizontalSpacing > 0 ? horizontalSpacing : 0;
            int vSpacing = verticalSpacing > 0 ? verticalSpacing : 0;
            // Example: 330 px of content, 3 columns, spacing 15: (330 - 30) / 3 = 100 px per cell,
            // truncated and never below 0.
            int itemWidth = Math.max(0, (int) (((float) (maxWidth - (column - 1) * hSpacing)) / column));

            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                if (v.getVisibility() == GONE) {
                    continue;
                }
                childCount++;
                int h = 0;
                // The first visible child gets the spec value 0, an UNSPECIFIED height, and sets
                // cellHeight; every later child is forced to exactly that height.
                if (cellHeight > 0) {
                    h = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
                }
                v.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), h);
                if (cellHeight == 0) {
                    cellHeight = v.getMeasuredHeight();
                }
            }

            childCount--;
            // This is the ceiling of visible children over columns: 7 children in 3 columns gives
            // 6 / 3 + 1 = 3. With none visible, -1 / 3 truncates to 0 so row is 1, but cellHeight
            // is 0 and only the padding remains.
            int row = childCount / column + 1;
            height = getPaddingTop() + getPaddingBottom();
            if (row > 0) {
                height += cellHeight * row + (row - 1) * vSpacing;
            }

        // The width is the spec size, and the height ignores the height spec.
        setMeasuredDimension(size, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int column = columnCount > 0 ? columnCount : 1;
        int hSpacing = horizontalSpacing > 0 ? horizontalSpacing : 0;
        int vSpacing = verticalSpacing > 0 ? verticalSpacing : 0;
        // Kept as a float so fractional widths accumulate across the row instead of each cell
        // losing a fraction.
        float itemWidth = ((float) (maxWidth - (column - 1) * hSpacing)) / column;

        float x = getPaddingLeft();
        int y = getPaddingTop();
        int currentCol = 0;
        int maxHeight = 0;
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) {
                continue;
            }
            int h = v.getMeasuredHeight();
            v.layout((int) x, y, (int) (x + itemWidth), y + h);
            if (maxHeight < h) {
                maxHeight = h;
            }
            // After the last column, the next row starts below this row's tallest child plus
            // vSpacing.
            if (currentCol >= column - 1) {
                x = getPaddingLeft();
                y += maxHeight + vSpacing;
                currentCol = 0;
                maxHeight = 0;
            } else {
                x += hSpacing + itemWidth;
                currentCol += 1;
            }
        }
    }

    private View getVisibleChildAt(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The && short-circuits, so index counts down only on visible children; the method
            // returns the index-th visible child, or null if there are fewer.
            if (child.getVisibility() != GONE && index-- == 0) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int itemCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                itemCount++;
            }
        }
        // Counts the visible children only, as layout does; a column count below 1 is treated as 1.
        int columnCount = this.columnCount > 0 ? this.columnCount : 1;
        int row = itemCount / columnCount;
        if (row * columnCount < itemCount) {
            row += 1;
        }
        if (horizontalDivider != null) {
            // One divider goes below each row except the last, full width, at the bottom of the
            // row's first child and verticalSpacing thick. Example: 7 items in 3 columns draws
            // two, under items 0 and 3.
            for (int i = 0; i < row - 1; i++) {
                View v = getVisibleChildAt(i * columnCount);
                horizontalDivider.setBounds(0, v.getBottom(), getWidth(), v.getBottom() + verticalSpacing);
                horizontalDivider.draw(canvas);
            }
        }
        if (verticalDivider != null) {
            // Vertical dividers sit right of each first-row child except the last column,
            // horizontalSpacing thick and full height; with fewer items than columns, only the
            // gaps between existing items get one.
            for (int i = 1; i < Math.min(itemCount, columnCount); i++) {
                View v = getVisibleChildAt(i - 1);
                verticalDivider.setBounds(v.getRight(), 0, v.getRight() + horizontalSpacing, getHeight());
                verticalDivider.draw(canvas);
            }
        }
        // Called after the dividers so the children paint over them.
        super.dispatchDraw(canvas);
    }
}
