package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

/**
 * The add bar opens the editor for a new reply.
 */
class BottomClickListener implements View.OnClickListener {
    private final ShortCutMessageListActivity activity;

    BottomClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCreate();
    }
}
