package com.elvevik.fenvolin.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elvevik.fenvolin.template.ProductTemplateAdapter;

/** The product grid of a shop's keyword search, in the given number of columns. */
class SearchProductTemplate extends ProductTemplateAdapter {

    SearchProductTemplate(Fragment fragment, Context context, int columns) {
        super(context, columns);
    }
}
