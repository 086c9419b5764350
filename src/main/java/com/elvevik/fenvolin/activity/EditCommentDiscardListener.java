/*
 * Runs when the user confirms leaving the comment editor. Finishing drops the unsent text, and no
 * result is set.
 */
package com.elvevik.fenvolin.activity;

import com.elvevik.fenvolin.dialog.ConfirmDialog;

/** Confirming the discard question closes the comment editor. */
class EditCommentDiscardListener implements ConfirmDialog.OnConfirmListener {
    private final EditCommentActivity activity;

    EditCommentDiscardListener(EditCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
