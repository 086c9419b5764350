package com.elvevik.fenvolin.activity;

import android.content.Context;

import com.elvevik.fenvolin.template.ProductTemplateAdapter;

/**
 * The favourite grid of ProductFavActivity: its layout's StaggeredGridView, in the given number of
 * columns, as a product grid page.
 */
class ProductFavTemplateView extends ProductTemplateAdapter {

    ProductFavTemplateView(ProductFavActivity activity, Context context, int columns) {
        super(activity.gridView, columns);
    }
}
