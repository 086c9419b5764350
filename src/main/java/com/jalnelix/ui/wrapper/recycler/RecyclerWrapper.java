/*
 * Wraps a RecyclerView adapter so that each of its item views sits inside a container view made by
 * a subclass. onCreateViewHolder builds the container and lets the inner adapter create its holder
 * against it. It attaches the inner item view when the container is Swipeable, then returns a
 * holder pairing the two. Bind, recycle and window callbacks go to the inner adapter with the
 * inner holder. Counts, view types and ids come straight from the inner adapter, so positions
 * match one to one, and its change notifications are re-sent from this adapter.
 */
package com.jalnelix.ui.wrapper.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerWrapper extends RecyclerWrapperAdapter {

    public RecyclerWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
        // Mirrors every inner change notification on this adapter so that a RecyclerView attached
        // here refreshes. A range move is re-sent as a single-item move from fromPosition to
        // toPosition, and itemCount is not passed on.
        wrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyRangeChangedWithPayload(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyRangeMoved(fromPosition, toPosition);
            }
        });
        // Copies the inner stable-id setting while still in the constructor, before any
        // RecyclerView has registered an observer, because RecyclerView.Adapter rejects the change
        // once observers exist.
        setHasStableIds(wrapped.hasStableIds());
    }

    private void notifyChanged() {
        notifyDataSetChanged();
    }

    private void notifyRangeChanged(int positionStart, int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    private void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        notifyItemRangeChanged(positionStart, itemCount, payload);
    }

    private void notifyRangeInserted(int positionStart, int itemCount) {
        notifyItemRangeInserted(positionStart, itemCount);
    }

    private void notifyRangeRemoved(int positionStart, int itemCount) {
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    private void notifyRangeMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView showing this adapter is passed on to the inner adapter as if it were
        // attached to it directly.
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Holders not created by onCreateViewHolder here carry no inner holder, so these callbacks
        // skip them and onFailedToRecycleView answers false.
        if (holder instanceof WrappedViewHolder) {
            wrapped.onViewRecycled(((WrappedViewHolder) holder).wrapped);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        if (holder instanceof WrappedViewHolder) {
            return wrapped.onFailedToRecycleView(((WrappedViewHolder) holder).wrapped);
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof WrappedViewHolder) {
            wrapped.onViewAttachedToWindow(((WrappedViewHolder) holder).wrapped);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof WrappedViewHolder) {
            wrapped.onViewDetachedFromWindow(((WrappedViewHolder) holder).wrapped);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The container is created first so the inner adapter creates its holder with the
        // container as parent. The inner item view is placed inside only when the container is
        // Swipeable; otherwise it is not added here.
        ViewGroup wrapperView = createWrapperView(parent, viewType);
        RecyclerView.ViewHolder viewHolder = wrapped.onCreateViewHolder(wrapperView, viewType);
        if (wrapperView instanceof Swipeable) {
            ((Swipeable) wrapperView).attachView(viewHolder.itemView);
        }
        // The container becomes the holder's itemView, and the inner holder is kept for
        // delegation.
        return new WrappedViewHolder(wrapperView, viewHolder);
    }

    protected abstract ViewGroup createWrapperView(ViewGroup parent, int viewType);

    /**
     * Resets a Swipeable container before each bind, because holders are reused and may still be
     * swiped open from an earlier position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WrappedViewHolder) {
            View view = holder.itemView;
            if (view instanceof Swipeable) {
                ((Swipeable) view).reset();
            }
            wrapped.onBindViewHolder(((WrappedViewHolder) holder).wrapped, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof WrappedViewHolder) {
            View view = holder.itemView;
            if (view instanceof Swipeable) {
                ((Swipeable) view).reset();
            }
            wrapped.onBindViewHolder(((WrappedViewHolder) holder).wrapped, position, payloads);
        }
    }

    /**
     * Delegated so that every outer position maps to the same inner position, as
     * getWrappedPosition assumes.
     */
    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    /**
     * Outer holder whose itemView is the container; it keeps the inner adapter's holder.
     */
    private static class WrappedViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView.ViewHolder wrapped;

        private WrappedViewHolder(View itemView, RecyclerView.ViewHolder wrapped) {
            super(itemView);
            this.wrapped = wrapped;
        }
    }

    /**
     * Contract for containers that host the inner item view and can be returned to their rest
     * state on rebind.
     */
    public interface Swipeable {
        void attachView(View contentView);
        void reset();
    }
}
