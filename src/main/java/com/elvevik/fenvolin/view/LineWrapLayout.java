/*
 * A LinearLayout whose measure and layout are replaced by a line-wrapping flow. Visible children
 * go left to right with horizontalSpacing between them and start a new line when the next one
 * would pass the width; lines are separated by verticalSpacing. When maxLines is non-zero it caps
 * the number of lines, and children past the cap get no size. onLayout groups the children and
 * their line heights into the lines and lineHeights fields, then places them line by line.
 * Children are cast to MarginLayoutParams, which LinearLayout's own params extend.
 */
package com.elvevik.fenvolin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elvevik.fenvolin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 自动换行的LinearLayout. </p>
 */
public class LineWrapLayout extends LinearLayout {

    // 水平间距，在xml中指定
    private int horizontalSpacing;

    // 竖直间距，在xml中指定
    private int verticalSpacing;

    // 记录行的各个View
    private List<List<View>> lines = new ArrayList<List<View>>();
    // 记录每行的行高
    private List<Integer> lineHeights = new ArrayList<Integer>();
    private Context context;
    private int maxLines;

    public LineWrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineWrapLayout);
        // Both spacings fall back to the same dimension resource when they are not set in XML.
        horizontalSpacing = a.getDimensionPixelSize(R.styleable.LineWrapLayout_horizontalSpace,
                context.getResources().getDimensionPixelSize(R.dimen.line_wrap_horizontal_space));
        verticalSpacing = a.getDimensionPixelSize(R.styleable.LineWrapLayout_verticalSpace,
                context.getResources().getDimensionPixelSize(R.dimen.line_wrap_horizontal_space));
        // 0 means no line limit.
        maxLines = a.getInteger(R.styleable.LineWrapLayout_maxLines, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The LinearLayout pass runs first, and its measured size is replaced by
        // setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int currentMaxWidth = 0;
        int currentMaxHeight = 0;
        int currentLineWidth = 0;
        int currentLineHeight = 0;

        boolean isFirstInLine = true;
        boolean isFirstLine = true;
        int countLines = 0;

        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) { // 处理gone的情况
                continue;
            }
            // Children are measured against this view's own specs, with no padding subtracted.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            // Margins always count; horizontal spacing is added when the child is not first on its
            // line, and vertical spacing on lines after the first.
            int childx = child.getMeasuredWidth() + (isFirstInLine ? 0 : horizontalSpacing) + lp.leftMargin + lp.rightMargin;
            int childy = child.getMeasuredHeight() + (isFirstLine ? 0 : verticalSpacing) + lp.topMargin + lp.bottomMargin;

            // Widths are compared with the spec size, which includes padding.
            if (currentLineWidth + childx <= selfWidth) { // 当前行排列得下
                isFirstInLine = false;
                currentLineWidth += childx;
                currentLineHeight = Math.max(currentLineHeight, childy);
            } else { // 一行排列不下，叠加行高
                if (maxLines != 0) {
                    countLines++;
                    if (countLines == maxLines) break;
                }
                isFirstLine = false;
                currentMaxHeight += currentLineHeight;
                currentMaxWidth = Math.max(currentLineWidth, currentMaxWidth);
                // 重新初始化当前行的数据
                isFirstInLine = true;
                currentLineWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                // A wrapped line's height already includes the verticalSpacing above it, so the
                // line heights simply add up.
                currentLineHeight = child.getMeasuredHeight() + verticalSpacing + lp.topMargin + lp.bottomMargin;
            }
        }

        // 判断最后一行
        currentMaxHeight += currentLineHeight;
        // The last line is never closed inside the loop, so its width and height are folded in
        // here.
        currentMaxWidth = Math.max(currentLineWidth, currentMaxWidth);
        currentMaxHeight = Math.max(currentMaxHeight, currentLineHeight);

        // An EXACTLY spec keeps its size; otherwise the widest line and the sum of line heights
        // are reported.
        int width = widthMode == MeasureSpec.EXACTLY ? selfWidth : currentMaxWidth;
        int height = heightMode == MeasureSpec.EXACTLY ? selfHeight : currentMaxHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The line lists are rebuilt on every layout pass.
        lines.clear();
        lineHeights.clear();

        // Wrapping here is decided against the current width of the view.
        int selfWidth = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;
        // 暂存一行中的子view
        List<View> lineViews = new ArrayList<View>();
        int childCount = getChildCount();

        boolean isFirstInLine = true;
        boolean isFirstLine = true;
        int countLines = 0;

        // 遍历所有的子View
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) { // 处理gone的情况
                continue;
            }
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // 如果已经需要换行
            int childFullWidth = childWidth + (isFirstInLine ? 0 : horizontalSpacing) + lp.leftMargin + lp.rightMargin;
            if (lineWidth + childFullWidth <= selfWidth) {
                isFirstInLine = false;
                // 已经使用的长度
                lineWidth += childFullWidth;
                // 得到最大行的高
                int childFullHeight = childHeight + (isFirstLine ? 0 : verticalSpacing) + lp.topMargin + lp.bottomMargin;
                lineHeight = Math.max(lineHeight, childFullHeight);

                // 暂存在一行中
                lineViews.add(child);
            } else {
                // On reaching maxLines, the wrapping child and every child after it are laid out
                // with zero size, so they show again once they fit.
                if (maxLines != 0) {
                    countLines++;
                    if (countLines == maxLines) {
                        for (int j = i; j < childCount; j++) {
                            View remainChild = getChildAt(j);
                            remainChild.layout(0, 0, 0, 0); // 舍弃剩下的view
                        }
                        break;
                    }
                }
                isFirstLine = false;
                // 记录这一行所有的View以及最大高度
                lineHeights.add(lineHeight);
                // 将当前行的viewList添加至总list
                lines.add(lineViews);
                // 新增行
                lineViews = new ArrayList<View>();
                // 重置参数
                isFirstInLine = true;
                lineViews.add(child);

                // As in onMeasure, a new line's height includes the verticalSpacing above it.
                int newcHeight = childHeight + (verticalSpacing) + lp.topMargin + lp.bottomMargin;
                lineWidth = lp.leftMargin + childWidth + lp.rightMargin;
                lineHeight = newcHeight;
            }
        }
        // 刷新最后一行
        lineHeights.add(lineHeight);
        // The last line is still open after the loop and is recorded here; it is empty when every
        // child is GONE.
        lines.add(lineViews);

        // Positions start at 0 on both axes, counted from this view's own top-left corner.
        int top = 0;
        // 得到总行数
        int lineNum = lines.size();

        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有View
            lineViews = lines.get(i);
            lineHeight = lineHeights.get(i);
            int left = 0;
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);

                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                int leftOffset = (j == 0 ? 0 : horizontalSpacing);
                int cl = left + leftOffset + lp.leftMargin;
                // 多了一个上下边距，从父容器顶部开始算top
                int topOffset = (i == 0 ? 0 : verticalSpacing);
                int ct = top + topOffset + lp.topMargin;

                int cr = cl + child.getMeasuredWidth();
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);

                // left advances past the spacing, both margins and the width, so the next child
                // starts right after this one's right margin.
                left += leftOffset + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
        }
    }
}
