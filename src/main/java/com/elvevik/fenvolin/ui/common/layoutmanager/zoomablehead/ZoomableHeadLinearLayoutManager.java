/*
 * LinearLayoutManager that routes vertical scrolling through a ZoomableHeadHelper, so the item at
 * position 0 stretches when the list is pulled past its top. The helper calls back through the
 * ZoomableHeadHost methods to run the plain linear scroll and move children. Layout requests are
 * held back while the helper reports a scroll or settle in progress.
 */
package com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * LinearLayoutManager whose first item stretches when the list is over-scrolled.
 */
public class ZoomableHeadLinearLayoutManager extends LinearLayoutManager implements ZoomableHeadHost {
    private ZoomableHeadHelper helper = new ZoomableHeadHelper(this);

    public ZoomableHeadLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return helper.handleScroll(dy, recycler, state);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (helper != null) {
            // Undoes the stretch first, so layout starts from unshifted children and a
            // normal-sized head.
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
        // plain scroll without recursing.
        return super.scrollVerticallyBy(dy,recycler,state);
    }

    @Override
    public void offsetChildren(int distance) {
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            // Moves layout positions rather than translation; the helper's resize of the head
            // builds on these positions.
            ViewCompat.offsetTopAndBottom(child, distance);
        }
    }

    @Override
    public void requestLayout() {
        // A call made while the super constructor runs sees helper as null, because field
        // initializers run after super(), so such requests pass through.
        if (helper == null || !helper.isScrolling()) {
            super.requestLayout();
        }
    }
}
