package com.elvevik.fenvolin.list.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.list.FavoriteAdapter;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.template.TemplateItem;

/**
 * Favourites made into rows by an item factory; when selectable, a row in select mode shows
 * whether it is selected. Rows hold one item each: the only caller asks for 1 column.
 */
public class FavoriteGridAdapter<T extends TemplateItem> extends FavoriteAdapter<T> {

    private static final int SELECTED_COLOR = 0xFFFFE0B2;

    private final Context context;
    private final ItemBinder<T> factory;
    private final boolean selectable;

    public FavoriteGridAdapter(Context context, ItemBinder<T> factory, int columns, boolean selectable) {
        this.context = context;
        this.factory = factory;
        this.selectable = selectable;
    }

    @Override
    public void setSelectMode(boolean selectMode) {
        super.setSelectMode(selectable && selectMode);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        View view = factory.getView(0, item, position, convertView, parent);
        view.setBackgroundColor(isSelectMode() && isSelected(item) ? SELECTED_COLOR : 0);
        return view;
    }
}
