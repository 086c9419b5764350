package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.template.ProductTemplateAdapter;

/** The product grid of the two-column theme templates (8 and 21), in the given number of columns. */
class EditTextLayout extends ProductTemplateAdapter {

    EditTextLayout(ThemeFragment fragment, Context context, int columns) {
        super(context, columns);
    }
}
