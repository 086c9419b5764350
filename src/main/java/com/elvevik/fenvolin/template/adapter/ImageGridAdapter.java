package com.elvevik.fenvolin.template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvevik.fenvolin.request.Path;
import com.elvevik.fenvolin.template.ItemBinder;
import com.elvevik.fenvolin.template.ItemList;

/**
 * The items of a templated page (themes, products, coupons …); the page's binder makes each item
 * view for the template. path is the statistics path of the page.
 */
public class ImageGridAdapter<T> extends ItemList<T> {

    private final Context context;
    private final ItemBinder<T> binder;
    private final int template;
    private final Path path;

    public ImageGridAdapter(Context context, ItemBinder<T> binder, int template, Path path) {
        this.context = context;
        this.binder = binder;
        this.template = template;
        this.path = path;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return binder.getView(template, getItem(position), position, convertView, parent);
    }
}
