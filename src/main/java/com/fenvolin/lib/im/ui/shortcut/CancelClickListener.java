/*
 * Negative button of the delete question: it only dismisses the dialog, leaving the reply and the
 * list as they are.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.DialogInterface;

/**
 * Not confirmed: nothing happens.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    private final ShortCutMessageListActivity activity;

    CancelClickListener(ShortCutMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
