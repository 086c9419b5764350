package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a reply: in manage mode it is edited, else it is picked for the chat.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    private final ShortCutMessageListActivity activity;

    ItemClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - activity.listView.getHeaderViewsCount();
        if (index < 0 || index >= activity.messages.size()) {
            return;
        }
        if (activity.manageMode) {
            activity.openEditor(index);
        } else {
            activity.pickMessage(activity.messages.get(index));
        }
    }
}
