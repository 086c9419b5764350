/*
 * Before every draw of a view group, snapshots each child's index, adapter position and bounds
 * into a list and passes the list to a filter callback. Lists and snapshots come from static pools
 * inside ChildSnapshot. Whatever list the filter returns is emptied back into those pools, so the
 * filter must not keep the list or its snapshots past the call. register passes false for raw, so
 * bounds are relative to the group's screen corner.
 */
package com.jalnelix.ui.view.gesture;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import com.android.internal.util.Predicate;
import com.jalnelix.ui.geometry.ViewBounds;

import java.util.ArrayList;

public class PreDrawWatcher implements ViewTreeObserver.OnPreDrawListener {

    private boolean raw;
    private ViewGroup parent;
    private ChildListFilter listener;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public interface ChildListFilter {
        boolean begin$ = begin$();

        static boolean begin$() {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
            return true;
        }

        ArrayList<PreDrawWatcher.ChildSnapshot> filter(ArrayList<ChildSnapshot> children);
    }

    /**
     * Per-child record that is reused through the pools; index and position stay -1 until capture
     * fills them.
     */
    public static class ChildSnapshot implements Comparable {
        private static ArrayList<ArrayList<ChildSnapshot>> listPool = new ArrayList<>();
        private static ArrayList<ChildSnapshot> snapshotPool = new ArrayList<>();
        private static Rect scratchRect = new Rect();
        public int index = -1;
        public int position = -1;
        public Rect bounds = new Rect();

        static {
            if (Boolean.FALSE) {
                System.out.println(Predicate.class);
            }
        }

        /**
         * Two snapshots are equal when index, position and bounds all match; bounds are compared
         * by value, and two null bounds count as equal.
         */
        @Override
        public boolean equals(Object childObj) {
            if (childObj instanceof ChildSnapshot) {
                if (index != ((ChildSnapshot) childObj).index) {
                    return false;
                }
                if (position != ((ChildSnapshot) childObj).position) {
                    return false;
                }
                if (bounds == null || ((ChildSnapshot) childObj).bounds == null) {
                    if (bounds != null || ((ChildSnapshot) childObj).bounds != null) {
                        return false;
                    }
                } else {
                    if (!bounds.equals(((ChildSnapshot) childObj).bounds)) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int compareTo(Object childObj) {
            return compare((ChildSnapshot) childObj);
        }

        /**
         * Orders by adapter position, then by child index; for example, positions 3 and 5 give -2.
         * A child with no adapter position gets -1 from either list type and sorts first.
         */
        public int compare(ChildSnapshot lhs) {
            if (position != lhs.position) {
                return position - lhs.position;
            }
            return index - lhs.index;
        }

        /**
         * Plain view groups use the child index as the position; AdapterView and RecyclerView ask
         * their adapter.
         */
        private static int positionOf(ViewGroup parent, int childIndex) {
            int position = childIndex;
            if (parent instanceof AdapterView) {
                position = ((AdapterView) parent).getPositionForView(parent.getChildAt(childIndex));
            } else if (parent instanceof RecyclerView) {
                position = ((RecyclerView) parent).getChildAdapterPosition(parent.getChildAt(childIndex));
            }
            return position;
        }

        /**
         * withRoot true keeps screen coordinates; false subtracts the group's screen corner,
         * measured once before the loop, so a child at (150, 300) in a group at (100, 200) becomes
         * (50, 100). Each snapshot's index, position and bounds are overwritten, so pooled records
         * carry no old values.
         */
        protected static ArrayList<ChildSnapshot> capture(boolean withRoot, ViewGroup parent) {
            if (withRoot) {
                ArrayList<ChildSnapshot> list;
                if (listPool.size() > 0) {
                    list = listPool.remove(listPool.size() - 1);
                } else {
                    list = new ArrayList<>();
                }
                for (int i = 0; i < parent.getChildCount(); i++) {
                    ChildSnapshot snapshot;
                    if (snapshotPool.size() > 0) {
                        snapshot = snapshotPool.remove(snapshotPool.size() - 1);
                    } else {
                        snapshot = new ChildSnapshot();
                    }
                    snapshot.index = i;
                    snapshot.position = positionOf(parent, i);
                    ViewBounds.getBoundsOnScreen(parent.getChildAt(i), snapshot.bounds);
                    list.add(snapshot);
                }
                return list;
            } else {
                // Static scratch that is overwritten on each capture.
                ViewBounds.getBoundsOnScreen(parent, scratchRect);
                ArrayList<ChildSnapshot> list;
                if (listPool.size() > 0) {
                    list = listPool.remove(listPool.size() - 1);
                } else {
                    list = new ArrayList<>();
                }
                for (int i = 0; i < parent.getChildCount(); i++) {
                    ChildSnapshot snapshot;
                    if (snapshotPool.size() > 0) {
                        snapshot = snapshotPool.remove(snapshotPool.size() - 1);
                    } else {
                        snapshot = new ChildSnapshot();
                    }
                    snapshot.index = i;
                    snapshot.position = positionOf(parent, i);
                    ViewBounds.getBoundsOnScreen(parent.getChildAt(i), snapshot.bounds);
                    // make the bounds relative to the parent
                    snapshot.bounds.set(
                            snapshot.bounds.left - scratchRect.left,
                            snapshot.bounds.top - scratchRect.top,
                            snapshot.bounds.right - scratchRect.left,
                            snapshot.bounds.bottom - scratchRect.top);
                    list.add(snapshot);
                }
                return list;
            }
        }

        /**
         * Moves every snapshot into the snapshot pool and the emptied list into the list pool; if
         * the filter returned null, nothing is pooled and later captures allocate new objects.
         */
        protected static void recycle(ArrayList<ChildSnapshot> list) {
            if (list != null) {
                snapshotPool.addAll(list);
                list.clear();
                listPool.add(list);
            }
        }
    }

    /**
     * Null arguments register nothing; the watcher then runs on every pre-draw of the group's tree
     * observer.
     */
    public static void register(ViewGroup viewGroup, ChildListFilter listener) {
        if (viewGroup != null && listener != null) {
            viewGroup.getViewTreeObserver().addOnPreDrawListener(new PreDrawWatcher(false, viewGroup, listener));
        }
    }

    private PreDrawWatcher(boolean isRaw, ViewGroup viewGroup, ChildListFilter listener) {
        this.raw = isRaw;
        this.parent = viewGroup;
        this.listener = listener;
    }

    @Override
    public boolean onPreDraw() {
        ArrayList<ChildSnapshot> changes = ChildSnapshot.capture(raw, parent);
        changes = listener.filter(changes);
        ChildSnapshot.recycle(changes);
        // Returning true lets the draw proceed.
        return true;
    }
}
