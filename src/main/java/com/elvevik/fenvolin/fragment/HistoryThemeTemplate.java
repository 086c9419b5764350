package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.template.ContentTemplate;

/** The one-column list of the theme history, with pull to refresh and load more. */
class HistoryThemeTemplate extends ContentTemplate {

    HistoryThemeTemplate(HistoryThemeListFragment fragment, Context context) {
        super(context);
    }
}
