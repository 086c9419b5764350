/*
 * Base adapter for TableView: besides the BaseAdapter methods, subclasses implement createView,
 * which TableView calls to build the pinned title view for a data position.
 */
package com.jalnelix.ui.view.extend.table;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class TableAdapter extends BaseAdapter {
    private TitleInfo titleInfo;

    public TableAdapter() {
        this(0);
    }

    public TableAdapter(int titleHeight) {
        titleInfo = new TitleInfo(titleHeight);
    }

    /**
     * recycle is the view from an earlier title item, or null for a fresh one, and may be reused
     * for the returned view.
     */
    public abstract View createView(int position, View recycle, ViewGroup parent);

    private class TitleInfo {
        private int titleHeight;

        private TitleInfo(int height) {
            titleHeight = height;
        }
    }
}
