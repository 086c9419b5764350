/*
 * Handles the negative button of the tag-delete dialog. It changes nothing on the photo and only
 * dismisses the dialog.
 */
package com.elvevik.fenvolin.activity;

import android.content.DialogInterface;

/** Cancelling the delete question keeps the tag. */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    private final ImageTagActivity activity;

    CancelDeleteListener(ImageTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
