/*
 * Lays out every adapter item in a vertical staggered grid. A normal item goes into the column
 * whose running height is smallest. A full-span item starts below the tallest column and sets
 * every column to its bottom. Each real layout pass measures and places the whole list at once,
 * then shifts it up by the remembered scroll offset. Vertical scrolling is handed to a
 * ZoomableHeadHelper built with this manager as its host, and layout requests are ignored while
 * that helper reports it is scrolling.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadHelper;
import com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead.ZoomableHeadHost;
import com.fenvolin.lib.log.Logger;
import com.fenvolin.lib.log.LoggerFactory;

public class DetailsStaggeredLayoutManager extends RecyclerView.LayoutManager implements ZoomableHeadHost {

    /**
     * Running bottom edge of each column while layoutItems places items; it is allocated once with
     * spanCount entries and zeroed at the start of every layout.
     */
    int[] columnHeights;//每一列的总高度
    SparseArray<WebView> webViews = new SparseArray<>();
    private Logger logger = LoggerFactory.getLogger(DetailsStaggeredLayoutManager.class);

    private int spanCount;
    /**
     * Height of the tallest column after the last layout; it sets the upper scroll limit together
     * with getHeight().
     */
    private int contentHeight;
    /**
     * Kept between 0 and contentHeight - getHeight(); it is 0 when the content is shorter than the
     * view.
     */
    private int scrollY;//记录滚动的位置
    /**
     * -1 means no target; the next layoutItems consumes the target and resets it.
     */
    private int pendingPosition=-1;//记录需要滚动的位置索引
    private ZoomableHeadHelper zoomableHead;

    public DetailsStaggeredLayoutManager(int spanCount) {
        this.spanCount = spanCount;
        zoomableHead  = new ZoomableHeadHelper(this);
    }


    /**
     * 布局RecyclerView
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // While the helper scrolls, no views are scrapped or re-laid out, so children keep their
        // current positions and translations.
        if(zoomableHead!=null && zoomableHead.isScrolling()==true){
            return;
        }
        if(zoomableHead!=null){
            zoomableHead.reset();
        }
        if (getItemCount() == 0) {//如果RecyclerView中的item的个数为0，回收当前所有的view
            detachAndScrapAttachedViews(recycler);
        } else {
            // Equivalent to !state.isPreLayout(); every item is scrapped and laid out again only
            // in the real pass.
            if (!(getChildCount() == 0 && state.isPreLayout()) && !state.isPreLayout()) {
                detachAndScrapAttachedViews(recycler);
                layoutItems(recycler, state);//执行布局
            }
        }
    }


    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        // StaggeredGridLayoutManager.LayoutParams is used so layoutChild can cast and read
        // isFullSpan.
        return new StaggeredGridLayoutManager.LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return new StaggeredGridLayoutManager.LayoutParams(lp);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Full parent width and wrapped height by default; an item is full-span only if its params
        // say so.
        return new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        removeAllViews();
    }

    @Override
    public void scrollToPosition(int position) {
        // The next layoutItems sets scrollY to the top of this item; the layout request is skipped
        // while the helper is scrolling.
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return null;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * RecyclerView响应滑动操作
     */
    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The value the helper returns is what RecyclerView treats as consumed.
        return zoomableHead.handleScroll(dy, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        zoomableHead.attach(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        zoomableHead.detach(view, recycler);
        //reset data
        removeAllViews();
    }

    @Override
    public void requestLayout() {
        if(zoomableHead!=null && zoomableHead.isScrolling()==true){
            return;
        }
        super.requestLayout();
    }

    @Override
    public int scrollVerticallyBySuper(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Host hook that maps onto this manager's own clamped offset scrolling; dx is not used.
        return scrollByOffset(0, dy);
    }

    @Override
    public void offsetChildren(int dy) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Moves children by translation rather than by layout position; SpacingDecoration adds
            // getTranslationY when drawing, so its gaps follow this shift.
            child.setTranslationY(child.getTranslationY() + dy);
        }
    }

    private int scrollByOffset(int dx, int dy){
        // Clamped to contentHeight - getHeight() first, then to 0. For example, scrollY 100 with dy -250
        // becomes 0, and -100 is returned.
        int newScrollY = scrollY + dy;
        newScrollY = Math.min(newScrollY, contentHeight - getHeight());
        newScrollY = Math.max(0, newScrollY);

        // realDy is the part of dy actually consumed after clamping; children move by its
        // negation.
        int realDy = newScrollY - scrollY;
        scrollY = newScrollY;

        //offset
        offsetChildrenVertical(-realDy);

        return realDy;
    }

    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(columnHeights==null){
            columnHeights = new int[spanCount];
        }
        for(int i=0;i<spanCount;i++){
            columnHeights[i] = 0;
        }

        // Every item gets a view and a layout, not only the visible ones, so contentHeight covers
        // the whole list.
        for(int i=0;i<getItemCount();i++){
            //查找总高度最小的那一列
            int col = 0;
            for(int k=1;k<spanCount;k++){
                // The strict comparison keeps the lowest index on ties: heights [300, 200, 200]
                // choose column 1.
                if(columnHeights[col]>columnHeights[k]){
                    col = k;
                }
            }

            if(pendingPosition==i){
                scrollY = columnHeights[col];
            }

            View view = layoutChild(recycler, state, 1, col, i, columnHeights);
            if(pendingPosition==i && ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).isFullSpan()){
                // After a full-span item every column equals top + height. With columns [300, 500]
                // and height 100, scrollY is first 300, then 600 - 100 = 500, the item's real top.
                scrollY = columnHeights[col] - getDecoratedMeasuredHeight(view);
            }
        }
        pendingPosition = -1;
        contentHeight = 0;
        for(int i=0;i<spanCount;i++){
            contentHeight = Math.max(contentHeight, columnHeights[i]);
        }

        // Kept within 0..contentHeight - getHeight() before it is applied.
        scrollY = Math.min(scrollY, contentHeight - getHeight());
        scrollY = Math.max(0, scrollY);

        // Items were placed in content coordinates starting at 0; shifting them up by scrollY
        // shows the scrolled window.
        offsetChildrenVertical(-scrollY);
    }

    /**
     * 初始化子view的布局信息.
     * 设置子view的大小和其对齐的边界大小
     */
    private View layoutChild(RecyclerView.Recycler recycler, RecyclerView.State state, int dir, int spanIndex, int position, int[] positionY) {
        View view = recycler.getViewForPosition(position);

        addView(view);
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();

        // Integer division: getWidth() of 1080 with 3 spans gives 360 per column.
        int colWidth = getWidth()/spanCount;

        //layout
        if(dir==1){
            int left;
            int top;
            int width;
            int height;

            if(lp.isFullSpan()==true){
                //item占满所有宽度
                measureChildWithMargins(view, 0, 0);
                width = getDecoratedMeasuredWidth(view);
                height = getDecoratedMeasuredHeight(view);

                int maxTop = -Integer.MAX_VALUE;
                for(int i=0;i<spanCount;i++){
                    maxTop = Math.max(maxTop, positionY[i]);
                }
                // The item starts below the tallest column, which leaves a gap under any shorter
                // column.
                top = maxTop;
                left = 0;

                //设置top后写入所有的列
                for(int i=0;i<spanCount;i++) {
                    positionY[i] = top + height;
                }
            }else{
                //测量时只留出一列的宽度
                measureChildWithMargins(view, getWidth() - colWidth, 0);
                width = getDecoratedMeasuredWidth(view);
                height = getDecoratedMeasuredHeight(view);

                top = positionY[spanIndex];
                // With colWidth 360, column 2 starts at x = 720.
                left = spanIndex * colWidth;

                //只更新当前列
                positionY[spanIndex] = top + height;
            }

            layoutDecoratedWithMargins(view, left, top, left+width, top+height);
        }else if(dir==2){
            int left;
            int bottom;
            int width;
            int height;

            if(lp.isFullSpan()==true){
                //item占满所有宽度
                measureChildWithMargins(view, 0, 0);
                width = getDecoratedMeasuredWidth(view);
                height = getDecoratedMeasuredHeight(view);

                // Mirror of the full-span case above: the item ends at the smallest value, and
                // every column is set to its top.
                int minBottom = Integer.MAX_VALUE;
                for(int i=0;i<spanCount;i++){
                    minBottom = Math.min(minBottom, positionY[i]);
                }
                bottom = minBottom;
                left = 0;

                //设置bottom后写入所有的列
                for(int i=0;i<spanCount;i++) {
                    positionY[i] = bottom - height;
                }
            }else{
                //测量时只留出一列的宽度
                measureChildWithMargins(view, getWidth() - colWidth, 0);
                width = getDecoratedMeasuredWidth(view);
                height = getDecoratedMeasuredHeight(view);

                bottom = positionY[spanIndex];
                left = spanIndex * colWidth;

                //只更新当前列
                positionY[spanIndex] = bottom - height;
            }

            layoutDecoratedWithMargins(view, left, bottom - height, left+width, bottom);
        }

        return view;
    }

}
