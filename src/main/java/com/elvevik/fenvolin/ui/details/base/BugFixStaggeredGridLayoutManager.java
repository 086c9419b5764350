/*
 * Staggered grid layout manager that handles one focus-search case itself, leaving all other
 * layout behavior to the parent class.
 */
package com.elvevik.fenvolin.ui.details.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.elvevik.fenvolin.application.IDLApplication;

public class BugFixStaggeredGridLayoutManager extends StaggeredGridLayoutManager {


    public BugFixStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public BugFixStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Nullable
    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // If the focused view's layout params are not this manager's type, the failure is recorded
        // as a stats event and null is returned, meaning no view was found. Only matching params
        // go to the parent's search.
        if (!(focused.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)){
            IDLApplication.getInstance().getBusinessComponent().getStatsManager().createEvent("StaggeredGridLayout::onFocusSearchFailed").commit();
            return null;
        }

        return super.onFocusSearchFailed(focused, direction, recycler, state);
    }
}
