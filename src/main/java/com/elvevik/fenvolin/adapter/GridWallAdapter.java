package com.elvevik.fenvolin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elvevik.fenvolin.R;
import com.elvevik.fenvolin.model.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of a GridWallNew and their places: each product goes to the shortest column, as
 * wide as a column and as high as its picture's aspect gives. Also makes the item views.
 */
public class GridWallAdapter implements GridDataAdapter {

    protected final Context context;
    private final int columnCount;
    private final int columnWidth;
    private final ArrayList<Product> items = new ArrayList<Product>();
    private ArrayList<ArrayList<Product>> columns;
    private int[] columnHeights;

    public GridWallAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
        this.columnWidth = context.getResources().getDisplayMetrics().widthPixels / columnCount;
    }

    /** The view of the product at index of column, made anew or reusing convertView. */
    public View getView(View convertView, int column, int index) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.grid_wall_item, null);
        }
        Product product = getColumn(column).get(index);
        ((TextView) view.findViewById(R.id.price_label)).setText(product.price);
        return view;
    }

    /** Adds products at the end, or, when atTop, before the ones there and places all again. */
    public void addItems(List items, boolean atTop) {
        if (items == null) {
            return;
        }
        if (atTop) {
            this.items.addAll(0, items);
            refreshLayout();
        } else {
            for (Object item : items) {
                addItem((Product) item);
            }
        }
    }

    public void addItem(Product product) {
        items.add(product);
        place(product);
    }

    private void place(Product product) {
        if (columns == null) {
            columns = new ArrayList<ArrayList<Product>>();
            for (int i = 0; i < columnCount; i++) {
                columns.add(new ArrayList<Product>());
            }
            columnHeights = new int[columnCount];
        }
        int shortest = 0;
        for (int i = 1; i < columnCount; i++) {
            if (columnHeights[i] < columnHeights[shortest]) {
                shortest = i;
            }
        }
        int height = product.imageWidth > 0 ? product.imageHeight * columnWidth / product.imageWidth : columnWidth;
        product.setBounds(shortest * columnWidth, columnHeights[shortest], columnWidth, height);
        columns.get(shortest).add(product);
        columnHeights[shortest] += height;
    }

    /** Places all products again, from the top. */
    public void refreshLayout() {
        clearColumns();
        for (Product product : items) {
            place(product);
        }
    }

    public ArrayList<ArrayList<Product>> getColumns() {
        return columns;
    }

    public ArrayList<Product> getColumn(int column) {
        return columns.get(column);
    }

    /** The height of the longest column. */
    public int getContentHeight() {
        int height = 0;
        for (int i = 0; columnHeights != null && i < columnHeights.length; i++) {
            height = Math.max(height, columnHeights[i]);
        }
        return height;
    }

    public void clearColumns() {
        columns = null;
        columnHeights = null;
    }

    /** Forgets the places; the products stay until refreshLayout places them again. */
    public void reset() {
        clearColumns();
    }

    /** Forgets the products and their places. */
    public void clearAll() {
        items.clear();
        clearColumns();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public ArrayList getItems() {
        return items;
    }
}
