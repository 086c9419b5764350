package com.jalnelix.ui.wrapper.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Forwards to the wrapped adapter, wrapping each holder so that a view from createWrapperView
 * hosts the wrapped item view.
 */
public abstract class RecyclerWrapper extends RecyclerWrapperAdapter {

    public RecyclerWrapper(RecyclerView.Adapter adapter) {
        super(adapter);
        // Each callback forwards its arguments to the matching notify method of this adapter.
        wrapped.a(new RecyclerView.AdapterDataObserver() {
            @Override
            public void a() {
                notifyChanged();
            }

            @Override
            public void a(int positionStart, int itemCount) {
                notifyRangeChanged(positionStart, itemCount);
            }

            @Override
            public void a(int positionStart, int itemCount, Object payload) {
                notifyRangeChangedWithPayload(positionStart, itemCount, payload);
            }

            @Override
            public void b(int positionStart, int itemCount) {
                notifyRangeInserted(positionStart, itemCount);
            }

            @Override
            public void c(int positionStart, int itemCount) {
                notifyRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void a(int fromPosition, int toPosition, int itemCount) {
                notifyRangeMoved(fromPosition, toPosition);
            }
        });
        b(wrapped.d());
    }

    private void notifyChanged() {
        f();
    }

    private void notifyRangeChanged(int positionStart, int itemCount) {
        a(positionStart, itemCount);
    }

    private void notifyRangeChangedWithPayload(int positionStart, int itemCount, Object payload) {
        a(positionStart, itemCount, payload);
    }

    private void notifyRangeInserted(int positionStart, int itemCount) {
        c(positionStart, itemCount);
    }

    private void notifyRangeRemoved(int positionStart, int itemCount) {
        d(positionStart, itemCount);
    }

    private void notifyRangeMoved(int fromPosition, int toPosition) {
        b(fromPosition, toPosition);
    }

    @Override
    public void a(RecyclerView recyclerView) {
        wrapped.a(recyclerView);
    }

    @Override
    public void b(RecyclerView recyclerView) {
        wrapped.b(recyclerView);
    }

    @Override
    public void a(RecyclerView.ViewHolder holder) {
        // Only holders created by this adapter are forwarded; others are ignored.
        if (holder instanceof WrappedViewHolder) {
            wrapped.a(((WrappedViewHolder) holder).wrapped);
        }
    }

    @Override
    public boolean b(RecyclerView.ViewHolder holder) {
        if (holder instanceof WrappedViewHolder) {
            return wrapped.b(((WrappedViewHolder) holder).wrapped);
        }
        // Holders not made here report false.
        return false;
    }

    @Override
    public void c(RecyclerView.ViewHolder holder) {
        if (holder instanceof WrappedViewHolder) {
            wrapped.c(((WrappedViewHolder) holder).wrapped);
        }
    }

    @Override
    public void d(RecyclerView.ViewHolder holder) {
        if (holder instanceof WrappedViewHolder) {
            wrapped.d(((WrappedViewHolder) holder).wrapped);
        }
    }

    @Override
    public RecyclerView.ViewHolder b(ViewGroup parent, int viewType) {
        // The wrapper view is made first and passed as parent. The wrapped item view is then
        // attached inside it, and the returned holder's itemView is the wrapper.
        ViewGroup wrapperView = createWrapperView(parent, viewType);
        RecyclerView.ViewHolder viewHolder = wrapped.b(wrapperView, viewType);
        if (wrapperView instanceof Swipeable) {
            ((Swipeable) wrapperView).attachView(viewHolder.itemView);
        }
        return new WrappedViewHolder(wrapperView, viewHolder);
    }

    protected abstract ViewGroup createWrapperView(ViewGroup parent, int viewType);

    @Override
    public void a(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WrappedViewHolder) {
            View view = holder.itemView;
            // For SwipeView, reset closes the menu without animation, so a reused row never shows
            // a previous row's open menu.
            if (view instanceof Swipeable) {
                ((Swipeable) view).reset();
            }
            wrapped.a(((WrappedViewHolder) holder).wrapped, position);
        }
    }

    @Override
    public void a(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof WrappedViewHolder) {
            View view = holder.itemView;
            if (view instanceof Swipeable) {
                ((Swipeable) view).reset();
            }
            wrapped.a(((WrappedViewHolder) holder).wrapped, position, payloads);
        }
    }

    @Override
    public int a() {
        return wrapped.a();
    }

    @Override
    public int b(int position) {
        return wrapped.b(position);
    }

    @Override
    public long e_(int position) {
        return wrapped.e_(position);
    }

    /**
     * Pairs the wrapper view with the wrapped adapter's holder, which each callback unwraps.
     */
    private static class WrappedViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView.ViewHolder wrapped;

        private WrappedViewHolder(View itemView, RecyclerView.ViewHolder wrapped) {
            super(itemView);
            this.wrapped = wrapped;
        }
    }

    /**
     * attachView receives the wrapped item view. reset runs before every bind.
     */
    public interface Swipeable {
        void attachView(View contentView);
        void reset();
    }
}
