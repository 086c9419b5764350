/*
 * Static helpers that let a refresh container check and change its content view without knowing
 * the view's type. Each of the five nested helpers dispatches the same way: a view that implements
 * the helper's own interface answers for itself, a RecyclerView or AdapterView is handled through
 * its adapter and laid-out children, and any other view gets false. The helpers tell whether an
 * item near the end is on screen, hook adapter change notifications, test whether the first or
 * last item sits fully at an edge, save and restore the scroll position around a drag, and measure
 * the visible content height. Saved positions are the only shared state, held in one static weak
 * map keyed by view.
 */
package com.jalnelix.ui.view.extend.refresh;

import android.database.DataSetObserver;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class RefreshHelpers {
    public static class LastItemChecker {
        public interface LastItemCheckable {
            boolean isLastItemVisible(int threshold);
        }

        /**
         * The order of checks matters: a RecyclerView or AdapterView subclass that also implements
         * LastItemCheckable is answered by its own method. threshold counts items back from the
         * end.
         */
        protected static boolean isLastItemVisible(int threshold, View view) {
            return view instanceof LastItemCheckable ? isLastItemVisible(threshold, (LastItemCheckable) view) :
                    view instanceof RecyclerView ? isLastItemVisible(threshold, (RecyclerView) view) :
                            view instanceof AdapterView ? isLastItemVisible(threshold, (AdapterView) view) : false;
        }

        private static boolean isLastItemVisible(int threshold, LastItemCheckable view) {
            return view.isLastItemVisible(threshold);
        }

        private static boolean isLastItemVisible(int threshold, RecyclerView view) {
            RecyclerView.Adapter adapter = view.getAdapter();

            if (adapter != null) {
                // limit is the lowest adapter position that counts as near the end. With 20 items
                // and threshold 3 it is 16, so any visible child at positions 16 to 19 gives true.
                final int limit = adapter.getItemCount() - 1 - threshold;
                for (int i = view.getChildCount() - 1; i >= 0; i--) {
                    View child = view.getChildAt(i);

                    // With no vertical padding, any attached child counts. Otherwise the child
                    // must overlap the area inside the padding, edges included. A null adapter or
                    // no matching child gives false.
                    if (child != null &&
                            (((view.getPaddingTop() == 0 && view.getPaddingBottom() == 0) ||
                                    (child.getBottom() >= view.getPaddingTop() &&
                                            child.getTop() + view.getPaddingBottom() <= view.getHeight())) &&
                                    view.getChildAdapterPosition(child) >= limit)) {
                        return true;
                    }
                }
            }

            return false;
        }

        private static boolean isLastItemVisible(int threshold, AdapterView view) {
            Adapter adapter = view.getAdapter();

            if (adapter != null) {
                // Same test as the RecyclerView version, using getCount and getPositionForView for
                // the item position.
                final int limit = adapter.getCount() - 1 - threshold;
                for (int i = view.getChildCount() - 1; i >= 0; i--) {
                    View child = view.getChildAt(i);

                    if (child != null &&
                            (((view.getPaddingTop() == 0 && view.getPaddingBottom() == 0) ||
                                    (child.getBottom() >= view.getPaddingTop() &&
                                            child.getTop() + view.getPaddingBottom() <= view.getHeight())) &&
                                    view.getPositionForView(child) >= limit)) {
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static class DataChangeObserver {
        public interface DataChangeObservable {
            boolean observe(DataChangeListener listener);
        }

        public interface DataChangeListener {
            void onDataChanged();
        }

        /**
         * Returns true only once an observer is actually registered, so a caller can retry until
         * the content has an adapter. Each successful call adds one more observer.
         */
        protected static boolean observeData(DataChangeListener listener, View view) {
            return view instanceof DataChangeObservable ? observeData(listener, (DataChangeObservable) view) :
                    view instanceof RecyclerView ? observeData(listener, (RecyclerView) view) :
                            view instanceof AdapterView ? observeData(listener, (AdapterView) view) : false;
        }

        private static boolean observeData(DataChangeListener listener, DataChangeObservable view) {
            return view.observe(listener);
        }

        /**
         * The observer stays on the adapter present at the time of the call. Every kind of change
         * (full change, range change, insert, remove or move) collapses into one onDataChanged
         * call that carries no positions.
         */
        private static boolean observeData(final DataChangeListener listener, RecyclerView view) {
            RecyclerView.Adapter adapter = view.getAdapter();

            if (adapter != null) {
                adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                    @Override
                    public void onChanged() {
                        listener.onDataChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        listener.onDataChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                        listener.onDataChanged();
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        listener.onDataChanged();
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        listener.onDataChanged();
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        listener.onDataChanged();
                    }
                });

                return true;
            } else {
                return false;
            }
        }

        /**
         * onChanged and onInvalidated are reported the same way. A null adapter gives false and
         * nothing is registered.
         */
        private static boolean observeData(final DataChangeListener listener, AdapterView view) {
            Adapter adapter = view.getAdapter();

            if (adapter != null) {
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        listener.onDataChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        listener.onDataChanged();
                    }
                });

                return true;
            } else {
                return false;
            }
        }
    }

    public static class EdgeChecker {
        public interface EdgeCheckable {
            boolean checkEdge(boolean top);
        }

        /**
         * top selects the first-item edge; false selects the last-item edge.
         */
        protected static boolean isEdgeReached(boolean top, View view) {
            return view instanceof EdgeCheckable ? isEdgeReached(top, (EdgeCheckable) view) :
                    view instanceof RecyclerView ? isEdgeReached(top, (RecyclerView) view) :
                            view instanceof AdapterView ? isEdgeReached(top, (AdapterView) view) : false;
        }

        private static boolean isEdgeReached(boolean top, EdgeCheckable view) {
            return view.checkEdge(top);
        }

        private static boolean isEdgeReached(boolean top, RecyclerView view) {
            RecyclerView.Adapter adapter = view.getAdapter();
            // A missing adapter counts as zero items. An empty list is treated as being at both
            // edges, so pulling is allowed on empty content.
            final int c = adapter == null ? 0 : adapter.getItemCount();

            if(c != 0) {
                if (top) {
                    for(int i = 0; i < view.getChildCount(); i ++) {
                        View child = view.getChildAt(i);

                        // The top edge is reached when the child at adapter position 0 is laid out
                        // with its top at or below the top padding, so no part of it is scrolled
                        // away.
                        if (child != null && view.getChildAdapterPosition(child) == 0 && child.getTop() >= view.getPaddingTop()) {
                            return true;
                        }
                    }
                } else {
                    for(int i = view.getChildCount() - 1; i >= 0; i --) {
                        View child = view.getChildAt(i);

                        // The bottom edge needs the last item's bottom plus the bottom padding to
                        // fit in the height. With height 1000 and padding 20, a bottom of 980
                        // passes and 981 fails.
                        if (child != null && view.getChildAdapterPosition(child) == c - 1 && child.getBottom() + view.getPaddingBottom() <= view.getHeight()) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Mirrors the RecyclerView version, using getCount and getPositionForView.
         */
        private static boolean isEdgeReached(boolean top, AdapterView view) {
            Adapter adapter = view.getAdapter();
            final int c = adapter == null ? 0 : adapter.getCount();

            if(c != 0) {
                if (top) {
                    for(int i = 0; i < view.getChildCount(); i ++) {
                        View child = view.getChildAt(i);

                        if (child != null && view.getPositionForView(child) == 0 && child.getTop() >= view.getPaddingTop()) {
                            return true;
                        }
                    }
                } else {
                    for(int i = view.getChildCount() - 1; i >= 0; i --) {
                        View child = view.getChildAt(i);

                        if (child != null && view.getPositionForView(child) == c - 1 && child.getBottom() + view.getPaddingBottom() <= view.getHeight()) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static class ScrollPositionSaver {
        /**
         * Holds one entry per view, keyed weakly so a collected view drops its entry. A value is
         * either a PositionHolder's own object or a list of item position and pixel offset.
         */
        private static WeakHashMap<Object, Object> savedPositions = new WeakHashMap<>();

        public interface PositionHolder {
            Object getPosition(float offset);
            void setPosition(Object o);
        }

        protected static boolean savePosition(float offset, View view) {
            return view instanceof PositionHolder ? savePosition(offset, (PositionHolder) view) :
                    view instanceof RecyclerView ? savePosition(offset, (RecyclerView) view) :
                            view instanceof AdapterView ? savePosition(offset, (AdapterView) view) : false;
        }

        /**
         * A null position clears any older entry, so a later restore does nothing for this view.
         */
        private static boolean savePosition(float offset, PositionHolder view) {
            Object o = view.getPosition(offset);

            if (o != null) {
                savedPositions.put(view, o);
                return true;
            } else {
                savedPositions.remove(view);
                return false;
            }
        }

        /**
         * Records the first attached child's adapter position and its top relative to the top
         * padding, less the truncated offset. With position 5, top 30, padding 10 and offset 12.7
         * it stores [5, 8]. With no children it stores an empty list. Always returns true.
         */
        private static boolean savePosition(float offset, RecyclerView view) {
            ArrayList<Integer> pos = new ArrayList<>();
            View child = view.getChildAt(0);

            if (child != null) {
                pos.add(view.getChildAdapterPosition(child));
                pos.add(child.getTop() - view.getPaddingTop() - (int) offset);
            }

            savedPositions.put(view, pos);
            return true;
        }

        /**
         * Makes the same record as for RecyclerView, using getPositionForView.
         */
        private static boolean savePosition(float offset, AdapterView view) {
            ArrayList<Integer> pos = new ArrayList<>();
            View child = view.getChildAt(0);

            if (child != null) {
                pos.add(view.getPositionForView(child));
                pos.add(child.getTop() - view.getPaddingTop() - (int) offset);
            }

            savedPositions.put(view, pos);
            return true;
        }

        /**
         * Each restore removes the saved entry, so a saved position is applied at most once.
         */
        protected static boolean restorePosition(View view) {
            return view instanceof PositionHolder ? restorePosition((PositionHolder) view) :
                    view instanceof RecyclerView ? restorePosition((RecyclerView) view) :
                            view instanceof AdapterView ? restorePosition((AdapterView) view) : false;
        }

        private static boolean restorePosition(PositionHolder view) {
            Object o = savedPositions.remove(view);
            if (o != null) {
                view.setPosition(o);
                return true;
            } else {
                return false;
            }
        }

        private static boolean restorePosition(RecyclerView view) {
            Object o = savedPositions.remove(view);
            // Any saved list returns true, even an empty one. The scroll is applied only when both
            // integers are present.
            if (o instanceof ArrayList<?>) {
                Object p = ((ArrayList<?>) o).size() > 0 ? ((ArrayList<?>) o).get(0) : null;
                Object q = ((ArrayList<?>) o).size() > 1 ? ((ArrayList<?>) o).get(1) : null;
                if (p instanceof Integer && q instanceof Integer) {
                    RecyclerView.LayoutManager manager = view.getLayoutManager();
                    // Only LinearLayoutManager and its subclasses, and StaggeredGridLayoutManager,
                    // are repositioned. Other layout managers are left as they are.
                    if (manager instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) manager).scrollToPositionWithOffset((Integer) p, (Integer) q);
                    } else if (manager instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) manager).scrollToPositionWithOffset((Integer) p, (Integer) q);
                    }
                }

                return true;
            } else {
                return false;
            }
        }

        private static boolean restorePosition(AdapterView view) {
            Object o = savedPositions.remove(view);
            if (o instanceof ArrayList<?>) {
                Object p = ((ArrayList<?>) o).size() > 0 ? ((ArrayList<?>) o).get(0) : null;
                Object q = ((ArrayList<?>) o).size() > 1 ? ((ArrayList<?>) o).get(1) : null;
                if (p instanceof Integer && q instanceof Integer) {
                    // setSelectionFromTop exists on AbsListView from API 21. Before that only
                    // ListView offers it, so other list types are not repositioned on older
                    // releases.
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (view instanceof AbsListView) {
                            ((AbsListView) view).setSelectionFromTop((Integer) p, (Integer) q);
                        }
                    } else {
                        if (view instanceof ListView) {
                            ((ListView) view).setSelectionFromTop((Integer) p, (Integer) q);
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    public static class ContentHeightHelper {
        public interface HeightProvider {
            int getContentHeight();
        }

        protected interface HeightListener {
            void onHeightReported(int height);
        }

        /**
         * Every handled view type calls the listener synchronously and returns true. An
         * unsupported view returns false and reports nothing.
         */
        protected static boolean notifyHeight(HeightListener listener, View view) {
            return view instanceof HeightProvider ? notifyHeightByEvent(listener, (HeightProvider) view) :
                    view instanceof RecyclerView ? computeRecyclerHeight(listener, (RecyclerView) view) :
                            view instanceof AdapterView ? computeAdapterHeight(listener, (AdapterView) view) : false;
        }

        private static boolean notifyHeightByEvent(HeightListener listener, HeightProvider view) {
            listener.onHeightReported(view.getContentHeight());
            return true;
        }

        private static boolean computeRecyclerHeight(HeightListener listener, RecyclerView view) {
            // Starts from the inner height and caps it at how far the lowest child reaches below
            // the top padding. With height 1000, padding 20 and 20, and a lowest child bottom of
            // 420, it reports 400. Content that overflows the view reports 960.
            int mHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            // cBottom never drops below 0, so a view with no children reports a height of 0.
            int cBottom = 0;

            for(int i = view.getChildCount() - 1; i >= 0; i --) {
                View child = view.getChildAt(i);

                if(child != null) {
                    final int bottom = child.getBottom() - view.getPaddingTop();

                    if(bottom > cBottom) {
                        cBottom = bottom;
                    }
                }
            }

            if(mHeight >= cBottom) {
                mHeight = cBottom;
            }

            listener.onHeightReported(mHeight);
            return true;
        }

        /**
         * The same measurement, applied to AdapterView children.
         */
        private static boolean computeAdapterHeight(HeightListener listener, AdapterView view) {
            int mHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
            int cBottom = 0;

            for(int i = view.getChildCount() - 1; i >= 0; i --) {
                View child = view.getChildAt(i);

                if(child != null) {
                    final int bottom = child.getBottom() - view.getPaddingTop();

                    if(bottom > cBottom) {
                        cBottom = bottom;
                    }
                }
            }

            if(mHeight >= cBottom) {
                mHeight = cBottom;
            }

            listener.onHeightReported(mHeight);
            return true;
        }
    }
}
