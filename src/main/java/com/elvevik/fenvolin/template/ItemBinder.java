package com.elvevik.fenvolin.template;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes the view of one item of an ImageGridAdapter for the page's template.
 */
public interface ItemBinder<T> {

    View getView(int template, T item, int position, View convertView, ViewGroup parent);
}
