/*
 * Turns a long press on a reply row into opening that reply's editor, in any mode.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a reply edits it.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ShortCutMessageListActivity activity;

    ItemLongClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions count header views, so these are subtracted; with one header, position 3
        // is reply 2.
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.messages.size()) {
            // False leaves header rows and rows past the replies to the default handling; true
            // below consumes the press so no click follows.
            return false;
        }
        activity.openEditor(index);
        return true;
    }
}
