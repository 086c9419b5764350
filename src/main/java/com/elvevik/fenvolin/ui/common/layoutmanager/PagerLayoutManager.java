/*
 * Lays out adapter items as full-size horizontal pages, in the way ViewPager does. It keeps at
 * most three children: the current page, shifted left by currentOffset, and its two neighbours,
 * each set itemMargin away. scrollHorizontallyBy moves currentOffset, rolls currentPosition when a
 * page edge is crossed, then lays the pages out again. The fling, scroll-state and touch listeners
 * installed in onAttachedToWindow snap each gesture to a page through smoothScrollToPosition.
 * Scroll-state changes, scroll progress and page selection are forwarded to registered
 * ViewPager.OnPageChangeListener instances.
 */
package com.elvevik.fenvolin.ui.common.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.android.internal.util.Predicate;

import java.util.ArrayList;
import java.util.List;

public class PagerLayoutManager extends RecyclerView.LayoutManager {

    private static final String TAG = PagerLayoutManager.class.getSimpleName();

    private RecyclerView recyclerView;

    /**
     * Index of the page whose left edge sits at -currentOffset; while scrolling, the page to its
     * right is the one being revealed.
     */
    private int currentPosition;
    /**
     * Pixels scrolled past currentPosition toward the next page, kept within [0, pageWidth +
     * itemMargin) after each scroll step.
     */
    private int currentOffset;
    private int itemMargin;
    /**
     * Taken from the current page's decorated measured size on every layout; zero until the first
     * layout.
     */
    private int pageWidth;

    private int pageHeight;
    private State scrollState = State.IDEL;

    /**
     * Set by the touch listener and cleared by the next scrollHorizontallyBy call.
     */
    private boolean skipNextScroll = false;
    private List<View> offscreenViews = new ArrayList<>();

    private List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    private long autoScrollDelay = 0;
    /**
     * Advances one page and wraps to 0 after the last, e.g. position 4 of 5 goes to 0. It does
     * nothing during a drag or settle, or with fewer than two items.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if(recyclerView != null && scrollState == State.IDEL && getItemCount() > 1){
                int nextPosition = currentPosition + 1;
                nextPosition = nextPosition % getItemCount();
                recyclerView.smoothScrollToPosition(nextPosition);
            }
        }
    };

    /**
     * Every branch returns true, which consumes the fling so that RecyclerView runs no momentum
     * scroll of its own; the page snap is started here instead.
     */
    private RecyclerView.OnFlingListener flingListener = new RecyclerView.OnFlingListener(){

        private final int minFlingVelocity = 1000;

        @Override
        public boolean onFling(int velocityX, int velocityY) {
            if(recyclerView == null || scrollState == State.FLING){
                return true;
            }else if(Math.abs(velocityX) < minFlingVelocity){//速度小于最小速度
                // A slow release snaps to the nearer page: with pageWidth 1000, an offset of 600
                // goes to the next page and 400 back to the current one.
                recyclerView.smoothScrollToPosition(currentOffset > pageWidth / 2 ? (currentPosition + 1): currentPosition);
            }else if(velocityX < 0){ //往左滑
                // Returns to currentPosition, which is the left page of the pair on screen.
                recyclerView.smoothScrollToPosition(currentPosition);
            }else if(velocityX > 0){ //往右滑
                // Stays on the last page instead of asking for a position past the item count.
                recyclerView.smoothScrollToPosition(currentPosition == getItemCount() - 1? currentPosition: currentPosition + 1);
            }
            return true;
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(PagerLayoutManager.this.recyclerView == null){
                return;
            }
            if(newState == RecyclerView.SCROLL_STATE_DRAGGING){ //被拖动
                setScrollState(State.DRAGGING);
            }else if(newState == RecyclerView.SCROLL_STATE_IDLE
                    || newState == RecyclerView.SCROLL_STATE_SETTLING){
                // Any idle or settle not started by this manager's own smooth scroll snaps to the
                // nearer page. That snap sets FLING, so its own settle and idle do not trigger
                // another snap.
                if(scrollState != State.FLING){
                    PagerLayoutManager.this.recyclerView.smoothScrollToPosition(currentOffset > pageWidth / 2 ? (currentPosition + 1): currentPosition);
                } else {
                    // Only the final idle of a snap returns to IDEL, which also reports the
                    // selected page.
                    if(newState == RecyclerView.SCROLL_STATE_IDLE){
                        setScrollState(State.IDEL);
                    }
                }
            }
        }
    };

