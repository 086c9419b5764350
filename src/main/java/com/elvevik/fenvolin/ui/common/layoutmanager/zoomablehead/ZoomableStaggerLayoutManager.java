/*
 * StaggeredGridLayoutManager with the same stretching first item as the linear host. Vertical
 * scrolls go through a ZoomableHeadHelper, which uses the ZoomableHeadHost methods to scroll
 * normally and shift children. Layout requests are held back while the helper reports a scroll in
 * progress. Children are shifted by translationY rather than by layout position. A failed focus
 * search on a view without this manager's LayoutParams is logged as a stats event and returns null
 * instead of calling super.
 */
package com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.elvevik.fenvolin.application.IDLApplication;

public class ZoomableStaggerLayoutManager extends StaggeredGridLayoutManager implements ZoomableHeadHost {
    private ZoomableHeadHelper helper;

    public ZoomableStaggerLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // helper is assigned only after super(), so any override called from the super constructor
        // sees it as null; onLayoutChildren and requestLayout check for that.
        initHelper();
    }

    public ZoomableStaggerLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
        initHelper();
    }

    private void initHelper() {
        helper = new ZoomableHeadHelper(this);
    }

    @Nullable
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only views laid out by this manager carry its LayoutParams
        if (focused.getLayoutParams() instanceof LayoutParams)
            return super.onFocusSearchFailed(focused, direction, recycler, state);

        // report exception
        IDLApplication.getInstance()
                .getBusinessComponent()
                .getStatsManager().createEvent("StaggeredGridLayout::onFocusSearchFailed")
                .commit();
        // Null offers no focus target for such views.
        return null;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return helper.handleScroll(dy, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (helper != null) {
            // Clears the stretch so layout starts from unshifted children and a normal-sized head.
            helper.reset();
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        helper.attach(view);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        helper.detach(view, recycler);
    }

    @Override
    public int scrollVerticallyBySuper(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Calls the superclass method, skipping this class's override, so the helper gets the
        // plain staggered scroll without recursing.
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void offsetChildren(int distance) {
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            // Adds to translationY so shifts accumulate without a layout; for the position-0 view
            // the helper then overwrites translationY with headOffset.
            child.setTranslationY(child.getTranslationY() + distance);
        }
    }

    @Override
    public void requestLayout() {
        if (helper == null || !helper.isScrolling()) {
            super.requestLayout();
        }
    }
}
