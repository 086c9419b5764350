package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.template.ProductTemplateAdapter;

/** The product grid of a shop page, in the given number of columns. */
class ShopProductTemplateView extends ProductTemplateAdapter {

    ShopProductTemplateView(Fragment fragment, Context context, int columns) {
        super(context, columns);
    }
}
