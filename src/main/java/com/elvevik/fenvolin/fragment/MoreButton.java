package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.template.ContentTemplate;
import com.elvevik.fenvolin.view.ReportProductListView;

/**
 * The one-column list of a theme page (every template but the two-column ones): a list that
 * reports the rows that stay on screen, so the page's seen items are recorded.
 */
class MoreButton extends ContentTemplate {

    MoreButton(ThemeFragment fragment, Context context) {
        super(new ReportProductListView(context, null));
    }
}
