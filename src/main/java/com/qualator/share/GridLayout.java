/*
 * Arranges child views in equal-width columns, filling rows left to right, with optional
 * horizontal and vertical gaps and a drawable painted into those gaps. onMeasure derives the cell
 * width from the available width, sizes each visible child to the height of the first one and
 * reports a total height from the row count. onLayout places children in the same order using
 * those measured sizes. dispatchDraw paints the gap drawable before the children, so children draw
 * over it.
 */
package com.qualator.share;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;

public class GridLayout extends ViewGroup {

    /**
     * 每行列数,默认为1
     */
    private int columns = 1;

    /**
     * 垂直间距
     */
    private int verticalSpace = 0;

    /**
     * 水平间距
     */
    private int horizontalSpace = 0;

    /**
     * Grid间Drawable
     */
    private Drawable gridSpaceDrawable;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Overwritten by the attribute value read below, which falls back to 1 when absent.
        columns = 3;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.sm_GridLayout);
        columns = typedArray.getInteger(R.styleable.sm_GridLayout_sharecolumns, 1);
        verticalSpace = (int) typedArray.getDimension(R.styleable.sm_GridLayout_shareverticalSpace,
                0);
        horizontalSpace = (int) typedArray.getDimension(
                R.styleable.sm_GridLayout_sharehorizontalSpace, 0);
        gridSpaceDrawable = typedArray.getDrawable(R.styleable.sm_GridLayout_sharegridSpaceDrawable);
        // All values are already copied into fields, so the array can be returned to the pool.
        typedArray.recycle();
    }

    public GridLayout(Context context) {
        this(context, null);
    }

    /**
     * 设置每行列数
     */
    public void setColumns(int columns) {
        // Only stores the value; zero or less is treated as 1 when measuring and laying out.
        this.columns = columns;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the spec size whatever its mode, so the grid takes the full offered width.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMeasureSpec;
        if (width > 0) {
            // 计算子view可用宽度
            int availableWidth = width - getPaddingLeft() - getPaddingRight();
            int realColumns = (columns > 0) ? columns : 1;
            int realHSpacing = (horizontalSpace > 0) ? horizontalSpace : 0;
            int realVSpacing = (verticalSpace > 0) ? verticalSpace : 0;
            // 计算子view的宽度
            float itemWidth = (availableWidth - (realColumns - 1) * realHSpacing) / ((float) realColumns);
            // 计算第一个子view高度，后续view都采用该高度做MeasureSpec
            int firstHeight = 0;
            // Example: width 1000, no padding, 3 columns and 20 px gaps give cells of (1000 -
            // 2*20) / 3 = 320 px.
            int childCount = getChildCount();
            int visibleCount = 0;
            for (int index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                // GONE children take no cell and do not count toward rows.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                visibleCount++;
                // The first visible child is measured with a zero spec (UNSPECIFIED) to find its
                // natural height, and every later child is forced to exactly that height; if it
                // measures 0, the next child is tried the same way.
                int heightMeasureSpecToUse = firstHeight > 0 ? View.MeasureSpec.makeMeasureSpec(firstHeight, View.MeasureSpec.EXACTLY) : 0;
                child.measure(View.MeasureSpec.makeMeasureSpec((int) itemWidth, View.MeasureSpec.EXACTLY), heightMeasureSpecToUse);
                if (firstHeight == 0) {
                    firstHeight = child.getMeasuredHeight();
                }
            }
            // 计算总行数
            int rows = (visibleCount - 1) / realColumns + 1;
            // 计算高度:顶部内间距 + 底部内间距 + 所有子Item高度 + 行间距
            int fixedHeight = getPaddingTop() + getPaddingBottom();
            // Rows are (visible - 1) / columns + 1, e.g. 7 children in 3 columns give 3 rows and a
            // height of padding + 3*h + 2*verticalSpace; with no visible child, truncating
            // division still gives 1 row, but firstHeight is 0, so only padding counts.
            if (rows > 0) {
                fixedHeight += firstHeight * rows + (rows - 1) * realVSpacing;
            }

            height = fixedHeight;
        }
        // The computed height is used as is; the parent's height limit is not applied to it.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // 计算可用宽度
        int availableWidth = r - l - getPaddingLeft() - getPaddingRight();
        // 每行列数,修正为>0
        int realColumns = (columns > 0) ? columns : 1;
        // 每行列间距
        int realHSpacing = (horizontalSpace > 0) ? horizontalSpace : 0;
        // 每行行间距
        int realVSpacing = (verticalSpace > 0) ? verticalSpace : 0;
        // 每项宽度
        float itemWidth = (availableWidth - (realColumns - 1) * realHSpacing) / ((float) realColumns);
        // 初始竖向位置为内边距高度，初始横向位置为内边距宽度
        int childTop = getPaddingTop();
        // The left edge stays a float so fractional cell widths accumulate and are truncated only
        // when each child is placed.
        float childLeft = getPaddingLeft();
        // 当前View在当前行第几列
        int currentColumnIndex = 0;
        // 当前行最高item高度
        int currentLineMaxHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childHeight = child.getMeasuredHeight();
            // 布局子view
            child.layout((int) childLeft, childTop, (int) (childLeft + itemWidth), childTop + childHeight);

            // 更新当前行最高item高度
            if (currentLineMaxHeight < childHeight) {
                currentLineMaxHeight = childHeight;
            }

            // After the last column of a row, the next row starts below the tallest child of this
            // row plus the vertical gap.
            if (currentColumnIndex >= realColumns - 1) {
                // 换行
                currentColumnIndex = 0;
                childLeft = getPaddingLeft();
                childTop += currentLineMaxHeight + realVSpacing;
                currentLineMaxHeight = 0;
            } else {
                childLeft += itemWidth + realHSpacing;
                currentColumnIndex++;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Dividers are drawn only when a drawable is set.
        if (gridSpaceDrawable != null) {
            int childCount = getChildCount();
            // 总列数
            int realColums = columns;
            // 总行数
            int realRows = childCount / realColums;
            // The row count is the ceiling of childCount / columns and counts all children, GONE
            // ones included: 7 children in 3 columns give 2, then 3.
            if (realRows * realColums < childCount) {
                realRows++;
            }
            // 绘制横向线条
            for (int i = 0; i < realRows - 1; i++) {
                // Each row except the last gets a full-width band of height verticalSpace at the
                // bottom of its first child (indices 0, 3, ... for 3 columns).
                int verticalIndex = i * realColums;
                View child = getChildAt(verticalIndex);
                gridSpaceDrawable.setBounds(0, child.getBottom(),
                        getWidth(), child.getBottom() + verticalSpace);
                gridSpaceDrawable.draw(canvas);
            }

            // 绘制纵向线条
            for (int i = 1; i < Math.min(childCount, realColums); i++) {
                // Vertical bands start at the right edge of first-row children 0 to columns-2 and
                // run the full height; with fewer children than columns, only gaps between
                // existing children are drawn.
                int horizontalIndex = i - 1;
                View child = getChildAt(horizontalIndex);
                gridSpaceDrawable.setBounds(child.getRight(), 0,
                        child.getRight() + horizontalSpace, getHeight());
                gridSpaceDrawable.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }
}
