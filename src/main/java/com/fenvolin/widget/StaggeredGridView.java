/*
 * Puts a StaggeredGridAdapterView, a GridView, across the whole frame and listens to its scrolling
 * itself. Only the move to idle matters: at that point it reports the stop and then the positions
 * on screen. notifyVisibleItems can also report those positions on demand to any exposure
 * listener.
 */
package com.fenvolin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import java.util.List;

/**
 * A grid in columns (two unless set otherwise on its adapter view). When its scrolling stops it
 * tells its scroll listener, then hands the visible positions to its exposure and items-shown
 * listeners.
 */
public class StaggeredGridView extends FrameLayout implements AbsListView.OnScrollListener {
    private final StaggeredGridAdapterView adapterView;
    private OnScrollListener scrollListener;
    private GridExposureListener exposureListener;
    private ItemsShownListener itemsShownListener;

    public StaggeredGridView(Context context) {
        // Passes null attrs; both constructors build the same inner grid.
        this(context, null);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The inner grid gets only the context, so XML attributes apply to the frame, not the
        // grid.
        adapterView = new StaggeredGridAdapterView(context);
        adapterView.setNumColumns(2);
        // The frame must be the grid's scroll listener, or no stop would be reported.
        adapterView.setOnScrollListener(this);
        addView(adapterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AdapterView<ListAdapter> getAdapterView() {
        return adapterView;
    }

    public void setAdapter(ListAdapter adapter) {
        adapterView.setAdapter(adapter);
    }

    /**
     * This OnScrollListener is the package's own stopped-scrolling listener, not AbsListView's.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setExposureListener(GridExposureListener listener) {
        this.exposureListener = listener;
    }

    public void setOnItemsShownListener(ItemsShownListener listener) {
        this.itemsShownListener = listener;
    }

    /** Hands the positions now on screen to the given listener. */
    public void notifyVisibleItems(GridExposureListener listener) {
        // A null listener is ignored; positions are read at call time, without waiting for a
        // scroll to stop.
        if (listener != null) {
            listener.onGridItemsExposed(this, adapterView.getVisiblePositions());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolls and flings return here; only the idle state reports.
        if (scrollState != SCROLL_STATE_IDLE) {
            return;
        }
        if (scrollListener != null) {
            scrollListener.onScrollStopped(this);
        }
        // Read once, after the scroll listener has run, and the same list instance goes to both
        // listeners, so a change one makes is seen by the other.
        List<Integer> positions = adapterView.getVisiblePositions();
        if (exposureListener != null) {
            exposureListener.onGridItemsExposed(this, positions);
        }
        if (itemsShownListener != null) {
            itemsShownListener.onItemsShown(this, positions);
        }
    }

    /**
     * Does nothing, since reports come only from state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