    /**
     * Watches gestures without taking them, because interception always returns false.
     */
    private RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        private boolean lastDisallowIntercept;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if(e.getAction() == MotionEvent.ACTION_DOWN){
                lastDisallowIntercept = false;
                skipNextScroll = false;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // A switch from disallowing back to allowing interception within one gesture marks the
            // next scroll step to be skipped; ACTION_DOWN resets both flags for each new gesture.
            if(lastDisallowIntercept && !disallowIntercept){
                skipNextScroll = true;
            }
            lastDisallowIntercept = disallowIntercept;
        }
    };

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public PagerLayoutManager(int itemMargin){
        setItemMargin(itemMargin);
    }

    public void setItemMargin(int itemMargin){
        this.itemMargin = itemMargin;
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        pageChangeListeners.add(listener);
    }

    public void removeOnPageChangeListener(ViewPager.OnPageChangeListener listener){
        pageChangeListeners.remove(listener);
    }

    public int getCurrentPosition(){
        return currentPosition;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Stored for the listeners and auto-scroll, which check it for null after detach.
        recyclerView = view;
        recyclerView.setOnFlingListener(flingListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.addOnItemTouchListener(touchListener);

        restartAutoScroll();
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Undoes the registrations from onAttachedToWindow, so that re-attaching does not add the
        // listeners twice.
        recyclerView.setOnFlingListener((RecyclerView.OnFlingListener)null);
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.removeOnItemTouchListener(touchListener);
        recyclerView = null;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions past the end are logged and ignored. Negative ones pass here and are clamped
        // to 0 at the next layout.
        if(position >= getItemCount()){
            Log.e(TAG, "Cannot scroll to " + position + ", item count is " + getItemCount());
            return;
        }
        // Jumps without animation: the offset resets to 0 and requestLayout places the page.
        currentPosition = position;
        currentOffset = 0;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, RecyclerView.State state, int position) {
        if(position >= getItemCount()){
            Log.e(TAG, "Cannot scroll to " + position + ", item count is " + getItemCount());
            return;
        }
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()){

            @Nullable
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Current offset plus one page width and one margin per page of distance; e.g.
                // offset 100, width 1000, margin 20 and one page ahead give 1120.
                final int diffPosition = targetPosition - currentPosition;
                int offsetX = currentOffset + pageWidth * diffPosition;
                if(diffPosition != 0){
                    offsetX += itemMargin * diffPosition;
                }
                return new PointF(offsetX, 0);
            }

            @Override
            protected int calculateTimeForScrolling(int dx){
                // Every scroll segment takes a fixed 300 ms whatever dx is, so short and long
                // snaps run at different speeds.
                return 300;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
        // Set after starting, so the scroll listener treats the settle and idle that follow as
        // this snap rather than snapping again.
        setScrollState(State.FLING);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state){
        // With no items every child is scrapped. A pre-layout with no children is skipped.
        if(getItemCount() == 0){
            detachAndScrapAttachedViews(recycler);
        }else if(getChildCount() == 0 && state.isPreLayout()){

        }else{
            // Clamped because the item count may have dropped since currentPosition was set.
            currentPosition = clampPosition(currentPosition, recycler, state);
            layoutItems(recycler, state);
        }
    }

    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state){
        // All children are scrapped and fetched again, so each pass rebuilds at most three pages.
        detachAndScrapAttachedViews(recycler);
        //先layout当前位置的视图
        View positionView = recycler.getViewForPosition(currentPosition);
        addView(positionView);
        measureChildWithMargins(positionView, 0, 0);
        // The neighbour pages reuse these sizes, so every page is placed at the current page's
        // size.
        pageWidth = getDecoratedMeasuredWidth(positionView);
        pageHeight = getDecoratedMeasuredHeight(positionView);

        int left = -currentOffset;
        layoutDecoratedWithMargins(positionView, left, 0, left + pageWidth, pageHeight);

        //layout前一个位置
        if(currentPosition > 0){
            final View prePositionView = recycler.getViewForPosition(currentPosition - 1);
            addView(prePositionView);
            measureChildWithMargins(prePositionView, 0, 0);

            // With width 1000, margin 20 and offset 300, the current page spans -300 to 700. The
            // previous page spans -1320 to -320, and the next spans 720 to 1720.
            left = -currentOffset - itemMargin - pageWidth;
            layoutDecoratedWithMargins(prePositionView, left, 0, left + pageWidth, pageHeight);
        }

        //layout后一个位置
        if(currentPosition + 1 < state.getItemCount()){
            final View nextPositionView = recycler.getViewForPosition(currentPosition + 1);
            addView(nextPositionView);
            measureChildWithMargins(nextPositionView, 0, 0);

            left = -currentOffset + itemMargin + pageWidth;
            layoutDecoratedWithMargins(nextPositionView, left, 0, left + pageWidth, pageHeight);
        }

        // Scrap views more than one position away are collected first and recycled afterwards, so
        // the scrap list does not change while it is iterated.
        offscreenViews.clear();
        for(RecyclerView.ViewHolder viewHolder: recycler.getScrapList()){
            if(viewHolder != null
                    && Math.abs(viewHolder.getAdapterPosition() - currentPosition) > 1){
                offscreenViews.add(viewHolder.itemView);
            }
        }

        for(View view: offscreenViews){
            removeAndRecycleView(view, recycler);
        }
        dispatchPageSelected(currentPosition);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state){
        if(getItemCount() == 0){
            detachAndScrapAttachedViews(recycler);
            return 0;
        }else if(getChildCount() == 0 && state.isPreLayout()){
            return 0;
        }else if(skipNextScroll){ //由于之前在手指按下，还未抬起就开始调整滚动位置，因此在这里越过本次滚动
            // Reporting the whole dx as consumed moves nothing, yet RecyclerView treats the scroll
            // as used.
            skipNextScroll = false;
            return dx;
        }

        currentPosition = clampPosition(currentPosition, recycler, state);
        int customDx = dx;
        currentOffset += dx;
        // At either end the offset cannot pass the page edge. On page 0 with offset 10 and dx -30,
        // the offset becomes -20, customDx becomes -10 and the offset resets to 0, so only 10 px
        // are reported as consumed.
        if(currentPosition == 0 && currentOffset < 0){
            customDx -= currentOffset;
            currentOffset = 0;
        }else if(currentPosition == state.getItemCount() - 1 && currentOffset > 0){
            customDx -= currentOffset;
            currentOffset = 0;
        }

        // Rolls to a neighbour when the offset leaves its range, at most one page per call. With
        // width 1000 and margin 20, page 2 at offset 990 plus dx 50 becomes page 3 at offset 20.
        // Page 2 at offset 10 with dx -30 becomes page 1 at offset 1000.
        if(currentOffset < 0){
            currentPosition -= 1;
            currentOffset = pageWidth + itemMargin + currentOffset;
        }else if(currentOffset >= pageWidth + itemMargin){
            currentPosition += 1;
            currentOffset -= pageWidth + itemMargin;
        }

        layoutItems(recycler, state);
        // The offset passed on is a fraction of a page, e.g. 250 px of 1000 gives 0.25.
        dispatchPageScrolled(currentPosition, currentOffset * 1.0f / pageWidth, currentOffset);
        return customDx;
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate,
            boolean focusedChildVisible){
        // The neighbour pages are laid out off screen; focus on one of them must not move the page.
        return false;
    }

    @Override
    public boolean canScrollHorizontally(){
        return true;
    }

    @Override
    public boolean canScrollVertically(){
        return false;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams(){
        // MATCH_PARENT in both directions makes each measured page fill the RecyclerView, less
        // padding and margins.
        return new LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    /**
     * Removing the callback first keeps at most one auto-scroll pending; nothing is posted unless
     * autoScrollDelay is positive.
     */
    private void restartAutoScroll(){
        if(recyclerView != null){
            recyclerView.removeCallbacks(autoScrollRunnable);
            if(autoScrollDelay > 0){
                recyclerView.postDelayed(autoScrollRunnable, autoScrollDelay);
            }
        }

    }

    /**
     * Keeps the position within [0, count - 1]: 5 with three items becomes 2, and a negative value
     * becomes 0.
     */
    private int clampPosition(int currentPosition, RecyclerView.Recycler recycler, RecyclerView.State state){
        if(currentPosition >= state.getItemCount()){
            currentPosition = state.getItemCount() - 1;
        }
        if(currentPosition < 0){
            currentPosition = 0;
        }
        return currentPosition;
    }

    /**
     * Maps the state to ViewPager's constants and dispatches even when it is unchanged. Only the
     * change to IDEL also re-reports the page.
     */
    private void setScrollState(State newState){
        switch (newState){
            case IDEL:
                dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                dispatchPageSelected(currentPosition);
                break;
            case DRAGGING:
                dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
                break;
            case FLING:
                dispatchPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
                break;
        }
        scrollState = newState;
    }

    private void dispatchPageScrollStateChanged(int newState){
        for(ViewPager.OnPageChangeListener listener: pageChangeListeners){
            if(listener != null){
                listener.onPageScrollStateChanged(newState);
            }
        }
    }

    /**
     * Starts at 0, so page 0 is only reported as selected after another page has been dispatched.
     */
    private int lastDispatchedPosition = 0;
    private void dispatchPageSelected(int position){
        if(lastDispatchedPosition != position){
            lastDispatchedPosition = position;
            for(ViewPager.OnPageChangeListener listener: pageChangeListeners){
                if(listener != null){
                    listener.onPageSelected(position);
                }
            }
        }
    }

    private void dispatchPageScrolled(int position, float positionOffset, int positionOffsetPixels){
        for(ViewPager.OnPageChangeListener listener: pageChangeListeners){
            if(listener != null){
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }
    }

    /**
     * FLING covers every smooth scroll started by this manager, including the snaps after slow
     * releases.
     */
    public enum State{
        IDEL,
        DRAGGING,
        FLING;

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

}
