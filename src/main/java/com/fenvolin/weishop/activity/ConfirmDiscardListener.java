/*
 * Closes the publish-good form when the discard question's positive button is pressed, without
 * publishing.
 */
package com.fenvolin.weishop.activity;

import android.content.DialogInterface;

/** "确定" of the discard question: leaves without publishing. */
class ConfirmDiscardListener implements DialogInterface.OnClickListener {

    private final PublishGoodActivity activity;

    ConfirmDiscardListener(PublishGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Finishing the activity also closes the dialog it owns.
        activity.finish();
    }
}
