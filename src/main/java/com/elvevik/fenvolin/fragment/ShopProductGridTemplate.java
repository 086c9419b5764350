package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.template.ProductTemplateAdapter;

/** The product grid under a shop's tab bar, in the given number of columns. */
class ShopProductGridTemplate extends ProductTemplateAdapter {

    ShopProductGridTemplate(Fragment fragment, Context context, int columns) {
        super(context, columns);
    }
}
