/*
 * Shows a ListView with sticky section titles layered over it. Rows whose view type is 0 count as
 * titles. For each title in or just above the visible range, a separate view is built by the
 * TableAdapter and added to this layout. PreDrawWatcher hands its child snapshot list to filter,
 * which asks ItemPool to match the title views to the visible positions. It then sets each title's
 * Y so the title moves with its row, sticks at the top, or is pushed up by the next title. The
 * list's adapter is read once and cached, and a data change drops all title views until the next
 * pass rebuilds them.
 */
package com.jalnelix.ui.view.extend.table;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.jalnelix.ui.reflect.FieldCache;
import com.jalnelix.ui.view.gesture.PreDrawWatcher;

import java.util.ArrayList;
import java.util.Collections;

public class TableView extends RelativeLayout implements PreDrawWatcher.ChildListFilter {
    private ListView listView;
    private TableAdapter tableAdapter;
    private Adapter adapter;
    /**
     * Title views now shown, plus spare items whose old views are passed back to createView for
     * reuse.
     */
    private ItemPool pool;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        listView = new ListView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(params);
        addView(listView);

        pool = new ItemPool();

        PreDrawWatcher.register(listView, this);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * Reads the list's adapter on first use and caches it, so the ListView must already have an
     * adapter by then, and a later setAdapter is not picked up. The observer clears every title
     * view on a data change and schedules a redraw, since the cached positions and views may no
     * longer match the data.
     */
    private Adapter ensureAdapter() {
        if (adapter == null) {
            adapter = getListView().getAdapter();
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    pool.recycleAll();
                    postInvalidate();
                }
            });
        }
        return adapter;
    }

    /**
     * Finds the TableAdapter behind the list adapter: either the adapter itself or, when it is
     * exactly a HeaderViewListAdapter, the object in its mAdapter field. The result is cached only
     * once it is non-null, so a lookup that found nothing is repeated on the next call.
     */
    private TableAdapter ensureTableAdapter() {
        if (tableAdapter == null) {
            Adapter adapter = ensureAdapter();
            if (adapter instanceof TableAdapter) {
                tableAdapter = (TableAdapter) adapter;
            }
            // The wrapped adapter is only reachable through the private mAdapter field
            if (HeaderViewListAdapter.class.equals(adapter.getClass()))
                try {
                    tableAdapter = (TableAdapter) FieldCache.findField(
                            "android.widget.HeaderViewListAdapter", "mAdapter"
                    ).get(adapter);
                } catch (Exception e) {
                    // Ignored: the table adapter stays as found so far.
                }
        }
        return tableAdapter;
    }

    /**
     * Converts a list position to the wrapped adapter's position by subtracting the header rows:
     * with 2 headers, list position 5 becomes data position 3. Subclasses of HeaderViewListAdapter
     * are not shifted, because the class check is exact.
     */
    private int toDataPosition(int position) {
        int dataPosition = position;
        Adapter adapter = ensureAdapter();
        if (HeaderViewListAdapter.class.equals(adapter.getClass()))
            dataPosition -= ((HeaderViewListAdapter)adapter).getHeadersCount();

        return dataPosition;
    }

    @Override
    public ArrayList<PreDrawWatcher.ChildSnapshot> filter(ArrayList<PreDrawWatcher.ChildSnapshot> list) {
        // Sorting makes the first and last snapshots bound the visible position range. An empty
        // list means no rows are visible, so every title view is dropped.
        if (list.size() > 0) {
            Collections.sort(list);
            pool.updateRange(list.get(0).position, list.get(list.size() - 1).position);

            // Top of the title placed just below the current one; it starts at MAX_VALUE so the
            // lowest title is never pushed.
            int lowerTop = Integer.MAX_VALUE;
            View firstChild = listView.getChildAt(list.get(0).index);
            int firstChildTop = firstChild.getTop();
            int offset = 0;
            // When the first visible child begins below 0, every title is shifted up by that gap:
            // a top of 12 gives an offset of -12.
            if (firstChildTop > 0) {
                offset = -firstChildTop;
            }
            // Pin each title at its row or the top, pushed up by the title below it
            for (int i = pool.active.size() - 1; i >= 0; i--) {
                // The loop walks from the bottom title upward, which relies on active being sorted
                // by position. A title whose row is not among the snapshots, such as the one
                // heading the range from above, starts at 0.
                int top = 0;
                TableItem activeItem = pool.active.get(i);
                for (PreDrawWatcher.ChildSnapshot snapshot: list) {
                    if (activeItem.position == snapshot.position) {
                        top = snapshot.bounds.top;
                        break;
                    }
                }
                // A title whose row is at or above the top sticks at 0 unless the title below
                // would overlap it. With a height of 40 and the next title at 30, it moves to -10,
                // so it slides out ahead of the next title.
                if (top <= 0) {
                    top = 0;
                    if (top + activeItem.view.getHeight() > lowerTop) {
                        top = lowerTop - activeItem.view.getHeight();
                    }
                }
                activeItem.view.setY(top + offset);
                // Recorded so the next title up can be pushed by this one.
                lowerTop = top;
            }
        } else {
            pool.recycleAll();
        }
        return list;
    }

    /**
     * active holds the title items whose views are added to this layout, kept in ascending
     * position order. recycled holds removed items, whose old views are offered to createView
     * again.
     */
    private class ItemPool {
        private ArrayList<TableItem> active = new ArrayList<>();
        private ArrayList<TableItem> recycled = new ArrayList<>();

        /**
         * Removes every active title view from the layout and moves its item to recycled. It
         * iterates backwards so that removals don't skip entries.
         */
        private void recycleAll() {
            for (int i = active.size() - 1; i >= 0; i--) {
                TableItem item = active.get(i);
                TableView.this.removeView(item.view);
                active.remove(item);
                recycleItem(item);
            }
        }

        /**
         * Makes active match the title rows covering start..end. Starting the range at the title
         * above lets the title heading the first visible row be shown even when its own row has
         * scrolled off.
         */
        private void updateRange(int start, int end) {
            // Walk back to the title row (view type 0) heading the first visible row
            while (ensureAdapter().getItemViewType(start) != 0 && start > 0) {
                start--;
            }
            // Drops titles outside the extended range.
            for (int i = active.size() - 1; i >= 0; i--) {
                TableItem item = active.get(i);
                if (item.position < start || item.position > end) {
                    TableView.this.removeView(item.view);
                    active.remove(item);
                    recycleItem(item);
                }
            }
            boolean needSort = false;
            // Creates an item for every title row in range that is not yet active: a visible range
            // of 7..15 with titles at 4 and 10 ends with items for 4 and 10.
            for (int position = start; position <= end; position++) {
                if (ensureAdapter().getItemViewType(position) == 0) {
                    boolean exited = false;
                    for (TableItem activeItem : active) {
                        if (activeItem.position == position) {
                            exited = true;
                            break;
                        }
                    }
                    if (!exited) {
                        needSort = true;
                        TableItem item = obtainItem();
                        item.position = position;
                        // The item's previous view, null for a new item, is offered for reuse. The
                        // position is converted so that header rows are not counted.
                        item.view = ensureTableAdapter().createView(toDataPosition(position), item.view, TableView.this);
                        active.add(item);
                        TableView.this.addView(item.view);
                    }
                }
            }
            if (needSort) {
                // New items are appended at the end, so sorting restores the ascending order that
                // filter walks backwards.
                Collections.sort(active);
            }
        }

        private TableItem obtainItem() {
            // Reuses the most recently recycled item, or makes a new one when none is spare.
            return recycled.size() > 0 ? recycled.remove(recycled.size() - 1) : new TableItem();
        }

        private void recycleItem(TableItem item) {
            recycled.add(item);
        }
    }

    /**
     * Pairs a list position with the title view built for it, and orders items by ascending
     * position.
     */
    private static class TableItem implements Comparable {
        private int position;
        private View view;

        @Override
        public int compareTo(Object o) {
            return compareByPosition((TableItem)o);
        }

        public int compareByPosition(TableItem another) {
            return position - another.position;
        }
    }
}
