package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.template.ContentTemplate;

/** The one-column list of a theme page (every template but the two-column ones). */
class MoreButton extends ContentTemplate {

    MoreButton(ThemeFragment fragment, Context context) {
        super(context);
    }
}
