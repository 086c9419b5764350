package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.template.ProductTemplateAdapter;

/** The product grid of a shop's category, in the given number of columns. */
class ShopCategoryAdapter extends ProductTemplateAdapter {

    ShopCategoryAdapter(Fragment fragment, Context context, int columns) {
        super(context, columns);
    }
}
