/*
 * Wraps a list adapter and adds one load-more footer row after its items. Positions map one to
 * one, so the last position is the footer, with view type 300000. Other positions, view types,
 * creation and binding go to the wrapped adapter. The footer state and retry listener are kept
 * here and pushed to the newest footer holder, so values set before the footer exists apply once
 * it is created or bound.
 */
package com.elvevik.fenvolin.ui.common.template.refreshloadmore;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.Predicate;
import com.elvevik.fenvolin.ui.common.adapter.BaseWrapperAdapter;

import java.util.List;

public class LoadMoreWrapper extends BaseWrapperAdapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clickListener;

    private LoadMoreViewHolderFactory holderFactory;

    /**
     * The footer holder most recently created or bound. State and listener changes update it
     * directly. It stays null until the footer is first created.
     */
    private LoadMoreViewHolder currentHolder;

    /**
     * Stored apart from the holder so a footer created or rebound later gets the latest state;
     * starts as LOADING.
     */
    private LoadMoreViewHolder.State state = LoadMoreViewHolder.State.LOADING;

    private RecyclerView recyclerView;

    /**
     * The matcher treats a position as the footer exactly when its view type is 300000, which
     * getItemViewType returns only for the last position.
     */
    private com.elvevik.fenvolin.business.helper.StickyHelper visibilityTracker = new com.elvevik.fenvolin.business.helper.StickyHelper(new com.elvevik.fenvolin.business.helper.StickyHelper.PositionMatcher() {
        @Override
        public boolean matches(int position) {
            return getItemViewType(position) == 300000;
        }
    }, this);

    Rect visibleRect = new Rect();

    // never runs; only keeps a reference to Predicate
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public interface LoadMoreViewHolderFactory {
        boolean LOADED = markLoaded();

        // never prints; only keeps a reference to Predicate
        static boolean markLoaded() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        LoadMoreViewHolder createViewHolder(ViewGroup parent);
    }

    public static abstract class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        // never runs; only keeps a reference to Predicate
        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

        public enum State {
            LOADING, COMPLETE, ERROR;

            // never runs; only keeps a reference to Predicate
            static {
                if (Boolean.FALSE) {
                    System.out.println(Predicate.class);
                }
            }
        }

        private State state;

        public void setState(State state) {
            // The state is stored before updateView runs, so subclasses read the new value through
            // getState().
            this.state = state;
            updateView();
        }

        public State getState() {
            return state;
        }

        public abstract void setRetryListener(View.OnClickListener clickListener);

        protected abstract void updateView();
    }

    public LoadMoreWrapper(RecyclerView.Adapter wrappedAdapter) {
        super(wrappedAdapter);
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the load-more footer, view type 300000
        if (position == getItemCount() - 1) {
            return 300000;
        }
        // Example: with 5 wrapped items getItemCount() is 6, so position 5 returns 300000 and
        // positions 0 to 4 return the wrapped adapter's own types.
        return getWrappedAdapter().getItemViewType(position);

    }

    public void showLoading() {
        // Each of showLoading, showComplete and showError records the state first, then updates a
        // live footer if there is one.
        state = LoadMoreViewHolder.State.LOADING;
        if (currentHolder != null) {
            currentHolder.setState(LoadMoreViewHolder.State.LOADING);
        }
    }

    public void showComplete() {
        state = LoadMoreViewHolder.State.COMPLETE;
        if (currentHolder != null) {
            currentHolder.setState(LoadMoreViewHolder.State.COMPLETE);
        }
    }

    public void showError() {
        state = LoadMoreViewHolder.State.ERROR;
        if (currentHolder != null) {
            currentHolder.setState(LoadMoreViewHolder.State.ERROR);
        }
    }

    public LoadMoreViewHolder.State getState() {
        return state;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        // Kept for footers created later; a live footer gets the listener at once.
        this.clickListener = clickListener;
        if (currentHolder != null) {
            currentHolder.setRetryListener(clickListener);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        visibilityTracker.attach(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        visibilityTracker.detach(recyclerView);
        this.recyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if(holder instanceof LoadMoreViewHolder){
            // Footer holders go to the visibility tracker and are never passed to the wrapped
            // adapter; all other holders are forwarded.
            visibilityTracker.applyTo(holder);
        }else{
            getWrappedAdapter().onViewAttachedToWindow(holder);
        }
    }

    @Override
    public int toWrapperPosition(int innerPosition) {
        // Identity mapping: the footer sits after all wrapped items, so no inner position shifts.
        return innerPosition;
    }

    @Override
    public int toInnerPosition(int wrapperPosition) {
        return wrapperPosition;
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Without a holder factory, the footer view type goes to the wrapped adapter instead, so
        // setHolderFactory must be called before the first layout.
        if (viewType == 300000 && holderFactory != null) {
            currentHolder = holderFactory.createViewHolder(parent);
            // A new footer starts from the stored state and retry listener and becomes
            // currentHolder.
            currentHolder.setState(state);
            currentHolder.setRetryListener(clickListener);
            return currentHolder;
        }
        return getWrappedAdapter().onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions before the last go to the wrapped adapter. The last is handled only when the
        // holder is a LoadMoreViewHolder: rebinding reapplies the stored state and makes it the
        // current footer.
        if (position < getItemCount() - 1) {
            getWrappedAdapter().onBindViewHolder(holder, position);
        } else if (holder instanceof LoadMoreViewHolder) {

            currentHolder = (LoadMoreViewHolder) holder;
            currentHolder.setState(state);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position < getItemCount() - 1) {
            getWrappedAdapter().onBindViewHolder(holder, position, payloads);
        } else if (holder instanceof LoadMoreViewHolder) {
            currentHolder = (LoadMoreViewHolder) holder;
            currentHolder.setState(state);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; with an empty wrapped adapter the count is 1 and position
        // 0 is the footer.
        return getWrappedAdapter().getItemCount() + 1;
    }

    public boolean isLoadMoreVisible(){
        // Counts as visible only while LOADING: with no attached list, no footer, or a footer in
        // ERROR or COMPLETE, it returns false.
        if (recyclerView == null || currentHolder == null || currentHolder.getState() == LoadMoreViewHolder.State.ERROR || currentHolder.getState() == LoadMoreViewHolder.State.COMPLETE) {
            return false;
        }

        View view = recyclerView.getLayoutManager().findViewByPosition(toOutermostPosition(getItemCount() - 1));

        // findViewByPosition returns null when the footer is not laid out; getGlobalVisibleRect is
        // true when any part of it is on screen.
        return view != null && view.getGlobalVisibleRect(visibleRect);
    }

    public void setHolderFactory(LoadMoreViewHolderFactory createLoadMoreListener) {
        // Only stored; it takes effect the next time a footer holder is created.
        this.holderFactory = createLoadMoreListener;
    }
}
