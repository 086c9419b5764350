/*
 * Holds the inner RecyclerView adapter and answers AdapterWrapper queries for it.
 * getWrappedAdapter returns it and positions map one to one, so PositionResolver can descend
 * through subclasses.
 */
package com.jalnelix.ui.wrapper.recycler;

import android.support.v7.widget.RecyclerView;

import com.jalnelix.ui.wrapper.AdapterWrapper;

public abstract class RecyclerWrapperAdapter extends RecyclerView.Adapter implements AdapterWrapper {
    /**
     * Set once in the constructor; subclasses delegate to it.
     */
    protected RecyclerView.Adapter wrapped;

    public RecyclerWrapperAdapter(RecyclerView.Adapter wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public int getWrappedPosition(int position) {
        // The same position, or -1 when negative or not below wrapped.getItemCount().
        return position < 0 ? -1 : position >= wrapped.getItemCount() ? -1 : position;
    }

    @Override
    public Object getWrappedAdapter() {
        return wrapped;
    }
}
