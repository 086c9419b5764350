package com.elvevik.fenvolin.fragment;

import android.content.Context;

import com.elvevik.fenvolin.template.ContentTemplate;
import com.fenvolin.widget.IOSListView;

/**
 * The theme list of ThemeListFragment: a plain list page (pull to refresh, load more at its end).
 */
class Conversation extends ContentTemplate {

    Conversation(ThemeListFragment fragment, Context context) {
        super(new IOSListView(context));
    }
}
