/*
 * Positive button of the delete question: it dismisses the dialog, then passes the position it was
 * built with to the list activity's resendMessage.
 */
package com.fenvolin.lib.im.ui.shortcut;

import android.content.DialogInterface;

/**
 * Confirmed: the reply is deleted on the server.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ShortCutMessageListActivity activity;
    private final int position;

    ConfirmClickListener(ShortCutMessageListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.resendMessage(position);
    }
}
