package com.elvevik.fenvolin.ui.common.layoutmanager.zoomablehead;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A abstract interface for overdraggable host.
 * A extra layer will be inserted between recyclerView & layoutManager by using
 * the interface
 */
public interface ZoomableHeadHost {
    /**
     * This lets ZoomableHeadHelper drive both layout managers. The implementation must call the
     * superclass scroll directly, because the overridden scrollVerticallyBy would re-enter the
     * helper.
     */
    public int scrollVerticallyBySuper(int dy, RecyclerView.Recycler recycler, RecyclerView.State state);
    public void offsetChildren(int distance);
    public void requestLayout();
    public int getPosition(View view);
    public View getChildAt(int index);
    public int getChildCount();
}
