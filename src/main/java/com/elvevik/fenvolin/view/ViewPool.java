package com.elvevik.fenvolin.view;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

/**
 * The item views of a GridWallNew: the one shown for each (column, index) and the spare ones a new
 * item may reuse. Pausing stops the picture loads while the wall does not show.
 */
class ViewPool {

    /** Spares kept beyond this count are let go by flush. */
    private static final int MAX_SPARES = 12;

    private final GridWallNew gridWall;
    private final SparseArray<SparseArray<View>> views = new SparseArray<SparseArray<View>>();
    private final ArrayList<View> spares = new ArrayList<View>();

    ViewPool(GridWallNew gridWall, int columnCount) {
        this.gridWall = gridWall;
    }

    private SparseArray<View> column(int col) {
        SparseArray<View> column = views.get(col);
        if (column == null) {
            column = new SparseArray<View>();
            views.put(col, column);
        }
        return column;
    }

    View peekView(int col, int item) {
        return column(col).get(item);
    }

    View takeView(int col, int item) {
        SparseArray<View> column = column(col);
        View view = column.get(item);
        column.remove(item);
        return view;
    }

    void putView(int col, int item, View view) {
        column(col).put(item, view);
    }

    void removeView(View view) {
        for (int i = 0; i < views.size(); i++) {
            SparseArray<View> column = views.valueAt(i);
            int index = column.indexOfValue(view);
            if (index >= 0) {
                column.removeAt(index);
            }
        }
    }

    void addSpare(View view) {
        if (!spares.contains(view)) {
            spares.add(view);
        }
    }

    View takeSpare() {
        return spares.isEmpty() ? null : spares.remove(spares.size() - 1);
    }

    void flush() {
        while (spares.size() > MAX_SPARES) {
            spares.remove(0);
        }
    }

    void pause() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().pause();
    }

    void resume() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().resume();
        gridWall.requestFullLayout();
        gridWall.relayout();
    }

    void clearViews() {
        views.clear();
        spares.clear();
    }

    void release() {
        clearViews();
    }
}
