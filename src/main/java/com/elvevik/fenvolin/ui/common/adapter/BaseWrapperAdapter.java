/*
 * Wraps another RecyclerView adapter, delegating to it while translating positions between inner
 * and wrapper coordinates through the Wrapper mapping methods. The constructor makes an inner
 * Wrapper point back here as its parent, forming a chain that can be walked outward. Lifecycle and
 * item-id calls pass inward, while inner data-change events pass outward through a private
 * observer that rewrites their positions.
 */
package com.elvevik.fenvolin.ui.common.adapter;

import android.support.v7.widget.RecyclerView;

public abstract class BaseWrapperAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> implements Wrapper {
    private RecyclerView.Adapter adapter;
    /**
     * Holds the most recently registered outer observer; while it is null the inner adapter is not
     * being listened to.
     */
    private RecyclerView.AdapterDataObserver observer;

    private Wrapper parent;

    public BaseWrapperAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        if (this.adapter instanceof Wrapper) {
            ((Wrapper) this.adapter).setParent(this);
        }
    }

    @Override
    public void setParent(Wrapper parent) {
        this.parent = parent;
    }

    @Override
    public Wrapper getParent() {
        return parent;
    }

    /**
     * Starts at the parent, not this wrapper, and applies each level's mapping in turn. If the
     * only parent maps 3 to 4, the result is 4; with no parent the position is returned unchanged.
     */
    public int toOutermostPosition(int position) {
        Wrapper current = getParent();
        int result = position;
        while (current != null) {
            result = current.toWrapperPosition(result);
            current = current.getParent();
        }
        return result;
    }

    @Override
    public RecyclerView.Adapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(VH viewHolder) {
        int pos = viewHolder.getAdapterPosition();
        // Header rows belong to the wrapper, not the inner adapter, so they are not reported
        // inward.
        if (!this.isHeaderPosition(pos)) {
            adapter.onViewAttachedToWindow(viewHolder);
        }
    }

    @Override
    public long getItemId(int position) {
        // Headers get the base adapter's id, which is NO_ID unless overridden; other rows use the
        // inner adapter's id at the translated position.
        return isHeaderPosition(position) ? super.getItemId(position) : adapter.getItemId(toInnerPosition(position));
    }

    /**
     * Receives the inner adapter's change events and re-posts them to the outer observer, shifted
     * by toWrapperPosition; item counts and payloads pass through unchanged.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (observer != null)
                observer.onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (observer != null)
                observer.onItemRangeChanged(toWrapperPosition(positionStart), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (observer != null)
                observer.onItemRangeChanged(toWrapperPosition(positionStart), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (observer != null)
                observer.onItemRangeInserted(toWrapperPosition(positionStart), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (observer != null)
                observer.onItemRangeRemoved(toWrapperPosition(positionStart), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (observer != null)
                observer.onItemRangeMoved(toWrapperPosition(fromPosition),
                        toWrapperPosition(toPosition), itemCount);
        }
    };

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        // Hooks into the inner adapter only on the first registration, so dataObserver is never
        // registered with it twice.
        if (this.observer == null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        this.observer = observer;
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        // Any unregistration drops the stored observer and stops listening to the inner adapter.
        this.observer = null;
        adapter.unregisterAdapterDataObserver(dataObserver);
    }
}
