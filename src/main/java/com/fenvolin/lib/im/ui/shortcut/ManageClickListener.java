package com.fenvolin.lib.im.ui.shortcut;

import android.view.View;

/**
 * Switches manage mode (delete buttons) on and off.
 */
class ManageClickListener implements View.OnClickListener {
    private final ShortCutMessageListActivity activity;

    ManageClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.manageMessage();
    }
}
