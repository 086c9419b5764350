package com.elvevik.fenvolin.business.helper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

/**
 * Keeps the rows the matcher picks (headers) across the whole width of a grid or staggered
 * list: full span in a staggered grid, all spans in a grid.
 */
public class StickyHelper {

    private final PositionMatcher matcher;
    private final RecyclerView.Adapter adapter;
    private GridLayoutManager.SpanSizeLookup previousLookup;

    public StickyHelper(PositionMatcher matcher, RecyclerView.Adapter adapter) {
        this.matcher = matcher;
        this.adapter = adapter;
    }

    /**
     * Called when a row is attached: a matching row of a staggered grid takes the full span.
     */
    public void applyTo(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams
                && matcher.matches(holder.getLayoutPosition())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    public void attach(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            previousLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (matcher.matches(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return previousLookup != null ? previousLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    public void detach(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager && previousLookup != null) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(previousLookup);
            previousLookup = null;
        }
    }

    public interface PositionMatcher {
        boolean matches(int position);
    }
}
